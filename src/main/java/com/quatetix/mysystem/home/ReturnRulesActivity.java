/*
 * Shows the rules page in a WebView. initData fetches one NewsBean from API.ReturnRules, and
 * refreshUI either opens its link or renders its HTML content. The screen reuses the news detail
 * layout, WebView settings, back-key history handling and teardown, but it has no sharing. It also
 * handles no cached response, so the page appears only after the network request succeeds.
 */
package com.quatetix.mysystem.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.NewsBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class ReturnRulesActivity extends AppBaseActivity {

    String id;
    int type;
    @BindView(R.id.webview)
    WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("规则说明");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_message_content);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setUseWideViewPort(false);
        mWebview.getSettings().setLoadWithOverviewMode(false);
        mWebview.getSettings().setAllowFileAccess(false);
        mWebview.getSettings().setDomStorageEnabled(false);
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebview.setWebViewClient(new WebViewClient());
    }

    /**
     * A response whose success flag is false only closes the spinner and shows nothing; parse
     * exceptions and network errors show the failure toast.
     */
    private void initData() {
        showLoading();
        // Uses the same "news_detail" request tag as the news detail screen.
        OkGo.<HttpResultBean<NewsBean>>get(API.ReturnRules)
                .tag("news_detail")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResultBean<NewsBean>>() {
                            }.getType();
                            HttpResultBean<NewsBean> resultBean = gson.fromJson(s, type);
                            if (resultBean.getSuccess()) {
                                refreshUI(resultBean.getObj());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("数据请求失败");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }
                });
    }

    private NewsBean bean;

    /**
     * A null object shows a "no detail" toast, and empty content opens the link. Unlike the detail
     * screen, the base URL is null, so relative links and image paths in the content resolve
     * against about:blank rather than a backend host.
     */
    private void refreshUI(NewsBean obj) {
        if (obj != null) {
            bean = obj;
            if (TextUtils.isEmpty(obj.getContent()))
                mWebview.loadUrl(obj.getLink());
            else {
                String style = "<style>img{width:98%;height:auto;margin:5px 5px;}</style>";
                String html = "<html>" +
                        style +
                        "<body>" +
                        obj.getContent() +
                        "</body>" +
                        "</html>";
                mWebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }

        } else {
            showShortToast("暂无详情");
        }
    }

    /**
     * Detaches, stops and clears the WebView before destroying it, and any Throwable from destroy
     * is swallowed during teardown.
     */
    private void destroyWebView() {
        if (mWebview != null) {
            ViewParent parent = mWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebview);
            }
            mWebview.stopLoading();
            mWebview.getSettings().setJavaScriptEnabled(false);
            mWebview.clearHistory();
            mWebview.clearView();
            mWebview.removeAllViews();
            try {
                mWebview.destroy();
            } catch (Throwable ex) {
            }
        }
    }

    /**
     * Back steps through the WebView history first and closes the screen only when none is left.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mWebview == null) return super.onKeyDown(keyCode, event);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }
}
