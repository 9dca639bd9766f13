/*
 * Shows the detail of one news message in a WebView. The "id" extra is appended to API.NewsDetail
 * and fetched with OkGo under the tag "news_detail"; the "url" extra is only logged. The reply is
 * parsed as HttpResultBean<NewsBean>, and refreshUI either renders the bean's HTML content inline
 * or, when the content is empty, loads the bean's link. onDestroy cancels the tagged request and
 * then tears the WebView down.
 */
package com.quatetix.mysystem.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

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

public class MessageContentActivity extends AppBaseActivity {


    @BindView(R.id.webview)
    WebView mWebview;
    /**
     * Concatenated straight into the detail URL; a missing extra would add the text "null".
     */
    String id;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("消息详情");

        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_message_content);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        Log.e("url",""+url);
        initView();
        initData();
    }

    private void initView() {
        // JavaScript, file access and DOM storage are all off, so content that depends on scripts
        // or storage will not behave as in a browser.
        mWebview.getSettings().setJavaScriptEnabled(false);
        mWebview.getSettings().setUseWideViewPort(false);

        mWebview.getSettings().setLoadWithOverviewMode(false);
        mWebview.getSettings().setAllowFileAccess(false);
        mWebview.getSettings().setDomStorageEnabled(false);
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    private void initData() {
        showLoading();
        OkGo.get(API.NewsDetail+id)
                .tag("news_detail")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The loading indicator is dismissed before parsing, so it is hidden
                            // even if parsing throws.
                            dismissLoading();
                            Type type = new TypeToken<HttpResultBean<NewsBean>>() {
                            }.getType();
                            HttpResultBean<NewsBean> resultBean =
                                    new Gson().fromJson(s, type);
                            if (resultBean.getSuccess()) {
                                refreshUI(resultBean.getObj());
                            } else {
                                showShortToast("数据请求失败");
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

    private void refreshUI(NewsBean obj) {
        // Null or empty content falls back to loading the message's link.
        if(TextUtils.isEmpty(obj.getContent())){
            mWebview.loadUrl(obj.getLink());
        }else{
            // With a null base URL, relative links and images in the content have no site to
            // resolve against.
            mWebview.loadDataWithBaseURL(null,obj.getContent(),"text/html","utf-8",null);
        }
    }


    private void setUI(String url) {
    }

    private void destroyWebView() {
        if (mWebview != null) {
            // The WebView is detached from its parent, stopped and cleared before destroy(); any
            // throwable from destroy() is swallowed so it does not escape onDestroy.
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

    @Override
    protected void onDestroy() {
        // Cancels the pending detail request before teardown so its callback does not go on to
        // update a destroyed WebView.
        OkGo.getInstance().cancelTag("news_detail");
        super.onDestroy();
        destroyWebView();
    }
}
