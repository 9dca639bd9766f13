/*
 * Loads and shows one member's claimable records for one month, and lets the user claim a row.
 * getInstance stores the type and date as arguments, and onCreate reads them back and picks the
 * list and claim endpoints for type 0 or 1. onCreateView binds views, builds the adapter over
 * mReceiveEnergyTreasureList and registers on EventBus. loadData, a "ReceiveCashBalance" event and
 * a successful claim all end in getData, which refills the list. Both requests add a sign built
 * from the other parameters sorted by key, and onDestroyView undoes the binding and registration
 * made in onCreateView.
 */
package com.quatetix.mysystem.center.health.construction;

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
import com.quatetix.mysystem.base.BaseResponse;
import com.quatetix.mysystem.center.health.model.SubsidyBalanceReceiveEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/* 可领取现金（类型 0）或余额（类型 1）列表 */
public class ReceiveCashBalanceFragment extends BaseFragment {

    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;
    private Unbinder mUnbinder;
    /**
     * Only read in this class, so it stays 0: every getData call asks for page 0, clears the list
     * before filling it, and finishRefresh always calls finishRefreshing.
     */
    private int mPageNumber = 0;
    /**
     * Rows handed to the adapter; the click handler reads this list by adapter position, so its
     * order must match what the adapter shows.
     */
    private List<SubsidyBalanceReceiveEntity.DataBean.RecordListBean> mReceiveEnergyTreasureList;
    private ReceiveCashBalanceAdapter mReceiveCashBalanceAdapter;
    /**
     * 0 or 1 picks the endpoints in onCreate; any other value leaves mUrl and mInsertUrl null.
     */
    private int mType;
    private String mDate;
    private String mUrl, mInsertUrl;


    /**
     * Packs type and date into the arguments Bundle, which Android keeps across fragment
     * recreation, so onCreate can read them back.
     */
    public static ReceiveCashBalanceFragment getInstance(int type, String date) {
        ReceiveCashBalanceFragment energyTreasureFragment = new ReceiveCashBalanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        bundle.putString("Date", date);
        energyTreasureFragment.setArguments(bundle);
        return energyTreasureFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless arguments were set, so the fragment has to come from
        // getInstance; a missing Type falls back to 0.
        mDate = getArguments().getString("Date");
        mType = getArguments().getInt("Type", 0);
        if (mType == 0) {
            mUrl = "https://api.shop.example/commonFront/repay/listSubsidiesMoneyWithReceive.do";
            mInsertUrl = "https://api.shop.example/commonFront/repay/receiveSubsidiesMoney.do";
        } else if (mType == 1) {
            mUrl = "https://api.shop.example/commonFront/erect/queryReceiveRecord.do";
            mInsertUrl = "https://api.shop.example/commonFront/erect/insertBalanceReceive.do";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, container, false);
        // Binding has to happen before initView, which uses the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        // Registered once per view and unregistered in onDestroyView; EventBus throws if the same
        // subscriber registers twice without unregistering.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {
        try {
            mReceiveEnergyTreasureList = new ArrayList<>();
            mReceiveCashBalanceAdapter = new ReceiveCashBalanceAdapter(R.layout.item_get_cash, mReceiveEnergyTreasureList);
            // Tells RecyclerView that getItemId identifies rows across notifyDataSetChanged.
            mReceiveCashBalanceAdapter.setHasStableIds(true);
            mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
            // 12 dp of bottom padding, converted to pixels for the screen density.
            mRvCommon.setPadding(0, 0, 0, DpPxUtil.dp2px(mActivity, 12));
            mRvCommon.setAdapter(mReceiveCashBalanceAdapter);
            // Pull-to-refresh and load-more are both off, so reloads come only from loadData, the
            // event, or a successful claim.
            mTrlCommon.setEnableRefresh(false);
            mTrlCommon.setEnableLoadmore(false);
            mReceiveCashBalanceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Only rows with status 2 start a claim; taps on other rows do nothing.
                if (mReceiveEnergyTreasureList.get(position).getStatus() == 2) {
                    insertBalanceReceive(mReceiveEnergyTreasureList.get(position).getInviteesCode());
                }
            });
        } catch (Exception e) {
            // Setup errors are printed and swallowed, which can leave the list without its adapter
            // or listener.
            e.printStackTrace();
        }
    }

    /* 领取该被邀请人当月的奖励，成功后重新加载列表 */
    public void insertBalanceReceive(String inviteesCode) {
        // On success the dialog stays up and is dismissed by the getData callback that follows; on
        // a failed code or an error it is dismissed here.
        showLoading();
        Map<String, String> stringMaps = new HashMap<>();
        // memberNo is inherited from BaseFragment; here it goes out as inviterCode, while getData
        // sends it as auroraCode.
        stringMaps.put("inviterCode", memberNo);
        stringMaps.put("inviteesCode", inviteesCode);
        stringMaps.put("receiveMonth", mDate);
        // sign has to be added last: it is computed over the three values already in the map, so
        // it is not part of its own input.
        stringMaps.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMaps)));
        OkGo.<String>post(mInsertUrl)
                .params(stringMaps)
                .execute(new JsonCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseResponse baseResponse = new Gson().fromJson(s, BaseResponse.class);
                        // Only the exact code "000000" counts as success; any other code toasts
                        // the server message.
                        if (baseResponse.getCode().equals("000000")) {
                            showShortToast("领取成功");
                            getData();
                        } else {
                            dismissLoading();
                            showShortToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("领取失败,请稍后再试...");
                    }
                });
    }

    /**
     * Receives every String posted on the default EventBus. Only "ReceiveCashBalance" triggers a
     * reload, and only while isUIVisible from the base class is true, so hidden pages skip it.
     */
    @Subscribe
    public void helloEventBus(String json) {
        if (json.equals("ReceiveCashBalance") && isUIVisible) {
            getData();
        }
    }

    /**
     * Base-class load hook; here it only fetches the list.
     */
    @Override
    protected void loadData() {
        getData();
    }

    private void getData() {
        Map<String, String> stringMaps = new HashMap<>();
        stringMaps.put("auroraCode", memberNo);
        // Type 0 sends the month as receiveMonth and every other type sends it as date, matching
        // the endpoint chosen in onCreate.
        if (mType == 0) {
            stringMaps.put("receiveMonth", mDate);
        } else {
            stringMaps.put("date", mDate);
        }
        stringMaps.put("pageNo", String.valueOf(mPageNumber));
        stringMaps.put("pageSize", "20");
        // Same signing as the claim request: the digest covers auroraCode, the month key, pageNo
        // and pageSize.
        stringMaps.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMaps)));
        OkGo.<String>post(mUrl)
                .params(stringMaps)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The spinner and refresh indicator stop before parsing, so they end
                            // even if parsing throws into the catch below.
                            dismissLoading();
                            finishRefresh();
                            SubsidyBalanceReceiveEntity subsidyBalanceReceive = new Gson().fromJson(s, SubsidyBalanceReceiveEntity.class);
                            if (subsidyBalanceReceive.getCode().equals("000000")) {
                                if (subsidyBalanceReceive.getData() != null) {
                                    if (subsidyBalanceReceive.getData().getRecordList() != null && subsidyBalanceReceive.getData().getRecordList().size() > 0) {
                                        // Page 0 replaces the rows; later pages append.
                                        if (mPageNumber == 0) {
                                            mReceiveEnergyTreasureList.clear();
                                        }
                                        if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                            mLlEmpty.setVisibility(View.GONE);
                                        }
                                        mReceiveEnergyTreasureList.addAll(subsidyBalanceReceive.getData().getRecordList());
                                    } else {
                                        // An empty page 0 clears the rows and shows the empty
                                        // view. The type-specific text is set only when the view
                                        // switches from GONE, so repeated empty loads keep the
                                        // text already there. An empty later page only shows a
                                        // message.
                                        if (mPageNumber == 0) {
                                            mReceiveEnergyTreasureList.clear();
                                            if (mLlEmpty.getVisibility() == View.GONE) {
                                                mLlEmpty.setVisibility(View.VISIBLE);
                                                if (mType == 0) {
                                                    mTvRecord.setText("您还没有相关的可领取现金！");
                                                } else if (mType == 1) {
                                                    mTvRecord.setText("您还没有相关的可领取余额！");
                                                }
                                            }
                                        } else {
                                            showMessage("暂无更多数据");
                                        }
                                    }
                                    // The reward amount is pushed to the adapter whenever data is
                                    // present, even with no rows, and the whole list is redrawn.
                                    mReceiveCashBalanceAdapter.price = subsidyBalanceReceive.getData().getRewardBalanceAmount();
                                    mReceiveCashBalanceAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Failure messages are toasted unless they contain this exact
                                // text; those are dropped without a toast.
                                if (!subsidyBalanceReceive.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(subsidyBalanceReceive.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // Parse or view errors are printed and swallowed, and the list keeps
                            // its previous rows.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // ButterKnife's unbind clears the bound fields, so after onDestroyView
                        // this null check skips the indicator.
                        if (mTrlCommon != null) {
                            finishRefresh();
                        }
                    }
                });
    }

    /**
     * Stops the indicator that matches the current page: refreshing for page 0, load-more
     * otherwise.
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
        // Unbinding clears the view references, and unregistering stops events from reaching a
        // fragment that no longer has views.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
