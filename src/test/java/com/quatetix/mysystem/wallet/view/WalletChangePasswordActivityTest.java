/*
 * Checks changing the wallet password on its own screen and resetting it with an SMS code.
 * openChange walks from the main wallet screen through more, manage and the first account to the
 * change-password screen. change types the original, new and repeated passwords and submits. reset
 * fills the phone, code and new password twice on the retrieve screen. The tests read toasts and
 * the seeded wallet's password field, which follows the backend password.
 */
package com.quatetix.mysystem.wallet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.wallet.WalletMainActivity;
import com.quatetix.mysystem.wallet.WalletMoreActivity;
import com.quatetix.mysystem.wallet.WalletSteps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Member;
import backend.WalletStore;

/** Change the wallet password, or reset it with an SMS code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = WalletSteps.PHONE)
public class WalletChangePasswordActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /** Wallet → 更多 → 账户管理 → the account → 修改密码. */
    private static WalletChangePasswordActivity openChange(WalletMainActivity main) {
        WalletSteps.tap(main, R.id.tv_see_more);
        WalletMoreActivity more = WalletSteps.follow(main, WalletMoreActivity.class);
        WalletSteps.tap(more, R.id.ll_wallet_manage);
        WalletManageActivity manage = WalletSteps.follow(more, WalletManageActivity.class);
        WalletSteps.tap(((android.support.v7.widget.RecyclerView) manage.findViewById(R.id.rv_expence_tickets)).getChildAt(0));
        WalletDetailActivity detail = WalletSteps.follow(manage, WalletDetailActivity.class);
        WalletSteps.tap(detail, R.id.ll_change_pass);
        return WalletSteps.follow(detail, WalletChangePasswordActivity.class);
    }

    /**
     * Types all three fields before each submit, so input left from an earlier attempt on the same
     * screen is overwritten.
     */
    private static void change(WalletChangePasswordActivity change, String original, String fresh, String again) {
        WalletSteps.type(change.getWindow().getDecorView(), R.id.et_original_password, original);
        WalletSteps.type(change.getWindow().getDecorView(), R.id.et_new_password, fresh);
        WalletSteps.type(change.getWindow().getDecorView(), R.id.et_confirm_password, again);
        WalletSteps.tap(change, R.id.tv_submit);
        AppRunner.settle(500);
    }

    /**
     * Types the same new password into both password fields. The caller supplies the code, so a
     * wrong one can be tested.
     */
    private static void reset(RetrievePasswordActivity retrieve, String phone, String code, String fresh) {
        WalletSteps.type(retrieve.getWindow().getDecorView(), R.id.et_phone, phone);
        WalletSteps.type(retrieve.getWindow().getDecorView(), R.id.et_verification, code);
        WalletSteps.type(retrieve.getWindow().getDecorView(), R.id.et_wallet_password, fresh);
        WalletSteps.type(retrieve.getWindow().getDecorView(), R.id.et_new_password, fresh);
        WalletSteps.tap(retrieve, R.id.btn_sure);
        AppRunner.settle(500);
    }

    @Test
    public void changeThePasswordThenResetItBySms() {
        WalletStore.Wallet wallet = WalletSteps.newWallet("密码账户", "old12345", 0, 0, 0);
        Member member = WalletSteps.newMember();
        WalletChangePasswordActivity change = openChange(WalletSteps.importWallet(member, wallet, "new12345"));

        // The original password is new12345, the one set at import, not the seeded old12345.
        change(change, "new12345", "chg12345", "chg12345");
        assertEquals("修改成功", WalletSteps.toast());
        assertTrue(change.isFinishing());
        assertEquals("chg12345", wallet.password);

        // The retrieve screen is opened from the change screen even though that screen is already
        // finishing after the change.
        WalletSteps.tap(change, R.id.tv_password_back);
        RetrievePasswordActivity retrieve = WalletSteps.follow(change, RetrievePasswordActivity.class);
        WalletSteps.type(retrieve.getWindow().getDecorView(), R.id.et_phone, member.mobile);
        WalletSteps.tap(retrieve, R.id.sst_verification_code);
        AppRunner.settle(500);
        assertEquals("发送成功", WalletSteps.toast());
        // The code comes from the backend's record of the last SMS sent to this mobile.
        String code = WalletSteps.state().lastSmsCode(member.mobile);

        // The SMS reset needs no current password: chg12345 becomes sms12345.
        reset(retrieve, member.mobile, code, "sms12345");
        assertEquals("修改成功", WalletSteps.toast());
        assertTrue(retrieve.isFinishing());
        assertEquals("sms12345", wallet.password);
    }

    @Test
    public void passwordChecksOnTheScreenAndOnTheServer() {
        WalletStore.Wallet wallet = WalletSteps.newWallet("密码账户", "old12345", 0, 0, 0);
        Member member = WalletSteps.newMember();
        WalletChangePasswordActivity change = openChange(WalletSteps.importWallet(member, wallet, "new12345"));

        // An empty original password and mismatched new passwords are each refused by toast. A
        // wrong original password is refused with its own message, and the screen stays open.
        change(change, "", "chg12345", "chg12345");
        assertEquals("原始密码不能为空", WalletSteps.toast());
        change(change, "new12345", "chg12345", "chg54321");
        assertEquals("两次输入新密码不一致", WalletSteps.toast());
        change(change, "bad12345", "chg12345", "chg12345");
        assertEquals("原始密码错误", WalletSteps.toast());
        assertFalse(change.isFinishing());

        WalletSteps.tap(change, R.id.tv_password_back);
        RetrievePasswordActivity retrieve = WalletSteps.follow(change, RetrievePasswordActivity.class);
        // A number other than the member's bound mobile is refused when a code is requested.
        WalletSteps.type(retrieve.getWindow().getDecorView(), R.id.et_phone, "13912345678");
        WalletSteps.tap(retrieve, R.id.sst_verification_code);
        AppRunner.settle(500);
        assertEquals("手机号与会员绑定的手机号不一致", WalletSteps.toast());
        // No code was sent to the member's mobile in this test, so 000000 is refused.
        reset(retrieve, member.mobile, "000000", "sms12345");
        assertEquals("验证码不正确", WalletSteps.toast());
        assertFalse(retrieve.isFinishing());
        // Every attempt failed, so the password is still the one set at import.
        assertEquals("new12345", wallet.password);
    }
}
