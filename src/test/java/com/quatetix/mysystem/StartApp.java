/*
 * Runs the whole start of the app as a user would and records it: it opens the launcher activity
 * named in the manifest, waits out the splash, accepts the privacy consent popup if it is showing,
 * signs in as "demo" when the splash leads to the login screen, and opens MainActivity. After each
 * step show prints the visible texts and saves a numbered PNG, with native graphics and a fixed
 * 360x640dp screen so the pictures have real pixels.
 */
package com.quatetix.mysystem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatetix.mysystem.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app: `mvn -q test -Dtest=StartApp`. The backend stand-in runs on a loopback port; the
 * manifest's launcher opens through the app's own Application; the first run's privacy consent is
 * accepted, the login screen signs in the seeded member "demo", and the main screen opens. Each
 * screen's texts are printed and its picture saved under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Counts the pictures so the file names under target/start/ sort in the order the screens
     * appeared.
     */
    private static int shot;

    @BeforeClass
    public static void startBackend() {
        System.out.println("backend stand-in at " + AppRunner.backend().address());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Asking the package manager finds the launcher activity from the manifest, so the test
        // does not depend on which class it is.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = AppRunner.open(launcher, launch);
        AppRunner.settle(1500);
        show(splash.getWindow().getDecorView(), splash.getClass().getSimpleName());

        // The splash posts its next step for later; advance moves the looper clock 3 s forward to
        // run it. The consent popup shows only when the privacy policy has not been accepted yet;
        // otherwise 3 s more are given for the hand-off.
        AppRunner.advance(3000);
        PopupWindow consent = shadowOf(app).getLatestPopupWindow();
        if (consent != null && consent.isShowing()) {
            show(consent.getContentView(), "PrivacyPolicyPopupWindow");
            consent.getContentView().findViewById(R.id.tv_privacy_policy_sure).performClick();
        } else {
            AppRunner.advance(3000);
        }
        AppRunner.settle(1000);

        Intent next = AppRunner.nextScreen(splash);
        Activity current = splash;
        // The login step is skipped when the splash goes straight to MainActivity, and then follow
        // starts from the splash.
        if (next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
            LoginActivity login = AppRunner.follow(splash, LoginActivity.class);
            AppRunner.settle(500);
            show(login.getWindow().getDecorView(), "LoginActivity");
            ((TextView) login.findViewById(R.id.user_login_et)).setText("demo");
            ((TextView) login.findViewById(R.id.password_login_et)).setText("abc12345");
            login.findViewById(R.id.login_login_tv).performClick();
            // Waits up to 10 s for the login reply to start the next screen.
            AppRunner.waitFor(() -> AppRunner.nextScreen(login) != null, 10000);
            current = login;
        }
        Activity main = AppRunner.follow(current, MainActivity.class);
        AppRunner.settle(3000);
        show(main.getWindow().getDecorView(), "MainActivity");
    }

    private static void show(View root, String name) throws Exception {
        System.out.println("== " + name + ": " + AppRunner.texts(root));
        File png = AppRunner.savePng(root, new File("target/start/" + (++shot) + "-" + name + ".png"));
        System.out.println("   picture: " + png.getPath());
    }
}
