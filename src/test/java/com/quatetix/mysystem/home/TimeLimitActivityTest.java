/*
 * Robolectric test that taps the home banner at index 1, opens the TimeLimitActivity it starts,
 * and checks that the limited-sale list holds the dried beef but not the tea.
 */
package com.quatetix.mysystem.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.Shop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Browse limited-time sales from the home banner. */
@RunWith(RobolectricTestRunner.class)
public class TimeLimitActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void limitedSaleBannerListsTheGoodsOnLimitedSale() {
        MainActivity main = Shop.home();
        // the second home banner links to the limited-time sale (linkType 1)
        Shop.tapBanner(main.findViewById(R.id.home_banner), 1);
        // The banner tap starts TimeLimitActivity from MainActivity; Shop.open takes that started
        // screen.
        TimeLimitActivity sale = Shop.open(main, TimeLimitActivity.class);
        List<String> texts = Shop.texts(sale);
        assertTrue(texts.contains("限时特卖"));
        assertTrue(texts.contains("风干牛肉干 500g"));
        assertFalse(texts.contains("高山绿茶 250g"));
    }
}
