/*
 * Shows the mnemonic passed in by the previous screen and leads on to the word-order check. The
 * Next button copies the phrase to the clipboard, saves an image of the phrase layout to external
 * storage and opens ConfirmSeedParseActivity with the phrase, account id and fromManage flag. The
 * screen listens on EventBus and closes itself when the confirm screen posts BACK_SUCCESS, and it
 * swallows the Back key, so that event is its usual way out.
 */
package com.quatetix.mysystem.wallet.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.utils.AppPreference;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackupsSeedParseActivity extends AppBaseActivity {
    String key = "";
    String accountId = "";
    @BindView(R.id.ll_backups_seed_parse)
    LinearLayout mLlBackupsSeedParse;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_seedParse_next)
    TextView tvSeedParseNext;
    /**
     * Application context, used to reach the clipboard service.
     */
    private Context mContext;
    /**
     * Read from the intent with default false and passed on unchanged; only the confirm screen
     * acts on it.
     */
    boolean fromManage;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backups_seed_parse);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setTitle("备份助记词");
        setDisplayHomeAsUpEnabled(false);
        setStatusBarColor(Color.parseColor(getString(R.color.uabwallet_title)));
        key = getIntent().getStringExtra("key");
        accountId = getIntent().getStringExtra("accountId");
        fromManage = getIntent().getBooleanExtra("fromManage", false);
        tvContent.setText(key);
        mContext = getApplicationContext();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(String message) {
        if (message.equals("BACK_SUCCESS")) {
            finish();
        }
    }

    @OnClick(R.id.tv_seedParse_next)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_seedParse_next:
                //调用系统复制粘贴
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, key);
                clipboard.setPrimaryClip(clipData);
                // The cache is turned on, built and copied into a new Bitmap before caching is
                // switched off, so the saved image no longer depends on the cache once
                // destroyDrawingCache runs.
                mLlBackupsSeedParse.setDrawingCacheEnabled(true);
                mLlBackupsSeedParse.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(mLlBackupsSeedParse.getDrawingCache());
                mLlBackupsSeedParse.setDrawingCacheEnabled(false);
                savePic(bitmap);
                mLlBackupsSeedParse.destroyDrawingCache();

                Intent intent = new Intent(this, ConfirmSeedParseActivity.class);
                intent.putExtra("key", key);
                intent.putExtra("accountId", accountId);
                intent.putExtra("fromManage", fromManage);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes Back, so it never reaches the default handling that
                // would finish the activity; other keys fall through to the superclass.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 保存图片到SD卡
     */
    private void savePic(Bitmap bm) {
        // mkdir creates only the last directory level and its result is not checked; if the folder
        // is still missing, opening the stream below throws and the failure toast is shown.
        File appDir = new File(Environment.getExternalStorageDirectory(), "codepicture");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is built from the stored number preference with a fixed fallback prefix, so
        // each number maps to one file and a later save for the same number overwrites it.
        String fileName = AppPreference.getAppPreference().getString("number", "Aurora") + "_" + "wallet.jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Toast.makeText(this, "助记词已截屏保存至:" + appDir.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
        }
        // 把文件插入到系统图库
        try {
            // This step runs after the write attempt whatever its outcome, and a
            // FileNotFoundException here is only printed.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 保存图片后发送广播通知更新数据库
        Uri uri = Uri.fromFile(file);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
