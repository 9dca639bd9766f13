/*
 * Robolectric tests of requesting after-sales for a shipped order, going from a Me-tab order list
 * to the order detail, the return type, the goods list and the request form. detail and
 * goodsToReturn chain the navigation; each step follows the activity the last click started, then
 * settles and lays out the screen before rows are read. The tests check a partial return stored in
 * the backend, the form's refusals with nothing changed, and the add-picture tile at the end of
 * the form's picture list.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.cartarea.Shopper;
import com.quatetix.mysystem.tab.CenterFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

import backend.CartStore;
import backend.Member;
import backend.Order;

/** Request a return / refund (待收货 → 订单详情 → 申请售后 → type → goods → reason). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductApplyReturnActivityTest {

    /**
     * Starts the shared shop backend once for the class.
     */
    @BeforeClass
    public static void backend() {
        Shopper.state();
    }

    /** Me → an order tab (by its icon) → the order's 订单详情. */
    static OrderDetailActivity detail(Member m, int tabIcon, Order order) {
        // Signs in and takes the Me fragment at tab index 3; clicking the given icon opens the
        // order list for that status.
        MainActivity main = Shopper.signIn(m);
        CenterFragment me = Shopper.tab(main, 3, CenterFragment.class);
        Shopper.click(me.getView(), tabIcon);
        OrderActivity orders = Shopper.follow(main, OrderActivity.class);
        // The list loads from the backend, and settling then laying out the screen lets the row be
        // found.
        AppRunner.settle(1500);
        Shopper.layout(orders);
        // The row is matched by its 订单号 text, which uses a half-width colon here, unlike the
        // store's order list.
        Shopper.row((RecyclerView) orders.findViewById(R.id.recyclerview_my_order), "订单号:" + order.orderNo)
                .findViewById(R.id.orderdetail).performClick();
        OrderDetailActivity detail = Shopper.follow(orders, OrderDetailActivity.class);
        AppRunner.settle(1000);
        Shopper.layout(detail);
        return detail;
    }

    static ReturnProductList goodsToReturn(Member m, Order order) {
        // queren_order_lin is the 待收货 icon, under which shipped orders are listed.
        OrderDetailActivity detail = detail(m, R.id.queren_order_lin, order);
        // On the buyer's detail, confirmreceipt opens the 申请售后 type choice.
        Shopper.click(detail.getWindow().getDecorView(), R.id.confirmreceipt);
        ApplicationReturnTypeActivity type = Shopper.follow(detail, ApplicationReturnTypeActivity.class);
        // The money-and-goods return type leads to the goods list.
        Shopper.click(type.getWindow().getDecorView(), R.id.ll_return_money_goods);
        ReturnProductList goods = Shopper.follow(type, ReturnProductList.class);
        AppRunner.settle(1000);
        Shopper.layout(goods);
        return goods;
    }

    @Test
    public void returnOneOfTwoPiecesOfAShippedOrder() throws Exception {
        Member m = Shopper.member(0);
        // Two pieces, so there is a quantity to reduce.
        Order order = Shopper.order(m, Order.SHIPPED, "5003", "50031", 2, 119.0);
        ReturnProductList goods = goodsToReturn(m, order);
        View page = goods.getWindow().getDecorView();
        assertTrue(AppRunner.texts(page).contains("补水面膜 10片"));
        assertEquals("2", Shopper.text(page, R.id.cart_count_tv));

        // Selects all first, then lowers the return quantity from 2 to 1.
        Shopper.click(page, R.id.is_all_tv);
        Shopper.click(page, R.id.cart_reduce_tv);
        assertEquals("1", Shopper.text(page, R.id.cart_count_tv));
        Shopper.click(page, R.id.bt_confim);
        ProductApplyReturnActivity apply = Shopper.follow(goods, ProductApplyReturnActivity.class);
        View form = apply.getWindow().getDecorView();
        Shopper.click(form, R.id.ll_select_reson);
        // Picks the first entry of the 原因选择 list.
        Shopper.pick("原因选择", 0);
        assertEquals("质量问题(平台承担运费)", Shopper.text(form, R.id.tv_reson));
        ((android.widget.EditText) form.findViewById(R.id.et_remark)).setText("包装破损");
        AppRunner.savePng(form, new File("target/cart/apply-return.png"));
        Shopper.click(form, R.id.bt_apply);
        assertTrue(Shopper.toastIs("申请成功"));
        assertTrue(apply.isFinishing());
        assertTrue(goods.isFinishing());

        // Applying moves the order to AFTER_SALES and links its line to a return request.
        assertEquals(Order.AFTER_SALES, order.status);
        JSONObject ret;
        synchronized (Shopper.state()) {
            // The request is looked up under the state's lock by the returnId that the order line
            // now carries.
            ret = CartStore.of(Shopper.state()).returnRequest(order.lines.get(0).returnId);
        }
        // returnType 2 follows from the type chosen earlier, and returnReason 1 from the reason at
        // index 0.
        assertEquals(2, ret.getIntValue("returnType"));
        assertEquals(1, ret.getIntValue("returnReason"));
        assertEquals("包装破损", ret.getString("remark"));
        // Only the reduced quantity is returned, 1 of the 2 pieces.
        assertEquals(1, order.lines.get(0).returnQuantity);
    }

    @Test
    public void nothingPickedNoReasonNoRequest() {
        Member m = Shopper.member(0);
        Order order = Shopper.order(m, Order.SHIPPED, "5001", "50011", 1, 98.0);
        ReturnProductList goods = goodsToReturn(m, order);
        // Nothing is selected, so confirming only shows a toast and starts no screen.
        Shopper.click(goods.getWindow().getDecorView(), R.id.bt_confim);
        assertEquals("请先选择商品", Shopper.toast());
        assertEquals(null, Shopper.nextScreen(goods));

        Shopper.click(goods.getWindow().getDecorView(), R.id.is_all_tv);
        Shopper.click(goods.getWindow().getDecorView(), R.id.bt_confim);
        ProductApplyReturnActivity apply = Shopper.follow(goods, ProductApplyReturnActivity.class);
        // With goods selected but no reason given, the request is refused; the order stays SHIPPED
        // and its line gets no returnId.
        Shopper.click(apply.getWindow().getDecorView(), R.id.bt_apply);
        assertEquals("请选择退款原因", Shopper.toast());
        assertFalse(apply.isFinishing());
        assertEquals(Order.SHIPPED, order.status);
        assertEquals(null, order.lines.get(0).returnId);
    }

    @Test
    public void plusTileNamesTheAddPictureMipmap() {
        Member m = Shopper.member(0);
        Order order = Shopper.order(m, Order.SHIPPED, "5001", "50011", 1, 98.0);
        ReturnProductList goods = goodsToReturn(m, order);
        Shopper.click(goods.getWindow().getDecorView(), R.id.is_all_tv);
        Shopper.click(goods.getWindow().getDecorView(), R.id.bt_confim);
        ProductApplyReturnActivity apply = Shopper.follow(goods, ProductApplyReturnActivity.class);
        // Reads the form's private picture list by reflection; its last entry is the plus tile.
        ArrayList<String> tiles = ReflectionHelpers.getField(apply, "dragImages");
        // The tile is a URI whose last path segment is a resource id.
        int id = Integer.parseInt(Uri.parse(tiles.get(tiles.size() - 1)).getLastPathSegment());
        // The id resolves to the add_picture mipmap in the app's package.
        assertEquals("com.quatetix.mysystem:mipmap/add_picture", apply.getResources().getResourceName(id));
    }
}
