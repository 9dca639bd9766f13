/*
 * Shows the list of claimable records for one date, loaded by a signed POST request and drawn by
 * ReceiveEnergyTreasureAdapter. The date arrives through the arguments that getInstance sets, is
 * read in onCreate, and is passed to both the adapter and the request. Data loads when the
 * inherited loadData hook runs, and loads again when the EventBus delivers the string
 * "ReceiveEnergyTreasure" while the inherited isUIVisible flag is true. Refresh and load-more are
 * both switched off, and mPageNumber is never changed here, so each successful response replaces
 * the whole list.
 */
package com.quatetix.mysystem.center.health.activity;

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
import com.quatetix.mysystem.center.health.adapter.ReceiveEnergyTreasureAdapter;
import com.quatetix.mysystem.center.health.model.ReceiveRecordEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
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

/**
 * 说明: 可领取能量宝的Fragment
 */
public class ReceiveEnergyTreasureFragment extends BaseFragment {

    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    private Unbinder mUnbinder;
    private List<ReceiveRecordEntity.DataBean.RecordListBean> mReceiveEnergyTreasureList;
    private ReceiveEnergyTreasureAdapter mReceiveEnergyTreasureAdapter;
    private String mDate;

    /**
     * Stays 0 in this class, so every non-empty response clears the list before adding, and
     * finishRefresh always calls finishRefreshing.
     */
    private int mPageNumber = 0;

    /**
     * Build the fragment through this method: onCreate reads the "Date" argument without a null
     * check, so a fragment made with the bare constructor has no arguments to read.
     */
    public static ReceiveEnergyTreasureFragment getInstance(String date) {
        ReceiveEnergyTreasureFragment energyTreasureFragment = new ReceiveEnergyTreasureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Date", date);
        energyTreasureFragment.setArguments(bundle);
        return energyTreasureFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDate = getArguments().getString("Date");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, container, false);
        // Must run before initView, because initView uses the bound RecyclerView and refresh
        // layout.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        // Paired with the unregister in onDestroyView, so each created view has exactly one
        // registration.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {
        try {
            mReceiveEnergyTreasureList = new ArrayList<>();
            // The adapter gets this same list instance, so the later clear and addAll calls show
            // up after notifyDataSetChanged; assigning a new list would cut that link.
            mReceiveEnergyTreasureAdapter = new ReceiveEnergyTreasureAdapter(R.layout.item_receive_energy_treasure, mReceiveEnergyTreasureList, mDate);
            mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvCommon.setAdapter(mReceiveEnergyTreasureAdapter);
            // With refresh and load-more off, new data comes only from loadData or the bus event.
            mTrlCommon.setEnableRefresh(false);
            mTrlCommon.setEnableLoadmore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives every String posted on the default bus, but reloads only for the exact text
     * "ReceiveEnergyTreasure" and only while the fragment is visible.
     */
    @Subscribe
    public void helloEventBus(String json) {
        if (json.equals("ReceiveEnergyTreasure") && isUIVisible) {
            getData();
        }
    }

    @Override
    protected void loadData() {
        getData();
    }

    private void getData() {
        Map<String, String> stringMaps = new HashMap<>();
        stringMaps.put("auroraCode", memberNo);
        stringMaps.put("date", mDate);
        stringMaps.put("pageNo", String.valueOf(mPageNumber));
        stringMaps.put("pageSize", "20");
        // The sign is computed from the four parameters put above, ordered by key, before the sign
        // itself is added, so it never covers its own value.
        stringMaps.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMaps)));

        OkGo.post("https://api.shop.example/commonFront/active/queryReceiveRecord.do")
                .params(stringMaps)
                .execute(new JsonCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // Unbinding sets the bound fields to null, so a reply that arrives after
                        // onDestroyView skips the refresh-layout call.
                        if (mTrlCommon != null) {
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            dismissLoading();
                            finishRefresh();
                            ReceiveRecordEntity receiveRecord = new Gson().fromJson(result, ReceiveRecordEntity.class);
                            // Only code "000000" counts as success; any other code goes to the
                            // message branch below.
                            if (receiveRecord.getCode().equals("000000")) {
                                /*展示数据*/
                                if (receiveRecord.getData() != null) {
                                    // The claimable count goes to the adapter's public field even
                                    // when the record list is empty, and before the adapter is
                                    // notified.
                                    mReceiveEnergyTreasureAdapter.number = receiveRecord.getData().getAbleReceiveNum();
                                    if (receiveRecord.getData().getRecordList() != null &&
                                            receiveRecord.getData().getRecordList().size() > 0) {
                                        if (mPageNumber == 0) {
                                            mReceiveEnergyTreasureList.clear();
                                        }
                                        if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                            mLlEmpty.setVisibility(View.GONE);
                                        }
                                        mReceiveEnergyTreasureList.addAll(receiveRecord.getData().getRecordList());
                                    } else {
                                        // An empty first page clears the old rows and shows the
                                        // empty view with its text; an empty later page only shows
                                        // a "no more data" message.
                                        if (mPageNumber == 0) {
                                            mReceiveEnergyTreasureList.clear();
                                            if (mLlEmpty.getVisibility() == View.GONE) {
                                                mLlEmpty.setVisibility(View.VISIBLE);
                                                mTvRecord.setText("您还没有相关的可领取能量宝！");
                                            }
                                        } else {
                                            showMessage("暂无更多数据");
                                        }
                                    }

                                    // Runs only when data is present, so a success reply with null
                                    // data leaves the list as it was.
                                    mReceiveEnergyTreasureAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Failure messages that contain the "request in progress, retry
                                // later" text are not shown as a toast.
                                if (!receiveRecord.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(receiveRecord.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Ends the animation that matches the request: page 0 for refresh, any other page for
     * load-more.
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
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
