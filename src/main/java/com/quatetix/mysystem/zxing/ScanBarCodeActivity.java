package com.quatetix.mysystem.zxing;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;

/**
 * Bar code scan screen (waybill numbers of a shipment): the scan screen reading bar codes, with
 * the same result ("scan_result") and the same camera stand-in.
 */
public class ScanBarCodeActivity extends CaptureActivity {

    public ScanBarCodeActivity() {
        formats = Arrays.asList(
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.ITF);
        codeName = "条形码";
    }
}
