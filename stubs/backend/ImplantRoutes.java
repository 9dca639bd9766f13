// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The health implantation centre (warehouse, center/implantation and center/myservice): the centre
 * and its contact, its members (family pack, membership card, bulk goods), their orders from entry
 * through the member's confirmation, the operator's implant and the pick-up, service staff, entry
 * clerks, operator, dealers, semi-finished orders, statistics and exports, and the equipment payments
 * collected. What it holds is {@link Implantation}; every commonFront call is signed, and each member
 * number named must be a member.
 */
public final class ImplantRoutes {
    private static final String WH = "/commonFront/warehouse/";

    private ImplantRoutes() {
    }

    public static void register(Router router, State state) {
        Implantation data = Implantation.load(state);
        // the centre and its members
        common(router, state, WH + "queryWarehouseInfo.do", r -> warehouseInfo(state, data, r));
        common(router, state, WH + "updateWarehouse.do", r -> updateWarehouse(state, data, r));
        common(router, state, WH + "queryWarehouseMemberList.do", r -> familyMemberList(state, data, r));
        common(router, state, WH + "queryMemberCardList.do", r -> cardMemberList(state, data, r));
        common(router, state, WH + "queryBulkCardMemberList.do", r -> bulkMemberList(state, data, r));
        common(router, state, WH + "queryLevelConfigList.do", r -> levels(data));
        common(router, state, WH + "queryServiceCodeByCardCode.do", r -> serviceOfCard(state, data, r));
        common(router, state, WH + "addWarehouseMember.do", r -> addHolder(state, data, r, Implantation.FAMILY));
        common(router, state, WH + "insertMemberCard.do", r -> addHolder(state, data, r, Implantation.CARD));
        common(router, state, WH + "addBulkCardMember.do", r -> addHolder(state, data, r, Implantation.BULK));
        common(router, state, WH + "updateWarehouseMember.do", r -> updateHolder(state, data, r, Implantation.FAMILY));
        common(router, state, WH + "updateMemberCard.do", r -> updateHolder(state, data, r, Implantation.CARD));
        common(router, state, WH + "updateBulkCard.do", r -> updateHolder(state, data, r, Implantation.BULK));
        common(router, state, WH + "rechargeMemberCard.do", r -> recharge(state, data, r));
        common(router, state, WH + "queryMemberCardInfo.do", r -> cardInfo(data, r));
        common(router, state, WH + "queryOperator.do", r -> operator(state, data, r));
        common(router, state, WH + "insertOrUpdateOperator.do", r -> saveOperator(state, data, r));
        // staff
        common(router, state, WH + "listWarehouseService.do", r -> staffList(data, r, data.services, "currentAuroraCode", "queryAuroraCode"));
        common(router, state, WH + "lisetEntryMember.do", r -> staffList(data, r, data.entryMembers, "warehouseAuroraCode", "keyword"));
        common(router, state, WH + "addWarehouseService.do", r -> saveStaff(state, data, r, data.services, true, false));
        common(router, state, WH + "updateWarehouseService.do", r -> saveStaff(state, data, r, data.services, false, true));
        common(router, state, WH + "insertOrUpdateEntryMember.do", r -> saveStaff(state, data, r, data.entryMembers, true, true));
        common(router, state, WH + "delWarehouseService.do", r -> deleteStaff(data, r));
        // orders
        common(router, state, WH + "queryCategoryList.do", r -> Envelopes.commonOk(data.categories));
        common(router, state, WH + "addWarehouseOrder.do", r -> saveFamilyOrder(state, data, r, false));
        common(router, state, WH + "updateMemberOrder.do", r -> saveFamilyOrder(state, data, r, true));
        common(router, state, WH + "insertMemberCardOrder.do", r -> saveCardOrder(state, data, r, false));
        common(router, state, WH + "updateMemberCardOrder.do", r -> saveCardOrder(state, data, r, true));
        common(router, state, WH + "insertBulkCardOrder.do", r -> saveBulkOrder(state, data, r, false));
        common(router, state, WH + "updateBulkCardOrder.do", r -> saveBulkOrder(state, data, r, true));
        common(router, state, WH + "insertAccountImplantOrder.do", r -> saveImplantOrder(state, data, r));
        common(router, state, WH + "queryMemberEntryOrderList.do", r -> orderList(state, data, r, Implantation.FAMILY));
        common(router, state, WH + "queryMemberCardEntryOrderList.do", r -> orderList(state, data, r, Implantation.CARD));
        common(router, state, WH + "queryBulkCardConsumeList.do", r -> orderList(state, data, r, Implantation.BULK));
        common(router, state, WH + "queryCardConsumeList.do", r -> orderList(state, data, r, Implantation.CARD));
        common(router, state, WH + "deleteMemberOrder.do", r -> deleteOrder(data, r, Implantation.FAMILY));
        common(router, state, WH + "deleteMemberCardOrder.do", r -> deleteOrder(data, r, Implantation.CARD));
        common(router, state, WH + "delBulkCardOrder.do", r -> deleteOrder(data, r, Implantation.BULK));
        common(router, state, WH + "queryAccountImplantOrderList.do", r -> implantOrderMonths(data, r));
        common(router, state, WH + "orderDetail.do", r -> orderDetail(data, r, Implantation.CARD));
        common(router, state, WH + "queryImplantOrderInfo.do", r -> orderDetail(data, r, Implantation.IMPLANT));
        // the operator
        common(router, state, WH + "countOrderNum.do", r -> countToImplant(data, r));
        common(router, state, WH + "listOrder.do", r -> operatorOrders(state, data, r));
        common(router, state, WH + "confirmMemberCardOrder.do", r -> implant(data, r));
        // the card holder
        common(router, state, WH + "queryWarehouseMember.do", r -> myCards(state, data, r));
        common(router, state, WH + "queryConfirmOrderList.do", r -> ordersToHandle(data, r));
        common(router, state, WH + "payMemberCardOrder.do", r -> payOrder(state, data, r));
        common(router, state, WH + "confirmOrderSelf.do", r -> pickUp(data, r));
        // service staff
        common(router, state, WH + "queryCardListByServiceCode.do", r -> servedCards(state, data, r));
        common(router, state, WH + "queryCardItemByServiceCode.do", r -> topUps(data, r));
        // statistics and exports
        common(router, state, WH + "statisticsAccount.do", r -> statistics(data, r));
        common(router, state, WH + "checkStatisticsAble.do", r -> checkPeriod(data, r));
        common(router, state, WH + "excel.do", r -> financeExcel(data, r));
        common(router, state, WH + "excelServiceExcelData.do", r -> staffExcel(data, r));
        // equipment payments collected for the centre
        common(router, state, WH + "queryPayAccountInfo.do", r -> payAccount(state, data, r));
        common(router, state, WH + "listPayAccountItem.do", r -> payItems(data, r));
        plain(router, state, "/front/balance/addImplantation", r -> addPayment(state, data, r));
        // dealers and semi-finished goods
        common(router, state, "/commonFront/repay/queryDealerWithWarehouse.do", r -> dealers(data, r));
        common(router, state, "/commonFront/repay/insertOrUpdateDealer.do", r -> addDealer(state, data, r));
        common(router, state, "/commonFront/repay/queryHalfFinishedAccount.do", r -> halfAccount(data, r));
        common(router, state, "/commonFront/repay/queryHalfImplantOrderList.do", r -> halfOrders(data, r));
        common(router, state, "/commonFront/repay/queryHalfFinishedOrderList.do", r -> halfAccountLog(data, r));
        common(router, state, "/commonFront/repay/applyImplantHalfOrder.do", r -> applyHalf(data, r));
        plain(router, state, "/front/businessProduct/getBUsinessProductBybusinessMemberNo", r -> ownProducts(state, r));
    }

    /** A signed commonFront path; the members' centre statuses follow each call. */
    private static void common(Router router, State state, String path, Handler handler) {
        plain(router, state, path, r -> {
            Reply error = CommonFront.signError(r);
            return error != null ? error : handler.handle(r);
        });
    }

    private static void plain(Router router, State state, String path, Handler handler) {
        router.add(path, r -> {
            Reply reply = handler.handle(r);
            Implantation.of(state).syncRoles(state);
            return reply;
        });
    }

    private static Reply bad(String msg) {
        return Envelopes.commonFail(Envelopes.BAD_PARAM, msg);
    }

    private static Reply notFound(String msg) {
        return Envelopes.commonFail(Envelopes.NOT_FOUND, msg);
    }

    private static Reply done() {
        return Envelopes.commonOk(null);
    }

    // ---- the centre ----

    /** auroraCode: the centre's contact (InformationAdministratorEntity). */
    static Reply warehouseInfo(State state, Implantation data, Request r) {
        JSONObject w = data.warehouse(r.param("auroraCode"));
        if (w == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        return Envelopes.commonOk(Envelopes.obj("realName", w.getString("realName"), "memberMobile", w.getString("memberMobile"),
                "provinceName", data.regionName(state, w.getString("provinceId")), "cityName", data.regionName(state, w.getString("cityId")),
                "areaName", data.regionName(state, w.getString("areaId")), "streetAddress", w.getString("streetAddress")));
    }

    /** auroraCode, realName, memberMobile, streetAddress and, when a region was picked, provinceId, cityId, areaId. */
    static Reply updateWarehouse(State state, Implantation data, Request r) {
        JSONObject w = data.warehouse(r.param("auroraCode"));
        if (w == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        if (r.param("realName").trim().isEmpty()) {
            return bad("请输入您的姓名");
        }
        if (!AccountRoutes.isMobile(r.param("memberMobile"))) {
            return bad("请输入您正确的手机号码");
        }
        if (r.param("streetAddress").trim().isEmpty()) {
            return bad("请输入您所在地区的详细地址");
        }
        if (r.has("provinceId")) {
            for (String key : new String[]{"provinceId", "cityId", "areaId"}) {
                if (data.regionName(state, r.param(key)).isEmpty()) {
                    return bad("所选地区不存在");
                }
            }
            w.put("provinceId", r.param("provinceId"));
            w.put("cityId", r.param("cityId"));
            w.put("areaId", r.param("areaId"));
        } else if (w.getString("provinceId") == null || w.getString("provinceId").isEmpty()) {
            return bad("请选择您所在地区的省市区");
        }
        w.put("realName", r.param("realName").trim());
        w.put("memberMobile", r.param("memberMobile"));
        w.put("streetAddress", r.param("streetAddress").trim());
        return done();
    }

    /**
     * The centres a caller sees members of: codeType 1 the centre the caller runs, 2 the centres the
     * caller enters orders for. Null when the caller has neither role.
     */
    private static List<String> centresOf(Implantation data, String auroraCode, String codeType) {
        List<String> centres = new ArrayList<>();
        if ("2".equals(codeType)) {
            for (JSONObject e : Implantation.byMember(data.entryMembers, auroraCode)) {
                centres.add(e.getString("warehouseAuroraCode"));
            }
        } else if (data.warehouse(auroraCode) != null) {
            centres.add(auroraCode);
        }
        return centres.isEmpty() ? null : centres;
    }

    private static List<JSONObject> holders(List<JSONObject> list, List<String> centres, String search) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : list) {
            if (centres.contains(o.getString("warehouseAuroraCode"))
                    && (search.isEmpty() || o.getString("auroraCode").contains(search))) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
        return found;
    }

    /** Page pageNo (counted from 0) of pageSize rows. */
    private static List<JSONObject> page(List<JSONObject> all, Request r, int defaultSize) {
        int pageNo = r.intParam("pageNo", 0);
        int size = r.intParam("pageSize", defaultSize);
        List<JSONObject> page = new ArrayList<>();
        for (Object o : Paging.slice(all, pageNo + 1, size)) {
            page.add((JSONObject) o);
        }
        return page;
    }

    /** A family-pack or bulk holder as the lists show it (WarehouseMemberDTOListBean). */
    private static JSONObject holderRow(Implantation data, JSONObject h) {
        String centre = h.getString("warehouseAuroraCode");
        return Envelopes.obj("id", h.getString("id"), "auroraCode", h.getString("auroraCode"), "warehouseAuroraCode", centre,
                "realName", h.getString("realName"), "memberMobile", h.getString("memberMobile"),
                "companyName", h.getString("companyName") == null ? "" : h.getString("companyName"),
                "createTime", Implantation.time(h.getLongValue("createTime")), "flushTime", h.getString("flushTime"),
                "serviceName", data.serviceName(centre, h.getString("serviceCode")), "serviceCode", h.getString("serviceCode"),
                "remainCount", h.getIntValue("remainCount"), "runStatus", h.containsKey("runStatus") ? h.getIntValue("runStatus") : 1,
                "updateCount", h.getIntValue("updateCount"));
    }

    /** auroraCode, memberAuroraCode (search), codeType (1 the administrator, 2 an entry clerk), pageNo, pageSize. */
    static Reply familyMemberList(State state, Implantation data, Request r) {
        List<String> centres = centresOf(data, r.param("auroraCode"), r.param("codeType"));
        if (centres == null) {
            return notFound("2".equals(r.param("codeType")) ? "您还不是健康录入员" : "您还不是健康管理中心管理员");
        }
        JSONArray rows = new JSONArray();
        for (JSONObject h : page(holders(data.familyMembers, centres, r.param("memberAuroraCode").trim()), r, 20)) {
            rows.add(holderRow(data, h));
        }
        JSONObject w = data.warehouse(r.param("auroraCode"));
        return Envelopes.commonOk(Envelopes.obj("addNum", w == null || "2".equals(r.param("codeType")) ? 0 : w.getIntValue("addNum"),
                "warehouseMemberDTOList", rows));
    }

    /** A membership card as the lists show it (MemberCardDTOListBean). */
    private static JSONObject cardRow(Implantation data, JSONObject c) {
        JSONObject level = data.level(c.getString("levelLabel"));
        String centre = c.getString("warehouseAuroraCode");
        return Envelopes.obj("id", c.getString("id"), "auroraCode", c.getString("auroraCode"), "warehouseAuroraCode", centre,
                "realName", c.getString("realName"), "memberMobile", c.getString("memberMobile"),
                "levelName", level == null ? "" : level.getString("levelName"),
                "createTime", Implantation.time(c.getLongValue("createTime")),
                "serviceName", data.serviceName(centre, c.getString("serviceCode")), "serviceCode", c.getString("serviceCode"),
                "accountPrice", Money.round(c.getDoubleValue("accountPrice")),
                "discount", level == null ? 1.0 : level.getDoubleValue("discount"), "updateCount", c.getIntValue("updateCount"));
    }

    /** auroraCode, cardAuroraCode (search), codeType (1 the administrator, 2 an entry clerk), pageNo, pageSize. */
    static Reply cardMemberList(State state, Implantation data, Request r) {
        List<String> centres = centresOf(data, r.param("auroraCode"), r.param("codeType"));
        if (centres == null) {
            return notFound("2".equals(r.param("codeType")) ? "您还不是健康录入员" : "您还不是健康管理中心管理员");
        }
        JSONArray rows = new JSONArray();
        for (JSONObject c : page(holders(data.cardMembers, centres, r.param("cardAuroraCode").trim()), r, 20)) {
            rows.add(cardRow(data, c));
        }
        return Envelopes.commonOk(Envelopes.obj("memberCardDTOList", rows));
    }

    /** auroraCode (the administrator), memberAuroraCode (search), pageNo, pageSize. */
    static Reply bulkMemberList(State state, Implantation data, Request r) {
        List<String> centres = centresOf(data, r.param("auroraCode"), "1");
        if (centres == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        JSONArray rows = new JSONArray();
        for (JSONObject h : page(holders(data.bulkMembers, centres, r.param("memberAuroraCode").trim()), r, 20)) {
            rows.add(holderRow(data, h));
        }
        return Envelopes.commonOk(Envelopes.obj("addNum", 0, "warehouseMemberDTOList", rows));
    }

    static Reply levels(Implantation data) {
        JSONArray rows = new JSONArray();
        for (JSONObject level : data.levels) {
            rows.add(Envelopes.obj("levelName", level.getString("levelName"), "levelLabel", level.getString("levelLabel")));
        }
        return Envelopes.commonOk(Envelopes.obj("levelConfigDTOList", rows));
    }

    private static List<JSONObject> holdersOf(Implantation data, int type) {
        return type == Implantation.FAMILY ? data.familyMembers : type == Implantation.CARD ? data.cardMembers : data.bulkMembers;
    }

    /**
     * auroraCode, type (1 card, 2 family pack, 4 bulk): the service staff the member is already bound to
     * for that kind of card (AccountEntity), or no data.
     */
    static Reply serviceOfCard(State state, Implantation data, Request r) {
        if (CommonFront.member(state, r, "auroraCode") == null) {
            return CommonFront.noMember();
        }
        int type = "1".equals(r.param("type")) ? Implantation.CARD : "2".equals(r.param("type")) ? Implantation.FAMILY
                : "4".equals(r.param("type")) ? Implantation.BULK : 0;
        if (type == 0) {
            return bad("类型错误");
        }
        for (JSONObject h : Implantation.byMember(holdersOf(data, type), r.param("auroraCode"))) {
            String name = data.serviceName(h.getString("warehouseAuroraCode"), h.getString("serviceCode"));
            if (!name.isEmpty()) {
                return Envelopes.commonOk(Envelopes.obj("auroraCode", h.getString("auroraCode"), "realName", name,
                        "memberMobile", h.getString("memberMobile"), "serviceCode", h.getString("serviceCode")));
            }
        }
        return Envelopes.commonOk(null);
    }

    /** The checks every holder form shares: the member, name, phone and service staff. Null when they pass. */
    private static Reply holderError(State state, Implantation data, Request r, String centre) {
        if (r.param("realName").trim().isEmpty()) {
            return bad("请输入会员姓名");
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return notFound("会员编号不存在");
        }
        if (!AccountRoutes.isMobile(r.param("memberMobile"))) {
            return bad("请输入会员正确的联系电话");
        }
        if (data.serviceName(centre, r.param("serviceCode")).isEmpty()) {
            return bad("请选择绑定专属服务人员");
        }
        return null;
    }

    /**
     * realName, memberMobile, auroraCode, serviceCode, warehouseAuroraCode; a card also isPartner,
     * isDealers, isQuantum, levelLabel and accountPrice (its first top-up); a bulk holder companyName.
     * A family pack takes one of the centre's places (addNum).
     */
    static Reply addHolder(State state, Implantation data, Request r, int type) {
        String centre = r.param("warehouseAuroraCode");
        JSONObject w = data.warehouse(centre);
        if (w == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        Reply error = holderError(state, data, r, centre);
        if (error != null) {
            return error;
        }
        List<JSONObject> list = holdersOf(data, type);
        if (Implantation.inWarehouse(list, centre, r.param("auroraCode")) != null) {
            return bad("该会员已在本中心开通");
        }
        JSONObject h = Envelopes.obj("id", state.newId(), "warehouseAuroraCode", centre, "auroraCode", r.param("auroraCode"),
                "realName", r.param("realName").trim(), "memberMobile", r.param("memberMobile"),
                "serviceCode", r.param("serviceCode"), "updateCount", 1, "createTime", state.now());
        if (type == Implantation.FAMILY) {
            if (w.getIntValue("addNum") <= 0) {
                return bad("当前可添加人数为0");
            }
            Calendar due = Calendar.getInstance();
            due.add(Calendar.YEAR, 1);
            h.put("runStatus", 1);
            h.put("remainCount", 10);
            h.put("flushTime", new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()));
            w.put("addNum", w.getIntValue("addNum") - 1);
        } else if (type == Implantation.CARD) {
            if (data.level(r.param("levelLabel")) == null) {
                return bad("请选择会员等级");
            }
            double money;
            try {
                money = r.param("accountPrice").trim().isEmpty() ? 0 : Double.parseDouble(r.param("accountPrice").trim());
            } catch (NumberFormatException e) {
                return bad("充值金额有误");
            }
            if (money < 0) {
                return bad("充值金额有误");
            }
            h.put("levelLabel", r.param("levelLabel"));
            h.put("accountPrice", Money.round(money));
            h.put("isPartner", r.param("isPartner", "N"));
            h.put("isDealers", r.param("isDealers", "N"));
            h.put("isQuantum", r.param("isQuantum", "N"));
            if (money > 0) {
                data.recharges.add(Envelopes.obj("warehouseAuroraCode", centre, "auroraCode", r.param("auroraCode"),
                        "money", Money.round(money), "createTime", state.now()));
            }
        } else {
            if (r.param("companyName").trim().isEmpty()) {
                return bad("请输入合作方名称");
            }
            h.put("companyName", r.param("companyName").trim());
        }
        list.add(h);
        return done();
    }

    /**
     * id, realName, memberMobile, auroraCode, serviceCode, warehouseAuroraCode, warehouseMobile,
     * msgCode (sent to the centre's phone) and, for bulk, companyName: the holder's one change.
     */
    static Reply updateHolder(State state, Implantation data, Request r, int type) {
        String centre = r.param("warehouseAuroraCode");
        JSONObject w = data.warehouse(centre);
        if (w == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        JSONObject h = Implantation.first(Implantation.inWarehouse(holdersOf(data, type), centre), "id", r.param("id"));
        if (h == null) {
            return notFound("会员信息不存在");
        }
        if (h.getIntValue("updateCount") <= 0) {
            return bad("该会员信息修改机会已用完，不可修改！");
        }
        Reply error = holderError(state, data, r, centre);
        if (error != null) {
            return error;
        }
        if (type == Implantation.BULK && r.param("companyName").trim().isEmpty()) {
            return bad("请输入合作方名称");
        }
        if (!r.param("warehouseMobile").equals(w.getString("memberMobile")) || !state.useSmsCode(r.param("warehouseMobile"), r.param("msgCode"))) {
            return bad("验证码错误");
        }
        JSONObject other = Implantation.inWarehouse(holdersOf(data, type), centre, r.param("auroraCode"));
        if (other != null && other != h) {
            return bad("该会员已在本中心开通");
        }
        h.put("auroraCode", r.param("auroraCode"));
        h.put("realName", r.param("realName").trim());
        h.put("memberMobile", r.param("memberMobile"));
        h.put("serviceCode", r.param("serviceCode"));
        if (type == Implantation.BULK) {
            h.put("companyName", r.param("companyName").trim());
        }
        h.put("updateCount", h.getIntValue("updateCount") - 1);
        return done();
    }

    /** warehouseAuroraCode, auroraCode, money: a top-up of the member's card at the centre. */
    static Reply recharge(State state, Implantation data, Request r) {
        JSONObject card = Implantation.inWarehouse(data.cardMembers, r.param("warehouseAuroraCode"), r.param("auroraCode"));
        if (card == null) {
            return notFound("会员卡不存在");
        }
        double money = number(r.param("money"));
        if (!(money > 0)) {
            return bad("请输入正确的充值金额");
        }
        card.put("accountPrice", Money.round(card.getDoubleValue("accountPrice") + money));
        data.recharges.add(Envelopes.obj("warehouseAuroraCode", card.getString("warehouseAuroraCode"), "auroraCode", card.getString("auroraCode"),
                "money", Money.round(money), "createTime", state.now()));
        return done();
    }

    /** auroraCode: the member's card (ImplantMemberEntity: realName, level, balance, discount). */
    static Reply cardInfo(Implantation data, Request r) {
        List<JSONObject> cards = Implantation.byMember(data.cardMembers, r.param("auroraCode"));
        if (cards.isEmpty()) {
            return notFound("会员卡不存在");
        }
        JSONObject card = cards.get(0);
        JSONObject level = data.level(card.getString("levelLabel"));
        return Envelopes.commonOk(Envelopes.obj("realName", card.getString("realName"), "level", level == null ? "" : level.getString("levelName"),
                "balance", Money.round(card.getDoubleValue("accountPrice")), "discount", level == null ? 1.0 : level.getDoubleValue("discount")));
    }

    /** warehouseAuroraCode: the centre's operator (ImplantOperationEntity), empty when none. */
    static Reply operator(State state, Implantation data, Request r) {
        JSONObject w = data.warehouse(r.param("warehouseAuroraCode"));
        if (w == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        Member m = state.memberByNo(w.getString("operator") == null ? "" : w.getString("operator"));
        if (m == null) {
            return Envelopes.commonOk(new JSONObject());
        }
        JSONObject o = w.getJSONObject("operatorInfo");
        return Envelopes.commonOk(Envelopes.obj("auroraCode", m.no, "realName", o == null ? m.realName : o.getString("realName"),
                "memberMobile", o == null ? m.mobile : o.getString("memberMobile")));
    }

    /** warehouseAuroraCode, operatorAuroraCode, realName, memberMobile. */
    static Reply saveOperator(State state, Implantation data, Request r) {
        JSONObject w = data.warehouse(r.param("warehouseAuroraCode"));
        if (w == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        if (r.param("realName").trim().isEmpty()) {
            return bad("请输入会员姓名");
        }
        if (CommonFront.member(state, r, "operatorAuroraCode") == null) {
            return notFound("会员编号不存在");
        }
        if (!AccountRoutes.isMobile(r.param("memberMobile"))) {
            return bad("请输入会员正确的联系电话");
        }
        w.put("operator", r.param("operatorAuroraCode").trim());
        w.put("operatorInfo", Envelopes.obj("realName", r.param("realName").trim(), "memberMobile", r.param("memberMobile")));
        return done();
    }

    // ---- staff ----

    /** The centre's service staff or entry clerks (ServicePersonnelEntity), filtered by number. */
    static Reply staffList(Implantation data, Request r, List<JSONObject> list, String centreParam, String searchParam) {
        String centre = r.param(centreParam);
        if (data.warehouse(centre) == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : Implantation.inWarehouse(list, centre)) {
            if (s.getString("auroraCode").contains(r.param(searchParam).trim())) {
                found.add(s);
            }
        }
        JSONArray rows = new JSONArray();
        for (JSONObject s : page(found, r, 20)) {
            rows.add(Envelopes.obj("auroraCode", s.getString("auroraCode"), "realName", s.getString("realName"),
                    "memberMobile", s.getString("memberMobile"), "select", false));
        }
        return Envelopes.commonOk(Envelopes.obj("memberList", rows));
    }

    /** warehouseAuroraCode, auroraCode, realName, memberMobile: adds a person, changes one, or either. */
    static Reply saveStaff(State state, Implantation data, Request r, List<JSONObject> list, boolean mayAdd, boolean mayChange) {
        String centre = r.param("warehouseAuroraCode");
        if (data.warehouse(centre) == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        if (r.param("realName").trim().isEmpty()) {
            return bad("请输入姓名");
        }
        if (CommonFront.member(state, r, "auroraCode") == null) {
            return notFound("会员编号不存在");
        }
        if (!AccountRoutes.isMobile(r.param("memberMobile"))) {
            return bad("请输入正确的联系电话");
        }
        JSONObject s = Implantation.inWarehouse(list, centre, r.param("auroraCode").trim());
        if (s == null && !mayAdd) {
            return notFound("人员不存在");
        }
        if (s != null && !mayChange) {
            return bad("该会员已是本中心的服务人员");
        }
        if (s == null) {
            s = Envelopes.obj("warehouseAuroraCode", centre, "auroraCode", r.param("auroraCode").trim());
            list.add(s);
        }
        s.put("realName", r.param("realName").trim());
        s.put("memberMobile", r.param("memberMobile"));
        return done();
    }

    /** warehouseAuroraCode, delAuroraCode: removes a service staff member who serves no card. */
    static Reply deleteStaff(Implantation data, Request r) {
        String centre = r.param("warehouseAuroraCode");
        JSONObject s = Implantation.inWarehouse(data.services, centre, r.param("delAuroraCode"));
        if (s == null) {
            return notFound("人员不存在");
        }
        for (List<JSONObject> list : java.util.Arrays.asList(data.familyMembers, data.cardMembers, data.bulkMembers)) {
            for (JSONObject h : Implantation.inWarehouse(list, centre)) {
                if (s.getString("auroraCode").equals(h.getString("serviceCode"))) {
                    return bad("该服务人员名下还有会员，请先为会员更换服务人员");
                }
            }
        }
        data.services.remove(s);
        return done();
    }

    // ---- orders ----

    /** entryCode (an entry clerk entering for the centre) must be one of the centre's; null when fine. */
    private static Reply clerkError(Implantation data, Request r, String centre) {
        if (r.has("entryCode") && Implantation.inWarehouse(data.entryMembers, centre, r.param("entryCode")) == null) {
            return bad("您不是该中心的录入员");
        }
        return null;
    }

    /** A pending (not yet confirmed) order of this type, for changes; null when there is none. */
    private static JSONObject pendingOrder(Implantation data, String id, int type) {
        JSONObject o = data.order(id);
        return o != null && o.getIntValue("type") == type && o.getIntValue("confirmStatus") == 1 ? o : null;
    }

    private static JSONObject newOrder(State state, Implantation data, int type, String centre, String member) {
        JSONObject o = Envelopes.obj("id", state.newId(), "type", type, "warehouseAuroraCode", centre, "auroraCode", member,
                "confirmStatus", 1, "implantStatus", 0, "pickedUp", false, "createTime", state.now());
        data.orders.add(o);
        return o;
    }

    /**
     * productInfo (the note), productNum and, for a new one, auroraCode, entryTime (yyyy-MM-dd),
     * warehouseAuroraCode and, from an entry clerk, entryCode; a change names orderId.
     */
    static Reply saveFamilyOrder(State state, Implantation data, Request r, boolean change) {
        JSONObject o = null;
        JSONObject holder;
        if (change) {
            o = pendingOrder(data, r.param("orderId"), Implantation.FAMILY);
            if (o == null) {
                return bad("订单已确认或不存在，不可修改");
            }
            holder = Implantation.inWarehouse(data.familyMembers, o.getString("warehouseAuroraCode"), o.getString("auroraCode"));
        } else {
            holder = Implantation.inWarehouse(data.familyMembers, r.param("warehouseAuroraCode"), r.param("auroraCode"));
            if (holder == null) {
                return notFound("该会员不是本中心的家庭健康礼包会员");
            }
            Reply error = clerkError(data, r, r.param("warehouseAuroraCode"));
            if (error != null) {
                return error;
            }
            try {
                new SimpleDateFormat("yyyy-MM-dd").parse(r.param("entryTime"));
            } catch (ParseException e) {
                return bad("请选择完成时间");
            }
        }
        if (holder == null || holder.getIntValue("runStatus") != 1) {
            return bad("暂未开通服务");
        }
        int num = r.intParam("productNum", 0);
        if (num <= 0) {
            return bad("请输入产品件数");
        }
        if (num > holder.getIntValue("remainCount")) {
            return bad("录入产品件数不能大于剩余消费机会件数");
        }
        if (r.param("productInfo").trim().isEmpty()) {
            return bad("请输入产品备注");
        }
        if (o == null) {
            o = newOrder(state, data, Implantation.FAMILY, holder.getString("warehouseAuroraCode"), holder.getString("auroraCode"));
            o.put("entryTime", r.param("entryTime"));
            if (r.has("entryCode")) {
                o.put("entryCode", r.param("entryCode"));
            }
        }
        o.put("productInfo", r.param("productInfo").trim());
        o.put("productNum", num);
        return done();
    }

    /** The order lines (EntryOrderDetailEntity) of productInfo, or null when it is not a list of them. */
    private static JSONArray lines(String productInfo) {
        try {
            Object parsed = JSON.parse(productInfo);
            return parsed instanceof JSONArray && !((JSONArray) parsed).isEmpty() ? (JSONArray) parsed : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double number(String s) {
        try {
            return s == null || s.trim().isEmpty() ? Double.NaN : Double.parseDouble(s.trim().endsWith(".") ? s.trim() + "0" : s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String names(JSONArray lines) {
        StringBuilder names = new StringBuilder();
        for (Object l : lines) {
            String name = ((JSONObject) l).getString("productName");
            if (name != null && !name.isEmpty()) {
                names.append(names.length() > 0 ? "、" : "").append(name);
            }
        }
        return names.toString();
    }

    private static int pieces(JSONArray lines) {
        int n = 0;
        for (Object l : lines) {
            n += ((JSONObject) l).getIntValue("productNumber");
        }
        return n;
    }

    /**
     * auroraCode, productInfo (up to 30 lines), warehouseAuroraCode, orderPrice, isBargain and, from an
     * entry clerk, entryCode; a change also id. The price must be the lines' (60 + the four option
     * prices) x pieces, at the card's discount, and within the card's balance.
     */
    static Reply saveCardOrder(State state, Implantation data, Request r, boolean change) {
        String centre = r.param("warehouseAuroraCode");
        JSONObject card = Implantation.inWarehouse(data.cardMembers, centre, r.param("auroraCode"));
        JSONObject o = null;
        if (change) {
            o = pendingOrder(data, r.param("id"), Implantation.CARD);
            if (o == null) {
                return bad("订单已确认或不存在，不可修改");
            }
            card = Implantation.inWarehouse(data.cardMembers, o.getString("warehouseAuroraCode"), o.getString("auroraCode"));
        } else {
            Reply error = clerkError(data, r, centre);
            if (error != null) {
                return error;
            }
        }
        if (card == null) {
            return notFound("该会员不是本中心的会员卡会员");
        }
        JSONArray lines = lines(r.param("productInfo"));
        if (lines == null) {
            return bad("请录入订单");
        }
        if (lines.size() > 30) {
            return bad("此订单最多录入30个");
        }
        double sum = 0;
        for (int i = 0; i < lines.size(); i++) {
            JSONObject l = lines.getJSONObject(i);
            double[] prices = new double[4];
            String[] keys = {"productTexture", "productLength", "productWeight", "productFrequency"};
            for (int k = 0; k < 4; k++) {
                prices[k] = number(l.getString(keys[k] + "Price"));
                if (l.getString(keys[k]) == null || l.getString(keys[k]).isEmpty() || Double.isNaN(prices[k])) {
                    return bad("第" + (i + 1) + "个录入订单信息不完整");
                }
            }
            if (l.getString("productName") == null || l.getString("productName").trim().isEmpty() || l.getIntValue("productNumber") <= 0) {
                return bad("第" + (i + 1) + "个录入订单信息不完整");
            }
            sum += (60 + prices[0] + prices[1] + prices[2] + prices[3]) * l.getIntValue("productNumber");
        }
        JSONObject level = data.level(card.getString("levelLabel"));
        double expected = sum * (level == null ? 1.0 : level.getDoubleValue("discount"));
        double price = number(r.param("orderPrice"));
        if (Double.isNaN(price) || Math.abs(price - expected) > 0.01) {
            return bad("订单金额有误");
        }
        if (price > card.getDoubleValue("accountPrice") + 1e-9) {
            return bad("会员卡余额不足,请充值后重新录入！");
        }
        if (o == null) {
            o = newOrder(state, data, Implantation.CARD, card.getString("warehouseAuroraCode"), card.getString("auroraCode"));
            if (r.has("entryCode")) {
                o.put("entryCode", r.param("entryCode"));
            }
        }
        o.put("productInfo", lines.toJSONString());
        o.put("orderPrice", Money.round(price));
        o.put("isBargain", "Y".equals(r.param("isBargain")) ? "Y" : "N");
        return done();
    }

    /** auroraCode, warehouseAuroraCode, productInfo (lines with name, pieces and amount); a change also id. */
    static Reply saveBulkOrder(State state, Implantation data, Request r, boolean change) {
        JSONObject o = null;
        if (change) {
            o = pendingOrder(data, r.param("id"), Implantation.BULK);
            if (o == null) {
                return bad("订单已确认或不存在，不可修改");
            }
        } else if (Implantation.inWarehouse(data.bulkMembers, r.param("warehouseAuroraCode"), r.param("auroraCode")) == null) {
            return notFound("该会员不是本中心的大宗商品会员");
        }
        JSONArray lines = lines(r.param("productInfo"));
        if (lines == null) {
            return bad("请录入订单");
        }
        double total = 0;
        for (int i = 0; i < lines.size(); i++) {
            JSONObject l = lines.getJSONObject(i);
            double amount = number(l.getString("productPrice"));
            if (l.getString("productName") == null || l.getString("productName").trim().isEmpty()
                    || l.getIntValue("productNumber") <= 0 || Double.isNaN(amount) || amount < 0) {
                return bad("第" + (i + 1) + "个录入订单信息不完整");
            }
            total += amount;
        }
        if (o == null) {
            o = newOrder(state, data, Implantation.BULK, r.param("warehouseAuroraCode"), r.param("auroraCode"));
        }
        o.put("productInfo", lines.toJSONString());
        o.put("orderPrice", Money.round(total));
        return done();
    }

    /**
     * auroraCode (the administrator), dataListStr: the centre's own order of its shops' products, each
     * line with its four options; it goes straight to the operator.
     */
    static Reply saveImplantOrder(State state, Implantation data, Request r) {
        JSONObject w = data.warehouse(r.param("auroraCode"));
        if (w == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        JSONArray lines = lines(r.param("dataListStr"));
        if (lines == null) {
            return bad("请录入订单");
        }
        for (int i = 0; i < lines.size(); i++) {
            JSONObject l = lines.getJSONObject(i);
            if (state.product(l.getString("productId")) == null) {
                return bad("请录入第" + (i + 1) + "个录入订单-品名");
            }
            for (String key : new String[]{"productTexture", "productLength", "productWeight", "productFrequency"}) {
                if (l.getString(key) == null || l.getString(key).isEmpty()) {
                    return bad("第" + (i + 1) + "个录入订单信息不完整");
                }
            }
            if (l.getIntValue("productNumber") <= 0) {
                return bad("请输入第" + (i + 1) + "个录入订单-数量");
            }
        }
        JSONObject o = newOrder(state, data, Implantation.IMPLANT, w.getString("auroraCode"), w.getString("auroraCode"));
        o.put("confirmStatus", 2);
        o.put("productInfo", lines.toJSONString());
        o.put("orderPrice", 0);
        return done();
    }

    /** An order as the record lists show it (ConsumeDTOListBean). */
    private static JSONObject recordRow(State state, Implantation data, JSONObject o) {
        int type = o.getIntValue("type");
        JSONObject row = Envelopes.obj("orderId", o.getString("id"), "auroraCode", o.getString("auroraCode"),
                "createTime", o.containsKey("entryTime") ? o.getString("entryTime") : Implantation.time(o.getLongValue("createTime")),
                "productInfo", o.getString("productInfo"));
        if (type == Implantation.FAMILY) {
            row.put("productNum", o.getIntValue("productNum"));
            JSONObject h = Implantation.inWarehouse(data.familyMembers, o.getString("warehouseAuroraCode"), o.getString("auroraCode"));
            row.put("realName", h == null ? "" : h.getString("realName"));
        } else {
            JSONArray lines = lines(o.getString("productInfo"));
            row.put("productName", lines == null ? "" : names(lines));
            row.put("productNum", lines == null ? 0 : pieces(lines));
            row.put("orderPrice", new BigDecimal(Money.text(o.getDoubleValue("orderPrice"))));
            if (type == Implantation.CARD) {
                JSONObject card = Implantation.inWarehouse(data.cardMembers, o.getString("warehouseAuroraCode"), o.getString("auroraCode"));
                if (card != null) {
                    JSONObject level = data.level(card.getString("levelLabel"));
                    row.put("realName", card.getString("realName"));
                    row.put("levelName", level == null ? "" : level.getString("levelName"));
                    row.put("accountPrice", Money.round(card.getDoubleValue("accountPrice")));
                    row.put("discount", level == null ? 1.0 : level.getDoubleValue("discount"));
                }
            }
        }
        return row;
    }

    /**
     * auroraCode (the card holder), codeType (1 waiting for the member's confirmation, 2 confirmed, 3 or
     * none: all the member's own), pageNo, pageSize: the member's orders of one type (ConsumptionRecordEntity).
     */
    static Reply orderList(State state, Implantation data, Request r, int type) {
        if (CommonFront.member(state, r, "auroraCode") == null) {
            return CommonFront.noMember();
        }
        String codeType = r.param("codeType");
        boolean own = r.path().endsWith("queryCardConsumeList.do");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : Implantation.byMember(data.orders, r.param("auroraCode"))) {
            int status = o.getIntValue("confirmStatus");
            if (o.getIntValue("type") == type && (own ? status == 2 : "1".equals(codeType) ? status == 1 : "2".equals(codeType) ? status == 2 : true)) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
        JSONArray rows = new JSONArray();
        for (JSONObject o : page(found, r, 20)) {
            rows.add(recordRow(state, data, o));
        }
        return Envelopes.commonOk(Envelopes.obj("consumeDTOList", rows));
    }

    /** orderId: deletes an order that its member has not confirmed yet. */
    static Reply deleteOrder(Implantation data, Request r, int type) {
        JSONObject o = data.order(r.param("orderId"));
        if (o == null || o.getIntValue("type") != type) {
            return notFound("订单不存在");
        }
        if (o.getIntValue("confirmStatus") != 1) {
            return bad("订单已确认，不可删除");
        }
        data.orders.remove(o);
        return done();
    }

    /** memberAuroraCode (the administrator): the centre's own orders by month (implantOrderMonthDTOList). */
    static Reply implantOrderMonths(Implantation data, Request r) {
        if (data.warehouse(r.param("memberAuroraCode")) == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : Implantation.byMember(data.orders, r.param("memberAuroraCode"))) {
            if (o.getIntValue("type") == Implantation.IMPLANT) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
        Map<String, JSONObject> months = new LinkedHashMap<>();
        if (r.intParam("pageNo", 0) == 0) {
            for (JSONObject o : found) {
                String month = Implantation.time(o.getLongValue("createTime")).substring(0, 7);
                JSONObject m = months.get(month);
                if (m == null) {
                    m = Envelopes.obj("monthStr", month, "consumeNum", 0, "implantOrderDTOList", new JSONArray());
                    months.put(month, m);
                }
                JSONArray lines = lines(o.getString("productInfo"));
                int n = lines == null ? 0 : pieces(lines);
                m.put("consumeNum", m.getIntValue("consumeNum") + n);
                m.getJSONArray("implantOrderDTOList").add(Envelopes.obj("orderId", o.getString("id"), "auroraCode", o.getString("auroraCode"),
                        "createTime", Implantation.time(o.getLongValue("createTime")), "productName", lines == null ? "" : names(lines), "productNum", n));
            }
        }
        return Envelopes.commonOk(Envelopes.obj("implantOrderMonthDTOList", new JSONArray(new ArrayList<Object>(months.values()))));
    }

    /** orderId: a card order's or the centre's own order's lines and price (ImplantOrderDateilEntity). */
    static Reply orderDetail(Implantation data, Request r, int type) {
        JSONObject o = data.order(r.param("orderId"));
        if (o == null || o.getIntValue("type") != type) {
            return notFound("订单不存在");
        }
        return Envelopes.commonOk(Envelopes.obj("orderPrice", new BigDecimal(Money.text(o.getDoubleValue("orderPrice"))),
                "productInfo", o.getString("productInfo")));
    }

    // ---- the operator ----

    /** Whether the order is waiting for the operator (implanted false) or done (true). */
    private static boolean atOperator(JSONObject o, boolean implanted) {
        if (o.getIntValue("type") == Implantation.HALF) {
            return o.getIntValue("halfStatus") == (implanted ? 3 : 2);
        }
        return o.getIntValue("confirmStatus") == 2 && o.getIntValue("implantStatus") == (implanted ? 1 : 0);
    }

    private static List<String> operatedCentres(Implantation data, String operator) {
        List<String> centres = new ArrayList<>();
        for (JSONObject w : data.operated(operator)) {
            centres.add(w.getString("auroraCode"));
        }
        return centres;
    }

    /** operatorAuroraCode: the orders waiting for implant, by type (ImplantationOrderNumberEntity counts). */
    static Reply countToImplant(Implantation data, Request r) {
        List<String> centres = operatedCentres(data, r.param("operatorAuroraCode"));
        if (centres.isEmpty()) {
            return notFound("您还不是健康操作员");
        }
        int[] counts = new int[6];
        for (JSONObject o : data.orders) {
            if (centres.contains(o.getString("warehouseAuroraCode")) && atOperator(o, false)) {
                counts[o.getIntValue("type")]++;
            }
        }
        return Envelopes.commonOk(Envelopes.obj("orderListSize", counts[Implantation.FAMILY], "memberOrderListSize", counts[Implantation.CARD],
                "implantOrderListSize", counts[Implantation.IMPLANT], "bulkCardOrderSize", counts[Implantation.BULK],
                "halfFinishOrderSize", counts[Implantation.HALF]));
    }

    /** operatorAuroraCode, orderStatus (0 to implant, 1 implanted), orderType, pageNo, pageSize (queryOrderList). */
    static Reply operatorOrders(State state, Implantation data, Request r) {
        List<String> centres = operatedCentres(data, r.param("operatorAuroraCode"));
        if (centres.isEmpty()) {
            return notFound("您还不是健康操作员");
        }
        int type = r.intParam("orderType", 0);
        boolean implanted = "1".equals(r.param("orderStatus"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : data.orders) {
            if (centres.contains(o.getString("warehouseAuroraCode")) && o.getIntValue("type") == type && atOperator(o, implanted)) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
        JSONArray rows = new JSONArray();
        for (JSONObject o : page(found, r, 20)) {
            Member m = state.memberByNo(o.getString("auroraCode"));
            JSONArray lines = type == Implantation.FAMILY ? null : lines(o.getString("productInfo"));
            rows.add(Envelopes.obj("id", o.getString("id"), "memberAuroraCode", o.getString("auroraCode"),
                    "realName", m == null ? "" : m.realName, "createTimeStr", Implantation.time(o.getLongValue("createTime")),
                    "productInfo", o.getString("productInfo"),
                    "productNum", type == Implantation.FAMILY ? o.getIntValue("productNum") : lines == null ? 0 : pieces(lines),
                    "orderType", type, "orderPrice", new BigDecimal(Money.text(o.getDoubleValue("orderPrice")))));
        }
        return Envelopes.commonOk(Envelopes.obj("queryOrderList", rows));
    }

    /** orderId, orderType, operatorAuroraCode: the operator has implanted the order. */
    static Reply implant(Implantation data, Request r) {
        JSONObject o = data.order(r.param("orderId"));
        if (o == null || !String.valueOf(o.getIntValue("type")).equals(r.param("orderType"))
                || !operatedCentres(data, r.param("operatorAuroraCode")).contains(o.getString("warehouseAuroraCode"))) {
            return notFound("订单不存在");
        }
        if (!atOperator(o, false)) {
            return bad("订单状态已变更，请刷新");
        }
        if (o.getIntValue("type") == Implantation.HALF) {
            o.put("halfStatus", 3);
        } else {
            o.put("implantStatus", 1);
        }
        return done();
    }

    // ---- the card holder ----

    private static boolean toPickUp(JSONObject o) {
        return o.getIntValue("confirmStatus") == 2 && o.getIntValue("implantStatus") == 1 && !o.getBooleanValue("pickedUp");
    }

    /** auroraCode: the member's own cards and their centre (MembershipCardEntity). */
    static Reply myCards(State state, Implantation data, Request r) {
        String no = r.param("auroraCode");
        if (state.memberByNo(no) == null) {
            return CommonFront.noMember();
        }
        List<JSONObject> family = Implantation.byMember(data.familyMembers, no);
        List<JSONObject> cards = Implantation.byMember(data.cardMembers, no);
        List<JSONObject> bulk = Implantation.byMember(data.bulkMembers, no);
        if (family.isEmpty() && cards.isEmpty() && bulk.isEmpty()) {
            return notFound("您还没有健康会员卡");
        }
        JSONObject d = new JSONObject(true);
        String centre = null;
        if (!cards.isEmpty()) {
            JSONObject c = cards.get(0);
            JSONObject level = data.level(c.getString("levelLabel"));
            d.put("cardRealName", c.getString("realName"));
            d.put("cardAuroraCode", c.getString("auroraCode"));
            d.put("cardCreateTime", Implantation.time(c.getLongValue("createTime")));
            d.put("levelName", level == null ? "" : level.getString("levelName"));
            d.put("accountPrice", Money.round(c.getDoubleValue("accountPrice")));
            centre = c.getString("warehouseAuroraCode");
        }
        if (!family.isEmpty()) {
            JSONObject f = family.get(0);
            d.put("realName", f.getString("realName"));
            d.put("auroraCode", f.getString("auroraCode"));
            d.put("createTime", Implantation.time(f.getLongValue("createTime")));
            d.put("duoToTime", f.getString("flushTime"));
            d.put("flushTime", f.getString("flushTime"));
            d.put("remainNum", f.getIntValue("remainCount"));
            d.put("runStatus", f.getIntValue("runStatus"));
            centre = centre == null ? f.getString("warehouseAuroraCode") : centre;
        }
        if (!bulk.isEmpty()) {
            JSONObject b = bulk.get(0);
            d.put("bulkAuroraCode", b.getString("auroraCode"));
            d.put("bulkRealName", b.getString("realName"));
            d.put("bulkPhone", b.getString("memberMobile"));
            d.put("bulkCompanyName", b.getString("companyName"));
            d.put("bulkCreateTime", Implantation.time(b.getLongValue("createTime")));
            centre = centre == null ? b.getString("warehouseAuroraCode") : centre;
        }
        JSONObject w = data.warehouse(centre);
        if (w != null) {
            d.put("warehouseAuroraCode", w.getString("auroraCode"));
            d.put("warehouseRealName", w.getString("realName"));
            d.put("warehouseMobile", w.getString("memberMobile"));
            d.put("provinceName", data.regionName(state, w.getString("provinceId")));
            d.put("cityName", data.regionName(state, w.getString("cityId")));
            d.put("areaName", data.regionName(state, w.getString("areaId")));
            d.put("streetAddress", w.getString("streetAddress"));
        }
        boolean waiting = false;
        for (JSONObject o : Implantation.byMember(data.orders, no)) {
            int type = o.getIntValue("type");
            if ((type == Implantation.FAMILY || type == Implantation.CARD || type == Implantation.BULK)
                    && (o.getIntValue("confirmStatus") == 1 || toPickUp(o))) {
                waiting = true;
            }
        }
        d.put("promptMsg", waiting ? "您有待处理的订单，请及时确认付款或提货！" : "");
        return Envelopes.commonOk(d);
    }

    /**
     * auroraCode, typeCode (1 waiting for the member's confirmation, 2 implanted and waiting for
     * pick-up): the oldest such order of each kind (PickUpGoodsEntity).
     */
    static Reply ordersToHandle(Implantation data, Request r) {
        boolean pickUp = "2".equals(r.param("typeCode"));
        JSONObject d = new JSONObject(true);
        String[] keys = {null, "memberOrderDTO", "cardOrderDTO", null, "bulkCardOrderDTO"};
        List<JSONObject> mine = Implantation.byMember(data.orders, r.param("auroraCode"));
        mine.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")));
        for (JSONObject o : mine) {
            int type = o.getIntValue("type");
            if (type >= keys.length || keys[type] == null || d.containsKey(keys[type])) {
                continue;
            }
            if (pickUp ? toPickUp(o) : o.getIntValue("confirmStatus") == 1) {
                JSONObject row = Envelopes.obj("orderId", o.getString("id"), "createTime", Implantation.time(o.getLongValue("createTime")),
                        "productInfo", o.getString("productInfo"));
                if (type == Implantation.FAMILY) {
                    row.put("productNum", o.getIntValue("productNum"));
                } else if (type == Implantation.CARD) {
                    row.put("orderPrice", new BigDecimal(Money.text(o.getDoubleValue("orderPrice"))));
                }
                d.put(keys[type], row);
            }
        }
        return Envelopes.commonOk(d);
    }

    /**
     * auroraCode, memberId, orderId, orderType (2 card, 1 family pack, 4 bulk) and, for a card, payPwd
     * (MyUtils.RePay): the member confirms the order; a card pays it from its balance, a family pack
     * uses its pieces.
     */
    static Reply payOrder(State state, Implantation data, Request r) {
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null || !m.id.equals(r.param("memberId"))) {
            return CommonFront.noMember();
        }
        JSONObject o = data.order(r.param("orderId"));
        if (o == null || !m.no.equals(o.getString("auroraCode")) || !String.valueOf(o.getIntValue("type")).equals(r.param("orderType"))) {
            return notFound("订单不存在");
        }
        if (o.getIntValue("confirmStatus") != 1) {
            return bad("订单已确认");
        }
        int type = o.getIntValue("type");
        if (type == Implantation.CARD) {
            if (m.payPwd == null || m.payPwd.isEmpty()) {
                return bad("请先设置支付密码");
            }
            JSONObject given = Ciphertext.decode(r.param("payPwd"));
            if (given == null || !m.payPwd.equals(given.getString("password"))) {
                return bad("支付密码错误");
            }
            JSONObject card = Implantation.inWarehouse(data.cardMembers, o.getString("warehouseAuroraCode"), m.no);
            if (card == null) {
                return notFound("会员卡不存在");
            }
            if (o.getDoubleValue("orderPrice") > card.getDoubleValue("accountPrice") + 1e-9) {
                return bad("会员卡余额不足，请联系健康管理中心充值");
            }
            card.put("accountPrice", Money.round(card.getDoubleValue("accountPrice") - o.getDoubleValue("orderPrice")));
        } else if (type == Implantation.FAMILY) {
            JSONObject f = Implantation.inWarehouse(data.familyMembers, o.getString("warehouseAuroraCode"), m.no);
            if (f == null || f.getIntValue("remainCount") < o.getIntValue("productNum")) {
                return bad("剩余消费件数不足");
            }
            f.put("remainCount", f.getIntValue("remainCount") - o.getIntValue("productNum"));
        }
        o.put("confirmStatus", 2);
        o.put("confirmTime", state.now());
        return done();
    }

    /** auroraCode, orderId, orderType: the member has picked up an implanted order. */
    static Reply pickUp(Implantation data, Request r) {
        JSONObject o = data.order(r.param("orderId"));
        if (o == null || !r.param("auroraCode").equals(o.getString("auroraCode")) || !String.valueOf(o.getIntValue("type")).equals(r.param("orderType"))) {
            return notFound("订单不存在");
        }
        if (!toPickUp(o)) {
            return bad("订单暂不可提货");
        }
        o.put("pickedUp", true);
        return done();
    }

    // ---- service staff ----

    /** auroraCode (the service staff), searchAuroraCode, cardType (1 card, 2 family pack, 4 bulk), pageNo, pageSize. */
    static Reply servedCards(State state, Implantation data, Request r) {
        String staff = r.param("auroraCode");
        if (Implantation.byMember(data.services, staff).isEmpty()) {
            return notFound("您还不是健康服务人员");
        }
        int type = "1".equals(r.param("cardType")) ? Implantation.CARD : "2".equals(r.param("cardType")) ? Implantation.FAMILY
                : "4".equals(r.param("cardType")) ? Implantation.BULK : 0;
        if (type == 0) {
            return bad("类型错误");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject h : holdersOf(data, type)) {
            if (staff.equals(h.getString("serviceCode")) && h.getString("auroraCode").contains(r.param("searchAuroraCode").trim())
                    && Implantation.inWarehouse(data.services, h.getString("warehouseAuroraCode"), staff) != null) {
                found.add(h);
            }
        }
        JSONArray rows = new JSONArray();
        for (JSONObject h : page(found, r, 20)) {
            JSONObject level = data.level(h.getString("levelLabel"));
            double total = 0;
            for (JSONObject t : Implantation.inWarehouse(data.recharges, h.getString("warehouseAuroraCode"))) {
                if (h.getString("auroraCode").equals(t.getString("auroraCode"))) {
                    total += t.getDoubleValue("money");
                }
            }
            rows.add(Envelopes.obj("realName", h.getString("realName"), "levelName", level == null ? "" : level.getString("levelName"),
                    "memberMobile", h.getString("memberMobile"), "auroraCode", h.getString("auroraCode"),
                    "companyName", h.getString("companyName") == null ? "" : h.getString("companyName"),
                    "createTime", Implantation.time(h.getLongValue("createTime")), "runStatus", h.containsKey("runStatus") ? h.getIntValue("runStatus") : 1,
                    "totalMoney", Money.text(total), "money", Money.text(h.getDoubleValue("accountPrice"))));
        }
        return Envelopes.commonOk(Envelopes.obj("cardListDTOList", rows));
    }

    /** auroraCode (a card holder), pageNo, pageSize: the card's top-ups, newest first. */
    static Reply topUps(Implantation data, Request r) {
        if (Implantation.byMember(data.cardMembers, r.param("auroraCode")).isEmpty()) {
            return notFound("会员卡不存在");
        }
        List<JSONObject> found = Implantation.byMember(data.recharges, r.param("auroraCode"));
        found.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
        JSONArray rows = new JSONArray();
        for (JSONObject t : page(found, r, 20)) {
            rows.add(Envelopes.obj("auroraCode", t.getString("auroraCode"), "money", Money.text(t.getDoubleValue("money")),
                    "createTime", Implantation.time(t.getLongValue("createTime"))));
        }
        return Envelopes.commonOk(Envelopes.obj("cardListDTOList", rows));
    }

    // ---- statistics and exports ----

    /** warehouseAuroraCode: family packs, cards and all top-ups of the centre (FinancialVerificationEntity). */
    static Reply statistics(Implantation data, Request r) {
        String centre = r.param("warehouseAuroraCode");
        if (data.warehouse(centre) == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        double total = 0;
        for (JSONObject t : Implantation.inWarehouse(data.recharges, centre)) {
            total += t.getDoubleValue("money");
        }
        return Envelopes.commonOk(Envelopes.obj("memberNum", Implantation.inWarehouse(data.familyMembers, centre).size(),
                "memberCardNum", Implantation.inWarehouse(data.cardMembers, centre).size(), "rechargeTotal", new BigDecimal(Money.text(total))));
    }

    /** The period of beginTime and endTime ("yyyy-MM-dd HH:mm:ss"), or null when either is not a time. */
    private static long[] period(Request r) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setLenient(false);
        try {
            return new long[]{format.parse(r.param("beginTime")).getTime(), format.parse(r.param("endTime")).getTime()};
        } catch (ParseException e) {
            return null;
        }
    }

    /** warehouseAuroraCode, beginTime, endTime: whether the period can be exported. */
    static Reply checkPeriod(Implantation data, Request r) {
        Reply error = periodError(data, r);
        return error != null ? error : done();
    }

    private static Reply periodError(Implantation data, Request r) {
        if (data.warehouse(r.param("warehouseAuroraCode")) == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        long[] period = period(r);
        if (period == null) {
            return bad("请选择起始时间和截止时间");
        }
        if (period[0] > period[1]) {
            return bad("起始时间不能晚于截止时间");
        }
        return null;
    }

    private static Reply excel(List<List<Object>> rows) {
        return new Reply(200, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", Xlsx.sheet(rows));
    }

    /** The same parameters: the centre's top-ups and orders of the period, one row each. */
    static Reply financeExcel(Implantation data, Request r) {
        Reply error = periodError(data, r);
        if (error != null) {
            return error;
        }
        long[] period = period(r);
        String centre = r.param("warehouseAuroraCode");
        List<List<Object>> rows = new ArrayList<>();
        rows.add(java.util.Arrays.<Object>asList("时间", "类型", "会员编号", "内容", "金额（元）"));
        List<JSONObject> items = new ArrayList<>(Implantation.inWarehouse(data.recharges, centre));
        for (JSONObject o : Implantation.inWarehouse(data.orders, centre)) {
            if (o.getIntValue("confirmStatus") == 2) {
                items.add(o);
            }
        }
        items.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")));
        String[] kinds = {"会员卡充值", "家庭健康礼包消费", "会员卡订单", "自营订单", "大宗商品订单", "半成品订单"};
        for (JSONObject o : items) {
            long at = o.getLongValue("createTime");
            if (at < period[0] || at > period[1]) {
                continue;
            }
            boolean topUp = !o.containsKey("type");
            JSONArray lines = topUp ? null : lines(o.getString("productInfo"));
            rows.add(java.util.Arrays.<Object>asList(Implantation.time(at), kinds[topUp ? 0 : o.getIntValue("type")], o.getString("auroraCode"),
                    topUp ? "" : lines == null ? o.getString("productInfo") : names(lines),
                    Money.round(topUp ? o.getDoubleValue("money") : o.getDoubleValue("orderPrice"))));
        }
        return excel(rows);
    }

    /** The same parameters: per service staff, the cards served and their top-ups in the period. */
    static Reply staffExcel(Implantation data, Request r) {
        Reply error = periodError(data, r);
        if (error != null) {
            return error;
        }
        long[] period = period(r);
        String centre = r.param("warehouseAuroraCode");
        List<List<Object>> rows = new ArrayList<>();
        rows.add(java.util.Arrays.<Object>asList("服务人员", "会员编号", "服务会员数", "充值金额（元）"));
        for (JSONObject s : Implantation.inWarehouse(data.services, centre)) {
            int served = 0;
            double money = 0;
            for (List<JSONObject> list : java.util.Arrays.asList(data.familyMembers, data.cardMembers, data.bulkMembers)) {
                for (JSONObject h : Implantation.inWarehouse(list, centre)) {
                    if (s.getString("auroraCode").equals(h.getString("serviceCode"))) {
                        served++;
                        if (list == data.cardMembers) {
                            for (JSONObject t : Implantation.inWarehouse(data.recharges, centre)) {
                                long at = t.getLongValue("createTime");
                                if (h.getString("auroraCode").equals(t.getString("auroraCode")) && at >= period[0] && at <= period[1]) {
                                    money += t.getDoubleValue("money");
                                }
                            }
                        }
                    }
                }
            }
            rows.add(java.util.Arrays.<Object>asList(s.getString("realName"), s.getString("auroraCode"), served, Money.round(money)));
        }
        return excel(rows);
    }

    // ---- equipment payments collected ----

    /** auroraCode: the collecting member's details (AccountEntity), for members allowed to collect. */
    static Reply payAccount(State state, Implantation data, Request r) {
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        if (!data.replaceRecharge.contains(m.no)) {
            return bad("您暂无代收款权限");
        }
        return Envelopes.commonOk(Envelopes.obj("auroraCode", m.no, "realName", m.realName, "memberMobile", m.mobile, "serviceCode", ""));
    }

    /** auroraCode, pageNo, pageSize: the payments collected, newest first (payItemDTOList). */
    static Reply payItems(Implantation data, Request r) {
        if (!data.replaceRecharge.contains(r.param("auroraCode"))) {
            return bad("您暂无代收款权限");
        }
        List<JSONObject> found = Implantation.byMember(data.payItems, r.param("auroraCode"));
        found.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
        JSONArray rows = new JSONArray();
        for (JSONObject p : page(found, r, 10)) {
            rows.add(Envelopes.obj("orderMoney", new BigDecimal(Money.text(p.getDoubleValue("money"))), "paySource", p.getString("paySource"),
                    "createTime", Implantation.time(p.getLongValue("createTime"))));
        }
        return Envelopes.commonOk(Envelopes.obj("payItemDTOList", rows));
    }

    /**
     * money, memberId, entityJson (CollectionFundEntity): an order for the equipment payment, to be paid
     * on the payment screen (OrderBean); it stays unpaid until a payment says otherwise.
     */
    static Reply addPayment(State state, Implantation data, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        if (!data.replaceRecharge.contains(m.no)) {
            return Envelopes.fail("您暂无代收款权限");
        }
        double money = number(r.param("money"));
        if (!(money > 0)) {
            return Envelopes.fail("请输入正确的付款金额");
        }
        JSONObject entity;
        try {
            entity = JSON.parseObject(r.param("entityJson"));
        } catch (RuntimeException e) {
            entity = null;
        }
        if (entity == null || !m.no.equals(entity.getString("memberCode"))) {
            return Envelopes.fail("付款人信息有误");
        }
        if (data.regionName(state, entity.getString("provinceId")).isEmpty()) {
            return Envelopes.fail("请选择省市区");
        }
        String orderNo = "ZR" + new SimpleDateFormat("yyyyMMdd").format(new java.util.Date(state.now())) + state.newId();
        data.payItems.add(Envelopes.obj("orderNo", orderNo, "auroraCode", m.no, "memberId", m.id, "money", Money.round(money),
                "entity", entity, "paySource", "待支付", "createTime", state.now()));
        return Envelopes.ok(Envelopes.obj("orderNo", orderNo, "payMoney", Money.text(money), "orderStep", "1",
                "productNames", "植入舱设备代收款订单"));
    }

    // ---- dealers ----

    /** warehouseAuroraCode, auroraCode (search), pageNo, pageSize (DealerManagementEntity). */
    static Reply dealers(Implantation data, Request r) {
        JSONObject w = data.warehouse(r.param("warehouseAuroraCode"));
        if (w == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        List<JSONObject> found = holders(data.dealers, Collections.singletonList(w.getString("auroraCode")), r.param("auroraCode").trim());
        JSONArray rows = new JSONArray();
        for (JSONObject d : page(found, r, 20)) {
            rows.add(Envelopes.obj("createTimeStr", Implantation.time(d.getLongValue("createTime")), "warehouseAuroraCode", d.getString("warehouseAuroraCode"),
                    "auroraCode", d.getString("auroraCode"), "id", d.getString("id"), "warehouseId", w.getString("auroraCode"),
                    "realName", d.getString("realName"), "memberMobile", d.getString("memberMobile"),
                    "recommendRealName", d.getString("recommendRealName"), "recommendMobile", d.getString("recommendMobile"),
                    "recommendAuroraCode", d.getString("recommendAuroraCode")));
        }
        return Envelopes.commonOk(Envelopes.obj("ableInsertNum", w.getIntValue("dealerNum"), "dataList", rows));
    }

    /**
     * auroraCode, realName, memberMobile, warehouseAuroraCode, recommendAuroraCode, recommendMobile,
     * recommendRealName: a regional dealer, taking one of the centre's places.
     */
    static Reply addDealer(State state, Implantation data, Request r) {
        JSONObject w = data.warehouse(r.param("warehouseAuroraCode"));
        if (w == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        if (w.getIntValue("dealerNum") <= 0) {
            return bad("您当前可添加人数为0,请先订购健康优选经销商礼包...");
        }
        if (r.param("realName").trim().isEmpty() || r.param("recommendRealName").trim().isEmpty()) {
            return bad("请输入姓名");
        }
        if (CommonFront.member(state, r, "auroraCode") == null) {
            return notFound("经销商会员编号不存在");
        }
        if (CommonFront.member(state, r, "recommendAuroraCode") == null) {
            return notFound("建设人会员编号不存在");
        }
        if (r.param("auroraCode").trim().equals(r.param("recommendAuroraCode").trim())) {
            return bad("系统提示：经销商与推荐人不可为同一人，请重新输入！");
        }
        if (!AccountRoutes.isMobile(r.param("memberMobile")) || !AccountRoutes.isMobile(r.param("recommendMobile"))) {
            return bad("请输入正确的联系电话");
        }
        if (Implantation.first(data.dealers, "auroraCode", r.param("auroraCode").trim()) != null) {
            return bad("该会员已是区域经销商");
        }
        data.dealers.add(Envelopes.obj("id", state.newId(), "warehouseAuroraCode", w.getString("auroraCode"),
                "auroraCode", r.param("auroraCode").trim(), "realName", r.param("realName").trim(), "memberMobile", r.param("memberMobile"),
                "recommendAuroraCode", r.param("recommendAuroraCode").trim(), "recommendRealName", r.param("recommendRealName").trim(),
                "recommendMobile", r.param("recommendMobile"), "createTime", state.now()));
        w.put("dealerNum", w.getIntValue("dealerNum") - 1);
        return done();
    }

    // ---- semi-finished goods ----

    /** auroraCode: the centre's semi-finished account (SubsidyEntity). */
    static Reply halfAccount(Implantation data, Request r) {
        if (data.warehouse(r.param("auroraCode")) == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        BigDecimal balance = new BigDecimal(Money.text(data.halfAccounts.getDoubleValue(r.param("auroraCode"))));
        return Envelopes.commonOk(Envelopes.obj("accountBalance", balance, "balanceAccount", balance));
    }

    /** auroraCode, orderStatus (1 implantable, 3 implanted), pageNo, pageSize (SemiFinishedAccountEntity). */
    static Reply halfOrders(Implantation data, Request r) {
        if (data.warehouse(r.param("auroraCode")) == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : Implantation.inWarehouse(data.orders, r.param("auroraCode"))) {
            if (o.getIntValue("type") == Implantation.HALF && String.valueOf(o.getIntValue("halfStatus")).equals(r.param("orderStatus"))) {
                found.add(o);
            }
        }
        JSONArray rows = new JSONArray();
        for (JSONObject o : page(found, r, 20)) {
            rows.add(Envelopes.obj("orderNo", o.getString("orderNo"), "createTime", Implantation.time(o.getLongValue("createTime")),
                    "editType", o.getString("editType"), "sourceCode", o.getString("sourceCode"), "productInfo", o.getString("productInfo"),
                    "money", new BigDecimal(Money.text(o.getDoubleValue("money"))), "orderMoney", new BigDecimal(Money.text(o.getDoubleValue("orderMoney")))));
        }
        return Envelopes.commonOk(Envelopes.obj("finishedOrderDTOList", rows));
    }

    /**
     * auroraCode, editType (PLUS what came in, LESS what was spent), pageNo, pageSize: the centre's
     * semi-finished account log, newest first (SemiFinishedAccountEntity).
     */
    static Reply halfAccountLog(Implantation data, Request r) {
        if (data.warehouse(r.param("auroraCode")) == null) {
            return notFound("您还不是健康管理中心管理员");
        }
        String kind = r.param("editType");
        if (!kind.equals("PLUS") && !kind.equals("LESS")) {
            return bad("参数错误");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : Implantation.inWarehouse(data.halfAccountLog, r.param("auroraCode"))) {
            if (kind.equals("LESS") == "LESS".equals(o.getString("editType"))) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
        JSONArray rows = new JSONArray();
        for (JSONObject o : page(found, r, 20)) {
            BigDecimal money = new BigDecimal(Money.text(o.getDoubleValue("money")));
            rows.add(Envelopes.obj("orderNo", o.getString("orderNo"), "createTime", Implantation.time(o.getLongValue("createTime")),
                    "editType", o.getString("editType"), "money", money, "orderMoney", money));
        }
        return Envelopes.commonOk(Envelopes.obj("finishedOrderDTOList", rows));
    }

    /** orderNo: the centre applies to have an implantable semi-finished order implanted. */
    static Reply applyHalf(Implantation data, Request r) {
        JSONObject o = Implantation.first(data.orders, "orderNo", r.param("orderNo"));
        if (o == null || o.getIntValue("type") != Implantation.HALF) {
            return notFound("订单不存在");
        }
        if (o.getIntValue("halfStatus") != 1) {
            return bad("订单已申请植入");
        }
        o.put("halfStatus", 2);
        return done();
    }

    /** memberNo, memberId, title, current, size: the products of the member's shops (AutotrophyProductEntity). */
    static Reply ownProducts(State state, Request r) {
        Member m = state.memberByNo(r.param("memberNo"));
        if (m == null || !m.id.equals(r.param("memberId"))) {
            return Envelopes.fail("会员不存在");
        }
        int current = r.intParam("current", 1);
        int size = r.intParam("size", 20);
        if (current < 1 || size < 1) {
            return Envelopes.fail("分页参数错误");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : state.products) {
            if (m.shopIds.contains(p.getString("businessId")) && p.getString("title").contains(r.param("title").trim())) {
                int stock = 0;
                JSONArray properties = p.getJSONArray("properties");
                if (properties != null) {
                    for (Object o : properties) {
                        stock += ((JSONObject) o).getIntValue("stock");
                    }
                }
                found.add(Envelopes.obj("productId", p.getString("id"), "productName", p.getString("title"), "productNumber", stock));
            }
        }
        JSONArray products = Paging.slice(found, current, size);
        return Envelopes.ok(Envelopes.obj("products", products.isEmpty() ? null : products));
    }
}
