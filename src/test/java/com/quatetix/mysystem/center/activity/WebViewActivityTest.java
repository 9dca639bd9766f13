/*
 * Checks that the home banner at index 2 opens WebViewActivity with the lottery title and loads
 * the lottery page with a token derived from the member's number.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.tab.Shop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Signs;

/** Play the daily egg-smash lottery from the home banner that links to "aurora". */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void lotteryBannerOpensTheLotteryPageWithTheMembersToken() {
        MainActivity main = Shop.home();
        // Banner index 2 is the one linking to the lottery; Shop.settle lets the tap start the
        // next screen before it is followed.
        Shop.tapBanner(main.findViewById(R.id.home_banner), 2);
        Shop.settle();
        WebViewActivity lottery = Shop.open(main, WebViewActivity.class);
        assertEquals("每天砸金蛋", lottery.getIntent().getStringExtra("title"));
        WebView page = lottery.findViewById(R.id.webview);
        // The loaded address carries mtoken, the Signs.md5 value of "lottery:" followed by member
        // number 80000001.
        assertEquals("http://lottery.store.example/s!lottery.xhtml?mtoken=" + Signs.md5("lottery:80000001"),
                shadowOf(page).getLastLoadedUrl());
    }
}
