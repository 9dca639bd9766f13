// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Information contracts (tasks): a supplier's own ("deals": no, the publisher's number; status 0
 * published, 1 saved, 2 ended; SupplyContractManagerActivity), the plaza's (the state's contracts,
 * PlazaRoutes) and the tasks members take from either ("tasks": deal, consumerId, status "0" going
 * on / "1" stopped, consumerStatus the index of R.array.service_task_status: "0" taken, "4" handed
 * in for acceptance, "5" refused, "9" accepted; context and pics: what the taker handed in).
 */
final class StoreContractRoutes {
    private static final String BASE = "/front/contract/aotemaiInforamtionDeal/";

    private StoreContractRoutes() {
    }

    static void register(Router router, State state, StoreData data) {
        router.add(BASE + "list/*", r -> deals(data, r));
        router.add(BASE + "add", r -> newDeal(state, data, r, true));
        router.add(BASE + "save", r -> newDeal(state, data, r, false));
        router.add(BASE + "pic/upload", r -> dealPicture(state, r));
        router.add("/front/businessProduct/getProductId", r -> Envelopes.ok(state.newId()));
        router.add(BASE + "updateDealStatus", r -> dealStatus(state, data, r));
        router.add(BASE + "deleteDealStatus", r -> deleteDeal(state, data, r));
        router.add(BASE + "getDateils/*", r -> dealDetail(data, r));
        router.add(BASE + "getRecordList/*", r -> taskRecords(state, data, r));
        router.add(BASE + "getServiceDetailedVoList", r -> r.has("record") ? myTask(state, data, r) : plazaDetail(state, data, r));
        router.add(BASE + "serviceList", r -> myTasks(state, data, r));
        router.add(BASE + "taskConfirm", r -> handIn(state, data, r));
        router.add(BASE + "updateTaskStatus", r -> stopTask(data, r));
        router.add(BASE + "deleteRecord", r -> deleteTask(data, r));
        router.add(BASE + "getTask", r -> takeTask(state, data, r));
        router.add(BASE + "taskDetailsVo", r -> handedIn(data, r));
        router.add(BASE + "updateRecordStatus", r -> review(state, data, r));
    }

    /** /list/{page}/{size}, status, title (part of it), no (the publisher): SupplyContractBean.obj. */
    static Reply deals(StoreData data, Request r) {
        String status = r.param("status");
        String title = r.param("title").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject d : data.all("deals", "no", r.param("no"))) {
            if (status.equals(d.getString("status")) && (title.isEmpty() || d.getString("title").contains(title))) {
                found.add(d);
            }
        }
        int page;
        int size;
        try {
            page = Integer.parseInt(r.pathValue(0));
            size = Integer.parseInt(r.pathValue(1));
        } catch (NumberFormatException e) {
            return Envelopes.fail("分页参数错误");
        }
        return Envelopes.ok(Paging.slice(found, page, size));
    }

    /** The deal with this id when the member (by id) published it, or null. */
    static JSONObject ownDeal(State state, StoreData data, Request r) {
        Member m = state.member(r.param("memberId"));
        JSONObject deal = data.find("deals", "id", r.param("id"));
        return m == null || deal == null || !m.no.equals(deal.getString("no")) ? null : deal;
    }

    /**
     * id, memberId, status and pwd (the account password, for 0 publish a saved one and 1 take a
     * published one back); 3 ends a published one.
     */
    static Reply dealStatus(State state, StoreData data, Request r) {
        JSONObject deal = ownDeal(state, data, r);
        if (deal == null) {
            return Envelopes.fail("合约不存在");
        }
        String to = r.param("status");
        String from = deal.getString("status");
        if ("0".equals(to) || "1".equals(to)) {
            if (!state.member(r.param("memberId")).passwordMatches(r.param("pwd"))) {
                return Envelopes.fail("账户密码错误");
            }
            if (("0".equals(to) && !"1".equals(from)) || ("1".equals(to) && !"0".equals(from))) {
                return Envelopes.fail("合约状态已变更");
            }
            deal.put("status", to);
            return Envelopes.ok("0".equals(to) ? "发布成功" : "已取消发布", null);
        }
        if ("3".equals(to)) {
            if (!"0".equals(from)) {
                return Envelopes.fail("合约未发布");
            }
            deal.put("status", "2");
            return Envelopes.ok("合约已结束", null);
        }
        return Envelopes.fail("状态错误");
    }

    /** id, memberId: deletes a saved or ended deal. */
    static Reply deleteDeal(State state, StoreData data, Request r) {
        JSONObject deal = ownDeal(state, data, r);
        if (deal == null) {
            return Envelopes.fail("合约不存在");
        }
        if ("0".equals(deal.getString("status"))) {
            return Envelopes.fail("已发布的合约不能删除");
        }
        data.list("deals").remove(deal);
        return Envelopes.ok("删除成功", null);
    }

    /** The deal's tasks (all when no consumer status is given, else those in one of them). */
    static int count(StoreData data, String dealId, String... consumerStatuses) {
        int n = 0;
        for (JSONObject t : data.all("tasks", "deal", dealId)) {
            boolean match = consumerStatuses.length == 0;
            for (String s : consumerStatuses) {
                match |= s.equals(t.getString("consumerStatus"));
            }
            n += match ? 1 : 0;
        }
        return n;
    }

    /** /getDateils/{dealId}: the deal with its counts (SupplyDetailBean.obj). */
    static Reply dealDetail(StoreData data, Request r) {
        JSONObject deal = data.find("deals", "id", r.pathValue(0));
        if (deal == null) {
            return Envelopes.fail("合约不存在");
        }
        JSONObject o = new JSONObject(true);
        o.putAll(deal);
        int taken = count(data, deal.getString("id"));
        o.put("surplus", String.valueOf(deal.getIntValue("num") - taken));
        o.put("getTheNumber", String.valueOf(taken));
        o.put("completeTheNumber", String.valueOf(count(data, deal.getString("id"), "9")));
        o.put("imageLists", deal.getJSONArray("imageLists") == null ? new JSONArray() : deal.getJSONArray("imageLists"));
        return Envelopes.ok(o);
    }

    /** /getRecordList/{current}/{size}, dealId: who took the deal (ServerContractBean.obj). */
    static Reply taskRecords(State state, StoreData data, Request r) {
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject t : data.all("tasks", "deal", r.param("dealId"))) {
            Member m = state.memberByNo(t.getString("consumerId"));
            records.add(Envelopes.obj("id", t.getString("id"), "status", t.getString("status"),
                    "consumerStatus", t.getString("consumerStatus"), "name", m == null ? t.getString("consumerId") : m.nickName,
                    "createTime", t.getString("createTime")));
        }
        int current;
        int size;
        try {
            current = Integer.parseInt(r.pathValue(0));
            size = Integer.parseInt(r.pathValue(1));
        } catch (NumberFormatException e) {
            return Envelopes.fail("分页参数错误");
        }
        return Envelopes.ok(Envelopes.obj("total", String.valueOf(records.size()), "records", Paging.slice(records, current, size)));
    }

    /** A plaza contract or a deal (as a contract) by id, or null. */
    static JSONObject anyContract(State state, StoreData data, String id) {
        for (JSONObject c : state.contracts) {
            if (String.valueOf(c.get("id")).equals(id)) {
                return c;
            }
        }
        JSONObject deal = data.find("deals", "id", id);
        return deal == null ? null : asContract(data, deal);
    }

    /**
     * A deal as the plaza and the takers read a contract: summary its content, rewardSum the
     * reward of one task (rewardNum), the store's name, icon and city, its first picture.
     */
    static JSONObject asContract(StoreData data, JSONObject deal) {
        JSONObject port = StoreRoutes.port(data, deal.getString("no"));
        JSONObject business = port == null ? null : StoreRoutes.business(data, port.getString("businessId"));
        JSONArray images = deal.getJSONArray("imageLists") == null ? new JSONArray() : deal.getJSONArray("imageLists");
        JSONObject c = new JSONObject(true);
        c.putAll(deal);
        c.put("summary", deal.getString("content"));
        c.put("rewardSum", deal.getString("rewardNum"));
        c.put("nickName", port == null ? "" : port.getString("resClusterName"));
        c.put("headImage", business == null ? "" : business.getString("businessIcon"));
        c.put("contractImage", images.isEmpty() ? "" : images.getJSONObject(0).getString("link"));
        c.put("dataCreateTime", deal.get("createTime") != null ? deal.getString("createTime") : deal.getString("startTime"));
        c.put("cityName", port == null ? "" : port.getString("cityName"));
        c.put("provinceName", port == null ? "" : port.getString("provinceName"));
        return c;
    }

    /** The published and ended deals (not the saved ones), as contracts of the plaza. */
    static List<JSONObject> plazaDeals(StoreData data) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject d : data.all("deals", "status", "0")) {
            found.add(asContract(data, d));
        }
        for (JSONObject d : data.all("deals", "status", "2")) {
            found.add(asContract(data, d));
        }
        return found;
    }

    static JSONObject task(StoreData data, String dealId, String consumerId) {
        for (JSONObject t : data.all("tasks", "deal", dealId)) {
            if (consumerId.equals(t.getString("consumerId"))) {
                return t;
            }
        }
        return null;
    }

    /**
     * dealId, consumerHave (the viewer's number): the contract as the plaza's detail and the
     * publisher's edit form show it (InformationContractDetailBean, ServerContractDetailBean: a
     * one-element list; haveReceive 1 when the viewer took it; insideId the product it sells).
     */
    static Reply plazaDetail(State state, StoreData data, Request r) {
        JSONObject c = anyContract(state, data, r.param("dealId"));
        if (c == null) {
            return Envelopes.fail("合约不存在");
        }
        String id = String.valueOf(c.get("id"));
        int num = c.getIntValue("num") > 0 ? c.getIntValue("num") : 100;
        JSONObject supplier = data.find("ports", "resClusterName", String.valueOf(c.get("nickName")));
        JSONObject product = state.product(String.valueOf(c.get("productId")));
        JSONObject o = Envelopes.obj("title", c.getString("title"), "rewardSum", c.getString("rewardSum"),
                "startTime", c.getString("startTime"), "stopTime", c.getString("stopTime"), "num", String.valueOf(num),
                "surplus", num - count(data, id), "standard", c.getString("standard"),
                "receive", String.valueOf(count(data, id)), "complete", String.valueOf(count(data, id, "9")),
                "haveReceive", task(data, id, r.param("consumerHave")) == null ? 0 : 1,
                "headImage", c.getString("headImage"), "nickName", c.getString("nickName"),
                "supplier", supplier != null ? supplier.getString("auroraCode") : c.getString("no"),
                "mobile", supplier != null ? supplier.getString("customerServicePhone") : "",
                "details", c.getString("summary"), "taskNum", c.getString("taskNum"), "productLink", c.getString("productLink"),
                "insideId", product == null ? "" : product.getString("id"), "insideTitle", product == null ? "" : product.getString("title"),
                "insidePhoto", product == null ? "" : product.getString("thumbnail"),
                "insidePrice", product == null ? "" : product.getString("spikePrice"),
                "photoList", c.getJSONArray("imageLists") == null ? new JSONArray() : c.getJSONArray("imageLists"));
        JSONArray list = new JSONArray();
        list.add(o);
        return Envelopes.ok(list);
    }

    /** consumerId (the member's number), deal: takes the task once, while copies are left. */
    static Reply takeTask(State state, StoreData data, Request r) {
        Member m = state.memberByNo(r.param("consumerId"));
        JSONObject c = anyContract(state, data, r.param("deal"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        if (c == null) {
            return Envelopes.fail("合约不存在");
        }
        String id = String.valueOf(c.get("id"));
        if (task(data, id, m.no) != null) {
            return Envelopes.fail("您已领取过该任务");
        }
        int num = c.getIntValue("num") > 0 ? c.getIntValue("num") : 100;
        if (count(data, id) >= num) {
            return Envelopes.fail("任务已被领完");
        }
        data.list("tasks").add(Envelopes.obj("id", state.newId(), "deal", id, "consumerId", m.no, "status", "0", "consumerStatus", "0",
                "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(state.now()))));
        return Envelopes.ok("领取成功", null);
    }

    /** dealId, id (the task): what the taker handed in (TaskAcceptanceBean.obj: context, pics, recordId). */
    static Reply handedIn(StoreData data, Request r) {
        JSONObject t = data.find("tasks", "id", r.param("id"));
        if (t == null || !r.param("dealId").equals(t.getString("deal"))) {
            return Envelopes.fail("任务不存在");
        }
        if (!"4".equals(t.getString("consumerStatus"))) {
            return Envelopes.fail("该任务尚未提交验收");
        }
        return Envelopes.ok(Envelopes.obj("context", t.getString("context"),
                "pics", t.getJSONArray("pics") == null ? new JSONArray() : t.getJSONArray("pics"), "recordId", t.getString("id")));
    }

    /**
     * id (the task), status (4 accepted, 1 refused), memberId (the deal's publisher), pwd (the
     * publisher's account password, needed to refuse): an accepted task pays the deal's reward
     * (rewardNum points) to the taker's score.
     */
    static Reply review(State state, StoreData data, Request r) {
        JSONObject t = data.find("tasks", "id", r.param("id"));
        JSONObject deal = t == null ? null : data.find("deals", "id", t.getString("deal"));
        Member owner = state.member(r.param("memberId"));
        if (deal == null || owner == null || !owner.no.equals(deal.getString("no"))) {
            return Envelopes.fail("任务不存在");
        }
        if (!"4".equals(t.getString("consumerStatus"))) {
            return Envelopes.fail("该任务不在待验收状态");
        }
        if ("4".equals(r.param("status"))) {
            t.put("consumerStatus", "9");
            Member taker = state.memberByNo(t.getString("consumerId"));
            if (taker != null) {
                taker.score += deal.getIntValue("rewardNum");
            }
            return Envelopes.ok("验收通过", null);
        }
        if ("1".equals(r.param("status"))) {
            if (!owner.passwordMatches(r.param("pwd"))) {
                return Envelopes.fail("账户密码错误");
            }
            t.put("consumerStatus", "5");
            return Envelopes.ok("验收未通过", null);
        }
        return Envelopes.fail("状态错误");
    }

    // ---- the taker's side (center/activity/ServiceContractManagerActivity) ----

    /** The task's contract fields as the taker's screens read them. */
    static JSONObject taskRow(State state, StoreData data, JSONObject t) {
        JSONObject c = anyContract(state, data, t.getString("deal"));
        JSONObject o = Envelopes.obj("id", t.getString("id"), "dealId", t.getString("deal"),
                "title", c == null ? "" : c.getString("title"),
                "summary", c == null ? "" : c.get("summary") != null ? c.getString("summary") : c.getString("content"),
                "startTime", c == null ? "" : c.getString("startTime"), "stopTime", c == null ? "" : c.getString("stopTime"),
                "beginTime", t.getString("createTime"), "taskCode", "T" + t.getString("id"),
                "consumerStatus", t.getIntValue("consumerStatus"),
                "contractImage", c == null ? "" : c.getString("contractImage"));
        return o;
    }

    /**
     * current, size, status (0 going on; 4 handed in or later), consumer (the taker's number),
     * title: the member's tasks (ServiceContractBean.obj).
     */
    static Reply myTasks(State state, StoreData data, Request r) {
        if (state.memberByNo(r.param("consumer")) == null) {
            return Envelopes.fail("会员不存在");
        }
        boolean going = "0".equals(r.param("status"));
        String title = r.param("title").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : data.all("tasks", "consumerId", r.param("consumer"))) {
            boolean open = "0".equals(t.getString("consumerStatus"));
            JSONObject row = taskRow(state, data, t);
            if (open == going && (title.isEmpty() || row.getString("title").contains(title))) {
                rows.add(row);
            }
        }
        return Envelopes.ok(Paging.slice(rows, r.intParam("current", 1), r.intParam("size", 10)));
    }

    /** consumer, record (the task), status: the task with its contract (ServiceDetailBean: a one-element list). */
    static Reply myTask(State state, StoreData data, Request r) {
        JSONObject t = data.find("tasks", "id", r.param("record"));
        if (t == null || !r.param("consumer").equals(t.getString("consumerId"))) {
            return Envelopes.fail("任务不存在");
        }
        JSONObject c = anyContract(state, data, t.getString("deal"));
        JSONObject o = taskRow(state, data, t);
        int num = c != null && c.getIntValue("num") > 0 ? c.getIntValue("num") : 100;
        o.put("rewardSum", c == null ? "" : c.get("rewardSum") != null ? c.getString("rewardSum") : c.getString("rewardNum"));
        o.put("num", String.valueOf(num));
        o.put("surplus", String.valueOf(num - count(data, t.getString("deal"))));
        o.put("receive", String.valueOf(count(data, t.getString("deal"))));
        o.put("complete", String.valueOf(count(data, t.getString("deal"), "9")));
        o.put("standard", c == null ? "" : c.getString("standard"));
        o.put("details", o.getString("summary"));
        o.put("haveReceive", 1);
        o.put("supplierStatus", t.getString("status"));
        o.put("insideId", "");
        o.put("message", t.getString("context"));
        JSONArray photos = new JSONArray();
        for (Object p : t.getJSONArray("pics") == null ? new JSONArray() : t.getJSONArray("pics")) {
            photos.add(Envelopes.obj("link", p));
        }
        o.put("consumerPhotoList", photos);
        o.put("photoList", new JSONArray());
        o.put("executor", t.getString("consumerId"));
        JSONArray list = new JSONArray();
        list.add(o);
        return Envelopes.ok(list);
    }

    /** id (the task), message, status 4, a0, a1... (pictures): hands the task in for acceptance. */
    static Reply handIn(State state, StoreData data, Request r) {
        JSONObject t = data.find("tasks", "id", r.param("id"));
        if (t == null) {
            return Envelopes.fail("任务不存在");
        }
        if (!"0".equals(t.getString("consumerStatus"))) {
            return Envelopes.fail("该任务不在进行中");
        }
        if (!"4".equals(r.param("status")) || r.param("message").trim().isEmpty() || r.allFiles().isEmpty()) {
            return Envelopes.fail("请填写任务完成描述并上传凭证");
        }
        JSONArray pics = new JSONArray();
        for (Request.Upload u : r.allFiles()) {
            pics.add(PictureRoutes.keep(state, "/upload/task/" + t.getString("id") + "-" + u.fieldName + ".jpg", u));
        }
        t.put("consumerStatus", "4");
        t.put("context", r.param("message").trim());
        t.put("pics", pics);
        return Envelopes.ok("提交成功,等待供应端验收", null);
    }

    /** id, status 3: the taker gives the task up (consumerStatus 3, 已中断). */
    static Reply stopTask(StoreData data, Request r) {
        JSONObject t = data.find("tasks", "id", r.param("id"));
        if (t == null || !"0".equals(t.getString("consumerStatus")) || !"3".equals(r.param("status"))) {
            return Envelopes.fail("任务状态已变更");
        }
        t.put("consumerStatus", "3");
        return Envelopes.ok("任务已取消", null);
    }

    /** id: deletes a task that is no longer going on. */
    static Reply deleteTask(StoreData data, Request r) {
        JSONObject t = data.find("tasks", "id", r.param("id"));
        if (t == null || "0".equals(t.getString("consumerStatus"))) {
            return Envelopes.fail("进行中的任务不能删除");
        }
        data.list("tasks").remove(t);
        return Envelopes.ok("删除成功", null);
    }

    // ---- a new deal (center/activity/PublishContractActivity) ----

    /**
     * productId (the id got from getProductId), memberNo, the picture or imagePath (the address of
     * one already stored, which is kept): obj is its stored path.
     */
    static Reply dealPicture(State state, Request r) {
        if (state.memberByNo(r.param("memberNo")) == null) {
            return Envelopes.fail("会员不存在");
        }
        if (!r.param("imagePath").isEmpty()) {
            return Envelopes.ok(r.param("imagePath").replaceFirst("^https?://[^/]+", ""));
        }
        if (r.allFiles().isEmpty()) {
            return Envelopes.fail("请选择图片");
        }
        return Envelopes.ok(PictureRoutes.keep(state, "/upload/contract/" + r.param("productId") + "-" + state.newId() + ".jpg", r.allFiles().get(0)));
    }

    /**
     * memberId, supplier (the publisher's number), type (0 ordinary, 1 product), title, content,
     * startTime, stopTime (yyyy-MM-dd HH:mm), standard, rewardNum, num, taskNum, rewardSum,
     * productLink, productId, pics (paths, comma-separated), and pwd (the account password) to
     * publish it at once (add); save keeps it unpublished. With an id (ModfiyContractActivity) the
     * member's deal of that id is updated.
     */
    static Reply newDeal(State state, StoreData data, Request r, boolean publish) {
        Member m = state.member(r.param("memberId"));
        if (m == null || !m.no.equals(r.param("supplier"))) {
            return Envelopes.fail("会员不存在");
        }
        if (publish && !m.passwordMatches(r.param("pwd"))) {
            return Envelopes.fail("账户密码错误");
        }
        JSONObject port = StoreRoutes.port(data, m.no);
        if (port == null || !"00".equals(port.getString("portType"))) {
            return Envelopes.fail("个人供应端无法发布信息合约");
        }
        int num = r.intParam("num", 0);
        double reward;
        try {
            reward = Double.parseDouble(r.param("rewardNum").trim());
        } catch (NumberFormatException e) {
            reward = -1;
        }
        String start = r.param("startTime").trim();
        String stop = r.param("stopTime").trim();
        if (r.param("title").trim().isEmpty() || num <= 0 || reward <= 0 || start.isEmpty() || stop.isEmpty()
                || start.compareTo(stop) >= 0) {
            return Envelopes.fail("合约信息有误");
        }
        JSONArray images = new JSONArray();
        for (String pic : r.param("pics").split(",")) {
            if (!pic.trim().isEmpty()) {
                images.add(Envelopes.obj("link", pic.trim()));
            }
        }
        boolean fresh = r.param("id").isEmpty();
        JSONObject deal = fresh ? Envelopes.obj("id", state.newId(), "no", m.no, "createTime", OrderRoutes.time(state.now()))
                : ownDeal(state, data, r);
        if (deal == null) {
            return Envelopes.fail("合约不存在");
        }
        deal.putAll(Envelopes.obj("status", publish ? "0" : "1", "type", r.intParam("type", 0), "title", r.param("title").trim(), "content", r.param("content").trim(),
                "startTime", start, "stopTime", stop, "rewardNum", r.param("rewardNum").trim(), "num", String.valueOf(num),
                "standard", r.param("standard").trim(), "taskNum", r.param("taskNum"), "rewardSum", r.param("rewardSum"),
                "productLink", r.param("productLink"), "productId", r.param("productId"), "imageLists", images));
        if (fresh) {
            data.list("deals").add(deal);
        }
        return Envelopes.ok(publish ? "发布成功" : "保存成功", null);
    }
}
