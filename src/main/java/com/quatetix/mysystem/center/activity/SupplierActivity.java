/*
 * Shows one supplier's storefront: a header with name, score, icon, follow state and fan count,
 * above a paged, searchable product list loaded from the supplier-list endpoint. onCreate reads
 * the supplier id and name from the launching intent, builds the list and its adapter, wires the
 * listeners, then calls initData for page 1. Refresh, load-more and search each reset or advance
 * the shared page counter current and call initData again. The follow icon calls shopFavorite or
 * cancelShopFavorite depending on isFavorite, which the page-1 response and both follow calls
 * update. Sharing runs on a worker thread that fetches and saves a thumbnail, then signals the
 * main-thread handler, which builds the share link and opens the share panel.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.SupplierAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ShopData;
import com.quatetix.mysystem.bean.SupplierProductBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AESOperator;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.ShareUtils;
import com.quatetix.mysystem.utils.glide.GlideCircleTransform;
import com.quatetix.mysystem.widget.ItemDivider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 供应商
 */

public class SupplierActivity extends AppBaseActivity {


    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_fraction)
    TextView tv_fraction;
    @BindView(R.id.iv_shop)
    ImageView mIvShop;
    @BindView(R.id.my_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_attention)
    ImageView mIvAttention;
    @BindView(R.id.tv_fans_number)
    TextView mTvFansNumber;
    @BindView(R.id.tv_goods_number)
    TextView mTvGoodsNumber;

    /**
     * Alias of the bound mRefreshLayout, assigned in setListener and used only to register the
     * refresh listener.
     */
    private TwinklingRefreshLayout mRefreshLayout1;
    /**
     * Read from the "businessId" extra; sent with the list, follow and unfollow requests, passed
     * to the adapter and placed in the share link.
     */
    private String supplierId;
    private String supplierName = "";
    /**
     * Backing list that SupplierAdapter is built over, so clear and addAll followed by
     * notifyDataSetChanged update the view; item clicks index into it by position.
     */
    private List<SupplierProductBean.ObjBean.ProductsBean> productsBeans = new ArrayList<>();
    private SupplierAdapter supplierAdapter;
    /**
     * One-based page number. Refresh sets it to 1; two load-mores then make it 3; a failed
     * load-more rolls it back to 2.
     */
    private int current = 1;
    /**
     * Search keyword, refreshed on every edit by the TextWatcher, so refresh and load-more also
     * send whatever is typed even if search was never submitted; it stays null until the first
     * edit.
     */
    private String title;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    /**
     * Remote icon URL taken from the page-1 response; while it is empty, sharing falls back to the
     * app logo.
     */
    private String imgLocalPath = "";
    /**
     * Local path of the saved share thumbnail; once set, later shares skip the download and go
     * straight to message 200.
     */
    private String imgLocal = "";
    /**
     * Zero means not followed and any other value means followed, as the checks in the response
     * handler and onClick read it.
     */
    private int isFavorite;
    /**
     * Fan count shown in the header; clamped to 0 on load, then changed by one locally after each
     * follow or unfollow without refetching.
     */
    private int mFansNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier);
        // Binding must run before initView and setData, which use the bound views.
        ButterKnife.bind(this);
        hideToolBar();

        supplierId = getIntent().getStringExtra("businessId");
        supplierName = getIntent().getStringExtra("supplierName");
        // Order matters: setData creates supplierAdapter, and setListener registers a click
        // listener on it, so calling setListener first would hit a null adapter.
        initView();
        setData();
        setListener();
        showLoading();
        initData();
        // The goods count comes from the "supplierNumber" intent extra, defaulting to 0, not from
        // the list response.
        mTvGoodsNumber.setText(String.valueOf(getIntent().getIntExtra("supplierNumber",0)));
    }

    private void setListener() {
        mRefreshLayout1 = mRefreshLayout;
        mRefreshLayout1.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to page 1 makes onSuccess clear the list and rebuild the header.
                current = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request; onError decrements it again if the page fails.
                current++;
                initData();
            }
        });
        supplierAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SupplierActivity.this, InfoActivity.class);
                // Concatenation with an empty string turns the product id into a String extra
                // under "productID".
                intent.putExtra("productID", "" + productsBeans.get(position).getProductId());
                startActivity(intent);
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action triggers a search; other actions return false
                // so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    handled = true;
                }
                return handled;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so trailing spaces are not sent as part of the keyword.
                title = s.toString().trim();
            }
        });
    }

    private void search() {
        showKeyboard(false);
        // Checks the field's text rather than title; an empty field only shows a toast and sends
        // no request.
        if (isEmpty(getText(mEtSearch))) {
            showShortToast("请输入搜索关键字哟");
        } else {
            // Restarting at page 1 lets the results replace the current list instead of appending.
            current = 1;
            showLoading();
            initData();
        }
    }

    private void setData() {
        // The adapter also receives supplierId, alongside the shared product list.
        supplierAdapter = new SupplierAdapter(R.layout.layout_supplier_item, productsBeans, supplierId);
        mRecyclerView.setAdapter(supplierAdapter);
    }

    /**
     * Requests page current with 20 products per page, filtered by title; the callback reads
     * current to decide which refresh animation to stop and whether to replace or append the list.
     */
    public void initData() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        // 获取当前时间
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        // Logs a timestamp at request time; the logs tagged 2 and 3 below mark response arrival
        // and list update, giving the request timing.
        Log.d("SupplierList  1 ", str);
        OkGo.get(API.SupplierList).tag("supplierList")
                .params("businessId", supplierId)
                .params("memberId", memberId)
                .params("current", current)
                .params("title", title)
                .params("size", 20)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Page 1 means an initial load or pull-to-refresh, so the refresh
                            // animation is stopped; otherwise the load-more animation is.
                            if (current == 1) {
                                mRefreshLayout.finishRefreshing();
                            } else {
                                mRefreshLayout.finishLoadmore();
                            }
                            dismissLoading();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
                            // 获取当前时间
                            Date curDate = new Date(System.currentTimeMillis());
                            String str = formatter.format(curDate);
                            Log.d("SupplierList  2 ", str);
                            SupplierProductBean product = new Gson().fromJson(s, SupplierProductBean.class);
                            // On an unsuccessful result the server message is toasted unless it
                            // contains the busy-retry text, which is suppressed.
                            if (product.isSuccess()) {
                                if (product.getObj() != null) {
                                    // The header is rebuilt and the list cleared only for page 1,
                                    // so later pages append below earlier ones.
                                    if (current == 1) {
                                        productsBeans.clear();
                                        // An empty business name falls back to a fixed app title.
                                        mTvShopName.setText(isEmpty(product.getObj().getBusinessName())?"我的系统":product.getObj().getBusinessName());
                                        // A score of zero or less is shown as "0.0"; any positive
                                        // score is shown via String.valueOf.
                                        tv_fraction.setText(product.getObj().getScoreComplexLevel() <= 0 ? "0.0" : String.valueOf(product.getObj().getScoreComplexLevel()));
                                        // Saved so the share action can download the same icon as
                                        // a thumbnail.
                                        imgLocalPath = "http://image.example" + product.getObj().getBusinessIcon();
                                        // Uses the application context; the icon is center-cropped
                                        // then made circular, with the default shop image as
                                        // placeholder and error image.
                                        Glide.with(getApplicationContext())
                                                .load("http://image.example" + product.getObj().getBusinessIcon())
                                                .apply(new RequestOptions()
                                                        .transform(new MultiTransformation(new CenterCrop(), new GlideCircleTransform()))
                                                        .error(R.mipmap.shop_default)
                                                        .placeholder(R.mipmap.shop_default))
                                                .into(mIvShop);
                                        isFavorite = product.getObj().getIsFavorite();
                                        if (product.getObj().getIsFavorite() == 0) {
                                            mIvAttention.setImageResource(R.mipmap.attention);
                                        } else {
                                            mIvAttention.setImageResource(R.mipmap.alreadyattention);
                                        }
                                        // A negative fan count from the server is shown as 0.
                                        mFansNum = product.getObj().getFansNum() <= 0?0:product.getObj().getFansNum();
                                        mTvFansNumber.setText(String.valueOf(mFansNum));
                                    }
                                    // Only a non-empty page is appended; an empty page leaves the
                                    // list unchanged but still triggers notifyDataSetChanged.
                                    if (product.getObj() != null && product.getObj().getProducts().size() > 0) {
                                        productsBeans.addAll(product.getObj().getProducts());
                                    }
                                    supplierAdapter.notifyDataSetChanged();
                                    SimpleDateFormat formatters = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
                                    // 获取当前时间
                                    Date curDates = new Date(System.currentTimeMillis());
                                    String strs = formatters.format(curDates);
                                    Log.d("SupplierList  3 ", strs);
                                }
                            } else {
                                if (!product.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(product.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors or null fields are printed and swallowed; the refresh
                            // animation and loading dialog were already dismissed above.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The failure message includes the supplier name passed in the intent.
                        showMessage("获取" +supplierName + "数据失败");
                        dismissLoading();
                        if (current == 1) {
                            mRefreshLayout.finishRefreshing();
                        } else {
                            mRefreshLayout.finishLoadmore();
                            // Rolling back keeps the page number aligned with loaded data: if page
                            // 3 fails, current returns to 2 and the next load-more requests 3
                            // again.
                            current--;
                        }
                    }
                });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A transparent 2dp divider acts only as spacing between items.
        mRecyclerView.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(this, 2)));
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_share, R.id.iv_shop, R.id.iv_attention})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.iv_shop:
                Intent intent = new Intent(SupplierActivity.this, SupplierInfoActivity.class);
                intent.putExtra("businessId",supplierId);
                // Forwards the same goods count extra this screen was opened with.
                intent.putExtra("supplierNumber",getIntent().getIntExtra("supplierNumber",0));
                startActivity(intent);
                break;
            case R.id.iv_share:
                // Glide's submit().get() blocks, so the download runs on a new thread and results
                // are passed back through the handler rather than touching views here.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A thumbnail saved by an earlier share is reused without downloading
                            // again.
                            if (isEmpty(imgLocal)) {
                                if (!isEmpty(imgLocalPath)) {
                                    // Loads the supplier icon as a 100x100 bitmap and writes it to
                                    // storage before sharing.
                                    Bitmap bitmap = Glide.with(getApplication())
                                            .asBitmap()
                                            .load(imgLocalPath)
                                            .submit(100, 100)
                                            .get();
                                    if (bitmap != null) {
                                        saveImageToGallery(bitmap);
                                    } else {
                                        handler.sendEmptyMessage(300);
                                    }
                                } else {
                                    // With no icon URL yet, for example before page 1 has loaded,
                                    // the app logo is used instead.
                                    Bitmap bitmap = Glide.with(getApplication())
                                            .asBitmap()
                                            .load(R.mipmap.logo)
                                            .submit(100, 100)
                                            .get();
                                    if (bitmap != null) {
                                        saveImageToGallery(bitmap);
                                    } else {
                                        handler.sendEmptyMessage(300);
                                    }
                                }
                            } else {
                                handler.sendEmptyMessage(200);
                            }
                        } catch (Exception e) {
                            // Any load or save exception is reported as message 300, which shows a
                            // retry hint.
                            handler.sendEmptyMessage(300);
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
            case R.id.iv_attention:
                // isFavorite decides the direction; zero sends a follow request, anything else an
                // unfollow.
                if (isFavorite == 0) {
                    shopFavorite();
                }else{
                    cancelShopFavorite();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads memberId from AppPreference rather than the field used by initData; on success it
     * marks the store followed and adds one fan locally.
     */
    private void shopFavorite() {
        showLoading();
        // Follow and unfollow share the tag "supplierFavorite", and onDestroy cancels that tag.
        OkGo.get("http://api.example/front/aotemaiBusiness/favorite")
                .tag("supplierFavorite")
                .params("businessId",supplierId)
                .params("memberId", AppPreference.getAppPreference().getString("memberId",""))
                .execute(new JsonCallback() {


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showMessage("关注失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            ShopData bean = new Gson().fromJson(s, ShopData.class);
                            if (bean.isSuccess()) {
                                mIvAttention.setImageResource(R.mipmap.alreadyattention);
                                showMessage("关注成功");
                                isFavorite = 1;
                                // Local increment without refetching, for example 12 becomes 13.
                                mFansNum = mFansNum+1;
                                mTvFansNumber.setText(String.valueOf(mFansNum));
                            } else {
                                // As in the list request, the busy-retry message is not shown to
                                // the user.
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the supplier id under the parameter name businessIds; on success it marks the store
     * unfollowed and subtracts one fan locally.
     */
    private void cancelShopFavorite() {
        showLoading();
        OkGo.get("http://api.example/front/aotemaiBusiness/deleteFavorite")
                .tag("supplierFavorite")
                .params("businessIds",supplierId)
                .params("memberId", AppPreference.getAppPreference().getString("memberId",""))
                .execute(new JsonCallback() {


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showMessage("取关失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            ShopData bean = new Gson().fromJson(s, ShopData.class);
                            if (bean.isSuccess()) {
                                mIvAttention.setImageResource(R.mipmap.attention);
                                showMessage("取关成功");
                                isFavorite = 0;
                                // Local decrement, for example 13 becomes 12.
                                mFansNum = mFansNum-1;
                                mTvFansNumber.setText(String.valueOf(mFansNum));
                            } else {
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 200: 分享图片已就绪, 打开分享; 300: 分享图片获取失败
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The handler is created during field initialization on the main thread, so handleMessage
        // runs on the UI thread and can show the share panel and toasts posted from the worker
        // thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                try {
                    String type = "5";
                    String pnumber = AppPreference.getAppPreference().getString("no","");
                    // The target link carries the type, supplier id and the user's stored number;
                    // it is AES-encrypted and '+' is replaced with a marker because a raw '+' in a
                    // query string would be read as a space.
                    String aimUrl = "http://share.example/share/jump?type=" + type + "&id=" + supplierId + "&pnumber=" + pnumber;
                    String encrypt = AESOperator.getInstance().encrypt(aimUrl).replace("+","_aurora_");
                    String url = "http://page.example/s!sharePage.xhtml?pnumber=" + pnumber + "&path=" + encrypt;
                    String content = "";
                    // Shares the page URL with the supplier name plus an app suffix as title,
                    // empty content, and the local thumbnail path imgLocal as the image.
                    ShareUtils.showShare(getApplicationContext(), url, supplierName + " -我的系统", content,imgLocal, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            showShortToast("分享成功");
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
                }
            } else if (msg.what == 300) {
                showMessage("分享图片获取失败,请稍后再试...");
            }
        }
    };

    /**
     * Writes the bitmap as a quality-100 JPEG into a "thumbnail" folder under the public Pictures
     * directory, records its path in imgLocal, and posts message 200 to the handler.
     */
    private void saveImageToGallery(Bitmap bmp) {
        try {
            File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
            File dir = new File(appDir, "thumbnail");
            // mkdirs also creates any missing parent directories.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            //创建文件
            String filename = System.currentTimeMillis()+".jpg";
            File file = new File(dir, filename);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                // Set only after the write and flush complete, so imgLocal never points at a file
                // whose write threw.
                imgLocal = file.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    fos.close();
                }
                // Runs in the finally block, so message 200 is posted after the stream is closed,
                // including when the write threw.
                handler.sendEmptyMessage(200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list request and the follow requests are cancelled here.
        OkGo.getInstance().cancelTag("supplierList");
        OkGo.getInstance().cancelTag("supplierFavorite");
    }


}
