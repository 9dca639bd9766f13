// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * A member's order. status follows the app's order tabs: 1 to pay, 2 to ship, 3 to receive,
 * 4 to review, 5 done, 6 cancelled, 8 after-sales.
 */
public class Order {
    public String id;
    public String orderNo;
    public String memberId;
    public String businessId;
    public int status = 1;
    public double totalMoney;
    public double freight;
    public String addressId;
    public long createTime;
    public List<Line> lines = new ArrayList<>();

    /** One product line of an order, with the price it was bought at. */
    public static class Line {
        public String productId;
        public String propertyId;
        public int quantity;
        public double price;
    }
}
