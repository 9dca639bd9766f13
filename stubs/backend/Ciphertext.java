// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The credential texts the app sends (ciphertext, key, encrypt): a JSON object with named fields
 * ("account"/"mobile"/"memberId", "password", "code"), Base64-encoded (UTF-8, standard alphabet),
 * as utils/MyUtils and utils/StringUtils.getStringUtils make them.
 */
public final class Ciphertext {
    private Ciphertext() {
    }

    /** The decoded object, or null when the text is not Base64 of a JSON object. */
    public static JSONObject decode(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            String json = new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
            Object parsed = JSON.parse(json);
            return parsed instanceof JSONObject ? (JSONObject) parsed : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The encoding itself (for tests and the seed tools): Base64 of the JSON text. */
    public static String encode(JSONObject fields) {
        return Base64.getEncoder().encodeToString(fields.toJSONString().getBytes(StandardCharsets.UTF_8));
    }
}
