/*
 * Signs in as demo, opens the demand list directly at a fixed screen size and opens the 求分享坚果礼包
 * detail. It supports that demand twice. The first tap adds exactly one demandActions record for
 * demand 8302, and the second is refused with a toast. In finally every demandActions record for
 * 8302 is removed, so a rerun starts with none.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.StoreRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Browse demands and act on one. Nothing in the app starts the list, so the test opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NeedsActivityTest {

    @BeforeClass
    public static void backend() {
        StoreRunner.backend();
    }

    @Test
    public void demandIsSupportedOnce() {
        try {
            StoreRunner.signIn("demo", "abc12345");
            NeedsActivity needs = AppRunner.open(NeedsActivity.class, new Intent());
            StoreRunner.row(needs, "求分享坚果礼包").performClick();
            NeedDetailActivity detail = StoreRunner.follow(needs, NeedDetailActivity.class);
            assertTrue(StoreRunner.shows(detail, "求分享坚果礼包"));
            // The support button is enabled only after the detail loads; the wait gives up after
            // 5000 ms.
            AppRunner.waitFor(() -> detail.findViewById(R.id.tv_support).isEnabled(), 5000);

            // The button is scrolled into view so the click reaches it on the fixed-size screen.
            AppRunner.bringOnScreen(detail.findViewById(R.id.tv_support));
            StoreRunner.click(detail, R.id.tv_support);
            assertTrue(StoreRunner.toast("响应成功"));
            assertEquals(1, StoreRunner.data().all("demandActions", "demandId", "8302").size());

            StoreRunner.click(detail, R.id.tv_support);
            assertTrue(StoreRunner.toast("您已响应过该需求"));
        } finally {
            // Removes every action for demand 8302, including the one this test created, even when
            // an assertion failed.
            for (JSONObject a : StoreRunner.data().all("demandActions", "demandId", "8302")) {
                StoreRunner.data().list("demandActions").remove(a);
            }
        }
    }
}
