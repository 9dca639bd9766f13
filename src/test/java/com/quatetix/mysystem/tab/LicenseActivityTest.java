/*
 * Robolectric test that opens the licence page from the home tab's footer link. It checks that the
 * list shows one row for each licence picture the backend holds.
 */
package com.quatetix.mysystem.tab;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** View the platform's business licences from the home tab's footer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LicenseActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void licencePageShowsEveryLicencePicture() {
        LicenseActivity licences = Shop.tap(Shop.home(), R.id.tv_mysystem_permission, LicenseActivity.class);
        // The expected count is read from the backend's data, from the array under key "04", so
        // the test follows whatever pictures it holds.
        int pictures = backend.ShopRoutes.data(Shop.state()).licences.getJSONArray("04").size();
        RecyclerView list = licences.findViewById(R.id.rv_license_contnt);
        assertEquals(pictures, list.getAdapter().getItemCount());
        // The class's 1600dp-tall screen lets every row be laid out at once, so the child count
        // can equal the adapter's count.
        assertEquals(pictures, list.getChildCount());
    }
}
