/*
 * Robolectric test that signs in, opens the number-binding screen directly with the login result
 * in the sres extra, and binds a new number with its password. It checks the tip that names the
 * number already bound and that the password field is masked. It also checks that a successful
 * bind stores the new number in the app preferences under no, shows a toast and finishes the
 * screen.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.StringUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bind an egg-smash number (no launcher in the tree: opened with the sign-in's ciphertext as "sres"). */
@RunWith(RobolectricTestRunner.class)
public class OtherAccountActivityTest {

    /**
     * Starts the shared in-process backend once for the class.
     */
    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    @Test
    public void theEggNumberBindsWithItsPasswordTypedMasked() {
        AppRunner.signIn("demo", "abc12345");
        // The extra is the login result for the same account, run through
        // StringUtils.getStringUtils.
        OtherAccountActivity screen = AppRunner.open(OtherAccountActivity.class,
                new Intent().putExtra("sres", StringUtils.getStringUtils(MyUtils.Login("demo", "abc12345"))));
        // 80000001 is the number the demo account already has bound in the backend.
        assertEquals("您的账号已绑定砸蛋编号：80000001,继续操作将替换", ((TextView) screen.findViewById(R.id.tv_tip)).getText().toString());
        EditText password = screen.findViewById(R.id.password_login_et);
        // The text class combined with the password variation by bitwise or.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        ((TextView) screen.findViewById(R.id.user_login_et)).setText("60000001");
        password.setText("egg2024");
        AppRunner.tap(screen.findViewById(R.id.bind_tv));
        // Waits up to 10000 until the preference holds the new number and the screen has started
        // another screen; the bind counts as finished only when both hold.
        AppRunner.waitFor(() -> "60000001".equals(AppPreference.getAppPreference().getString("no", ""))
                && AppRunner.nextScreen(screen) != null, 10000);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("60000001", AppPreference.getAppPreference().getString("no", ""));
    }
}
