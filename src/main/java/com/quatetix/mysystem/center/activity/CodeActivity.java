/*
 * Reads four intent extras once in onCreate. It sets three of them as text and turns the share
 * link into a square QR bitmap with the app logo drawn in its middle. There is no network access
 * or saved state, so a configuration change simply rebuilds everything.
 */
package com.quatetix.mysystem.center.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 二维码分享: the QR code of a port's share link (extra shareurl) under its title, with the owner's
 * name and what scanning it does (extras title, name, content).
 */
public class CodeActivity extends AppBaseActivity {

    @BindView(R.id.tv_code_title)
    TextView mTvTitle;
    @BindView(R.id.tv_code_name)
    TextView mTvName;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.tv_code_content)
    TextView mTvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("二维码");
        // A missing extra returns null, which the TextView shows as empty text.
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mTvName.setText(getIntent().getStringExtra("name"));
        mTvContent.setText(getIntent().getStringExtra("content"));
        // 230dp converted to pixels for this screen's density; at density 3.0 that is 690, used
        // for both width and height.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230, getResources().getDisplayMetrics());
        Bitmap bitmap = CodeUtils.createImage(getIntent().getStringExtra("shareurl"), size, size,
                BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        // When CodeUtils returns null, the image view stays empty and a toast reports the failure.
        if (bitmap == null) {
            showShortToast("二维码生成失败");
        } else {
            mIvCode.setImageBitmap(bitmap);
        }
    }
}
