/*
 * Shows a two-column grid of exchangeable products, with a balance line, a horizontal row of hot
 * search tags and a drop-down tag popup. initData sends three requests at once: the inactive
 * balance, the hot tag list and the first product page. doSearch reloads products filtered by
 * searchKey. A tag click, the all button and a popup choice each reset pageNo to 1 and call
 * doSearch. Pull-to-refresh and load-more share pageNo with both paths, and finishRefresh ends
 * whichever gesture matches the current page. Every request carries the class-name tag so
 * onDestroy can cancel them together.
 */
package com.quatetix.mysystem.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.CertificateGoodsMoreAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.SearchResultBean;
import com.quatetix.mysystem.bean.TypeData;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.center.activity.CartActivity;
import com.quatetix.mysystem.home.optimization.voucher.HotTagSelectAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.RxTextUtil;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.wallet.model.WalletBalanceBean;
import com.quatetix.mysystem.wallet.model.WalletResultBean;
import com.quatetix.mysystem.widget.HotTagPopwindow;
import com.google.gson.reflect.TypeToken;
import com.hys.utils.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CertificateGoodsMoreActivity extends AppBaseActivity {


    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.my_recyclerview)
    RecyclerView mRecycleView;
    CertificateGoodsMoreAdapter mCertificateGoodsMoreAdapter;

    HotTagSelectAdapter hotTagSelectAdapter;
    @BindView(R.id.rv_hot_tag)
    RecyclerView rvHotTag;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    HotTagPopwindow hotTagPopwindow;
    @BindView(R.id.tv_certificate_num)
    TextView tvCertificateNum;
    @BindView(R.id.ll_certificate)
    LinearLayout llCertificate;

    /**
     * Filled from the comma-separated hot tag response and handed to the tag row adapter; it stays
     * null until that response succeeds.
     */
    private List<TypeData> hotTagList;
    /**
     * Empty means no filter: onRefresh uses this to choose between a full initData reload and a
     * filtered doSearch. It starts empty, so the first load always goes through initData.
     */
    private String searchKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_goods_more);
        initView();
        initData();
    }

    private void initView() {
        hotTagSelectAdapter = new HotTagSelectAdapter();
        // Picking a row tag clears the popup's search state, so only one of the two selectors
        // shows a choice. It then restarts from page 1 with the tag's name as the key.
        hotTagSelectAdapter.setOnItemsClickListener(new HotTagSelectAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int position, TypeData data) {
                if (hotTagPopwindow != null) {
                    hotTagPopwindow.cleanSearch();
                }
                pageNo = 1;
                searchKey = data.getName();
                doSearch();
            }
        });
        // Clears both selectors and searches with an empty key. This goes through doSearch rather
        // than initData, so the balance and hot tags are not fetched again.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hotTagPopwindow != null) {
                    hotTagPopwindow.cleanSearch();
                }
                hotTagSelectAdapter.cleanSelected();
                pageNo = 1;
                searchKey = "";
                doSearch();
            }
        });
        rvHotTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvHotTag.setAdapter(hotTagSelectAdapter);
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the popup built by a successful hot tag response when there is one.
                // Otherwise it builds a popup with a null tag list so the filter still opens
                // before the tags arrive. A later hot tag success replaces that instance.
                if (hotTagPopwindow != null) {
                    hotTagPopwindow.showAsDropDown(llCertificate);
                } else {
                    hotTagPopwindow = new HotTagPopwindow(getApplicationContext(), new HotTagPopwindow.OnSearchKeyClick() {
                        @Override
                        public void onSearchKeyClick(String key) {
                            hotTagSelectAdapter.cleanSelected();
                            pageNo = 1;
                            searchKey = key;
                            doSearch();
                        }
                    }, null);
                    hotTagPopwindow.showAsDropDown(llCertificate);
                }
            }
        });
        mToolbar.setBackgroundResource(R.drawable.red_gradient_bg);
        setDisplayHomeAsUpEnabled(true);
        setTitle("权益凭证积分健康产品兑换专区");
        action_bar_right_title.setBackgroundResource(R.drawable.ic_cart_white);
        // The toolbar's right button opens the cart in the mode used for this area.
        setRightListener((consume)->{
            gotoCertificateCart();
        });

        mCertificateGoodsMoreAdapter = new CertificateGoodsMoreAdapter();
        mCertificateGoodsMoreAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GoodsListBean>() {
            @Override
            public void onClick(int position, GoodsListBean data) {
                // Only the product id is passed; the detail screen loads everything else itself.
                Intent intent = new Intent(CertificateGoodsMoreActivity.this, InfoActivity.class);
                intent.putExtra("productID", data.getId());
                startActivity(intent);
            }
        });
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 2));

        mRecycleView.setAdapter(mCertificateGoodsMoreAdapter);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Load-more is turned off while a refresh runs and turned back on in
                // onFinishRefresh. onLoadMore does the same to refresh, so the two gestures never
                // change pageNo at the same time.
                refresh.setEnableLoadmore(false);
                pageNo = 1;
                // With no key this re-fetches the balance and tags as well as page 1. With a key
                // it re-runs only the filtered search.
                if (TextUtils.isEmpty(searchKey)) {
                    initData();
                } else {
                    doSearch();
                }
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
                refresh.setEnableLoadmore(true);
            }

            @Override
            public void onFinishLoadMore() {
                super.onFinishLoadMore();
                refresh.setEnableRefresh(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refresh.setEnableRefresh(false);
                // The page is advanced before the request. If the request fails, doSearch's error
                // handler moves it back.
                pageNo = pageNo + 1;
                doSearch();
            }
        });

        //权益凭证积分余额默认显示
        RxTextUtil.getBuilder(getApplicationContext(), "待激活权益凭证积分余额：").append("0.00").setForegroundColor(Color.parseColor("#E92942")).into(tvCertificateNum);
    }

    private void gotoCertificateCart() {
        Intent intent = new Intent(this, CartActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * showLoading is called once for three parallel requests. The first of the tag and product
     * callbacks to run dismisses it; the balance callback never does.
     */
    private void initData() {
        showLoading();
        //获取待激活权益凭证积分余额
        Map<String, String> params = new HashMap<>();
        params.put("memberNo", memberNo);
        params.put("source", "AURORA");
        // The sign is computed from the map while it holds only memberNo and source, and only then
        // added, so the sign is not part of its own input.
        params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
        OkGo.post(ARLConfig.getBalanceByNumber).params(params).tag(this.getLocalClassName()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("hhhhhhhh", s);
                try {
                    WalletResultBean walletResultBean = JSON.parseObject(s, new TypeReference<WalletResultBean>() {
                    });
                    // Only when the result code matches is data, a JSON string, parsed again into
                    // the balance bean. Any other code leaves the 0.00 placeholder.
                    if (walletResultBean.getCode().equals("000000")) {
                        WalletBalanceBean valueBean = JSON.parseObject(walletResultBean.getData(), new TypeReference<WalletBalanceBean>() {
                        });
                        // Always two decimals: for example 12.5 shows as 12.50 and 3 shows as
                        // 3.00.
                        DecimalFormat df = new DecimalFormat("0.00");
                        RxTextUtil.getBuilder(getApplicationContext(), "待激活权益凭证积分余额：").append(df.format(valueBean.getBalanceInactive())).setForegroundColor(Color.parseColor("#E92942")).into(tvCertificateNum);

                    }
                } catch (Exception e) {
                    // Parse failures go to the default error handling, with the placeholder left
                    // unchanged.
                    super.onError(call, response, e);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });


        //获取热度词条
        OkGo.get("http://api.example/front/member/getValueByKey").params("key", "hot_search_label").tag(this.getLocalClassName()).execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {

                    dismissLoading();
                    Type type = new TypeToken<HttpResultBean<String>>() {
                    }.getType();
                    HttpResultBean<String> data = gson.fromJson(s, type);
                    if (data.getSuccess()) {
                        // The object is one comma-separated string, so "a,b,c" gives three tags.
                        // Separate TypeData objects are made for the row and the popup, so the two
                        // lists never share instances.
                        String[] key = data.getObj().split(",");
                        hotTagList = new ArrayList<>();
                        List<TypeData> popTag = new ArrayList<>();
                        if (key.length > 0) {
                            for (int i = 0; i < key.length; i++) {
                                hotTagList.add(new TypeData(key[i], null));
                                popTag.add(new TypeData(key[i], null));
                            }
                            // Replaces any null-list popup the filter button may have built
                            // earlier, so later filter clicks show these tags.
                            hotTagPopwindow = new HotTagPopwindow(getApplicationContext(), new HotTagPopwindow.OnSearchKeyClick() {
                                @Override
                                public void onSearchKeyClick(String key) {
                                    hotTagSelectAdapter.cleanSelected();
                                    pageNo = 1;
                                    searchKey = key;
                                    doSearch();
                                }
                            }, popTag);
                        }
                        hotTagSelectAdapter.setDataList(hotTagList);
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


        //获取权益凭证商品列表
        OkGo.get("http://api.example/front/businessProduct/quantum/" + pageNo + "/" + pageSize).params("produceType", "23").tag(this.getLocalClassName()).execute(new JsonCallback() {
            // Shares pageNo with the other paths: page 1 replaces the grid and any higher page
            // appends to it. It is page 1 when called from onCreate or a refresh.
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {

                    dismissLoading();
                    Type type = new TypeToken<HttpResultBean<SearchResultBean>>() {
                    }.getType();
                    HttpResultBean<SearchResultBean> data = gson.fromJson(s, type);
                    if (pageNo == 1) {
                        mCertificateGoodsMoreAdapter.setDataList(data.getObj().getList());
                    } else {
                        mCertificateGoodsMoreAdapter.addItems(data.getObj().getList());
                    }
                    finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Sends parse failures, such as a missing obj, through the same path as a
                    // network error, so loading is dismissed and the gesture is ended.
                    onError(call, response, e);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                ToastUtils.getInstance().show(getApplicationContext(), "数据请求失败");
                finishRefresh();
            }
        });
    }

    /**
     * Ends the gesture that matches the page just requested. After a pull-to-refresh pageNo is 1,
     * so the refresh header closes. After a load-more to page 3, the load-more footer closes
     * instead.
     */
    private void finishRefresh() {
        if (pageNo == 1) {
            refresh.finishRefreshing();
        } else {
            refresh.finishLoadmore();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request on this screen uses this tag, so none of them is left running after the
        // activity is gone.
        OkGo.getInstance().cancelTag(this.getLocalClassName());
    }

    /**
     * Hides the keyboard before showing the loading indicator, so the results are not covered.
     * Unlike initData, it sends only the product request.
     */
    private void doSearch() {
        //获取搜索商品列表
        showKeyboard(false);
        showLoading();
        // pageNo and pageSize form the path, and searchKey is sent as title even when empty.
        // Load-more always comes here, so later pages of an unfiltered list also carry an empty
        // title.
        OkGo.get("http://api.example/front/businessProduct/quantum/" + pageNo + "/" + pageSize).params("produceType", "23").params("title", searchKey).tag(this.getLocalClassName()).execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {

                    dismissLoading();
                    Type type = new TypeToken<HttpResultBean<SearchResultBean>>() {
                    }.getType();
                    HttpResultBean<SearchResultBean> data = gson.fromJson(s, type);
                    if (pageNo == 1) {
                        mCertificateGoodsMoreAdapter.setDataList(data.getObj().getList());
                        // A new first page jumps back to the top, so a new search does not open at
                        // the old scroll position.
                        mRecycleView.scrollToPosition(0);
                    } else {
                        mCertificateGoodsMoreAdapter.addItems(data.getObj().getList());
                    }
                    finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(call, response, e);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                ToastUtils.getInstance().show(getApplicationContext(), "数据请求失败");
                finishRefresh();
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again. For example, if page 3 fails, pageNo returns to 2 and the next
                // attempt requests 3. Page 1 is never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }
}
