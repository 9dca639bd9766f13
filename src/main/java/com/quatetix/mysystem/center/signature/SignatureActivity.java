/*
 * Shows an agreement fetched from the server in a WebView and lets the user go on to a
 * handwritten-signature screen, or shows the stored signature details when the server reports
 * them. onCreate binds the views, sets up the WebView and a ten-second countdown that keeps the
 * agree button disabled, then requests the agreement text. onResume separately queries the signing
 * status each time the screen comes back, and switches between the agree button and the signature
 * panel. Tapping agree opens HandwrittenSignatureActivity with request code 100, and a RESULT_OK
 * reply for that code closes this screen. The WebView and the timer are both released in
 * onDestroy.
 */
package com.quatetix.mysystem.center.signature;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AgreementBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 电子签名
 */
public class SignatureActivity extends AppBaseActivity {
    /**
     * Filled in by ButterKnife.bind in onCreate through SignatureActivity_ViewBinding; each of
     * these view fields is null before binding and after unbind.
     */
    @BindView(R.id.wv_signature)
    WebView mWvSignature;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.tv_signature)
    TextView mTvSignature;
    @BindView(R.id.iv_signature)
    ImageView mIvSignature;
    @BindView(R.id.tv_signature_date)
    TextView mTvSignatureDate;
    @BindView(R.id.rl_signature)
    RelativeLayout mRlSignature;
    @BindView(R.id.tv_second_party_address)
    TextView mTvSecondPartyAddress;
    @BindView(R.id.tv_second_party_id)
    TextView mTvSecondPartyId;
    @BindView(R.id.tv_second_party_name_top)
    TextView mTvSecondPartyNameTop;
    @BindView(R.id.tv_second_party_id_top)
    TextView mTvSecondPartyIdTop;
    @BindView(R.id.tv_second_party_name)
    TextView mTvSecondPartyName;
    private boolean isFirst;
    /**
     * Created in initView, then cancelled and cleared in onDestroy; the null check there covers an
     * onCreate that failed before initView ran.
     */
    private android.os.CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup, such as a layout view the binding cannot find, is only
        // printed, so the activity stays open with whatever part of the screen was already set up.
        try {
            setContentView(R.layout.activity_signature);
            ButterKnife.bind(this);
            setDisplayHomeAsUpEnabled(true);
            setTitle("签署协议");
            // initView must run after ButterKnife.bind because it touches mWvSignature and
            // mBtnAgree; showLoading comes before initData so the request callbacks have an
            // indicator to dismiss.
            initView();
            showLoading();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        //开启支持JavaScript
        mWvSignature.getSettings().setJavaScriptEnabled(true);
        //不自适应屏幕
        mWvSignature.getSettings().setUseWideViewPort(false);
        mWvSignature.getSettings().setLoadWithOverviewMode(false);
        //禁用文件访问
        mWvSignature.getSettings().setAllowFileAccess(false);
        //禁用DOM存储
        mWvSignature.getSettings().setDomStorageEnabled(false);
        //适应内容大小
        mWvSignature.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWvSignature.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //自动加载图片
        mWvSignature.getSettings().setLoadsImagesAutomatically(true);
        mWvSignature.getSettings().setBlockNetworkImage(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app, which is what gives onKeyDown a page history to step back through.
        mWvSignature.setWebViewClient(new WebViewClient());
        // Counts 10 seconds in 1-second ticks; each tick shows the whole seconds left by integer
        // division, e.g. 7400 ms left gives 7400 / 1000 = 7 and a label ending in (7s).
        mCountDownTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling on every tick keeps the button unusable for the whole countdown.
                mBtnAgree.setEnabled(false);
                mBtnAgree.setText("我已阅读并同意签署协议（" + (millisUntilFinished / 1000) + "s）");
            }

            @Override
            public void onFinish() {
                // Only here does the button become enabled and get its red background; if the
                // activity is destroyed first, onDestroy cancels the timer so this never runs.
                mBtnAgree.setEnabled(true);
                mBtnAgree.setText("我已阅读并同意签署协议");
                mBtnAgree.setBackgroundResource(R.drawable.bg_red_radius_twenty_four);
            }
        };
        mCountDownTimer.start();
    }

    private void initData() {
        // Fetches the agreement as a raw string by GET with two fixed query parameters; the body
        // is parsed with Gson in each callback below.
        OkGo.<String>get("http://api.service.example/commonFront/res_cluster/queryAgreementInfo.do")
                .params("dictType", "agreement_code")
                .params("dictCode", "19")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showMessage("数据请求失败!");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Only code "000000" goes on to read data, and any other code shows
                            // the server's msg; a parse error or a throwing null lands in the
                            // catch, which still dismisses the loading indicator.
                            AgreementBean agreementBean = new Gson().fromJson(s, AgreementBean.class);
                            if (agreementBean.getCode().equals("000000")) {
                                // A missing data object or empty content counts as not yet
                                // available and shows a wait message instead of loading an empty
                                // page.
                                if (agreementBean.getData() == null
                                        || TextUtils.isEmpty(agreementBean.getData().getAgreementContent())) {
                                    dismissLoading();
                                    showMessage("协议正在编辑中,请耐心等待...");
                                } else {
                                    // The injected style scales every image to 98% of the page
                                    // width, with height following the image's own proportions, so
                                    // wide images in the content fit the screen.
                                    String style = "<style>img{width:98%;height:auto;margin:5px 5px;}</style>";
                                    String data = "<html>" + style + "<body>" + agreementBean.getData().getAgreementContent() + "</body></html>";
                                    // A base URL lets relative links and image paths inside the
                                    // content resolve against that host.
                                    mWvSignature.loadDataWithBaseURL("http://web.service.example", data, "text/html", "utf-8", null);
                                    dismissLoading();
                                }
                            } else {
                                dismissLoading();
                                showMessage(agreementBean.getMsg());
                            }
                        } catch (Exception e) {
                            dismissLoading();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // OkGo calls this when it serves a cached copy of the response; the body
                        // goes through the same code and data checks as in onSuccess, so cached
                        // content is displayed the same way.
                        super.onCacheSuccess(s, call);
                        try {
                            AgreementBean agreementBean = new Gson().fromJson(s, AgreementBean.class);
                            if (agreementBean.getCode().equals("000000")) {
                                if (agreementBean.getData() == null
                                        || TextUtils.isEmpty(agreementBean.getData().getAgreementContent())) {
                                    showMessage("协议正在编辑中,请耐心等待...");
                                } else {
                                    String style = "<style>img{width:98%;height:auto;margin:5px 5px;}</style>";
                                    String data = "<html>" + style + "<body>" + agreementBean.getData().getAgreementContent() + "</body></html>";
                                    mWvSignature.loadDataWithBaseURL("http://web.service.example", data, "text/html", "utf-8", null);
                                    dismissLoading();
                                }
                            } else {
                                dismissLoading();
                                agreementBean.getMsg();
                            }
                        } catch (Exception e) {
                            dismissLoading();
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so coming back from the
        // handwritten-signature screen re-reads the signing status and refreshes the panel.
        isAgreeQuantumSign();
    }

    /**
     * 判断是否同意签署电子协议
     */
    @SuppressLint("SetTextI18n")
    public void isAgreeQuantumSign() {
        // The sign value is computed from the map while it holds only the auroraCode entry taken
        // from memberNo, so adding any entry before sign is computed would change the signed
        // input.
        Map<String, String> stringMaps = new HashMap<>();
        stringMaps.put("auroraCode", memberNo);
        stringMaps.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMaps)));
        OkGo.<String>post("http://api.service.example/commonFront/quantum/isAgreeQuantumSign.do")
                .params(stringMaps)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Null data or an empty status, and status "00", both show the agree
                        // button and hide the panel; "03" opens a dialog whose only exits close
                        // the activity; any other status hides the button and fills the panel with
                        // the returned name, ID number, address, signature image and date.
                        IsSignatureEntity isSignatureEntity = new Gson().fromJson(s, IsSignatureEntity.class);
                        if (isSignatureEntity.getCode().equals("000000")) {
                            if (isSignatureEntity.getData() == null || isEmpty(isSignatureEntity.getData().getSignStatus())) {
                                mBtnAgree.setVisibility(View.VISIBLE);
                                mRlSignature.setVisibility(View.GONE);
                            } else if (isSignatureEntity.getData().getSignStatus().equals("00")) {
                                mBtnAgree.setVisibility(View.VISIBLE);
                                mRlSignature.setVisibility(View.GONE);
                            } else if (isSignatureEntity.getData().getSignStatus().equals("03")) {
                                showSystemPrompt("您的代理商协议签署不合格，如有疑问请联系客服！");
                            } else {
                                mBtnAgree.setVisibility(View.GONE);
                                mRlSignature.setVisibility(View.VISIBLE);
                                // Name and ID number are written twice, to the top lines and to
                                // the lower ones, and the ID and address views are switched to
                                // visible here because only this branch fills them.
                                mTvSecondPartyNameTop.setText("乙方：" + isSignatureEntity.getData().getSignName());
                                mTvSecondPartyIdTop.setVisibility(View.VISIBLE);
                                mTvSecondPartyIdTop.setText("公民身份证号：" + isSignatureEntity.getData().getSignIdCard());
                                mTvSecondPartyName.setText("乙方：" + isSignatureEntity.getData().getSignName());
                                mTvSecondPartyId.setVisibility(View.VISIBLE);
                                mTvSecondPartyId.setText("公民身份证号：" + isSignatureEntity.getData().getSignIdCard());
                                mTvSecondPartyAddress.setVisibility(View.VISIBLE);
                                // The four address parts are joined right after the label with no
                                // separator between province, city, area and street values.
                                mTvSecondPartyAddress.setText("联系地址：" + isSignatureEntity.getData().getSignProvinceName()
                                        + isSignatureEntity.getData().getSignCityName()
                                        + isSignatureEntity.getData().getSignAreaName()
                                        + isSignatureEntity.getData().getSignAddress());
                                // Glide shows the defaul placeholder in the signature image view
                                // until the image at the returned URL has loaded.
                                Glide.with(mActivity)
                                        .load(isSignatureEntity.getData().getSignImgUrl())
                                        .apply(new RequestOptions()
                                                .placeholder(R.mipmap.defaul)
                                        )
                                        .into(mIvSignature);
                                mTvSignatureDate.setText("签署日期：" + isSignatureEntity.getData().getSignDate());
                            }
                        } else {
                            showShortToast(isSignatureEntity.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.btn_agree)
    public void onViewClicked() {
        // Request code 100 must match the check in onActivityResult, which closes this screen only
        // on a RESULT_OK reply.
        startActivityForResult(new Intent(mActivity, HandwrittenSignatureActivity.class), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out, leaves the screen open, and onResume
        // then queries the status again.
        if (resultCode == RESULT_OK && requestCode == 100) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The WebView field can be null when binding never completed, so keys then fall through to
        // the default handling.
        if (mWvSignature == null) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://网页可后退时返回上一页
                // Back first steps through pages visited inside the WebView and only reaches the
                // activity once there is no history left.
                if (mWvSignature.canGoBack()) {
                    mWvSignature.goBack();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void destroyWebView() {
        try {
            if (null != mWvSignature) {
                // The WebView is detached from its parent before destroy() so it is no longer in
                // the view hierarchy when destroyed; errors are only printed, so onDestroy always
                // goes on to cancel the timer.
                ViewParent parent = mWvSignature.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWvSignature);
                }
                mWvSignature.stopLoading();
                mWvSignature.getSettings().setJavaScriptEnabled(false);
                mWvSignature.clearHistory();
                mWvSignature.clearView();
                mWvSignature.removeAllViews();
                mWvSignature.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView();
        // Cancelling stops pending ticks from touching the button of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * 系统提示
     */
    private void showSystemPrompt(String str) {
        // Builds a non-cancellable dialog whose only exits are the confirm button and the close
        // icon, and both of them dismiss it and finish the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        /** 不可取消 */
        builder.setCancelable(false);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_no_certification, null);
        Button mBtnImmediatelyCertification = view.findViewById(R.id.btn_immediately_certification);
        ImageView mIvFork = view.findViewById(R.id.iv_fork);
        TextView tv_system_prompt = view.findViewById(R.id.tv_system_prompt);
        // The reused layout's button text is replaced so that it reads as a plain confirm button.
        mBtnImmediatelyCertification.setText("确认");
        tv_system_prompt.setText(str);
        AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The custom view is set on the dialog's window after show(), replacing the builder's
        // default content, and the transparent background lets the layout's own shape show.
        window.setContentView(view);
        mBtnImmediatelyCertification.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        mIvFork.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }
}
