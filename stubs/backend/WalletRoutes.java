// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The equity-voucher wallet (UAB account, wallet/*): the wallet API ("/walletApi/...", signed,
 * {@code {"code","msg","data"}}) for creating, importing and managing a wallet, its balances,
 * transfers, records and contacts; the wallet pages ("/appNew!...xhtml") for the synchronisation
 * state, the UAB log and the wallet home's earnings; and the member-service calls of the wallet entry (/front/order/isWallet)
 * and of the synchronisation of the pre-allocation balances (/front/member/synchroBalance).
 * Everything is kept in {@link WalletStore}.
 */
public final class WalletRoutes {
    /** A wallet password: 8 to 12 letters or digits (utils/Validator.isPassword). */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{8,12}$");
    private static final Pattern ADDRESS = Pattern.compile("^0x[0-9a-fA-F]{40}$");
    private static final Pattern AMOUNT = Pattern.compile("^\\d+(\\.\\d{1,2})?$");

    private WalletRoutes() {
    }

    public static void register(Router router, State state) {
        WalletStore.of(state);
        router.add("/walletApi/wallet/regist", r -> signed(r, () -> regist(state, r)));
        router.add("/walletApi/wallet/import", r -> signed(r, () -> importWallet(state, r)));
        router.add("/walletApi/wallet/exportKey", r -> signed(r, () -> exportKey(state, r)));
        router.add("/walletApi/wallet/changePassword", r -> signed(r, () -> changePassword(state, r)));
        router.add("/walletApi/wallet/getVerification", r -> signed(r, () -> verification(state, r)));
        router.add("/walletApi/wallet/modifyPwdByPhone", r -> signed(r, () -> passwordByPhone(state, r)));
        router.add("/walletApi/wallet/status", r -> signed(r, () -> status(state, r)));
        router.add("/walletApi/wallet/login", r -> signed(r, () -> login(state, r)));
        router.add("/walletApi/wallet/found", r -> signed(r, () -> found(state, r)));
        router.add("/walletApi/account/balanceByAddress", r -> signed(r, () -> balance(state, r, "active")));
        router.add("/walletApi/account/inactiveByAddress", r -> signed(r, () -> balance(state, r, "inactive")));
        router.add("/walletApi/account/contributionByAddress", r -> signed(r, () -> balance(state, r, "contribution")));
        router.add("/walletApi/transaction/send", r -> signed(r, () -> send(state, r)));
        router.add("/walletApi/transaction/credentialsFromTo", r -> signed(r, () -> sendCredentials(state, r)));
        router.add("/walletApi/transaction/list", r -> signed(r, () -> transactions(state, r)));
        router.add("/walletApi/transaction/credentialsPage", r -> signed(r, () -> credentials(state, r)));
        router.add("/walletApi/contact/list", r -> signed(r, () -> contacts(state, r)));
        router.add("/walletApi/contact/add", r -> signed(r, () -> addContact(state, r)));
        router.add("/walletApi/contact/delete", r -> signed(r, () -> deleteContact(state, r)));
        router.add("/front/order/isWallet", r -> isWallet(state, r));
        router.add("/appNew!validateMemberWasSychronizedUab.xhtml", r -> synchronised(state, r));
        router.add("/front/member/synchroBalance", r -> synchronise(state, r));
        router.add("/appNew!uabList.xhtml", r -> uabList(state, r));
        router.add("/appNew!walletIndex.xhtml", r -> walletIndex(state, r));
        router.add("/appNew!walletIndexGetPower.xhtml", r -> collectPower(state, r));
    }

    private interface Call {
        Reply run();
    }

    /** The wallet API checks the sign and source before anything else. */
    private static Reply signed(Request r, Call call) {
        Reply error = CommonFront.walletSignError(r);
        return error != null ? error : call.run();
    }

    /** A success with this message (the callers toast it). */
    private static Reply okMsg(String msg) {
        return Reply.json(Envelopes.common(Envelopes.OK, msg, null));
    }

    private static Reply fail(String msg) {
        return Envelopes.commonFail(Envelopes.BAD_PARAM, msg);
    }

    /** What regist and import answer (bean/WalletEntity, read from the data). */
    private static JSONObject entity(WalletStore.Wallet w, boolean withMnemonic) {
        JSONObject o = Envelopes.obj("memberNo", w.memberNo, "accountId", WalletStore.accountId(w.memberNo),
                "address", w.address, "name", w.name, "balance", Money.text(w.balance));
        if (withMnemonic) {
            o.put("mnemonic", w.mnemonic);
        }
        return o;
    }

    // ---- wallet accounts ----

    /** memberNo, name, password, passwordTip, isProvider/isServer/isConsumer: a new wallet bound to the member. */
    static Reply regist(State state, Request r) {
        Member m = CommonFront.member(state, r, "memberNo");
        if (m == null) {
            return CommonFront.noMember();
        }
        String name = r.param("name").trim();
        if (name.isEmpty()) {
            return fail("账户名称不能为空");
        }
        if (!PASSWORD.matcher(r.param("password")).matches()) {
            return fail("请输入正确的账户密码格式 (8位-12位 数字或字母)");
        }
        WalletStore store = WalletStore.of(state);
        WalletStore.Wallet w = store.newWallet(name, r.param("password"), r.param("passwordTip"));
        store.bind(state, w, m.no);
        return Envelopes.commonOk(entity(w, true));
    }

    /**
     * memberNo, type (mnemonic, keystore or privateKey) with mnemonic, keyStoreHex (the keystore's
     * UTF-8 in hex) or privateKey, password, passwordTip: binds the wallet those keys open to the
     * member. A keystore opens only with its own password; the other two set the password anew.
     */
    static Reply importWallet(State state, Request r) {
        Member m = CommonFront.member(state, r, "memberNo");
        if (m == null) {
            return CommonFront.noMember();
        }
        String type = r.param("type");
        String password = r.param("password");
        if (!PASSWORD.matcher(password).matches()) {
            return fail("请输入正确的账户密码格式 (8位-12位 数字或字母)");
        }
        WalletStore store = WalletStore.of(state);
        WalletStore.Wallet w;
        if ("mnemonic".equals(type)) {
            String words = r.param("mnemonic").trim().replaceAll("\\s+", " ");
            if (words.split(" ").length != 12) {
                return fail("助记词应为12个单词");
            }
            w = store.find("mnemonic", words);
            if (w == null) {
                return fail("助记词不正确");
            }
        } else if ("keystore".equals(type)) {
            String keystore = fromHex(r.param("keyStoreHex"));
            if (keystore == null || keystore.trim().isEmpty()) {
                return fail("Keystore格式不正确");
            }
            w = store.find("keystore", keystore);
            if (w == null) {
                return fail("Keystore不正确");
            }
            if (!password.equals(w.password)) {
                return fail("Keystore密码错误");
            }
        } else if ("privateKey".equals(type)) {
            String key = r.param("privateKey").trim();
            if (key.startsWith("0x")) {
                key = key.substring(2);
            }
            w = store.find("privateKey", key);
            if (w == null) {
                return fail("私钥不正确");
            }
        } else {
            return fail("导入类型错误");
        }
        w.password = password;
        if (r.has("passwordTip")) {
            w.passwordTip = r.param("passwordTip");
        }
        store.bind(state, w, m.no);
        return Envelopes.commonOk(entity(w, false));
    }

    /** address, password, type (privateKey, keystore or mnemonic): data.value, the key asked for. */
    static Reply exportKey(State state, Request r) {
        WalletStore.Wallet w = WalletStore.of(state).wallet(r.param("address"));
        if (w == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "账户不存在");
        }
        if (!r.param("password").equals(w.password)) {
            return fail("密码错误");
        }
        String type = r.param("type");
        String value = "privateKey".equals(type) ? w.privateKey : "keystore".equals(type) ? w.keystore
                : "mnemonic".equals(type) ? w.mnemonic : null;
        if (value == null) {
            return fail("导出类型错误");
        }
        return Envelopes.commonOk(Envelopes.obj("value", value));
    }

    /** memberNo, originalPwd, inputNewPwd, confirmNewPwd: the bound wallet's new password. */
    static Reply changePassword(State state, Request r) {
        WalletStore.Wallet w = WalletStore.of(state).walletOf(r.param("memberNo"));
        if (w == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "您还没有权益凭证积分账户");
        }
        if (!r.param("originalPwd").equals(w.password)) {
            return fail("原始密码错误");
        }
        String fresh = r.param("inputNewPwd");
        if (!fresh.equals(r.param("confirmNewPwd"))) {
            return fail("两次输入新密码不一致");
        }
        if (!PASSWORD.matcher(fresh).matches()) {
            return fail("请输入正确的账户密码格式 (8位-12位 数字或字母)");
        }
        w.password = fresh;
        return Envelopes.commonOk(null);
    }

    /** memberNo, phone: an SMS code to the member's own mobile, for resetting the wallet password. */
    static Reply verification(State state, Request r) {
        Member m = CommonFront.member(state, r, "memberNo");
        if (m == null) {
            return CommonFront.noMember();
        }
        String phone = r.param("phone").trim();
        if (phone.isEmpty() || !phone.equals(m.mobile)) {
            return fail("手机号与会员绑定的手机号不一致");
        }
        state.sendSmsCode(phone, m.no);
        return Envelopes.commonOk(null);
    }

    /** memberNo, phone, messageNumber, newPwd, reNewPwd: the bound wallet's password, reset by SMS code. */
    static Reply passwordByPhone(State state, Request r) {
        Member m = CommonFront.member(state, r, "memberNo");
        if (m == null) {
            return CommonFront.noMember();
        }
        WalletStore.Wallet w = WalletStore.of(state).walletOf(m.no);
        if (w == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "您还没有权益凭证积分账户");
        }
        String fresh = r.param("newPwd");
        if (!fresh.equals(r.param("reNewPwd"))) {
            return fail("密码与确认密码不一致");
        }
        if (!PASSWORD.matcher(fresh).matches()) {
            return fail("请输入正确的账户密码格式 (8位-12位 数字或字母)");
        }
        String phone = r.param("phone").trim();
        if (!phone.equals(m.mobile) || !state.useSmsCode(phone, r.param("messageNumber"))) {
            return fail("验证码不正确");
        }
        w.password = fresh;
        return Envelopes.commonOk(null);
    }

    /** accountId, memberNo, type: whether the member's wallet may transfer now (000000) or why not. */
    static Reply status(State state, Request r) {
        Member m = CommonFront.member(state, r, "memberNo");
        if (m == null) {
            return CommonFront.noMember();
        }
        WalletStore.Wallet w = WalletStore.of(state).walletOfAccount(r.param("accountId"));
        if (w == null || !m.no.equals(w.memberNo)) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "账户不存在,请重新导入账户");
        }
        if (m.frozen) {
            return Envelopes.commonFail("100004", "您的账户已被冻结,暂不能转账");
        }
        return Envelopes.commonOk(null);
    }

    /** memberNo, loginName, loginPassword (old wallet login): the member's wallet of that name. */
    static Reply login(State state, Request r) {
        WalletStore.Wallet w = WalletStore.of(state).walletOf(r.param("memberNo"));
        if (w == null || !w.name.equals(r.param("loginName"))) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "账户不存在");
        }
        if (!r.param("loginPassword").equals(w.password)) {
            return fail("密码错误");
        }
        return Envelopes.commonOk(new JSONObject());
    }

    /**
     * memberNo, loginName, tip, tipAnswer, password (old wallet recovery): the wallet's new password.
     * The answer is checked where one is stored (a wallet created in the app stores only the tip).
     */
    static Reply found(State state, Request r) {
        Member m = CommonFront.member(state, r, "memberNo");
        WalletStore.Wallet w = m == null ? null : WalletStore.of(state).walletOf(m.no);
        if (w == null || !w.name.equals(r.param("loginName"))) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "账户不存在");
        }
        if (!w.passwordTip.equals(r.param("tip")) || (!w.tipAnswer.isEmpty() && !w.tipAnswer.equals(r.param("tipAnswer")))) {
            return fail("密码提示或答案不正确");
        }
        if (!PASSWORD.matcher(r.param("password")).matches()) {
            return fail("请输入正确的账户密码格式 (8位-12位 数字或字母)");
        }
        w.password = r.param("password");
        return Envelopes.commonOk(new JSONObject());
    }

    // ---- balances, transfers, records ----

    /** address: data.list[0].balance, the address's balance of that kind. */
    static Reply balance(State state, Request r, String kind) {
        WalletStore.Wallet w = WalletStore.of(state).wallet(r.param("address"));
        if (w == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "账户不存在");
        }
        JSONArray list = new JSONArray();
        list.add(Envelopes.obj("balance", Money.text(w.amount(kind))));
        return Envelopes.commonOk(Envelopes.obj("list", list));
    }

    /** accountId, fromAddress, toAddress, value, remark, password, type: an active-balance transfer. */
    static Reply send(State state, Request r) {
        WalletStore store = WalletStore.of(state);
        WalletStore.Wallet from = store.wallet(r.param("fromAddress"));
        WalletStore.Wallet own = store.walletOfAccount(r.param("accountId"));
        if (from == null || own != from) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "转出账户不存在");
        }
        return transfer(state, "active", from, r);
    }

    /** numbers, formAddress, toAddress, value, credentialsType, password, remark: an inactive or contribution transfer. */
    static Reply sendCredentials(State state, Request r) {
        String kind = r.param("credentialsType");
        if (!"inactive".equals(kind) && !"contribution".equals(kind)) {
            return fail("凭证类型错误");
        }
        WalletStore.Wallet from = WalletStore.of(state).wallet(r.param("formAddress"));
        if (from == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "转出账户不存在");
        }
        return transfer(state, kind, from, r);
    }

    private static Reply transfer(State state, String kind, WalletStore.Wallet from, Request r) {
        if (!r.param("password").equals(from.password)) {
            return fail("密码错误");
        }
        String toAddress = r.param("toAddress").trim();
        if (toAddress.isEmpty()) {
            return fail("请输入收款地址");
        }
        if (!ADDRESS.matcher(toAddress).matches()) {
            return fail("收款地址格式不正确");
        }
        WalletStore.Wallet to = WalletStore.of(state).wallet(toAddress);
        if (to == null) {
            return fail("收款地址不存在");
        }
        if (to == from) {
            return fail("不能自己给自己转账");
        }
        String text = r.param("value").trim();
        if (!AMOUNT.matcher(text).matches() || Double.parseDouble(text) <= 0) {
            return fail("请输入正确的转账数量");
        }
        double value = Double.parseDouble(text);
        if (value > from.amount(kind) + 1e-9) {
            return fail("余额不足");
        }
        WalletStore.of(state).transfer(state, kind, from, to, value, r.param("remark"));
        return okMsg("转账成功");
    }

    /** accountId, pageNo, pageSize: data.transactionList, the active transfers of the member's wallet. */
    static Reply transactions(State state, Request r) {
        WalletStore.Wallet w = WalletStore.of(state).walletOfAccount(r.param("accountId"));
        if (w == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "账户不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : WalletStore.of(state).transfersOf(w.address, "active")) {
            boolean out = w.address.equals(t.getString("fromAddress"));
            rows.add(Envelopes.obj("remark", t.getString("remark"), "value", (out ? "-" : "+") + Money.text(t.getDoubleValue("value")),
                    "createTime", t.getString("createTime"), "fromAddress", t.getString("fromAddress"),
                    "toAddress", t.getString("toAddress")));
        }
        return Envelopes.commonOk(Envelopes.obj("transactionList",
                Paging.slice(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 20))));
    }

    /** address, credentialsType, pageNo, pageSize: data.listInfo, the records of that voucher kind. */
    static Reply credentials(State state, Request r) {
        WalletStore.Wallet w = WalletStore.of(state).wallet(r.param("address"));
        if (w == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "账户不存在");
        }
        String kind = r.param("credentialsType");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : WalletStore.of(state).transfersOf(w.address, kind)) {
            boolean out = w.address.equals(t.getString("fromAddress"));
            String remark = t.getString("remark");
            rows.add(Envelopes.obj("remark", remark == null || remark.isEmpty() ? (out ? "转出" : "转入") : remark,
                    "value", (out ? "-" : "+") + Money.text(t.getDoubleValue("value")), "createTime", t.getString("createTime")));
        }
        return Envelopes.commonOk(Envelopes.obj("listInfo",
                Paging.slice(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 20))));
    }

    // ---- contacts ----

    /** accountId, pageNo, pageSize: data.contractInfoList. */
    static Reply contacts(State state, Request r) {
        List<JSONObject> list = WalletStore.of(state).contactsOf(r.param("accountId"));
        return Envelopes.commonOk(Envelopes.obj("contractInfoList",
                Paging.slice(list, r.intParam("pageNo", 1), r.intParam("pageSize", 20))));
    }

    /** accountId, contractName, contractAddress: a new contact of the account. */
    static Reply addContact(State state, Request r) {
        WalletStore store = WalletStore.of(state);
        String accountId = r.param("accountId");
        if (store.walletOfAccount(accountId) == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "账户不存在");
        }
        String name = r.param("contractName").trim();
        String address = r.param("contractAddress").trim();
        if (name.isEmpty()) {
            return fail("请输入联系人名称");
        }
        if (!ADDRESS.matcher(address).matches()) {
            return fail("请输入正确的钱包地址");
        }
        for (JSONObject c : store.contactsOf(accountId)) {
            if (address.equalsIgnoreCase(c.getString("contractAddress"))) {
                return fail("该地址已在联系人中");
            }
        }
        store.contacts.add(Envelopes.obj("id", state.newId(), "accountId", accountId, "contractName", name,
                "contractAddress", address));
        return okMsg("添加成功");
    }

    /** id: removes the contact. */
    static Reply deleteContact(State state, Request r) {
        WalletStore store = WalletStore.of(state);
        JSONObject c = store.contact(r.param("id"));
        if (c == null) {
            return Envelopes.commonFail(Envelopes.NOT_FOUND, "联系人不存在");
        }
        store.contacts.remove(c);
        return okMsg("删除成功");
    }

    // ---- member service and wallet pages ----

    /** memberNo: success when the member has a wallet bound on the wallet service. */
    static Reply isWallet(State state, Request r) {
        if (state.memberByNo(r.param("memberNo")) == null) {
            return Envelopes.fail("会员不存在");
        }
        return WalletStore.of(state).walletOf(r.param("memberNo")) != null
                ? Envelopes.ok("已开通权益凭证积分账户", null) : Envelopes.fail("未开通权益凭证积分账户");
    }

    /** number, appKey: count "1" when the member's pre-allocation balances were synchronised, else "0". */
    static Reply synchronised(State state, Request r) {
        if (state.memberByNo(r.param("number")) == null) {
            return Envelopes.aurora(-1, "会员不存在", null);
        }
        JSONObject pre = WalletStore.of(state).preAllocation.getJSONObject(r.param("number"));
        boolean synced = pre != null && pre.getBooleanValue("synced");
        return Envelopes.aurora(synced ? 1 : 0, synced ? "已同步" : "未同步", null);
    }

    /**
     * mobile, code, ciphertext = Base64({"account": member number, "password": login password}):
     * moves the member's pre-allocation balances into the bound wallet, once.
     */
    static Reply synchronise(State state, Request r) {
        JSONObject c = Ciphertext.decode(r.param("ciphertext"));
        Member m = c == null ? null : state.memberByLogin(c.getString("account"));
        if (m == null || !m.passwordMatches(c.getString("password"))) {
            return Envelopes.fail("编号或密码错误");
        }
        if (!state.useSmsCode(r.param("mobile").trim(), r.param("code"))) {
            return Envelopes.fail("验证码不正确");
        }
        WalletStore store = WalletStore.of(state);
        WalletStore.Wallet w = store.walletOf(m.no);
        if (w == null) {
            return Envelopes.fail("请先创建或导入权益凭证积分账户");
        }
        JSONObject pre = store.preAllocation.getJSONObject(m.no);
        if (pre != null && pre.getBooleanValue("synced")) {
            return Envelopes.fail("您已同步,无需再次同步");
        }
        if (pre == null) {
            pre = Envelopes.obj("balance", 0, "inactive", 0, "contribution", 0);
            store.preAllocation.put(m.no, pre);
        }
        w.add("active", pre.getDoubleValue("balance"));
        w.add("inactive", pre.getDoubleValue("inactive"));
        w.add("contribution", pre.getDoubleValue("contribution"));
        pre.put("synced", true);
        store.mirror(state, w);
        return Envelopes.ok("同步成功,预计1-60分钟到账", null);
    }

    /** number, appKey, operation (1 income, 0 expense), startSize, getCount: rows, the UAB log lines. */
    static Reply uabList(State state, Request r) {
        String number = r.param("number");
        if (state.memberByNo(number) == null) {
            return Reply.json(Envelopes.obj("data", "", "totalCount", "-1", "count", "0", "error", "会员不存在",
                    "rows", "[]", "ErrorMessage", "会员不存在"));
        }
        String operation = r.param("operation");
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject line : WalletStore.of(state).uabLogs) {
            if (number.equals(line.getString("number")) && operation.equals(String.valueOf(line.get("operation")))) {
                lines.add(0, line);
            }
        }
        int start = Math.max(0, r.intParam("startSize", 0));
        int count = Math.max(0, r.intParam("getCount", 20));
        JSONArray rows = new JSONArray();
        for (int i = start; i < lines.size() && i < start + count; i++) {
            JSONObject line = lines.get(i);
            rows.add(Envelopes.obj("id", line.get("id"), "createTime", line.get("createTime"), "amount", line.get("amount"),
                    "operation", line.get("operation"), "sourceType", line.get("sourceType")));
        }
        return Reply.json(Envelopes.obj("data", "", "totalCount", String.valueOf(lines.size()), "count", "1", "error", "",
                "rows", rows.toJSONString(), "ErrorMessage", ""));
    }

    /**
     * number, appKey, startSize, getCount: the member's earnings waiting on the wallet home
     * (WalletHomeBean: rows id, amount, logType) and the member's compute power (powerTotal).
     */
    static Reply walletIndex(State state, Request r) {
        String number = r.param("number");
        WalletStore store = WalletStore.of(state);
        List<JSONObject> waiting = new ArrayList<>();
        for (JSONObject p : store.powers) {
            if (number.equals(p.getString("number"))) {
                waiting.add(p);
            }
        }
        int start = Math.max(0, r.intParam("startSize", 0));
        int count = Math.max(0, r.intParam("getCount", 10));
        JSONArray rows = new JSONArray();
        for (int i = start; i < waiting.size() && i < start + count; i++) {
            JSONObject p = waiting.get(i);
            rows.add(Envelopes.obj("id", p.get("id"), "amount", p.get("amount"), "logType", p.get("logType")));
        }
        String power = store.powerTotals.getString(number);
        return Reply.json(Envelopes.obj("totalCount", rows.size(), "powerTotal", power == null ? "0" : power, "rows", rows));
    }

    /**
     * toId (an earning of the wallet home), number, appKey: the earning goes into the member's
     * wallet (logType 0 its contribution, 1 its inactive vouchers); count 1 when it did, error the
     * message.
     */
    static Reply collectPower(State state, Request r) {
        WalletStore store = WalletStore.of(state);
        WalletStore.Wallet w = store.walletOf(r.param("number"));
        JSONObject earning = null;
        for (JSONObject p : store.powers) {
            if (r.param("toId").equals(p.getString("id")) && r.param("number").equals(p.getString("number"))) {
                earning = p;
            }
        }
        if (w == null || earning == null) {
            return Reply.json(Envelopes.obj("count", "0", "error", w == null ? "请先创建或导入权益凭证积分账户" : "该收益已领取"));
        }
        store.powers.remove(earning);
        w.add("0".equals(earning.getString("logType")) ? "contribution" : "inactive", earning.getDoubleValue("amount"));
        store.mirror(state, w);
        return Reply.json(Envelopes.obj("count", "1", "error", "领取成功"));
    }

    private static String fromHex(String hex) {
        String h = hex == null ? "" : hex.trim();
        if (h.length() % 2 != 0 || !h.matches("[0-9a-fA-F]*")) {
            return null;
        }
        byte[] bytes = new byte[h.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
