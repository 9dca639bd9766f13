/*
 * Checks the two activity entries on the home screen. Each entry opens TemaiActivity on its own
 * tab, with that activity's goods and prices. The search icon leads to SearchActivity. The screen
 * size is fixed by the class's Config so the layout is the same on every run.
 */
package com.quatetix.mysystem.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.home.SearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Browse the member-preferential and daily-pick activities. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TemaiActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void eachEntryOpensItsActivityTabWithTheActivityPrices() {
        // Both entries are tapped on this one home screen; Shop.started drains its intents each
        // time, so the second tap is judged only by its own intent.
        MainActivity main = Shop.home();
        TemaiActivity member = Shop.tap(main, R.id.ll_member_preferential, TemaiActivity.class);
        TabLayout tabs = member.findViewById(R.id.temai_tablayout);
        // The selected tab's label must match the entry that was tapped, so the entry decides
        // which tab opens first.
        assertEquals("会员优惠", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        List<String> texts = Shop.texts(member);
        // Prices appear as ¥ with one decimal, for example ¥88.0, and belong to this activity.
        assertTrue(texts.containsAll(java.util.Arrays.asList("高山绿茶 250g", "¥88.0", "坚果礼包 1kg", "¥69.0")));
        // Goods of the other activity must not appear on this tab.
        assertFalse(texts.contains("补水面膜 10片"));

        TemaiActivity daily = Shop.tap(main, R.id.ll_today_will_select, TemaiActivity.class);
        tabs = daily.findViewById(R.id.temai_tablayout);
        assertEquals("今日必选", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        texts = Shop.texts(daily);
        // The daily tab shows its own item and price, which the member tab excluded.
        assertTrue(texts.containsAll(java.util.Arrays.asList("补水面膜 10片", "¥109.0")));

        StoreRunner.clickWord(daily, R.id.tm_search_iv, "搜索");
        // The search icon starts SearchActivity, read from the intents of the daily screen.
        assertEquals(SearchActivity.class.getName(), Shop.started(daily).getComponent().getClassName());
    }
}
