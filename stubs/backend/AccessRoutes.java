// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The start, access and app-shell area's paths that AccountRoutes and ShellRoutes don't serve: the
 * package of the newest app version (UpdateManager downloads it from the version's appDownloadUrl,
 * resuming with a "RANGE: bytes=N-" header).
 */
public final class AccessRoutes {
    /** Size of the package the stand-in serves for a version. */
    static final int PACKAGE_SIZE = 256 * 1024;

    private AccessRoutes() {
    }

    public static void register(Router router, State state) {
        router.add("/app/*", r -> appPackage(state, r));
    }

    /**
     * /app/{file}: the package of the newest version when file is the last part of its
     * appDownloadUrl (404 otherwise); from byte N on (206) for "RANGE: bytes=N-".
     */
    static Reply appPackage(State state, Request r) {
        String url = state.appVersion.getString("appDownloadUrl");
        String path = url == null ? "" : URI.create(url).getPath();
        if (!Request.normalize(path).equals(r.path())) {
            return Reply.notFound(r.path());
        }
        byte[] whole = packageOf(state.appVersion.getString("appVersion"));
        int from = rangeStart(r.header("Range"));
        if (from <= 0) {
            return new Reply(200, "application/vnd.android.package-archive", whole);
        }
        if (from >= whole.length) {
            return Reply.text(416, "range not satisfiable");
        }
        return new Reply(206, "application/vnd.android.package-archive", Arrays.copyOfRange(whole, from, whole.length));
    }

    /** The bytes the stand-in serves as a version's package: its name repeated to PACKAGE_SIZE. */
    public static byte[] packageOf(String version) {
        byte[] unit = ("mysystem-" + version + ".apk;").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[PACKAGE_SIZE];
        for (int i = 0; i < out.length; i++) {
            out[i] = unit[i % unit.length];
        }
        return out;
    }

    private static int rangeStart(String range) {
        if (range == null || !range.trim().startsWith("bytes=")) {
            return 0;
        }
        String spec = range.trim().substring("bytes=".length());
        int dash = spec.indexOf('-');
        try {
            return Integer.parseInt((dash < 0 ? spec : spec.substring(0, dash)).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
