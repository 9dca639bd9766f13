/*
 * Shows an agreement or policy document, fetched from the server, in a WebView; the "Type" extra
 * selects which one. onCreate configures the WebView and starts one GET request that uses the type
 * as dictCode. Both the network and cache callbacks wrap the returned HTML in a page with an image
 * rule and load it. They take the title from the response, or fall back to a fixed title per type
 * code. The response's title and file path are kept in mFileName and mFilePath, which getFile uses
 * to download a PDF with a progress dialog and open it. The back key first steps back through
 * WebView history, and onDestroy tears the WebView down.
 */
package com.quatetix.mysystem.center.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import com.quatetix.mysystem.bean.AgreementBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @describe 各端协议  00供应端协议
 *                    01服务端协议
 *                    02客户端协议
 *                    06隐私政策
 */

public class AgreementActivity extends AppBaseActivity {
    @BindView(R.id.wv_agreement_content)
    WebView mWebView;
    /**
     * Sent as dictCode and used by setTitle(). If the extra is missing, String.valueOf turns null
     * into the text "null" for the request.
     */
    private String type;
    //下载文件名
    private String mFileName = "协议";
    //下载路径
    private String mFilePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole setup sits inside one try, so an exception here is only printed and leaves the
        // screen partly set up.
        try {
            setContentView(R.layout.activity_agreement);
            ButterKnife.bind(this);
            setDisplayHomeAsUpEnabled(true);
            setTitle("");
            type = getIntent().getStringExtra("Type");
            initView();
            initData();
            showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setLoadWithOverviewMode(false);
        // File access, DOM storage and JavaScript stay off, because the
        // content is server HTML shown read-only.
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setDomStorageEnabled(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser, which builds the history that onKeyDown walks back through.
        mWebView.setWebViewClient(new WebViewClient());
    }

    /**
     * Requests the agreement with dictType fixed to agreement_code and dictCode set to the type
     * code.
     */
    private void initData() {
        showLoading();
        OkGo.get("http://api.shop-host.example/commonFront/res_cluster/queryAgreementInfo.do")
                .params("dictType", "agreement_code")
                .params("dictCode", String.valueOf(type))
                .execute(
                        new JsonCallback() {
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                dismissLoading();
                                showMessage("数据请求失败!");
                            }

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // Any exception while parsing or rendering, for example a null
                                // code, is caught and only printed, so the user gets no message in
                                // that case.
                                try {
                                    dismissLoading();
                                    AgreementBean bean = new Gson().fromJson(s, AgreementBean.class);
                                    // "000000" is the only code treated as success; any other code
                                    // shows the server's msg text.
                                    if (bean.getCode().equals("000000")) {
                                        // Missing data or empty content is treated as a document
                                        // still being edited: a notice is shown and the title
                                        // falls back to the type's fixed title.
                                        if (bean.getData() != null &&  ! TextUtils.isEmpty(bean.getData().getAgreementContent()) ) {
                                            // Every image is scaled to 98% of the page width with
                                            // proportional height; on a page 360 px wide, an image
                                            // becomes about 353 px wide.
                                            String style = "<style>img{width:98%;height:auto;margin:5px 5px;}</style>";
                                            String html = "<html>"+ style + "<body>" + bean.getData().getAgreementContent() + "</body></html>";
                                            // The base URL lets relative image and link paths in
                                            // the content resolve against the portal host.
                                            mWebView.loadDataWithBaseURL("http://portal.shop-host.example", html, "text/html", "utf-8", null);
                                            if(!isEmpty(bean.getData().getAgreementTitle())){
                                                setTitle(bean.getData().getAgreementTitle());
                                                // The title also becomes the PDF file name that
                                                // getFile uses.
                                                mFileName = bean.getData().getAgreementTitle();
                                            }else{
                                                setTitle();
                                            }
                                            // The path is replaced only by a non-empty value, so
                                            // an earlier path survives a later response that lacks
                                            // one.
                                            if(!isEmpty(bean.getData().getFilePath())){
                                                mFilePath = bean.getData().getFilePath();
                                            }
                                        }else {
                                            showMessage("协议正在编辑中,请耐心等待...");
                                            setTitle();
                                        }
                                    } else {
                                        showMessage(bean.getMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onCacheSuccess(String s, Call call) {
                                // Cached responses go through exactly the same parse and render
                                // steps as network responses.
                                super.onCacheSuccess(s, call);
                                try {
                                    dismissLoading();
                                    AgreementBean bean = new Gson().fromJson(s, AgreementBean.class);
                                    if (bean.getCode().equals("000000")) {
                                        if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getAgreementContent())) {
                                            String style = "<style>img{width:98%;height:auto;margin:5px 5px;}</style>";
                                            String html = "<html>"+ style + "<body>" + bean.getData().getAgreementContent() + "</body></html>";
                                            mWebView.loadDataWithBaseURL("http://portal.shop-host.example", html, "text/html", "utf-8", null);
                                            if(!isEmpty(bean.getData().getAgreementTitle())){
                                                setTitle(bean.getData().getAgreementTitle());
                                                mFileName = bean.getData().getAgreementTitle();
                                            }else{
                                                setTitle();
                                            }
                                            if(!isEmpty(bean.getData().getFilePath())){
                                                mFilePath = bean.getData().getFilePath();
                                            }
                                        } else {
                                            showMessage("协议正在编辑中,请耐心等待...");
                                            setTitle();
                                        }
                                    } else {
                                        showMessage(bean.getMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * Maps the codes 00, 01, 02 and 06 to fixed titles; any other code leaves the current title as
     * it is. A null type makes the switch throw, and both callers catch that inside their try
     * blocks.
     */
    private void setTitle() {
        switch (type) {
            case "00":
                setTitle("供应端协议");
                break;
            case "01":
                setTitle("服务端协议");
                break;
            case "02":
                setTitle("客户端协议");
                break;
            case "06":
                setTitle("隐私政策");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // mWebView is still null if binding failed inside onCreate's try, so the back key then
        // falls through to the default handling.
        if (mWebView == null) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //返回键，回到上一页
                if (mWebView.canGoBack()) {
                    // Consumes the back key while WebView history remains, and closes the screen
                    // only once the history is exhausted.
                    mWebView.goBack();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * 内存优化
     */
    private void destroyWebView() {
        // The WebView is removed from its parent first, then stopped, cleared and destroyed, so it
        // is no longer attached when destroy runs.
        try {
            if (mWebView != null) {
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
                mWebView.stopLoading();
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.clearHistory();
                mWebView.clearView();

                mWebView.removeAllViews();
                mWebView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 获取文件
    private void getFile(){
        // Downloads from mFilePath into a file named after mFileName, so it relies on values set
        // by an earlier successful response.
        try{
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setTitle("应用更新");
            dialog.setMessage("正在下载...");
            dialog.setMax(100);
            // Both the cancel button and any dismissal cancel requests tagged "filePath", which
            // must match the tag set on the download request below.
            dialog.setButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OkGo.getInstance().cancelTag("filePath");
                }
            });
            // The dialog cannot be closed with the back key, so the cancel button is the only way
            // out while the download runs.
            dialog.setCancelable(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    OkGo.getInstance().cancelTag("filePath");
                }
            });
            dialog.show();
            // Files go to aurora/file/ under the external storage root. A title of 隐私政策 gives
            // aurora/file/隐私政策.pdf there.
            String path = Environment.getExternalStorageDirectory().toString() + File.separator +
                    "aurora/file/";
            File dir = new File(path);
            if (!dir.exists()) {
                //如果文件所在目录不存在创建目录
                dir.mkdirs();
            }
            OkGo.get(mFilePath)
                    .tag("filePath")
                    .execute(new FileCallback(path, mFileName+".pdf") {
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            try {
                                showShortToast("下载"+mFileName+"成功");
                                // Dismissing also runs the dismiss listener's cancelTag, which at
                                // this point comes after the download has finished.
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Uri uri = Uri.fromFile(file);
                                intent.setDataAndType(uri, "application/pdf");
                                startActivity(Intent.createChooser(intent, mFileName));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            // Percent done as an int: 512000 of 2048000 bytes gives 0.25 × 100 =
                            // 25. If totalSize is 0, the float division yields infinity or NaN,
                            // and the int cast turns these into Integer.MAX_VALUE or 0.
                            int myprogress = (int) (currentSize / (float) totalSize * 100);
                            dialog.setProgress(myprogress);
                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            dialog.dismiss();
                            showShortToast("下载"+mFileName+"失败");
                        }
                    });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base class has run its own onDestroy.
        destroyWebView();
    }
}
