// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The request signatures, checked the way the app makes them (utils/ToolUtils, utils/MyUtils,
 * utils/sign/MD5Utils and utils/sign/StringUtils): over every parameter sent but "sign" itself.
 * <ul>
 * <li>commonFront: sign = lower-case hex MD5 of the values joined in ascending key order, no separators;</li>
 * <li>IM: sign = lower-case hex MD5 of "key1=value1&amp;key2=value2" in ascending key order;</li>
 * <li>wallet: sign = characters 9 to 24 of that hex MD5 of "key1=value1&amp;key2=value2".</li>
 * </ul>
 */
public final class Signs {
    private Signs() {
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static TreeMap<String, String> unsigned(Request request) {
        TreeMap<String, String> sorted = new TreeMap<>(request.paramMap());
        sorted.remove("sign");
        return sorted;
    }

    private static String pairs(Map<String, String> sorted) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(e.getKey()).append('=').append(e.getValue());
        }
        return builder.toString();
    }

    public static String common(Request request) {
        StringBuilder builder = new StringBuilder();
        for (String value : unsigned(request).values()) {
            builder.append(value);
        }
        return md5(builder.toString());
    }

    public static String im(Request request) {
        return md5(pairs(unsigned(request)));
    }

    public static String wallet(Request request) {
        return md5(pairs(unsigned(request))).substring(8, 24);
    }

    public static boolean commonOk(Request request) {
        return request.param("sign").equals(common(request));
    }

    public static boolean imOk(Request request) {
        return request.param("sign").equals(im(request));
    }

    public static boolean walletOk(Request request) {
        return request.param("sign").equals(wallet(request));
    }
}
