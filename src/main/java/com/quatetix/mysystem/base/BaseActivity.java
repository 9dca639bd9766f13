package com.quatetix.mysystem.base;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.quatetix.mysystem.R;

/**
 * Root of the app's activities: loading dialog, toasts, the soft keyboard, the status bar colour
 * and the toolbar. The toolbar is the view with id action_bar in the layout given to
 * setContentView(int) (the shared title-bar layout of AppBaseActivity); when it is there it
 * becomes the support action bar, so setTitle and setDisplayHomeAsUpEnabled act on it. The
 * activity theme must therefore have no window action bar.
 */
public class BaseActivity extends AppCompatActivity implements IBaseViewNew {
    public AppCompatActivity mActivity;
    //加载对话框，showLoading之后才有值
    public ProgressDialog dialog;
    //标题栏，布局里没有action_bar时为null
    public Toolbar mToolbar;
    private Toast mToast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only a Toolbar counts; a layout without one keeps mToolbar null.
        View toolbar = findViewById(R.id.action_bar);
        if (toolbar instanceof Toolbar) {
            mToolbar = (Toolbar) toolbar;
            setSupportActionBar(mToolbar);
        }
    }

    /**
     * 显示返回按钮，点击关闭页面
     */
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 设置标题和标题颜色
     *
     * @param title 标题
     * @param color 颜色值（不是资源id）
     */
    public void setTitle(String title, @ColorInt int color) {
        setTitle(title);
        if (mToolbar != null) {
            mToolbar.setTitleTextColor(color);
        }
    }

    /**
     * 隐藏标题栏
     */
    public void hideToolBar() {
        if (mToolbar != null) {
            mToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param color 颜色值
     * @return 设置的颜色值
     */
    protected int setStatusBarColor(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        return color;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showLoading() {
        showLoading("正在加载中...");
    }

    public void showLoading(String message) {
        // A showing dialog only gets the new text, so repeated calls do not stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            dialog.setMessage(message);
            return;
        }
        dialog = new ProgressDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismissLoading() {
        try {
            // Fails quietly when the window has already gone.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showProcess(boolean show) {
        if (show) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    @Override
    public void showMessage(String msg) {
        showShortToast(msg);
    }

    public void showShortToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public void showLongToast(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    /**
     * 屏幕中间显示的提示
     */
    public void showCenterToast(String message) {
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void showToast(String message, int duration) {
        // One Toast is reused, so quick messages replace each other instead of queueing.
        if (mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), message, duration);
        } else {
            mToast.setText(message);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
