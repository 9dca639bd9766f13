/*
 * Reaches a WebView page through the wallet's more-menu and then acts out a link tap by calling
 * the page's WebViewClient directly with a uabLog address. The app is expected to open the UAB log
 * in response. Two log entries are seeded for a new member, one income and one expense. The test
 * checks that the log first shows only the expense and shows only the income after its income tab
 * is tapped.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.wallet.WalletMainActivity;
import com.quatetix.mysystem.wallet.WalletMoreActivity;
import com.quatetix.mysystem.wallet.WalletSteps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Envelopes;
import backend.Member;
import backend.WalletStore;

/**
 * The UAB log, opened when a page shown in the app's WebViewActivity links to
 * membern!uabLog.xhtml. The page here is the one the wallet's "更多 → 服务协议" opens; a tap on such
 * a link is the WebView asking its client about the link's address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = WalletSteps.PHONE)
public class UABRecoredActivityTest {

    @BeforeClass
    public static void backend() {
        // Runs AppRunner.backend() once for the class; the wallet store the test writes into
        // belongs to that shared backend.
        AppRunner.backend();
    }

    /**
     * Searches a view tree depth-first and returns the first WebView it meets in child order, or
     * null when the tree has none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aLinkToTheUabLogOpensItsExpensesThenItsIncome() {
        // Builds a new wallet and a new member, so the seeded log entries belong only to this
        // test's member number.
        WalletStore.Wallet wallet = WalletSteps.newWallet("UAB账户", "old12345", 0, 0, 0);
        Member member = WalletSteps.newMember();
        // Writes to the shared store while holding the lock on WalletSteps.state(), so these
        // writes do not interleave with other code that synchronizes on that object.
        synchronized (WalletSteps.state()) {
            // Operation 1 is entered as income (+66.00, 推荐奖励) and operation 0 as expense (-8.80),
            // as the later assertions show.
            WalletSteps.store().uabLogs.add(Envelopes.obj("id", "1", "number", member.no, "createTime", "2024-03-01 10:00:00",
                    "amount", "66.00", "operation", 1, "sourceType", "推荐奖励"));
            WalletSteps.store().uabLogs.add(Envelopes.obj("id", "2", "number", member.no, "createTime", "2024-03-02 10:00:00",
                    "amount", "8.80", "operation", 0, "sourceType", "购物抵扣"));
        }
        WalletMainActivity main = WalletSteps.importWallet(member, wallet, "new12345");
        WalletSteps.tap(main, R.id.tv_see_more);
        WalletMoreActivity more = WalletSteps.follow(main, WalletMoreActivity.class);
        WalletSteps.tap(more, R.id.rl_mine_about);
        WebViewActivity page = WalletSteps.follow(more, WebViewActivity.class);

        WebView web = webView(page.getWindow().getDecorView());
        // A true return from shouldOverrideUrlLoading means the client handled the address itself
        // instead of letting the WebView load it. Here that handling starts UABRecoredActivity,
        // which the next line follows. The number parameter carries the member's number.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://wallet.example/membern!uabLog.xhtml?number=" + member.no));
        UABRecoredActivity log = WalletSteps.follow(page, UABRecoredActivity.class);
        // Gives the log's list 600 ms to load before rows are looked up.
        AppRunner.settle(600);
        RecyclerView lines = log.findViewById(R.id.rv_uab_recored);
        // By default only the expense is listed; the income row must be absent.
        assertNotNull(WalletSteps.row(lines, "-8.80"));
        assertNull(WalletSteps.row(lines, "+66.00"));

        // The income tab swaps the list: +66.00 with its source 推荐奖励 appears, and the expense row
        // disappears.
        WalletSteps.tap(log, R.id.tv_income);
        AppRunner.settle(600);
        assertTrue(AppRunner.texts(WalletSteps.row(lines, "+66.00")).contains("推荐奖励"));
        assertNull(WalletSteps.row(lines, "-8.80"));
    }
}
