/*
 * Base fragment that gives subclasses a one-time lazy load, a loading dialog, a reused toast,
 * keyboard control and helpers for text and resources. onCreate caches the host activity and the
 * member id and number. onViewCreated and setUserVisibleHint each record one condition and call
 * lazyLoad, which runs loadData once both hold. showProcess and showMessage implement IBaseViewNew
 * using the dialog and toast helpers.
 */
package com.quatetix.mysystem.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quatetix.mysystem.utils.AppPreference;

public abstract
class BaseFragment extends Fragment implements IBaseViewNew {
    protected AppCompatActivity mActivity;
    private ProgressDialog dialog;
    private Toast mToast;
    public Boolean isViewCreated = false;
    public Boolean isUIVisible = false;
    public String memberId;
    public String memberNo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the host is an AppCompatActivity, and every
        // helper below uses this field.
        mActivity = (AppCompatActivity) getActivity();
        memberId = AppPreference.getAppPreference().getString("memberId", "");
        memberNo = AppPreference.getAppPreference().getString("no", "");
    }

    /**
     * Called from lazyLoad at most once per created view, once that view exists and the fragment
     * is visible.
     */
    protected abstract void loadData();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }
    // 视图已创建且对用户可见时才加载一次数据
    private void lazyLoad() {
        // Works in either order: if visibility arrives first, the load waits for onViewCreated,
        // and the reverse also holds. Clearing isViewCreated stops later visibility changes from
        // loading again until the view is recreated. loadData never runs unless
        // setUserVisibleHint(true) is called.
        if (isViewCreated && isUIVisible){
            isViewCreated = false;
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            isUIVisible = true;
            lazyLoad();
        }else {
            isUIVisible = false;
        }


    }

    public void showLoading() {
        // Builds a new dialog only when none is showing, so repeated calls during a load do not
        // stack dialogs.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ProgressDialog(mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("正在加载中...");
            dialog.show();
        }
    }

    public void dismissLoading() {
        // Any exception from dismiss is swallowed, so this call never throws.
        try {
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

    public void showLongToast(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    public void showShortToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    private void showToast(String message, int duration) {
        // Reuses one Toast, so a new message replaces the current text instead of queuing behind
        // it.
        if (mToast == null) {
            mToast = Toast.makeText(mActivity, message, duration);
        } else {
            mToast.setText(message);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    public void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // Same focus-based logic as the activity's showKeyboard, applied to the host activity's
        // focused view.
        if (isShow) {
            if (mActivity.getCurrentFocus() != null) {
                imm.showSoftInput(mActivity.getCurrentFocus(), 0);
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        0);
            }
        } else {
            if (mActivity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY,
                        0);
            }

        }
    }


    public Drawable getDrawableCompat(@DrawableRes int id) {
        return ContextCompat.getDrawable(mActivity, id);
    }

    public @ColorInt
    int getColorCompat(@ColorRes int id) {
        return ContextCompat.getColor(mActivity, id);
    }

    @NonNull
    public String getText(EditText view) {
        // Returns the trimmed text, or "" when anything throws, such as with a null view.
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
        String s = "";
        try {
            s = view.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * True for null or "".
     */
    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}
