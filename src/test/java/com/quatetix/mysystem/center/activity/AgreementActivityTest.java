/*
 * Drives the agreement screens through Robolectric. The first test reaches AgreementActivity from
 * the login screen's privacy link and then from the settings list, waiting for each title before
 * reading the WebView's loaded HTML. The second removes one agreement from the backend state to
 * see the in-progress toast, and restores it afterwards.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.login.AccessSteps;
import com.quatetix.mysystem.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Read the agreements (login screen links; Me tab → 更多 → 协议及声明). */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    /**
     * Runs once before any test of the class, so the backend is in place before the first screen
     * opens.
     */
    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    private static String page(AgreementActivity screen) {
        WebView web = screen.findViewById(R.id.wv_agreement_content);
        // Reads the HTML last passed to loadDataWithBaseURL on the agreement WebView, as
        // Robolectric's shadow records it, so the screen must have loaded its text that way first.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void loginLinkAndSettingsListShowTheAgreementsOfTheServer() {
        LoginActivity login = AppRunner.open(LoginActivity.class, new Intent());
        AccessSteps.tap(login, R.id.tv_privacy_policy);
        AgreementActivity privacy = AccessSteps.go(login, AgreementActivity.class);
        // The title changes once the agreement arrives, so the test waits on it, up to the given
        // limit, before checking the title and the body.
        AppRunner.waitFor(() -> "隐私政策".contentEquals(privacy.getTitle()), 10000);
        assertEquals("隐私政策", privacy.getTitle().toString());
        assertTrue(page(privacy).contains("隐私政策正文"));

        SettingActivity settings = AccessSteps.settings("demo", "abc12345");
        AccessSteps.tap(settings, R.id.tv_setting_agreement);
        AgreementDeclarationActivity list = AccessSteps.go(settings, AgreementDeclarationActivity.class);
        AccessSteps.tap(list, R.id.tv_supply_side_agreement);
        AgreementActivity supplier = AccessSteps.go(list, AgreementActivity.class);
        AppRunner.waitFor(() -> "供应端协议".contentEquals(supplier.getTitle()), 10000);
        assertTrue(page(supplier).contains("供应端协议正文"));
    }

    @Test
    public void anAgreementNotWrittenYetIsSaidToBeInTheMaking() {
        JSONObject server = (JSONObject) AppRunner.backend().state().agreements.remove("01");
        try {
            AgreementActivity screen = AppRunner.open(AgreementActivity.class,
                    new Intent().putExtra("Type", "01"));
            assertTrue(AccessSteps.toastShown("协议正在编辑中,请耐心等待..."));
            assertEquals("服务端协议", screen.getTitle().toString());
        } finally {
            AppRunner.backend().state().agreements.put("01", server);
        }
    }
}
