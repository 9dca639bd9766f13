// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * The screens of the Me tab beyond its first load ({@link CenterRoutes}): profile, real-name
 * certification (personal and company), balances with their logs and payouts, recharge and
 * spending records, the daily check-in, favourites, vouchers, invoice titles and records, sales
 * subsidies, feedback, member lookup, the operation-service group and its earnings, the
 * human-cluster port and the senior-member feedback (回馈) accounts. Records are kept in
 * {@link MeStore}; members' own fields (nickname, balance, bank and Alipay details, certification
 * status) in {@link Member}.
 */
public final class MeRoutes {
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private MeRoutes() {
    }

    public static void register(Router router, State state) {
        MeStore me = MeStore.of(state);
        // profile (UserActivity, ChangeUserInfoActivity, CashInfoActivity, the Me tab's avatar)
        router.add("/front/account/getAccountInfo/*", r -> accountInfo(state, me, r));
        router.add("/front/account/upload", r -> uploadHead(state, r));
        router.add("/front/account/edit", r -> editAccount(state, me, r));
        // personal and company certification
        router.add("/commonFront/account/queryFinanceInfo.do", r -> financeInfo(state, r));
        router.add("/commonFront/bank/querySysBankTypeList.do", r -> banks(me, r));
        router.add("/commonFront/message/getMessageNumber.do", r -> messageNumber(state, r));
        router.add("/commonFront/account/certification.do", r -> certify(state, me, r));
        router.add("/commonFront/account/updateAccountFinanceInfo.do", r -> updateAlipay(state, r));
        router.add("/commonFront/account/updateBankAddress.do", r -> updateBankAddress(state, r));
        router.add("/commonFront/company/queryFinanceInfo.do", r -> companyInfo(state, me, r));
        router.add("/commonFront/company/certification.do", r -> certifyCompany(state, me, r, false));
        router.add("/commonFront/company/updateCertificationInfo.do", r -> certifyCompany(state, me, r, true));
        // balances, income log, payouts
        router.add("/front/account/getAvailableMoney/*", r -> availableMoney(state, me, r));
        // getAotemaiBalance and getAoRuoLaBalance: OrderRoutes (member flags aotemaiBalance, walletBalance)
        router.add("/front/account/getAccountBalance", r -> balanceOf(state, me, r, "direct"));
        router.add("/front/account/getSuperNodeManagerIndexBalance", r -> balanceOf(state, me, r, "superNode"));
        router.add("/front/account/revenueLog/*", r -> revenueLog(state, me, r));
        router.add("/front/account/releaseRecord/*", r -> releaseRecords(state, me, r));
        router.add("/front/account/applyCash/*", r -> applyCash(state, me, r));
        // recharge and balance records
        router.add("/front/balance/add", r -> recharge(state, me, r));
        // The health area's prepayment orders ("SW...") are paid through the same paths.
        router.add("/front/alipayBalance/appPay", r -> orTopUp(HealthRoutes.topUpPay(state, r, "alipay"), () -> rechargePay(state, me, r, "2")));
        router.add("/front/wxpayBalance/appPay", r -> orTopUp(HealthRoutes.topUpPay(state, r, "wxpay"), () -> rechargePay(state, me, r, "1")));
        router.add("/front/balance/page/*", r -> balancePage(state, me, r));
        router.add("/front/balance/delete/*", r -> balanceDelete(state, me, r));
        // daily check-in
        router.add("/front/sign/getSign/*", r -> signDays(state, me, r));
        router.add("/front/sign/add", r -> signIn(state, me, r));
        router.add("/front/sign/getTotalSigninNumber/*", r -> signTotal(state, me, r));
        // favourites (kept in CartStore; /front/favorite/add is CartRoutes')
        router.add("/front/favorite/page/*", r -> favoritePage(state, me, r));
        router.add("/front/favorite/delete/*", r -> favoriteDelete(state, me, r));
        router.add("/front/favorite/deleteByProduct/*", r -> favoriteDeleteByProduct(state, r));
        // vouchers
        router.add("/commonFront/voucher/queryMemberShopPoint.do", r -> voucherTotal(state, me, r));
        router.add("/commonFront/voucher/queryMemberShopPointIncome.do", r -> voucherLog(state, me, r, "income"));
        router.add("/commonFront/voucher/queryMemberShopPointExpense.do", r -> voucherLog(state, me, r, "expense"));
        // invoice titles and applications
        router.add("/commonFront/invoice/queryInvoiceInfoList.do", r -> invoiceTitles(state, me, r));
        router.add("/commonFront/invoice/queryInvoiceInfo.do", r -> invoiceTitle(me, r));
        router.add("/commonFront/invoice/insertInvoiceInfo.do", r -> saveInvoiceTitle(state, me, r, false));
        router.add("/commonFront/invoice/updateInvoiceInfo.do", r -> saveInvoiceTitle(state, me, r, true));
        router.add("/commonFront/invoice/deleteInvoiceInfo.do", r -> deleteInvoiceTitle(me, r));
        router.add("/commonFront/invoice/queryInvoiceRecordList.do", r -> invoiceRecords(state, me, r));
        router.add("/commonFront/invoice/queryInvoiceRecordInfo.do", r -> invoiceRecord(me, r));
        // sales subsidies
        router.add("/front/subsidy/listAbleSubsidyProduct", r -> subsidyProducts(state, me, r));
        router.add("/front/subsidy/apply", r -> subsidyApply(state, me, r));
        router.add("/front/subsidy/getLogisticsMoney", r -> subsidyFreight(state, me, r));
        router.add("/front/order/addAllowanceSubsideOrder", r -> subsidyOrder(state, me, r));
        router.add("/front/subsidy/listSubsidyVo", r -> subsidyRecords(state, me, r));
        router.add("/front/subsidy/listSubsidyProduct", r -> subsidyGoods(state, me, r));
        // feedback, poster, member lookup
        router.add("/front/feedback/add", r -> suggestion(state, me, r));
        router.add("/front/indexImage/genRecommendPicture/*", r -> poster(state, r));
        router.add("/front/accountRelationship/page/*", r -> relations(state, me, r));
        // operation-service group
        router.add("/commonFront/group/memberList.do", r -> groupList(state, me, r));
        router.add("/front/group/gainBenefits", r -> groupBenefits(state, me, r));
        router.add("/front/group/moneyRecord", r -> groupMoneyRecord(me, r));
        router.add("/commonFront/group/queryGroupMemberIdentity.do", r -> groupIdentity(state, me, r));
        router.add("/front/account/incomeLog", r -> groupPayouts(me, r));
        router.add("/commonFront/earnings/queryGroupExcelRecord.do", r -> groupExcels(me, r));
        router.add("/commonFront/earnings/updateGroupExcelDownStatus.do", r -> groupExcelDownloaded(me, r));
        router.add("/upload/excel/*", r -> excelFile(me, r));
        // human-cluster port
        router.add("/commonFront/human_cluster_member/query_list.do", r -> clusterPort(state, me, r));
        router.add("/commonFront/atm_query/addUabByAuroraCode.do", r -> clusterReward(state, me, r));
        router.add("/commonFront/member/getMemberInfoByAuroraCode.do", r -> clusterUserId(state, me, r));
        router.add("/commonFront/member/getMemberInfo.do", r -> clusterMemberInfo(state, me, r));
        router.add("/commonFront/member/getRecommendMemberList.do", r -> recommendMembers(state, me, r));
        router.add("/commonFront/committee/getAreaCommissionerList.do", r -> commissioners(me, r));
        router.add("/commonFront/committee/getAreaCommitteeList.do", r -> committee(me, r));
        router.add("/commonFront/committee/getGroupMemberList.do", r -> committeeGroups(me, r));
        router.add("/commonFront/committee/getSuperNodeInfoList.do", r -> superNodes(me, r));
        router.add("/commonFront/community/getCommunityNodeList.do", r -> communityNodes(me, r));
        router.add("/commonFront/community/getCommunityNodeMemberList.do", r -> communityMembers(me, r));
        // senior-member feedback
        router.add("/commonFront/repay/queryRepayShareholderInfo.do", r -> repayInfo(state, me, r));
        router.add("/commonFront/repay/queryRepayAccountList.do", r -> repayAccounts(state, me, r));
        router.add("/commonFront/repay/addRepayAccount.do", r -> addRepayAccount(state, me, r));
        router.add("/commonFront/repay/transferRepayMoney.do", r -> repayTransfer(state, me, r));
        router.add("/commonFront/repay/queryProfitList.do", r -> repayProfits(state, me, r));
        router.add("/commonFront/repay/queryReceiveMonthList.do", r -> repayReceives(me, r));
    }

    // ---- shared checks and formats ----

    /**
     * The commonFront sign over every parameter but "sign" and "source": the member-service callers
     * (certification codes, the human-cluster pages) add source ("WDXT") after signing.
     */
    static Reply signError(Request r) {
        TreeMap<String, String> sorted = new TreeMap<>(r.paramMap());
        sorted.remove("sign");
        sorted.remove("source");
        StringBuilder values = new StringBuilder();
        for (String value : sorted.values()) {
            values.append(value);
        }
        return Signs.md5(values.toString()).equals(r.param("sign")) ? null
                : Envelopes.commonFail(Envelopes.BAD_SIGN, "签名验证失败");
    }

    /** The member named by the parameter (a member number), after the sign check; a Reply on failure. */
    static Object signedMember(State state, Request r, String param) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, param);
        return m == null ? CommonFront.noMember() : m;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** The list, newest first by the text field (times written yyyy-MM-dd HH:mm:ss sort as text). */
    static List<JSONObject> newestFirst(List<JSONObject> list, String field) {
        List<JSONObject> sorted = new ArrayList<>(list);
        sorted.sort((a, b) -> String.valueOf(b.get(field)).compareTo(String.valueOf(a.get(field))));
        return sorted;
    }

    /** One page of list; pageNo counts from 0. */
    static JSONArray page0(List<?> list, int pageNo, int pageSize) {
        return Paging.slice(list, pageNo + 1, pageSize);
    }

    static JSONObject copy(JSONObject o, String... fields) {
        JSONObject c = new JSONObject(true);
        for (String f : fields) {
            c.put(f, o.get(f));
        }
        return c;
    }

    // ---- profile ----

    /** /getAccountInfo/{memberId}: nickname, avatar and signature (CenterInfoBean). */
    static Reply accountInfo(State state, MeStore me, Request r) {
        Member m = state.member(r.pathValue(0));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        return Envelopes.ok(Envelopes.obj("accountNickName", m.nickName, "headImag", m.headImage,
                "selfSummary", me.account(m.id).getString("selfSummary")));
    }

    /** id, file: the new avatar (MemberInfoBean obj). */
    static Reply uploadHead(State state, Request r) {
        Member m = state.member(r.param("id"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        List<Request.Upload> files = r.files("file");
        if (files.isEmpty() || files.get(0).bytes.length == 0) {
            return Envelopes.fail("请选择头像图片");
        }
        m.headImage = PictureRoutes.keep(state, "/upload/head/" + m.id + "-" + state.newId() + ".jpg", files.get(0));
        return Envelopes.ok("头像上传成功", Envelopes.obj("headImage", m.headImage, "nickName", m.nickName,
                "amount", Money.text(m.amount), "score", String.valueOf(m.score)));
    }

    /**
     * id and the fields to change: nickName or selfSummary (ChangeUserInfoActivity), or the bank
     * and Alipay details (bankName, bankAccount, bankAccountRealname, bankAddress, aliCode; CashInfoActivity).
     */
    static Reply editAccount(State state, MeStore me, Request r) {
        Member m = state.member(r.param("id"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        if (r.has("nickName")) {
            String nick = r.param("nickName").trim();
            if (nick.isEmpty() || nick.length() > 20) {
                return Envelopes.fail("昵称长度应为1到20个字");
            }
            m.nickName = nick;
        }
        if (r.has("selfSummary")) {
            me.account(m.id).put("selfSummary", r.param("selfSummary"));
        }
        if (r.has("bankAccount")) {
            String[] required = {"bankName", "bankAccount", "bankAccountRealname", "bankAddress"};
            for (String name : required) {
                if (r.param(name).trim().isEmpty()) {
                    return Envelopes.fail("银行信息不完整");
                }
            }
            if (!r.param("bankAccount").trim().matches("\\d{12,19}")) {
                return Envelopes.fail("银行卡号格式不正确");
            }
            m.bankName = r.param("bankName").trim();
            m.bankAccount = r.param("bankAccount").trim();
            m.bankAccountRealname = r.param("bankAccountRealname").trim();
            m.bankAddress = r.param("bankAddress").trim();
            m.aliCode = r.param("aliCode").trim();
        }
        return Envelopes.ok("修改成功", null);
    }

    // ---- personal certification ----

    /** auroraCode, accountId, sign: the certified identity and payout bank (AuthenticationInformationBean). */
    static Reply financeInfo(State state, Request r) {
        Object found = signedMember(state, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        Member m = (Member) found;
        if (!m.id.equals(r.param("accountId").trim())) {
            return CommonFront.noMember();
        }
        // A health agent's identity card is kept with the agent (HealthState), others' in the flags.
        JSONObject agent = HealthState.of(state).agent(m.no);
        String idCardNo = agent != null && agent.getString("idCardNo") != null ? agent.getString("idCardNo") : m.flag("idCardNo", "");
        JSONObject account = Envelopes.obj("accountId", m.id, "auroraCode", m.no, "accountMobile", m.mobile,
                "approvalStatus", m.certStatus, "financeAccountId", "F" + m.id,
                "realname", m.realName, "idCardNo", idCardNo,
                "validityTime", m.flag("validityTime", ""), "alipayAccount", m.aliCode);
        // The payout card as far as it is stored (the forms read the first entry, also before certification).
        JSONArray banks = new JSONArray();
        banks.add(Envelopes.obj("id", "B" + m.id, "bankAcountNo", m.bankAccount, "bankAddress", m.bankAddress,
                "bankCode", m.flag("bankCode", ""), "bankName", m.bankName, "isFreeze", "N"));
        return Envelopes.commonOk(Envelopes.obj("accountInfo", account, "bankList", banks));
    }

    /** sign: the banks a payout card may belong to. */
    static Reply banks(MeStore me, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        return Envelopes.commonOk(Envelopes.obj("bankCodeList", Envelopes.array(me.banks)));
    }

    /** phone, type, sign (source): sends a code to the phone. */
    static Reply messageNumber(State state, Request r) {
        Reply error = signError(r);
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
     * auroraCode, accountId, accountMobile, messageCode, realname, idCardNo, validityTime,
     * bankAcountNo, bankAddress, bankCode, alipayAccount, sign; files cardImg1File and cardImg2File.
     */
    static Reply certify(State state, MeStore me, Request r) {
        Object found = signedMember(state, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        Member m = (Member) found;
        if (!m.id.equals(r.param("accountId").trim())) {
            return CommonFront.noMember();
        }
        if ("SUCCESS".equals(m.certStatus)) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "您已通过实名认证");
        }
        String name = r.param("realname").trim();
        String idCard = r.param("idCardNo").trim();
        String mobile = r.param("accountMobile").trim();
        if (name.isEmpty() || !ID_CARD.matcher(idCard).matches()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "姓名或身份证号不正确");
        }
        if (r.files("cardImg1File").isEmpty() || r.files("cardImg2File").isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "请上传身份证正反面照片");
        }
        JSONObject bank = MeStore.first(me.banks, "bankCode", r.param("bankCode"));
        if (bank == null || !r.param("bankAcountNo").trim().matches("\\d{12,19}")) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "银行卡信息不正确");
        }
        if (!state.useSmsCode(mobile, r.param("messageCode"))) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "验证码错误");
        }
        m.realName = name;
        m.certStatus = "SUCCESS";
        m.flags.put("idCardNo", idCard);
        m.flags.put("validityTime", r.param("validityTime").trim());
        m.flags.put("bankCode", bank.getString("bankCode"));
        m.bankName = bank.getString("bankName");
        m.bankAccount = r.param("bankAcountNo").trim();
        m.bankAccountRealname = name;
        m.bankAddress = r.param("bankAddress").trim();
        m.aliCode = r.param("alipayAccount").trim();
        m.aliyName = m.aliCode.isEmpty() ? "" : name;
        return Envelopes.commonOk(null);
    }

    /** financeAccountId, alipayAccount, sign: the Alipay account payouts go to. */
    static Reply updateAlipay(State state, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        String financeId = r.param("financeAccountId");
        Member m = financeId.startsWith("F") ? state.member(financeId.substring(1)) : null;
        if (m == null || !"SUCCESS".equals(m.certStatus)) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "实名信息不存在");
        }
        String alipay = r.param("alipayAccount").trim();
        if (alipay.isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "支付宝账号不能为空");
        }
        m.aliCode = alipay;
        m.aliyName = m.realName;
        return Envelopes.commonOk(null);
    }

    /** id (the payout bank's id), bankAddress, sign: the card's branch. */
    static Reply updateBankAddress(State state, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        String bankId = r.param("id");
        Member m = bankId.startsWith("B") ? state.member(bankId.substring(1)) : null;
        if (m == null || m.bankAccount.isEmpty()) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "银行卡信息不存在");
        }
        String address = r.param("bankAddress").trim();
        if (address.isEmpty()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "开户支行不能为空");
        }
        m.bankAddress = address;
        return Envelopes.commonOk(null);
    }

    // ---- company certification ----

    static final String[] COMPANY_FIELDS = {"companyName", "companyAddress", "companyLegalPerson", "socialCreditCode",
            "companyOpenAccountName", "companyBankCode", "companyBankNo", "contactRealname", "contactMobile",
            "contactIdCardNo", "licenseCreateTime", "licenseOverdueTime"};

    /** auroraCode, accountId, sign: the enterprise certification as submitted (CompanyCertificationBean). */
    static Reply companyInfo(State state, MeStore me, Request r) {
        Object found = signedMember(state, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        Member m = (Member) found;
        JSONObject company = me.companies.getJSONObject(m.id);
        if (company == null || !m.id.equals(r.param("accountId").trim())) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "暂无企业认证信息");
        }
        // The withdrawal form reads the account's bank (the form's companyBankCode) as companyBankName.
        JSONObject answer = (JSONObject) company.clone();
        answer.put("companyBankName", company.getString("companyBankCode"));
        return Envelopes.commonOk(answer);
    }

    /**
     * The enterprise certification form (COMPANY_FIELDS, messageCode, auroraCode, accountId, id,
     * sign; files businessLicenseFile, legalPersonBusinessLicenseFile, accountOpenPermitFile): kept
     * for review (status ING). An update (after a rejection) names the earlier submission by id and
     * may leave out the pictures it already has.
     */
    static Reply certifyCompany(State state, MeStore me, Request r, boolean update) {
        Object found = signedMember(state, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        Member m = (Member) found;
        if (!m.id.equals(r.param("accountId").trim())) {
            return CommonFront.noMember();
        }
        JSONObject old = me.companies.getJSONObject(m.id);
        if (update ? old == null || !old.getString("id").equals(r.param("id")) : old != null && !"FAIL".equals(m.companyCertStatus)) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, update ? "认证信息不存在" : "企业实名认证已提交");
        }
        for (String field : COMPANY_FIELDS) {
            if (r.param(field).trim().isEmpty()) {
                return Envelopes.commonFail(Envelopes.BAD_PARAM, "企业认证信息不完整");
            }
        }
        if (!ID_CARD.matcher(r.param("contactIdCardNo").trim()).matches()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "联系人身份证号不正确");
        }
        String[][] pictures = {{"businessLicenseFile", "businessLicensePath"},
                {"legalPersonBusinessLicenseFile", "legalPersonBusinessLicensePath"},
                {"accountOpenPermitFile", "accountOpenPermitPath"}};
        for (String[] picture : pictures) {
            if (r.files(picture[0]).isEmpty() && (old == null || old.getString(picture[1]) == null)) {
                return Envelopes.commonFail(Envelopes.BAD_PARAM, "请上传营业执照、法人证件及开户许可证照片");
            }
        }
        if (!state.useSmsCode(r.param("contactMobile").trim(), r.param("messageCode"))) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "验证码错误");
        }
        JSONObject company = new JSONObject(true);
        company.put("id", old != null ? old.getString("id") : state.newId());
        for (String field : COMPANY_FIELDS) {
            company.put(field, r.param(field).trim());
        }
        for (String[] picture : pictures) {
            company.put(picture[1], r.files(picture[0]).isEmpty() ? old.getString(picture[1])
                    : PictureRoutes.keep(state, "http://image.portal.example/upload/company/" + m.id + "-" + picture[0] + ".jpg", r.files(picture[0]).get(0)));
        }
        company.put("approvalContent", "");
        me.companies.put(m.id, company);
        m.companyCertStatus = "ING";
        return Envelopes.commonOk(null);
    }

    // ---- balances, income log and payouts ----

    static double number(JSONObject o, String field) {
        return o.getDoubleValue(field);
    }

    /** /getAvailableMoney/{memberId}: AccountBean (amount: income that may be paid out, totalMoney, totalMagMoney). */
    static Reply availableMoney(State state, MeStore me, Request r) {
        Member m = state.member(r.pathValue(0));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        JSONObject a = me.account(m.id);
        return Envelopes.ok(Envelopes.obj("amount", Money.round(number(a, "available")),
                "totalMoney", Money.round(number(a, "totalMoney")), "totalMagMoney", Money.round(number(a, "magMoney"))));
    }

    /** memberId: one of the member's other balances, as text. */
    static Reply balanceOf(State state, MeStore me, Request r, String field) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在", "0");
        }
        return Envelopes.ok(Money.text(number(me.account(m.id), field)));
    }

    /** The field a payout of this type (1 income, 2 management fee) is taken from. */
    static String payoutField(String type) {
        return "2".equals(type) ? "magMoney" : "available";
    }

    /** /revenueLog/{page}/{size}/{memberId}/{type}: the income log (RevenueLog), newest first. */
    static Reply revenueLog(State state, MeStore me, Request r) {
        Member m = state.member(r.pathValue(2));
        if (m == null) {
            return Envelopes.fail("会员不存在", new JSONArray());
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : newestFirst(MeStore.where(me.revenueLogs, "memberId", m.id), "createTime")) {
            if (r.pathValue(3).equals(o.getString("type"))) {
                rows.add(copy(o, "remark", "amount", "orderNo", "createTime"));
            }
        }
        return Envelopes.ok(Paging.slice(rows, AccountRoutes.parse(r.pathValue(0), 1), AccountRoutes.parse(r.pathValue(1), 20)));
    }

    /** /releaseRecord/{page}/{size}/{memberId}/{type}: the payouts applied for (ReleaseRecord), newest first. */
    static Reply releaseRecords(State state, MeStore me, Request r) {
        Member m = state.member(r.pathValue(2));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : newestFirst(MeStore.where(me.releaseRecords, "memberId", m.id), "createTime")) {
            if (r.pathValue(3).equals(o.getString("type"))) {
                rows.add(copy(o, "remark", "amount", "status", "createTime"));
            }
        }
        return Envelopes.ok(Paging.slice(rows, AccountRoutes.parse(r.pathValue(0), 1), AccountRoutes.parse(r.pathValue(1), 20)));
    }

    /** /applyCash/{memberId}/{money}/{type}: a payout of whole hundreds, taken from the balance of its type. */
    static Reply applyCash(State state, MeStore me, Request r) {
        Member m = state.member(r.pathValue(0));
        String type = r.pathValue(2);
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return Envelopes.fail("发放类型错误");
        }
        double money = amount(r.pathValue(1));
        if (Double.isNaN(money) || money < 100 || money % 100 != 0) {
            return Envelopes.fail("发放金额须为100元的整数倍");
        }
        JSONObject a = me.account(m.id);
        String field = payoutField(type);
        if (number(a, field) < money) {
            return Envelopes.fail("可发放余额不足");
        }
        a.put(field, Money.round(number(a, field) - money));
        me.releaseRecords.add(Envelopes.obj("id", state.newId(), "memberId", m.id, "type", type,
                "remark", "申请发放", "amount", Money.text(money), "status", "0", "createTime", time(state.now())));
        return Envelopes.ok("申请已提交，请等待审核", null);
    }

    // ---- recharge and balance records ----

    /** The health area's answer for its own prepayment order, else this area's (a recharge order). */
    static Reply orTopUp(Reply topUp, java.util.function.Supplier<Reply> recharge) {
        return topUp != null ? topUp : recharge.get();
    }

    /** money, memberId: a recharge order, not paid until the payment comes back (RechargeBean). */
    static Reply recharge(State state, MeStore me, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        double money = amount(r.param("money"));
        if (Double.isNaN(money) || money <= 0 || money > 50000) {
            return Envelopes.fail("充值金额应在0.01到50000元之间");
        }
        JSONObject order = Envelopes.obj("id", state.newId(), "memberId", m.id, "type", "1",
                "orderNo", "CZ" + state.now() + state.newId(), "payMethod", "0", "payMoney", Money.text(money),
                "createTime", time(state.now()));
        me.balances.add(order);
        return Envelopes.ok(Envelopes.obj("orderNo", order.getString("orderNo"), "payMoney", order.getString("payMoney")));
    }

    /**
     * orderNo, totMoney, productNames, memberId: the payment order string for the recharge (what
     * the payment SDK is handed). The record stays unpaid: only the payment channel's notice would
     * mark it paid, and none comes here.
     */
    static Reply rechargePay(State state, MeStore me, Request r, String channel) {
        Reply prepayment = HealthRoutes.topUpPay(state, r, channel);
        if (prepayment != null) {
            return prepayment; // a health agent's prepayment order (/front/balance/addSanWeiBalance)
        }
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        JSONObject order = MeStore.first(me.balances, "orderNo", r.param("orderNo"));
        if (order == null || !m.id.equals(order.getString("memberId")) || !"1".equals(order.getString("type"))) {
            order = otherOrder(state, m, r.param("orderNo"));
        }
        if (order == null) {
            return Envelopes.fail("充值订单不存在");
        }
        if (!"0".equals(order.getString("payMethod"))) {
            return Envelopes.fail("订单已支付");
        }
        if (amount(r.param("totMoney")) != amount(order.getString("payMoney"))) {
            return Envelopes.fail("支付金额与订单金额不符");
        }
        order.put("channel", channel);
        if ("1".equals(channel)) {
            // The WeChat SDK takes the prepayid from WeChat's unified-order call and checks a sign
            // made as an MD5 over the sorted key=value pairs plus the merchant key, uppercased.
            // This stub makes up the prepayid from the order number and signs with an MD5 of the
            // JSON text, so the reply only has the shape of a real payment.
            JSONObject wx = Envelopes.obj("appid", "wx-stand-in", "partnerid", "stand-in",
                    "prepayid", "wx" + order.getString("orderNo"), "package", "Sign=WXPay",
                    "noncestr", state.newId(), "timestamp", String.valueOf(state.now() / 1000));
            wx.put("sign", Signs.md5(wx.toJSONString()));
            return Envelopes.ok(wx.toJSONString());
        }
        // A real Alipay app-payment string carries app_id, method, biz_content and sign_type and
        // is signed, usually with RSA2, over its sorted parameters. This stub gives only the order
        // number, amount and subject, with an MD5 of the order number as the sign.
        return Envelopes.ok("out_trade_no=" + order.getString("orderNo") + "&total_amount=" + order.getString("payMoney")
                + "&subject=" + r.param("productNames") + "&sign=" + Signs.md5(order.getString("orderNo")));
    }

    /**
     * The member's other orders paid here, as orderNo, payMethod ("0" while unpaid) and payMoney:
     * an equipment payment (ImplantRoutes.addPayment, "ZR...") or a replacement-contract order
     * (StoreMoneyRoutes.replacementOrder, "ZH..."); else null.
     */
    static JSONObject otherOrder(State state, Member m, String orderNo) {
        JSONObject item = MeStore.first(Implantation.of(state).payItems, "orderNo", orderNo);
        if (item != null && m.id.equals(item.getString("memberId"))) {
            return Envelopes.obj("orderNo", orderNo, "payMethod", "待支付".equals(item.getString("paySource")) ? "0" : "1",
                    "payMoney", Money.text(item.getDoubleValue("money")));
        }
        Order order = orderNo.startsWith("ZH") ? OrderRoutes.order(state, orderNo) : null;
        if (order != null && m.id.equals(order.memberId)) {
            return Envelopes.obj("orderNo", orderNo, "payMethod", order.status == Order.TO_PAY ? "0" : "1",
                    "payMoney", Money.text(order.totalMoney));
        }
        return null;
    }

    /**
     * /balance/page/{page}/{size}/{memberId}/{type}, startDate, endDate (yyyy-MM-dd, both or
     * neither): the member's records of that type (ConsumeBean), newest first.
     */
    static Reply balancePage(State state, MeStore me, Request r) {
        Member m = state.member(r.pathValue(2));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        String start = r.param("startDate").trim();
        String end = r.param("endDate").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : newestFirst(MeStore.where(me.balances, "memberId", m.id), "createTime")) {
            String date = o.getString("createTime").substring(0, 10);
            if (r.pathValue(3).equals(o.getString("type"))
                    && (start.isEmpty() || end.isEmpty() || (date.compareTo(start) >= 0 && date.compareTo(end) <= 0))) {
                rows.add(copy(o, "id", "orderNo", "payMethod", "payMoney", "createTime"));
            }
        }
        return Envelopes.ok(Paging.slice(rows, AccountRoutes.parse(r.pathValue(0), 1), AccountRoutes.parse(r.pathValue(1), 20)));
    }

    /** /balance/delete/{id}/{memberId}: removes one of the member's recharge records. */
    static Reply balanceDelete(State state, MeStore me, Request r) {
        JSONObject record = MeStore.first(me.balances, "id", r.pathValue(0));
        if (record == null || !record.getString("memberId").equals(r.pathValue(1)) || !"1".equals(record.getString("type"))) {
            return Envelopes.fail("记录不存在");
        }
        me.balances.remove(record);
        return Envelopes.ok("删除成功", null);
    }

    // ---- daily check-in ----

    /** Points a check-in earns. */
    static final int SIGN_SCORE = 5;

    /** /getSign/{memberId}/{yyyy-MM}: the days of that month the member checked in, as numbers ("5"). */
    static Reply signDays(State state, MeStore me, Request r) {
        if (state.member(r.pathValue(0)) == null) {
            return Envelopes.fail("会员不存在");
        }
        String month = r.pathValue(1);
        List<String> days = new ArrayList<>();
        for (String date : me.signDates(r.pathValue(0))) {
            if (date.startsWith(month + "-")) {
                days.add(String.valueOf(Integer.parseInt(date.substring(8))));
            }
        }
        return Envelopes.ok(days);
    }

    /** device, memberId: checks in for today, once a day, for SIGN_SCORE points. */
    static Reply signIn(State state, MeStore me, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        String today = day(state.now());
        if (me.signDates(m.id).contains(today)) {
            return Envelopes.fail("今天已经签到过了");
        }
        me.signs.add(Envelopes.obj("memberId", m.id, "date", today));
        m.score += SIGN_SCORE;
        return Envelopes.ok("签到成功，积分+" + SIGN_SCORE, null);
    }

    /** /getTotalSigninNumber/{memberId}: check-ins so far, points and avatar (SignNumberBean). */
    static Reply signTotal(State state, MeStore me, Request r) {
        Member m = state.member(r.pathValue(0));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        return Envelopes.ok(Envelopes.obj("signinNumber", String.valueOf(me.signDates(m.id).size()),
                "accountScore", String.valueOf(m.score), "accountHeadImage", m.headImage));
    }

    // ---- favourites ----

    /**
     * The member's favourites (CartStore's records: memberId, productId, createTime in ms or as
     * text), newest first, each given an id on first listing.
     */
    static List<JSONObject> favorites(State state, String memberId) {
        List<JSONObject> mine = MeStore.where(CartStore.of(state).favorites, "memberId", memberId);
        for (JSONObject f : mine) {
            if (f.getString("id") == null) {
                f.put("id", state.newId());
            }
        }
        List<JSONObject> sorted = new ArrayList<>(mine);
        sorted.sort((a, b) -> favoriteTime(b).compareTo(favoriteTime(a)));
        return sorted;
    }

    static String favoriteTime(JSONObject f) {
        Object t = f.get("createTime");
        return t instanceof Number ? time(((Number) t).longValue()) : String.valueOf(t);
    }

    /** /favorite/page/{current}/{size}/{memberId}: favourite products with their price (CollectBean). */
    static Reply favoritePage(State state, MeStore me, Request r) {
        Member m = state.member(r.pathValue(2));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : favorites(state, m.id)) {
            JSONObject product = state.product(f.getString("productId"));
            if (product == null) {
                continue;
            }
            // Product favourites carry no business name: CollectAdapter shows that name over the product's.
            rows.add(Envelopes.obj("id", f.getString("id"), "productId", product.getString("id"),
                    "productName", product.getString("title"), "thumbnail", product.getString("thumbnail"),
                    "spikePrice", product.getDoubleValue("spikePrice"), "activeId", 0,
                    "businessId", product.getString("businessId"),
                    "productNum", String.valueOf(product.getIntValue("sales")), "returnUab", 0, "select", false));
        }
        return Envelopes.ok(Paging.slice(rows, AccountRoutes.parse(r.pathValue(0), 1), AccountRoutes.parse(r.pathValue(1), 10)));
    }

    /** /favorite/delete/{ids, comma separated}/{memberId}: removes those favourites of the member. */
    static Reply favoriteDelete(State state, MeStore me, Request r) {
        if (state.member(r.pathValue(1)) == null) {
            return Envelopes.fail("会员不存在");
        }
        int removed = 0;
        for (String id : r.pathValue(0).split(",")) {
            for (JSONObject f : favorites(state, r.pathValue(1))) {
                if (f.getString("id").equals(id.trim())) {
                    CartStore.of(state).favorites.remove(f);
                    removed++;
                }
            }
        }
        return removed > 0 ? Envelopes.ok("取消收藏成功", null) : Envelopes.fail("收藏不存在");
    }

    /** /favorite/deleteByProduct/{memberId}/{productId}: the product page's 取消收藏. */
    static Reply favoriteDeleteByProduct(State state, Request r) {
        if (state.member(r.pathValue(0)) == null) {
            return Envelopes.fail("会员不存在");
        }
        for (JSONObject f : favorites(state, r.pathValue(0))) {
            if (r.pathValue(1).equals(f.getString("productId"))) {
                CartStore.of(state).favorites.remove(f);
                return Envelopes.ok("取消收藏成功", null);
            }
        }
        return Envelopes.fail("该商品未收藏");
    }

    // ---- vouchers ----

    static JSONObject voucherAccount(MeStore me, String memberNo) {
        JSONObject v = me.vouchers.getJSONObject(memberNo);
        return v == null ? Envelopes.obj("availablePoint", 0, "income", new JSONArray(), "expense", new JSONArray()) : v;
    }

    /** auroraCode, sign: the voucher balance (VoucherAmountEntity). */
    static Reply voucherTotal(State state, MeStore me, Request r) {
        Object found = signedMember(state, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        return Envelopes.commonOk(Envelopes.obj("availablePoint",
                voucherAccount(me, ((Member) found).no).getBigDecimal("availablePoint")));
    }

    /** auroraCode, pageNo (from 0), pageSize, sign: the voucher income or expense log, newest first. */
    static Reply voucherLog(State state, MeStore me, Request r, String kind) {
        Object found = signedMember(state, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JSONArray all = voucherAccount(me, ((Member) found).no).getJSONArray(kind);
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : all == null ? new JSONArray() : all) {
            rows.add((JSONObject) o);
        }
        return Envelopes.commonOk(page0(newestFirst(rows, "createTime"), r.intParam("pageNo", 0), r.intParam("pageSize", 10)));
    }

    // ---- invoice titles and applications ----

    static final String[] COMPANY_INVOICE_FIELDS = {"invoiceCode", "companyAddress", "companyPhone",
            "companyBankName", "companyBankAccountNo"};

    /** auroraCode, sign: the member's invoice titles (InvoiceTitleBean). */
    static Reply invoiceTitles(State state, MeStore me, Request r) {
        Object found = signedMember(state, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JSONArray list = new JSONArray();
        for (JSONObject t : MeStore.where(me.invoiceTitles, "auroraCode", ((Member) found).no)) {
            list.add(copy(t, "id", "invoiceTitle", "invoiceType", "receiveEmail"));
        }
        return Envelopes.commonOk(Envelopes.obj("invoiceInfoDTOList", list));
    }

    /** invoiceTitleId, sign: one title with its company details (InvoiceInformationBean). */
    static Reply invoiceTitle(MeStore me, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        JSONObject t = MeStore.first(me.invoiceTitles, "id", r.param("invoiceTitleId"));
        return t == null ? Envelopes.commonFail(Envelopes.NOT_FOUND, "发票抬头不存在") : Envelopes.commonOk(t);
    }

    /**
     * Adds (auroraCode) or changes (id) a title: invoiceTitle, receiveEmail, invoiceType (0 company,
     * 1 person) and, for a company, COMPANY_INVOICE_FIELDS.
     */
    static Reply saveInvoiceTitle(State state, MeStore me, Request r, boolean update) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        JSONObject title;
        if (update) {
            title = MeStore.first(me.invoiceTitles, "id", r.param("id"));
            if (title == null) {
                return Envelopes.commonFail(Envelopes.NOT_FOUND, "发票抬头不存在");
            }
        } else {
            Member m = CommonFront.member(state, r, "auroraCode");
            if (m == null) {
                return CommonFront.noMember();
            }
            title = Envelopes.obj("id", state.newId(), "auroraCode", m.no);
        }
        String type = r.param("invoiceType");
        if (!"0".equals(type) && !"1".equals(type)) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "发票类型错误");
        }
        if (r.param("invoiceTitle").trim().isEmpty() || !EMAIL.matcher(r.param("receiveEmail").trim()).matches()) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "抬头名称或邮箱不正确");
        }
        if ("0".equals(type)) {
            for (String field : COMPANY_INVOICE_FIELDS) {
                if (r.param(field).trim().isEmpty()) {
                    return Envelopes.commonFail(Envelopes.BAD_PARAM, "企业发票信息不完整");
                }
            }
        }
        title.put("invoiceTitle", r.param("invoiceTitle").trim());
        title.put("receiveEmail", r.param("receiveEmail").trim());
        title.put("invoiceType", Integer.parseInt(type));
        for (String field : COMPANY_INVOICE_FIELDS) {
            title.put(field, "0".equals(type) ? r.param(field).trim() : "");
        }
        if (!update) {
            me.invoiceTitles.add(title);
        }
        return Envelopes.commonOk(null);
    }

    /** invoiceTitleId, sign. */
    static Reply deleteInvoiceTitle(MeStore me, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        JSONObject t = MeStore.first(me.invoiceTitles, "id", r.param("invoiceTitleId"));
        if (t == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "发票抬头不存在");
        }
        me.invoiceTitles.remove(t);
        return Envelopes.commonOk(null);
    }

    /** auroraCode, pageNo (from 0), pageSize, sign: the member's invoice applications, newest first. */
    static Reply invoiceRecords(State state, MeStore me, Request r) {
        Object found = signedMember(state, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : newestFirst(MeStore.where(me.invoiceRecords, "auroraCode", ((Member) found).no), "createTime")) {
            rows.add(copy(o, "createTime", "invoiceAmount", "invoiceRecordType", "invoiceTitle", "orderNo"));
        }
        return Envelopes.commonOk(Envelopes.obj("invoiceRecordDTOList",
                page0(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10))));
    }

    /** orderNo, sign: one application (InvoiceDetailBean). */
    static Reply invoiceRecord(MeStore me, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        JSONObject o = MeStore.first(me.invoiceRecords, "orderNo", r.param("orderNo"));
        return o == null ? Envelopes.commonFail(Envelopes.NOT_FOUND, "发票申请不存在") : Envelopes.commonOk(o);
    }

    // ---- sales subsidies ----

    /** The subsidy named by id, or the member's newest one (id empty), or null. */
    static JSONObject subsidy(MeStore me, String memberNo, String id) {
        List<JSONObject> mine = newestFirst(MeStore.where(me.subsidies, "memberNo", memberNo), "date");
        for (JSONObject s : mine) {
            if (id == null || id.isEmpty() || id.equals(s.getString("id"))) {
                return s;
            }
        }
        return null;
    }

    /** memberNo, current, size, subsidyId: the products the subsidy may be claimed in (SubsidyBean). */
    static Reply subsidyProducts(State state, MeStore me, Request r) {
        Member m = state.memberByNo(r.param("memberNo"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        JSONObject s = subsidy(me, m.no, r.param("subsidyId"));
        if (s == null) {
            return Envelopes.fail("暂无可领取的销售补助");
        }
        List<JSONObject> products = new ArrayList<>();
        for (Object o : s.getJSONArray("products")) {
            products.add(copy((JSONObject) o, "id", "title", "property", "propertyId"));
        }
        return Envelopes.ok(Envelopes.obj("apply", s.getBooleanValue("applied"), "consentLimit", s.getString("consentLimit"),
                "productNum", s.getIntValue("productNum"),
                "orderGoodsProducts", Paging.slice(products, r.intParam("current", 1), r.intParam("size", 100))));
    }

    /** The picked lines of productsJson (productId, propertyId, quantity), checked against the subsidy; a message when wrong. */
    static Object picks(JSONObject s, String productsJson) {
        JSONArray picked;
        try {
            picked = JSON.parseArray(productsJson);
        } catch (RuntimeException e) {
            return "补助产品格式不正确";
        }
        if (picked == null || picked.isEmpty()) {
            return "请选择要领取的补助产品";
        }
        List<JSONObject> lines = new ArrayList<>();
        int total = 0;
        for (Object o : picked) {
            JSONObject pick = (JSONObject) o;
            JSONObject product = null;
            for (Object p : s.getJSONArray("products")) {
                JSONObject candidate = (JSONObject) p;
                if (candidate.getString("id").equals(pick.getString("productId"))
                        && candidate.getString("propertyId").equals(pick.getString("propertyId"))) {
                    product = candidate;
                }
            }
            int quantity = pick.getIntValue("quantity");
            if (product == null || quantity < 1) {
                return "补助产品不存在";
            }
            total += quantity;
            JSONObject line = new JSONObject(true);
            line.putAll(product);
            line.put("quantity", quantity);
            lines.add(line);
        }
        if (total > s.getIntValue("productNum")) {
            return "最多可领取" + s.getIntValue("productNum") + "件";
        }
        return lines;
    }

    /** The member's default delivery address (CartStore) as the subsidy order shows it (SettlementBean.AddressBean), or null. */
    static JSONObject address(State state, Member m) {
        JSONObject a = CartStore.of(state).defaultAddress(m.id);
        if (a == null) {
            return null;
        }
        return copy(a, "id", "name", "regionName", "mobile", "provinceName", "cityName", "townName", "address");
    }

    /** Province, city and county names of the member's address ids. */
    static String[] regionNames(State state, Member m) {
        String[] names = {"", "", ""};
        for (Object p : state.regions) {
            JSONObject province = (JSONObject) p;
            if (!province.getString("id").equals(m.provinceId)) {
                continue;
            }
            names[0] = province.getString("name");
            for (Object c : province.getJSONArray("city")) {
                JSONObject city = (JSONObject) c;
                if (city.getString("id").equals(m.cityId)) {
                    names[1] = city.getString("name");
                    for (Object a : city.getJSONArray("county")) {
                        JSONObject county = (JSONObject) a;
                        if (county.getString("id").equals(m.regionId)) {
                            names[2] = county.getString("name");
                        }
                    }
                }
            }
        }
        return names;
    }

    /** Freight of a subsidy order, by the number of pieces. */
    static double freight(List<JSONObject> lines) {
        int pieces = 0;
        for (JSONObject line : lines) {
            pieces += line.getIntValue("quantity");
        }
        return pieces == 0 ? 0 : 8 + 2 * (pieces - 1);
    }

    /**
     * memberNo, memberId, subsidyId, productsJson (SubsidyProductInfo: productId, propertyId,
     * quantity...): the order to confirm (SettlementBean); the products are free, the freight is paid.
     */
    static Reply subsidyApply(State state, MeStore me, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null || !m.no.equals(r.param("memberNo"))) {
            return Envelopes.fail("会员不存在");
        }
        JSONObject s = subsidy(me, m.no, r.param("subsidyId"));
        if (s == null) {
            return Envelopes.fail("暂无可领取的销售补助");
        }
        if (s.getBooleanValue("applied")) {
            return Envelopes.fail("本期销售补助已领取");
        }
        Object picked = picks(s, r.param("productsJson"));
        if (picked instanceof String) {
            return Envelopes.fail((String) picked);
        }
        @SuppressWarnings("unchecked")
        List<JSONObject> lines = (List<JSONObject>) picked;
        JSONArray vos = new JSONArray();
        for (JSONObject line : lines) {
            vos.add(Envelopes.obj("title", line.getString("title"), "propertyName", "规格",
                    "propertyChildName", line.getString("property"), "quantity", line.getString("quantity"),
                    "spikePrice", "0.00", "marketPrice", line.getString("marketPrice"), "thumbnail", line.getString("thumbnail")));
        }
        s.put("lastProducts", r.param("productsJson"));
        JSONObject address = address(state, m);
        return Envelopes.ok(Envelopes.obj("productVos", vos, "address", address,
                "freeMoney", address == null ? 0 : freight(lines), "orderMoney", 0,
                "subsidyId", s.getString("id"), "productsJson", r.param("productsJson")));
    }

    /** memberNo, memberId, subsidyId, addressId: the freight to that address of the products of the last apply, as the order charges it. */
    static Reply subsidyFreight(State state, MeStore me, Request r) {
        Member m = state.member(r.param("memberId"));
        JSONObject s = m == null ? null : subsidy(me, m.no, r.param("subsidyId"));
        if (s == null) {
            return Envelopes.fail("销售补助不存在");
        }
        if (r.param("addressId").trim().isEmpty()) {
            return Envelopes.fail("请选择收货地址");
        }
        Object picked = picks(s, s.getString("lastProducts"));
        if (picked instanceof String) {
            return Envelopes.fail((String) picked);
        }
        @SuppressWarnings("unchecked")
        List<JSONObject> lines = (List<JSONObject>) picked;
        return Envelopes.ok(new BigDecimal(Money.text(freight(lines))));
    }

    /**
     * memberNo, memberId, productsJson, addressId, subsidyId: the subsidy order (an order to pay
     * the freight for, status 1), the subsidy marked claimed and its record kept (SubisdyBean).
     */
    static Reply subsidyOrder(State state, MeStore me, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null || !m.no.equals(r.param("memberNo"))) {
            return Envelopes.fail("会员不存在");
        }
        JSONObject s = subsidy(me, m.no, r.param("subsidyId"));
        if (s == null) {
            return Envelopes.fail("销售补助不存在");
        }
        if (s.getBooleanValue("applied")) {
            return Envelopes.fail("本期销售补助已领取");
        }
        if (r.param("addressId").trim().isEmpty()) {
            return Envelopes.fail("请选择收货地址");
        }
        Object picked = picks(s, r.param("productsJson"));
        if (picked instanceof String) {
            return Envelopes.fail((String) picked);
        }
        @SuppressWarnings("unchecked")
        List<JSONObject> lines = (List<JSONObject>) picked;
        Order order = new Order();
        order.id = state.newId();
        order.orderNo = "BZ" + state.now() + order.id;
        order.memberId = m.id;
        order.status = 1;
        order.freight = freight(lines);
        order.addressId = r.param("addressId");
        order.createTime = state.now();
        state.orders.add(order);
        s.put("applied", true);
        int quantity = 0;
        List<String> names = new ArrayList<>();
        for (JSONObject line : lines) {
            quantity += line.getIntValue("quantity");
            names.add(line.getString("title"));
        }
        me.subsidyRecords.add(Envelopes.obj("id", state.newId(), "memberNo", m.no, "subsidyId", s.getString("id"),
                "subsidyDate", s.getString("date"), "quantity", String.valueOf(quantity), "orderNo", order.orderNo,
                "createTime", time(state.now()), "productsJson", r.param("productsJson")));
        return Envelopes.ok(Envelopes.obj("orderNo", order.orderNo, "payMoney", Money.text(order.payMoney()),
                "productNames", String.join(",", names), "orderStep", "1"));
    }

    /** memberNo, memberId: the subsidies claimed (SubsidiesRecordBean), newest first. */
    static Reply subsidyRecords(State state, MeStore me, Request r) {
        Member m = state.member(r.param("memberId"));
        if (m == null || !m.no.equals(r.param("memberNo"))) {
            return Envelopes.fail("会员不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : newestFirst(MeStore.where(me.subsidyRecords, "memberNo", m.no), "createTime")) {
            rows.add(copy(o, "id", "subsidyDate", "quantity", "createTime"));
        }
        return Envelopes.ok(rows);
    }

    /**
     * subsidyId (a claimed subsidy's record id): the goods claimed (SubsidiesDetailBean: title,
     * property, quantity); a service shop's claim (StoreServiceShopRoutes) lists the orders it covers.
     */
    static Reply subsidyGoods(State state, MeStore me, Request r) {
        JSONObject record = MeStore.first(me.subsidyRecords, "id", r.param("subsidyId"));
        if (record == null) {
            return StoreServiceShopRoutes.subsidyGoods(StoreData.of(state), r.param("subsidyId"));
        }
        JSONObject s = MeStore.first(me.subsidies, "id", record.getString("subsidyId"));
        Object picked = s == null ? null : picks(s, record.getString("productsJson"));
        if (!(picked instanceof List)) {
            return Envelopes.fail("补助明细不存在");
        }
        JSONArray goods = new JSONArray();
        for (Object o : (List<?>) picked) {
            JSONObject line = (JSONObject) o;
            goods.add(Envelopes.obj("title", line.getString("title"), "property", line.getString("property"),
                    "quantity", line.getString("quantity")));
        }
        return Envelopes.ok(goods);
    }

    // ---- feedback, poster, member lookup ----

    /** content, member (id): feedback from 意见反馈. */
    static Reply suggestion(State state, MeStore me, Request r) {
        Member m = state.member(r.param("member"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        String content = r.param("content");
        if (content.trim().isEmpty() || content.length() > 500) {
            return Envelopes.fail("意见内容应为1到500个字");
        }
        me.suggestions.add(Envelopes.obj("member", m.id, "content", content, "createTime", time(state.now())));
        return Envelopes.ok("提交成功", null);
    }

    /** /genRecommendPicture/{memberId}: the member's promotion poster, a PNG with the member number. */
    static Reply poster(State state, Request r) {
        Member m = state.member(r.pathValue(0));
        if (m == null) {
            return Reply.text(404, "no such member");
        }
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(360, 640, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(0xE5, 0x39, 0x35));
            g.fillRect(0, 0, 360, 640);
            g.setColor(java.awt.Color.WHITE);
            g.drawString("MySystem " + m.no, 40, 320);
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return new Reply(200, "image/png", out.toByteArray());
        } catch (java.io.IOException e) {
            return Reply.text(500, String.valueOf(e));
        }
    }

    /**
     * /accountRelationship/page/{page}/{size}/{memberId}, account (a member number to look for):
     * the members this member brought in (MyMemberClass).
     */
    static Reply relations(State state, MeStore me, Request r) {
        if (state.member(r.pathValue(2)) == null) {
            return Envelopes.fail("会员不存在");
        }
        String account = r.param("account").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject rel : MeStore.where(me.relations, "parentId", r.pathValue(2))) {
            Member child = state.member(rel.getString("memberId"));
            if (child != null && (account.isEmpty() || account.equals(child.no))) {
                rows.add(Envelopes.obj("id", child.id, "no", child.no, "realName",
                        child.realName.isEmpty() ? child.nickName : child.realName, "mobile", child.mobile,
                        "createTime", time(child.createTime)));
            }
        }
        if (rows.isEmpty()) {
            return Envelopes.fail(account.isEmpty() ? "暂无会员" : "未找到该会员");
        }
        return Envelopes.ok(Paging.slice(rows, AccountRoutes.parse(r.pathValue(0), 1), AccountRoutes.parse(r.pathValue(1), 20)));
    }

    // ---- operation-service group ----

    /** The group the member (number) leads or belongs to, or null. */
    static JSONObject groupOf(MeStore me, String memberNo) {
        for (JSONObject g : me.groups) {
            for (String list : new String[]{"leaders", "members"}) {
                for (Object o : g.getJSONArray(list)) {
                    if (memberNo.equals(((JSONObject) o).getString("auroraCode"))) {
                        return g;
                    }
                }
            }
        }
        return null;
    }

    static JSONObject group(MeStore me, String groupId) {
        for (JSONObject g : me.groups) {
            if (g.getString("groupId").equals(groupId)) {
                return g;
            }
        }
        return null;
    }

    /** auroraCode, sign: the member's group with its leaders and members (MyTeamBean). */
    static Reply groupList(State state, MeStore me, Request r) {
        Object found = signedMember(state, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        Member m = (Member) found;
        JSONArray list = new JSONArray();
        JSONObject g = groupOf(me, m.no);
        if (g != null) {
            list.add(Envelopes.obj("groupId", g.getIntValue("groupId"), "groupName", g.getString("groupName"),
                    "groupUrl", g.getString("groupUrl"), "memberName", m.realName.isEmpty() ? m.nickName : m.realName,
                    "groupLeaderDTOList", g.getJSONArray("leaders"), "groupMemberDTOList", g.getJSONArray("members")));
        }
        return Envelopes.commonOk(Envelopes.obj("groupInfoDTOList", list));
    }

    /** account (group id), memberNo: the group's earnings (GroupMoneyBean); only its members may see them. */
    static Reply groupBenefits(State state, MeStore me, Request r) {
        JSONObject g = group(me, r.param("account"));
        if (g == null || g != groupOf(me, r.param("memberNo"))) {
            return Envelopes.fail("您不是该小组成员");
        }
        return Envelopes.ok(Envelopes.obj("groupMoney", g.getDoubleValue("groupMoney"),
                "undeterminedMoney", g.getDoubleValue("undeterminedMoney"), "orderMoneyTotal", g.getDoubleValue("orderMoneyTotal"),
                "groupMoneyTitle", g.getString("groupMoneyTitle")));
    }

    /**
     * account (group id), statusType (0 income, 1 activated), startDateTime, endDateTime
     * (yyyy-MM-dd HH:mm:ss), current (from 1), size: the group's income records in that time (EarningIssueBean).
     */
    static Reply groupMoneyRecord(MeStore me, Request r) {
        JSONObject g = group(me, r.param("account"));
        if (g == null) {
            return Envelopes.fail("小组不存在");
        }
        String start = r.param("startDateTime").trim();
        String end = r.param("endDateTime").trim();
        if (start.isEmpty() || end.isEmpty() || start.compareTo(end) > 0) {
            return Envelopes.fail("查询时间不正确");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : newestFirst(MeStore.where(me.groupRecords, "groupId", g.getString("groupId")), "createTime")) {
            String at = o.getString("createTime");
            if (r.param("statusType").equals(o.getString("statusType")) && at.compareTo(start) >= 0 && at.compareTo(end) <= 0) {
                rows.add(copy(o, "createTime", "money", "orderNo"));
            }
        }
        return Envelopes.ok(Envelopes.obj("groupMoney", g.getDoubleValue("groupMoney"),
                "undeterminedMoney", g.getDoubleValue("undeterminedMoney"),
                "recordList", Paging.slice(rows, r.intParam("current", 1), r.intParam("size", 20))));
    }

    /** auroraCode, sign: the member's role in the group (roleCode 0 leader, 1 member). */
    static Reply groupIdentity(State state, MeStore me, Request r) {
        Object found = signedMember(state, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        Member m = (Member) found;
        JSONObject g = groupOf(me, m.no);
        if (g == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "您不是运营服务小组成员");
        }
        for (Object o : g.getJSONArray("leaders")) {
            if (m.no.equals(((JSONObject) o).getString("auroraCode"))) {
                return Envelopes.commonOk(Envelopes.obj("roleCode", 0));
            }
        }
        return Envelopes.commonOk(Envelopes.obj("roleCode", 1));
    }

    /**
     * account (group id), type (the log asked for: 4 the group's payouts), current (from 1), size:
     * the payouts (IncomeLogBean: type 0 cash, 1 points; status 0 reviewed, 1 not), newest first.
     */
    static Reply groupPayouts(MeStore me, Request r) {
        if (group(me, r.param("account")) == null) {
            return Envelopes.fail("小组不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : newestFirst(MeStore.where(me.groupPayouts, "groupId", r.param("account")), "createrTime")) {
            if (r.param("type").equals(o.getString("log"))) {
                rows.add(copy(o, "amount", "createrTime", "status", "type"));
            }
        }
        return Envelopes.ok(Paging.slice(rows, r.intParam("current", 1), r.intParam("size", 20)));
    }

    /** groupId, pageNo (from 0), pageSize, sign: the group's allocation plans (GroupIncomeBean). */
    static Reply groupExcels(MeStore me, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        if (group(me, r.param("groupId")) == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "小组不存在");
        }
        List<JSONObject> rows = newestFirst(MeStore.where(me.groupExcels, "groupId", r.param("groupId")), "createTime");
        return Envelopes.commonOk(Envelopes.obj("groupExcelDTOList",
                page0(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10))));
    }

    /** recordId, sign: marks an allocation plan downloaded. */
    static Reply groupExcelDownloaded(MeStore me, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        JSONObject excel = MeStore.first(me.groupExcels, "id", r.param("recordId"));
        if (excel == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "分配方案不存在");
        }
        excel.put("isDownload", 1);
        return Envelopes.commonOk(null);
    }

    /** /upload/excel/{name}: an allocation plan's file, its rows as tab-separated text. */
    static Reply excelFile(MeStore me, Request r) {
        for (JSONObject excel : me.groupExcels) {
            if (excel.getString("excelPath").endsWith("/upload/excel/" + r.pathValue(0))) {
                String text = "小组\t应分配\t实分配\n" + excel.getString("groupId") + "\t" + excel.getString("shouldAllot")
                        + "\t" + excel.getString("factAllot") + "\n";
                return new Reply(200, "application/vnd.ms-excel", text.getBytes(StandardCharsets.UTF_8));
            }
        }
        return Reply.notFound(r.path());
    }

    // ---- human-cluster port ----

    /** auroraCode, userName (a name or number to look for), pageNo, pageSize, sign: the member's port (PersonCulsterBean). */
    static Reply clusterPort(State state, MeStore me, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        Member m = CommonFront.member(state, r, "auroraCode");
        if (m == null) {
            return CommonFront.noMember();
        }
        JSONObject port = me.clusters.getJSONObject(m.no);
        if (port == null) {
            return Envelopes.commonOk(Envelopes.obj("approvalStatus", "NOTAPPLIED", "auroraCode", m.no));
        }
        JSONObject data = new JSONObject(true);
        data.putAll(port);
        String name = r.param("userName").trim();
        JSONArray members = new JSONArray();
        for (Object o : port.getJSONArray("humanCluterPortMemberDTOList")) {
            JSONObject member = (JSONObject) o;
            if (name.isEmpty() || member.getString("applyMemberName").contains(name) || name.equals(member.getString("applyMemberAuroraCode"))) {
                members.add(member);
            }
        }
        data.put("humanCluterPortMemberDTOList", members);
        data.put("memberCount", members.size());
        return Envelopes.commonOk(data);
    }

    /**
     * portAuroraCode, account, password (the saved password digest), editType, sign: claims the
     * port's UAB reward once.
     */
    static Reply clusterReward(State state, MeStore me, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        Member m = state.memberByLogin(r.param("account"));
        JSONObject port = me.clusters.getJSONObject(r.param("portAuroraCode"));
        if (m == null || !m.passwordMatches(r.param("password")) || port == null || !m.no.equals(r.param("portAuroraCode"))) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "账号或密码错误");
        }
        if (!"N".equals(port.getString("isReceive"))) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "当前端口已领取奖励");
        }
        port.put("isReceive", "Y");
        m.uabBalance = Money.round(m.uabBalance + port.getDoubleValue("reward"));
        return Reply.json(Envelopes.common(Envelopes.OK, "领取成功", null));
    }

    /** auroraCode, sign: the member's user id in the member service. */
    static Reply clusterUserId(State state, MeStore me, Request r) {
        Object found = signedMember(state, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        return Envelopes.commonOk(Envelopes.obj("userId", "U" + ((Member) found).id));
    }

    /** memberId (the user id), sign (source): the member's place in the system (LoginBackBean). */
    static Reply clusterMemberInfo(State state, MeStore me, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        String userId = r.param("memberId");
        Member m = userId.startsWith("U") ? state.member(userId.substring(1)) : null;
        if (m == null) {
            return CommonFront.noMember();
        }
        JSONObject info = new JSONObject(true);
        String[] names = regionNames(state, m);
        info.putAll(Envelopes.obj("memberId", userId, "auroraCode", m.no, "memberName", m.realName.isEmpty() ? m.nickName : m.realName,
                "nickName", m.nickName, "memberPhone", m.mobile, "memberHead", m.headImage, "gradeName", m.serviceRateName,
                "provinceName", names[0], "cityName", names[1], "areaName", names[2],
                "memberAddress", names[0] + (names[1].equals(names[0]) ? "" : names[1]) + names[2]));
        JSONObject extra = me.clusterMembers.getJSONObject(m.no);
        if (extra != null) {
            info.putAll(extra);
        }
        return Envelopes.commonOk(Envelopes.obj("memberInfo", info));
    }

    /** auroraCode, memberName, pageNo (from 0), pageSize, sign (source): the members this member recommended whose name holds memberName. */
    static Reply recommendMembers(State state, MeStore me, Request r) {
        Object found = signedMember(state, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        String name = r.param("memberName").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : MeStore.where(me.clusterPeople, "recommender", ((Member) found).no)) {
            if (p.getString("memberName").contains(name)) {
                rows.add(copy(p, "memberName", "memberHead", "memberMobile", "gradeName", "joinTime"));
            }
        }
        return Envelopes.commonOk(Envelopes.obj("memberTotal", rows.size(),
                "memberList", page0(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 10))));
    }

    /** pageNo, pageSize, memberName, areaName, sign: the service commissioners of the area (WaiterBean). */
    static Reply commissioners(MeStore me, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        String name = r.param("memberName").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : MeStore.where(me.clusterPeople, "type", "commissioner")) {
            if (r.param("areaName").equals(p.getString("areaName")) && (name.isEmpty() || p.getString("waiterName").contains(name))) {
                rows.add(copy(p, "waiterName", "waiterHead", "waiterMobile", "gradeName", "createTime"));
            }
        }
        return Envelopes.commonOk(Envelopes.obj("waiterList", page0(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 20))));
    }

    static JSONObject committeeOf(MeStore me, String areaName) {
        JSONObject found = MeStore.first(me.committees, "areaName", areaName == null ? "" : areaName);
        return found == null ? Envelopes.obj("coreMemberList", new JSONArray(), "groupMemberList", new JSONArray(),
                "deptMemberList", new JSONArray()) : found;
    }

    /** areaName ("" for the national committee), sign (source): the area's committee (CountyManagementBean). */
    static Reply committee(MeStore me, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        JSONObject c = committeeOf(me, r.param("areaName"));
        return Envelopes.commonOk(copy(c, "coreMemberList", "groupMemberList", "deptMemberList"));
    }

    /** areaName, sign (source): the area's working groups (GroupMemberBean). */
    static Reply committeeGroups(MeStore me, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        return Envelopes.commonOk(copy(committeeOf(me, r.param("areaName")), "groupMemberList"));
    }

    /** sign (source): the eight super nodes and their departments (EightNodeBean). */
    static Reply superNodes(MeStore me, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        return Envelopes.commonOk(Envelopes.obj("superNodeInfoList", me.superNodes));
    }

    /** sign (source): the community nodes ({"rows":[name, memberCount]}). */
    static Reply communityNodes(MeStore me, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        JSONArray rows = new JSONArray();
        for (JSONObject node : MeStore.where(me.clusterPeople, "type", "community")) {
            rows.add(Envelopes.obj("name", node.getString("name"), "memberCount",
                    String.valueOf(node.getJSONArray("members").size())));
        }
        return Reply.json(Envelopes.obj("rows", rows));
    }

    /** nodeName, sign (source): the members who joined the community node ({"rows":[number, realName, createTime]}). */
    static Reply communityMembers(MeStore me, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        for (JSONObject node : MeStore.where(me.clusterPeople, "type", "community")) {
            if (node.getString("name").equals(r.param("nodeName"))) {
                return Reply.json(Envelopes.obj("rows", node.getJSONArray("members")));
            }
        }
        return Reply.json(Envelopes.obj("rows", new JSONArray()));
    }

    // ---- senior-member feedback ----

    /** auroraCode, sign: how many feedback members may still be added and the balance to transfer (QueryRepayInfoBean). */
    static Reply repayInfo(State state, MeStore me, Request r) {
        Object found = signedMember(state, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        JSONObject holder = me.repay.getJSONObject(((Member) found).no);
        if (holder == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "您不是资深会员");
        }
        int used = MeStore.where(me.repayAccounts, "shareholder", ((Member) found).no).size();
        return Envelopes.commonOk(Envelopes.obj("useNum", Math.max(0, holder.getIntValue("maxNum") - used),
                "repayTotalMoney", holder.getBigDecimal("repayTotalMoney")));
    }

    /** auroraCode, searchCode (a number or name), pageNo (from 0), pageSize, sign: the feedback members (RepayAccountListBean). */
    static Reply repayAccounts(State state, MeStore me, Request r) {
        Object found = signedMember(state, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        String search = r.param("searchCode").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : newestFirst(MeStore.where(me.repayAccounts, "shareholder", ((Member) found).no), "createTime")) {
            if (search.isEmpty() || search.equals(a.getString("auroraCode")) || a.getString("realName").contains(search)) {
                rows.add(copy(a, "auroraCode", "createTime", "memberMobile", "realName", "receiveTotalNum"));
            }
        }
        return Envelopes.commonOk(Envelopes.obj("repayDTOList", page0(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 20))));
    }

    /**
     * shareholderAuroraCode, auroraCode, realName, memberMobile, sign: the shareholder adds a feedback
     * member, within the number he may still add; a member is the feedback member of one shareholder.
     */
    static Reply addRepayAccount(State state, MeStore me, Request r) {
        Object found = signedMember(state, r, "shareholderAuroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        Member holder = (Member) found;
        JSONObject account = me.repay.getJSONObject(holder.no);
        if (account == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "您不是资深会员");
        }
        Member fan = state.memberByNo(r.param("auroraCode").trim());
        if (fan == null) {
            return CommonFront.noMember();
        }
        if (fan == holder || MeStore.first(me.repayAccounts, "auroraCode", fan.no) != null) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "该会员已是回馈会员");
        }
        if (MeStore.where(me.repayAccounts, "shareholder", holder.no).size() >= account.getIntValue("maxNum")) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "暂无可添加回馈会员名额");
        }
        me.repayAccounts.add(Envelopes.obj("shareholder", holder.no, "auroraCode", fan.no, "realName", r.param("realName").trim(),
                "memberMobile", r.param("memberMobile").trim(), "receiveTotalNum", "0", "createTime", time(state.now())));
        return Envelopes.commonOk(null);
    }

    /**
     * auroraCode, memberId, transferMoney, payPwd (Base64 of {"password"}), sign: moves part of the
     * feedback balance to the member's system balance (a LESS entry in the feedback log, a
     * recharge record "回馈转出" in the balance records).
     */
    static Reply repayTransfer(State state, MeStore me, Request r) {
        Object found = signedMember(state, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        Member m = (Member) found;
        JSONObject holder = me.repay.getJSONObject(m.no);
        if (holder == null || !m.id.equals(r.param("memberId"))) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "您不是资深会员");
        }
        JSONObject pay = Ciphertext.decode(r.param("payPwd"));
        if (pay == null || m.payPwd.isEmpty() || !m.payPwd.equals(pay.getString("password"))) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "支付密码错误");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(r.param("transferMoney").trim());
        } catch (NumberFormatException e) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "转出金额格式不正确");
        }
        BigDecimal balance = holder.getBigDecimal("repayTotalMoney");
        if (money.signum() <= 0 || money.scale() > 2) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "转出金额格式不正确");
        }
        if (money.compareTo(balance) > 0) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "回馈余额不足");
        }
        holder.put("repayTotalMoney", balance.subtract(money));
        m.amount = Money.round(m.amount + money.doubleValue());
        String orderNo = "HK" + state.now() + state.newId();
        me.repayProfits.add(Envelopes.obj("auroraCode", m.no, "editType", "LESS", "money", money, "orderNo", orderNo,
                "createTime", time(state.now())));
        me.balances.add(Envelopes.obj("id", state.newId(), "memberId", m.id, "type", "1", "orderNo", orderNo,
                "payMethod", "6", "payMoney", money.setScale(2).toPlainString(), "createTime", time(state.now())));
        return Envelopes.commonOk(null);
    }

    /** auroraCode, editType (PLUS / LESS), pageNo (from 0), pageSize, sign: the feedback account log (FeedbackReturnEntity). */
    static Reply repayProfits(State state, MeStore me, Request r) {
        Object found = signedMember(state, r, "auroraCode");
        if (found instanceof Reply) {
            return (Reply) found;
        }
        String type = r.param("editType");
        if (!"PLUS".equals(type) && !"LESS".equals(type)) {
            return Envelopes.commonFail(Envelopes.BAD_PARAM, "明细类型错误");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : newestFirst(MeStore.where(me.repayProfits, "auroraCode", ((Member) found).no), "createTime")) {
            if (type.equals(o.getString("editType"))) {
                rows.add(copy(o, "orderNo", "editType", "createTime", "money"));
            }
        }
        return Envelopes.commonOk(Envelopes.obj("profitDTOList", page0(rows, r.intParam("pageNo", 0), r.intParam("pageSize", 20))));
    }

    /** auroraCode (a feedback member), sign: that member's claims grouped by month (RepayRecordListBean). */
    static Reply repayReceives(MeStore me, Request r) {
        Reply error = signError(r);
        if (error != null) {
            return error;
        }
        Map<String, JSONArray> byMonth = new TreeMap<>(Collections.reverseOrder());
        for (JSONObject o : newestFirst(MeStore.where(me.repayReceives, "auroraCode", r.param("auroraCode")), "createTime")) {
            String month = o.getString("createTime").substring(0, 7);
            byMonth.computeIfAbsent(month, k -> new JSONArray()).add(copy(o, "createTime", "orderNo", "productNum"));
        }
        JSONArray months = new JSONArray();
        for (Map.Entry<String, JSONArray> e : byMonth.entrySet()) {
            months.add(Envelopes.obj("monthStr", e.getKey(), "receiveDTOList", e.getValue()));
        }
        return Envelopes.commonOk(Envelopes.obj("monthDTOList", months));
    }
}
