/*
 * Shows a receive page for one wallet address: the wallet's name, the member's avatar, and the
 * address as text and as a QR code, with buttons to copy, save or share the page. The address
 * arrives as the "address" intent extra and drives both the local WalletEntity lookup and the QR
 * content. Saving and sharing both snapshot the ctlShare layout into a bitmap and pass it to
 * savePic, which writes a JPEG to external storage, records it in mFile and registers it with the
 * system gallery. Sharing reuses mFile once it is set.
 */
package com.quatetix.mysystem.wallet;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.UserInfo;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.dao.UserInfoDao;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.utils.ShareUtils;
import com.quatetix.mysystem.widget.ResizableImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WalletReceiveActivity extends AppBaseActivity {

    @BindView(R.id.action_bar_my)
    Toolbar actionBarMy;


    @BindView(R.id.bt_copy)
    Button btCopy;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.ctl_share)
    ConstraintLayout ctlShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_code)
    ImageView ivCode;

    private String address;
    @BindView(R.id.iv_banner)
    ResizableImageView ivBanner;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_port_name)
    TextView tvPortName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.card_content)
    CardView cardContent;
    @BindView(R.id.linearLayout10)
    LinearLayout linearLayout10;
    @BindView(R.id.relativeLayout2)
    RelativeLayout relativeLayout2;
    @BindView(R.id.tv_bottom_address)
    TextView tvBottomAddress;
    @BindView(R.id.action_bar_title_my)
    TextView actionBarTitleMy;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Holds the file savePic last targeted; it is assigned before the write, so it is non-null
     * after any save attempt, and tv_share then shares it without a new snapshot.
     */
    File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_receive);
        ButterKnife.bind(this);
        hideToolBar();
        // Must be read before initView, which uses address for the database query, the bottom text
        // and the QR image.
        address = getIntent().getStringExtra("address");
        initView();
    }

    private void initView() {
        // Precondition: the extra must match a stored wallet address, since local is dereferenced
        // directly below.
        WalletEntity local = GreenDaoHelper.getDaoSession().getWalletEntityDao()
                .queryBuilder().where(WalletEntityDao.Properties.Address.eq(address))
                .build().unique();
        tvBottomAddress.setText(address);
        tvPortName.setText(local.getName());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                finish();
            }
        });

        // memberId is inherited from AppBaseActivity; the member's head image path is appended to
        // a fixed image host, and the gray icon shows until it loads.
        UserInfo userInfo = UserInfoDao.getUserById(memberId);
        String head = userInfo.getHeadImage();
        Glide.with(this).load("http://img.example" + head).apply(new RequestOptions().placeholder(R.mipmap.icon_head_gray)).into(ivHead);

        ViewTreeObserver vto2 = ivCode.getViewTreeObserver();
        // The QR bitmap needs the view's measured size, which is zero before layout, so creation
        // waits for the first global layout pass.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the QR generation run once instead of on every
                // later layout change.
                ivCode.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The address is encoded at the view's width and height, with the code_center_pic
                // drawable as the code's logo.
                Bitmap bitmap = CodeUtils.createImage(address + "", ivCode.getWidth(), ivCode.getHeight(), BitmapFactory.decodeResource(getResources(), R.drawable.code_center_pic));
                ivCode.setImageBitmap(bitmap);
            }
        });
    }


    @OnClick({R.id.bt_copy, R.id.tv_share, R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_copy:
                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the raw address string is copied, not the rendered page.
                copy.setText(address);
                showShortToast("地址已复制");
                break;
            case R.id.tv_share:
                // The first share snapshots and saves the page; later shares reuse the saved file,
                // so changes to the page since then are not captured again.
                if (mFile == null) {
                    // The cache must be enabled and built before getDrawingCache returns the
                    // rendered layout; it is destroyed only after savePic has written the bitmap.
                    ctlShare.setDrawingCacheEnabled(true);
                    ctlShare.buildDrawingCache();
                    Bitmap bitmap = Bitmap.createBitmap(ctlShare.getDrawingCache());
                    ctlShare.setDrawingCacheEnabled(false);
                    savePic(bitmap);
                    ctlShare.destroyDrawingCache();
                    ShareUtils.showShare(this, mFile, null);
                } else {
                    ShareUtils.showShare(this, mFile, null);
                }

                break;
            case R.id.bt_save:
                // Each save repeats the snapshot and overwrites the same file with the current
                // page.
                ctlShare.setDrawingCacheEnabled(true);
                ctlShare.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(ctlShare.getDrawingCache());
                ctlShare.setDrawingCacheEnabled(false);
                savePic(bitmap);
                ctlShare.destroyDrawingCache();
                break;
        }
    }

    //保存图片
    private void savePic(Bitmap bitmap) {

        /** 保存文件夹 */
        File appDir = new File(Environment.getExternalStorageDirectory(), "codepicture");
        // mkdir's result is not checked, so a folder that cannot be created shows up as the
        // FileNotFoundException below.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        /** 文件名 */
        final String fileName = AppPreference.getAppPreference().getString("number", "Aurora") + "_wallet.jpg";
        // The name comes from the "number" preference; with no stored number it is
        // Aurora_wallet.jpg, and every save for the same number overwrites one file.
        final File file = new File(appDir, fileName);
        mFile = file;
        FileOutputStream outputStream = null;
        try {
            // The bitmap is written as JPEG at quality 100, the highest setting, then flushed and
            // closed, and a toast shows the folder path.
            outputStream = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            Toast.makeText(this, "图片已保存到:" + appDir.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } finally {
            // The finally block closes the stream on the error paths, where the close inside the
            // try was skipped.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //把文件插入到系统图库
        try {
            // insertImage adds the image to the system gallery under fileName; a missing file is
            // only logged.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.fromFile(file);
        // The media scanner broadcast asks the system to index the file at its own path so gallery
        // apps list it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
