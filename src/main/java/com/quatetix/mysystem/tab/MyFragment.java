/*
 * Pages a two-column product grid through the presenter and receives results through the IMyView
 * callbacks. Each instance is one of several pages, and loadData fetches only when its page index
 * equals loadPosition. It then fetches on the first load after view creation, or again when the
 * saved city has changed. Pull-refresh resets current to 1 and calls getData, whose result
 * HandleData uses to replace the list. Load-more advances current and calls getMore after 500 ms,
 * whose result onMoreData appends. onError steps current back after a failed later page.
 */
package com.quatetix.mysystem.tab;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.TemaiAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.TemaiBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.tab.present.i.IMyPresenter;
import com.quatetix.mysystem.tab.present.iml.MyPresenter;
import com.quatetix.mysystem.tab.view.IMyView;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

public class MyFragment extends BaseFragment implements IMyView {


    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    private View view;
    /**
     * Index of the page currently selected. loadData compares it with page, and the host updates
     * it through setLoadPosition.
     */
    private int loadPosition;
    /**
     * Reset to true by each onCreateView, so a rebuilt view fetches again on its next loadData.
     */
    private boolean isFirst = true;
    private String code = "";
    private String activeId = "";
    private int current = 1;
    private int size = 20;
    private int page;
    private IMyPresenter presenter;
    private TemaiAdapter temaiAdapter;
    /**
     * City sent with the last page-1 request. loadData compares it with the saved value to detect
     * a change of city.
     */
    private String cityId = "";
    private String title = "";

    public static MyFragment getInstance(int page, int loadPosition, String code, String activeId, String title) {
        MyFragment my = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        bundle.putInt("loadPosition", loadPosition);
        bundle.putString("code", code);
        bundle.putString("activeId", activeId);
        bundle.putString("title", title);
        my.setArguments(bundle);
        return my;
    }

    public void setLoadPosition(int loadPosition) {
        this.loadPosition = loadPosition;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ints default to 0 when missing, so an instance without them loads as page 0.
        page = getArguments().getInt("page", 0);
        code = getArguments().getString("code");
        activeId = getArguments().getString("activeId");
        title = getArguments().getString("title");
        loadPosition = getArguments().getInt("loadPosition", 0);
        cityId = AppPreference.getAppPreference().getString("cityId", "");
        // Created here, before the view exists, because the refresh listeners and loadData call
        // it.
        presenter = new MyPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isFirst = true;
        view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        temaiAdapter = new TemaiAdapter(this);
        temaiAdapter.setOnItemClickListener(new TemaiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, String productId, View view, int residualQuantity) {
                Intent intent = new Intent(mActivity, InfoActivity.class);
                intent.putExtra("productID", productId);
                intent.putExtra("residualQuantity", residualQuantity);
                startActivity(intent);
            }
        });

        refresh.setEnableLoadmore(true);
        refresh.setEnableRefresh(true);

        myRecyclerview.setLayoutManager(new GridLayoutManager(mActivity, 2));
        myRecyclerview.addItemDecoration(new ItemDivider()
                .setDividerColor(Color.TRANSPARENT)
                .setDividerWith(DpPxUtil.dp2px(mActivity, 2)));

        myRecyclerview.setAdapter(temaiAdapter);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                current = 1;
                // Refresh re-reads the saved city. Load-more reuses the stored cityId, so appended
                // pages match the list they extend.
                cityId = AppPreference.getAppPreference().getString("cityId", "");
                presenter.getData(current + "", size + "", 1, code, activeId, cityId);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Dismissed in onMoreData, onMoreResultData or onError, whichever the presenter
                // calls.
                showLoading();
                current++;
                // current is read when the runnable runs, not when it is posted, so the page sent
                // is the counter's value 500 ms later.
                myRecyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getMore(current + "", size + "", 1, code, activeId, cityId);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void loadData() {
        // Pages other than the selected one do nothing, which keeps hidden pages from fetching.
        if (page == loadPosition) {
            String mcityId = AppPreference.getAppPreference().getString("cityId", "");
            if (isFirst) {
                cityId = mcityId;
                current = 1;
                showLoading();
                presenter.getData(current + "", size + "", 1, code, activeId, cityId);
                Log.e("MyFragment", "activeId:" + activeId);
                isFirst = false;
            } else if (!cityId.equals(mcityId)) {
                cityId = mcityId;
                current = 1;
                showLoading();
                presenter.getData(current + "", size + "", 1, code, activeId, cityId);
            }
        }
    }

    /**
     * A successful non-null list replaces all items. A null list or an unsuccessful response
     * leaves the old items and shows no message.
     */
    @Override
    public void HandleData(TemaiBean bean) {
        dismissLoading();
        refresh.finishRefreshing();
        if (bean.isSuccess()) {
            List<TemaiBean.ObjBean> list = bean.getObj();
            if (list != null) {
                temaiAdapter.setDataList(list);
            }
        }
    }

    /**
     * May follow either a refresh or a load-more, so it ends both animations and steps current
     * back only past page 1.
     */
    @Override
    public void onError(String msg) {
        dismissLoading();
        if (current > 1) {
            current--;
        }
        showShortToast(msg);
        refresh.finishRefreshing();
        refresh.finishLoadmore();
    }

    @Override
    public void onMoreData(TemaiBean bean) {
        dismissLoading();
        refresh.finishLoadmore();
        if (bean.isSuccess()) {
            List<TemaiBean.ObjBean> list = bean.getObj();
            // An empty or null page shows a "no more" toast instead of adding items.
            if (list != null && list.size() > 0) {
                temaiAdapter.addItems(list);//加载更多
            } else {
                showShortToast("没有更多了");
            }
        }
    }

    /**
     * Shows the message and ends load-more without changing current.
     */
    @Override
    public void onMoreResultData(String msg) {
        dismissLoading();
        showShortToast(msg);
        refresh.finishLoadmore();
    }
}
