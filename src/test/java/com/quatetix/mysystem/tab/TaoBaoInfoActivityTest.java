/*
 * Searches a keyword from the home screen, switches the results to their third tab and opens an
 * item's detail screen. It then checks the item's fields and that the buy button hands the item's
 * web page to a browser through an ACTION_VIEW intent.
 */
package com.quatetix.mysystem.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.home.NewSearchResultActivity;
import com.quatetix.mysystem.home.SearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** View a Taobao item (search results' Taobao tab) and open it on Taobao. */
@RunWith(RobolectricTestRunner.class)
public class TaoBaoInfoActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void taobaoItemShowsItsDetailsAndOpensTaobaosPage() {
        // Tapping the home search field must start SearchActivity, which Shop.tap then opens.
        SearchActivity search = Shop.tap(Shop.home(), R.id.et_search, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_et_search)).setText("茶");
        NewSearchResultActivity result = Shop.tap(search, R.id.search_tv, NewSearchResultActivity.class);
        ((TabLayout) result.findViewById(R.id.tablayout)).getTabAt(2).select();
        // The tab change loads its list over HTTP, so calls must finish before the item's name can
        // be found.
        Shop.settle();
        assertTrue(Shop.texts(result).contains("龙井绿茶礼盒"));

        // The tap must start TaoBaoInfoActivity; Shop.tapText fails if another screen is started.
        TaoBaoInfoActivity info = Shop.tapText(result, "龙井绿茶礼盒", TaoBaoInfoActivity.class);
        assertTrue(Shop.texts(info).containsAll(java.util.Arrays.asList("龙井绿茶礼盒", "158.00", "示例茶叶旗舰店", "浙江 杭州")));

        // no Taobao app here: the item's page opens in the browser
        Shop.tap(info, R.id.btn_go_buy);
        // Shop.tap does not drain started intents, so the first queued intent of the info screen
        // is the one the buy button started.
        Intent view = shadowOf(info).getNextStartedActivity();
        assertEquals("android.intent.action.VIEW", view.getAction());
        // The page address carries the item's id as its query parameter.
        assertEquals("https://item.taobao.com/item.htm?id=600000000001", view.getDataString());
    }
}
