// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Service-fee invoices of a supply port (center/invoice/*): each approved supply withdrawal
 * ("withdrawals", portKind SUPPLY) carries a service charge (serviceCharge, else 6% of the
 * amount) that may be invoiced once (invoiceStatus NO, then ING); the applications are kept in
 * "poundageInvoices" (invoiceStatus "01" waiting, "00" made).
 */
final class StoreInvoiceRoutes {
    private StoreInvoiceRoutes() {
    }

    static void register(Router router, State state, StoreData data) {
        router.add("/commonFront/withdraw/querySupplyWithdrawInvoiceList.do", r -> invoiceable(state, data, r));
        router.add("/commonFront/withdraw/querySupplyWithdrawMoney.do", r -> chargeOf(state, data, r));
        router.add("/commonFront/poundage/insertPoundageInvoiceInfo.do", r -> apply(state, data, r));
        router.add("/commonFront/poundage/queryPoundageInvoiceList.do", r -> applications(state, data, r));
        router.add("/commonFront/poundage/queryPoundageInvoiceInfo.do", r -> application(data, r));
        router.add("/commonFront/withdraw/querySupplyWithdrawByIds.do", r -> withdrawalsOf(state, data, r));
        router.add("/commonFront/withdraw/querySupplyWithdrawInfo.do", r -> withdrawal(state, data, r));
    }

    static double charge(JSONObject w) {
        return w.containsKey("serviceCharge") ? w.getDoubleValue("serviceCharge") : Money.round(w.getDoubleValue("withdrawMoney") * 0.06);
    }

    static List<JSONObject> invoiceable(StoreData data, Member m) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject w : data.all("withdrawals", "auroraCode", m.no)) {
            if ("SUPPLY".equals(w.getString("portKind")) && "SUCCESS".equals(w.getString("approvalStatus"))
                    && "NO".equals(w.getString("invoiceStatus"))) {
                list.add(w);
            }
        }
        return list;
    }

    /** auroraCode, pageNo (from 0), pageSize, sign: the withdrawals not invoiced yet. */
    static Reply invoiceable(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject w : invoiceable(data, m)) {
            rows.add(Envelopes.obj("id", w.getString("id"), "approvalTime", w.getLongValue("createTime"),
                    "withdrawMoney", w.getDoubleValue("withdrawMoney"), "serviceCharge", charge(w)));
        }
        return Envelopes.commonOk(Envelopes.obj("recordSum", rows.size(),
                "supplyPortWithdrawDTOList", Paging.slice(rows, r.intParam("pageNo", 0) + 1, r.intParam("pageSize", 20))));
    }

    /** The withdrawals named by ids ("1,2"), all the member's and not invoiced, or null. */
    static List<JSONObject> chosen(StoreData data, Member m, String ids) {
        List<JSONObject> open = invoiceable(data, m);
        List<JSONObject> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject w = data.find("withdrawals", "id", id.trim());
            if (w == null || !open.contains(w)) {
                return null;
            }
            list.add(w);
        }
        return list.isEmpty() ? null : list;
    }

    static Member owner(State state, StoreData data, String ids) {
        JSONObject w = data.find("withdrawals", "id", ids.split(",")[0].trim());
        return w == null ? null : state.memberByNo(w.getString("auroraCode"));
    }

    /** ids, sign: the service charge of the chosen withdrawals, with the port's name and type. */
    static Reply chargeOf(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = owner(state, data, r.param("ids"));
        List<JSONObject> list = m == null ? null : chosen(data, m, r.param("ids"));
        if (list == null) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "提现记录不存在或已开票");
        }
        double sum = 0;
        for (JSONObject w : list) {
            sum += charge(w);
        }
        JSONObject port = StoreRoutes.port(data, m.no);
        return Envelopes.commonOk(Envelopes.obj("serviceCharge", Money.round(sum), "auroraName", portName(data, m),
                "portType", port == null ? "01" : port.getString("portType"), "auroraCode", m.no));
    }

    /**
     * auroraCode, withdrawId (ids), invoiceType (00 electronic, 01 paper), invoiceMoney,
     * invoiceTitle, portType, dutyParagraph, invoiceContent, userEmail or the postal address, sign.
     */
    static Reply apply(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        List<JSONObject> list = chosen(data, m, r.param("withdrawId"));
        if (list == null) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "提现记录不存在或已开票");
        }
        if (r.param("dutyParagraph").trim().isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "请输入税号");
        }
        String type = r.param("invoiceType");
        if ("00".equals(type) ? r.param("userEmail").trim().isEmpty() : !"01".equals(type) || r.param("userAddress").trim().isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "收票信息不完整");
        }
        double sum = 0;
        for (JSONObject w : list) {
            sum += charge(w);
            w.put("invoiceStatus", "ING");
        }
        JSONObject invoice = new JSONObject(true);
        invoice.putAll(r.paramMap());
        invoice.remove("sign");
        invoice.put("id", state.newId());
        invoice.put("invoiceMoney", Money.round(sum));
        invoice.put("invoiceStatus", "01");
        invoice.put("createTime", state.now());
        data.list("poundageInvoices").add(invoice);
        return Envelopes.commonOk(null);
    }

    /** auroraCode, pageNo (from 0), pageSize, sign: the member's applications (data.invoiceList). */
    static Reply applications(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject i : data.all("poundageInvoices", "auroraCode", m.no)) {
            rows.add(StoreData.pick(i, "id", "invoiceMoney", "invoiceTitle", "invoiceStatus", "invoiceType", "createTime"));
        }
        JSONArray page = Paging.slice(rows, r.intParam("pageNo", 0) + 1, r.intParam("pageSize", 20));
        return Envelopes.commonOk(Envelopes.obj("invoiceList", page));
    }

    /** The name of the member's port: the company's for an enterprise port, else the member's. */
    static String portName(StoreData data, Member m) {
        JSONObject port = StoreRoutes.port(data, m.no);
        return port != null && "00".equals(port.getString("portType")) && port.getString("companyName") != null
                ? port.getString("companyName") : m.realName;
    }

    private static final String[] APPLICATION_FIELDS = {"withdrawId", "approvalCause", "invoiceStatus", "portType",
            "invoiceTitle", "dutyParagraph", "invoiceContent", "remark", "userEmail", "userName", "userMobile",
            "provinceName", "cityName", "areaName", "userAddress"};

    /**
     * invoiceId, sign: one application (ServiceApplyRecordDeatailBean.data), with the number of
     * service charges it covers; fields not sent with it are empty.
     */
    static Reply application(StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        JSONObject i = data.find("poundageInvoices", "id", r.param("invoiceId"));
        if (i == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "发票申请不存在");
        }
        JSONObject o = new JSONObject(true);
        for (String f : APPLICATION_FIELDS) {
            o.put(f, i.getString(f) == null ? "" : i.getString(f));
        }
        o.put("countPoundage", i.getString("withdrawId").split(",").length);
        o.put("approvalTime", i.containsKey("approvalTime") ? i.getLongValue("approvalTime") : i.getLongValue("createTime"));
        o.put("invoiceMoney", i.getDoubleValue("invoiceMoney"));
        return Envelopes.commonOk(o);
    }

    /** ids ("1,2"), sign: those withdrawals of one member (ServiceApplyListBean.data), invoiced or not. */
    static Reply withdrawalsOf(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        Member m = owner(state, data, r.param("ids"));
        List<JSONObject> rows = new ArrayList<>();
        for (String id : r.param("ids").split(",")) {
            JSONObject w = data.find("withdrawals", "id", id.trim());
            if (m == null || w == null || !m.no.equals(w.getString("auroraCode"))) {
                return Envelopes.commonFail(Envelopes.BAD_PARAM, "提现记录不存在");
            }
            rows.add(Envelopes.obj("id", w.getString("id"), "approvalTime", w.getLongValue("createTime"),
                    "withdrawMoney", w.getDoubleValue("withdrawMoney"), "serviceCharge", charge(w)));
        }
        return Envelopes.commonOk(Envelopes.obj("recordSum", rows.size(), "supplyPortWithdrawDTOList", rows));
    }

    /** id, sign: one withdrawal (WithdrawDetailBean.data); what reaches the account is less the service charge. */
    static Reply withdrawal(State state, StoreData data, Request r) {
        Reply error = CommonFront.signError(r);
        if (error != null) {
            return error;
        }
        JSONObject w = data.find("withdrawals", "id", r.param("id"));
        Member m = w == null ? null : state.memberByNo(w.getString("auroraCode"));
        if (m == null) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "提现记录不存在");
        }
        JSONObject o = StoreData.pick(w, "id", "approvalStatus", "executeStatus", "accountId", "auroraCode", "bankName", "bankNo");
        o.put("withdrawMoney", w.getDoubleValue("withdrawMoney"));
        o.put("serviceCharge", charge(w));
        o.put("accountingMoney", Money.round(w.getDoubleValue("withdrawMoney") - charge(w)));
        o.put("createTime", w.getLongValue("createTime"));
        o.put("auroraName", portName(data, m));
        return Envelopes.commonOk(o);
    }
}
