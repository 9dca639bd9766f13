/*
 * Drives the health zone screen under Robolectric, starting from the home screen and reaching it
 * by tapping its name. The first test checks the zone's class tabs and the goods on the pager's
 * current page. The second test checks that a search with an empty field is refused with a toast,
 * and that a search word moves the pager to page 1 and lists only the goods that match. Both tests
 * read goods from the backend started once for the class.
 */
package com.quatetix.mysystem.home.optimization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.Shop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Browse the health-optimisation zone (home class 928). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OptimizationActivityTest {

    @BeforeClass
    public static void backend() {
        // Runs once before the first test, so every screen below shows the goods this backend
        // serves.
        AppRunner.backend();
    }

    @Test
    public void healthZoneShowsItsClassesAndTheNewAndBestSellingHealthGoods() {
        MainActivity main = Shop.home();
        OptimizationActivity zone = Shop.tapText(main, "健康优选", OptimizationActivity.class);
        assertTrue(Shop.texts(zone).containsAll(java.util.Arrays.asList("推荐", "营养补充", "养生茶饮")));
        // Only the pager's current page is read, not the whole window, so these texts belong to
        // the class page that is shown first.
        List<String> texts = AppRunner.texts(Shop.currentPage((ViewPager) zone.findViewById(R.id.viewPager)));
        assertTrue(texts.containsAll(java.util.Arrays.asList("新品上架", "热销商品", "益生菌固体饮料 30袋", "菊花枸杞养生茶 20包")));
        // The other test classes tap this tea on the home screen, so it exists in the shop; it
        // must still be absent from the health page.
        assertFalse(texts.contains("高山绿茶 250g"));
    }

    @Test
    public void searchNeedsWordsAndThenListsTheMatchingHealthGoods() {
        MainActivity main = Shop.home();
        OptimizationActivity zone = Shop.tapText(main, "健康优选", OptimizationActivity.class);
        EditText search = zone.findViewById(R.id.aet_search);

        // With the field still empty, the search action only raises a toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());

        search.setText("益生菌");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Lets the search results load before the pager is read.
        Shop.settle();
        ViewPager pages = zone.findViewById(R.id.viewPager);
        // Search results land on page 1, not on page 0 where the zone opens.
        assertEquals(1, pages.getCurrentItem());
        // The fragment for page 1 is fetched through the adapter, and its view is read directly.
        View tab = ((android.support.v4.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(1).getView();
        List<String> texts = AppRunner.texts(tab);
        assertTrue(texts.contains("益生菌固体饮料 30袋"));
        // The tea drink is a health good too, so its absence shows the page is filtered by the
        // word and not only by the class.
        assertFalse(texts.contains("菊花枸杞养生茶 20包"));
    }
}
