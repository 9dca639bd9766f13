/*
 * Base fragment that inflates a shared layout holding a toolbar, a title and a hidden back image,
 * places the subclass layout from getLayoutId into its content frame, binds ButterKnife and then
 * hands off to init. The back image stays hidden until setLeftBack supplies an icon and a
 * callback, which the bound click handler then calls. It also offers a dimming loading dialog,
 * toolbar color and title setters, and status bar and keyboard helpers that act on the host
 * activity.
 */
package com.quatetix.mysystem.mysystembase;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.utils.ToolUtils;

/**
 * 1：Fragment基类
 * 2：继承此Fragment 自动适配toolbar,左边右边设置
 * 返回键的自定义，状态栏设置，默认setContentView
 */

public abstract class MySystemBaseFragment extends Fragment {

    private OnClickListener onClickListenerLeft;
    private Dialog mDialog;
    private FrameLayout mFrameLayout;
    public ImageView mImageView;
    /**
     * Host captured in onCreate and used as the Context for color lookups.
     */
    private Activity mActivity;
    private Unbinder mUnbinder;

    /**
     * Filled by MySystemBaseFragment_ViewBinding when ButterKnife.bind runs in onCreateView, and
     * set back to null on unbind.
     */
    @BindView(R.id.tb_base_title)
    Toolbar mToolbar;
    @BindView(R.id.tv_base_title)
    TextView mTextView;

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters: initView must find the content frame before the subclass layout is
        // inflated into it. Binding comes after that, so the subclass views are found before init
        // runs.
        final View view = inflater.inflate(R.layout.fragment_base, container, false);
        initView(view);
        LayoutInflater.from(getActivity()).inflate(getLayoutId(), mFrameLayout);
        mUnbinder = ButterKnife.bind(this, view);
        defaultSetting();
        init(inflater, container, savedInstanceState);
        return view;
    }

    private void defaultSetting() {
        // Hidden by default, so clicks on the back image reach onClick only after setLeftBack has
        // made it visible.
        mImageView.setVisibility(View.GONE);
    }

    private void initView(View view) {
        mFrameLayout = view.findViewById(R.id.fl_base_content);
        mImageView = view.findViewById(R.id.iv_base_back);
    }

    /**
     * 设置返回图标样式
     */
    protected void setLeftBack(int iconRseId, OnClickListener onClickListener) {
        onClickListenerLeft = onClickListener;
        mImageView.setImageResource(iconRseId);
        mImageView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载对话框
     *
     * @param context 上下文
     */
    public void showLoading(Activity context) {
        // Creates a dialog only when none is showing, so repeated calls don't stack; it also dims
        // the host activity to 0.5 alpha.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new Dialog(context, R.style.dialog);
            mDialog.setContentView(R.layout.layout_progress);
            mDialog.setCancelable(false);
            mDialog.show();
            ToolUtils.setBackgroundAlpha(getActivity(), 0.5f);
        }
    }

    /**
     * 关闭对话框
     */
    public void dismissLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            ToolUtils.setBackgroundAlpha(getActivity(), 1f);
            mDialog.dismiss();
        }
    }

    public void setToolbarBackground(int bgColorResId) {
        // The toolbar is null before onCreateView binds and after onDestroyView unbinds; the call
        // is skipped then.
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(ContextCompat.getColor(mActivity, bgColorResId));
        }
    }

    public void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }


    /**
     * A null or empty title changes neither the text nor the color.
     */
    public void setTitle(String title, int textColorResId) {
        if (!TextUtils.isEmpty(title)) {
            mTextView.setText(title);
            mTextView.setTextColor(ContextCompat.getColor(mActivity, textColorResId));
        }
    }

    @OnClick({R.id.iv_base_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_base_back:
                // Shows a short toast before running the callback stored by setLeftBack.
                Toast.makeText(getActivity(), "点开", Toast.LENGTH_SHORT).show();
                onClickListenerLeft.onClick();
                break;

            default:
                break;
        }
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int colorResId) {
        ToolUtils.setWindowStatusBarColor(getActivity(), colorResId);
    }

    /**
     * 初始化操作，可以是对视图的初始化，数据的初始化等操作，这样使代码更加清晰，便于阅读。
     */
    protected abstract void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 隐藏输入法
     */
    public void hideSoftInput() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears mToolbar, mTextView and the back click listener; mFrameLayout and
        // mImageView keep their references.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
