package com.quatetix.mysystem.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Collection;

/**
 * QR code scan screen (wallet addresses, coupon codes). It shows what the camera sees and, as
 * soon as a code is read, returns RESULT_OK with the code's text in the "scan_result" extra.
 * Leaving without a code returns RESULT_CANCELED. The camera is a stand-in: the picture comes
 * from the setting {@code mysystem.scan.image} (see ScanImageSource).
 */
public class CaptureActivity extends AppBaseActivity {

    protected Collection<BarcodeFormat> formats = Arrays.asList(
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417);

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** What the hints call the code. */
    protected String codeName = "二维码";
    private ImageView mIvPicture;
    private TextView mTvHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setTitle("扫一扫");
        setDisplayHomeAsUpEnabled(true);
        mIvPicture = findViewById(R.id.iv_scan_picture);
        mTvHint = findViewById(R.id.tv_scan_hint);
        mTvHint.setText("将" + codeName + "放入框内，即可自动扫描");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                scan();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void scan() {
        if (isFinishing()) {
            return;
        }
        Bitmap picture = ScanImageSource.picture();
        if (picture == null) {
            mTvHint.setText("未获取到相机画面");
            return;
        }
        mIvPicture.setImageBitmap(picture);
        String text = ScanImageSource.decode(picture, formats);
        if (text == null) {
            mTvHint.setText("未识别到" + codeName);
            return;
        }
        Intent data = new Intent();
        data.putExtra("scan_result", text);
        setResult(RESULT_OK, data);
        finish();
    }
}
