// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the server holds, in memory, seeded from seed.json. The server runs each handler while
 * holding this object's lock; the synchronized getters give tests a consistent read of it.
 * <p>
 * Catalogue records (shops, categories, products, banners, contracts, messages, notices...) are
 * the seed's JSON objects, their field names those of the app's beans; members, cart lines and
 * orders are typed ({@link Member}, {@link CartItem}, {@link Order}).
 */
public final class State {
    public final List<Member> members = new ArrayList<>();
    public final List<JSONObject> shops = new ArrayList<>();
    /** Product classes: id, name, picture, parentId ("0" at the top level). */
    public final List<JSONObject> categories = new ArrayList<>();
    /**
     * Products: id, businessId (shop), productClassId, title, thumbnail, marketPrice, spikePrice,
     * produceType, isRecommend, isMySystem, sales, isUse, createTime and properties (the specs:
     * id, name, price, stock).
     */
    public final List<JSONObject> products = new ArrayList<>();
    /** Home banners (FirstBean.ListIndexImgVoBean: title, picture, link, linkType, linkAddress). */
    public final List<JSONObject> banners = new ArrayList<>();
    /** Plaza contracts (InformationContractPlazaBean.ObjBean fields, plus cityName and provinceName). */
    public final List<JSONObject> contracts = new ArrayList<>();
    /** Member messages: id, memberId, type, title, content, read, createTime. */
    public final List<JSONObject> messages = new ArrayList<>();
    /** App notices (maintenance): dictCode, noticeName, noticeContent, maintainTime, show. */
    public final List<JSONObject> notices = new ArrayList<>();
    /** Egg-smash (砸蛋) account numbers a member can bind: no, password, boundTo. */
    public final List<JSONObject> eggAccounts = new ArrayList<>();
    public final List<String> startImages = new ArrayList<>();
    /**
     * Province / city / county / town tree: id, name, city[], county[], hometown[]; the app's own
     * pickers' table, read from its asset at run time (so the server runs from the project's root).
     */
    public final JSONArray regions = new JSONArray();
    /** getValueByKey values by key. */
    public final JSONObject settings = new JSONObject(true);
    /** Agreements by dictCode: agreementTitle, agreementContent, filePath. */
    public final JSONObject agreements = new JSONObject(true);
    /** Pictures of the home page by code (getIndexImageByCode): title, picture. */
    public final JSONObject indexImages = new JSONObject(true);
    /** The home page's activity pictures (NewFirstBean.ObjBean lists). */
    public final JSONObject activeImages = new JSONObject(true);
    /** The home page's gift entry picture (FirstBean.MembershipCollectionBean). */
    public final JSONObject membershipCollection = new JSONObject(true);
    /** The newest app version (UpdateBean.DataBean). */
    public final JSONObject appVersion = new JSONObject(true);
    public final List<CartItem> cartItems = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** Last SMS code sent per phone number. */
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** The member number sent along with a phone's last code request (bind, change, cancel). */
    final Map<String, String> smsRequesters = new LinkedHashMap<>();
    /** IM account token per accid. */
    public final Map<String, String> imTokens = new LinkedHashMap<>();
    /** Version-usage records (useVersionRecord/add), as sent. */
    public final List<Map<String, String>> versionRecords = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private long nextId = 100000;
    private long nextNo = 80000100;

    public static State load(InputStream seed) throws IOException {
        if (seed == null) {
            throw new IOException("seed.json not found on the class path (backend/seed.json)");
        }
        byte[] bytes = Request.readAll(seed);
        JSONObject root = JSON.parseObject(new String(bytes, StandardCharsets.UTF_8), Feature.OrderedField);
        State state = new State();
        state.fill(root);
        state.regions.addAll(JSON.parseArray(new String(Files.readAllBytes(Paths.get("src/main/assets/city.json")), StandardCharsets.UTF_8)));
        return state;
    }

    private void fill(JSONObject root) {
        for (Object m : array(root, "members")) {
            members.add(((JSONObject) m).toJavaObject(Member.class));
        }
        addAll(shops, array(root, "shops"));
        addAll(categories, array(root, "categories"));
        addAll(products, array(root, "products"));
        addAll(banners, array(root, "banners"));
        addAll(contracts, array(root, "contracts"));
        addAll(messages, array(root, "messages"));
        addAll(notices, array(root, "notices"));
        addAll(eggAccounts, array(root, "eggAccounts"));
        for (Object image : array(root, "startImages")) {
            startImages.add(String.valueOf(image));
        }
        putAll(settings, root.getJSONObject("settings"));
        putAll(agreements, root.getJSONObject("agreements"));
        putAll(indexImages, root.getJSONObject("indexImages"));
        putAll(activeImages, root.getJSONObject("activeImages"));
        putAll(membershipCollection, root.getJSONObject("membershipCollection"));
        putAll(appVersion, root.getJSONObject("appVersion"));
        for (Object c : array(root, "carts")) {
            CartItem item = ((JSONObject) c).toJavaObject(CartItem.class);
            if (item.id == null) {
                item.id = newId();
            }
            cartItems.add(item);
        }
        for (Object o : array(root, "orders")) {
            Order order = ((JSONObject) o).toJavaObject(Order.class);
            if (order.id == null) {
                order.id = newId();
            }
            orders.add(order);
        }
        for (Member m : members) {
            nextNo = Math.max(nextNo, parseLong(m.no) + 1);
            nextId = Math.max(nextId, parseLong(m.id) + 1);
        }
    }

    private static JSONArray array(JSONObject root, String key) {
        JSONArray a = root.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private static void addAll(List<JSONObject> target, JSONArray source) {
        for (Object o : source) {
            target.add((JSONObject) o);
        }
    }

    private static void putAll(JSONObject target, JSONObject source) {
        if (source != null) {
            target.putAll(source);
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- ids, time, log ----

    /** A new record id (numeric text, never reused). */
    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** A new member number. */
    public synchronized String newMemberNo() {
        return String.valueOf(nextNo++);
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---- members ----

    public synchronized List<Member> members() {
        return new ArrayList<>(members);
    }

    public synchronized Member member(String id) {
        for (Member m : members) {
            if (m.id != null && m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    public synchronized Member memberByNo(String no) {
        for (Member m : members) {
            if (m.no != null && m.no.equals(no)) {
                return m;
            }
        }
        return null;
    }

    public synchronized Member memberByMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            return null;
        }
        for (Member m : members) {
            if (mobile.equals(m.mobile)) {
                return m;
            }
        }
        return null;
    }

    /** The member whose account, number or mobile is name (in that order of preference). */
    public synchronized Member memberByLogin(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (Member m : members) {
            if (name.equals(m.account)) {
                return m;
            }
        }
        Member byNo = memberByNo(name);
        return byNo != null ? byNo : memberByMobile(name);
    }

    /** Registers a member with this mobile and password; account and number are the new number. */
    public synchronized Member addMember(String mobile, String password) {
        Member m = new Member();
        m.id = newId();
        m.no = newMemberNo();
        m.account = m.no;
        m.mobile = mobile;
        m.password = password;
        m.createTime = now();
        members.add(m);
        return m;
    }

    // ---- SMS codes ----

    /**
     * Makes, keeps and logs a new 6-digit code for the phone (never sent in an answer); memberNo is
     * the member number the request came with ("" for none).
     */
    public synchronized String sendSmsCode(String phone, String memberNo) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsRequesters.put(phone, memberNo == null ? "" : memberNo);
        log("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone and not used yet, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when code is the phone's last code; a matching code is used up. */
    public synchronized boolean useSmsCode(String phone, String code) {
        String expected = smsCodes.get(phone);
        if (expected == null || code == null || !expected.equals(code.trim())) {
            return false;
        }
        smsCodes.remove(phone);
        smsRequesters.remove(phone);
        return true;
    }

    /**
     * A code the member asked for: the last one sent to the member's mobile, or to a phone whose
     * code was requested with the member's number. A matching code is used up.
     */
    public synchronized boolean useSmsCodeOf(Member member, String code) {
        if (useSmsCode(member.mobile, code)) {
            return true;
        }
        for (Map.Entry<String, String> e : new ArrayList<>(smsRequesters.entrySet())) {
            if (e.getValue().equals(member.no) && useSmsCode(e.getKey(), code)) {
                return true;
            }
        }
        return false;
    }

    // ---- catalogue ----

    public synchronized JSONObject shop(String id) {
        return byId(shops, id);
    }

    public synchronized JSONObject product(String id) {
        return byId(products, id);
    }

    public synchronized JSONObject category(String id) {
        return byId(categories, id);
    }

    /** The product's spec (property) with this id, or null. */
    public synchronized JSONObject property(JSONObject product, String propertyId) {
        JSONArray properties = product.getJSONArray("properties");
        if (properties == null) {
            return null;
        }
        for (Object p : properties) {
            JSONObject property = (JSONObject) p;
            if (String.valueOf(property.get("id")).equals(propertyId)) {
                return property;
            }
        }
        return null;
    }

    private static JSONObject byId(List<JSONObject> list, String id) {
        if (id == null) {
            return null;
        }
        for (JSONObject o : list) {
            if (id.equals(String.valueOf(o.get("id")))) {
                return o;
            }
        }
        return null;
    }

    // ---- carts and orders ----

    /** The member's cart lines of one kind ({@link CartItem#NORMAL} or {@link CartItem#VOUCHER}). */
    public synchronized List<CartItem> cart(String memberId, int kind) {
        List<CartItem> list = new ArrayList<>();
        for (CartItem item : cartItems) {
            if (item.kind == kind && item.memberId != null && item.memberId.equals(memberId)) {
                list.add(item);
            }
        }
        return list;
    }

    public synchronized List<Order> orders(String memberId) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.memberId != null && order.memberId.equals(memberId)) {
                list.add(order);
            }
        }
        return list;
    }

    public synchronized List<JSONObject> messages(String memberId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject message : messages) {
            if (String.valueOf(message.get("memberId")).equals(memberId)) {
                list.add(message);
            }
        }
        return Collections.unmodifiableList(list);
    }
}
