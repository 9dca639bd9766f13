/*
 * Robolectric tests for locating the user when they sign in and for choosing a city. System
 * properties set the place that location reports before sign-in, answerLocation replies to
 * MainActivity's permission request, and the test then reads the home tab, the stored preferences
 * and the backend's version records. records counts those records by address, so each test
 * compares counts taken before and after rather than absolute totals, which still holds when
 * earlier tests have added records.
 */
package com.quatetix.mysystem.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.login.AccessSteps;
import com.quatetix.mysystem.utils.AppPreference;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Locate me (MainActivity asks for the location permission; the Baidu stand-in reports the
 * place set in the mysystem.location.* properties) and choose my city (Home tab → city → 选择城市).
 */
@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * System properties are JVM-wide, so clearing them after every test keeps a place set by one
     * test from reaching the next.
     */
    @After
    public void defaultPlace() {
        System.clearProperty("mysystem.location.province");
        System.clearProperty("mysystem.location.city");
        System.clearProperty("mysystem.location.latitude");
        System.clearProperty("mysystem.location.longitude");
    }

    /** Answers MainActivity's location-permission request as the user does. */
    private static void answerLocation(MainActivity main, boolean grant) {
        // Takes the most recent permission request from MainActivity; the test fails unless the
        // first permission asked for is fine location.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        if (grant) {
            // Granting the permission to the shadow application before the callback makes the
            // permission state the app can check agree with the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Lets 1500 ms of app time pass, so the work started by the answer has run before the
        // caller asserts.
        AppRunner.settle(1500);
    }

    private static TextView cityOfHomeTab(MainActivity main) {
        return main.getWindow().getDecorView().findViewById(R.id.tv_select_city);
    }

    /**
     * Counts version records whose address equals the argument exactly; records("") counts records
     * with an empty address, and a record with no address is never counted because equals(null) is
     * false.
     */
    private static int records(String address) {
        int n = 0;
        for (Map<String, String> record : AppRunner.backend().state().versionRecords) {
            if (address.equals(record.get("address"))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void locatedCityShowsOnTheHomeTabAndAChosenOneReplacesIt() {
        System.setProperty("mysystem.location.province", "湖北省");
        System.setProperty("mysystem.location.city", "武汉市");
        System.setProperty("mysystem.location.latitude", "30.593");
        System.setProperty("mysystem.location.longitude", "114.305");
        // Taken before sign-in, so the assertion below checks that exactly one record for the city
        // was added.
        int before = records("武汉市");
        MainActivity main = AccessSteps.signIn("demo", "abc12345");
        answerLocation(main, true);

        assertEquals("武汉市", cityOfHomeTab(main).getText().toString());
        assertEquals("武汉市", AppPreference.getAppPreference().getString("cityname", ""));
        assertEquals("420100", AppPreference.getAppPreference().getString("cityId", ""));
        assertEquals("30.593", AppPreference.getAppPreference().getString("latitude", ""));
        assertEquals("the version record names the located city", before + 1, records("武汉市"));

        cityOfHomeTab(main).performClick();
        AppRunner.settle(200);
        // The intent that tapping the city started is kept, because the same intent is later
        // passed as the request when the result is delivered back.
        Intent pick = AccessSteps.nextScreen(main);
        CitySelectActivity select = AppRunner.open(CitySelectActivity.class, pick);
        RecyclerView list = select.findViewById(R.id.rv_city);
        AccessSteps.type(select, R.id.et_city_search, "杭州");
        AppRunner.settle(100);
        View hangzhou = null;
        // Keeps the last row showing "杭州市"; if no row matches, hangzhou stays null and
        // performClick throws, which fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains("杭州市")) {
                hangzhou = list.getChildAt(i).findViewById(R.id.tv_city_name);
            }
        }
        hangzhou.performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not route results between activities, so the selection's result intent
        // is delivered to MainActivity by hand.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        AppRunner.settle(500);

        assertEquals("杭州市", cityOfHomeTab(main).getText().toString());
        assertEquals("330100", AppPreference.getAppPreference().getString("cityId", ""));
        assertEquals("杭州市", AppPreference.getAppPreference().getString("cityName", ""));
    }

    @Test
    public void refusedLocationIsToldAndTheCityListFiltersByNameOrLetter() {
        // An empty address stands for usage recorded without a city, so this counts those records
        // before the refused sign-in.
        int before = records("");
        MainActivity main = AccessSteps.signIn("demo", "abc12345");
        answerLocation(main, false);
        assertEquals("请授权应用定位权限！", ShadowToast.getTextOfLatestToast());
        assertEquals("the usage is recorded without a city", before + 1, records(""));
        assertEquals("", AppPreference.getAppPreference().getString("cityname", ""));

        // Opened directly with an empty Intent; filtering needs no result target.
        CitySelectActivity select = AppRunner.open(CitySelectActivity.class, new Intent());
        RecyclerView list = select.findViewById(R.id.rv_city);
        // A single letter filters by letter: "日照市" and "日喀则市" must match while "北京市" must not.
        AccessSteps.type(select, R.id.et_city_search, "r");
        AppRunner.settle(100);
        List<String> shown = AppRunner.texts(list);
        assertTrue(shown.toString(), shown.contains("日照市") && shown.contains("日喀则市") && !shown.contains("北京市"));
        AccessSteps.type(select, R.id.et_city_search, "广州");
        AppRunner.settle(100);
        // A full name narrows the adapter to exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
