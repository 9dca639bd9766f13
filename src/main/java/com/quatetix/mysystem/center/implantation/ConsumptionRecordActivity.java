/*
 * Shows one of four record lists for a member, chosen by the integer extra RecordType. Each mode
 * has its own endpoint, adapter and backing list. initView picks the endpoint and adapter and
 * wires the pull-to-refresh callbacks, and initData then starts the first request. getData builds
 * signed query parameters from the shared pageNo and mMemberNumber, and its callback merges the
 * parsed response into the current mode's list and notifies that adapter. Modes 0, 1 and 3 page
 * through results with refresh and load-more, while mode 2 receives month groups and swaps the
 * visible list through a month spinner.
 */
package com.quatetix.mysystem.center.implantation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.implantation.adapter.AutotrophyRecordAdapter;
import com.quatetix.mysystem.center.implantation.adapter.FamilyConsumptionRecordAdapter;
import com.quatetix.mysystem.center.implantation.adapter.MemberConsumptionRecordAdapter;
import com.quatetix.mysystem.center.implantation.entity.ConsumptionRecordEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.RxTextUtil;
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

public class ConsumptionRecordActivity extends AppBaseActivity {

    @BindView(R.id.acs_month)
    AppCompatSpinner mAcsMonth;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_member_hint)
    TextView mTvMemberHint;
    @BindView(R.id.rv_consumption_record)
    RecyclerView mRvConsumptionRecord;
    @BindView(R.id.trl_consumption_record)
    TwinklingRefreshLayout mTrlConsumptionRecord;
    @BindView(R.id.rl_month)
    RelativeLayout mRlMonth;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    /**
     * Drives every branch below: 0, 1, 2 and 3 each select a different endpoint, adapter, request
     * parameters and response handling.
     */
    private int mRecordType;
    private String mMemberNumber, mUrl;
    private boolean isOneself;
    private List<String> mMonthList;
    private ArrayAdapter<String> mArrayAdapter;

    /**
     * Each list is handed to its adapter once, so later loads clear and refill it in place;
     * assigning a new list to the field would leave the adapter showing the old one.
     */
    private List<ConsumptionRecordEntity.DataBean.ConsumeDTOListBean> mConsumptionRecordList;
    private FamilyConsumptionRecordAdapter mFamilyConsumptionRecordAdapter;

    /**
     * Shared by modes 1 and 3, which both display it through MemberConsumptionRecordAdapter.
     */
    private List<ConsumptionRecordEntity.DataBean.ConsumeDTOListBean> mMemberConsumptionRecordList;
    private MemberConsumptionRecordAdapter mMemberConsumptionRecordAdapter;

    /**
     * Used only in mode 2 and holds the orders of the month currently picked in the spinner.
     */
    private List<ConsumptionRecordEntity.DataBean.ImplantOrderMonthDTOListBean.ImplantOrderDTOListBean> mAutotrophyRecordList;
    private AutotrophyRecordAdapter mAutotrophyRecordAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_member_consumption_record);
        // Binding must come before initView, which touches the bound views at once.
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("会员消费记录");
        // A missing RecordType falls back to mode 0.
        mRecordType = getIntent().getIntExtra("RecordType", 0);
        isOneself = getIntent().getBooleanExtra("isOneself", false);
        // initView must run first because it sets mUrl and the adapters that getData and its
        // callback rely on.
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The lists are created before the adapters so that each adapter receives the same list
        // object the callback later fills.
        mConsumptionRecordList = new ArrayList<>();
        mMemberConsumptionRecordList = new ArrayList<>();
        mAutotrophyRecordList = new ArrayList<>();
        mMonthList = new ArrayList<>();

        mRvConsumptionRecord.setLayoutManager(new LinearLayoutManager(this));
        if (mRecordType == 0) {
            mTvMemberHint.setVisibility(View.VISIBLE);
            // Only mode 0 shows this hint, built from the MemberName, Deadline and ResidueNumber
            // extras; a missing name or deadline becomes an empty segment and a missing count
            // reads 0.
            RxTextUtil.getBuilder(mActivity, "系统提示：")
                    .append(isEmpty(getIntent().getStringExtra("MemberName")) ? "" : getIntent().getStringExtra("MemberName"))
                    .append("在")
                    .append(isEmpty(getIntent().getStringExtra("Deadline")) ? "" : getIntent().getStringExtra("Deadline"))
                    .setForegroundColor(ContextCompat.getColor(mActivity, R.color.brightblack))
                    .append("前的剩余消费件数为")
                    .append(String.valueOf(getIntent().getIntExtra("ResidueNumber", 0)))
                    .setForegroundColor(ContextCompat.getColor(mActivity, R.color.red))
                    .append("件！")
                    .into(mTvMemberHint);
            mUrl = "http://api.shop.example/commonFront/warehouse/queryMemberEntryOrderList.do";
            mFamilyConsumptionRecordAdapter = new FamilyConsumptionRecordAdapter(3, R.layout.item_member_consumption_record, mConsumptionRecordList);
            mRvConsumptionRecord.setAdapter(mFamilyConsumptionRecordAdapter);
        } else if (mRecordType == 1) {
            mUrl = "http://api.shop.example/commonFront/warehouse/queryCardConsumeList.do";
            // Modes 1 and 3 share this adapter and list; they differ in its first argument, the
            // endpoint and the OrderType sent on click.
            mMemberConsumptionRecordAdapter = new MemberConsumptionRecordAdapter(0, 2, isOneself, R.layout.item_member_consumption_record, mMemberConsumptionRecordList);
            mRvConsumptionRecord.setAdapter(mMemberConsumptionRecordAdapter);
            // The position indexes the backing list directly, which holds because the adapter
            // displays that same list.
            mMemberConsumptionRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.rl_order) {
                    startActivity(new Intent(mActivity, ImplantOrderDetailActivity.class).putExtra("OrderType", 0).putExtra("OrderId", mMemberConsumptionRecordList.get(position).getOrderId()).putExtra("OrderTime", mMemberConsumptionRecordList.get(position).getCreateTime()));
                }
            });
        } else if (mRecordType == 2) {
            setTitle("植入记录");
            mUrl = "http://api.shop.example/commonFront/warehouse/queryAccountImplantOrderList.do";
            mTvModel.setText("植入：");
            mAutotrophyRecordAdapter = new AutotrophyRecordAdapter(R.layout.item_member_consumption_record, mAutotrophyRecordList);
            mRvConsumptionRecord.setAdapter(mAutotrophyRecordAdapter);
            mAutotrophyRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.rl_order) {
                    startActivity(new Intent(mActivity, ImplantOrderDetailActivity.class).putExtra("OrderType", 1).putExtra("OrderId", mAutotrophyRecordList.get(position).getOrderId()).putExtra("OrderTime", mAutotrophyRecordList.get(position).getCreateTime()));
                }
            });
        } else if (mRecordType == 3) {
            mUrl = "http://api.shop.example/commonFront/warehouse/queryBulkCardConsumeList.do";
            mMemberConsumptionRecordAdapter = new MemberConsumptionRecordAdapter(1, 2, isOneself, R.layout.item_member_consumption_record, mMemberConsumptionRecordList);
            mRvConsumptionRecord.setAdapter(mMemberConsumptionRecordAdapter);
            mMemberConsumptionRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.rl_order) {
                    // Unlike the other modes, mode 3 also passes ProductInfo to the detail screen.
                    startActivity(new Intent(mActivity, ImplantOrderDetailActivity.class).putExtra("OrderType", 2).putExtra("OrderId", mMemberConsumptionRecordList.get(position).getOrderId()).putExtra("ProductInfo", mMemberConsumptionRecordList.get(position).getProductInfo()).putExtra("OrderTime", mMemberConsumptionRecordList.get(position).getCreateTime()));
                }
            });
        }
        // Refresh restarts at page 0 and load-more asks for the next page; both reuse getData,
        // whose callback uses pageNo to decide between replacing and appending.
        mTrlConsumptionRecord.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNo = 0;
                getData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                pageNo++;
                getData();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // mMemberNumber is read here, after initView, and is the member key sent with every
        // request.
        pageNo = 0;
        mMemberNumber = getIntent().getStringExtra("MemberNumber");
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        // Mode 2 sends the member code under a different parameter name, and modes 0 and 3 also
        // add codeType.
        if (mRecordType == 2) {
            stringMap.put("memberAuroraCode", mMemberNumber);
        } else {
            stringMap.put("auroraCode", mMemberNumber);
        }
        if (mRecordType == 3 || mRecordType == 0) {
            stringMap.put("codeType", "3");
        }
        stringMap.put("pageNo", String.valueOf(pageNo));
        stringMap.put("pageSize", String.valueOf(pageSize));
        // The sign is computed over all parameters added so far, so it must stay the last entry; a
        // parameter put after this line would not be covered by it.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get(mUrl).params(stringMap).execute(new JsonCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The loading and refresh indicators are closed first so they end even when
                    // the parsing below throws.
                    dismissLoading();
                    finishRefresh();
                    if (mRecordType == 0) {
                        ConsumptionRecordEntity consumptionRecordEntity = new Gson().fromJson(s, ConsumptionRecordEntity.class);
                        if (consumptionRecordEntity.getCode().equals("000000")) {
                            if (consumptionRecordEntity.getData().getConsumeDTOList() != null && consumptionRecordEntity.getData().getConsumeDTOList().size() > 0) {
                                // The list is cleared only once the first page arrives, so old
                                // rows stay visible until a refresh succeeds; that same page
                                // re-enables load-more.
                                if (pageNo == 0) {
                                    mConsumptionRecordList.clear();
                                    mTrlConsumptionRecord.setEnableLoadmore(true);
                                }
                                if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                    mLlEmpty.setVisibility(View.GONE);
                                }
                                mConsumptionRecordList.addAll(consumptionRecordEntity.getData().getConsumeDTOList());
                            } else {
                                // An empty result on page 0 shows the empty view, while on a later
                                // page it only reports that there is no more data; in both cases
                                // load-more is switched off.
                                if (pageNo == 0) {
                                    mConsumptionRecordList.clear();
                                    if (mLlEmpty.getVisibility() == View.GONE) {
                                        mLlEmpty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    showMessage("暂无更多数据");
                                }
                                mTrlConsumptionRecord.setEnableLoadmore(false);
                            }
                            mFamilyConsumptionRecordAdapter.notifyDataSetChanged();
                        } else {
                            showShortToast(consumptionRecordEntity.getMsg());
                        }
                    } else {
                        // Modes 1 to 3 parse with the inherited gson instance instead of a new
                        // Gson.
                        ConsumptionRecordEntity consumptionRecord = gson.fromJson(s, ConsumptionRecordEntity.class);
                        if (consumptionRecord.getCode().equals("000000")) {
                            if (mRecordType == 1) {
                                if (consumptionRecord.getData().getConsumeDTOList() != null && consumptionRecord.getData().getConsumeDTOList().size() > 0) {
                                    if (pageNo == 0) {
                                        mMemberConsumptionRecordList.clear();
                                        mTrlConsumptionRecord.setEnableLoadmore(true);
                                    }
                                    mMemberConsumptionRecordList.addAll(consumptionRecord.getData().getConsumeDTOList());
                                } else {
                                    // Unlike modes 0 and 3, mode 1 reports an empty first page
                                    // with a message and leaves the empty view untouched.
                                    if (pageNo == 0) {
                                        mMemberConsumptionRecordList.clear();
                                        showMessage("暂无数据");
                                    } else {
                                        showMessage("暂无更多数据");
                                    }
                                    mTrlConsumptionRecord.setEnableLoadmore(false);
                                }
                                mMemberConsumptionRecordAdapter.notifyDataSetChanged();
                            } else if (mRecordType == 2) {
                                // Mode 2 ignores pageNo: each response replaces the month list and
                                // shows the first month. Example: months A and B fill the spinner
                                // with A and B, mTvNumber shows A's consumeNum followed by "件",
                                // and the list shows A's orders.
                                if (consumptionRecord.getData().getImplantOrderMonthDTOList() != null && consumptionRecord.getData().getImplantOrderMonthDTOList().size() > 0) {
                                    mRlMonth.setVisibility(View.VISIBLE);
                                    mLlEmpty.setVisibility(View.GONE);
                                    mMonthList.clear();
                                    for (int i = 0; i < consumptionRecord.getData().getImplantOrderMonthDTOList().size(); i++) {
                                        mMonthList.add(consumptionRecord.getData().getImplantOrderMonthDTOList().get(i).getMonthStr());
                                    }
                                    mTvNumber.setText(consumptionRecord.getData().getImplantOrderMonthDTOList().get(0).getConsumeNum() + "件");
                                    mAutotrophyRecordList.clear();
                                    mAutotrophyRecordList.addAll(consumptionRecord.getData().getImplantOrderMonthDTOList().get(0).getImplantOrderDTOList());
                                    mAutotrophyRecordAdapter.notifyDataSetChanged();
                                    // A new adapter and listener are set on every response so the
                                    // spinner reflects only this response's months.
                                    mArrayAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, mMonthList);
                                    mArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    mAcsMonth.setAdapter(mArrayAdapter);
                                    mAcsMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @SuppressLint("SetTextI18n")
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            mAutotrophyRecordList.clear();
                                            mTvNumber.setText(consumptionRecord.getData().getImplantOrderMonthDTOList().get(position).getConsumeNum() + "件");
                                            mAutotrophyRecordList.addAll(consumptionRecord.getData().getImplantOrderMonthDTOList().get(position).getImplantOrderDTOList());
                                            mAutotrophyRecordAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });
                                } else {
                                    // With no month groups, the month row is hidden and the empty
                                    // view shown.
                                    mRlMonth.setVisibility(View.GONE);
                                    mLlEmpty.setVisibility(View.VISIBLE);
                                }
                            } else if (mRecordType == 3) {
                                // Mode 3 follows the same paging and empty-view rules as mode 0,
                                // using the shared member list.
                                if (consumptionRecord.getData().getConsumeDTOList() != null && consumptionRecord.getData().getConsumeDTOList().size() > 0) {
                                    if (pageNo == 0) {
                                        mMemberConsumptionRecordList.clear();
                                        mTrlConsumptionRecord.setEnableLoadmore(true);
                                    }
                                    if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                        mLlEmpty.setVisibility(View.GONE);
                                    }
                                    mMemberConsumptionRecordList.addAll(consumptionRecord.getData().getConsumeDTOList());
                                } else {
                                    if (pageNo == 0) {
                                        mMemberConsumptionRecordList.clear();
                                        if (mLlEmpty.getVisibility() == View.GONE) {
                                            mLlEmpty.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        showMessage("暂无更多数据");
                                    }
                                    mTrlConsumptionRecord.setEnableLoadmore(false);
                                }
                                mMemberConsumptionRecordAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // For any other code the current list is left as it is and the
                            // server's message is shown.
                            showShortToast(consumptionRecord.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions, for example from a response without data, still close both
                    // indicators so the screen does not stay in a loading state.
                    dismissLoading();
                    finishRefresh();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                finishRefresh();
                // Undoing the increment from onLoadMore lets the next load-more request the same
                // page again; a failed page 0 request stays at 0.
                if (pageNo > 0) {
                    pageNo--;
                }
            }
        });
    }

    /**
     * 关闭刷新加载
     */
    private void finishRefresh() {
        // pageNo tells which gesture started the request: 0 means a refresh or the first load, and
        // anything else means load-more. This relies on pageNo not changing while a request is in
        // flight.
        if (pageNo == 0) {
            mTrlConsumptionRecord.finishRefreshing();
        } else {
            mTrlConsumptionRecord.finishLoadmore();
        }
    }

}
