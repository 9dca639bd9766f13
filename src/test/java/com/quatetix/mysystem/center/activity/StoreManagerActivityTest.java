/*
 * Robolectric tests for editing the demo store's supply-port profile. openProfile logs in, opens
 * the profile screen and waits until both the loaded name and the ID-card image are shown before
 * returning. One test changes the name, adds a picture and edits the service phone, then confirms.
 * It checks that port 3001 is back under review and that the shop info page, reached from the home
 * feed, shows the new phone; the record is restored afterwards. The other test checks that the
 * store's own referrer number and an empty name are refused.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.center.StoreRunner;
import com.quatetix.mysystem.center.VirtualStoreActivity;
import com.quatetix.mysystem.tab.Shop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Edit my store (supply port) profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoreManagerActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    private static StoreManagerActivity openProfile() {
        VirtualStoreActivity store = StoreRunner.openStore("demo", "abc12345");
        StoreRunner.click(store, R.id.rl_store_manager);
        StoreManagerActivity profile = StoreRunner.follow(store, StoreManagerActivity.class);
        EditText name = profile.findViewById(R.id.et_store_supplyName);
        // Waits up to 10 s so the form is fully loaded from the backend before tests read or type
        // into it.
        assertTrue(AppRunner.waitFor(() -> name.getText().toString().equals("演示供应端")
                && ((ImageView) profile.findViewById(R.id.pic_sfz_f)).getDrawable() != null, 10000));
        return profile;
    }

    @Test
    public void changedProfileIsSentAndGoesBackToReview() throws Exception {
        // Port 3001 is snapshotted and restored in finally, since a successful commit rewrites its
        // name, phone and approval status.
        JSONObject port = StoreRunner.data().find("ports", "id", "3001");
        JSONObject saved = StoreRunner.save(port);
        try {
            StoreManagerActivity profile = openProfile();
            assertEquals("91440300000000001X", StoreRunner.text(StoreRunner.shown(profile, R.id.et_social_credit_code)));
            ((EditText) StoreRunner.shown(profile, R.id.et_store_supplyName)).setText("演示供应端旗舰店");
            StoreRunner.addPicture(profile, R.id.rv_store_images, "store-front");
            assertEquals("075500000001", StoreRunner.text(StoreRunner.shown(profile, R.id.et_customer_service_phone)));
            ((EditText) StoreRunner.shown(profile, R.id.et_customer_service_phone)).setText("0755-86001234");
            StoreRunner.clickShown(profile, R.id.btn_commit);
            // Committing asks for confirmation first; the positive button sends the profile.
            StoreRunner.alertButton(DialogInterface.BUTTON_POSITIVE);

            assertTrue(AppRunner.waitFor(profile::isFinishing, 8000));
            assertEquals("演示供应端旗舰店", port.getString("resClusterName"));
            // A changed profile returns the port to review ("ING");
            // emptyNameAndOwnReferrerAreRefused expects "SUCCESS" when nothing is sent.
            assertEquals("ING", port.getString("approval1Status"));
            // The unedited credit code must be sent back unchanged.
            assertEquals("91440300000000001X", port.getString("unifiedSocialCreditCode"));
            // the shop's 供应端信息 (home's last feed tab → the shop's product → its shop) gives the new phone
            MainActivity home = Shop.home();
            ((TabLayout) home.findViewById(R.id.home_tablayout_bottom)).getTabAt(3).select();
            // The fourth bottom tab of home is selected, and the feed is left to load before the
            // product is tapped.
            Shop.settle();
            // Home product, then its supplier row, leads to the shop whose info page shows the
            // customer-service phone.
            SupplierActivity shop = Shop.tap(Shop.tapText(home, "补水面膜 10片", InfoActivity.class), R.id.ll_info_supplier, SupplierActivity.class);
            SupplierInfoActivity info = Shop.tap(shop, R.id.iv_shop, SupplierInfoActivity.class);
            // The phone field lies below the fold on this screen size, so it is scrolled into view
            // before it is read.
            AppRunner.bringOnScreen(info.findViewById(R.id.server_phone));
            assertEquals("0755-86001234", StoreRunner.text(info, R.id.server_phone));
        } finally {
            StoreRunner.restore(port, saved);
        }
    }

    @Test
    public void emptyNameAndOwnReferrerAreRefused() {
        StoreManagerActivity profile = openProfile();
        ((EditText) StoreRunner.shown(profile, R.id.et_store_referrerCode)).setText("80000001");
        // The referrer number entered is refused as the store's own, and the commit stops there.
        StoreRunner.clickShown(profile, R.id.btn_commit);
        assertTrue(StoreRunner.toast("推荐人编号不能为自己"));

        ((EditText) StoreRunner.shown(profile, R.id.et_store_referrerCode)).setText("");
        ((EditText) StoreRunner.shown(profile, R.id.et_store_supplyName)).setText("");
        StoreRunner.clickShown(profile, R.id.btn_commit);
        assertTrue(StoreRunner.toast("供应端名称不能为空"));
        // Neither refused commit may reach the backend, so the port's approval status stays
        // "SUCCESS".
        assertEquals("SUCCESS", StoreRunner.data().find("ports", "id", "3001").getString("approval1Status"));
    }
}
