// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The image hosts: the pictures the answers name, each at its path (the app's picture loader
 * reaches this server through the same setting as its other calls). An uploaded picture comes back
 * as it was uploaded; a picture that seed.json names is a plain placeholder, one solid colour.
 * Any other path has no route.
 */
public final class PictureRoutes {
    private static final Map<State, Map<String, Request.Upload>> KEPT = new WeakHashMap<>();
    private static String seed;
    private static byte[] placeholder;

    private PictureRoutes() {
    }

    public static void register(Router router, State state) {
        router.add("/*", r -> picture(state, r));
    }

    /** Keeps the file as the picture at address (a path, or a URL whose path counts) and gives address back. */
    public static String keep(State state, String address, Request.Upload file) {
        synchronized (KEPT) {
            KEPT.computeIfAbsent(state, s -> new HashMap<>()).put(Request.normalize(URI.create(address).getPath()), file);
        }
        return address;
    }

    static Reply picture(State state, Request r) throws IOException {
        Request.Upload kept;
        synchronized (KEPT) {
            kept = KEPT.containsKey(state) ? KEPT.get(state).get(r.path()) : null;
        }
        if (kept != null) {
            return new Reply(200, kept.contentType, kept.bytes);
        }
        if (r.path().matches(".*\\.(jpg|jpeg|png|gif)") && seed().contains(r.path() + "\"")) {
            return new Reply(200, "image/png", placeholder());
        }
        State.log("404 no route for " + r.path());
        return Reply.notFound(r.path());
    }

    private static synchronized String seed() throws IOException {
        if (seed == null) {
            try (InputStream in = PictureRoutes.class.getResourceAsStream("seed.json")) {
                seed = new String(Request.readAll(in), StandardCharsets.UTF_8);
            }
        }
        return seed;
    }

    private static synchronized byte[] placeholder() throws IOException {
        if (placeholder == null) {
            BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xD5, 0xDD, 0xE6));
            g.fillRect(0, 0, 240, 240);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            placeholder = out.toByteArray();
        }
        return placeholder;
    }
}
