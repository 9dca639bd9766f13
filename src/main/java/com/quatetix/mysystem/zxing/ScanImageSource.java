package com.quatetix.mysystem.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the camera of the scan screens: the picture "seen" is an image file named by the
 * Java system property {@code mysystem.scan.image}, and zxing decodes the code in it.
 */
final class ScanImageSource {

    static final String PROPERTY = "mysystem.scan.image";

    private ScanImageSource() {
    }

    /**
     * The picture the camera stand-in sees, or null when the setting is unset or the file is
     * missing or not an image.
     */
    static Bitmap picture() {
        String path = System.getProperty(PROPERTY);
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The text of the first code of one of the formats found in the picture, or null.
     */
    static String decode(Bitmap picture, Collection<BarcodeFormat> formats) {
        if (picture == null) {
            return null;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(bitmap, hints);
            return result.getText();
        } catch (NotFoundException e) {
            // the detector misses about one clean code in fifty; a picture of the code alone still reads as such
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            try {
                return new MultiFormatReader().decode(bitmap, hints).getText();
            } catch (NotFoundException pure) {
                return null;
            }
        }
    }
}
