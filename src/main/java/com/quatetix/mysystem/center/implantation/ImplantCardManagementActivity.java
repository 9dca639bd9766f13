/*
 * Shows a paged, searchable list of member cards, and each row has buttons that open renewal,
 * edit, order-entry and record screens. onCreate resets the inherited page counter, initView wires
 * the adapter, pull-to-refresh and search listeners, and initData then fetches the first page
 * through getData. Every reload path (pull-down, search, or coming back from the edit, renewal or
 * add screen) sets the page to zero before calling getData, so the success handler clears the list
 * instead of appending to it. Load-more increments the page, and the error handler steps it back.
 * finishRefresh reads the same counter to decide which spinner to stop.
 */
package com.quatetix.mysystem.center.implantation;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.implantation.adapter.ImplantCardMemberAdapter;
import com.quatetix.mysystem.center.implantation.bulk.OrderRecordActivity;
import com.quatetix.mysystem.center.implantation.entity.ImplantCardMemberEntity;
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
 * 会员卡管理界面
 */
public class ImplantCardManagementActivity extends AppBaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_implant_card_management)
    RecyclerView mRvImplantCardManagement;
    @BindView(R.id.trl_implant_card_management)
    TwinklingRefreshLayout mTrlImplantCardManagement;
    private ImplantCardMemberAdapter mImplantCardMemberAdapter;
    /**
     * The list is created once in initView and is only changed in place with clear and addAll,
     * because the adapter holds this same list and the row callbacks index into it by position.
     */
    private List<ImplantCardMemberEntity.DataBean.MemberCardDTOListBean> mImplantationMemberList;
    /**
     * Holds the last submitted search term. It starts empty, so the first request sends an empty
     * card filter, and search() compares against it to skip a repeated term.
     */
    private String mSearch = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_implant_card_management);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("会员卡管理");
        // The page counter is inherited. Setting it to zero here makes the first response clear
        // and fill the list from scratch.
        pageNo = 0;
        // initView must run before initData, because the getData callback writes into the list and
        // adapter that initView creates.
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mImplantationMemberList = new ArrayList<>();
        mImplantCardMemberAdapter = new ImplantCardMemberAdapter(0, R.layout.item_implant_card_member, mImplantationMemberList);
        mRvImplantCardManagement.setLayoutManager(new LinearLayoutManager(this));
        mRvImplantCardManagement.setNestedScrollingEnabled(false);
        mRvImplantCardManagement.setAdapter(mImplantCardMemberAdapter);
        // Dispatches on the clicked child's id. The position is used directly as an index into
        // mImplantationMemberList, so adapter positions must match list indices.
        mImplantCardMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_top_up://续费
                    // Renewal uses request code 200. On RESULT_OK, onActivityResult reloads the
                    // list from page zero.
                    startActivityForResult(new Intent(mActivity, ImplantTopUpActivity.class)
                                    .putExtra("MemberPosition", position)
                                    .putExtra("MemberName", mImplantationMemberList.get(position).getRealName())
                                    .putExtra("MemberNumber", mImplantationMemberList.get(position).getAuroraCode())
                            , 200);
                    break;
                case R.id.tv_service_name://修改
                    // Editing opens only while getUpdateCount is positive. For example, a count of
                    // 0 shows the dialog from showNo instead.
                    if (mImplantationMemberList.get(position).getUpdateCount() > 0) {
                        // Opens the editor in MemberType 3 with request code 100. The warehouse
                        // mobile is passed on from this activity's own launching intent.
                        startActivityForResult(new Intent(mActivity, AddMemberActivity.class)
                                        .putExtra("MemberType", 3)
                                        .putExtra("MemberId", mImplantationMemberList.get(position).getId())
                                        .putExtra("WarehouseMobile", getIntent().getStringExtra("WarehouseMobile"))
                                        .putExtra("MemberName", mImplantationMemberList.get(position).getRealName())
                                        .putExtra("MemberNumber", mImplantationMemberList.get(position).getAuroraCode())
                                        .putExtra("MemberPhone", mImplantationMemberList.get(position).getMemberMobile())
                                        .putExtra("ServiceName", mImplantationMemberList.get(position).getServiceName())
                                        .putExtra("ServiceNumber", mImplantationMemberList.get(position).getServiceCode())
                                , 100);
                    } else {
                        showNo();
                    }
                    break;
                case R.id.tv_entry_order://开单
                    // Order entry is started without a result, so the list is not reloaded when
                    // the user returns.
                    startActivity(new Intent(mActivity, EntryOrderActivity.class)
                            .putExtra("State", 0)
                            .putExtra("MemberName", mImplantationMemberList.get(position).getRealName())
                            .putExtra("MemberNumber", mImplantationMemberList.get(position).getAuroraCode())
                            .putExtra("MemberLevel", mImplantationMemberList.get(position).getLevelName())
                            .putExtra("MemberBalance", mImplantationMemberList.get(position).getAccountPrice())
                            .putExtra("MemberDiscount", mImplantationMemberList.get(position).getDiscount())
                    );
                    break;
                case R.id.tv_look_record://查看记录
                    // The record screen gets Type 0 and the same member fields as order entry. It
                    // is also started without a result.
                    startActivity(new Intent(mActivity, OrderRecordActivity.class)
                            .putExtra("Type", 0)
                            .putExtra("MemberName", mImplantationMemberList.get(position).getRealName())
                            .putExtra("MemberNumber", mImplantationMemberList.get(position).getAuroraCode())
                            .putExtra("MemberLevel", mImplantationMemberList.get(position).getLevelName())
                            .putExtra("MemberBalance", mImplantationMemberList.get(position).getAccountPrice())
                            .putExtra("MemberDiscount", mImplantationMemberList.get(position).getDiscount())
                    );
                    break;

            }
        });

        //TwinklingRefreshLayout
        mTrlImplantCardManagement.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-down resets the page so the response replaces the list instead of
                // appending.
                pageNo = 0;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request. If the request fails, onError
                // decrements it.
                pageNo++;
                getData();
            }
        });

        //搜索事件
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action triggers a query. Returning false leaves the event
            // unconsumed, so default editor handling continues.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return false;
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // This showLoading is paired with the dismissLoading calls in both callbacks of getData.
        showLoading();
        getData();
    }

    /**
     * 查询会员卡列表
     */
    private void getData() {
        Map<String, String> stringMap = new HashMap<>();
        // The query sends the inherited memberNo, the current search term as the card filter, a
        // fixed codeType of "1", and the page number and page size.
        stringMap.put("auroraCode", memberNo);
        stringMap.put("cardAuroraCode", mSearch);
        stringMap.put("codeType", "1");
        stringMap.put("pageNo", String.valueOf(pageNo));
        stringMap.put("pageSize", String.valueOf(pageSize));
        // The sign is computed from the map as filled so far, so it must be the last entry added.
        // A parameter put after this line would not be covered by it.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.<String>get("https://api.shop.example/commonFront/warehouse/queryMemberCardList.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            // Indicators are stopped before parsing, so they are cleared even if
                            // the parsing below throws.
                            dismissLoading();
                            finishRefresh();
                            ImplantCardMemberEntity implantCarMember = new Gson().fromJson(body, ImplantCardMemberEntity.class);
                            // Only this exact response code updates the list. Any other code goes
                            // to the message branch below.
                            if (implantCarMember.getCode().equals("000000")) {
                                // A non-empty page on page zero clears the list and re-enables
                                // load-more, which an earlier empty page may have switched off. A
                                // later page appends instead. For example, 10 rows arriving for
                                // page 2 are added after the rows already shown.
                                if (implantCarMember.getData().getMemberCardDTOList() != null && implantCarMember.getData().getMemberCardDTOList().size() > 0) {
                                    if (pageNo == 0) {
                                        mImplantationMemberList.clear();
                                        mTrlImplantCardManagement.setEnableLoadmore(true);
                                    }
                                    mImplantationMemberList.addAll(implantCarMember.getData().getMemberCardDTOList());
                                } else {
                                    // An empty or null page on page zero clears the list and shows
                                    // "no data". A later empty page keeps the existing rows and
                                    // shows "no more data". In both cases load-more stays off
                                    // until a non-empty page-zero response.
                                    if (pageNo == 0) {
                                        mImplantationMemberList.clear();
                                        showMessage("暂无数据");
                                    } else {
                                        showMessage("暂无更多数据");
                                    }
                                    mTrlImplantCardManagement.setEnableLoadmore(false);
                                }
                                // A single notify covers both the clear and the append above.
                                mImplantCardMemberAdapter.notifyDataSetChanged();
                            } else if (!implantCarMember.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(implantCarMember.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The indicators are stopped before the page rollback below, so
                        // finishRefresh still sees the failed page number. A load-more from page 0
                        // to 1 that fails calls finishLoadmore, not finishRefreshing.
                        dismissLoading();
                        finishRefresh();
                        // A failed later page is requested again on the next load-more.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                    }
                });
    }

    /**
     * 刷新控制
     */
    private void finishRefresh() {
        // Page zero covers a pull-down, a search and the first load, so finishRefreshing is also
        // called when no pull happened. Any other page stops the load-more spinner.
        if (pageNo == 0) {
            mTrlImplantCardManagement.finishRefreshing();
        } else {
            mTrlImplantCardManagement.finishLoadmore();
        }
    }

    @OnClick({R.id.iv_search, R.id.rl_add_implant_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search://查询
                // The search icon and the keyboard's search action both go through search(), so
                // both apply the same unchanged-term check.
                search();
                break;
            case R.id.rl_add_implant_member:
                // Adding a member opens the same editor in MemberType 1 with request code 300.
                startActivityForResult(new Intent(mActivity, AddMemberActivity.class)
                        .putExtra("MemberType", 1), 300);

                break;
        }
    }

    /**
     * 搜索
     */
    private void search() {
        // Skips the request when the field text equals the last searched term. For example,
        // pressing search twice on "123" sends one request, while clearing the field after a
        // search sends a new request with an empty filter.
        if (!mSearch.equals(getText(mEtSearch))) {
            showKeyboard(false);
            mSearch = getText(mEtSearch);
            showLoading();
            // The page is reset so the filtered results replace the list.
            pageNo = 0;
            getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-screen leaves the list and the search term unchanged.
        if (resultCode == RESULT_OK) {

            // The edit (100), renewal (200) and add (300) results are handled identically. Each
            // clears the field and the stored term together, so search() stays in step with the
            // field, then reloads page zero so the changed or new member appears in the unfiltered
            // list.
            if (requestCode == 100) {
                showLoading();
                mSearch = "";
                mEtSearch.setText(mSearch);
                pageNo = 0;
                getData();
            } else if (requestCode == 200) {
                showLoading();
                mSearch = "";
                mEtSearch.setText(mSearch);
                pageNo = 0;
                getData();
            } else if (requestCode == 300) {
                showLoading();
                mSearch = "";
                mEtSearch.setText(mSearch);
                pageNo = 0;
                getData();
            }
        }
    }

    //提示
    private void showNo() {
        // This is an information dialog whose only button dismisses it. Nothing else changes.
        ComfimDialog dialog = new ComfimDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setTitle("系统提示")
                .setMessage("该会员信息修改机会已用完，不可修改！")
                .create();
        dialog.show();
    }

}
