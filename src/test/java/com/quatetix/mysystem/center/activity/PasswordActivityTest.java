/*
 * Robolectric tests of changing the login password from the Me tab. Each test makes its own member
 * with a distinct mobile through AccessSteps, signs in and opens the screen through fromMeTab. One
 * test takes the SMS code the backend sent and checks that the password changed in the member
 * record and in the saved preference. The other walks through the form's checks in the order they
 * fire, then has the backend reject a wrong code and keep the old password.
 */
package com.quatetix.mysystem.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.MainActivity;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.login.AccessSteps;
import com.quatetix.mysystem.utils.AppPreference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Member;

/** Change the login password (Me tab → 修改密码). */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Signs in, taps 修改密码 on the Me tab and follows the activity that the tap started.
     */
    private static PasswordActivity fromMeTab(String account, String password) {
        MainActivity main = AccessSteps.meTab(account, password);
        main.getWindow().getDecorView().findViewById(R.id.ll_change_password).performClick();
        return AccessSteps.go(main, PasswordActivity.class);
    }

    @Test
    public void codeToTheBoundMobileChangesThePassword() {
        // Each test makes its own member, so changing a password never touches another test's
        // account.
        Member m = AccessSteps.newMember("13700000801", "pass2024a");
        PasswordActivity screen = fromMeTab("13700000801", "pass2024a");
        EditText phone = screen.findViewById(R.id.et_phone);
        assertEquals("13700000801", phone.getText().toString());
        // The field comes filled with the bound mobile and cannot be edited.
        assertFalse("the bound mobile is not to be edited", phone.isEnabled());

        AccessSteps.tap(screen, R.id.send_sms);
        assertTrue(AccessSteps.toastShown("短信验证码发送成功"));
        // smsCode reads the code the backend issued to this mobile after the send above.
        AccessSteps.type(screen, R.id.sms_code, AccessSteps.smsCode("13700000801"));
        AccessSteps.type(screen, R.id.et_password, "pass2025b");
        AccessSteps.type(screen, R.id.et_repassword, "pass2025b");
        AccessSteps.tap(screen, R.id.tv_commit);

        // A successful change starts MainActivity.
        assertEquals(MainActivity.class.getName(), AccessSteps.nextScreen(screen).getComponent().getClassName());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(m.passwordMatches("pass2025b"));
        // The saved copy in the preferences is updated as well as the member.
        assertEquals("pass2025b", AppPreference.getAppPreference().getString("password", ""));
    }

    /**
     * Each submit fills in one more field, so each toast names the next check in order: code,
     * password, password strength, repeat, match.
     */
    @Test
    public void formChecksInOrderAndAWrongCode() {
        Member m = AccessSteps.newMember("13700000802", "pass2024a");
        PasswordActivity screen = fromMeTab("13700000802", "pass2024a");
        AccessSteps.tap(screen, R.id.tv_commit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(screen, R.id.sms_code, "123456");
        AccessSteps.tap(screen, R.id.tv_commit);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(screen, R.id.et_password, "abcdefgh");
        AccessSteps.tap(screen, R.id.tv_commit);
        // abcdefgh has letters only, and the rule asks for six or more characters mixing letters
        // and digits.
        assertEquals("密码过于简单须为6位及以上字母加数字组合", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(screen, R.id.et_password, "pass2025b");
        AccessSteps.tap(screen, R.id.tv_commit);
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(screen, R.id.et_repassword, "pass2025c");
        AccessSteps.tap(screen, R.id.tv_commit);
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        // With the form now valid, the request reaches the backend with the made-up code 123456,
        // which it rejects.
        AccessSteps.type(screen, R.id.et_repassword, "pass2025b");
        AccessSteps.tap(screen, R.id.tv_commit);
        assertTrue(AccessSteps.toastShown("验证码错误"));
        // The rejected request keeps the old password.
        assertTrue(m.passwordMatches("pass2024a"));
    }
}
