/*
 * Shows one member's voucher consumption records as a paged list in a pull-to-refresh
 * RecyclerView, fetched by a signed POST request. loadData shows a loading indicator and requests
 * the current page. The refresh handler resets mPageNumber to 0 and the load-more handler
 * increments it. The response callback then reads that same counter to decide whether to replace
 * or append rows, whether to show the empty view or turn load-more off, and whether to roll the
 * page back. finishRefresh also reads it to choose which spinner to stop.
 */
package com.quatetix.mysystem.center.replacement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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

public class ReplacementRecordFragment extends BaseFragment {

    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;

    private Unbinder mUnbinder;
    private String mUrl;
    private VoucherConsumptionAdapter mVoucherConsumptionAdapter;
    private List<VoucherConsumptionEntity.DataBean> mVoucherDetailList;
    private int mState;
    /**
     * Zero-based page index shared by the refresh handlers, the request and the callback. For
     * example, after two load-mores it is 2; if the third request fails, it goes to 3 and is then
     * restored to 2.
     */
    private int mPageNumber = 0;
    private static final int PAGE_SIZE = 10;

    /**
     * Stores the state under the "State" key, which onCreate reads back from the fragment
     * arguments.
     */
    public static ReplacementRecordFragment getInstance(int state) {
        ReplacementRecordFragment sf = new ReplacementRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("State", state);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mState = getArguments().getInt("State");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        try {
            mVoucherDetailList = new ArrayList<>();
            // The adapter holds this same list instance, so clear and addAll on mVoucherDetailList
            // followed by notifyDataSetChanged change what is on screen.
            mVoucherConsumptionAdapter = new VoucherConsumptionAdapter(R.layout.item_voucher_detail, mVoucherDetailList);
            mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvCommon.setAdapter(mVoucherConsumptionAdapter);
            mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Restarting at page 0 makes onSuccess clear the list instead of appending to
                    // it.
                    mPageNumber = 0;
                    getData();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    // Incremented before the request is sent; onError or a non-matching response
                    // code rolls it back.
                    mPageNumber++;
                    getData();
                }
            });
            // Load-more stays off until a first page actually returns rows.
            mTrlCommon.setEnableLoadmore(false);
            mTvRecord.setText("您还没有相关的置换合约记录！");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void loadData() {
        showLoading();
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("auroraCode", memberNo);
        map.put("pageNo", String.valueOf(mPageNumber));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        // The signature covers only the three parameters above, sorted by key, and is added
        // afterwards. Any parameter put into the map after this line is sent unsigned.
        String sign = ToolUtils.encrypt32(ToolUtils.sortValueByKey(map));
        map.put("sign", sign);
        OkGo.post(mUrl)
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // Must run before the rollback below, because finishRefresh decides by
                        // mPageNumber. If page 1 fails, finishLoadmore runs and the page then
                        // drops to 0; reversing the order would stop the refresh spinner instead.
                        finishRefresh();
                        if (mPageNumber > 0) {
                            mPageNumber--;
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Runs before parsing, so the spinners stop even if the JSON or its
                            // fields make the code below throw into the catch.
                            dismissLoading();
                            finishRefresh();
                            VoucherConsumptionEntity voucherConsumptionEntity = new Gson().fromJson(s, VoucherConsumptionEntity.class);
                            // Rows are used only when the response code equals this literal
                            // exactly; any other code goes to the else branch.
                            if (voucherConsumptionEntity.getCode().equals("000000")) {
                                if (voucherConsumptionEntity.getData() != null && voucherConsumptionEntity.getData().size() > 0) {

                                    // A first page replaces the old rows and is the only place
                                    // load-more is switched on.
                                    if (mPageNumber == 0) {
                                        mVoucherDetailList.clear();
                                        mTrlCommon.setEnableLoadmore(true);
                                    }
                                    if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                        mLlEmpty.setVisibility(View.GONE);
                                    }
                                    mVoucherDetailList.addAll(voucherConsumptionEntity.getData());
                                } else {
                                    // An empty page 0 shows the empty view; an empty later page
                                    // ends paging by disabling load-more. mPageNumber is left on
                                    // that empty page until the next refresh resets it.
                                    if (mPageNumber == 0) {
                                        mVoucherDetailList.clear();
                                        if (mLlEmpty.getVisibility() == View.GONE) {
                                            mLlEmpty.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        showMessage("暂无更多数据");
                                        mTrlCommon.setEnableLoadmore(false);
                                    }
                                }
                                // One notification covers both the replace and the append cases.
                                mVoucherConsumptionAdapter.notifyDataSetChanged();
                            } else {
                                if (mPageNumber > 0) {
                                    mPageNumber--;
                                }
                                // Messages containing this retry-later phrase are suppressed;
                                // every other message is shown as a toast.
                                if (!voucherConsumptionEntity.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(voucherConsumptionEntity.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The counter tells which gesture started the request: 0 means a refresh or the initial load,
     * and anything higher means load-more.
     */
    private void finishRefresh() {
        if (mPageNumber == 0) {
            mTrlCommon.finishRefreshing();
        } else {
            mTrlCommon.finishLoadmore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView; the bound view fields are set
        // again on the next onCreateView.
        mUnbinder.unbind();
    }

}
