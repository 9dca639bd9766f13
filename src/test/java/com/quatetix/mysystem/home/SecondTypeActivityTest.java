/*
 * Robolectric tests for browsing by category. The first test opens a class page from the home
 * grid, checks its sub-classes and goods, follows a sub-class into a search, and filters that
 * search by price. The second test opens the "more classes" screen, checks that choosing a
 * top-level class replaces the sub-classes on the right, and checks that tapping a sub-class
 * starts SearchActivity with that class's id.
 */
package com.quatetix.mysystem.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.Shop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Browse by category (the home grid's class page and the "more" classes screen). */
@RunWith(RobolectricTestRunner.class)
public class SecondTypeActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void classPageShowsItsSubClassesAndGoodsAndASubClassSearchesItsGoods() {
        MainActivity main = Shop.home();
        // Tapping the "食品饮料" text on the home tab opens its class page.
        SecondTypeActivity food = Shop.tapText(main, "食品饮料", SecondTypeActivity.class);
        List<String> texts = Shop.texts(food);
        assertTrue(texts.containsAll(java.util.Arrays.asList("食品饮料", "茶叶", "零食", "高山绿茶 250g", "坚果礼包 1kg")));
        assertFalse(texts.contains("补水面膜 10片"));

        SearchActivity search = Shop.tapText(food, "茶叶", SearchActivity.class);
        // The sub-class tap opens SearchActivity, which in turn starts SearchResultActivity;
        // Shop.open takes that result page.
        SearchResultActivity result = Shop.open(search, SearchResultActivity.class);
        assertTrue(Shop.texts(result).contains("高山绿茶 250g"));
        assertFalse(Shop.texts(result).contains("坚果礼包 1kg"));

        // a price range no tea is in: the list empties instead of keeping the tea
        Shop.tap(result, R.id.tv_sx);
        // The price filter is the application's latest popup, shown by the tv_sx tap above.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) panel.findViewById(R.id.et_min_price)).setText("500");
        ((EditText) panel.findViewById(R.id.et_max_price)).setText("600");
        panel.findViewById(R.id.tv_confim).performClick();
        Shop.settle();
        assertFalse(Shop.texts(result).contains("高山绿茶 250g"));
    }

    @Test
    public void moreClassesShowTheChosenClassesChildrenAndEachOpensItsSearch() {
        MainActivity main = Shop.home();
        TypeActivity types = Shop.tapText(main, "更多分类", TypeActivity.class);
        List<String> texts = Shop.texts(types);
        // every top-level class on the left, the first one's sub-classes on the right
        assertTrue(texts.containsAll(java.util.Arrays.asList("食品饮料", "个护美妆", "茶叶", "零食")));
        // "护肤" belongs to "个护美妆", so it must not show until that class is chosen.
        assertFalse(texts.contains("护肤"));

        Shop.tapText(Shop.root(types), "个护美妆");
        texts = Shop.texts(types);
        assertTrue(texts.contains("护肤"));
        assertFalse(texts.contains("茶叶"));

        Shop.tapText(Shop.root(types), "护肤");
        // The tap only starts an activity; the test inspects the started intent rather than
        // opening it.
        Intent search = Shop.started(types);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The sub-class id is passed to SearchActivity as the productClassId string extra.
        assertEquals("201", search.getStringExtra("productClassId"));
    }
}
