/*
 * Drives the equity-unit transfer screen through its UI and checks the results on the backend
 * wallet records, the member's flags and the screen's result. Each test seeds fresh wallets and a
 * member through WalletSteps, then imports the sender wallet to reach the main wallet screen.
 * openTransfer opens the transfer screen, and send fills the fields, taps next and answers the
 * password prompt, in that order. Outcomes come from the last toast, from notice() for dialog
 * messages, and from the balance fields of the seeded wallet objects, which change after a
 * transfer.
 */
package com.quatetix.mysystem.wallet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.wallet.WalletMainActivity;
import com.quatetix.mysystem.wallet.WalletSteps;
import com.quatetix.mysystem.zxing.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.Member;
import backend.WalletStore;

/** Transfer equity units to another wallet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = WalletSteps.PHONE)
public class EquityUnitsTransferActivityTest {

    /**
     * Starts the backend once for the whole class, while every test creates its own wallets and
     * member.
     */
    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Taps the main screen's transfer entry and returns the EquityUnitsTransferActivity that
     * WalletSteps.follow finds started from it.
     */
    private static EquityUnitsTransferActivity openTransfer(WalletMainActivity main) {
        WalletSteps.tap(main, R.id.tv_transfer);
        EquityUnitsTransferActivity transfer = WalletSteps.follow(main, EquityUnitsTransferActivity.class);
        AppRunner.settle(600);
        return transfer;
    }

    /**
     * Types the address, the amount and a fixed remark, then taps next and confirms the password.
     * Every call retypes all fields, so one screen can take several attempts in a row, as the
     * refusal test does.
     */
    private static void send(EquityUnitsTransferActivity transfer, String to, String amount, String password) {
        WalletSteps.type(transfer.getWindow().getDecorView(), R.id.et_address, to);
        WalletSteps.type(transfer.getWindow().getDecorView(), R.id.et_money, amount);
        WalletSteps.type(transfer.getWindow().getDecorView(), R.id.et_remark, "测试转账");
        WalletSteps.tap(transfer, R.id.bt_next);
        WalletSteps.confirmPassword(password);
        AppRunner.settle(600);
    }

    /** The wallet notice (ConfimDialog) shown last. */
    private static String notice() {
        // Returns null when no dialog was shown or the latest one is no longer showing, so an old,
        // dismissed notice is not read as a new one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                ? ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString() : null;
    }

    @Test
    public void transferLowersThisBalanceAndRaisesTheOther() {
        // The third argument seeds the spendable balance, here 30, which the screen shows as
        // 30.00.
        WalletStore.Wallet wallet = WalletSteps.newWallet("转出账户", "old12345", 30, 0, 0);
        WalletStore.Wallet payee = WalletSteps.newWallet("收款账户", "pay12345", 5, 0, 0);
        Member member = WalletSteps.newMember();
        EquityUnitsTransferActivity transfer = openTransfer(WalletSteps.importWallet(member, wallet, "new12345"));
        assertTrue(AppRunner.texts(transfer.getWindow().getDecorView()).contains("30.00"));

        // Sends 12.5 of the 30, leaving 30 - 12.5 = 17.5 here and raising the payee from 5 to 5 +
        // 12.5 = 17.5.
        send(transfer, payee.address, "12.5", "new12345");

        assertEquals("转账成功", WalletSteps.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).getResultCode());
        assertTrue(transfer.isFinishing());
        assertEquals(17.5, wallet.balance, 0.001);
        assertEquals(17.5, payee.balance, 0.001);
        // The member's walletBalance flag holds the new balance as a two-decimal string, so 17.5
        // reads 17.50.
        assertEquals("17.50", member.flags.getString("walletBalance"));
    }

    /**
     * Legacy graphics: the camera stand-in reads its picture with BitmapFactory.decodeFile, which
     * under native graphics needs java.io opened to reflection (not done in this build).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void scanningAnAddressOnTheWalletOpensTheTransferToIt() throws Exception {
        WalletStore.Wallet wallet = WalletSteps.newWallet("转出账户", "old12345", 6, 0, 0);
        WalletStore.Wallet payee = WalletSteps.newWallet("收款账户", "pay12345", 0, 0, 0);
        Member member = WalletSteps.newMember();
        WalletMainActivity main = WalletSteps.importWallet(member, wallet, "new12345");
        // The camera stand-in shows a picture of the payee's receive code.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "payee.png");
        // Encodes the payee's address as a 300 by 300 QR matrix and paints it pixel by pixel,
        // black where a module is set and white elsewhere. The result is written to a PNG whose
        // path the scan screen reads from the system property.
        BitMatrix code = new MultiFormatWriter().encode(payee.address, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", picture);
        // The property is cleared in the finally block, so a failing step cannot leave the picture
        // path set for later tests.
        System.setProperty("mysystem.scan.image", picture.getPath());
        try {
            WalletSteps.tap(main, R.id.tv_property_scan);
            // Only peeks at the started intent, so it stays queued for WalletSteps.follow. The
            // intent is kept so receiveResult can deliver the capture result to the main screen
            // for that same request.
            Intent scanning = shadowOf(main).peekNextStartedActivityForResult().intent;
            CaptureActivity capture = WalletSteps.follow(main, CaptureActivity.class);
            // The capture screen finishes by itself after reading the picture. Its result code and
            // intent then go back to the main screen, which opens the transfer with the scanned
            // address filled in.
            assertTrue(capture.isFinishing());
            shadowOf(main).receiveResult(scanning, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        } finally {
            System.clearProperty("mysystem.scan.image");
        }
        EquityUnitsTransferActivity transfer = WalletSteps.follow(main, EquityUnitsTransferActivity.class);
        AppRunner.settle(600);
        assertEquals(payee.address, ((EditText) transfer.findViewById(R.id.et_address)).getText().toString());

        // Only the amount is typed here, because the address came from the scan. The payee goes
        // from 0 to 2.
        WalletSteps.type(transfer.getWindow().getDecorView(), R.id.et_money, "2");
        WalletSteps.tap(transfer, R.id.bt_next);
        WalletSteps.confirmPassword("new12345");
        AppRunner.settle(600);
        assertEquals(2, payee.balance, 0.001);
    }

    @Test
    public void transferRefusesItsOwnAddressAWrongPasswordAndMoreThanTheBalance() {
        WalletStore.Wallet wallet = WalletSteps.newWallet("转出账户", "old12345", 10, 0, 0);
        WalletStore.Wallet payee = WalletSteps.newWallet("收款账户", "pay12345", 0, 0, 0);
        Member member = WalletSteps.newMember();
        EquityUnitsTransferActivity transfer = openTransfer(WalletSteps.importWallet(member, wallet, "new12345"));

        // All four attempts reuse one screen. Sending to its own address is refused with a toast,
        // while the later refusals come as notice dialogs.
        send(transfer, wallet.address, "1", "new12345");
        assertEquals("不能自己给自己转账", WalletSteps.toast());
        send(transfer, payee.address, "1", "bad12345");
        assertEquals("密码错误", notice());
        // 10.01 is just over the seeded balance of 10, so it is refused as insufficient.
        send(transfer, payee.address, "10.01", "new12345");
        assertEquals("余额不足", notice());
        // A well-formed 0x address with 40 hex digits that no seeded wallet owns.
        send(transfer, "0x" + "0123456789abcdef0123456789abcdef01234567", "1", "new12345");
        assertEquals("收款地址不存在", notice());

        // None of the refused attempts closes the screen or moves funds: 10 stays with the sender
        // and 0 with the payee.
        assertFalse(transfer.isFinishing());
        assertEquals(10, wallet.balance, 0.001);
        assertEquals(0, payee.balance, 0.001);
    }

    @Test
    public void inactiveVouchersGoThroughTheVoucherTransfer() {
        // The fourth argument seeds 8 inactive vouchers while the spendable balance is 0, so only
        // the voucher kind has funds.
        WalletStore.Wallet wallet = WalletSteps.newWallet("转出账户", "old12345", 0, 8, 0);
        WalletStore.Wallet payee = WalletSteps.newWallet("收款账户", "pay12345", 0, 0, 0);
        Member member = WalletSteps.newMember();
        EquityUnitsTransferActivity transfer = openTransfer(WalletSteps.importWallet(member, wallet, "new12345"));

        WalletSteps.tap(transfer, R.id.tv_name);
        // Choosing item 1 of the kind chooser switches the screen to inactive vouchers, as the
        // label check next confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppRunner.settle(600);
        assertTrue(AppRunner.texts(transfer.getWindow().getDecorView()).contains("待激活权益凭证积分"));
        send(transfer, payee.address, "3", "new12345");

        assertTrue(transfer.isFinishing());
        // 3 leaves the inactive 8, giving 8 - 3 = 5 here and 3 at the payee, whose spendable
        // balance stays 0.
        assertEquals(5, wallet.inactive, 0.001);
        assertEquals(3, payee.inactive, 0.001);
        assertEquals(0, payee.balance, 0.001);
    }

    @Test
    public void aFrozenMemberCannotTransfer() {
        WalletStore.Wallet wallet = WalletSteps.newWallet("冻结账户", "old12345", 10, 0, 0);
        WalletStore.Wallet payee = WalletSteps.newWallet("收款账户", "pay12345", 0, 0, 0);
        Member member = WalletSteps.newMember();
        WalletMainActivity main = WalletSteps.importWallet(member, wallet, "new12345");
        // The freeze is set after the import, so importing still succeeds, but before the transfer
        // screen opens, so that screen loads for a frozen member.
        member.frozen = true;
        EquityUnitsTransferActivity transfer = openTransfer(main);

        assertEquals("您的账户已被冻结,暂不能转账", notice());
        WalletSteps.tap(transfer, R.id.bt_next);
        // Tapping next opens no popup window, so no password prompt appears and no funds move.
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(10, wallet.balance, 0.001);
        assertEquals(0, payee.balance, 0.001);
    }
}
