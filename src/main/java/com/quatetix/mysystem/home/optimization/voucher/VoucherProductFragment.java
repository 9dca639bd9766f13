/*
 * Shows a paged two-column grid of voucher products for one category, which is given as TypeData
 * in the arguments, with pull-to-refresh and load-more. loadData sends the first request once per
 * instance. Refresh resets the page to 1 and load-more moves it forward; both reuse the title and
 * price bounds saved by the last getVoucherProduct call. A page-1 response replaces the list and
 * later pages are appended. A failed later page moves the counter back so the same page is
 * requested again. Tapping a card opens InfoActivity with the product id.
 */
package com.quatetix.mysystem.home.optimization.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.SearchResultBean;
import com.quatetix.mysystem.bean.TypeData;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class VoucherProductFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    /**
     * ButterKnife binds these views in onCreateView and nulls them again on unbind, which is why
     * the network callbacks check for null.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Bundle mBundle;
    private TypeData mType;
    private Unbinder mUnbinder;
    private VoucherProductAdapter voucherProductAdapter;
    /**
     * The adapter holds this same list, so the callbacks change it in place and then notify the
     * adapter.
     */
    private List<GoodsListBean> goodsListBeans = new ArrayList<>();
    /**
     * 1-based page counter that load-more advances and failed requests roll back.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Makes sure only the first loadData call sends a request, even if loadData runs again.
     */
    private boolean isDataLoaded = false;
    private String mTitle = "";
    private String mMinPrice = "";
    private String mMaxPrice = "";

    public static Fragment newInstance(TypeData typeData) {
        VoucherProductFragment fragment = new VoucherProductFragment();
        Bundle bundle = new Bundle();
        // initView reads the category back under the same "Types" key, so the two keys must stay
        // equal.
        bundle.putSerializable("Types", typeData);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voucher_products_fragment, container, false);

        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mBundle = getArguments();
        // This assumes the fragment was made through newInstance. A null TypeData is allowed and
        // gives an empty title.
        mType = (TypeData) mBundle.getSerializable("Types");
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        voucherProductAdapter = new VoucherProductAdapter(R.layout.item_voucher_card, goodsListBeans);
        mRecyclerView.setAdapter(voucherProductAdapter);
        // A change duration of zero stops the item-change fade when the list is redrawn after
        // notifyDataSetChanged.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        voucherProductAdapter.setOnItemClickListener(new VoucherProductAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(GoodsListBean item) {
                Intent intent = new Intent(getContext(), InfoActivity.class);
                intent.putExtra("productID", item.getId());
                // The "mark" extra marks this product as opened from the vouchers list.
                intent.putExtra("mark", "isFromVouchers");
                startActivity(intent);
            }
        });

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);


    }

    @Override
    protected void loadData() {
        if (!isDataLoaded) {
            isDataLoaded = true;
            if(mType == null){
                mTitle ="";
            }else {
                mTitle = mType.getName();
            }

            // The literal page 1 and size 20 match the field defaults, and the price bounds start
            // empty.
            getVoucherProduct(true,1,20,mTitle,"","");
        }


    }


    public void getVoucherProduct(boolean isShow, int page, int pageSize, String title, String minPrice, String maxPrice) {

        if (isShow) {
            showLoading();
        }
        // The filter is saved so refresh and load-more repeat it. When mType is set, its name is
        // sent as the title instead of this argument.
        mTitle = title;
        mMinPrice = minPrice;
        mMaxPrice = maxPrice;
        OkGo.get("http://api.shop.example/front/product/page/" + page + "/" + pageSize)
                .tag("VoucherProductFragment")
                .params("produceType", "9")
                //有mType时title用mType的name
                .params("title", mType != null ? mType.getName() : title)
                .params("minPrice", minPrice)
                .params("maxPrice", maxPrice)
                .params("cityId", AppPreference.getAppPreference().getString("cityId", ""))
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Parsing is inside try, so malformed JSON or a missing obj or list leads
                        // to the same cleanup and rollback as a failed request.
                        try {
                            dismissLoading();
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResultBean<SearchResultBean>>() {
                            }.getType();
                            HttpResultBean<SearchResultBean> data = gson.fromJson(s, type);

                            // When success is false, the list is left unchanged.
                            if (data.getSuccess()) {
                                //第一页的情况下，清除一下内容
                                if (page == 1) {
                                    mSmartRefreshLayout.finishRefresh();
                                    goodsListBeans.clear();
                                    goodsListBeans.addAll(data.getObj().getList());
                                    voucherProductAdapter.notifyDataSetChanged();


                                } else {
                                    mSmartRefreshLayout.finishLoadMore();
                                    goodsListBeans.addAll(data.getObj().getList());
                                    voucherProductAdapter.notifyDataSetChanged();
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mSmartRefreshLayout != null) {
                                mSmartRefreshLayout.finishRefresh();
                                mSmartRefreshLayout.finishLoadMore();
                            }
                            // Example: load-more moves the field to 3. If that request fails, the
                            // field is set back to 2, so the next load-more asks for page 3 again.
                            // Page 1 is never moved back.
                            if (page > 1) {
                                VoucherProductFragment.this.page = page - 1;
                            }
                            showShortToast("加载失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        // Same rollback as the parse-failure path, so a transport error and a bad
                        // response leave the counter in the same state.
                        if (page > 1) {
                            VoucherProductFragment.this.page = page - 1;
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request is sent and is moved back if the request fails.
        page++;
        getVoucherProduct(false, page, pageSize, mTitle,mMinPrice,mMaxPrice);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts from page 1, so its response replaces the whole list.
        page = 1;
        getVoucherProduct(false, page, pageSize, mTitle,mMinPrice,mMaxPrice);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Unbinding nulls the bound views, so late callbacks find mSmartRefreshLayout null and
        // skip it.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
