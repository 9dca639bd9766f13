/*
 * Shows one coupon category as a paged list, 20 per page, filtered by the stored city id. The
 * category comes from the factory's arguments on first creation and from the saved state after the
 * fragment is recreated. The base fragment's loadData sends the first request. Pull-to-refresh
 * restarts at page 1 and load-more moves to the next page, with results coming back through
 * doRefresh, doLoadMore or onFail. An empty result only shows a toast and leaves the list as it
 * was.
 */
package com.quatetix.mysystem.coupon.buy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.CouponListAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.CouponListBean;
import com.quatetix.mysystem.coupon.presenter.CouponListPresenter;
import com.quatetix.mysystem.coupon.view.CouponListView;
import com.quatetix.mysystem.utils.AppPreference;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

/**
 * 优惠券列表
 */

public class CouponListFragment extends BaseFragment implements CouponListView {
    /**
     * Bundle key shared by the factory arguments and the saved instance state.
     */
    private static final String CLASS_TYPE = "couponClass";
    @BindView(R.id.recyclerview_coupon)
    RecyclerView recyclerviewCoupon;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private String classType;
    CouponListPresenter presenter;
    String cityId;
    CouponListAdapter adapter;
    //定义开始为1
    private int startSize = 1;
    //定义每次获取20条
    private int getCount = 20;
    /**
     * Creates the fragment with the category in its arguments, so the system can rebuild it with
     * the same category later.
     */
    public static CouponListFragment instatant(String classType) {
        Log.e("couponClass", classType + "");
        CouponListFragment fragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CLASS_TYPE, classType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CouponListPresenter(this);
        // Empty string if no city id was stored.
        cityId = AppPreference.getAppPreference().getString("cityId", "");
        if (savedInstanceState == null) {
            // The fragment must have been created through instatant so that these arguments exist.
            classType = getArguments().getString(CLASS_TYPE);
        } else {
            classType = savedInstanceState.getString(CLASS_TYPE);
        }
    }

    //保存分类，重建时在onCreate中恢复
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CLASS_TYPE, classType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        // Views are bound to the inflated layout before initView uses refresh and the list.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        refresh.setEnableLoadmore(true);
        refresh.setFloatRefresh(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts at page 1 whatever page was reached before.
                startSize = 1;
                presenter.initData(startSize, getCount, classType,cityId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advances the page, for example from 2 to 3, before the request; onFail steps it
                // back if the request fails.
                startSize++;
                presenter.initData(startSize, getCount, classType,cityId);
            }
        });

        adapter = new CouponListAdapter();
        recyclerviewCoupon.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerviewCoupon.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // startSize starts at 1, so the first call fetches page one with this category and city.
        presenter.initData(startSize, getCount, classType,cityId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void doRefresh(List<CouponListBean> datas) {
        refresh.finishRefreshing();
        // After an empty refresh the adapter keeps the rows it already had.
        if (datas == null || datas.size() == 0) {
            showShortToast("暂无数据");
            return;
        }
        adapter.setDataList(datas);
    }

    @Override
    public void doLoadMore(List<CouponListBean> datas) {
        refresh.finishLoadmore();
        // An empty page means there is nothing more to append, so the adapter is left unchanged.
        if (datas == null || datas.size() == 0) {
            showShortToast("数据已全部加载");
            return;
        }
        adapter.addItems(datas);
    }

    @Override
    public void onFail(String msg) {
        // The progress view is hidden and the message is shown, then both indicators are stopped
        // because the failed request could be of either kind.
        showProcess(false);
        showMessage(msg);
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        // A failed page was not loaded, so the next load-more asks for it again.
        if (startSize > 1) {
            startSize--;
        }
    }
}
