// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A member as the server keeps it (seeded from seed.json "members", or registered). Field names
 * follow the app's beans where they meet (UserInfo, MemberInfoBean).
 */
public class Member {
    public static final String NORMAL = "NORMAL";
    /** Cancelled by the member (API.Logout); login then offers to restore it (API.Backout). */
    public static final String CANCELLED = "CANCELLED";

    public String id;
    /** Member number (the "auroraCode" / "memberNo" / "no" of the calls). */
    public String no;
    /** Login name; a member logs in with account, no or mobile. */
    public String account;
    public String mobile = "";
    /** The login password as the member set it. */
    public String password;
    /** Payment password ("" when not set). */
    public String payPwd = "";
    public String nickName = "";
    public String headImage = "";
    public String realName = "";
    /** Port levels, e.g. "00" supplier, "01" service port; comma separated. */
    public String portLevel = "";
    public String serviceRateName = "";
    /** Account balance (yuan). */
    public double amount;
    public int score;
    public double uabBalance;
    public double substitutionBalance;
    public String status = NORMAL;
    public String cancelReason = "";
    public long cancelTime;
    /** Personal / company real-name certification: NOTAPPLIED, ING, SUCCESS or FAIL. */
    public String certStatus = "NOTAPPLIED";
    public String companyCertStatus = "NOTAPPLIED";
    /** Withdrawal permission after company certification: SUCCESS or NOTAPPLIED. */
    public String withdrawStatus = "NOTAPPLIED";
    /** Product credit (brand operator) approval: NO_EXIST, ING, SUCCESS or FAIL. */
    public String creditStatus = "NO_EXIST";
    /** Shown in the frozen-account list of the wallet service. */
    public boolean frozen;
    public String bankName = "";
    public String bankAccount = "";
    public String bankAccountRealname = "";
    public String bankAddress = "";
    public String aliyName = "";
    public String aliCode = "";
    public String provinceId = "";
    public String cityId = "";
    public String regionId = "";
    public String townId = "";
    public String address = "";
    /** Ids of the shops this member runs. */
    public List<String> shopIds = new ArrayList<>();
    /** Ids of the members this one registered and looks after ("账号保姆"). */
    public List<String> nannyIds = new ArrayList<>();
    /** Third-party logins bound to this member: "type:openid". */
    public List<String> thirdLogins = new ArrayList<>();
    /**
     * Permissions and prompts of the start-up and member-centre checks, by name (a missing name
     * takes the default given where it is read): isAllowLz ("N"), stockHolder (false),
     * inactivePay (0), giftPower ("N"), receiveNum (0), receivePrompt (""), bindingPrompt (""),
     * dealerPower ("N"), dealerMoney (0), and the warehouse statuses accountApprovalStatus,
     * memberApprovalStatus, memberCardApprovalStatus, bulkCardApprovalStatus,
     * operatorApprovalStatus, entryMemberApprovalStatus, replaceRechargeApprovalStatus,
     * serviceApprovalStatus ("NOTAPPLIED").
     */
    public JSONObject flags = new JSONObject(true);
    public long createTime;

    /** What the login reply gives back as "password" (AppPreference "passwordaeso"): the MD5 of it. */
    public String passwordDigest() {
        return Signs.md5(password == null ? "" : password);
    }

    /**
     * The password as set, or the digest the login reply gave back: the app keeps that digest as
     * its saved password after an SMS login and sends it at the next silent login.
     */
    public boolean passwordMatches(String given) {
        return given != null && password != null && (given.equals(password) || given.equals(passwordDigest()));
    }

    public boolean isCancelled() {
        return CANCELLED.equals(status);
    }

    public String flag(String name, String fallback) {
        Object value = flags.get(name);
        return value == null ? fallback : String.valueOf(value);
    }

    /** The login / register reply's obj (UserInfo). */
    public JSONObject toUserInfo(State state) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("no", no);
        o.put("account", account);
        o.put("mobile", mobile);
        o.put("password", passwordDigest());
        o.put("payPwd", payPwd == null || payPwd.isEmpty() ? "" : Signs.md5(payPwd));
        o.put("nickName", nickName);
        o.put("headImage", headImage);
        o.put("realeName", realName);
        o.put("amount", Money.text(amount));
        o.put("score", String.valueOf(score));
        o.put("portLevel", portLevel);
        o.put("serviceRateName", serviceRateName);
        o.put("pay", payPwd != null && !payPwd.isEmpty());
        o.put("bankName", bankName);
        o.put("bankAccount", bankAccount);
        o.put("bankAccountRealname", bankAccountRealname);
        o.put("bankAddress", bankAddress);
        o.put("aliyName", aliyName);
        o.put("aliCode", aliCode);
        JSONArray shops = new JSONArray();
        for (String shopId : shopIds) {
            JSONObject shop = state.shop(shopId);
            if (shop != null) {
                shops.add(Envelopes.obj("id", shop.getString("id"), "name", shop.getString("name")));
            }
        }
        o.put("shops", shops);
        return o;
    }
}
