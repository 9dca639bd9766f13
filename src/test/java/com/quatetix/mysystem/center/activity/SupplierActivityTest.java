/*
 * Robolectric tests for a supplier's shop screen, reached from a product page on the home of a
 * newly added member. shopOf registers a member with a random phone number, taps the product and
 * then its supplier row; fans reads the follower count shown. The tests check the shop's goods and
 * the follow toggle against the backend followers array of shop 1001. On a phone-sized screen they
 * check the info page's follow icon, licence and phone dialog. They also check the in-shop search.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.photoview.DragPhotoActivity;
import com.quatetix.mysystem.tab.Shop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Member;

/** Visit a supplier's shop from a product page and follow it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SupplierActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    private static SupplierActivity shopOf(String product) {
        // 1000 plus the truncated random fraction times 8999 gives 1000 to 9998, so the phone
        // number is always 11 digits, and each call adds a new member.
        Member member = Shop.state().addMember("1330000" + (1000 + (int) (Math.random() * 8999)), "follow2024");
        InfoActivity info = Shop.tapText(Shop.homeOf(member), product, InfoActivity.class);
        return Shop.tap(info, R.id.ll_info_supplier, SupplierActivity.class);
    }

    private static String fans(SupplierActivity shop) {
        return ((TextView) shop.findViewById(R.id.tv_fans_number)).getText().toString();
    }

    @Test
    public void shopShowsItsGoodsAndFollowingCountsTheMemberAsAFan() {
        SupplierActivity shop = shopOf("高山绿茶 250g");
        List<String> texts = Shop.texts(shop);
        assertTrue(texts.containsAll(java.util.Arrays.asList("我的系统自营店", "高山绿茶 250g", "坚果礼包 1kg")));
        assertFalse(texts.contains("补水面膜 10片"));
        // The followers array may be absent, counted as 0, and other tests may already have
        // followed shop 1001, so the test works from the current count instead of a fixed one.
        int before = Shop.state().shop("1001").getJSONArray("followers") == null ? 0 : Shop.state().shop("1001").getJSONArray("followers").size();
        assertEquals(String.valueOf(before), fans(shop));

        // Following shows 关注成功 and raises both the shown count and the backend array by one; the
        // second tap below undoes both.
        Shop.tap(shop, R.id.iv_attention);
        Shop.settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(before + 1), fans(shop));
        JSONArray followers = Shop.state().shop("1001").getJSONArray("followers");
        assertEquals(before + 1, followers.size());

        // tapped again: no longer followed
        Shop.tap(shop, R.id.iv_attention);
        Shop.settle();
        assertEquals(String.valueOf(before), fans(shop));
        assertEquals(before, Shop.state().shop("1001").getJSONArray("followers").size());
    }

    /** The shop's 供应端信息 on a phone: the follow icon, the licence and 客服电话 scroll onto the screen and work. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void shopInfoScrollsToItsFollowLicenceAndPhone() {
        // Overrides the class's tall screen with a phone size, so each control must be scrolled
        // into view before it is tapped.
        SupplierInfoActivity info = Shop.tap(shopOf("高山绿茶 250g"), R.id.iv_shop, SupplierInfoActivity.class);
        AppRunner.bringOnScreen(info.findViewById(R.id.iv_attention));
        Shop.tap(info, R.id.iv_attention);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        AppRunner.bringOnScreen(info.findViewById(R.id.iv_license));
        Shop.tap(info, R.id.iv_license);
        // The licence image opens DragPhotoActivity; the started intent is read from the
        // application's shadow.
        assertEquals(DragPhotoActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // the self-run shop's own customer-service phone
        AppRunner.bringOnScreen(info.findViewById(R.id.rl_phone));
        Shop.tap(info, R.id.rl_phone);
        // Tapping the phone row asks for confirmation in a dialog that names the shop's number.
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定拨打电话:010-65001001?"));
    }

    @Test
    public void searchInTheShopNeedsWordsAndListsItsMatchingGoods() {
        SupplierActivity shop = shopOf("高山绿茶 250g");
        Shop.tap(shop, R.id.tv_search);
        // An empty keyword is refused with a toast and no search is made.
        assertEquals("请输入搜索关键字哟", ShadowToast.getTextOfLatestToast());

        ((EditText) shop.findViewById(R.id.et_search)).setText("坚果");
        // Searching 坚果 keeps the nut pack and drops the green tea, so the list is filtered rather
        // than appended to.
        Shop.tap(shop, R.id.tv_search);
        Shop.settle();
        List<String> texts = Shop.texts(shop);
        assertTrue(texts.contains("坚果礼包 1kg"));
        assertFalse(texts.contains("高山绿茶 250g"));
    }
}
