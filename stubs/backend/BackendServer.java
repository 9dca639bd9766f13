// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
// A plain HTTP server on this machine (JDK com.sun.net.httpserver) that answers the paths the app
// calls from an in-memory state seeded from seed.json. The app reaches it through the
// "mysystem.backend" system property (base/APP), which keeps each call's path and query.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. Routes by path alone (any host, GET or POST); an unknown path answers 404
 * and is logged. Each area registers its paths in its own class ({@link AccountRoutes},
 * {@link ShellRoutes}, ...); a new area is one more line in {@link #routes(State)}.
 * <p>
 * Adding a path: in the area's class (or a new {@code XxxRoutes} with a
 * {@code static void register(Router router, State state)} listed in {@link #routes(State)}),
 * {@code router.add("/front/cart/add", r -> add(state, r));} or, for values at the end of the path,
 * {@code router.add("/front/cart/delete/*", r -> ...)} and read them with {@code r.pathValue(0)}.
 * The handler reads {@link Request#param(String)} (query, form or multipart fields alike),
 * {@link Request#files(String)} for uploads, checks what the caller sends and answers with the
 * envelope its bean reads ({@link Envelopes}: {@code ok/fail} for "/front", {@code commonOk/commonFail}
 * for "/commonFront", IM and wallet, {@code aurora} for the "appNew!" pages); commonFront, IM and
 * wallet handlers check the sign first ({@link CommonFront}).
 */
public final class BackendServer {
    private final State state;
    private final Router router;
    private final HttpServer server;
    private final ExecutorService executor;

    private BackendServer(State state, Router router, HttpServer server, ExecutorService executor) {
        this.state = state;
        this.router = router;
        this.server = server;
        this.executor = executor;
    }

    /** Every area's paths. */
    static Router routes(State state) {
        Router router = new Router();
        AccountRoutes.register(router, state);
        ShellRoutes.register(router, state);
        HomeRoutes.register(router, state);
        CartRoutes.register(router, state);
        CheckoutRoutes.register(router, state);
        CenterRoutes.register(router, state);
        PlazaRoutes.register(router, state);
        MeRoutes.register(router, state);
        HealthRoutes.register(router, state);
        ImplantRoutes.register(router, state);
        StoreRoutes.register(router, state);
        WalletRoutes.register(router, state);
        AccessRoutes.register(router, state);
        ShopRoutes.register(router, state);
        PictureRoutes.register(router, state);
        return router;
    }

    /** Starts a server on 127.0.0.1 (port 0: any free port) with a fresh state from seed.json. */
    public static BackendServer start(int port) {
        try (InputStream seed = BackendServer.class.getResourceAsStream("seed.json")) {
            State state = State.load(seed);
            Router router = routes(state);
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            BackendServer backend = new BackendServer(state, router, server, executor);
            server.createContext("/", backend.new Dispatch());
            server.start();
            State.log("listening on http://127.0.0.1:" + backend.port());
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", the value for the app's "mysystem.backend" property. */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** What the server holds (members, SMS codes, carts, orders...). */
    public State state() {
        return state;
    }

    /** Runs on args[0] (default 8123) until killed, logging each request's path. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        start(port);
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private final class Dispatch implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Reply reply;
            try {
                byte[] body = Request.readAll(exchange.getRequestBody());
                Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body);
                State.log(request.method() + " " + exchange.getRequestURI().getPath());
                Handler handler = router.find(request);
                if (handler == null) {
                    State.log("404 no route for " + request.path());
                    reply = Reply.notFound(request.path());
                } else {
                    synchronized (state) {
                        reply = handler.handle(request);
                    }
                }
            } catch (Exception e) {
                State.log("500 " + exchange.getRequestURI().getPath() + ": " + e);
                e.printStackTrace(System.out);
                reply = Reply.text(500, String.valueOf(e));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }
}
