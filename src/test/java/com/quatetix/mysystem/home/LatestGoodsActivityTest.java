/*
 * Robolectric tests for LatestGoodsActivity, which is opened from three home-tab entries. They
 * check which goods each entry's list holds, the ordering by sales, and the price filter popup
 * with its confirm and reset buttons. Each tap on tv_sx opens the popup, and the test then takes
 * it as the application's latest popup window, so the lookup must come right after that tap.
 */
package com.quatetix.mysystem.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.Shop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Browse the promotion, hot, new and recommended lists of the home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LatestGoodsActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void promotionListShowsTheLimitedSalesAndHotListTheRecommendedGoods() {
        MainActivity main = Shop.home();
        // The promotion, hot and recommend entries all open the same activity class, each with its
        // own list.
        LatestGoodsActivity promotion = Shop.tap(main, R.id.ll_promotion_activity, LatestGoodsActivity.class);
        List<String> texts = Shop.texts(promotion);
        assertTrue(texts.contains("限时特卖"));
        assertTrue(texts.contains("风干牛肉干 500g"));
        assertFalse(texts.contains("高山绿茶 250g"));

        // Tapped from MainActivity again, so this is a second LatestGoodsActivity instance,
        // separate from the promotion one.
        LatestGoodsActivity hot = Shop.tap(main, R.id.ll_hot_recom, LatestGoodsActivity.class);
        texts = Shop.texts(hot);
        // recommended goods of the platform's own shops
        assertTrue(texts.containsAll(java.util.Arrays.asList("热推商品", "高山绿茶 250g")));
        assertFalse(texts.contains("坚果礼包 1kg"));
        assertFalse(texts.contains("补水面膜 10片"));
    }

    @Test
    public void salesOrderAndPriceFilterReorderAndNarrowTheList() {
        MainActivity main = Shop.home();
        LatestGoodsActivity hot = Shop.tap(main, R.id.ll_recommend_server, LatestGoodsActivity.class);

        // by sales: the nuts (860 sold) before the tea (320 sold)
        Shop.tap(hot, R.id.tv_order_sell);
        Shop.settle();
        List<String> texts = Shop.texts(hot);
        // The >= 0 check matters because indexOf returns -1 for a missing item: without it,
        // missing nuts would give -1, which is below the tea's index, and the test would pass.
        assertTrue(texts.indexOf("坚果礼包 1kg") >= 0 && texts.indexOf("坚果礼包 1kg") < texts.indexOf("高山绿茶 250g"));

        // price 100 to 120 (given the wrong way round): the mask at 119 only
        Shop.tap(hot, R.id.tv_sx);
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View panel = filter.getContentView();
        ((EditText) panel.findViewById(R.id.et_min_price)).setText("120");
        ((EditText) panel.findViewById(R.id.et_max_price)).setText("100");
        panel.findViewById(R.id.tv_confim).performClick();
        Shop.settle();
        texts = Shop.texts(hot);
        assertTrue(texts.contains("补水面膜 10片"));
        assertFalse(texts.contains("高山绿茶 250g"));

        // reset: every recommended good again
        Shop.tap(hot, R.id.tv_sx);
        // Reset is clicked in the popup just opened by the tap above.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_reset).performClick();
        Shop.settle();
        assertTrue(Shop.texts(hot).containsAll(java.util.Arrays.asList("高山绿茶 250g", "补水面膜 10片")));
        // After reset, the list view must be visible again and hold both goods.
        assertEquals(View.VISIBLE, hot.findViewById(R.id.my_recyclerview).getVisibility());

        // a price range no good is in: the list empties instead of keeping the goods
        Shop.tap(hot, R.id.tv_sx);
        // Fetched anew because each tap on tv_sx shows a new popup.
        panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) panel.findViewById(R.id.et_min_price)).setText("5000");
        ((EditText) panel.findViewById(R.id.et_max_price)).setText("6000");
        panel.findViewById(R.id.tv_confim).performClick();
        Shop.settle();
        assertFalse(Shop.texts(hot).contains("高山绿茶 250g"));
    }
}
