/*
 * Robolectric test that opens the equity-voucher points zone from the home tab and checks three
 * things: the zone shows the demo member's inactive balance, it shows only the health goods, and
 * it can be narrowed twice, first by a hot word and then by a keyword typed into the filter popup.
 * The backend is started once for the class, and each narrowing is followed by Shop.settle()
 * before the texts are read again.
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
import org.robolectric.annotation.Config;

import java.util.List;

import backend.Member;

/** Browse the equity-voucher-points exchange zone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CertificateGoodsMoreActivityTest {

    /**
     * Runs once before any test of the class, so every test uses the same backend that
     * AppRunner.backend() returns.
     */
    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void zoneShowsTheMembersInactiveBalanceAndTheHealthGoodsAHotWordNarrows() {
        MainActivity main = Shop.home();
        assertTrue(Shop.texts(main).contains("权益凭证积分兑换专区"));
        CertificateGoodsMoreActivity zone = Shop.tap(main, R.id.atv_certificate_more, CertificateGoodsMoreActivity.class);
        Member demo = Shop.state().memberByNo("80000001");
        // The expected label uses two decimals, so a walletInactive flag of 12.5 must appear as
        // "12.50" for the assertion below to match.
        String inactive = new java.text.DecimalFormat("0.00").format(Double.parseDouble(demo.flags.get("walletInactive").toString()));
        List<String> texts = Shop.texts(zone);
        assertTrue(texts.contains("待激活权益凭证积分余额：" + inactive));
        assertTrue(texts.containsAll(java.util.Arrays.asList("益生菌", "养生茶", "益生菌固体饮料 30袋", "菊花枸杞养生茶 20包")));
        assertFalse(texts.contains("高山绿茶 250g"));

        // Tapping the hot word in the zone's root view narrows the list to the tea, as the next
        // assertions check.
        Shop.tapText(Shop.root(zone), "养生茶");
        Shop.settle();
        texts = Shop.texts(zone);
        assertTrue(texts.contains("菊花枸杞养生茶 20包"));
        assertFalse(texts.contains("益生菌固体饮料 30袋"));

        Shop.tap(zone, R.id.iv_filter);
        // The filter panel is a PopupWindow, found as the application's most recently shown popup
        // right after tapping the filter icon.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(zone.getApplication()).getLatestPopupWindow();
        android.view.View panel = popup.getContentView();
        ((android.widget.EditText) panel.findViewById(R.id.et_search_key)).setText("益生菌");
        // The search button must be visible inside the panel once a keyword is entered.
        assertTrue(Shop.find(panel, "搜索").isShown());
        AppRunner.tap(panel.findViewById(R.id.iv_search));
        Shop.settle();
        // A search closes the popup before the list is read.
        assertFalse(popup.isShowing());
        texts = Shop.texts(zone);
        assertTrue(texts.contains("益生菌固体饮料 30袋"));
        assertFalse(texts.contains("菊花枸杞养生茶 20包"));
    }
}
