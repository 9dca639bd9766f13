/*
 * Walks the forgotten-password path: from login to ForgetPasswordActivity for the phone and SMS
 * code, then to ResetPasswordActivity for the new password, and finally checks the Member's
 * password. resetScreen does the first two steps for both tests and takes a flag choosing the
 * right code or a wrong one. A wrong code still reaches the reset screen and is refused only at
 * the final confirm, after the password checks.
 */
package com.quatetix.mysystem.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Member;

/** Reset a forgotten password (login screen → 忘记密码 → 重置密码). */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /** Login → 忘记密码 with the phone and its code typed, → 下一步: the reset screen. */
    private static ResetPasswordActivity resetScreen(String phone, boolean rightCode) {
        LoginActivity login = AppRunner.open(LoginActivity.class, new Intent());
        AccessSteps.tap(login, R.id.found_login_tv);
        ForgetPasswordActivity forget = AccessSteps.go(login, ForgetPasswordActivity.class);
        AccessSteps.type(forget, R.id.et_phone, phone);
        AccessSteps.tap(forget, R.id.tv_send_sms);
        assertTrue(AccessSteps.toastShown("短信验证码发送成功"));
        String code = AccessSteps.smsCode(phone);
        // The wrong code is built so it always differs from the real one: if the recorded code is
        // "000000" it types "111111", otherwise "000000".
        AccessSteps.type(forget, R.id.et_sms_code, rightCode ? code : code.equals("000000") ? "111111" : "000000");
        AccessSteps.tap(forget, R.id.tv_next);
        // go follows the screen that 下一步 started, even with a wrong code, because the code is
        // refused only at the final confirm.
        return AccessSteps.go(forget, ResetPasswordActivity.class);
    }

    @Test
    public void codeAndNewPasswordResetIt() {
        Member m = AccessSteps.newMember("13700000601", "old2024a");
        ResetPasswordActivity reset = resetScreen("13700000601", true);
        AccessSteps.type(reset, R.id.et_password, "new2024b");
        AccessSteps.type(reset, R.id.et_repassword, "new2024b");
        AccessSteps.tap(reset, R.id.tv_confirm);

        assertTrue(AccessSteps.toastShown("密码重置成功"));
        assertTrue(reset.isFinishing());
        // Checking both passwords shows the old one was replaced, not just a second one accepted.
        assertTrue(m.passwordMatches("new2024b"));
        assertFalse(m.passwordMatches("old2024a"));
    }

    @Test
    public void phoneAndPasswordChecksAndAWrongCode() {
        LoginActivity login = AppRunner.open(LoginActivity.class, new Intent());
        AccessSteps.tap(login, R.id.found_login_tv);
        ForgetPasswordActivity forget = AccessSteps.go(login, ForgetPasswordActivity.class);
        // Phone checks run before anything is sent: an empty phone at send, then "23700000602",
        // which starts with 2, refused at 下一步.
        AccessSteps.tap(forget, R.id.tv_send_sms);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(forget, R.id.et_phone, "23700000602");
        AccessSteps.tap(forget, R.id.tv_next);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        Member m = AccessSteps.newMember("13700000602", "old2024a");
        ResetPasswordActivity reset = resetScreen("13700000602", false);
        // All digits, "12345678" is refused as too simple, then a mismatched confirmation is
        // refused; only the third confirm reaches the server and meets the wrong code.
        AccessSteps.type(reset, R.id.et_password, "12345678");
        AccessSteps.tap(reset, R.id.tv_confirm);
        assertEquals("密码过于简单须为6位及以上字母加数字组合", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(reset, R.id.et_password, "new2024b");
        AccessSteps.type(reset, R.id.et_repassword, "new2024c");
        AccessSteps.tap(reset, R.id.tv_confirm);
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        AccessSteps.type(reset, R.id.et_repassword, "new2024b");
        AccessSteps.tap(reset, R.id.tv_confirm);
        assertTrue(AccessSteps.toastShown("验证码错误"));
        // The old password still matches, so the refused reset changed nothing.
        assertTrue(m.passwordMatches("old2024a"));
    }
}
