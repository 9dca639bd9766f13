/*
 * Opens the voucher exchange zone through the home screen's "more" link and checks its pager. Page
 * 0 lists every voucher good. Tapping a hot word moves the pager to that word's own page, which
 * holds only its goods. A search word typed and sent with the search icon narrows page 0. A helper
 * reads any page's texts through the pager adapter, whichever page is current.
 */
package com.quatetix.mysystem.home.optimization.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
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
import org.robolectric.annotation.Config;

import java.util.List;

/** Browse the voucher (代金券) exchange goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VoucherConvertActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Returns the texts of the fragment the adapter gives for index, so a page can be checked
     * without switching the pager to it.
     */
    private static List<String> page(VoucherConvertActivity zone, int index) {
        ViewPager pages = zone.findViewById(R.id.viewPager);
        View page = ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(index).getView();
        return AppRunner.texts(page);
    }

    @Test
    public void voucherZoneListsTheVoucherGoodsAndEachHotWordItsOwn() {
        MainActivity main = Shop.home();
        // The home screen already lists a voucher good before the zone is opened.
        assertTrue(Shop.texts(main).contains("超市购物卡 100元"));
        VoucherConvertActivity zone = Shop.tap(main, R.id.atv_voucher_more, VoucherConvertActivity.class);
        assertTrue(Shop.texts(zone).containsAll(java.util.Arrays.asList("购物卡", "加油卡")));
        List<String> all = page(zone, 0);
        assertTrue(all.containsAll(java.util.Arrays.asList("超市购物卡 100元", "加油卡 200元")));
        // A good outside the voucher zone must not appear on its all page.
        assertFalse(all.contains("高山绿茶 250g"));

        // Shop.root(zone) searches the whole window, so the tap reaches the hot word in the tab
        // strip.
        Shop.tapText(Shop.root(zone), "加油卡");
        // Page 0 is the all page and hot words follow in order, so 购物卡 is page 1 and 加油卡 is page
        // 2.
        assertEquals(2, ((ViewPager) zone.findViewById(R.id.viewPager)).getCurrentItem());
        List<String> fuel = page(zone, 2);
        assertTrue(fuel.contains("加油卡 200元"));
        assertFalse(fuel.contains("超市购物卡 100元"));
    }

    @Test
    public void searchWordsNarrowTheAllPage() {
        VoucherConvertActivity zone = Shop.tap(Shop.home(), R.id.atv_voucher_more, VoucherConvertActivity.class);
        ((EditText) zone.findViewById(R.id.aet_search)).setText("超市");
        // Here the search is started by the search icon, not by the keyboard action.
        Shop.tap(zone, R.id.aiv_search);
        Shop.settle();
        List<String> all = page(zone, 0);
        assertTrue(all.contains("超市购物卡 100元"));
        // The fuel card does not match 超市, so page 0 now holds only the supermarket card.
        assertFalse(all.contains("加油卡 200元"));
    }
}
