/*
 * Drives the app update flow against the backend's version record. Before each test the record is
 * copied and its version raised to "2". After each test any open dialog is closed and the record
 * is put back in place, so other tests see it unchanged. Each test opens LoginActivity, waits for
 * the dialog tagged update_dialog, and follows one path: download and install, "later" versus
 * forced, or a roll-out that excludes the device by its stored IP.
 */
package com.quatetix.mysystem.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.login.AccessSteps;
import com.quatetix.mysystem.login.LoginActivity;
import com.quatetix.mysystem.update.dialog.UpdateDialogFragment;
import com.quatetix.mysystem.utils.AppPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import backend.AccessRoutes;

/** Update the app: the version check on resume, the dialog, the download and the install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /**
     * Copy of the version record taken before each test and written back after it.
     */
    private JSONObject saved;

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Before
    public void newerVersion() {
        // The record is changed in place because the backend reads this same object when it
        // answers.
        JSONObject version = AppRunner.backend().state().appVersion;
        saved = (JSONObject) version.clone();
        // The third test treats "1" as no update, so "2" makes the app offer an update on resume.
        version.put("appVersion", "2");
    }

    @After
    public void restore() {
        // UpdateManager is a single instance, so a dialog left open would otherwise outlive the
        // test.
        UpdateManager.getInstance().dismissDialog();
        // Clearing first removes keys a test added, such as the forced flag, the download address
        // or the roll-out list; putAll alone would keep them.
        AppRunner.backend().state().appVersion.clear();
        AppRunner.backend().state().appVersion.putAll(saved);
    }

    private static UpdateDialogFragment dialogOf(FragmentActivity screen) {
        // waitFor polls for up to 5 s and its result is ignored, so this returns null when no
        // dialog appears and callers assert on that.
        AppRunner.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("update_dialog") != null, 5000);
        return (UpdateDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("update_dialog");
    }

    /** Waits for the system installer to be asked (an ACTION_VIEW of a package). */
    private static Intent installRequest(Activity from) {
        // A one-element array lets the lambda hand the intent out.
        Intent[] found = new Intent[1];
        AppRunner.waitFor(() -> {
            Intent next;
            // Drains the started intents and drops everything that is not ACTION_VIEW.
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 10000);
        // Null when no ACTION_VIEW came within 10 s.
        return found[0];
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        LoginActivity login = AppRunner.open(LoginActivity.class, new Intent());
        // The dialog appears on resume of the login screen alone, without any tap.
        UpdateDialogFragment dialog = dialogOf(login);
        assertNotNull("the update dialog on resume", dialog);
        // The dialog's views live in its own window, not in the activity's decor view.
        View content = dialog.getDialog().getWindow().getDecorView();
        assertTrue(AppRunner.texts(content).contains("发现新版本 V2"));
        assertTrue(AppRunner.texts(content).contains("2. 优化体验"));

        content.findViewById(R.id.tv_update_confirm).performClick();
        Intent install = installRequest(login);
        assertNotNull("the installer is asked", install);
        // The installer receives a package MIME type and a content URI from the app's provider.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.quatetix.mysystem.provider", install.getData().getAuthority());
        // Without the read grant the installer could not open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The downloaded file for version "2" must hold exactly the bytes the backend serves for
        // that version.
        File apk = PackageManagerUtils.getInstance().downApkFile(login, "2");
        assertArrayEquals(AccessRoutes.packageOf("2"), Files.readAllBytes(apk.toPath()));
        // The dialog closes itself once the download ends.
        AppRunner.waitFor(() -> !dialog.isAdded(), 5000);
        assertFalse("the dialog closes once downloaded", dialog.isAdded());
    }

    @Test
    public void laterClosesAForcedUpdateHasNoLaterAndAFailedForcedDownloadClosesTheScreen() {
        LoginActivity login = AppRunner.open(LoginActivity.class, new Intent());
        UpdateDialogFragment dialog = dialogOf(login);
        // Pressing the cancel button of an optional update only closes the dialog.
        dialog.getDialog().getWindow().getDecorView().findViewById(R.id.tv_update_cancel).performClick();
        AppRunner.settle(200);
        assertFalse(dialog.isAdded());

        // The forced flag is "Y", and the download address is one the test expects to fail.
        AppRunner.backend().state().appVersion.put("isForcedUpdate", "Y");
        AppRunner.backend().state().appVersion.put("appDownloadUrl", "http://download.example/old/mysystem.apk");
        LoginActivity again = AppRunner.open(LoginActivity.class, new Intent());
        dialog = dialogOf(again);
        View content = dialog.getDialog().getWindow().getDecorView();
        // A forced update hides the cancel button and cannot be dismissed with back.
        assertEquals(View.GONE, content.findViewById(R.id.tv_update_cancel).getVisibility());
        assertFalse(dialog.isCancelable());

        content.findViewById(R.id.tv_update_confirm).performClick();
        // The failed download shows the failure toast.
        assertTrue(AccessSteps.toastShown("下载更新失败，请稍后重试！"));
        // Advancing the clock by 2 s runs the delayed work that closes the screen after a forced
        // update fails.
        AppRunner.advance(2000);
        assertTrue("a forced update that fails closes the screen", again.isFinishing());
    }

    @Test
    public void sameVersionOrAnotherRollOutGroupOffersNothing() {
        // With the same version nothing is offered; settling 1 s gives the check time to finish
        // before its absence is asserted.
        AppRunner.backend().state().appVersion.put("appVersion", "1");
        LoginActivity login = AppRunner.open(LoginActivity.class, new Intent());
        AppRunner.settle(1000);
        assertNull(login.getSupportFragmentManager().findFragmentByTag("update_dialog"));

        AppRunner.backend().state().appVersion.put("appVersion", "2");
        // appContent holds a comma-separated list of addresses. When it is set, the dialog shows
        // only if the stored IP preference is in that list.
        AppRunner.backend().state().appVersion.put("appContent", "10.0.0.8,10.0.0.9");
        AppPreference.getAppPreference().putString("IP", "192.168.1.20");
        login = AppRunner.open(LoginActivity.class, new Intent());
        AppRunner.settle(1000);
        assertNull("the roll-out names other addresses", login.getSupportFragmentManager().findFragmentByTag("update_dialog"));

        // Once the stored IP is one of the listed addresses, the same record offers the update
        // again.
        AppPreference.getAppPreference().putString("IP", "10.0.0.9");
        login = AppRunner.open(LoginActivity.class, new Intent());
        assertNotNull(dialogOf(login));
    }
}
