/*
 * Shows one news item's detail page in a WebView and lets the user share it. onCreate reads the
 * "id" extra, initData fetches the detail for that id, and refreshUI stores the result in bean,
 * then either opens its link or renders its HTML content. The share button does nothing until bean
 * is set. Once it is, the button downloads the thumbnail through Glide, and a ready file posts
 * message 100 to handler, which builds the share URL and opens the share dialog. A completed share
 * calls shareRecond to record it on the backend.
 */
package com.quatetix.mysystem.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.NewsBean;
import com.quatetix.mysystem.bean.UabBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AESOperator;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ShareUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class NewsContentActivity extends AppBaseActivity {

    /**
     * News id from the launching intent; it is appended to the detail request path, embedded in
     * the share URL and sent as shareId.
     */
    String id;
    private String url;
    /**
     * Read from the "type" extra, which defaults to 0 when the intent carries none.
     */
    int type;
    @BindView(R.id.webview)
    WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("详情页");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_message_content);
        setRightTitle("分享", "#ffffff");
        // Binding must follow setContentView so mWebview resolves, and it must precede initView
        // and initData, which both touch mWebview.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        Log.e("url", url + "");
        initView();
        initData();
    }

    private void initView() {
        // JavaScript is on for page content, while file access and DOM storage are off;
        // SINGLE_COLUMN narrows the layout to the screen width.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setUseWideViewPort(false);
        mWebview.getSettings().setLoadWithOverviewMode(false);
        mWebview.getSettings().setAllowFileAccess(false);
        mWebview.getSettings().setDomStorageEnabled(false);
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser, which is why onKeyDown can step back through history.
        mWebview.setWebViewClient(new WebViewClient());
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is only set by refreshUI, so taps made before the detail has loaded are
                // ignored.
                if (bean == null) return;
                // The thumbnail field is a path appended to a fixed image host.
                final String imgPath = "http://images.example" + bean.getThumbnail();

                // Glide's submit().get() blocks, so it runs off the main thread; the bitmap itself
                // is discarded, and only a null result or an exception matters, each posting 200
                // for the failure toast.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = Glide.with(NewsContentActivity.this.getApplication()).asBitmap().load(imgPath).submit(100, 100).get();
                            if (bitmap == null) {
                                handler.sendEmptyMessage(200);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(200);
                        }
                    }
                }).start();
                // Downloads the thumbnail to a local file for the share dialog; on failure nothing
                // is posted, so the dialog does not open and the 200 toast from the thread above
                // is the only feedback.
                Glide.with(getApplicationContext())
                        .downloadOnly()
                        .load(imgPath)
                        .listener(new RequestListener<File>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                // The path must be stored before message 100 is posted, because
                                // handler reads imgLocalPath when it builds the share.
                                imgLocalPath = resource.toString();
                                handler.sendEmptyMessage(100);
                                return false;
                            }
                        }).preload();
            }
        });
    }

    private String imgLocalPath;
    /**
     * Records a completed share: memberId comes from preferences (empty string when unset) and
     * shareId is the news id; only a successful response toasts the server's message, and a parse
     * failure is only logged.
     */
    private void shareRecond() {
        OkGo.<UabBean>get("http://backend.example/front/shareRecord/add")
                .tag("news_detail")
                .params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                .params("shareId", id)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            UabBean resultBean = gson.fromJson(s, UabBean.class);
                            if (resultBean.isSuccess()) {
                                showShortToast(resultBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Built during activity construction on the main thread, so both message codes are handled on
     * the UI thread: 100 opens the share dialog and 200 reports a thumbnail failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                try {
                    String PROD = "http://share.example";
                    // This local String shadows the activity's int type field inside the handler.
                    String type = "2";
                    String pnumber = AppPreference.getAppPreference().getString("no", "");
                    // For example, id "42" and pnumber "A1" give the share host plus
                    // "/share/jump?type=2&id=42&pnumber=A1", which is then encrypted.
                    String aimUrl = PROD + "/share/jump?type=" + type + "&id=" + id + "&pnumber=" + pnumber;
                    String encrypt = AESOperator.getInstance().encrypt(aimUrl);
                    // A '+' in a query string decodes as a space, so each '+' in the encrypted
                    // text is swapped for "_aurora_" before embedding; no other character is
                    // escaped.
                    String path = encrypt.replace("+", "_aurora_");
                    String url = "http://page.example/s!sharePage.xhtml?pnumber=" + pnumber + "&path=" + path;
                    // The title is the news title plus a fixed suffix, and the image is the
                    // downloaded file; only onComplete records the share, while a cancel stays
                    // silent.
                    ShareUtils.showShare(getApplicationContext(), url, bean.getTitle() + " -我的系统", "", imgLocalPath, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            showShortToast("分享成功");
                            shareRecond();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            showShortToast("分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    }, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("分享失败");
                }
            } else if (msg.what == 200) {
                ToolUtils.showShortToast(NewsContentActivity.this, "缩略图加载失败", false);
            }
        }
    };

    /**
     * Requests the detail by id; both the network and the cache callback parse the same wrapper
     * and call refreshUI only when its success flag is true, otherwise the spinner just closes.
     */
    private void initData() {
        showLoading();
        OkGo.<HttpResultBean<NewsBean>>get(API.NewsDetail + id)
                .tag("news_detail")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            Gson gson = new Gson();
                            // The TypeToken keeps the generic HttpResultBean<NewsBean> type, which
                            // erasure would otherwise lose when Gson parses.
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
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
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
     * A null object shows a "no detail" toast. Empty or null content loads the item's link, while
     * other content is wrapped in a page whose style scales images to 98% width, with the backend
     * host as base URL so relative paths resolve against it.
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
                mWebview.loadDataWithBaseURL("http://backend.example", html, "text/html", "utf-8", null);
            }

        } else {
            showShortToast("暂无详情");
        }
    }

    /**
     * The WebView is detached from its parent first, then stopped and cleared before destroy; any
     * Throwable from destroy is swallowed so teardown cannot crash onDestroy.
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
     * Back first walks the WebView's own history, and only when none is left does the default
     * handling close the screen.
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
