/*
 * Base activity that wraps each subclass screen in a shared layout with a top bar, a back icon and
 * optional left and right title texts. onCreate applies the optional full-screen flags and
 * installs the base layout. It then registers the activity with ActivityCollector, reads the
 * member id and number from AppPreference and looks up the bar views. The setContentView overloads
 * place the subclass layout inside the base container and bind it with ButterKnife, and onDestroy
 * undoes the registration and the binding. The remaining methods help with titles, the keyboard,
 * reading text, resources, bitmap size and a server time lookup.
 */
package com.quatetix.mysystem.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.utils.ActivityCollector;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.XPermissionUtils;
import com.quatetix.mysystem.widget.CompatToolbar;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppBaseActivity extends BaseActivity {
    private LinearLayout mBaseLayout;
    /**
     * The bar views are public and are looked up in initViews, so they stay null until onCreate
     * has run.
     */
    public CompatToolbar action_bar;
    public ImageView toolbar_left_back;
    public TextView action_bar_right_title;
    public TextView action_bar_left_title;

    public Gson gson;
    private View.OnClickListener listener;

    private Unbinder unbinder;
    private FrameLayout framelayout_title;
    /**
     * Read once in onCreate from the "memberId" and "no" preference keys. They are empty when
     * unset, and later preference changes are not seen by this instance.
     */
    public String memberId = "";
    public String memberNo = "";
    /**
     * Read only by setFullScreen at the very start of onCreate, so changing it after that point
     * has no effect on the window.
     */
    private boolean isFullScreen = false;

    /**
     * Paging defaults for subclasses: the first page is 1 and a page holds 20 items. Nothing in
     * this class advances them.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate because requestWindowFeature must be called before any
        // content is added to the window.
        setFullScreen();
        super.onCreate(savedInstanceState);
        // ADJUST_NOTHING stops the layout from being resized or panned when the soft keyboard
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Calls the superclass directly because this class's own setContentView overloads add into
        // mBaseLayout, which is still null here.
        super.setContentView(R.layout.activity_base_action_bar);
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this, getClass());

        memberId = AppPreference.getAppPreference().getString("memberId", "");
        memberNo = AppPreference.getAppPreference().getString("no", "");
        gson=new Gson();
        // Must come after the base layout is set, because it finds its views inside that layout.
        initViews();
    }


    private void setFullScreen() {
        if (isFullScreen) {
            // 隐藏标题栏
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 隐藏状态栏
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 需在onCreate之前调用
     * @param isFullScreen true 全屏 false 非全屏
     */
    public void setIsFullScreen(boolean isFullScreen){
        this.isFullScreen = isFullScreen;
    }

    /**
     * Back always finishes the activity and consumes the key, so the superclass never sees it.
     * Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 将布局加载到基础布局中
     *
     * @param layoutResID
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflating with mBaseLayout as the parent, but not attaching, keeps the layout root's own
        // layout params. The View overload then adds the view to the container.
        setContentView(getLayoutInflater().inflate(layoutResID, mBaseLayout, false));
        //每次setContentView时绑定控件
        unbinder=ButterKnife.bind(this);
    }

    /**
     * Finds the bar views inside the base layout and makes the back icon finish the activity.
     * Every later title, listener or color setter depends on these lookups.
     */
    private void initViews() {
        mBaseLayout = findViewById(R.id.abc_base_layout);
        //顶部标题栏容器
        framelayout_title = (FrameLayout) findViewById(R.id.framelayout_title);
        //顶部标题栏
        action_bar = findViewById(R.id.action_bar);
        //右布局TextView
        action_bar_right_title = findViewById(R.id.action_bar_right_title);
        //左布局TextView
        action_bar_left_title = findViewById(R.id.action_bar_left_title);
        //返回按钮
        toolbar_left_back = findViewById(R.id.action_iv_back);
        //最后在设置监听
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        toolbar_left_back.setOnClickListener(listener);

    }

    /**
     * 设置右标题内容：颜色1
     *
     * @param right_title
     * @param color       16进制色值
     */
    public void setRightTitle(String right_title, String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException otherwise. For example "#333333" works and "333333" throws.
        if (action_bar_right_title != null) {
            action_bar_right_title.setVisibility(View.VISIBLE);
            action_bar_right_title.setText(right_title);
            action_bar_right_title.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * 设置右标题内容：颜色2
     *
     * @param right_title
     * @param color       color直接取值
     */
    public void setRightTitle(String right_title, @ColorInt int color) {
        // color is a packed ARGB int such as 0xFF333333, not a resource id. Use getColorCompat to
        // turn a color resource into this form.
        if (action_bar_right_title != null) {
            action_bar_right_title.setVisibility(View.VISIBLE);
            action_bar_right_title.setText(right_title);
            action_bar_right_title.setTextColor(color);
        }
    }

    /**
     * 设置右标题内容：颜色3
     *
     * @param right_title
     */
    public void setRightTitle(String right_title) {
        // Leaves the view's existing text color as the layout set it.
        if (action_bar_right_title != null) {
            action_bar_right_title.setVisibility(View.VISIBLE);
            action_bar_right_title.setText(right_title);
        }
    }

    /**
     * 设置左标题内容：颜色1
     *
     * @param left_title
     * @param color      16进制色值
     */
    public void setLeftTitle(String left_title, String color) {
        // Follows the same parsing rule as the string-color setRightTitle, so bad text throws.
        if (action_bar_left_title != null) {
            action_bar_left_title.setVisibility(View.VISIBLE);
            action_bar_left_title.setText(left_title);
            action_bar_left_title.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * 设置左标题内容：颜色2
     *
     * @param left_title
     * @param color       color直接取值
     */
    public void setLeftTitle(String left_title, @ColorInt int color) {
        if (action_bar_left_title != null) {
            action_bar_left_title.setVisibility(View.VISIBLE);
            action_bar_left_title.setText(left_title);
            action_bar_left_title.setTextColor(color);
        }
    }

    /**
     * 设置左标题内容：颜色3
     *
     * @param left_title
     */
    public void setLeftTitle(String left_title) {
        if (action_bar_left_title != null) {
            action_bar_left_title.setVisibility(View.VISIBLE);
            action_bar_left_title.setText(left_title);
        }
    }

    /**
     * 设置左标题内容的监听器
     *
     * @param listener
     */
    public void setLeftListener(View.OnClickListener listener) {
        // Replaces any listener set earlier on the left title.
        if (action_bar_left_title != null) {
            action_bar_left_title.setOnClickListener(listener);
        }
    }

    /**
     * 设置右标题内容的监听器
     *
     * @param listener
     */
    public void setRightListener(View.OnClickListener listener) {
        if (action_bar_right_title != null) {
            action_bar_right_title.setOnClickListener(listener);
        }
    }

    /**
     * 隐藏顶部标题栏
     */
    public void hiddleTopAction() {
        // GONE hides the title container and also frees the space it took in the layout.
        if (framelayout_title != null) {
            framelayout_title.setVisibility(View.GONE);
        }
    }

    /**
     * 设置状态栏颜色，同时设置标题栏背景色
     *
     * @param color
     * @return
     */
    @Override
    protected int setStatusBarColor(@ColorInt int color) {
        // Gives the bar the same color as the status bar, then defers to the superclass for the
        // result.
        if (action_bar != null) {
            action_bar.setBackgroundColor(color);
        }
        return super.setStatusBarColor(color);
    }

    @Override
    public void setContentView(View view) {
        // mBaseLayout is set only in onCreate, so subclasses call setContentView after
        // super.onCreate. Each call adds another child to the container and does not replace
        // earlier content.
        mBaseLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mBaseLayout.addView(view, params);
    }
    @Override
    protected void onDestroy() {
        // Only the binding from the latest setContentView(int) is released, because each of those
        // calls overwrites unbinder.
        super.onDestroy();
        // 每个需要绑定页面的,都需要解绑;否则很有可能出现空指针异常;
        ActivityCollector.removeActivity(this);
        if(unbinder!=null){
            unbinder.unbind();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards every permission result to XPermissionUtils and does not call the superclass.
        XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Drops a click that arrives less than MIN_CLICK_DELAY_TIME ms after the last accepted one.
     * The timestamp belongs to the enclosing activity, so all these listeners in one activity
     * share it, and a click on one button blocks the others too. Example: a click accepted at
     * t=5000 means one at 5600 is ignored and one at 6000 passes.
     */
    public abstract class OnMultiClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onMultiClick(v);
            }
        }
        /**
         * 处理经过防重复点击过滤后的点击事件
         * @param v
         */
        public abstract void onMultiClick(View v);
    }

    /**
     * Starts at 0, so the first click always passes (now − 0 ≥ 1000).
     */
    public long lastClickTime;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    @NonNull
    public String getText(EditText view) {
        // Returns the trimmed text, so "  ab " gives "ab". Any exception, such as one from a null
        // view, is logged and "" is returned, so the result is never null.
        String s = "";
        try {
            s = view.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    @NonNull
    public String getText(TextView view) {
        // Same contract as the EditText overload.
        String s = "";
        try {
            s = view.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    protected void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // With a focused view, the keyboard is shown for that view or hidden from its window. With
        // no focus the method falls back to toggleSoftInput, which flips the keyboard's current
        // state rather than forcing it.
        if (isShow) {
            if (getCurrentFocus() != null) {
                imm.showSoftInput(getCurrentFocus(), 0);
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } else {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            }

        }
    }

    /**
     * Reports the bitmap's memory in bytes, using the most exact API the device offers. From API
     * 19 that is the allocation size, from API 12 the byte count, and before that row bytes times
     * height, e.g. 400 × 50 = 20000.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        //API 19
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

            // getAllocationByteCount can be larger than getByteCount when the bitmap reuses a
            // larger buffer.
            return bitmap.getAllocationByteCount();

        }
        //API 12

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {

            return bitmap.getByteCount();

        }
        // Pre HC-MR1

        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * True for null or zero-length text, while a string of spaces counts as non-empty.
     */
    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }



    public Drawable getDrawableCompat(@DrawableRes int id) {
        return ContextCompat.getDrawable(this, id);
    }

    public @ColorInt
    int getColorCompat(@ColorRes int id) {
        return ContextCompat.getColor(this, id);
    }

    /**
     * Connects to webUrl and formats the Date header of the response as "yyyy-MM-dd HH:mm:ss" in
     * the device's default time zone, blocking the calling thread on the network. It returns null
     * for a malformed URL or an I/O failure. A response with no Date header gives 0, which formats
     * as the epoch.
     */
    public static String getWebsiteDatetime(String webUrl) {
        try {
            URL url = new URL(webUrl);
            URLConnection uc = url.openConnection();
            uc.connect();
            long ld = uc.getDate();
            Date date = new Date(ld);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return sdf.format(date);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
