/*
 * A Robolectric test, with native graphics on a fixed phone-sized screen, for searching one
 * member's orders. It creates two orders for the same member through Shopper, opens the all-orders
 * screen with AllOrderActivityTest.allOrders, and taps search. It then checks four cases: an empty
 * keyword is refused, a product keyword finds only the matching order, an order number typed on
 * the result page re-runs the search in place, and a keyword matching nothing shows a toast and
 * empties the list.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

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
import java.util.List;

import backend.Member;
import backend.Order;

/** Search my orders (全部订单 → 搜索). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchOrderActivityTest {

    @BeforeClass
    public static void backend() {
        Shopper.state();
    }

    @Test
    public void searchByProductNameOrOrderNumber() throws Exception {
        Member m = Shopper.member(0);
        // Two orders on different products and in different states; the 面膜 search must return mask
        // but not nuts, and the order-number search the reverse.
        Order mask = Shopper.order(m, Order.SHIPPED, "5003", "50031", 1, 119.0);
        Order nuts = Shopper.order(m, Order.TO_PAY, "5002", "50021", 1, 79.0);
        AllOrderActivity all = AllOrderActivityTest.allOrders(m);
        Shopper.click(all.getWindow().getDecorView(), R.id.iv_search);
        SearchOrderActivity search = Shopper.follow(all, SearchOrderActivity.class);
        View page = search.getWindow().getDecorView();

        Shopper.click(page, R.id.search_tv);
        assertEquals("请输入关键字", Shopper.toast());
        // With no keyword, no result screen may be started.
        assertEquals(null, Shopper.nextScreen(search));

        ((EditText) page.findViewById(R.id.search_et_search)).setText("面膜");
        Shopper.click(page, R.id.search_tv);
        SearchOrderResultActivity result = Shopper.follow(search, SearchOrderResultActivity.class);
        // Results arrive asynchronously, so the test waits and lays out the result page before
        // reading its texts.
        AppRunner.settle(1000);
        Shopper.layout(result);
        View found = result.getWindow().getDecorView();
        // Saves a rendering of the result page as a PNG under target/cart; native graphics mode is
        // what lets Robolectric draw real pixels.
        AppRunner.savePng(found, new File("target/cart/order-search.png"));
        List<String> texts = AppRunner.texts(found);
        assertTrue(texts.contains("订单号:" + mask.orderNo));
        assertFalse(texts.contains("订单号:" + nuts.orderNo));

        // a new search on the result page, by order number
        ((EditText) found.findViewById(R.id.search_et_search)).setText(nuts.orderNo);
        // The second search runs on the already open result page, so the same activity's texts are
        // read again instead of following a new screen.
        Shopper.click(found, R.id.search_tv);
        AppRunner.settle(1000);
        Shopper.layout(result);
        texts = AppRunner.texts(found);
        assertTrue(texts.contains("订单号:" + nuts.orderNo));
        assertFalse(texts.contains("订单号:" + mask.orderNo));

        // a search that matches nothing empties the list
        ((EditText) found.findViewById(R.id.search_et_search)).setText("不存在的订单");
        Shopper.click(found, R.id.search_tv);
        AppRunner.settle(1000);
        Shopper.layout(result);
        // An empty result is reported with a toast, and the previous order must no longer be
        // listed.
        assertEquals("暂无数据", Shopper.toast());
        assertFalse(AppRunner.texts(found).contains("订单号:" + nuts.orderNo));
    }
}
