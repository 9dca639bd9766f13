/*
 * Shows one shop's products in a two-column grid, together with the shop's name, its fan count and
 * whether the member follows it, all read from a paged shop API. onCreate reads shopId, binds the
 * views, sets up the grid and pull-up paging, then loads page 0 with no title filter. The page
 * index `current` is shared by load-more, search and follow toggling. Load-more raises it and a
 * failed load lowers it again. Search and follow toggling reset it to 0, so the next response
 * replaces the list instead of appending. The follow button sends a follow or unfollow request
 * depending on the last loaded state, and on success reloads page 0 to refresh the header.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.ShopAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ShopData;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 店铺商品列表
 *
 */
public class BusinessShopActivity extends AppBaseActivity {
    @BindView(R.id.recycler_product)
    RecyclerView recycler_product;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_do_search)
    ImageView iv_do_search;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.is_attention)
    TextView is_attention;
    @BindView(R.id.fans_number)
    TextView fans_number;
    @BindView(R.id.iv_attention)
    ImageView iv_attention;

    /**
     * Last parsed product response, or null before the first one. The follow click reads its
     * isIsFavorite to pick the request, so the button reflects the state as of the last reload.
     */
    private ShopData bean;
    private ShopAdapter adapter;
    private String shopId;
    /**
     * Zero-based page index sent as "current". At 0 a response replaces the adapter list, and
     * above 0 it is appended.
     */
    private int current = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_shop);
        // getStringExtra returns null when the extra is absent, and that value is sent unchanged
        // as "shopId".
        shopId = getIntent().getStringExtra("shopId");
        hideToolBar();
        // Binding must come before init, which uses recycler_product and refresh.
        ButterKnife.bind(this);
        init();
        loadData("");
    }

    private void init() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recycler_product.setLayoutManager(layoutManager);
        adapter = new ShopAdapter(this);
        recycler_product.setAdapter(adapter);
        // Only pull-up loading is enabled, so page 0 is fetched again only at creation, on search
        // or after a follow change.
        refresh.setEnableLoadmore(true);
        refresh.setEnableRefresh(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The index is raised before the request so the next page is asked for. onError
                // lowers it again on failure.
                current++;
                showLoading();
                // The current search text is sent again, so later pages keep the same title filter
                // as the first.
                loadData(et_search.getText().toString().trim());
            }
        });
    }

    /**
     * 按标题查询店铺商品
     */
    private void loadData(String content) {
        // Pages are 10 products each, filtered by title, and the member id comes from preferences
        // with "" as default.
        String MY_SHOPS = "http://shop-api.example/front/product/getProductByShopId";
        GetRequest request = OkGo.get(MY_SHOPS)
                .tag("pay")
                .params("shopId", shopId)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                .params("current", current)
                .params("size", 10)
                .params("title", content);
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                refresh.finishLoadmore();
                // A failed page is rolled back so the next pull asks for it again. For example,
                // current 2 fails and becomes 1, and the next load-more requests 2 again. The
                // guard keeps the index from dropping below 0.
                if (current > 0) {
                    current--;
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    // The spinners stop before parsing, so they also stop when parsing throws.
                    refresh.finishLoadmore();
                    bean = new Gson().fromJson(s, ShopData.class);
                    // The header is refreshed whenever the call succeeds with an obj, even if the
                    // product list is null.
                    if (bean.isSuccess() && bean.getObj() != null){
                        shop_name.setText(bean.getObj().getShop().getName());
                        fans_number.setText(bean.getObj().getShop().getFansNum() + "");
                        if (bean.getObj().isIsFavorite()){
                            iv_attention.setImageResource(R.mipmap.alreadyattention);
                            is_attention.setText("已关注");
                        }else {
                            iv_attention.setImageResource(R.mipmap.attention);
                            is_attention.setText("关注");
                        }
                    }
                    if (!bean.isSuccess() || bean.getObj() == null || bean.getObj().getProduct() == null) {
                        // The in-progress retry message is deliberately not toasted, while any
                        // other failure message is shown.
                        if (bean.getMsg().contains("请求中,请稍候重试")){
                        }else {
                            showShortToast(bean.getMsg());
                        }
                    } else {
                        // For example, a search resets current to 0 and setDataList replaces the
                        // grid, while a load-more at page 1 calls addItems to extend it.
                        if (current > 0) {
                            adapter.addItems(bean.getObj().getProduct());
                        } else {
                            adapter.setDataList(bean.getObj().getProduct());
                        }
                    }
                } catch (Exception e) {
                    // Any parse or view error is printed and swallowed, and the list keeps its
                    // previous contents.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 关注
     */
    private void shopFavorite() {
        // Follows the shop. The shop id goes in the "shopIds" parameter, and the follow state
        // changes locally only through the reload on success.
        String FAVORITE = "http://shop-api.example/front/shop/favorite";
        GetRequest request = OkGo.get(FAVORITE)
                .tag("pay")
                .params("shopIds", shopId)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", ""));
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure only the loading dialog is closed, and the follow state shown stays
                // unchanged.
                dismissLoading();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    ShopData bean = new Gson().fromJson(s, ShopData.class);
                    if (bean.isSuccess() && bean.getObj() != null){
                        // The reload starts from page 0 with no title filter, so the header shows
                        // the new follow state and fan count. The toast appears while that request
                        // is still running.
                        current = 0;
                        loadData("");
                        showShortToast(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 取消关注
     */
    private void cancelShopFavorite() {
        // Unfollows the shop, mirroring shopFavorite with the deleteFavorite endpoint.
        String FAVORITE = "http://shop-api.example/front/shop/deleteFavorite";
        GetRequest request = OkGo.get(FAVORITE)
                .tag("pay")
                .params("shopIds", shopId)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", ""));
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    ShopData bean = new Gson().fromJson(s, ShopData.class);
                    if (bean.isSuccess() && bean.getObj() != null){
                        // Same reload as after following, so the header switches back to "follow".
                        current = 0;
                        loadData("");
                        showShortToast(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_do_search, R.id.ll_attention})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_do_search:
                // A new search starts from page 0, so its results replace the grid instead of
                // being appended.
                current = 0;
                showLoading();
                loadData(et_search.getText().toString().trim());
                break;
            case R.id.ll_attention:
                // shop data not loaded yet
                if (bean == null || bean.getObj() == null) {
                    break;
                }
                // The choice uses the state from the last reload, which is why both request paths
                // reload afterwards.
                if (bean.getObj().isIsFavorite()){
                    showLoading();
                    cancelShopFavorite();
                }else {
                    showLoading();
                    shopFavorite();
                }
                break;
        }
    }
}
