/*
 * Drives the shop UI under Robolectric on a tall screen to check a product's review list. From the
 * home screen a product name is tapped to open its info page, and its product_emotion_all entry
 * then opens ProductCommentListActivity. One test checks the list's title, per-star counts and
 * review texts. The other checks that a product with no reviews gets the 暂无数据 toast instead.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.tab.Shop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Read a product's reviews from its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ProductCommentListActivityTest {

    @BeforeClass
    public static void backend() {
        // Runs once before both tests, which share the same backend and only read from it.
        AppRunner.backend();
    }

    @Test
    public void reviewsListEveryReviewWithTheCountPerStarLevel() {
        InfoActivity info = Shop.tapText(Shop.home(), "高山绿茶 250g", InfoActivity.class);
        ProductCommentListActivity reviews = Shop.tap(info, R.id.product_emotion_all, ProductCommentListActivity.class);
        List<String> texts = Shop.texts(reviews);
        assertTrue(texts.containsAll(java.util.Arrays.asList("评论列表", "5星(2条)", "4星(1条)",
                "茶香浓郁，回购第三次了。", "包装很好，物流也快。", "味道一般，性价比还行。")));
    }

    @Test
    public void aProductWithoutReviewsSaysSo() {
        InfoActivity info = Shop.tapText(Shop.home(), "坚果礼包 1kg", InfoActivity.class);
        Shop.tap(info, R.id.product_emotion_all, ProductCommentListActivity.class);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }
}
