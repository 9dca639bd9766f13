/*
 * Loads a member-specific picture from a remote URL into mImage with Glide. When save is tapped,
 * it writes the loaded bitmap as a JPEG to external storage and registers it with the media store.
 * initdata's listener stores the decoded bitmap in saveBitmap, and save() sends that field from a
 * new thread to the handle Handler inside a Message. handleMessage does all the file work, and it
 * shows a failure toast when no bitmap has arrived yet or the load failed. The toolbar is hidden,
 * and the back view simply finishes the activity.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.utils.AppPreference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class ExtensionActivity extends AppBaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.relative)
    RelativeLayout mRelative;

    private String url;
    /**
     * Null until Glide delivers the bitmap; it stays null if the load fails.
     */
    private Bitmap saveBitmap;
    /**
     * Created in a field initializer with the no-argument constructor, so it is bound to the
     * looper of the thread creating the activity, and handleMessage runs there even though save()
     * posts from a worker thread.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Carries the value saveBitmap had when save() ran; null means the picture never
            // loaded.
            Bitmap bitmap = (Bitmap) msg.obj;
            if (bitmap == null) {
                showShortToast("图片下载失败，暂不能保存");
            } else {
                // mkdir creates only this one folder under the external storage root; its result
                // is not checked, so a failure shows up as the write failing below.
                File appDir = new File(Environment.getExternalStorageDirectory(), "weipicture");
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                // The name comes from the stored memberId, or "mysystem" if none is stored, so
                // each save for the same member overwrites the same file.
                String fileName = AppPreference.getAppPreference().getString("memberId","mysystem") + ".jpg";
                File file = new File(appDir, fileName);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG setting for Bitmap.compress.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    Toast.makeText(getApplicationContext(), "图片已保存到:" + appDir.getAbsolutePath(), Toast.LENGTH_LONG).show();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    // Runs after the write attempt whatever its outcome; a FileNotFoundException
                    // from insertImage is only logged.
                    MediaStore.Images.Media.insertImage(ExtensionActivity.this.getContentResolver(), file.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // 最后通知图库更新
                ExtensionActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_extension);
        ButterKnife.bind(this);
        // The picture address is a fixed base path with memberId appended, so each member gets
        // their own picture.
        url = "http://images.example/front/indexImage/genRecommendPicture/"+memberId;
        Log.e("图片", "onCreate: "+url );
        if (!url.equals("")) {
            initdata();
        }
    }

    private void initdata() {
        // asBitmap yields a Bitmap that handleMessage can compress. Skipping the disk cache and
        // keying the request on the current millis forces a fresh download on every load instead
        // of reusing a cached picture.
        Glide.with(this)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE).signature(new ObjectKey(new Date().getTime() + ""))
                        .fitCenter()
                        .error(R.mipmap.defaul)// 设置错误图片
                        .placeholder(R.mipmap.defaul))// 设置占位图片
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        showShortToast("图片生成失败");
                        // Returning false lets Glide go on to show the error image in mImage after
                        // the toast.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        saveBitmap = resource;
                        // Returning false lets Glide still place the bitmap into mImage.
                        return false;
                    }
                }).into(mImage);
    }

    @OnClick({R.id.back, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                if (!url.equals("")) {
                    save();
                }
                break;
        }
    }

    private void save() {
        // The thread only reads saveBitmap and posts it; the actual saving happens in the Handler.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.obj = saveBitmap;
                handle.sendMessage(msg);
            }
        }).start();
    }
}
