/*
 * Shows a web page in a WebView whose address and title come from the starting Intent, with
 * JavaScript, DOM storage and geolocation turned on. A WebViewClient shows a loading indicator
 * while each page loads. It also turns two URL patterns into native screens, one of which first
 * looks up the member's stored wallet. A WebChromeClient answers each site's location request
 * through a dialog, and the back key walks page history before closing the screen.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.wallet.ContractRecoredActivity;
import com.quatetix.mysystem.wallet.view.WalletOptionActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Suppresses the lint warning for the setJavaScriptEnabled call in onCreate.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends AppBaseActivity {

    private WebView mWebView;
    private Map<String, String> parameterMap = new HashMap<String, String>();
    private String url;
    private String title = "";
    private AppPreference preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = AppPreference.getAppPreference();
        setContentView(R.layout.activity_web_view);

        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent; the log line turns that into the
        // text null.
        url = intent.getStringExtra("url");
        Log.e("url_onCreate", "" + url);
        title = intent.getStringExtra("title");
        setTitle(title);
        setDisplayHomeAsUpEnabled(true);
        mWebView = (WebView) this.findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        // This only lets pages ask for location; each request still goes through the dialog in
        // MyChromeViewClient.
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // 使用localStorage则必须打开
        webSettings.setDomStorageEnabled(true);

        mWebView.setWebChromeClient(new MyChromeViewClient());
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new SampleWebViewClient());
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it goes back one page if there is history and otherwise
        // finishes the activity, so the superclass never sees it.
        if ((keyCode) == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pairs showLoading with dismissLoading across each page's start and finish callbacks.
     */
    private class SampleWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoading();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissLoading();
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Matching uses contains, so the pattern may appear anywhere in the URL, query
            // included; returning true stops the WebView from loading it.
            if (url.contains("membern!uabLog.xhtml")){
                Intent i = new Intent(WebViewActivity.this, UABRecoredActivity.class);
                startActivity(i);
                return true;
            }else if (url.contains("membern!contributionList.xhtml")){
                // The member's contribution records, in the wallet's record screen ("00002").
                WalletEntity walletEntity = GreenDaoHelper.getDaoSession().getWalletEntityDao()
                        .queryBuilder()
                        .where(WalletEntityDao.Properties.MemberNo.eq(AppPreference.getAppPreference().getString("no", "")))
                        .build()
                        .unique();
                // The query matches the member number stored under the preference key no; unique
                // gives null when nothing matches, which opens WalletOptionActivity instead, and
                // greenDAO throws if more than one row matches.
                if (walletEntity == null) {
                    startActivity(new Intent(WebViewActivity.this, WalletOptionActivity.class));
                } else {
                    // The record screen receives the wallet's account id and address plus fixed
                    // name, title, numbers and money extras.
                    Intent i = new Intent(WebViewActivity.this, ContractRecoredActivity.class);
                    i.putExtra("accountId", walletEntity.getAccountId());
                    i.putExtra("address", walletEntity.getAddress());
                    i.putExtra("name", "贡献值");
                    i.putExtra("title", "贡献值");
                    i.putExtra("numbers", "00002");
                    i.putExtra("money", "0");
                    startActivity(i);
                }
                // Both branches consume the URL, so the WebView never loads a contribution list
                // page.
                return true;
            }
            // Every other URL loads in the WebView as usual.
            return false;
        }
    }


    class MyChromeViewClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            // Each way of closing the dialog, whether cancel, allow or deny, calls callback.invoke
            // once, so the page's request gets an answer.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    WebViewActivity.this);

            builder.setTitle("位置信息");
            builder.setMessage(origin + "允许获取您的地理位置信息吗？")
                    .setCancelable(true)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling denies without remembering, so the site may ask again
                            // later.
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setPositiveButton("允许",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // origin, allow, remember
                                    callback.invoke(origin, true, true);
                                }
                            }).setNegativeButton("不允许",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Denying passes retain as true, so the WebView keeps the refusal for
                            // this origin instead of asking again.
                            callback.invoke(origin, false, true);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

}
