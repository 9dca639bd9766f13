// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;

/** An HTTP answer: status, content type and body. Business errors are 200 with an error envelope. */
public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with the JSON of value (maps, lists, JSONObjects or beans with public fields); nulls are written. */
    public static Reply json(Object value) {
        String text = value instanceof String ? (String) value
                : JSON.toJSONString(value, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
        return new Reply(200, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** No route for the path: 404, so the app's callback goes to onError and the miss is seen. */
    public static Reply notFound(String path) {
        return new Reply(404, "application/json;charset=UTF-8",
                ("{\"success\":false,\"code\":\"404\",\"msg\":\"no route: " + path.replace("\"", "'") + "\"}")
                        .getBytes(StandardCharsets.UTF_8));
    }
}
