/*
 * Shows a paged list of advance-sale goods under an ad image, with pull-to-refresh and load-more.
 * Setup binds the views, creates a presenter tagged "PayAdvance" and wires the list, then fetches
 * a stock multiple. That multiple is stored in preferences as "StockMultiple" (1 on error) before
 * the first product page is requested, and every delivered page has its remaining quantities
 * scaled by it. The fields currentPage and loadingMore are shared between the refresh listener and
 * the callbacks: they decide whether a page replaces or extends the list, and whether a failure
 * steps the page back.
 */
package com.quatetix.mysystem.payadvance;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.PayAdvanceNewGoodsAdapter;
import com.quatetix.mysystem.adapter.PayAdvanceTimeAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.BaseModel;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.PayAdvanceTimeBean;
import com.quatetix.mysystem.bean.PicBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.payadvance.presenter.PayAdvancePresenter;
import com.quatetix.mysystem.payadvance.view.PayAdvanceView;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.StatusBarUtils;
import com.quatetix.mysystem.widget.CountDownTimerHourView;
import com.quatetix.mysystem.widget.ResizableImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewPayAdvanceActivity extends AppBaseActivity implements PayAdvanceView{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_ad)
    ResizableImageView ivAd;
    @BindView(R.id.rv_time_title)
    RecyclerView rvTimeTitle;
    @BindView(R.id.rv_yufu_goods)
    RecyclerView rvYufuGoods;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.cdv_hour)
    CountDownTimerHourView cdvHour;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;

    /**
     * Constructed with this activity as its PayAdvanceView, so its list and remind outcomes land
     * in the overrides at the end of this class.
     */
    PayAdvancePresenter presenter;
    PayAdvanceTimeAdapter timeAdapter;
    PayAdvanceNewGoodsAdapter goodsAdapter;

    /**
     * One-based page sent with each list request: 1 replaces the adapter contents and any higher
     * value appends. It is raised before a load-more request and lowered again if that request
     * fails.
     */
    int currentPage = 1;
    int pageSize = 20;

    /**
     * The time filters and product type are sent unchanged with every list request; this class
     * never reassigns these fields.
     */
    private String startTime = "";
    private String endTime = "";
    private int productType = 1;
    /**
     * True only while a load-more request is outstanding. onFail uses it to decide whether
     * currentPage must be stepped back, and a refresh or a delivered later page clears it.
     */
    private boolean loadingMore = false;
    /**
     * Set in onDestroy. The getMultiple callbacks check it, so a late response neither stores the
     * multiple nor starts a list request for a finished screen.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception from any setup step is printed and not rethrown, so the steps after it in
        // this block are skipped.
        try {
            hideToolBar();
            // Started before the layout is set; the image is applied in the response callback, not
            // here.
            loadPic();
            StatusBarUtils.setWindowStatusBarColor(this, R.color.translucent);
            setContentView(R.layout.activity_new_pay_advance_main);
            ButterKnife.bind(this);
            presenter = new PayAdvancePresenter(this);
            presenter.setTag("PayAdvance");
            // initView must run before initData, because the data path ends in
            // onGetProductSuccess, which uses goodsAdapter and refresh.
            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // The tag must match setTag above. The "pic" request from loadPic is cancelled by its own tag.
        presenter.cancelRequest("PayAdvance");
        OkGo.getInstance().cancelTag("pic");
    }

    private void initData() {
        // Starts from the first page so the delivered page replaces the list; the loading
        // indicator is dismissed in onGetProductSuccess or onFail.
        currentPage = 1;
        showLoading();
        getMultiple();
    }

    /**
     * Fetches the stock multiple before any product page so quantities can be scaled by it. Each
     * of the three callbacks ends by requesting the current page, whether or not the fetch
     * succeeded.
     */
    private void getMultiple() {
        BaseModel model = new BaseModel();
        model.sendRequestToServer(API.GetMultiple, null, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (destroyed) return;
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResultBean<Integer>>() {
                }.getType();
                HttpResultBean<Integer> resultBean = gson.fromJson(s, type);
                // Stored before the list request below, so the page that request returns is scaled
                // with this value.
                AppPreference.getAppPreference().putInt("StockMultiple", resultBean.getObj());
                presenter.getSpecialProductList(currentPage, pageSize, startTime, endTime, productType, memberId);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                // Runs the same steps as onSuccess, so each delivery, cached or from the network,
                // stores the multiple and requests the current page.
                super.onCacheSuccess(s, call);
                if (destroyed) return;
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResultBean<Integer>>() {
                }.getType();
                HttpResultBean<Integer> resultBean = gson.fromJson(s, type);
                AppPreference.getAppPreference().putInt("StockMultiple", resultBean.getObj());
                presenter.getSpecialProductList(currentPage, pageSize, startTime, endTime, productType, memberId);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (destroyed) return;
                // A failed fetch stores 1, which leaves quantities unchanged when pages are
                // scaled; for example, 5 stays 5.
                AppPreference.getAppPreference().putInt("StockMultiple", 1);
                presenter.getSpecialProductList(currentPage, pageSize, startTime, endTime, productType, memberId);
            }
        });
    }

    @SuppressLint("ResourceType")
    private void initView() {
        rvYufuGoods.setNestedScrollingEnabled(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Returns to page 1 and clears loadingMore, so the delivered page replaces the
                // list and a failure does not step the page back.
                currentPage = 1;
                loadingMore = false;
                showLoading();
                presenter.getSpecialProductList(currentPage, pageSize,startTime, endTime, productType, memberId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is raised before the request and onFail lowers it again on failure. For
                // example, 2 becomes 3, falls back to 2, and the next load-more asks for page 3
                // again.
                currentPage++;
                loadingMore = true;
                showLoading();
                presenter.getSpecialProductList(currentPage, pageSize,startTime, endTime, productType, memberId);
            }
        });

        goodsAdapter = new PayAdvanceNewGoodsAdapter(this);
        goodsAdapter.setOnRemindClick(new PayAdvanceNewGoodsAdapter.OnRemindClick() {
            @Override
            public void onRemindClick(String productID, String time, int position) {
                // The loading indicator stays up until onRemindSuccess or onFail dismisses it;
                // position from the adapter row is not used here.
                showLoading();
                presenter.remindStart(productID, time, memberId);
            }
        });
        rvYufuGoods.setLayoutManager(new LinearLayoutManager(this));
        rvYufuGoods.setAdapter(goodsAdapter);
    }

    private void updataTimeTip(String startTime, String endTime) throws ParseException {

        Date d = new Date();
        String str = new SimpleDateFormat("yyyy-MM-dd").format(d);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = formatter.parse(str + " " + startTime + ":00");
        Date endDate = formatter.parse(str + " " + endTime + ":00");

        if (startDate.getTime() > d.getTime()) {
            long sub_time = startDate.getTime() - d.getTime();
            long day = sub_time / 24 / 60 / 60 / 1000;
            long hour = sub_time / 60 / 60 / 1000 - day * 24;
            long min = sub_time / 60 / 1000 - day * 24 * 60 - hour * 60;
            long s = sub_time / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
            cdvHour.setTime(day, hour, min, s);
            cdvHour.start();
            tvTip.setText("即将开始，先下单先得");
            tvTip2.setText("距开始");
        } else if (d.getTime() > endDate.getTime()) {
            tvTip.setText("抢购已结束");
            tvTip2.setText("已结束");
            cdvHour.setTime(0, 0, 0, 0);
        } else {
            long sub_time = endDate.getTime() - d.getTime();
            long day = sub_time / 24 / 60 / 60 / 1000;
            long hour = sub_time / 60 / 60 / 1000 - day * 24;
            long min = sub_time / 60 / 1000 - day * 24 * 60 - hour * 60;
            long s = sub_time / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
            cdvHour.setTime(day, hour, min, s);
            cdvHour.start();
            tvTip.setText("抢购中，先下单先得");
            tvTip2.setText("距结束");
        }
    }

    /**
     * Requests the ad image list under tag "pic" so onDestroy can cancel it. The first entry's
     * picture path is appended to the image host prefix, and the bundled default image is shown
     * when the list is empty or the request fails.
     */
    private void loadPic() {
        OkGo.get("http://mysys.example/front/aotemaiIndexImg/listIndexImg").tag("pic").params("type", "8").execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Any exception from parsing or from starting the load is caught below and
                    // printed, leaving ivAd without a new image.
                    PicBean bean = new Gson().fromJson(s, PicBean.class);
                    if (bean.getImgList() != null && bean.getImgList().size() > 0) {
                        // Glide is bound to the application context, so the load follows the app
                        // lifecycle rather than this activity's.
                        Glide.with(getApplicationContext()).load("http://image.example" + bean.getImgList().get(0).getPicture())//发送get请求加载网络图片
                                .apply(new RequestOptions().placeholder(R.mipmap.defaul).fitCenter()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE )).into(ivAd);//在请求加载时以及请求失败时defaultImage用的loading加载的图片
                    } else {
                        Glide.with(getApplicationContext()).load(R.mipmap.defaul)
                                .apply(new RequestOptions().centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE )).into(ivAd);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Glide.with(getApplicationContext()).load(R.mipmap.defaul)
                        .apply(new RequestOptions().centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE )).into(ivAd);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        hideSoftInput();
        finish();
    }

    @Override
    public void updataTimeList(List<PayAdvanceTimeBean> object) {
        timeAdapter.addItems(object);
        timeAdapter.selectFirst();
    }

    @Override
    public void onFail(String msg) {
        dismissLoading();
        // Messages carrying the request-in-progress notice are not toasted. Both refresh and
        // load-more are finished, and a failed load-more restores the previous page.
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        // After a failed refresh loadingMore is false, so currentPage stays at 1.
        if (loadingMore) {
            loadingMore = false;
            currentPage--;
        }
    }

    @Override
    public void onGetProductSuccess(List<GoodsListBean> list) {
        dismissLoading();
        // Each item's remaining quantity is multiplied by the stored multiple, which defaults to 1
        // when none is stored; for example, 5 with a multiple of 3 is shown as 15. A null or empty
        // list skips the scaling.
        if (list != null && list.size() > 0) {
            Integer stockMultiple = AppPreference.getAppPreference().getInt("StockMultiple",1);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setResidualQuantity(list.get(i).getResidualQuantity() * stockMultiple);
            }
        }
        // Page 1, from the initial load or a refresh, replaces the adapter data and ends the
        // refresh animation. Later pages are appended, end load-more and clear loadingMore.
        if (currentPage == 1) {
            refresh.finishRefreshing();
            goodsAdapter.setDataList(list);
        } else {
            refresh.finishLoadmore();
            loadingMore = false;
            goodsAdapter.addItems(list);
        }

    }

    @Override
    public void onRemindSuccess(String msg) {
        dismissLoading();
        // The same rule as in onFail applies to remind results: the request-in-progress notice is
        // not toasted, and any other message is shown briefly.
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }
}
