/*
 * Shows one merchant's shop for the businessId passed in the intent: name, fan count, follow state
 * and a two-column paged product grid. onCreate reads that id, sets up the grid and load-more
 * handler, then loads page 0 with an empty title filter. loadData is the single fetch path; it
 * fills the header and either replaces or appends products depending on the shared page counter
 * current. Search, load-more and follow/unfollow all lead back into loadData, the last two after
 * resetting current to 0 so the follow state and list come fresh from the server. The follow
 * button reads bean, the last parsed response.
 */
package com.quatetix.mysystem.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.VirtualAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ShopData;
import com.quatetix.mysystem.bean.VirtualShopBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 *   店铺详情界面
 * */
public class VirtualShopActivity extends AppBaseActivity{
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.fans_number)
    TextView fans_number;
    @BindView(R.id.is_attention)
    TextView is_attention;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_do_search)
    ImageView iv_do_search;
    @BindView(R.id.recycler_product)
    RecyclerView recycler_product;
    @BindView(R.id.rl_server)
    RelativeLayout rl_server;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.iv_attention)
    ImageView iv_attention;
    private VirtualAdapter adapter;
    /**
     * Last parsed product-list response; the follow button reads its favorite flag, so taps are
     * ignored until a response has been parsed.
     */
    private VirtualShopBean bean;  //后台返回数据
    private String businessId; //商家id
    /**
     * Zero-based page index sent as the "current" parameter; 0 makes a response replace the grid,
     * anything above makes it append.
     */
    private int current = 0 ;   //第几页
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_shop);
        businessId = getIntent().getStringExtra("businessId");
        // The toolbar is hidden; going back is handled by the layout's iv_back view in onClick.
        hideToolBar();
        ButterKnife.bind(this);
        init();//列表初始化
        loadData("");//加载数据
    }

    private void init() {//列表初始化
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recycler_product.setLayoutManager(layoutManager);
        adapter = new VirtualAdapter(this,businessId);
        recycler_product.setAdapter(adapter);
        // Only pull-up load-more is active; pull-down refresh is turned off.
        refresh.setEnableLoadmore(true);
        refresh.setEnableRefresh(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request; onError rolls it back, so if page 2
                // fails current returns to 1 and the next load-more asks for 2 again.
                current++;
                showLoading();
                // Load-more reuses the current search text, so paging continues within the same
                // filtered result.
                loadData(et_search.getText().toString().trim());
            }
        });
    }

    private void loadData(String content) { //加载商品数据
        String url = "http://mysystem.example/front/businessProduct/getBusinessProductList";
        // All three requests in this class share the "pay" tag, the handle OkGo uses to cancel
        // requests as a group.
        OkGo.get(url)
                .tag("pay")
                .params("businessId", businessId, new boolean[0])
                .params("memberId",AppPreference.getAppPreference().getString("memberId",""), new boolean[0])
                .params("current", current, new boolean[0])
                .params("size", 10, new boolean[0])
                .params("title",content, new boolean[0])
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // finishLoadmore is called on both outcomes so the load-more footer always
                        // stops spinning.
                        refresh.finishLoadmore();
                        // The guard keeps current from going below 0 when the first page fails.
                        if (current > 0) {
                            current--;
                        }
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            dismissLoading();
                            refresh.finishLoadmore();
                            bean = new Gson().fromJson(body, VirtualShopBean.class);
                            // Header views change only when the call succeeded and obj is present;
                            // a favorite flag of 1 means the shop is already followed.
                            if (bean.isSuccess() && bean.getObj() != null) {
                                shop_name.setText(bean.getObj().getBusinessName());
                                fans_number.setText(bean.getObj().getFansNum()+"");
                                if (bean.getObj().getIsFavorite() == 1){  //是否关注
                                    iv_attention.setImageResource(R.mipmap.alreadyattention);
                                    is_attention.setText("已关注");
                                }else {
                                    iv_attention.setImageResource(R.mipmap.attention);
                                    is_attention.setText("关注");
                                }
                            }
                            if (bean.isSuccess() && bean.getObj() != null && bean.getObj().getProducts() != null){
                                // Pages after the first are appended to the grid; page 0 replaces
                                // it, which is what search and follow changes rely on.
                                if (current > 0){
                                    adapter.addItems(bean.getObj().getProducts());
                                }else {
                                    adapter.setDataList(bean.getObj().getProducts());
                                }
                            }else {
                               // Reached on failure or when products are missing; the server
                               // message is shown unless it contains the in-progress retry text.
                               if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }

                        } catch (Exception e) {
                            // Any parse or view error is only logged, so a bad body leaves the
                            // screen as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void shopFavorite() {
        String url = "http://mysystem.example/front/aotemaiBusiness/favorite";
        OkGo.get(url)
                .tag("pay")
                .params("businessId", businessId, new boolean[0])
                .params("memberId",AppPreference.getAppPreference().getString("memberId",""), new boolean[0])
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            dismissLoading();
                            ShopData bean = new Gson().fromJson(body, ShopData.class);
                            if (bean.isSuccess()){
                                // On success the page resets to 0 and the shop reloads with the
                                // current search text, so the follow icon and label come from the
                                // server's updated flag instead of being flipped locally.
                                current = 0;
                                loadData(et_search.getText().toString().trim());
                                showShortToast(bean.getMsg());

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    private void cancelShopFavorite() {
        String url = "http://mysystem.example/front/aotemaiBusiness/deleteFavorite";
        OkGo.get(url)
                .tag("pay")
                .params("businessIds",businessId, new boolean[0])
                .params("memberId",AppPreference.getAppPreference().getString("memberId",""), new boolean[0])
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        dismissLoading();
                        ShopData bean = new Gson().fromJson(body, ShopData.class);
                        if (bean.isSuccess()){
                            // Same reload as after following: page 0 with the current search text,
                            // so the grid is replaced and the follow state refreshed.
                            current = 0;
                            loadData(et_search.getText().toString().trim());
                            showShortToast(bean.getMsg());

                        }
                    }
                });
    }

    @OnClick({R.id.iv_back,R.id.iv_do_search,R.id.ll_attention})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_do_search://搜索
                // A new search starts again at page 0, so its results replace the grid rather than
                // being appended.
                current = 0;
                showLoading();
                loadData(et_search.getText().toString().trim());
                break;
            case R.id.ll_attention:  //关注
                // 店铺数据尚未加载成功时不处理
                if (bean == null || bean.getObj() == null) {
                    break;
                }
                // A flag of 1 means already followed, so the tap unfollows; any other value
                // follows. The loading shown here is dismissed in the request callbacks.
                if (bean.getObj().getIsFavorite() == 1){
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
