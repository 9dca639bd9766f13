/*
 * Shows a paged list of semi-finished implant orders for one state, fetched by signed POST with
 * pull-to-refresh and load-more. getInstance stores the state in the arguments, and onCreate reads
 * it back. initView wires an adapter over mQueryOrderList, which getData fills in place before
 * calling notifyDataSetChanged. mPageNumber is shared across the class: refresh resets it to 0,
 * load-more raises it, a failed request lowers it again, and finishRefresh reads it to pick which
 * spinner to stop. Tapping a row's apply button posts that order number and, on success, reloads
 * page 0.
 */
package com.quatetix.mysystem.center.implantation.semi;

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
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.RecycleViewDivider;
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

import org.json.JSONObject;

public class SemiFinishedProductImplantFragment extends BaseFragment {
    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder mUnbinder;
    private int mState;
    /**
     * Zero-based page index sent as pageNo. Page 0 means the list is replaced; a higher page means
     * results are appended.
     */
    private int mPageNumber = 0;
    /**
     * The adapter holds this same list instance, so it must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<SemiFinishedAccountEntity.DataBean.FinishedOrderDTOListBean> mQueryOrderList;
    private SemiFinishedProductImplantAdapter mSemiFinishedProductImplantAdapter;

    /**
     * Keeping the state in the arguments Bundle lets it be restored with the fragment when the
     * system recreates it.
     */
    public static SemiFinishedProductImplantFragment getInstance(int state) {
        SemiFinishedProductImplantFragment fragment = new SemiFinishedProductImplantFragment();
        Bundle args = new Bundle();
        args.putInt("State", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on getInstance having set the arguments; a fragment created another way has no
        // "State" key to read.
        mState = getArguments().getInt("State");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.layout_list, container, false);
        // Binding must come before initView, which uses the bound views.
        mUnbinder = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        // Any exception during setup is printed and swallowed, and the rest of the wiring is
        // skipped.
        try {
            mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvCommon.setNestedScrollingEnabled(false);
            mQueryOrderList = new ArrayList<>();
            mSemiFinishedProductImplantAdapter = new SemiFinishedProductImplantAdapter(mState, R.layout.item_implant_order, mQueryOrderList);
            mRvCommon.setAdapter(mSemiFinishedProductImplantAdapter);
            mRvCommon.addItemDecoration(new RecycleViewDivider(
                    mActivity, LinearLayoutManager.VERTICAL, 2, getColorCompat(R.color.floralwhite)));

            // The position indexes mQueryOrderList directly, which holds because the adapter
            // displays that same list.
            mSemiFinishedProductImplantAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // 申请植入
                implantCompletion(mQueryOrderList.get(position).getOrderNo());
            });

            mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {

                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Resetting to page 0 makes onSuccess clear the list before adding results.
                    mPageNumber = 0;
                    getData();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    // The page is raised before the request; onError lowers it again if the
                    // request fails.
                    mPageNumber++;
                    getData();
                }
            });
            // Load-more stays off until page 0 returns at least one order (see onSuccess).
            mTrlCommon.setEnableLoadmore(false);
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
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", memberNo);
        params.put("orderStatus", String.valueOf(mState));
        params.put("pageNo", String.valueOf(mPageNumber));
        params.put("pageSize", "20");
        // The sign covers the sorted values of the four entries above, so it has to be added last;
        // any parameter put after this line would not be covered by it.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));

        OkGo.post("http://api.shop.example/commonFront/repay/queryHalfImplantOrderList.do")// 请求方式和请求url
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // ButterKnife's unbind nulls the bound views, so a response that arrives
                        // after onDestroyView finds this field null.
                        if (mTrlCommon != null) {
                            finishRefresh();
                        }
                        // Rolls back a failed load-more. For example, if page 2 fails the index
                        // returns to 1, and the next load-more asks for page 2 again.
                        if (mPageNumber > 0) {
                            mPageNumber--;
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            // Has to run before any change to mPageNumber, because it reads the
                            // page to decide between finishing a refresh and finishing a
                            // load-more.
                            finishRefresh();
                            SemiFinishedAccountEntity accountEntity = new Gson().fromJson(s, SemiFinishedAccountEntity.class);
                            if (accountEntity.getCode().equals("000000")) {
                                if (accountEntity.getData() != null && accountEntity.getData().getFinishedOrderDTOList() != null
                                        && accountEntity.getData().getFinishedOrderDTOList().size() > 0) {
                                    // A non-empty page 0 replaces the old rows and turns load-more
                                    // on.
                                    if (mPageNumber == 0) {
                                        mQueryOrderList.clear();
                                        mTrlCommon.setEnableLoadmore(true);
                                    }
                                    if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                        mLlEmpty.setVisibility(View.GONE);
                                    }
                                    mQueryOrderList.addAll(accountEntity.getData().getFinishedOrderDTOList());

                                } else {
                                    // An empty page 0 clears the rows and shows the empty view. An
                                    // empty later page only reports that nothing more exists and
                                    // turns load-more off.
                                    if (mPageNumber == 0) {
                                        mQueryOrderList.clear();
                                        if (mLlEmpty.getVisibility() == View.GONE) {
                                            mLlEmpty.setVisibility(View.VISIBLE);
                                            mTvRecord.setText("您还没有相关的植入订单！");
                                        }
                                    } else {
                                        showMessage("暂无更多数据");
                                        mTrlCommon.setEnableLoadmore(false);
                                    }
                                }
                                // Runs for every response carrying the success code, including the
                                // empty case, so a cleared list is redrawn too.
                                mSemiFinishedProductImplantAdapter.notifyDataSetChanged();
                            } else {
                                // Error messages containing this in-progress text are not shown;
                                // every other message is shown as a toast.
                                if (!accountEntity.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(accountEntity.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure is only printed, and the list keeps its previous
                            // rows.
                            e.printStackTrace();
                        }
                    }

                });
    }

    private void finishRefresh() {
        if (mPageNumber == 0) {
            mTrlCommon.finishRefreshing();
        } else {
            mTrlCommon.finishLoadmore();
        }
    }

    /**
     * The loading shown here stays up on success, because the getData call below dismisses it in
     * its own callbacks.
     */
    private void implantCompletion(String orderNo) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));

        OkGo.post("http://api.shop.example/commonFront/repay/applyImplantHalfOrder.do")// 请求方式和请求url
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Parsed with a plain JSONObject. A missing code or msg throws
                            // JSONException, which the catch below handles by dismissing the
                            // loading.
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("000000")) {
                                showShortToast("申请植入成功");
                                // Reloads from page 0 so the applied order's new status replaces
                                // the current rows.
                                mPageNumber = 0;
                                getData();
                            } else {
                                dismissLoading();
                                showShortToast(jsonObject.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading();
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
