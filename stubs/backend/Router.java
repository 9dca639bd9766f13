// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Path to handler, whatever the host and the method (GET or POST: callers of one path differ).
 * A pattern is a fixed path ("/front/member/login"), or a fixed part followed by "/*"
 * ("/front/member/sendSmsCode/*"): that one also takes the path segments after the fixed part
 * (read with {@link Request#pathValue(int)}), none included. An exact path wins over a "/*"
 * pattern, and a longer fixed part over a shorter one. Repeated and trailing slashes don't count.
 */
public final class Router {
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();

    public Router add(String pattern, Handler handler) {
        if (pattern.endsWith("/*")) {
            String fixed = Request.normalize(pattern.substring(0, pattern.length() - 2));
            if (prefixes.put(fixed, handler) != null) {
                throw new IllegalStateException("route registered twice: " + pattern);
            }
        } else if (exact.put(Request.normalize(pattern), handler) != null) {
            throw new IllegalStateException("route registered twice: " + pattern);
        }
        return this;
    }

    /** The handler for the request's path (its path values set), or null. */
    public Handler find(Request request) {
        String path = request.path();
        Handler handler = exact.get(path);
        if (handler != null) {
            request.setPathValues(Collections.<String>emptyList());
            return handler;
        }
        String best = null;
        for (String fixed : prefixes.keySet()) {
            boolean matches = path.equals(fixed) || path.startsWith(fixed.equals("/") ? "/" : fixed + "/");
            if (matches && (best == null || fixed.length() > best.length())) {
                best = fixed;
            }
        }
        if (best == null) {
            return null;
        }
        String rest = path.length() > best.length() ? path.substring(best.length() + (best.equals("/") ? 0 : 1)) : "";
        request.setPathValues(rest.isEmpty() ? Collections.<String>emptyList() : new ArrayList<>(Arrays.asList(rest.split("/"))));
        return prefixes.get(best);
    }

    /** Every registered pattern, exact ones first. */
    public List<String> patterns() {
        List<String> all = new ArrayList<>(exact.keySet());
        for (String fixed : prefixes.keySet()) {
            all.add(fixed + "/*");
        }
        return all;
    }
}
