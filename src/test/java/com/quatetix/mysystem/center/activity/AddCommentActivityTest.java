/*
 * Tests of the review form for a received order line. Each test signs in a member, opens my orders
 * from the Me tab, taps the row's review button and fills the form. It then checks the backend's
 * stored comments and the order line's commented flag. The class runs in native graphics mode on a
 * fixed screen so that real pixels are drawn for the picture and the saved screenshot; that
 * setting puts it in its own Robolectric sandbox. The static orders field is set by commentScreen
 * and read by orderRow, so commentScreen must run first in each test.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.cartarea.Shopper;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.tab.Shop;
import com.quatetix.mysystem.tab.CenterFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.CartStore;
import backend.Member;
import backend.Order;

/** Review a purchased product (我的订单 → 已完成 → 评价). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddCommentActivityTest {

    @BeforeClass
    public static void backend() {
        Shopper.state();
    }

    static OrderActivity orders;

    /**
     * The helper lays the orders list out again before each lookup and finds the order's row by
     * the text 订单号: followed by the order number, so it also works after the list reloads.
     */
    static View orderRow(Order order) {
        Shopper.layout(orders);
        return Shopper.row((RecyclerView) orders.findViewById(R.id.recyclerview_my_order), "订单号:" + order.orderNo);
    }

    static AddCommentActivity commentScreen(Member m, Order order) {
        MainActivity main = Shopper.signIn(m);
        CenterFragment me = Shopper.tab(main, 3, CenterFragment.class);
        Shopper.click(me.getView(), R.id.qianshou_order_lin);
        orders = Shopper.follow(main, OrderActivity.class);
        AppRunner.settle(1500);
        // The review button is looked up inside the order's own row, so it opens the review for
        // this order and not for another row's order.
        orderRow(order).findViewById(R.id.tv_comment).performClick();
        AddCommentActivity comment = Shopper.follow(orders, AddCommentActivity.class);
        Shopper.layout(comment);
        return comment;
    }

    /** Touches the rating bar at the right end: five stars. */
    static void fiveStars(View bar) {
        // A single ACTION_UP at x = width − 1 lands on the bar's last pixel, the far right end, so
        // the bar takes its top rating; for a 300-pixel bar that is x = 299.
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() - 1, 1, 0);
        bar.dispatchTouchEvent(up);
        up.recycle();
    }

    static String picture() throws Exception {
        // A 400×300 JPEG at quality 90 is written to the app's cache and its path is returned,
        // standing in for a file the gallery would hand back.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "review.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 60));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    static List<JSONObject> comments(Member m) {
        List<JSONObject> mine = new ArrayList<>();
        // The state is read while holding its lock, as StoreRunner.restore does, and only this
        // member's comments are kept, matched on memberId.
        synchronized (Shopper.state()) {
            for (JSONObject c : CartStore.of(Shopper.state()).comments) {
                if (m.id.equals(c.getString("memberId"))) {
                    mine.add(c);
                }
            }
        }
        return mine;
    }

    @Test
    public void reviewAReceivedProductWithAPicture() throws Exception {
        Member m = Shopper.member(0);
        Order order = Shopper.order(m, Order.RECEIVED, "5003", "50031", 1, 119.0);
        AddCommentActivity comment = commentScreen(m, order);
        View page = comment.getWindow().getDecorView();

        ((EditText) page.findViewById(R.id.et_content)).setText("补水效果很好，包装完好");
        // The counter shows the characters still allowed: 489 = 500 − 11, the 11 being the
        // characters of the text typed above.
        assertEquals("489", Shopper.text(page, R.id.tv_speak));
        for (int id : new int[]{R.id.ratting, R.id.rating_good, R.id.rating_business, R.id.rating_logistics}) {
            fiveStars(page.findViewById(id));
        }
        RecyclerView media = page.findViewById(R.id.recycler_pic_video);
        // The media grid's add cell is found by its text, a + and 添加图片 on two lines.
        Shopper.row(media, "+\n添加图片").performClick();
        Intent picker = Shopper.nextIntent(comment);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture());
        // The picker's request is answered the way the picker would answer it: RESULT_OK with a
        // select_result list holding one path.
        shadowOf(comment).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        AppRunner.settle(1500);
        AppRunner.savePng(page, new File("target/cart/comment.png"));

        Shopper.click(page, R.id.suggest_submit_tv);
        assertTrue(Shopper.toastIs("评价成功"));
        // The screen finishes itself only once the review has been accepted.
        assertTrue(comment.isFinishing());
        List<JSONObject> mine = comments(m);
        assertEquals(1, mine.size());
        // The stored comment is tied to the order's first line and carries the logistics score of
        // 5 from the touch on the right end of the bar.
        assertEquals(order.lines.get(0).id, mine.get(0).getString("orderItemId"));
        assertEquals("5", mine.get(0).getString("scoreLogisticsLevel"));
        assertFalse(mine.get(0).getString("commentPictureIds").isEmpty());
        assertTrue(order.lines.get(0).commented);

        // back in my orders the line is not offered for review again; the review shows on the product's page and list
        shadowOf(orders).receiveResult(comment.getIntent(), Activity.RESULT_CANCELED, null);
        // The settle gives the orders screen time to reload after the review screen's result is
        // handed back.
        AppRunner.settle(1500);
        // The review button is now GONE on that row, so the line cannot be reviewed twice.
        assertEquals(View.GONE, orderRow(order).findViewById(R.id.tv_comment).getVisibility());
        Shop.tapText(orderRow(order), "补水面膜 10片");
        InfoActivity info = Shopper.follow(orders, InfoActivity.class);
        Shop.settle();
        assertTrue(Shop.shows(info, "补水效果很好，包装完好"));
        ProductCommentListActivity reviews = Shop.tap(info, R.id.product_emotion_all, ProductCommentListActivity.class);
        assertTrue(Shop.texts(reviews).containsAll(java.util.Arrays.asList("5星(1条)", "补水效果很好，包装完好")));
    }

    @Test
    public void theReviewNeedsTextAndTheThreeScores() {
        Member m = Shopper.member(0);
        Order order = Shopper.order(m, Order.RECEIVED, "5001", "50011", 1, 98.0);
        AddCommentActivity comment = commentScreen(m, order);
        View page = comment.getWindow().getDecorView();
        // The checks come in this order: the text, then description, seller service and logistics;
        // the overall bar ratting is never required.
        Shopper.click(page, R.id.suggest_submit_tv);
        assertEquals("请输入你的心得", Shopper.toast());
        ((EditText) page.findViewById(R.id.et_content)).setText("不错");
        Shopper.click(page, R.id.suggest_submit_tv);
        assertEquals("请对商品描述进行评价", Shopper.toast());
        fiveStars(page.findViewById(R.id.rating_good));
        Shopper.click(page, R.id.suggest_submit_tv);
        assertEquals("请对卖家服务进行评价", Shopper.toast());
        fiveStars(page.findViewById(R.id.rating_business));
        Shopper.click(page, R.id.suggest_submit_tv);
        assertEquals("请对物流信息进行评价", Shopper.toast());
        // After every refusal nothing has been stored and the review screen is still open.
        assertTrue(comments(m).isEmpty());
        assertFalse(comment.isFinishing());
    }
}
