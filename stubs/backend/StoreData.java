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
 * What the store area's server holds (StoreRoutes): the seed's "store" object, one copy per
 * {@link State}, read and changed under the state's lock. Its lists are JSON objects whose field
 * names are those of the app's beans. Tests read it with {@code StoreData.of(backend.state())}.
 */
public final class StoreData {
    private static final Map<State, StoreData> ALL = new WeakHashMap<>();

    /** The whole "store" object of the seed, changed as the calls come in. */
    public final JSONObject root;

    private StoreData(JSONObject root) {
        this.root = root;
    }

    public static synchronized StoreData of(State state) {
        StoreData data = ALL.get(state);
        if (data == null) {
            data = new StoreData(loadSeed());
            ALL.put(state, data);
        }
        return data;
    }

    private static JSONObject loadSeed() {
        try (InputStream in = StoreData.class.getResourceAsStream("seed.json")) {
            JSONObject seed = JSON.parseObject(new String(Request.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
            JSONObject store = seed.getJSONObject("store");
            return store == null ? new JSONObject(true) : store;
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("store seed could not be read: " + e.getMessage(), e);
        }
    }

    /** The named list (made empty when the seed has none). */
    public JSONArray list(String name) {
        JSONArray list = root.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            root.put(name, list);
        }
        return list;
    }

    /** The first record of the list whose field has this value, or null. */
    public JSONObject find(String list, String field, String value) {
        if (value == null) {
            return null;
        }
        for (Object o : list(list)) {
            JSONObject record = (JSONObject) o;
            if (value.equals(String.valueOf(record.get(field)))) {
                return record;
            }
        }
        return null;
    }

    /** Every record of the list whose field has this value. */
    public List<JSONObject> all(String list, String field, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : list(list)) {
            JSONObject record = (JSONObject) o;
            if (value != null && value.equals(String.valueOf(record.get(field)))) {
                found.add(record);
            }
        }
        return found;
    }

    /** A copy of the record with only the given fields (those it lacks are null). */
    public static JSONObject pick(JSONObject record, String... fields) {
        JSONObject o = new JSONObject(true);
        for (String f : fields) {
            o.put(f, record.get(f));
        }
        return o;
    }
}
