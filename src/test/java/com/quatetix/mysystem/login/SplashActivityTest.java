/*
 * Tests what the splash screen does after its 3 s wait, moving the clock with AppRunner.advance.
 * With a saved member it signs in again and opens Main with the profile fetched from the server.
 * On a first run it shows the privacy popup and goes on only after consent, and with a weak saved
 * password or no saved member it goes elsewhere. Tests that need a saved member first use firstRun
 * and logIn on the login screen, then launch the splash anew as a restart would.
 */
package com.quatetix.mysystem.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.activity.AgreementActivity;
import com.quatetix.mysystem.center.activity.PasswordActivity;
import com.quatetix.mysystem.dao.UserInfoDao;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.SharedPreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Member;

/** Start and sign in again by itself, and the privacy consent on the first run. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void restartSignsInAgainByItselfAndOpensMainWithTheServersProfile() {
        Member m = AccessSteps.newMember("13700000101", "start2024");
        LoginActivity login = AccessSteps.firstRun();
        Intent main = AccessSteps.logIn(login, "13700000101", "start2024");
        AppRunner.open(MainActivity.class, main);
        AppRunner.settle(500);
        // The nickname is changed on the server after the first sign-in, so finding it in
        // UserInfoDao after the restart proves the profile was fetched again and not read from the
        // earlier save.
        m.nickName = "改过的昵称";

        SplashActivity splash = AccessSteps.launch(null);
        AppRunner.advance(3000);
        // Consent was given during firstRun, so no popup shows after 3000 ms.
        assertNull("no consent once given", AccessSteps.consentPopup());
        Intent next = AccessSteps.nextScreen(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(m.no, AppPreference.getAppPreference().getString("no", ""));
        assertEquals("改过的昵称", UserInfoDao.getUserById(m.id).getNickName());
        AppRunner.open(MainActivity.class, next);
    }

    /** Left for a moment during the 3 s wait (a call, the app switcher): it still signs in and opens Main once. */
    @Test
    public void aShortPauseDuringTheWaitSignsInOnce() {
        AccessSteps.newMember("13700000103", "start2024");
        LoginActivity login = AccessSteps.firstRun();
        AppRunner.open(MainActivity.class, AccessSteps.logIn(login, "13700000103", "start2024"));
        AppRunner.settle(500);

        SplashActivity splash = AccessSteps.launch(null);
        AppRunner.advance(1000);
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming 1000 ms into the wait, then running 3000 ms more, passes the
        // original deadline; Main must start once, and startedScreen(splash, 3000) being null
        // means no second start within a further 3000 ms.
        system.callActivityOnPause(splash);
        system.callActivityOnResume(splash);
        AppRunner.advance(3000);
        assertEquals(MainActivity.class.getName(), AccessSteps.nextScreen(splash).getComponent().getClassName());
        assertNull("the main screen opens once", AccessSteps.startedScreen(splash, 3000));
    }

    @Test
    public void firstRunAsksForConsentUntilAcceptedAndItsLinkOpensThePolicy() {
        // No firstRun happens here, so the consent popup is still due when the 3000 ms pass.
        SplashActivity splash = AccessSteps.launch(null);
        AppRunner.advance(3000);
        PopupWindow consent = AccessSteps.consentPopup();
        assertNotNull("the privacy popup shows after 3 s", consent);

        TextView first = consent.getContentView().findViewById(R.id.tv_first);
        Spanned text = (Spanned) first.getText();
        // The first clickable span in tv_first is expected to cover "《隐私政策》", and clicking it
        // opens AgreementActivity with Type "06".
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(first);
        Intent policy = AccessSteps.nextScreen(splash);
        assertEquals(AgreementActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("06", policy.getStringExtra("Type"));

        // Refusing opens an alert, and its negative button brings the popup back; until the user
        // agrees nothing is started and guide_flag stays false.
        consent.getContentView().findViewById(R.id.tv_privacy_policy_no).performClick();
        AppRunner.settle(200);
        AlertDialog refusal = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        assertTrue(((TextView) refusal.findViewById(android.R.id.message)).getText().toString()
                .startsWith("您需要同意我的系统隐私政策"));
        refusal.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRunner.settle(200);
        consent = AccessSteps.consentPopup();
        assertNotNull("返回 shows the policy again", consent);
        assertNull("nothing goes on without consent", AccessSteps.startedScreen(splash, 0));
        assertFalse((boolean) SharedPreferencesUtils.getInstance().get("guide_flag", false));

        // Agreeing stores guide_flag as true and, with no member saved, goes to the login screen.
        consent.getContentView().findViewById(R.id.tv_privacy_policy_sure).performClick();
        assertTrue((boolean) SharedPreferencesUtils.getInstance().get("guide_flag", false));
        assertEquals(LoginActivity.class.getName(), AccessSteps.nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void savedWeakPasswordGoesToChangeItAndNoSavedUserToLogin() {
        // A digits-only password sends the member to PasswordActivity already at login, and the
        // restart does the same with the "密码过于简单请修改" toast.
        AccessSteps.newMember("13700000102", "12345678");
        LoginActivity login = AccessSteps.firstRun();
        Intent forced = AccessSteps.logIn(login, "13700000102", "12345678");
        assertEquals("a weak password is to be changed at login", PasswordActivity.class.getName(),
                forced.getComponent().getClassName());

        SplashActivity splash = AccessSteps.launch(null);
        AppRunner.advance(3000);
        assertEquals(PasswordActivity.class.getName(), AccessSteps.nextScreen(splash).getComponent().getClassName());
        assertEquals("密码过于简单请修改", ShadowToast.getTextOfLatestToast());

        // Clearing memberId makes the next launch go to the login screen instead of signing in.
        AppPreference.getAppPreference().putString("memberId", "");
        splash = AccessSteps.launch(null);
        AppRunner.advance(3000);
        assertEquals(LoginActivity.class.getName(), AccessSteps.nextScreen(splash).getComponent().getClassName());
    }
}
