/*
 * Shows the member's coupons for one status as a paged list with pull-to-refresh and load-more,
 * and lets the user delete or cancel entries. The instatant factory turns a tab index into a
 * server status code kept in the fragment arguments, and onCreate reads it back before any view
 * work. Status 100 switches the screen to return coupons: initView then installs the return
 * adapter and initData calls the presenter's return query. The refresh listener and the presenter
 * callbacks share startSize and loadingMore, so a failed load-more can step the page number back.
 */
package com.quatetix.mysystem.coupon.customer.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.quatetix.mysystem.adapter.MyCouponListAdapter;
import com.quatetix.mysystem.adapter.MyReturnCouponListAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.MyCouponListBean;
import com.quatetix.mysystem.bean.MyReturnCouponListBean;
import com.quatetix.mysystem.coupon.presenter.MyCouponListPresenter;
import com.quatetix.mysystem.coupon.view.MyCouponListView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

public class MyCouponListFragment extends BaseFragment implements MyCouponListView {

    /**
     * Bundle key for the status code, also used as the log tag in instatant.
     */
    private static final String CLASS_TYPE = "couponClass";
    /**
     * Server status code read from the arguments; 100 selects the return-coupon list in both
     * initView and initData.
     */
    private int classType;
    @BindView(R.id.recyclerview_coupon)
    RecyclerView recyclerviewCoupon;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    MyCouponListAdapter adapter;
    MyReturnCouponListAdapter returnCouponListAdapter;
    MyCouponListPresenter presenter;
    /**
     * One-based page number sent to the presenter: set to 1 on refresh, raised on load-more,
     * lowered again when a load-more fails.
     */
    private int startSize = 1;
    /**
     * Page size sent with every request.
     */
    private int getCount = 20;
    /**
     * True from a load-more request until its result arrives; the fail callbacks read it to decide
     * whether to undo the page increment.
     */
    private boolean loadingMore;

    /**
     * Maps tab index to status code: 0→0, 1→2, 2→4, 3→12, 4→100, and any other index keeps 0. For
     * example instatant(3) stores 12 under CLASS_TYPE.
     */
    public static MyCouponListFragment instatant(int classType) {
        Log.e(CLASS_TYPE, "" + classType);
        int state = 0;
        switch (classType) {
            case 0:
                state = 0;
                break;
            case 1:
                state = 2;
                break;
            case 2:
                state = 4;
                break;
            case 3:
                state = 12;
                break;
            case 4:
                state = 100;// 退款优惠券展示
                break;
        }
        MyCouponListFragment fragment = new MyCouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CLASS_TYPE, state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The code always comes from the arguments set by instatant, which survive recreation.
        if (savedInstanceState == null) {
            classType = getArguments().getInt(CLASS_TYPE);
        } else {
            classType = getArguments().getInt(CLASS_TYPE);
        }
        // The presenter takes this fragment as its view and answers through the callbacks below;
        // it must exist before initView or initData run.
        presenter = new MyCouponListPresenter(this);
    }

    /**
     * Restarts paging at page 1 and requests the first page.
     */
    @Override
    protected void loadData() {
        startSize = 1;
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        // Binding must happen before initView, which uses refresh and recyclerviewCoupon.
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
                startSize = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is raised before the request; loadingMore marks it so a failure can
                // step it back.
                startSize++;
                loadingMore = true;
                initData();
            }
        });
        // Return coupons get their own adapter, with no delete or cancel handlers attached.
        if (classType == 100) {
            returnCouponListAdapter = new MyReturnCouponListAdapter();
            recyclerviewCoupon.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerviewCoupon.setAdapter(returnCouponListAdapter);
        } else {
            adapter = new MyCouponListAdapter(this);
            recyclerviewCoupon.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerviewCoupon.setAdapter(adapter);
            adapter.setDeleteListener(new MyCouponListAdapter.OnDeleteListener() {
                @Override
                public void onDeleteClick(MyCouponListBean data, int position, View view) {
                    showIsDelete(data, position);

                }
            });
            adapter.setOnCancelListener(new MyCouponListAdapter.OnCancelListener() {
                @Override
                public void onCancelClick(MyCouponListBean data, int position, View view) {
                    // Cancels at once, with no confirmation; onCancelSuccess then reloads from
                    // page 1.
                    presenter.cancelOrder(data.getId(), memberId);
                }
            });
        }
    }

    /**
     * Asks for confirmation and deletes only on the positive button; the row position goes to the
     * presenter and comes back in onDeleteOrderSuccess.
     */
    private void showIsDelete(MyCouponListBean item, int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setTitle("提示").setIcon(R.mipmap.logo).setMessage("是否删除该优惠券？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.deleteOrder(item.getId(), memberId, position);
                    }
                })
                .setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
    }

    /**
     * Sends the status code as a string, e.g. 12 becomes "12", to the query matching the list
     * type.
     */
    protected void initData() {
        if (classType == 100) {
            presenter.initReturnData(startSize, getCount, memberId, "" + classType);
        } else {
            presenter.initData(startSize, getCount, memberId, "" + classType);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void doRefresh(List<MyCouponListBean> datas) {
        refresh.finishRefreshing();
        // A refresh result replaces the whole list.
        adapter.setDataList(datas);
    }

    @Override
    public void doLoadMore(List<MyCouponListBean> datas) {
        loadingMore = false;
        refresh.finishLoadmore();
        // A load-more result is appended after the rows already shown.
        adapter.addItems(datas);
    }

    /**
     * Handles failures of the normal list.
     */
    @Override
    public void onFail(String msg) {
        showProcess(false);
        // The request-in-progress notice is not shown as a toast.
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
        // Undoes the load-more increment, e.g. a failed request for page 3 leaves startSize at 2,
        // so the next load-more asks for page 3 again.
        if (loadingMore) {
            loadingMore = false;
            startSize--;
        }
        // Both indicators are finished because this callback does not know which gesture started
        // the request.
        refresh.finishLoadmore();
        refresh.finishRefreshing();
    }

    @Override
    public void doReturnRefresh(List<MyReturnCouponListBean> obj) {
        refresh.finishRefreshing();
        returnCouponListAdapter.setDataList(obj);
    }

    @Override
    public void doReturnLoadMore(List<MyReturnCouponListBean> obj) {
        loadingMore = false;
        refresh.finishLoadmore();
        returnCouponListAdapter.addItems(obj);
    }

    /**
     * Same rollback as onFail for the return list, but every message is shown.
     */
    @Override
    public void onReturnFail(String msg) {
        showProcess(false);
        showShortToast(msg);
        if (loadingMore) {
            loadingMore = false;
            startSize--;
        }
        refresh.finishLoadmore();
        refresh.finishRefreshing();
    }

    @Override
    public void onDeleteOrderSuccess(String msg, int position) {
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
        // Removes the row at the position sent with the delete request, without reloading.
        adapter.deletItem(position);
    }

    @Override
    public void onCancelSuccess(String msg) {
        // After a cancel the list is reloaded from page 1 to show the changed status.
        startSize = 1;
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 reloads page 1 whatever the result code is.
        if (requestCode == 1000) {
            startSize = 1;
            initData();
        }
    }
}
