/*
 * Shows one member's voucher records as a two-column grid, fetched ten at a time from one of two
 * endpoints chosen by the state argument. Paging is driven by the pull-to-refresh layout: pulling
 * down resets to page 0 and pulling up asks for the next page, and both paths end in getData.
 * mPageNumber is shared state between the gestures, the request callback and finishRefresh, which
 * uses it to tell a refresh from a load-more. The fragment must be made through getInstance so
 * that onCreate can read the state before onCreateView builds the list.
 */
package com.quatetix.mysystem.center.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.center.adapter.VoucherConsumptionAdapter;
import com.quatetix.mysystem.center.health.model.VoucherConsumptionEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class VoucherConsumptionFragment extends BaseFragment {
    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_record)
    TextView mTvRecord;

    private Unbinder mUnbinder;
    /**
     * Reads from mVoucherDetailList, the list handed to it in initView; getData changes that list
     * in place and then calls notifyDataSetChanged.
     */
    private VoucherConsumptionAdapter mVoucherConsumptionAdapter;
    private List<VoucherConsumptionEntity.DataBean> mVoucherDetailList;

    private String mUrl;
    /**
     * Zero-based page sent as pageNo; the value 0 also means "this response replaces the list" in
     * onSuccess.
     */
    private int mPageNumber = 0;
    private int mState;

    /**
     * Keeps the state in the arguments bundle rather than a field, so onCreate reads it back
     * through getArguments.
     */
    public static VoucherConsumptionFragment getInstance(int state) {
        VoucherConsumptionFragment voucherConsumptionFragment = new VoucherConsumptionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("State", state);
        voucherConsumptionFragment.setArguments(bundle);
        return voucherConsumptionFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only set by getInstance, so a fragment built any other way has no bundle
        // here; state 0 picks the first URL and any other value picks the second.
        mState = getArguments().getInt("State");
        if (mState == 0) {
            mUrl = "https://api.vouchers.example/commonFront/voucher/queryMemberShopPointIncome.do";
        } else {
            mUrl = "https://api.vouchers.example/commonFront/voucher/queryMemberShopPointExpense.do";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        try {
            mVoucherDetailList = new ArrayList<>();
            mVoucherConsumptionAdapter = new VoucherConsumptionAdapter(
                    R.layout.item_voucher_detail, mVoucherDetailList);
            // Two items per row, filled from the same list the adapter was given above.
            mRvCommon.setLayoutManager(new GridLayoutManager(mActivity, 2));
            mRvCommon.setAdapter(mVoucherConsumptionAdapter);

            mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
                /**
                 * 下拉
                 */
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Going back to page 0 makes onSuccess clear the list before adding, so a
                    // refresh replaces the rows rather than appending them.
                    mPageNumber = 0;
                    getData();
                }

                /**
                 * 上拉加载更多
                 */
                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    // The page is advanced before the request and rolled back if the request fails.
                    ++mPageNumber;
                    getData();
                }
            });
            // 是否开启上拉加载更多
            mTrlCommon.setEnableLoadmore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        // Shows the loading state, then fetches whatever page mPageNumber holds, which is 0 on
        // first load.
        showLoading();
        getData();
    }

    private void getData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", memberNo);//会员编号
        stringMap.put("pageNo", String.valueOf(mPageNumber));
        // The page size is fixed at ten, and each non-empty page is appended as a whole.
        stringMap.put("pageSize", "10");
        // The sign is computed while the map holds only the three fields above; it is added last
        // so it never becomes part of its own input.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.<String>post(mUrl).params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // finishRefresh runs before the rollback so that it still sees the page of
                        // the failed request; a failed page-1 load stops the load-more spinner,
                        // not the refresh one.
                        finishRefresh();
                        if (mPageNumber > 0) {
                            --mPageNumber;
                        }
                    }
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            finishRefresh();
                            VoucherConsumptionEntity voucherConsumption = new Gson().fromJson(s, VoucherConsumptionEntity.class);
                            // Only a code of "000000" updates the list; any other code rolls back
                            // the page and may show the server message.
                            if (voucherConsumption.getCode().equals("000000")) {
                                if (voucherConsumption.getData() != null && voucherConsumption.getData().size() > 0) {
                                    // Example: refresh returns 10 items, so with page 0 the list
                                    // is cleared, load-more is enabled and 10 rows remain; pulling
                                    // up makes page 1 and adds 10 more, giving 20.
                                    if (mPageNumber == 0) {
                                        mVoucherDetailList.clear();
                                        mTrlCommon.setEnableLoadmore(true);
                                    }
                                    if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                        mLlEmpty.setVisibility(View.GONE);
                                    }
                                    mVoucherDetailList.addAll(voucherConsumption.getData());
                                } else {
                                    // An empty page 0 empties the list and shows the empty view;
                                    // an empty later page keeps the rows, shows a no-more-data
                                    // message and turns load-more off. The page number stays
                                    // advanced until the next refresh.
                                    if (mPageNumber == 0) {
                                        mVoucherDetailList.clear();
                                        if (mLlEmpty.getVisibility() == View.GONE) {
                                            mLlEmpty.setVisibility(View.VISIBLE);
                                            mTvRecord.setText("您还没有相关的收支明细！");
                                        }
                                    } else {
                                        showMessage("暂无更多数据");
                                        mTrlCommon.setEnableLoadmore(false);
                                    }
                                }
                                mVoucherConsumptionAdapter.notifyDataSetChanged();
                            } else {
                                // The page was advanced before this request, so it is stepped back
                                // here and the same page is asked for again next time.
                                if (mPageNumber > 0) {
                                    --mPageNumber;
                                }
                                // Messages containing this exact text are not shown; all others
                                // appear as a short toast.
                                if (!voucherConsumption.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(voucherConsumption.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void finishRefresh() {
        // Picks which indicator to stop from the current page: 0 means the refresh started the
        // request, anything higher means a load-more.
        if (mPageNumber == 0) {
            mTrlCommon.finishRefreshing();
        } else {
            mTrlCommon.finishLoadmore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; after this, mRvCommon, mTrlCommon and the other bound fields
        // no longer point at the view tree.
        mUnbinder.unbind();
    }
}
