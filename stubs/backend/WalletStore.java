// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * What the equity-voucher wallet service keeps (WalletRoutes): wallets by address with their keys,
 * password and three balances, the member each is bound to, transfer and voucher records, contacts,
 * the pre-allocation (egg-smash) balances waiting to be synchronised, and UAB log lines. One per
 * {@link State}, seeded from seed.json's "wallet" object; read and changed under the state's lock.
 * Tests read it with {@code WalletStore.of(backend.state())}.
 * <p>
 * A member has at most one wallet bound at a time; its wallet account id ("accountId" of the calls)
 * is the member's own ({@link #accountId(String)}), so a wallet created or imported later replaces
 * the bound one under the same account id. The bound wallet's balances and address are mirrored
 * into the member's flags walletBalance, walletInactive, walletContribution and walletAddress, which
 * the other areas' wallet-balance answers read.
 */
public final class WalletStore {
    private static final Map<State, WalletStore> STORES = new WeakHashMap<>();

    /** Words of the mnemonics this service hands out (twelve different ones each). */
    private static final String[] WORDS = {"apple", "river", "stone", "cloud", "maple", "tiger", "lemon", "ocean",
            "piano", "candle", "forest", "silver", "garden", "window", "rocket", "valley", "winter", "summer",
            "bridge", "island", "planet", "mirror", "button", "castle", "meadow", "harbor", "pencil", "feather",
            "lantern", "orange", "violet", "thunder", "desert", "canyon", "breeze", "marble", "copper", "shadow",
            "signal", "voyage", "anchor", "basket", "cactus", "dragon", "engine", "falcon", "glacier", "helmet"};

    /** A wallet: its address and keys, password, the member it is bound to ("" none), balances. */
    public static final class Wallet {
        public String address;
        public String memberNo = "";
        public String name = "";
        public String mnemonic;
        public String privateKey;
        public String keystore;
        public String password;
        public String passwordTip = "";
        /** Answer to the password tip of the old wallet login (FoundWalletActivity); "" none (not asked). */
        public String tipAnswer = "";
        /** Active (可用), inactive (待激活) and contribution (个人贡献值) balances. */
        public double balance;
        public double inactive;
        public double contribution;

        public double amount(String kind) {
            return "inactive".equals(kind) ? inactive : "contribution".equals(kind) ? contribution : balance;
        }

        public void add(String kind, double value) {
            if ("inactive".equals(kind)) {
                inactive = Money.round(inactive + value);
            } else if ("contribution".equals(kind)) {
                contribution = Money.round(contribution + value);
            } else {
                balance = Money.round(balance + value);
            }
        }
    }

    /**
     * Every transfer: id, kind ("active", "inactive", "contribution"), fromAddress, toAddress, value
     * (number), remark, createTime (text).
     */
    public final List<JSONObject> transfers = new ArrayList<>();
    /** Contacts: id, accountId, contractName, contractAddress. */
    public final List<JSONObject> contacts = new ArrayList<>();
    /**
     * Balances of the pre-allocation system by member number: balance, inactive, contribution,
     * synced (true once moved into the wallet).
     */
    public final JSONObject preAllocation = new JSONObject(true);
    /** UAB log lines: id, number, createTime, amount, operation (1 income, 0 expense), sourceType. */
    public final List<JSONObject> uabLogs = new ArrayList<>();
    /**
     * Earnings waiting on the wallet home to be collected: id, number, amount, logType (0 personal
     * contribution, 1 block treasure, an inactive voucher).
     */
    public final List<JSONObject> powers = new ArrayList<>();
    /** The compute power (算力值) of the members by number. */
    public final JSONObject powerTotals = new JSONObject(true);
    private final Map<String, Wallet> wallets = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private WalletStore() {
    }

    /** The store of this state (seeded on first use). */
    public static WalletStore of(State state) {
        synchronized (STORES) {
            WalletStore store = STORES.get(state);
            if (store == null) {
                store = new WalletStore();
                store.seed(state);
                STORES.put(state, store);
            }
            return store;
        }
    }

    private void seed(State state) {
        JSONObject root;
        try (InputStream in = WalletStore.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                return;
            }
            root = JSON.parseObject(new String(Request.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("wallet seed could not be read: " + e.getMessage(), e);
        }
        JSONObject seed = root.getJSONObject("wallet");
        if (seed == null) {
            return;
        }
        for (Object o : list(seed, "wallets")) {
            Wallet w = ((JSONObject) o).toJavaObject(Wallet.class);
            wallets.put(w.address, w);
            mirror(state, w);
        }
        for (Object o : list(seed, "transfers")) {
            transfers.add((JSONObject) o);
        }
        for (Object o : list(seed, "contacts")) {
            contacts.add((JSONObject) o);
        }
        for (Object o : list(seed, "uabLogs")) {
            uabLogs.add((JSONObject) o);
        }
        for (Object o : list(seed, "powers")) {
            powers.add((JSONObject) o);
        }
        if (seed.getJSONObject("powerTotals") != null) {
            powerTotals.putAll(seed.getJSONObject("powerTotals"));
        }
        JSONObject pre = seed.getJSONObject("preAllocation");
        if (pre != null) {
            preAllocation.putAll(pre);
        }
    }

    private static JSONArray list(JSONObject seed, String key) {
        JSONArray a = seed.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    // ---- wallets ----

    /** The wallet account id of a member. */
    public static String accountId(String memberNo) {
        return "WA" + memberNo;
    }

    public Wallet wallet(String address) {
        return address == null ? null : wallets.get(address.trim());
    }

    /** The wallet bound to the member, or null. */
    public Wallet walletOf(String memberNo) {
        if (memberNo == null || memberNo.isEmpty()) {
            return null;
        }
        for (Wallet w : wallets.values()) {
            if (memberNo.equals(w.memberNo)) {
                return w;
            }
        }
        return null;
    }

    /** The wallet bound to the member whose account id this is, or null. */
    public Wallet walletOfAccount(String accountId) {
        return accountId != null && accountId.startsWith("WA") ? walletOf(accountId.substring(2)) : null;
    }

    public Wallet find(String field, String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String v = value.trim();
        for (Wallet w : wallets.values()) {
            String secret = "mnemonic".equals(field) ? w.mnemonic : "privateKey".equals(field) ? w.privateKey : w.keystore;
            if (secret != null && secret.trim().equalsIgnoreCase(v)) {
                return w;
            }
        }
        return null;
    }

    /** A new wallet with fresh keys and no member. */
    public Wallet newWallet(String name, String password, String passwordTip) {
        Wallet w = new Wallet();
        w.address = "0x" + hex(20);
        w.name = name;
        w.password = password;
        w.passwordTip = passwordTip == null ? "" : passwordTip;
        w.privateKey = hex(32);
        List<String> words = new ArrayList<>();
        Collections.addAll(words, WORDS);
        Collections.shuffle(words, random);
        w.mnemonic = String.join(" ", words.subList(0, 12));
        w.keystore = Envelopes.obj("version", 3, "id", UUID.randomUUID().toString(), "address", w.address.substring(2),
                "crypto", Envelopes.obj("cipher", "aes-128-ctr", "ciphertext", hex(32), "kdf", "scrypt")).toJSONString();
        wallets.put(w.address, w);
        return w;
    }

    /** Binds the wallet to the member, unbinding the one bound before (and the wallet's former member). */
    public void bind(State state, Wallet wallet, String memberNo) {
        Wallet before = walletOf(memberNo);
        if (before != null && before != wallet) {
            before.memberNo = "";
        }
        String formerOwner = wallet.memberNo;
        wallet.memberNo = memberNo;
        if (formerOwner != null && !formerOwner.isEmpty() && !formerOwner.equals(memberNo)) {
            unmirror(state, formerOwner);
        }
        mirror(state, wallet);
    }

    /** Writes the bound wallet's address and balances into its member's flags. */
    public void mirror(State state, Wallet w) {
        Member m = w.memberNo == null || w.memberNo.isEmpty() ? null : state.memberByNo(w.memberNo);
        if (m != null) {
            m.flags.put("walletAddress", w.address);
            m.flags.put("walletBalance", Money.text(w.balance));
            m.flags.put("walletInactive", Money.text(w.inactive));
            m.flags.put("walletContribution", Money.text(w.contribution));
        }
    }

    private static void unmirror(State state, String memberNo) {
        Member m = state.memberByNo(memberNo);
        if (m != null) {
            m.flags.remove("walletAddress");
            m.flags.put("walletBalance", "0");
            m.flags.put("walletInactive", "0");
            m.flags.put("walletContribution", "0");
        }
    }

    /** Moves value of the kind's balance from one wallet to the other and records it. */
    public JSONObject transfer(State state, String kind, Wallet from, Wallet to, double value, String remark) {
        from.add(kind, -value);
        to.add(kind, value);
        mirror(state, from);
        mirror(state, to);
        JSONObject record = Envelopes.obj("id", state.newId(), "kind", kind, "fromAddress", from.address,
                "toAddress", to.address, "value", Money.round(value), "remark", remark == null ? "" : remark,
                "createTime", now());
        transfers.add(record);
        return record;
    }

    /** The transfers of one kind that went out of or into the address, newest first. */
    public List<JSONObject> transfersOf(String address, String kind) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : transfers) {
            if (kind.equals(t.getString("kind"))
                    && (address.equals(t.getString("fromAddress")) || address.equals(t.getString("toAddress")))) {
                list.add(0, t);
            }
        }
        return list;
    }

    // ---- contacts ----

    public List<JSONObject> contactsOf(String accountId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : contacts) {
            if (String.valueOf(accountId).equals(c.getString("accountId"))) {
                list.add(c);
            }
        }
        return list;
    }

    public JSONObject contact(String id) {
        for (JSONObject c : contacts) {
            if (String.valueOf(c.get("id")).equals(id)) {
                return c;
            }
        }
        return null;
    }

    // ---- helpers ----

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder(bytes * 2);
        for (byte x : b) {
            s.append(Character.forDigit((x >> 4) & 0xF, 16)).append(Character.forDigit(x & 0xF, 16));
        }
        return s.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
