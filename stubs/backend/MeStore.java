// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * What the member-centre paths of {@link MeRoutes} keep beside {@link State}'s members: the
 * records of the Me tab's screens (profile extras, balances and their logs, recharge and spending
 * records, check-ins, favourites, vouchers, invoice titles and records, sales subsidies, feedback),
 * the operation-service groups, the human-cluster port and the senior-member feedback accounts.
 * One per State, seeded from seed.json's "me" object the first time it is asked for. The records
 * are JSON objects whose field names are those of the app's beans; each carries the member it
 * belongs to ("memberId" or "auroraCode"). Read it under the State's lock, as the handlers do.
 */
public final class MeStore {
    private static final Map<State, MeStore> STORES = new WeakHashMap<>();

    /** The bank list of the certification screens: bankCode, bankName. */
    public final List<JSONObject> banks = new ArrayList<>();
    /**
     * Per member id: the account balances of AccountActivity (available, totalMoney, magMoney,
     * direct, superNode; its 奥特卖 and product balances are the member flags aotemaiBalance and
     * walletBalance that OrderRoutes answers) and selfSummary (the profile's signature).
     */
    public final JSONObject accounts = new JSONObject(true);
    /** Per member id: the enterprise certification (CompanyCertificationBean.DataBean fields). */
    public final JSONObject companies = new JSONObject(true);
    /** Income log (RevenueLog): memberId, type (1 income, 2 management fee), remark, amount, orderNo, createTime. */
    public final List<JSONObject> revenueLogs = new ArrayList<>();
    /** Payout records (ReleaseRecord): memberId, type, remark, amount, status ("1" paid out, "0" waiting), createTime. */
    public final List<JSONObject> releaseRecords = new ArrayList<>();
    /**
     * Balance records (ConsumeBean): id, memberId, type (1 recharge, 2 spending, 4 replacement),
     * orderNo, payMethod ("0" not paid, "1" WeChat, "2" Alipay, "3" balance, "5" system), payMoney,
     * createTime.
     */
    public final List<JSONObject> balances = new ArrayList<>();
    /** Check-ins: memberId, date (yyyy-MM-dd). */
    public final List<JSONObject> signs = new ArrayList<>();
    /** Per member number: availablePoint and the income / expense lists (type 0 obtained, 2 used; createTime, shopPoint). */
    public final JSONObject vouchers = new JSONObject(true);
    /** Invoice titles (InvoiceInformationBean fields): id, auroraCode, invoiceType (0 company, 1 person)... */
    public final List<JSONObject> invoiceTitles = new ArrayList<>();
    /** Invoice applications (InvoiceDetailBean fields): auroraCode, orderNo, createTime... */
    public final List<JSONObject> invoiceRecords = new ArrayList<>();
    /**
     * Sales subsidies: id, memberNo, date (the month it is for), consentLimit, productNum,
     * products (id, title, property, propertyId, price, marketPrice, thumbnail), applied, and
     * lastProducts (the productsJson of the last order to confirm, whose freight getLogisticsMoney gives).
     */
    public final List<JSONObject> subsidies = new ArrayList<>();
    /** Claimed subsidies (SubsidiesRecordBean): id, memberNo, subsidyId, subsidyDate, quantity, orderNo, createTime, productsJson (the goods claimed). */
    public final List<JSONObject> subsidyRecords = new ArrayList<>();
    /** Feedback sent from 意见反馈: member, content, createTime. */
    public final List<JSONObject> suggestions = new ArrayList<>();
    /** Member relations of MemberActivity (MyMemberClass): parentId (the member who brought them), memberId. */
    public final List<JSONObject> relations = new ArrayList<>();
    /**
     * Operation-service groups: groupId, groupName, groupUrl, leaders and members (auroraCode,
     * memberName, roleCode, createTime), groupMoney, undeterminedMoney, orderMoneyTotal,
     * groupMoneyTitle.
     */
    public final List<JSONObject> groups = new ArrayList<>();
    /** Group income records: groupId, statusType (0 income, 1 activated), money, orderNo, createTime. */
    public final List<JSONObject> groupRecords = new ArrayList<>();
    /** Group payouts (IncomeLogBean): groupId, log (4 payouts), type (0 cash, 1 points), amount, status (0 reviewed, 1 not), createrTime. */
    public final List<JSONObject> groupPayouts = new ArrayList<>();
    /** Allocation plans (GroupIncomeBean): id, groupId, excelName, excelPath, createDate, shouldAllot, factAllot, isDownload... */
    public final List<JSONObject> groupExcels = new ArrayList<>();
    /** Human-cluster ports by member number (PersonCulsterBean.DataBean fields). */
    public final JSONObject clusters = new JSONObject(true);
    /** Human-cluster member info by member number (LoginBackBean memberInfo fields). */
    public final JSONObject clusterMembers = new JSONObject(true);
    /** Area committees (national, province, city) and councils: areaName, type, members (name, position, phone). */
    public final List<JSONObject> committees = new ArrayList<>();
    /** The eight super nodes (EightNodeBean): superNodeName, superNodeItemList (deptName, contactName, contactMobile). */
    public final JSONArray superNodes = new JSONArray();
    /** Recommended members and area commissioners: areaName / recommender, name, auroraCode, phone, type. */
    public final List<JSONObject> clusterPeople = new ArrayList<>();
    /** Senior-member feedback (回馈) shareholders by member number: useNum, repayTotalMoney. */
    public final JSONObject repay = new JSONObject(true);
    /** Feedback members: shareholder (member number), auroraCode, realName, memberMobile, receiveTotalNum, createTime. */
    public final List<JSONObject> repayAccounts = new ArrayList<>();
    /** Feedback account log: auroraCode, editType (PLUS / LESS), money, orderNo, createTime. */
    public final List<JSONObject> repayProfits = new ArrayList<>();
    /** Feedback claims: auroraCode (the feedback member), monthStr, createTime, orderNo, productNum. */
    public final List<JSONObject> repayReceives = new ArrayList<>();

    private MeStore() {
    }

    /** The store of this state (seeded on first use). */
    public static MeStore of(State state) {
        synchronized (STORES) {
            MeStore store = STORES.get(state);
            if (store == null) {
                store = new MeStore();
                store.seed(state);
                STORES.put(state, store);
            }
            return store;
        }
    }

    private void seed(State state) {
        JSONObject me;
        try (InputStream in = MeStore.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                return;
            }
            JSONObject root = JSON.parseObject(new String(Request.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
            me = root.getJSONObject("me");
        } catch (IOException e) {
            throw new IllegalStateException("seed.json: " + e.getMessage(), e);
        }
        if (me == null) {
            return;
        }
        addAll(banks, me.getJSONArray("banks"));
        putAll(accounts, me.getJSONObject("accounts"));
        putAll(companies, me.getJSONObject("companies"));
        addAll(revenueLogs, me.getJSONArray("revenueLogs"));
        addAll(releaseRecords, me.getJSONArray("releaseRecords"));
        addAll(balances, me.getJSONArray("balances"));
        addAll(signs, me.getJSONArray("signs"));
        // Favourites are kept with the cart's (CartStore), where the product page and the cart add them.
        addAll(CartStore.of(state).favorites, me.getJSONArray("favorites"));
        putAll(vouchers, me.getJSONObject("vouchers"));
        addAll(invoiceTitles, me.getJSONArray("invoiceTitles"));
        addAll(invoiceRecords, me.getJSONArray("invoiceRecords"));
        addAll(subsidies, me.getJSONArray("subsidies"));
        addAll(subsidyRecords, me.getJSONArray("subsidyRecords"));
        addAll(relations, me.getJSONArray("relations"));
        addAll(groups, me.getJSONArray("groups"));
        addAll(groupRecords, me.getJSONArray("groupRecords"));
        addAll(groupPayouts, me.getJSONArray("groupPayouts"));
        addAll(groupExcels, me.getJSONArray("groupExcels"));
        putAll(clusters, me.getJSONObject("clusters"));
        putAll(clusterMembers, me.getJSONObject("clusterMembers"));
        addAll(committees, me.getJSONArray("committees"));
        addAll(clusterPeople, me.getJSONArray("clusterPeople"));
        if (me.getJSONArray("superNodes") != null) {
            superNodes.addAll(me.getJSONArray("superNodes"));
        }
        putAll(repay, me.getJSONObject("repay"));
        addAll(repayAccounts, me.getJSONArray("repayAccounts"));
        addAll(repayProfits, me.getJSONArray("repayProfits"));
        addAll(repayReceives, me.getJSONArray("repayReceives"));
        // Records without an id get one; the certification details of seeded members go into
        // their flags (idCardNo, validityTime), where the finance-info answers read them.
        for (List<JSONObject> list : lists()) {
            for (JSONObject o : list) {
                if (o.getString("id") == null) {
                    o.put("id", state.newId());
                }
            }
        }
        JSONObject flags = me.getJSONObject("memberFlags");
        if (flags != null) {
            for (String id : flags.keySet()) {
                Member m = state.member(id);
                if (m != null) {
                    m.flags.putAll(flags.getJSONObject(id));
                }
            }
        }
        JSONObject agreements = me.getJSONObject("agreements");
        if (agreements != null) {
            for (String code : agreements.keySet()) {
                if (!state.agreements.containsKey(code)) {
                    state.agreements.put(code, agreements.get(code));
                }
            }
        }
    }

    private List<List<JSONObject>> lists() {
        List<List<JSONObject>> all = new ArrayList<>();
        all.add(revenueLogs);
        all.add(releaseRecords);
        all.add(balances);
        all.add(invoiceTitles);
        all.add(invoiceRecords);
        all.add(subsidies);
        all.add(subsidyRecords);
        all.add(groupExcels);
        all.add(repayAccounts);
        return all;
    }

    private static void addAll(List<JSONObject> target, JSONArray source) {
        if (source != null) {
            for (Object o : source) {
                target.add((JSONObject) o);
            }
        }
    }

    private static void putAll(JSONObject target, JSONObject source) {
        if (source != null) {
            target.putAll(source);
        }
    }

    // ---- small finders ----

    /** The records of list whose field equals value, in list order. */
    public static List<JSONObject> where(List<JSONObject> list, String field, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : list) {
            if (value != null && value.equals(o.getString(field))) {
                found.add(o);
            }
        }
        return found;
    }

    /** The first record of list whose field equals value, or null. */
    public static JSONObject first(List<JSONObject> list, String field, String value) {
        List<JSONObject> found = where(list, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The member's balances (see {@link #accounts}), made empty on first use. */
    public JSONObject account(String memberId) {
        JSONObject account = accounts.getJSONObject(memberId);
        if (account == null) {
            account = new JSONObject(true);
            accounts.put(memberId, account);
        }
        return account;
    }

    /** The dates (yyyy-MM-dd) on which the member checked in. */
    public List<String> signDates(String memberId) {
        List<String> dates = new ArrayList<>();
        for (JSONObject o : where(signs, "memberId", memberId)) {
            dates.add(o.getString("date"));
        }
        return dates;
    }
}
