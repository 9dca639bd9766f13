// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * A member's order. status follows the app's order list (adapter/MyOrderAdapter): 1 to pay,
 * 2 paid (to ship), 3 shipped (to receive), 4 received (to review), 8 after-sales, 9 closed,
 * 11 cancelled.
 */
public class Order {
    public static final int TO_PAY = 1;
    public static final int TO_SHIP = 2;
    public static final int SHIPPED = 3;
    public static final int RECEIVED = 4;
    public static final int AFTER_SALES = 8;
    public static final int CLOSED = 9;
    public static final int CANCELLED = 11;

    public String id;
    public String orderNo;
    /**
     * The number a checkout of several shops' goods is paid by, the same on each shop's order of
     * it ("" for a checkout of one shop, paid by its orderNo).
     */
    public String payNo = "";
    public String memberId;
    public String businessId;
    public int status = 1;
    /** The goods' total (yuan), freight not included. */
    public double totalMoney;
    public double freight;
    public String addressId;
    /** The pick-up store of a pick-up order (addressId "666"), else "". */
    public String storeAddressId = "";
    /** The brand operator whose store an order form goes to (its member number), else "". */
    public String accountNo = "";
    /** The delivery address as it was when the order was placed (or last changed). */
    public com.alibaba.fastjson.JSONObject address;
    public long createTime;
    /** The app's order type ("0" a regular order; see MyOrderAdapter for the others). */
    public String orderType = "0";
    /** How it was paid: "balance", "uab", "alipay", "wxpay" ("" while unpaid). */
    public String payType = "";
    public long payTime;
    /** When the member confirmed receipt. */
    public long endTime;
    /** When it was shipped. */
    public long logisticsTime;
    public String logisticsName = "";
    public String logisticsNumber = "";
    public String remark = "";
    /** 1 when the member asked for an invoice, 2 once the shop made it. */
    public int invoiceStatus;
    /** After-sales: 0 none, 1 in progress, 2 done (MyOrderAdapter shows "确认完成" at 2). */
    public int returnStatus;
    /**
     * A coupon order (orderType "37"): couponId, uuid (the coupon's code), name, subtitle,
     * thumbnail, price, endTime, shopId, useTime; its one line names the coupon (productId the
     * coupon id, propertyId "0"). Status: 1 to pay, 2 unused, 4 used, 8 refunding, 12 expired.
     */
    public com.alibaba.fastjson.JSONObject coupon;
    /** Equity-voucher points (待激活权益凭证积分) the order took from the member's wallet. */
    public double voucherPoints;
    /** Deleted by the member (no longer listed). */
    public boolean deleted;
    public List<Line> lines = new ArrayList<>();

    /**
     * A pre-sale order's deposit (orderType "4"): paid first, when the order is placed; 0 for
     * other orders.
     */
    public double deposit;

    /** What the member pays: goods and freight, or a pre-sale order's deposit. */
    public double payMoney() {
        return deposit > 0 ? deposit : Money.round(totalMoney + freight);
    }

    /** One product line of an order, with the price it was bought at. */
    public static class Line {
        /** The order item id (orderItemId of reviews and returns). */
        public String id;
        public String productId;
        public String propertyId;
        public int quantity;
        public double price;
        /** True once the member reviewed this line. */
        public boolean commented;
        /** The after-sales request on this line, if any. */
        public String returnId;
        public int returnQuantity;
    }
}
