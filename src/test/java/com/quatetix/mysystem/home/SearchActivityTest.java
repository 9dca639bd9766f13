/*
 * Robolectric tests for searching from the home tab. search types words and submits them, showTab
 * switches the result page's tab, backToSearch returns a result to the search page, and titles
 * reads the grid's goods sorted. The tests cover goods and shop results, loading more goods in a
 * shop and then searching in it, switching one tab's list between rows and grid, and the search
 * history, which keeps each word once with the newest first and skips blank words.
 */
package com.quatetix.mysystem.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.VirtualAdapter;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.tab.Shop;
import com.quatetix.mysystem.tab.TaoBaoFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Search products, shops or Taobao goods from the home tab's search box. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    private static NewSearchResultActivity search(SearchActivity search, String words) {
        ((EditText) search.findViewById(R.id.search_et_search)).setText(words);
        return Shop.tap(search, R.id.search_tv, NewSearchResultActivity.class);
    }

    private static void showTab(NewSearchResultActivity result, int tab) {
        ((TabLayout) result.findViewById(R.id.tablayout)).getTabAt(tab).select();
        // Tab 0 holds goods, 1 shops and 2 the TaoBaoFragment, as the tests use them.
        Shop.settle();
    }

    /** Taps the result page's search box, which goes back to the search page with the words. */
    private static void backToSearch(SearchActivity search, NewSearchResultActivity result) {
        // Tapping the result page's box ends it with a result, which Robolectric does not route,
        // so it is handed to the search page using the result page's own intent as the request.
        Shop.tap(result, R.id.search_et_search);
        shadowOf(search).receiveResult(result.getIntent(), shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        AppRunner.settle(300);
    }

    @Test
    public void searchesGoodsShopsAndTaobaoForTheWords() {
        MainActivity main = Shop.home();
        SearchActivity search = Shop.tap(main, R.id.et_search, SearchActivity.class);
        // Before any search, the hot words are shown on the search page.
        assertTrue(Shop.texts(search).containsAll(java.util.Arrays.asList("绿茶", "面膜", "坚果")));

        NewSearchResultActivity result = search(search, "手工");
        assertTrue(Shop.texts(result).contains("手工橄榄皂"));
        assertFalse(Shop.texts(result).contains("高山绿茶 250g"));

        showTab(result, 1);
        assertTrue(Shop.shows(result, "街角手工小店"));
        // The shop row also shows its goods count.
        assertTrue(Shop.shows(result, "商品数：1"));
        VirtualShopActivity shop = Shop.tapText(result, "街角手工小店", VirtualShopActivity.class);
        assertTrue(Shop.texts(shop).containsAll(java.util.Arrays.asList("街角手工小店", "手工橄榄皂")));

        showTab(result, 2);
        // Selecting the third tab changes the box's hint.
        assertEquals("搜淘宝", ((EditText) result.findViewById(R.id.search_et_search)).getHint().toString());
    }

    /** A shop with more than a page of goods: after loading more, a search shows only its matches, once each. */
    @Test
    public void aSearchInAShopAfterLoadingMoreShowsOnlyItsMatches() {
        NewSearchResultActivity result = search(Shop.tap(Shop.home(), R.id.et_search, SearchActivity.class), "自营");
        showTab(result, 1);
        VirtualShopActivity shop = Shop.tapText(result, "我的系统自营店", VirtualShopActivity.class);
        RecyclerView grid = shop.findViewById(R.id.recycler_product);
        // Scrolling far past the end triggers loading the next page; a count above 10 means more
        // than the first page of 10 was loaded.
        grid.scrollBy(0, 100000);
        Shop.settle();
        assertTrue(grid.getAdapter().getItemCount() > 10);
        // following reloads the first page, not the one loaded last
        Shop.tap(shop, R.id.ll_attention);
        assertEquals(10, grid.getAdapter().getItemCount());
        // Scrolling up and back down triggers loading more again after the reload.
        grid.scrollBy(0, -100000);
        grid.scrollBy(0, 100000);
        Shop.settle();
        assertTrue(grid.getAdapter().getItemCount() > 10);

        ((EditText) shop.findViewById(R.id.et_search)).setText("卡");
        Shop.tap(shop, R.id.iv_do_search);
        List<String> matches = java.util.Arrays.asList("加油卡 200元", "超市购物卡 100元");
        // Sorted titles must equal exactly the two matches, so a duplicate row or a non-matching
        // good fails the assertion.
        assertEquals(matches, titles(grid));
        // unfollowing reloads the matches only
        Shop.tap(shop, R.id.ll_attention);
        // The list still holds only the matches after the follow state changes.
        assertEquals(matches, titles(grid));
    }

    private static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        for (GoodsListBean goods : ((VirtualAdapter) grid.getAdapter()).getDataList()) {
            titles.add(goods.getTitle());
        }
        // Sorting makes the comparison independent of the grid's order; callers list the expected
        // titles in sorted order.
        Collections.sort(titles);
        return titles;
    }

    @Test
    public void eachTabSwitchesItsOwnListBetweenRowsAndGrid() {
        NewSearchResultActivity result = search(Shop.tap(Shop.home(), R.id.et_search, SearchActivity.class), "茶");
        // Switches the first tab's list, then the third tab's, so the assertion checks the
        // TaoBaoFragment's own list layout.
        Shop.tap(result, R.id.rv_type);
        showTab(result, 2);
        Shop.tap(result, R.id.rv_type);
        // Finds the TaoBaoFragment among the fragment manager's fragments; get() throws if it is
        // not there.
        TaoBaoFragment taobao = (TaoBaoFragment) result.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TaoBaoFragment).findFirst().get();
        assertTrue(taobao.collCyclerview.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void aSearchWithoutShopsSaysSoAndTheHistoryKeepsEachWordOnceNewestFirst() {
        MainActivity main = Shop.home();
        SearchActivity search = Shop.tap(main, R.id.et_search, SearchActivity.class);

        NewSearchResultActivity result = search(search, "绿茶");
        assertTrue(Shop.texts(result).contains("高山绿茶 250g"));
        showTab(result, 1);
        assertEquals("暂无相关供应端", ShadowToast.getTextOfLatestToast());

        // back to the search page by its box: the word is in the history once, even when searched twice
        backToSearch(search, result);
        // "绿茶" is searched a second time here, so the history check below tests that duplicates
        // are removed.
        backToSearch(search, search(search, "绿茶"));
        backToSearch(search, search(search, "面膜"));
        List<String> texts = Shop.texts(search);
        // Skips the "历史搜索" heading and the text after it, then expects exactly the history words,
        // newest first.
        assertEquals(java.util.Arrays.asList("面膜", "绿茶"), texts.subList(texts.indexOf("历史搜索") + 2, texts.size()));

        // a blank search is searched but not kept
        backToSearch(search, search(search, "   "));
        texts = Shop.texts(search);
        assertEquals(java.util.Arrays.asList("面膜", "绿茶"), texts.subList(texts.indexOf("历史搜索") + 2, texts.size()));

        // clearing hides the history
        Shop.tap(search, R.id.tv_clear);
        // Clearing hides the history heading and leaves the history adapter empty.
        assertEquals(android.view.View.GONE, search.findViewById(R.id.tv_his).getVisibility());
        assertEquals(0, ((android.support.v7.widget.RecyclerView) search.findViewById(R.id.rv_history_tag)).getAdapter().getItemCount());
    }
}
