/*
 * Base activity that builds every screen inside one shared layout: onCreate sets the base content
 * view, finds the toolbar, title text and content frame, inflates the subclass layout from
 * getLayoutId into that frame, binds ButterKnife and then calls init. Toolbar clicks go to stored
 * OnClickListener callbacks; the left one defaults to finish, and the right menu appears only once
 * setRightMenu has supplied an icon or text. On API 24 and above it registers its own connectivity
 * receiver and republishes each status code from onChangeListener as a sticky EventBus event. It
 * also offers permission-request helpers, a dimming loading dialog, and status bar, orientation
 * and keyboard settings.
 */
package com.quatetix.mysystem.mysystembase;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.mysystembase.bean.NetConnectBean;
import com.quatetix.mysystem.mysystembase.receiver.NetWorkBaroadcastReceiver;
import com.quatetix.mysystem.utils.ToolUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 1:封装Activity
 * 2:每个Activity放入界面，继承此Activity，完成网络监听，
 * 自定义Toolbar，自定义状态栏、左边右边，自定义全屏
 * 设置动态权限等配置
 * <p>
 */

public abstract class MySystemBaseActivity extends AppCompatActivity implements NetWorkBaroadcastReceiver.NetChangeListener {
    /**
     * Static: the instance that ran onCreate or onResume last; cleared when that one is destroyed.
     */
    public static NetWorkBaroadcastReceiver.NetChangeListener listener;
    /**
     * Set to this in onCreate and used as the Context for color lookups in setToolbarBackground
     * and setTitle.
     */
    public Activity mActivity;
    //进度条
    private Dialog mDialog;
    //唯一的unbinder对象
    private Unbinder unbinder;
    //生成几层布局
    private FrameLayout mFrameLayout;
    //7.0需要
    private NetWorkBaroadcastReceiver netBroadcastReceiver;
    //网络类型
    private int netType;
    private Toolbar mToolbar;
    private TextView mTextView;
    /**
     * Set only by setRightMenu; null or empty text together with a resource id of 0 means no right
     * menu is inflated.
     */
    private String menuStr;
    private int menuResId;
    private OnClickListener onClickListenerLeft;
    private OnClickListener onClickListenerRight;

    private boolean isFullScreen = false;
    /**
     * Read only in onCreate, so setIsStatusBar must run before super.onCreate to have any effect.
     */
    private boolean isStatusBar = false;
    /**
     * Read only in onCreate: true locks the screen to landscape, and the default false locks it to
     * portrait.
     */
    private boolean isAllowScreenRoate = false;

    /**
     * Only status 1 or 2 counts as connected; -1, the initial 0 and any other value all return
     * false.
     */
    public boolean isNetConnect() {

        if (netType == 1
                || netType == 2) {
            return true;
        } else if (netType == -1) {
            return false;

        }
        return false;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Overwrites whichever instance was held before, so the newest activity becomes the
        // listener.
        listener = this;
        //兼容7.0动态注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netBroadcastReceiver = new NetWorkBaroadcastReceiver();
            registerReceiver(netBroadcastReceiver, intentFilter);
        }
        //Android 4.4 以上版本使用
        if (isStatusBar) {
            steepStatusBar();
        }
        //设置横竖屏
        //横屏
        if (isAllowScreenRoate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Order matters: the base layout must exist before initToolBar looks up its views.
        // setSupportActionBar and defaultSetting both need mToolbar, and the subclass layout needs
        // mFrameLayout. ButterKnife.bind must follow that inflation so the subclass views are
        // found before init runs.
        setContentView(R.layout.activity_base);
        initToolBar();
        setSupportActionBar(mToolbar);
        //隐藏标题
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        defaultSetting();
        LayoutInflater.from(this).inflate(getLayoutId(), mFrameLayout);
        unbinder = ButterKnife.bind(this);
        init(savedInstanceState);

    }

    /**
     * Defaults that a subclass can still override in init: a hidden keyboard, tab_tv for the
     * status bar and toolbar colors, and a white back icon whose callback finishes the activity.
     */
    private void defaultSetting() {
        hideSoftInput();
        setStatusBarColor(R.color.tab_tv);
        setToolbarBackground(R.color.tab_tv);
        //默认返回按钮左边
        setLeftBack(R.mipmap.icon_back_white, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    public void onChangeListener(int status) {
        // Stores the code for isNetConnect, then posts it as a sticky NetConnectBean in either
        // branch, so a subscriber that registers later still receives the last status.
        netType = status;
        if (!isNetConnect()) {

            EventBus.getDefault().postSticky(new NetConnectBean(status));
        } else {
            EventBus.getDefault().postSticky(new NetConnectBean(status));
        }
    }

    /**
     * Returns true as soon as one permission is not granted, meaning a request is needed; an empty
     * array returns false.
     */
    private boolean checkEachSelfPermisson(String[] permissions) {
        boolean flag = false;
        for (String perission : permissions) {
            if (ContextCompat.checkSelfPermission(this, perission)
                    != PackageManager.PERMISSION_GRANTED) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 需要向用户解释权限用途时先弹出说明对话框，否则直接申请权限
     */
    private void requestEachPermissions(String desc, String[] permissions, int requestCode) {
        // A single permission that needs a rationale is enough to show the dialog for the whole
        // array.
        if (shouldShowRequestPermissionRationale(permissions)) {
            showRationaleDialog(desc, permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    /**
     * The dialog cannot be cancelled and is titled with the app name. Confirming requests all the
     * permissions with the same requestCode, while cancelling only closes the dialog and requests
     * nothing.
     */
    private void showRationaleDialog(String desc, String[] permissions, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A final local so that the anonymous listener can capture the array.
        final String[] permiss = permissions;
        builder.setTitle(getString(R.string.app_name))
                .setMessage(desc)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(MySystemBaseActivity.this, permiss, requestCode);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false)
                .show();
    }

    /**
     * True if any permission in the array needs a rationale; an empty array gives false.
     */
    private boolean shouldShowRequestPermissionRationale(String[] permissions) {
        boolean flag = false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Must run after setContentView with the base layout, or these lookups find nothing.
     */
    public void initToolBar() {
        mToolbar = findViewById(R.id.tb_base_title);
        mTextView = findViewById(R.id.tv_base_title);
        mFrameLayout = findViewById(R.id.fl_base_content);
    }

    /**
     * Height in pixels; it is 0 until the toolbar has been laid out, so a call made from init
     * returns 0.
     */
    public int getToolbarSize() {
        return mToolbar.getHeight();
    }

    public void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }

    public void setToolbarBackground(int bgColorResId) {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(ContextCompat.getColor(mActivity, bgColorResId));
        }
    }

    /**
     * A null or empty title leaves both the text and the color unchanged.
     */
    public void setTitle(String title, int textColorResId) {
        if (!TextUtils.isEmpty(title)) {
            mTextView.setText(title);
            mTextView.setTextColor(ContextCompat.getColor(mActivity, textColorResId));
        }
    }

    /**
     * 分发左边返回键和右上角菜单的点击
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With the toolbar set as the support action bar, taps on the navigation icon set by
        // setLeftBack arrive here as android.R.id.home.
        if (item.getItemId() == android.R.id.home) {
            onClickListenerLeft.onClick();
        }
        if (item.getItemId() == R.id.menu_toolbar) {
            onClickListenerRight.onClick();
        }
        // Returns true for every item, so super.onOptionsItemSelected is never reached.
        return true;
    }

    /**
     * 设置返回图标样式
     */
    protected void setLeftBack(int iconRseId, OnClickListener onClickListener) {
        // Replaces the default back icon and the finish callback installed by defaultSetting.
        mToolbar.setNavigationIcon(iconRseId);
        onClickListenerLeft = onClickListener;
    }

    /**
     * 设置 右上角菜单栏 的监听
     */
    protected void setRightMenu(String menuStr, OnClickListener onClickListener) {
        // Only stores the values; onCreateOptionsMenu and onPrepareOptionsMenu read them, so a
        // call from init takes effect when the menu is first built.
        onClickListenerRight = onClickListener;
        this.menuStr = menuStr;
    }

    /**
     * 设置 右上角菜单栏 的监听
     */
    protected void setRightMenu(String menuStr, int resId, OnClickListener onClickListener) {
        this.menuStr = menuStr;
        onClickListenerRight = onClickListener;
        menuResId = resId;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item exists only when an icon or text was set, which is exactly when
        // onPrepareOptionsMenu looks it up.
        if (menuResId != 0 || !TextUtils.isEmpty(menuStr)) {
            getMenuInflater().inflate(R.menu.menu_base_toolbar, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Icon and title are applied independently, so passing both sets both on the same item.
        if (menuResId != 0)
            menu.findItem(R.id.menu_toolbar).setIcon(menuResId);

        if (!TextUtils.isEmpty(menuStr))
            menu.findItem(R.id.menu_toolbar).setTitle(menuStr);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 初始化操作，可以是对视图的初始化，数据的初始化等操作，这样使代码更加清晰，便于阅读。
     */
    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onResume() {
        super.onResume();
        // Reclaims the static listener on returning to the foreground, since another instance's
        // onCreate or onResume may have replaced it.
        listener = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still holds this instance, so a newer activity's registration
        // survives.
        if (listener == this) {
            listener = null;
        }
        hideSoftInput();
        // Also restores the window alpha if the loading dialog was still showing.
        dismissLoading();
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * @param clz 不带bundle对象的跳转
     */
    public void startActivity(Class<?> clz) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
    }

    /**
     * Android 4.4 以上版本使用
     */
    private void steepStatusBar() {
        // Does nothing below API 19; otherwise it makes the status and navigation bars
        // translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 全局设置全屏
     */
    public void setAllowFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setIsStatusBar(boolean isStatusBar) {
        this.isStatusBar = isStatusBar;
    }

    public void setScreenRoate(boolean isAllowScreenRoate) {
        this.isAllowScreenRoate = isAllowScreenRoate;
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftInput() {
        // Only sets the window's soft input mode; it does not close the keyboard through
        // InputMethodManager.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 显示键盘
     */
    public void showInputMethod() {
        // Needs a focused view to target; with none, nothing happens.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(getCurrentFocus(), 0);
        }
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int colorResId) {
        ToolUtils.setWindowStatusBarColor(this, colorResId);
    }

    /**
     * 加载对话框
     *
     * @param context 上下文
     */
    public void showLoading(Activity context) {
        // Builds a new dialog only when none is showing, so repeated calls don't stack dialogs.
        // The dialog uses the given context, while the 0.5 alpha dimming applies to this activity.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new Dialog(context, R.style.dialog);
            mDialog.setContentView(R.layout.layout_progress);
            mDialog.setCancelable(false);
            mDialog.show();
            ToolUtils.setBackgroundAlpha(this, 0.5f);
        }
    }

    /**
     * 关闭对话框
     */
    public void dismissLoading() {
        // Restores full alpha before dismissing; when nothing is showing, the call does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            ToolUtils.setBackgroundAlpha(this, 1f);
            mDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back always finishes the activity and consumes the key, bypassing the default back
        // handling; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }
}
