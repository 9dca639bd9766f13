// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The health-optimisation agent (center/health, center/signature, home/optimizationorder): the
 * agent dashboard and its confirmation, delivery details, prepayment and its log, the hand-signed
 * agreement, and the agent screens behind the dashboard. The agents' records are in
 * {@link HealthState}; commonFront calls check the sign first.
 */
public final class HealthRoutes {
    /** Approval statuses of an agent (HealthEntity.approvalStatus). */
    static final String SUCCESS = "SUCCESS";
    static final String ING = "ING";
    /** signStatus: "00" (or empty) not signed, "01" signed and under review, "02" approved, "03" not acceptable. */
    static final String SIGNED = "01";

    private HealthRoutes() {
    }

    public static void register(Router router, State state) {
        HealthState health = HealthState.of(state);
        router.add("/commonFront/quantum/queryQuantumInfo.do", r -> quantumInfo(state, health, r));
        router.add("/commonFront/quantum/submitQuantumLevel.do", r -> submitQuantumLevel(state, health, r));
        router.add("/commonFront/quantum/updateQuantumInfo.do", r -> updateQuantumInfo(state, health, r));
        router.add("/commonFront/message/getMessageNumber.do", r -> messageNumber(state, r));
        router.add("/front/balance/addSanWeiBalance", r -> addTopUp(state, health, r));
        router.add("/front/alipayBalance/appPay", r -> appPay(state, health, r, "alipay"));
        router.add("/front/wxpayBalance/appPay", r -> appPay(state, health, r, "wxpay"));
        router.add("/commonFront/quantum/queryAccountItemList.do", r -> accountItems(health, r));
        router.add("/commonFront/quantum/isAgreeQuantumSign.do", r -> signInfo(health, r));
        router.add("/commonFront/quantum/updateAgreeSign.do", r -> updateSign(state, health, r));
        router.add("/commonFront/account/queryFinanceInfo.do", r -> financeInfo(state, health, r));
    }

    // ---- shared checks ----

    /** The agent named by auroraCode after the sign check, or the error reply as the second value. */
    private static Object agentOrError(HealthState health, Request r, String param) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        String no = r.param(param).trim();
        if (no.isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "会员编号不能为空");
        }
        JSONObject agent = health.agent(no);
        if (agent == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "您还不是健康优选代理商");
        }
        return agent;
    }

    static BigDecimal money(JSONObject o, String key) {
        BigDecimal value = o.getBigDecimal(key);
        return value == null ? BigDecimal.ZERO : value;
    }

    static String date(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** Province, city and area names of the region ids, from the state's region tree ("" when unknown). */
    static String[] regionNames(State state, String provinceId, String cityId, String areaId) {
        String[] names = {"", "", ""};
        for (Object p : state.regions) {
            JSONObject province = (JSONObject) p;
            if (!province.getString("id").equals(provinceId)) {
                continue;
            }
            names[0] = province.getString("name");
            for (Object c : HealthState.array(province, "city")) {
                JSONObject city = (JSONObject) c;
                if (!city.getString("id").equals(cityId)) {
                    continue;
                }
                names[1] = city.getString("name");
                for (Object a : HealthState.array(city, "county")) {
                    JSONObject area = (JSONObject) a;
                    if (area.getString("id").equals(areaId)) {
                        names[2] = area.getString("name");
                    }
                }
            }
        }
        return names;
    }

    // ---- job 107: the agent dashboard ----

    /** auroraCode, sign: the agent's record (HealthEntity.DataBean); roleCode always sent (0 is team leader). */
    static Reply quantumInfo(State state, HealthState health, Request r) {
        Object found = agentOrError(health, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JSONObject agent = (JSONObject) found;
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"id", "realName", "memberMobile", "provinceName", "cityName", "areaName",
                "streetAddress", "groupId", "groupName", "approvalStatus", "isServerPort", "isAllowLz", "signStatus",
                "overdueDate"}) {
            data.put(key, agent.getString(key) == null ? "" : agent.getString(key));
        }
        data.put("roleCode", agent.getIntValue("roleCode"));
        data.put("accountMoney", money(agent, "accountMoney"));
        data.put("orderMoney", money(agent, "orderMoney"));
        data.put("overdueMoney", money(agent, "overdueMoney"));
        data.put("stopTime", agent.getLongValue("stopTime"));
        return Envelopes.commonOk(data);
    }

    /**
     * auroraCode, sign: confirms the prepaid amount; an agent under review (ING) whose ordered
     * amount reaches san_wei_cumulative_money becomes a full agent (SUCCESS). Irreversible.
     */
    static Reply submitQuantumLevel(State state, HealthState health, Request r) {
        Object found = agentOrError(health, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JSONObject agent = (JSONObject) found;
        if (SUCCESS.equals(agent.getString("approvalStatus"))) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "您已经是正式代理商");
        }
        BigDecimal needed = new BigDecimal(String.valueOf(state.settings.getOrDefault("san_wei_cumulative_money", "10000")));
        if (money(agent, "orderMoney").compareTo(needed) < 0) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "订货及预付货款金额未达到" + needed.toPlainString() + "元,暂不能确认");
        }
        agent.put("approvalStatus", SUCCESS);
        return Envelopes.commonOk(null);
    }

    // ---- job 108: delivery details ----

    /** phone, type, sign: sends an SMS code to the phone (type 14: the agent's details). */
    static Reply messageNumber(State state, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        String phone = r.param("phone").trim();
        if (!AccountRoutes.isMobile(phone)) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "手机号码格式不正确");
        }
        state.sendSmsCode(phone, "");
        return Envelopes.commonOk(null);
    }

    /**
     * auroraCode, id, realName, memberMobile, sign and either the delivery address (streetAddress,
     * with provinceId / cityId / areaId when a region was picked) or messageCode (a new name and
     * phone, proved by the code sent to that phone).
     */
    static Reply updateQuantumInfo(State state, HealthState health, Request r) {
        Object found = agentOrError(health, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JSONObject agent = (JSONObject) found;
        if (!agent.getString("id").equals(r.param("id"))) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "代理商信息不存在");
        }
        String name = r.param("realName").trim();
        String mobile = r.param("memberMobile").trim();
        if (name.isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "姓名不能为空");
        }
        if (!AccountRoutes.isMobile(mobile)) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "手机号码格式不正确");
        }
        if (r.has("messageCode")) {
            if (!state.useSmsCode(mobile, r.param("messageCode"))) {
                return Envelopes.commonFail(Envelopes.BAD_PARAM, "验证码错误");
            }
        } else {
            String street = r.param("streetAddress").trim();
            if (street.isEmpty()) {
                return Envelopes.commonFail(Envelopes.BAD_PARAM, "详细地址不能为空");
            }
            if (r.has("provinceId")) {
                String[] names = regionNames(state, r.param("provinceId"), r.param("cityId"), r.param("areaId"));
                if (names[2].isEmpty()) {
                    return Envelopes.commonFail(Envelopes.BAD_PARAM, "所选地区不存在");
                }
                agent.put("provinceId", r.param("provinceId"));
                agent.put("cityId", r.param("cityId"));
                agent.put("areaId", r.param("areaId"));
                agent.put("provinceName", names[0]);
                agent.put("cityName", names[1]);
                agent.put("areaName", names[2]);
            } else if (agent.getString("areaName") == null || agent.getString("areaName").isEmpty()) {
                return Envelopes.commonFail(Envelopes.BAD_PARAM, "请选择收货省市区");
            }
            agent.put("streetAddress", street);
        }
        agent.put("realName", name);
        agent.put("memberMobile", mobile);
        return Envelopes.commonOk(null);
    }

    // ---- job 113: prepayment ----

    /** memberNo, money: a prepayment order to pay (ProduceOrderBean: obj.orderNo); unpaid until the payment service says so. */
    static Reply addTopUp(State state, HealthState health, Request r) {
        String no = r.param("memberNo").trim();
        if (state.memberByNo(no) == null) {
            return Envelopes.fail("会员不存在");
        }
        if (health.agent(no) == null) {
            return Envelopes.fail("您还不是健康优选代理商");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.param("money").trim());
        } catch (NumberFormatException e) {
            return Envelopes.fail("预付货款金额格式不正确");
        }
        if (amount.signum() <= 0) {
            return Envelopes.fail("预付货款金额必须大于0");
        }
        String orderNo = "SW" + date(state.now(), "yyyyMMddHHmmss") + state.newId();
        health.topUps.add(Envelopes.obj("orderNo", orderNo, "memberNo", no, "money", amount, "paid", false,
                "createTime", state.now()));
        return Envelopes.ok(Envelopes.obj("orderNo", orderNo));
    }

    /**
     * orderNo, totMoney, productNames, memberId: the signed order text the payment SDK takes
     * (BaseBean / WXbean obj). The order stays unpaid: only the payment service's notice pays it,
     * and none comes here.
     */
    static Reply appPay(State state, HealthState health, Request r, String channel) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        JSONObject topUp = health.topUp(r.param("orderNo"));
        if (topUp == null || !m.no.equals(topUp.getString("memberNo"))) {
            return Envelopes.fail("订单不存在");
        }
        if (topUp.getBooleanValue("paid")) {
            return Envelopes.fail("订单已支付");
        }
        BigDecimal total;
        try {
            total = new BigDecimal(r.param("totMoney").trim());
        } catch (NumberFormatException e) {
            return Envelopes.fail("支付金额格式不正确");
        }
        if (total.compareTo(topUp.getBigDecimal("money")) != 0) {
            return Envelopes.fail("支付金额与订单金额不符");
        }
        String info = "channel=" + channel + "&out_trade_no=" + topUp.getString("orderNo") + "&total_amount="
                + total.toPlainString() + "&subject=" + r.param("productNames") + "&sign=" + Signs.md5(topUp.getString("orderNo"));
        return Envelopes.ok(info);
    }

    // ---- job 114: prepayment log ----

    /** auroraCode, pageNo (from 0), pageSize, sign: the agent's prepayment log, newest first. */
    static Reply accountItems(HealthState health, Request r) {
        Object found = agentOrError(health, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        int pageNo = r.intParam("pageNo", -1);
        int pageSize = r.intParam("pageSize", -1);
        if (pageNo < 0 || pageSize < 1) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "分页参数错误");
        }
        List<JSONObject> items = health.accountItems(r.param("auroraCode").trim());
        JSONArray page = new JSONArray();
        for (Object item : Paging.slice(items, pageNo + 1, pageSize)) {
            JSONObject line = HealthState.copy((JSONObject) item);
            line.remove("auroraCode");
            page.add(line);
        }
        return Envelopes.commonOk(Envelopes.obj("accountItemDTOList", page));
    }

    // ---- job 118: the hand-signed agreement ----

    /** auroraCode, sign: the agent's signature status and what was signed (IsSignatureEntity.DataBean). */
    static Reply signInfo(HealthState health, Request r) {
        Object found = agentOrError(health, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JSONObject agent = (JSONObject) found;
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"signStatus", "signName", "signIdCard", "signProvinceName", "signCityName",
                "signAreaName", "signAddress", "signImgUrl", "signDate"}) {
            data.put(key, agent.getString(key) == null ? "" : agent.getString(key));
        }
        return Envelopes.commonOk(data);
    }

    /**
     * auroraCode, signName, signIdCard, signProvinceId, signCityId, signAreaId, signAddress, sign
     * and the picture signImg (multipart): the agent signs the agreement. The name and ID number
     * must be those of the member's real-name verification.
     */
    static Reply updateSign(State state, HealthState health, Request r) {
        Object found = agentOrError(health, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JSONObject agent = (JSONObject) found;
        Member m = state.memberByNo(agent.getString("auroraCode"));
        List<Request.Upload> pictures = r.files("signImg");
        if (pictures.isEmpty() || pictures.get(0).bytes.length == 0) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "请上传签名图片");
        }
        if (m == null || !m.realName.equals(r.param("signName").trim())
                || !String.valueOf(agent.getString("idCardNo")).equalsIgnoreCase(r.param("signIdCard").trim())) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "签约人信息与实名认证信息不一致");
        }
        String[] names = regionNames(state, r.param("signProvinceId"), r.param("signCityId"), r.param("signAreaId"));
        if (names[2].isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "所选地区不存在");
        }
        if (r.param("signAddress").trim().isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "详细地址不能为空");
        }
        health.signatures.put(agent.getString("auroraCode"), pictures.get(0).bytes);
        agent.put("signStatus", SIGNED);
        agent.put("signName", r.param("signName").trim());
        agent.put("signIdCard", r.param("signIdCard").trim());
        agent.put("signProvinceName", names[0]);
        agent.put("signCityName", names[1]);
        agent.put("signAreaName", names[2]);
        agent.put("signAddress", r.param("signAddress").trim());
        agent.put("signImgUrl", "/upload/signature/" + agent.getString("auroraCode") + ".png");
        agent.put("signDate", date(state.now(), "yyyy-MM-dd"));
        return Envelopes.commonOk(null);
    }

    /** auroraCode, accountId, sign: the member's real-name details (AuthenticationInformationBean.DataBean). */
    static Reply financeInfo(State state, HealthState health, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null || !m.id.equals(r.param("accountId").trim())) {
            return CommonFront.noMember();
        }
        JSONObject agent = health.agent(m.no);
        String idCardNo = agent == null ? m.flag("idCardNo", "") : agent.getString("idCardNo");
        JSONObject account = Envelopes.obj("accountId", m.id, "auroraCode", m.no, "realname", m.realName,
                "idCardNo", idCardNo, "accountMobile", m.mobile, "approvalStatus", m.certStatus,
                "alipayAccount", m.aliCode);
        JSONArray banks = new JSONArray();
        if (!m.bankAccount.isEmpty()) {
            banks.add(Envelopes.obj("bankAcountNo", m.bankAccount, "bankName", m.bankName, "bankAddress", m.bankAddress,
                    "isFreeze", "N"));
        }
        return Envelopes.commonOk(Envelopes.obj("accountInfo", account, "bankList", banks));
    }
}
