/*
 * Builds a popup that steps through a list of promotional pictures, one per tap, sized to 80% of
 * the screen. Constructing it already dims the host activity's window to half opacity, and the
 * dismiss listener restores full opacity, so the dim lasts until the popup closes. The tap counter
 * is the state the click listener keeps between taps. After the last picture the popup dismisses
 * itself and may switch the given ViewPager to its third page.
 */
package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.ActSplashBean;
import com.quatetix.mysystem.bean.TimeBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ActivityPopwindow extends PopupWindow {
    private View view;
    private Activity context;
    /**
     * Index of the picture now shown; each tap on the image raises it by one.
     */
    private int count = 0;
    /**
     * The list must hold at least one picture, because index 0 is loaded straight away.
     */
    public ActivityPopwindow(final Activity mContext , final List<ActSplashBean.PicBean> list, int isJumpActivePage, ViewPager viewPager) {
        this.context = mContext;
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_popwindow, null);

        WindowManager manager = context.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        ImageView imageView = view.findViewById(R.id.img_act);
        // Each picture path is appended to a fixed image host, and the decoded image is cached on
        // disk.
        Glide.with(context)
                .load("http://image.shop-host.example" + list.get(0).getPicture())
                .apply(new RequestOptions().fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                // With three pictures, taps raise count to 1 and 2 and load those pictures; the
                // third tap makes count 3, equal to the size, and closes the popup.
                if (count == list.size()){
                    dismiss();
                    if (isJumpActivePage != 0){
                        // Page index 2 is the pager's third page, and the jump happens only when
                        // isJumpActivePage is non-zero.
                        viewPager.setCurrentItem(2);
                    }
                }else {
                    Glide.with(context)
                            .load("http://image.shop-host.example" + list.get(count).getPicture())
                            .apply(new RequestOptions().fitCenter()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into(imageView);
                }
            }
        });

        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复背景透明度
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        setContentView(view);
        // Both sides are 80% of the display metrics read above, cast down to whole pixels; for
        // example, 1080 by 1920 gives 864 by 1536.
        this.setHeight((int) (height * 0.8));
        this.setWidth((int) (width * 0.8));
        setFocusable(true);
        // 背景半透明
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //重写showAsDropDown方法
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 判断安卓版本
            // 获取anchor在屏幕的位置等信息
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);

            // On API 24 and up, the popup height becomes the space between the anchor's visible
            // bottom and the screen bottom; for example, a 1920-pixel screen with an anchor ending
            // at 300 gives 1620.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;

            //设置弹窗高度为anchor下方的剩余空间
            this.setHeight(height);
        }
        super.showAsDropDown(anchor);
    }


    public interface OnItemClick {
        void onItemClick(int position, TimeBean isSuccess);
    }
}
