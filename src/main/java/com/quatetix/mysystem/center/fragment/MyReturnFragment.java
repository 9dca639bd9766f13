/*
 * Shows the member's return requests in a pull-to-refresh list, with a cancel action and a detail
 * screen for each row. The member id is read from preferences once in onCreate and sent with every
 * request. Refresh asks for page 1 and replaces the rows, while load-more asks for the page after
 * startSize and appends. The order type is read and saved as in the orders list, but no request
 * uses it.
 */
package com.quatetix.mysystem.center.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.quatetix.mysystem.adapter.MyReturnAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.OrderClass;
import com.quatetix.mysystem.bean.ReturnOrderClass;
import com.quatetix.mysystem.center.activity.ReturnDetailActivity;
import com.quatetix.mysystem.center.presenter.MyReturnPresenter;
import com.quatetix.mysystem.center.presenter.MyReturnPresenterImpl;
import com.quatetix.mysystem.center.view.MyReturnView;
import com.quatetix.mysystem.utils.AppPreference;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyReturnFragment extends BaseFragment implements MyReturnView {

    private static final String TYPE = "orderType";
    /**
     * Last page shown; load-more asks for startSize + 1 and counts that page only when it returns
     * rows.
     */
    private int startSize = 1;
    private int getCount = 20;
    /**
     * Cached in onCreate; a later change in preferences is not seen by this instance.
     */
    String memberId;
    private List<OrderClass> list = new ArrayList<>();
    MyReturnAdapter adapter;
    private int type;
    MyReturnPresenter presenter;

    @BindView(R.id.recyclerview_my_order)
    RecyclerView recyclerviewMyOrder;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    /**
     * Logs the requested type at error level before building the fragment.
     */
    public static MyReturnFragment instatant(int orderType) {
        Log.e("orderType", "" + orderType);
        MyReturnFragment fragment = new MyReturnFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            type = getArguments().getInt(TYPE);
        } else {
            type = savedInstanceState.getInt(TYPE);
        }
        memberId = AppPreference.getAppPreference().getString("memberId", "");
        if (presenter == null) {
            presenter = new MyReturnPresenterImpl(this);
        }
    }

    @Override
    protected void loadData() {
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Argument order differs from the orders presenter: page, count, then member id.
     */
    void initData() {
        startSize = 1;
        showLoading();
        presenter.getData("" + startSize, "" + getCount, memberId);
    }

    private void initView() {
        refresh.setEnableLoadmore(true);
        refresh.setFloatRefresh(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                startSize = 1;
                showLoading();
                presenter.getData("" + startSize, "" + getCount, memberId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                showLoading();
                presenter.getData("" + (startSize + 1), "" + getCount, memberId);
            }
        });
        adapter = new MyReturnAdapter(getActivity());
        // Cancels a return straight away, with no confirmation dialog, and shows progress until
        // onCancelSuccess or onFail.
        adapter.setOnCancelClickListener(new MyReturnAdapter.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View view, int positon, ReturnOrderClass data) {
                showProcess(true);
                presenter.cancelReturn(memberId, data.getId());
            }
        });
        // Started without a request code, so coming back from the detail screen does not trigger
        // onActivityResult.
        adapter.setOnDetailClickListener(new MyReturnAdapter.OnDetailClickListener() {
            @Override
            public void onDetailClickListener(View view, int positon, ReturnOrderClass data) {
                Intent intent = new Intent();
                intent.putExtra("id", data.getId());
                intent.setClass(mActivity, ReturnDetailActivity.class);
                startActivity(intent);
            }
        });
        recyclerviewMyOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerviewMyOrder.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Toasts failures unless they contain the busy-retry text, then finishes both spinners.
     */
    @Override
    public void onFail(String message) {
        dismissLoading();
        if (!message.contains("请求中,请稍候重试")) {
            showShortToast(message);
        }
        refresh.finishLoadmore();
        refresh.finishRefreshing();
    }

    @Override
    public void onLoadMoreSuccess(List<ReturnOrderClass> obj) {
        dismissLoading();
        refresh.finishLoadmore();
        if (obj.size() == 0) {
            showShortToast("没有更多了");
        } else {
            startSize++;
            adapter.addItems(obj);
        }
    }

    /**
     * Replaces the rows with no empty-state handling, since this fragment binds no empty view.
     */
    @Override
    public void onRefreshSuccess(List<ReturnOrderClass> obj) {
        dismissLoading();
        refresh.finishRefreshing();
        adapter.setDataList(obj);
    }

    /**
     * Hides progress, then initData resets paging and shows loading again for the first page.
     */
    @Override
    public void onCancelSuccess(String msg) {
        dismissLoading();
        showShortToast(msg);
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the orders list, reloads only on RESULT_OK and ignores the request code.
        if (resultCode == Activity.RESULT_OK) {
            initData();
        }
    }
}
