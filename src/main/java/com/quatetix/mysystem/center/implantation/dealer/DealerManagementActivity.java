/*
 * Lists the dealers of a region one page at a time from a remote endpoint, with pull-to-refresh,
 * load-more and search by code. From the list it opens the detail, add-member and hot-zone
 * screens. getData signs a query built from memberNo, mSearch, pageNo and pageSize, all kept in
 * this class or its base. Its callback merges each page into mDealerManagementList, which the
 * adapter reads by reference. pageNo is the shared cursor: resume, refresh and search reset it to
 * 0, load-more raises it, and a failed request rolls it back.
 */
package com.quatetix.mysystem.center.implantation.dealer;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.health.construction.HotZoneActivity;
import com.quatetix.mysystem.center.implantation.AddMemberActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.ComfimDialog;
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

/**
 * 大区经销商管理
 *
 */

public class DealerManagementActivity extends AppBaseActivity {

    @BindView(R.id.rl_dealer)
    RelativeLayout mRlDealer;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_add_implant_member)
    TextView mTvAddImplantMember;
    @BindView(R.id.rv_implant_card_management)
    RecyclerView mRvImplantCardManagement;
    @BindView(R.id.trl_implant_card_management)
    TwinklingRefreshLayout mTrlImplantCardManagement;
    /**
     * This list is passed to the adapter in initView and changed only in place, so
     * notifyDataSetChanged is enough to redraw it.
     */
    private List<DealerManagementEntity.DataBean.DataListBean> mDealerManagementList;
    private DealerManagementAdapter mDealerManagementAdapter;
    /**
     * The code last sent as the search filter. search compares it with the box text to skip
     * repeated queries.
     */
    private String mSearch = "";
    /**
     * The number of dealers that may still be added, copied from ableInsertNum in the last
     * successful response. It decides whether the add button opens the add screen or shows a
     * toast.
     */
    private int mNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_implant_card_management);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("区域经销商管理");
        mRlDealer.setVisibility(View.VISIBLE);
        // onResume sets pageNo to 0 again before the first request is sent.
        pageNo = 0;
        initView();
    }


    private void initView() {
        mDealerManagementList = new ArrayList<>();

        mDealerManagementAdapter = new DealerManagementAdapter(R.layout.item_implantation_member, mDealerManagementList);
        mRvImplantCardManagement.setLayoutManager(new LinearLayoutManager(this));
        mRvImplantCardManagement.setNestedScrollingEnabled(false);
        mRvImplantCardManagement.setAdapter(mDealerManagementAdapter);

        // position indexes the shared list directly, so the list and the adapter must stay in
        // step. Only the builder-name view raises this click.
        mDealerManagementAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            startActivity(new Intent(mActivity, DealerInformationActivity.class)
                    .putExtra("DealerName", mDealerManagementList.get(position).getRealName())
                    .putExtra("DealerCode", mDealerManagementList.get(position).getAuroraCode())
                    .putExtra("DealerPhone", mDealerManagementList.get(position).getMemberMobile())
                    .putExtra("BuilderName", mDealerManagementList.get(position).getRecommendRealName())
                    .putExtra("BuilderCode", mDealerManagementList.get(position).getRecommendAuroraCode())
                    .putExtra("BuilderPhone", mDealerManagementList.get(position).getRecommendMobile()));
        });

        mTrlImplantCardManagement.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh asks for page 0 again. Old rows are cleared only when that response
                // arrives with data or comes back empty.
                pageNo = 0;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Moves the cursor forward before the request. A failure moves it back, so the
                // same page is asked for next time.
                pageNo++;
                getData();
            }
        });

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            // Returning false leaves the editor's default handling of the action in place.
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first show and whenever the user comes back, for example from the add
        // screen. The search box is cleared and the list is reloaded from page 0.
        showLoading();
        mSearch = "";
        mEtSearch.setText(mSearch);
        pageNo = 0;
        getData();
    }

    private void getData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("warehouseAuroraCode", memberNo);
        stringMap.put("auroraCode", mSearch);
        stringMap.put("pageNo", String.valueOf(pageNo));
        stringMap.put("pageSize", String.valueOf(pageSize));
        // The signature is computed over the four entries sorted by key. It is put in the map only
        // after it is computed, so it is not part of its own input.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("https://api.dealer-service.example/commonFront/repay/queryDealerWithWarehouse.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        try {
                            // Loading and refresh indicators are stopped before parsing. A parse
                            // exception caught below therefore still leaves them stopped.
                            dismissLoading();
                            finishRefresh();
                            DealerManagementEntity dealerManagement = new Gson().fromJson(json, DealerManagementEntity.class);
                            if (dealerManagement.getCode().equals("000000")) {
                                mNumber = dealerManagement.getData().getAbleInsertNum();
                                // For example, an ableInsertNum of 3 makes the label end in
                                // "（可添加3人）".
                                mTvAddImplantMember.setText("添加区域经销商（可添加" + mNumber + "人）");
                                if (dealerManagement.getData().getDataList() != null && dealerManagement.getData().getDataList().size() > 0) {
                                    // Page 0 replaces the rows and turns load-more back on. Any
                                    // later page is appended.
                                    if (pageNo == 0) {
                                        mDealerManagementList.clear();
                                        mTrlImplantCardManagement.setEnableLoadmore(true);
                                    }
                                    mDealerManagementList.addAll(dealerManagement.getData().getDataList());
                                } else {
                                    // An empty page 0 clears the list, while an empty later page
                                    // keeps the rows already shown. Either way load-more is turned
                                    // off until a later page 0 brings data.
                                    if (pageNo == 0) {
                                        mDealerManagementList.clear();
                                        showMessage("暂无数据");
                                    } else {
                                        showMessage("暂无更多数据");
                                    }
                                    mTrlImplantCardManagement.setEnableLoadmore(false);
                                }
                                mDealerManagementAdapter.notifyDataSetChanged();
                            } else {
                                // If load-more moved pageNo from 1 to 2 and the server answers
                                // with another code, pageNo returns to 1. The next load-more then
                                // asks for page 2 again.
                                if (pageNo > 0) {
                                    pageNo--;
                                }
                                // Messages that contain this retry phrase are not shown as a
                                // toast.
                                if (!dealerManagement.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(dealerManagement.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        finishRefresh();
                        // finishRefresh has already read pageNo before this rollback, so the right
                        // indicator is stopped. For example, a failed load-more at page 1 stops
                        // load-more and only then returns pageNo to 0.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                    }
                });
    }

    /**
     * pageNo shows which gesture started the request. Page 0 comes from refresh, resume or search,
     * and any other page from load-more.
     */
    private void finishRefresh() {
        if (pageNo == 0) {
            mTrlImplantCardManagement.finishRefreshing();
        } else {
            mTrlImplantCardManagement.finishLoadmore();
        }
    }

    @OnClick({R.id.iv_search, R.id.rl_add_implant_member, R.id.rl_dealer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                search();
                break;
            case R.id.rl_add_implant_member:
                if (mNumber > 0) {
                    // Opens the add screen with MemberType 8 and request code 100. onResume
                    // reloads the list when the user comes back.
                    startActivityForResult(new Intent(mActivity, AddMemberActivity.class)
                            .putExtra("MemberType", 8), 100);
                } else {
                    showShortToast("您当前可添加人数为0,请先订购健康优选经销商礼包...");
                }
                break;
            case R.id.rl_dealer:
                // The Administrator extra is passed on unchanged from this screen's own intent.
                startActivity(new Intent(mActivity, HotZoneActivity.class)
                        .putExtra("HealthOrderType", "39")
                        .putExtra("Administrator", getIntent().getSerializableExtra("Administrator")));
                break;
        }
    }

    private void search() {
        // Only a changed filter starts a query. Pressing search again with the same text does
        // nothing, so no loading indicator is left open.
        if (!mSearch.equals(getText(mEtSearch))) {
            showKeyboard(false);
            mSearch = getText(mEtSearch);
            showLoading();
            pageNo = 0;
            getData();
        }
    }

    /**
     * Builds a system prompt with a single confirm button, whose click only dismisses the dialog.
     */
    private void showNo() {
        ComfimDialog dialog = new
                ComfimDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setTitle("系统提示").setMessage("该会员信息修改机会已用完，不可修改！")
                .create();
        dialog.show();
    }
}
