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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * What the health-optimisation agent area keeps beside {@link State} (seeded from seed.json
 * "health"): the agents (the quantum records of HealthEntity, with their signature and real-name
 * details), their prepayment log and top-up orders, the type of each health order, and the
 * records of the other agent screens. One per State; tests reach it with
 * {@code HealthState.of(AppRunner.backend().state())} and put an agent back with
 * {@link #resetAgent(String)}.
 */
public final class HealthState {
    private static final Map<State, HealthState> ALL = new WeakHashMap<>();

    private final JSONObject seed;
    /** When this state was made: seed records with minutesAgo happened that long before it. */
    public final long loadedAt = System.currentTimeMillis();
    /** Agents by member number (auroraCode): HealthEntity.DataBean fields plus provinceId / cityId / areaId, idCardNo and the sign* fields of IsSignatureEntity. */
    public final Map<String, JSONObject> agents = new LinkedHashMap<>();
    /** Prepayment log lines (PrepaymentLogEntity): auroraCode, payMoney, availableMoney, createTime, endTime, payStatus, orderStatus. */
    public final List<JSONObject> accountItems = new ArrayList<>();
    /** Prepayment orders (addSanWeiBalance): orderNo, memberNo, money, paid, createTime. */
    public final List<JSONObject> topUps = new ArrayList<>();
    /** The order type of each health order, by order number ("21" quantum, "24", "32" ...). */
    public final Map<String, String> orderTypes = new LinkedHashMap<>();
    /** What the order records add to an order (payTime, logistics*, consignee, contactMobile, address), by order number. */
    public final Map<String, JSONObject> orderExtras = new LinkedHashMap<>();
    /** Uploaded signature pictures by member number. */
    public final Map<String, byte[]> signatures = new LinkedHashMap<>();
    /** Everything else of the seed's "health" object, by key (months, records, lists of the agent screens). */
    public final JSONObject data = new JSONObject(true);

    private HealthState(JSONObject seed) {
        this.seed = seed;
    }

    /** The area's state of this server's State (read from seed.json the first time). */
    public static HealthState of(State state) {
        synchronized (ALL) {
            HealthState health = ALL.get(state);
            if (health == null) {
                health = new HealthState(readSeed());
                health.fill(state);
                ALL.put(state, health);
            }
            return health;
        }
    }

    private static JSONObject readSeed() {
        try (InputStream in = HealthState.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not found on the class path (backend/seed.json)");
            }
            JSONObject root = JSON.parseObject(new String(Request.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
            JSONObject health = root.getJSONObject("health");
            return health == null ? new JSONObject(true) : health;
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private void fill(State state) {
        for (Object a : array(seed, "agents")) {
            JSONObject agent = copy((JSONObject) a);
            agents.put(agent.getString("auroraCode"), agent);
        }
        for (Object item : array(seed, "accountItems")) {
            accountItems.add(copy((JSONObject) item));
        }
        JSONObject settings = seed.getJSONObject("settings");
        if (settings != null) {
            for (String key : settings.keySet()) {
                if (!state.settings.containsKey(key)) {
                    state.settings.put(key, settings.get(key));
                }
            }
        }
        JSONObject agreements = seed.getJSONObject("agreements");
        if (agreements != null) {
            for (String key : agreements.keySet()) {
                if (!state.agreements.containsKey(key)) {
                    state.agreements.put(key, agreements.get(key));
                }
            }
        }
        for (Object c : array(seed, "categories")) {
            if (state.category(((JSONObject) c).getString("id")) == null) {
                state.categories.add(copy((JSONObject) c));
            }
        }
        for (Object p : array(seed, "products")) {
            if (state.product(((JSONObject) p).getString("id")) == null) {
                state.products.add(copy((JSONObject) p));
            }
        }
        for (String key : seed.keySet()) {
            if (!data.containsKey(key)) {
                data.put(key, JSON.parse(JSON.toJSONString(seed.get(key)), Feature.OrderedField));
            }
        }
    }

    /** The agent record of this member number, or null. */
    public synchronized JSONObject agent(String auroraCode) {
        return auroraCode == null ? null : agents.get(auroraCode);
    }

    /** Puts the agent's record back as the seed has it (or removes it when the seed has none). */
    public synchronized void resetAgent(String auroraCode) {
        agents.remove(auroraCode);
        for (Object a : array(seed, "agents")) {
            if (auroraCode.equals(((JSONObject) a).getString("auroraCode"))) {
                agents.put(auroraCode, copy((JSONObject) a));
            }
        }
    }

    /** Puts one of the seed's other records (data) back as the seed has it. */
    public synchronized void resetData(String key) {
        data.put(key, JSON.parse(JSON.toJSONString(seed.get(key)), Feature.OrderedField));
    }

    /** The prepayment log of the member, newest first. */
    public synchronized List<JSONObject> accountItems(String auroraCode) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject item : accountItems) {
            if (auroraCode.equals(item.getString("auroraCode"))) {
                list.add(0, item);
            }
        }
        return list;
    }

    /** What the order's record adds to it (an empty object when nothing). */
    public synchronized JSONObject orderExtras(String orderNo) {
        JSONObject extra = orderExtras.get(orderNo);
        return extra == null ? new JSONObject() : extra;
    }

    /**
     * Adds a health order (an {@link Order} record with orderType and the extras payTime,
     * logistics*, consignee, contactMobile, address) to the state's orders; for tests, which take
     * it out again with {@link #removeOrder}.
     */
    public Order addOrder(State state, JSONObject record) {
        Order order = record.toJavaObject(Order.class);
        if (order.id == null) {
            order.id = state.newId();
        }
        // the state's lock first, as the handlers take them
        synchronized (state) {
            state.orders.add(order);
            synchronized (this) {
                orderTypes.put(order.orderNo, record.getString("orderType"));
                orderExtras.put(order.orderNo, copy(record));
            }
        }
        return order;
    }

    public void removeOrder(State state, Order order) {
        synchronized (state) {
            state.orders.remove(order);
            synchronized (this) {
                orderTypes.remove(order.orderNo);
                orderExtras.remove(order.orderNo);
            }
        }
    }

    /** The top-up order with this number, or null. */
    public synchronized JSONObject topUp(String orderNo) {
        for (JSONObject t : topUps) {
            if (t.getString("orderNo").equals(orderNo)) {
                return t;
            }
        }
        return null;
    }

    static JSONArray array(JSONObject o, String key) {
        JSONArray a = o == null ? null : o.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }
}
