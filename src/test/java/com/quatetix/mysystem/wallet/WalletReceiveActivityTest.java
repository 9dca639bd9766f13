/*
 * Checks the receive screen reached from the wallet's main screen. It must show the wallet's name
 * and address, its QR image must decode back to that address, and the copy button must put the
 * address on the clipboard with a toast. The decode helper reads the displayed bitmap with ZXing,
 * so the test compares the code's content instead of its pixels.
 */
package com.quatetix.mysystem.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.quatetix.mysystem.AppRunner;
import com.quatetix.mysystem.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

import backend.Member;
import backend.WalletStore;

/** Receive, the wallet's address as text and as a QR code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = WalletSteps.PHONE)
public class WalletReceiveActivityTest {

    @BeforeClass
    public static void backend() {
        AppRunner.backend();
    }

    /**
     * Copies the bitmap's ARGB pixels row by row (stride equal to the width) into a luminance
     * source; MultiFormatReader throws when it finds no code, which fails the test.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // the image is the code alone (no camera picture around it): read it as such, logo and all
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void receiveShowsTheAddressAndItsQrCodeAndCopiesIt() throws Exception {
        WalletStore.Wallet wallet = WalletSteps.newWallet("收款账户", "old12345", 1, 0, 0);
        Member member = WalletSteps.newMember();
        WalletMainActivity main = WalletSteps.importWallet(member, wallet, "new12345");

        // tv_code on the wallet's main screen opens the receive screen.
        WalletSteps.tap(main, R.id.tv_code);
        WalletReceiveActivity receive = WalletSteps.follow(main, WalletReceiveActivity.class);
        AppRunner.settle(300);

        List<String> shown = AppRunner.texts(receive.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("收款账户") && shown.contains(wallet.address));
        ImageView code = receive.findViewById(R.id.iv_code);
        // Decoding the image shows that it encodes exactly the address, not merely that some image
        // is shown.
        assertEquals(wallet.address, decode(((BitmapDrawable) code.getDrawable()).getBitmap()));

        WalletSteps.tap(receive, R.id.bt_copy);
        ClipboardManager clipboard = (ClipboardManager) receive.getSystemService(Context.CLIPBOARD_SERVICE);
        // Robolectric's clipboard keeps what the app set, so the copied text can be read back
        // here.
        assertEquals(wallet.address, clipboard.getText().toString());
        assertEquals("地址已复制", WalletSteps.toast());
    }
}
