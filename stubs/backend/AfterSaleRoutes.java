// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * After-sales: returns and refunds of order lines, their progress, and reviews.
 */
public final class AfterSaleRoutes {
    private AfterSaleRoutes() {
    }

    public static void register(Router router, State state) {
    }

    /** Adds the line's return progress (progress, auditTime, auditorName) to its ProductInfo. */
    static void progressOf(State state, Order.Line line, JSONObject o) {
        o.put("progress", "");
        o.put("auditTime", "");
        o.put("auditorName", "");
    }
}
