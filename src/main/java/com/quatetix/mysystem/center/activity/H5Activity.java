/*
 * Shows either a remote page or an HTML fragment from the intent in a WebView, titled by the
 * optional title extra. onCreate binds the view, applies the WebView settings, then loads url when
 * it is non-empty and otherwise wraps content in a page carrying an image style. The back key
 * steps through the WebView history before leaving the screen, and onDestroy detaches the WebView
 * and tears it down.
 */
package com.quatetix.mysystem.center.activity;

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

public class H5Activity extends AppBaseActivity {
    private String content;
    @BindView(R.id.webview)
    WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setDisplayHomeAsUpEnabled(true);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // The layout must be set and bound before initView or loadUrl runs, because mWebview is
        // null until ButterKnife.bind.
        setContentView(R.layout.activity_message_content);
        ButterKnife.bind(this);
        content = getIntent().getStringExtra("content");
        String url= getIntent().getStringExtra("url");
        initView();
        // A url extra takes precedence. content is read in every case but is used only when url is
        // null or empty.
        if (TextUtils.isEmpty(url)){
            refreshUI(content);

        }
        else {
            loadUrl(url);
        }

    }
    private void loadUrl(String url){
        mWebview.loadUrl(url);
    }
    private void initView() {
        // A plain WebViewClient is set last so that links clicked in the page load inside this
        // WebView instead of being handed to another app.
        mWebview.getSettings().setJavaScriptEnabled(true);
        // 设置是否查看宽的视图端口
        mWebview.getSettings().setUseWideViewPort(false);
        // 设置是否缩放至屏幕大小
        mWebview.getSettings().setLoadWithOverviewMode(false);
        // 设置是否允许访问文件
        mWebview.getSettings().setAllowFileAccess(false);
        // 设置是否启用DOM存储
        mWebview.getSettings().setDomStorageEnabled(false);
        // 设置布局方法
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置需要以那个应用打开
        mWebview.setWebViewClient(
                new WebViewClient());
    }

    /***
     * 处理html样式
     * @param content 内容
     */
    private void refreshUI(String content) {
        if (content == null) {
            showShortToast("暂无详情");
            return;
        }
        // The style limits every img to 98% of the body width with auto height, so wide pictures
        // scale down instead of overflowing the column layout.
        String style = "<style>img{width:98%;height:auto;margin:5px 5px;}</style>";
        String html = "<html>" + style + "<body>" + content + "</body></html>";
        // Relative links and image paths in content resolve against the base URL given here, and
        // no history URL is passed.
        mWebview.loadDataWithBaseURL("http://img.example", html, "text/html",
                "utf-8", null);
    }

    /**
     * 销毁webview
     */
    private void destroyWebView() {
        if (mWebview != null) {
            // The WebView is removed from its parent before it is stopped, cleared and destroyed.
            // Any Throwable from destroy is ignored.
            ViewParent p = mWebview.getParent();
            if (p != null) {
                ((ViewGroup) p).removeView(mWebview);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mWebview == null)
            return super.onKeyDown(keyCode, event);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back navigates inside the WebView while it has history. Only when no history
                // remains does the key fall through to the activity's default handling.
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }
}
