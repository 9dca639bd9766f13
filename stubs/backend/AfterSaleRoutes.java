// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * After-sales: returns and refunds of order lines (center/activity/ReturnProductList,
 * ProductApplyReturnActivity), their progress and the member's added evidence
 * (center/activity/InteruptActivity), and reviews of bought products
 * (center/activity/AddCommentActivity) with their pictures and video.
 * <p>
 * A return request (CartStore.returns): id, uuid, orderId, memberId, returnType (1 refund only,
 * 2 goods and refund), returnReason (1..5), remark, status ("1" under review ... "6" done, as
 * ProductInforAdapter reads it), lines (orderItemId, productId, propertyId, quantity), pictures,
 * previousStatus (the order's status before) and progress (returnInfoId, progressStatus, content,
 * userName, userEditTime). Nobody reviews a request here: it stays under review until the member
 * cancels it.
 */
public final class AfterSaleRoutes {
    private AfterSaleRoutes() {
    }

    public static void register(Router router, State state) {
        router.add("/front/orderReturns/addUI/*", r -> applyPage(state, r));
        router.add("/front/orderReturns/add", r -> apply(state, r));
        router.add("/front/orderReturns/uploadPic", r -> returnPictures(state, r));
        router.add("/front/orderReturns/showProgress", r -> progress(state, r));
        router.add("/front/orderReturns/cancel/*", r -> cancel(state, r));
        router.add("/front/orderReturnApprovalInformation/upload", r -> upload(state, r, "evidence"));
        router.add("/front/orderReturnApprovalInformation/returnApprovalInfor", r -> addEvidence(state, r));
        router.add("/front/productCommentPicture/upload", r -> upload(state, r, "comment"));
        router.add("/front/video/uploadVideo", r -> upload(state, r, "video"));
        router.add("/front/orderComment/addComment", r -> comment(state, r));
    }

    static String time(State state) {
        return OrderRoutes.time(state.now());
    }

    /** Adds the line's return progress (progress, auditTime, auditorName) to its ProductInfo. */
    static void progressOf(State state, Order.Line line, JSONObject o) {
        JSONObject ret = line.returnId == null ? null : CartStore.of(state).returnRequest(line.returnId);
        o.put("progress", ret == null ? "" : ret.getString("status"));
        o.put("auditTime", ret == null ? "" : ret.getString("auditTime"));
        o.put("auditorName", ret == null ? "" : ret.getString("auditorName"));
    }

    /**
     * /addUI/{orderId}: a new request's ids and the order's lines not under a return yet
     * (ApplicationReturnBean), for a paid order.
     */
    static Reply applyPage(State state, Request r) {
        Order order = OrderRoutes.order(state, r.pathValue(0));
        if (order == null || order.deleted) {
            return Envelopes.fail("订单不存在");
        }
        boolean couponCanReturn = order.coupon != null && (order.status == Order.TO_SHIP || order.status == CouponOrderRoutes.EXPIRED);
        boolean goodsCanReturn = order.coupon == null && (order.status == Order.TO_SHIP || order.status == Order.SHIPPED
                || order.status == Order.RECEIVED || order.status == Order.AFTER_SALES);
        if (!couponCanReturn && !goodsCanReturn) {
            return Envelopes.fail("该订单不能申请售后");
        }
        JSONArray lines = new JSONArray();
        for (Order.Line line : order.lines) {
            if (line.returnId != null) {
                continue;
            }
            JSONObject product = state.product(line.productId);
            JSONObject property = product == null ? null : state.property(product, line.propertyId);
            lines.add(Envelopes.obj("id", line.id, "productId", line.productId,
                    "productName", product == null ? "" : product.getString("title"),
                    "productPropertyId", line.propertyId, "propertyName", property == null ? "" : property.getString("name"),
                    "quantity", line.quantity, "thumbnail", product == null ? "" : product.getString("thumbnail")));
        }
        if (lines.isEmpty()) {
            return Envelopes.fail("该订单的商品都已申请售后");
        }
        return Envelopes.ok(Envelopes.obj("id", state.newId(), "orderId", order.id,
                "uuid", java.util.UUID.randomUUID().toString(), "orderItemVos", lines));
    }

    /**
     * id (from addUI), orderId, memberId, returnType, returnReason, remark and products
     * ("productId,propertyId,quantity,orderItemId" joined by "_"): the request goes under review
     * and the order to after-sales.
     */
    static Reply apply(State state, Request r) {
        Order order = OrderRoutes.order(state, r.param("orderId"));
        if (order == null || !order.memberId.equals(r.param("memberId"))) {
            return Envelopes.fail("订单不存在");
        }
        int type = r.intParam("returnType", 0);
        // A coupon's refund sends its ticked reasons as couponReason ("2,5"); the first one is kept.
        int reason = r.has("couponReason") ? OrderRoutes.parse(r.param("couponReason").split(",")[0])
                : r.intParam("returnReason", 0);
        if (type != 1 && type != 2) {
            return Envelopes.fail("请重新选择退换货申请类型");
        }
        if (reason < 1 || reason > (r.has("couponReason") ? 7 : 5)) {
            return Envelopes.fail(r.has("couponReason") ? "请选择原因" : "请选择退款原因");
        }
        String id = r.param("id");
        if (id.isEmpty() || CartStore.of(state).returnRequest(id) != null) {
            return Envelopes.fail("请重新进入申请页面");
        }
        List<Order.Line> picked = new ArrayList<>();
        List<Integer> quantities = new ArrayList<>();
        for (String product : r.param("products").split("_")) {
            String[] parts = product.split(",");
            if (parts.length < 4) {
                return Envelopes.fail("请先选择商品");
            }
            Order.Line line = null;
            for (Order.Line l : order.lines) {
                if (l.id.equals(parts[3]) && l.returnId == null) {
                    line = l;
                }
            }
            int quantity = OrderRoutes.parse(parts[2]);
            if (line == null) {
                return Envelopes.fail("商品已申请售后");
            }
            if (quantity < 1 || quantity > line.quantity) {
                return Envelopes.fail("退货数量有误");
            }
            picked.add(line);
            quantities.add(quantity);
        }
        JSONArray lines = new JSONArray();
        for (int i = 0; i < picked.size(); i++) {
            Order.Line line = picked.get(i);
            line.returnId = id;
            line.returnQuantity = quantities.get(i);
            lines.add(Envelopes.obj("orderItemId", line.id, "productId", line.productId, "propertyId", line.propertyId,
                    "quantity", line.returnQuantity));
        }
        JSONArray progress = new JSONArray();
        progress.add(Envelopes.obj("returnInfoId", state.newId(), "progressStatus", 1,
                "content", "售后申请已提交，等待客服审核", "userName", "", "userEditTime", time(state)));
        JSONObject ret = Envelopes.obj("id", id, "orderId", order.id, "memberId", order.memberId, "returnType", type,
                "returnReason", reason, "couponReason", r.param("couponReason"), "remark", r.param("remark"), "status", "1", "auditTime", "", "auditorName", "",
                "createTime", time(state), "previousStatus", order.status, "lines", lines, "pictures", new JSONArray(),
                "progress", progress);
        CartStore.of(state).returns.add(ret);
        order.status = Order.AFTER_SALES;
        order.returnStatus = 1;
        return Envelopes.ok("申请成功", null);
    }

    /** memberId, id (the request), files: pictures of the request. */
    static Reply returnPictures(State state, Request r) {
        JSONObject ret = CartStore.of(state).returnRequest(r.param("id"));
        if (ret == null || !ret.getString("memberId").equals(r.param("memberId"))) {
            return Envelopes.fail("售后申请不存在");
        }
        if (r.allFiles().isEmpty()) {
            return Envelopes.fail("请选择图片");
        }
        for (Request.Upload file : r.allFiles()) {
            ret.getJSONArray("pictures").add(CartStore.of(state).upload("return", file, state.newId()));
        }
        return Envelopes.ok("上传成功", null);
    }

    /**
     * memberId, orderId, productId, productPropertyId: the progress of the request on that line
     * (ReturnBean), newest step first.
     */
    static Reply progress(State state, Request r) {
        Order order = OrderRoutes.order(state, r.param("orderId"));
        if (order == null || !order.memberId.equals(r.param("memberId"))) {
            return Envelopes.fail("订单不存在");
        }
        for (Order.Line line : order.lines) {
            if (line.productId.equals(r.param("productId")) && line.propertyId.equals(r.param("productPropertyId"))
                    && line.returnId != null) {
                JSONObject ret = CartStore.of(state).returnRequest(line.returnId);
                JSONArray steps = new JSONArray();
                for (Object step : ret.getJSONArray("progress")) {
                    steps.add(0, step);
                }
                return Envelopes.ok(Envelopes.obj("createTime", ret.getString("createTime"), "progress", steps));
            }
        }
        return Envelopes.fail("暂无售后进度");
    }

    /** /cancel/{memberId}/{returnId}: the request is withdrawn and the order back where it was. */
    static Reply cancel(State state, Request r) {
        JSONObject ret = CartStore.of(state).returnRequest(r.pathValue(1));
        if (ret == null || !ret.getString("memberId").equals(r.pathValue(0))) {
            return Envelopes.fail("售后申请不存在");
        }
        if ("6".equals(ret.getString("status"))) {
            return Envelopes.fail("售后已完成，不能撤销");
        }
        Order order = OrderRoutes.order(state, ret.getString("orderId"));
        for (Order.Line line : order.lines) {
            if (ret.getString("id").equals(line.returnId)) {
                line.returnId = null;
                line.returnQuantity = 0;
            }
        }
        CartStore.of(state).returns.remove(ret);
        boolean others = false;
        for (Order.Line line : order.lines) {
            others |= line.returnId != null;
        }
        if (!others) {
            order.status = ret.getIntValue("previousStatus");
            order.returnStatus = 0;
        }
        return Envelopes.ok("撤销成功", null);
    }

    /** Any upload (returnInfoId or accountId, file): kept, and its new id answered as obj. */
    static Reply upload(State state, Request r, String kind) {
        List<Request.Upload> files = r.allFiles();
        if (files.isEmpty()) {
            return Envelopes.fail("请选择文件");
        }
        if ("evidence".equals(kind) && step(state, r.param("returnInfoId")) == null) {
            return Envelopes.fail("售后申请不存在");
        }
        if (!"evidence".equals(kind) && state.member(r.param("accountId")) == null) {
            return Envelopes.fail("会员不存在");
        }
        String id = state.newId();
        CartStore.of(state).upload(kind, files.get(0), id);
        return Envelopes.ok("上传成功", id);
    }

    /** The request whose progress holds this returnInfoId, or null. */
    static JSONObject step(State state, String returnInfoId) {
        for (JSONObject ret : CartStore.of(state).returns) {
            for (Object step : ret.getJSONArray("progress")) {
                if (((JSONObject) step).getString("returnInfoId").equals(returnInfoId)) {
                    return ret;
                }
            }
        }
        return null;
    }

    /** id (returnInfoId), content, videoId: the member's added explanation, a new progress step. */
    static Reply addEvidence(State state, Request r) {
        JSONObject ret = step(state, r.param("id"));
        if (ret == null) {
            return Envelopes.fail("售后申请不存在");
        }
        if (r.param("content").trim().isEmpty()) {
            return Envelopes.fail("请输入补充退换说明");
        }
        Member m = state.member(ret.getString("memberId"));
        ret.getJSONArray("progress").add(Envelopes.obj("returnInfoId", state.newId(), "progressStatus", 1,
                "content", "买家补充说明：" + r.param("content").trim(), "userName", m == null ? "" : m.nickName,
                "userEditTime", time(state), "videoId", r.param("videoId")));
        return Envelopes.ok("提交成功", null);
    }

    /**
     * productId, accountId, content, orderItemId, starLevel, commentPictureIds, videoId and the
     * three scores (1..5): a review of a received order's line, once per line; it shows among
     * the product's reviews.
     */
    static Reply comment(State state, Request r) {
        Member m = state.member(r.param("accountId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        if (r.param("content").trim().isEmpty()) {
            return Envelopes.fail("请输入你的心得");
        }
        for (String score : new String[]{"scoreProductDescriptionLevel", "scoreBusinessServiceLevel", "scoreLogisticsLevel"}) {
            int value = r.intParam(score, 0);
            if (value < 1 || value > 5) {
                return Envelopes.fail("请完成评分");
            }
        }
        Order.Line line = null;
        Order order = null;
        for (Order o : state.orders(m.id)) {
            for (Order.Line l : o.lines) {
                if (l.id.equals(r.param("orderItemId"))) {
                    line = l;
                    order = o;
                }
            }
        }
        if (line == null) {
            return Envelopes.fail("订单商品不存在");
        }
        if (order.status != Order.RECEIVED) {
            return Envelopes.fail(order.coupon != null ? "使用后才能评价" : "确认收货后才能评价");
        }
        if (line.commented) {
            return Envelopes.fail("该商品已评价");
        }
        line.commented = true;
        JSONObject comment = new JSONObject(true);
        for (String key : new String[]{"productId", "content", "orderItemId", "starLevel", "type", "targetType",
                "commentPictureIds", "videoId", "scoreProductDescriptionLevel", "scoreBusinessServiceLevel", "scoreLogisticsLevel"}) {
            comment.put(key, r.param(key));
        }
        comment.put("id", state.newId());
        comment.put("memberId", m.id);
        comment.put("createTime", time(state));
        CartStore.of(state).comments.add(comment);
        // and among the product's reviews, on its page and its review list
        ShopRoutes.data(state).comments.add(Envelopes.obj("productId", r.param("productId"), "accountName", m.nickName,
                "headImage", m.headImage, "content", r.param("content"), "starLevel", r.param("starLevel"),
                "commentTime", comment.getString("createTime")));
        return Envelopes.ok("评价成功", null);
    }
}
