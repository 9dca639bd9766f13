// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

/** One line of a member's cart: a product in one spec (property), how many, and whether it is ticked. */
public class CartItem {
    /** The normal cart ("/front/cart/..."). */
    public static final int NORMAL = 0;
    /** The equity-voucher cart ("/front/shoppingCartEquityVoucherPoints/..."). */
    public static final int VOUCHER = 1;

    public String id;
    public String memberId;
    public int kind = NORMAL;
    public String productId;
    public String propertyId;
    public int quantity = 1;
    public boolean selected = true;
    public long createTime;
}
