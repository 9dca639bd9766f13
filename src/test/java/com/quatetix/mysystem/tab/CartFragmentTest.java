/*
 * Robolectric tests of the cart tab of MainActivity, run against the shared backend on a fixed
 * screen size with native graphics so that a screenshot can be saved. Each test builds its cart
 * through Shopper, signs in and selects tab 1. It then drives the rows and the bottom bar and
 * waits on the backend's records and the price text, because each change makes a round trip.
 */
package com.quatetix.mysystem.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.cartarea.Shopper;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.center.activity.CartActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.CartItem;
import backend.CartStore;
import backend.Member;

/** Manage the shopping cart (tab 1 of MainActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartFragmentTest {

    @BeforeClass
    public static void backend() {
        Shopper.state();
    }

    @Before
    public void normalMode() {
        // The edit mode is a static of the fragment: each test starts from the default mode.
        CartFragment.cartModel = false;
    }

    @Test
    public void tickEditDeleteAndMoveToFavourites() throws Exception {
        Member m = Shopper.member(0);
        // Only the tea is ticked at first, so the total of 196.00 is 2 × 98.00, and the mask's
        // price follows from the next totals.
        CartItem tea = Shopper.cart(m, "5001", "50011", 2, true);
        CartItem mask = Shopper.cart(m, "5003", "50031", 1, false);
        MainActivity main = Shopper.signIn(m);
        CartFragment cart = Shopper.tab(main, 1, CartFragment.class);
        View root = cart.getView();
        // Native graphics mode is what lets the decor view be drawn to a real PNG here.
        AppRunner.savePng(main.getWindow().getDecorView(), new File("target/cart/cart-tab.png"));

        assertTrue(AppRunner.texts(root).contains("高山绿茶 250g"));
        assertTrue(AppRunner.texts(root).contains("补水面膜 10片"));
        assertEquals("不含运费　合计：￥196.00", Shopper.text(root, R.id.cart_price_tv));
        assertEquals("全选", Shopper.text(root, R.id.cart_all_tv));

        // tick the mask: the backend ticks it and the total takes it in
        RecyclerView list = root.findViewById(R.id.cart_cyclerview);
        // Each adapter position holds a group with its own nested product list: the tea's group is
        // at position 0 and the mask's at 1, and the row is found inside by its title.
        View maskRow = Shopper.row(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.product_recycler), "补水面膜 10片");
        maskRow.findViewById(R.id.cart_isSelect_iv).performClick();
        // 315.00 = 196.00 for the tea + 119.00 for the mask. The 15 s wait covers the backend call
        // that ticks the line.
        AppRunner.waitFor(() -> Shopper.text(root, R.id.cart_price_tv).endsWith("315.00"), 15000);
        assertTrue(mask.selected);
        // With every line ticked, the select-all button switches to 取消.
        assertEquals("取消", Shopper.text(root, R.id.cart_all_tv));

        // edit mode: one more tea
        Shopper.click(root, R.id.cart_edit_tv);
        assertEquals("完成", Shopper.text(root, R.id.cart_edit_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.cart_edit_lin).getVisibility());
        View teaRow = Shopper.row(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_recycler), "高山绿茶 250g");
        teaRow.findViewById(R.id.cart_add_tv).performClick();
        // A third tea adds 98.00: 315.00 + 98.00 = 413.00.
        AppRunner.waitFor(() -> Shopper.text(root, R.id.cart_price_tv).endsWith("413.00"), 15000);
        assertEquals(3, tea.quantity);

        // untick the tea, move the mask to the favourites, then delete it from the cart
        teaRow = Shopper.row(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_recycler), "高山绿茶 250g");
        teaRow.findViewById(R.id.cart_isSelect_iv).performClick();
        // Both the flag and the total must settle: with only the mask ticked, the total is its
        // 119.00.
        AppRunner.waitFor(() -> !tea.selected && Shopper.text(root, R.id.cart_price_tv).endsWith("119.00"), 15000);
        // Only the mask is still ticked, so moving to favourites is expected to record product
        // 5003.
        Shopper.click(root, R.id.cart_collect_tv);
        assertTrue(Shopper.toastIs("移入收藏夹成功"));
        assertTrue(CartStore.of(Shopper.state()).favoriteProductIds(m.id).contains("5003"));
        Shopper.click(root, R.id.cart_delete_tv);
        AppRunner.waitFor(() -> Shopper.cartOf(m).size() == 1, 15000);
        // The backend count can reach 1 before the list redraws; the pause lets the screen catch
        // up before its texts are read.
        AppRunner.settle(500);
        assertEquals(1, Shopper.cartOf(m).size());
        assertFalse(AppRunner.texts(root).contains("补水面膜 10片"));
        assertTrue(AppRunner.texts(root).contains("高山绿茶 250g"));
    }

    /** 编辑 in the product page's cart, then the cart tab: its own 编辑 opens its edit panel at the first tap. */
    @Test
    public void editModeOfOneCartDoesNotCarryToTheOther() {
        Member m = Shopper.member(0);
        Shopper.cart(m, "5001", "50011", 1, true);
        MainActivity main = Shopper.signIn(m);
        InfoActivity info = Shop.tapText(main, "高山绿茶 250g", InfoActivity.class);
        CartActivity other = Shop.tap(info, R.id.rl_shop_cart, CartActivity.class);
        Shop.tap(other, R.id.cart_edit_tv);
        assertEquals("完成", Shopper.text(Shop.root(other), R.id.cart_edit_tv));

        // The product page's cart is left in edit mode, yet the tab still reads 编辑, and a single
        // tap opens its panel.
        View root = Shopper.tab(main, 1, CartFragment.class).getView();
        assertEquals("编辑", Shopper.text(root, R.id.cart_edit_tv));
        Shopper.click(root, R.id.cart_edit_tv);
        assertEquals("完成", Shopper.text(root, R.id.cart_edit_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.cart_edit_lin).getVisibility());
    }

    @Test
    public void checkoutNeedsTickedLinesThatCanBeBought() {
        Member m = Shopper.member(0);
        MainActivity main = Shopper.signIn(m);
        CartFragment cart = Shopper.tab(main, 1, CartFragment.class);
        View root = cart.getView();

        // an empty cart
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_empty).getVisibility());
        // Checkout with no lines stops at the toast; there are no rows to tick yet.
        Shopper.click(root, R.id.cart_shutdown_tv);
        assertEquals("购物车为空，请先添加商品", Shopper.toast());

        // nothing ticked
        Shopper.cart(m, "5002", "50021", 1, false);
        // Five of a variant whose stock shows as 3, plus product 5006, which shows as off the
        // shelf, so both lines are unbuyable.
        CartItem over = Shopper.cart(m, "5003", "50032", 5, false);
        Shopper.cart(m, "5006", "50061", 1, false);
        // The lines were added behind the tab's back, so it is made to reload before the texts are
        // awaited.
        cart.loadData();
        AppRunner.waitFor(() -> AppRunner.texts(root).contains("蓝牙耳机（已下架）"), 15000);
        Shopper.click(root, R.id.cart_shutdown_tv);
        assertEquals("请选择购物车商品", Shopper.toast());
        // Checkout must not start any screen when nothing is ticked.
        assertEquals(null, Shopper.nextScreen(main));

        // the off-shelf and the over-stock lines show why they can't be bought, and block checkout
        assertTrue(AppRunner.texts(root).contains("已下架"));
        assertTrue(AppRunner.texts(root).contains("库存:3"));
        Shopper.click(root, R.id.cart_all_tv);
        // Select-all is confirmed through the over-stock line's flag, then the screen is given
        // time to redraw before checkout is tried.
        AppRunner.waitFor(() -> over.selected, 15000);
        AppRunner.settle(500);
        Shopper.click(root, R.id.cart_shutdown_tv);
        assertEquals("存在失效商品", Shopper.toast());
    }
}
