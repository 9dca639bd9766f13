// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * What the health implantation centres (warehouses) hold, for {@link ImplantRoutes}: seeded from the
 * "implantation" key of seed.json, one per {@link State}. Records are JSON objects named as the app's
 * beans name their fields; times are kept in ms and written as "yyyy-MM-dd HH:mm:ss".
 * <p>
 * Orders carry a type (the operator's order types): {@link #FAMILY} family-pack consumption,
 * {@link #CARD} membership-card order, {@link #IMPLANT} the centre's own (proprietary) order,
 * {@link #BULK} bulk-goods order, {@link #HALF} semi-finished order. A family, card or bulk order is
 * entered by the centre (confirmStatus 1), confirmed and paid by its member (2), implanted by the
 * operator (implantStatus 0 to 1) and then picked up by the member (pickedUp). A proprietary order
 * goes straight to the operator. A semi-finished order is implantable (halfStatus 1), applied for
 * (2) and implanted (3).
 */
public final class Implantation {
    public static final int FAMILY = 1;
    public static final int CARD = 2;
    public static final int IMPLANT = 3;
    public static final int BULK = 4;
    public static final int HALF = 5;

    /** The member-centre statuses this data decides (queryIntoPowerCheck reads them from the member's flags). */
    static final String[] ROLES = {"accountApprovalStatus", "memberApprovalStatus", "memberCardApprovalStatus",
            "bulkCardApprovalStatus", "operatorApprovalStatus", "entryMemberApprovalStatus",
            "replaceRechargeApprovalStatus", "serviceApprovalStatus"};

    private static final Map<State, Implantation> BY_STATE = Collections.synchronizedMap(new WeakHashMap<State, Implantation>());

    /** Centres: auroraCode (the administrator), realName, memberMobile, provinceId, cityId, areaId, streetAddress, addNum, dealerNum, operator. */
    public final List<JSONObject> warehouses = new ArrayList<>();
    /** Service staff and entry clerks: warehouseAuroraCode, auroraCode, realName, memberMobile. */
    public final List<JSONObject> services = new ArrayList<>();
    public final List<JSONObject> entryMembers = new ArrayList<>();
    /** Card holders: id, warehouseAuroraCode, auroraCode, realName, memberMobile, serviceCode, updateCount, createTime and their own fields. */
    public final List<JSONObject> familyMembers = new ArrayList<>();
    public final List<JSONObject> cardMembers = new ArrayList<>();
    public final List<JSONObject> bulkMembers = new ArrayList<>();
    /** Card top-ups: warehouseAuroraCode, auroraCode, money, createTime. */
    public final List<JSONObject> recharges = new ArrayList<>();
    public final List<JSONObject> levels = new ArrayList<>();
    public final List<JSONObject> orders = new ArrayList<>();
    public final List<JSONObject> dealers = new ArrayList<>();
    /** Equipment payments collected (addImplantation): orderNo, auroraCode, memberId, money, entity, paySource, createTime. */
    public final List<JSONObject> payItems = new ArrayList<>();
    /** Members who may collect equipment payments. */
    public final List<String> replaceRecharge = new ArrayList<>();
    /** Order options: materialList, lengthList, weightList, frequencyList. */
    public final JSONObject categories = new JSONObject(true);
    /** Semi-finished account balance per centre. */
    public final JSONObject halfAccounts = new JSONObject(true);
    /**
     * The semi-finished account's log: warehouseAuroraCode, orderNo, editType (PLUS order gift,
     * SHAREHOLDER shareholder-construction gift, LESS spent on an order), money, createTime.
     */
    public final List<JSONObject> halfAccountLog = new ArrayList<>();

    private Implantation() {
    }

    /** The centres of this state (tests read them through here). */
    public static Implantation of(State state) {
        Implantation data = BY_STATE.get(state);
        if (data == null) {
            throw new IllegalStateException("ImplantRoutes not registered for this state");
        }
        return data;
    }

    /** Loads the seed's "implantation" key for the state. */
    static Implantation load(State state) {
        JSONObject root;
        try (InputStream in = Implantation.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not found on the class path");
            }
            root = JSON.parseObject(new String(Request.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JSONObject seed = root.getJSONObject("implantation");
        Implantation data = new Implantation();
        if (seed != null) {
            addAll(data.warehouses, seed.getJSONArray("warehouses"));
            addAll(data.services, seed.getJSONArray("services"));
            addAll(data.entryMembers, seed.getJSONArray("entryMembers"));
            addAll(data.familyMembers, seed.getJSONArray("familyMembers"));
            addAll(data.cardMembers, seed.getJSONArray("cardMembers"));
            addAll(data.bulkMembers, seed.getJSONArray("bulkMembers"));
            addAll(data.recharges, seed.getJSONArray("recharges"));
            addAll(data.levels, seed.getJSONArray("levels"));
            addAll(data.orders, seed.getJSONArray("orders"));
            addAll(data.dealers, seed.getJSONArray("dealers"));
            JSONArray collectors = seed.getJSONArray("replaceRecharge");
            if (collectors != null) {
                for (Object no : collectors) {
                    data.replaceRecharge.add(String.valueOf(no));
                }
            }
            putAll(data.categories, seed.getJSONObject("categories"));
            putAll(data.halfAccounts, seed.getJSONObject("halfAccounts"));
            addAll(data.halfAccountLog, seed.getJSONArray("halfAccountLog"));
        }
        BY_STATE.put(state, data);
        data.syncRoles(state);
        return data;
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

    /** Sets each member's centre statuses (SUCCESS or NOTAPPLIED) from what the centres hold. */
    void syncRoles(State state) {
        for (Member m : state.members()) {
            boolean[] has = {
                    warehouse(m.no) != null,
                    !byMember(familyMembers, m.no).isEmpty(),
                    !byMember(cardMembers, m.no).isEmpty(),
                    !byMember(bulkMembers, m.no).isEmpty(),
                    !operated(m.no).isEmpty(),
                    !byMember(entryMembers, m.no).isEmpty(),
                    replaceRecharge.contains(m.no),
                    !byMember(services, m.no).isEmpty()};
            for (int i = 0; i < ROLES.length; i++) {
                m.flags.put(ROLES[i], has[i] ? "SUCCESS" : "NOTAPPLIED");
            }
        }
    }

    // ---- lookups ----

    /** The centre this member runs, or null. */
    public JSONObject warehouse(String auroraCode) {
        return first(warehouses, "auroraCode", auroraCode);
    }

    /** The centres this member operates (implants the orders of). */
    List<JSONObject> operated(String auroraCode) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject w : warehouses) {
            if (auroraCode != null && !auroraCode.isEmpty() && auroraCode.equals(w.getString("operator"))) {
                list.add(w);
            }
        }
        return list;
    }

    /** The records of a list whose auroraCode is the member's. */
    static List<JSONObject> byMember(List<JSONObject> list, String auroraCode) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : list) {
            if (auroraCode != null && !auroraCode.isEmpty() && auroraCode.equals(o.getString("auroraCode"))) {
                found.add(o);
            }
        }
        return found;
    }

    /** The records of a list that belong to the centre. */
    static List<JSONObject> inWarehouse(List<JSONObject> list, String warehouseAuroraCode) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : list) {
            if (warehouseAuroraCode != null && warehouseAuroraCode.equals(o.getString("warehouseAuroraCode"))) {
                found.add(o);
            }
        }
        return found;
    }

    /** The member's record in the centre's list, or null. */
    static JSONObject inWarehouse(List<JSONObject> list, String warehouseAuroraCode, String auroraCode) {
        for (JSONObject o : inWarehouse(list, warehouseAuroraCode)) {
            if (auroraCode != null && auroraCode.equals(o.getString("auroraCode"))) {
                return o;
            }
        }
        return null;
    }

    static JSONObject first(List<JSONObject> list, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JSONObject o : list) {
            if (value.equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    public JSONObject order(String id) {
        return first(orders, "id", id);
    }

    /** The level with this label (levelName, levelLabel, discount), or null. */
    JSONObject level(String label) {
        return first(levels, "levelLabel", label);
    }

    /** The name of the centre's service staff member with this number ("" when none). */
    String serviceName(String warehouseAuroraCode, String serviceCode) {
        JSONObject s = inWarehouse(services, warehouseAuroraCode, serviceCode);
        return s == null ? "" : s.getString("realName");
    }

    /** A region's name by id, from the state's regions ("" when unknown). */
    String regionName(State state, String id) {
        if (id == null || id.isEmpty()) {
            return "";
        }
        String name = findRegion(state.regions, id);
        return name == null ? "" : name;
    }

    private static String findRegion(JSONArray nodes, String id) {
        if (nodes == null) {
            return null;
        }
        for (Object o : nodes) {
            JSONObject node = (JSONObject) o;
            if (id.equals(node.getString("id"))) {
                return node.getString("name");
            }
            for (String child : new String[]{"city", "county", "hometown"}) {
                String found = findRegion(node.getJSONArray(child), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
}
