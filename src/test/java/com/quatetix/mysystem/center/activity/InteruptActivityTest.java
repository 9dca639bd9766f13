/*
 * Follows a return request from the order detail screen: Shopper sets up a shipped one-line order
 * with a pending return, and ProductApplyReturnActivityTest.detail opens its detail screen. One
 * test goes on to the progress screen (InteruptActivity), unfolds the supplement box and submits
 * an explanation; the other withdraws the request through a confirmation dialog. Both check the
 * screen texts and the backend objects, the return request JSON and the Order, after
 * AppRunner.settle has let the screens update.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.cartarea.Shopper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.CartStore;
import backend.Member;
import backend.Order;

/** Follow return progress and add evidence (退货/款 → 订单详情 → 退换货进度). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InteruptActivityTest {

    /**
     * Calls Shopper.state() once so the shared backend exists before any test builds members and
     * orders.
     */
    @BeforeClass
    public static void backend() {
        Shopper.state();
    }

    /**
     * The first child of the item list; each test's order has a single line, so this is the
     * returned product.
     */
    static View productRow(OrderDetailActivity detail) {
        RecyclerView items = detail.findViewById(R.id.orderdetail_recyclerview);
        return items.getChildAt(0);
    }

    @Test
    public void seeTheProgressAndAddAnExplanation() throws Exception {
        Member m = Shopper.member(0);
        Order order = Shopper.order(m, Order.SHIPPED, "5003", "50031", 1, 119.0);
        JSONObject ret = Shopper.returnRequest(order, 1);
        OrderDetailActivity detail = ProductApplyReturnActivityTest.detail(m, R.id.quxiao_order_lin, order);
        assertEquals("退货/款", Shopper.text(detail.getWindow().getDecorView(), R.id.orderStatus));
        assertEquals("退货审核中", Shopper.text(productRow(detail), R.id.tv_return_status));

        productRow(detail).findViewById(R.id.tv_see_return_progress).performClick();
        InteruptActivity progress = Shopper.follow(detail, InteruptActivity.class);
        // Settling for 1000 ms and then laying out the screen lets the progress list fill before
        // its texts are read.
        AppRunner.settle(1000);
        Shopper.layout(progress);
        View page = progress.getWindow().getDecorView();
        assertTrue(AppRunner.texts(page).contains("售后申请已提交，等待客服审核"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_supplement).getVisibility());

        // the arrow of 补充退换说明 starts folded; its tap opens the box
        ImageView arrow = page.findViewById(R.id.img_up_down);
        assertTrue(AppRunner.texts(page.findViewById(R.id.ll_supplement)).contains("补充退换说明"));
        // Compares the resource id the arrow's drawable was created from: ico_accounts_jtx while
        // folded, ico_accounts_jts once the box is open.
        assertEquals(R.mipmap.ico_accounts_jtx, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        AppRunner.bringOnScreen(arrow);
        Shopper.click(page, R.id.img_up_down);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_supplementary_instruction).getVisibility());
        assertEquals(R.mipmap.ico_accounts_jts, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // Submitting with an empty box is refused with "请输入补充退换说明".
        Shopper.click(page, R.id.commit);
        assertEquals("请输入补充退换说明", Shopper.toast());
        ((EditText) page.findViewById(R.id.et_content)).setText("外盒压坏，面膜漏液");
        Shopper.click(page, R.id.commit);
        assertTrue(Shopper.toastIs("提交成功"));
        AppRunner.settle(1000);
        Shopper.layout(progress);
        AppRunner.savePng(page, new File("target/cart/return-progress.png"));
        // Two progress entries: the submitted request and the buyer's explanation just added.
        assertEquals(2, ret.getJSONArray("progress").size());
        assertTrue(AppRunner.texts(page).contains("买家补充说明：外盒压坏，面膜漏液"));
    }

    @Test
    public void withdrawTheRequestFromTheOrderDetail() {
        Member m = Shopper.member(0);
        Order order = Shopper.order(m, Order.SHIPPED, "5001", "50011", 1, 98.0);
        JSONObject ret = Shopper.returnRequest(order, 1);
        OrderDetailActivity detail = ProductApplyReturnActivityTest.detail(m, R.id.quxiao_order_lin, order);
        productRow(detail).findViewById(R.id.cancel_return).performClick();
        // Confirms the withdrawal with the dialog's positive button.
        Shopper.press(Shopper.dialogSaying("是否撤销退货申请？"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(Shopper.toastIs("撤销成功"));
        AppRunner.settle(1000);
        // Withdrawal puts the order back to SHIPPED, clears the line's returnId and removes the
        // request from CartStore, which is read under the state lock.
        assertEquals(Order.SHIPPED, order.status);
        assertEquals(null, order.lines.get(0).returnId);
        synchronized (Shopper.state()) {
            assertEquals(null, CartStore.of(Shopper.state()).returnRequest(ret.getString("id")));
        }
        assertEquals("已发货", Shopper.text(detail.getWindow().getDecorView(), R.id.orderStatus));
    }
}
