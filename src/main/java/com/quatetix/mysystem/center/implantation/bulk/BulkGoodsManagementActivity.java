/*
 * Lists the bulk-commodity members of the current account page by page, with search,
 * pull-to-refresh and load-more, and links each row to its order history, a new order form or a
 * member edit screen. getData is the single loader: it sends memberNo, the last committed search
 * text and the current page. pageNo, shared by every path, decides whether a response replaces or
 * extends mBulkMemberList. search, refresh and onActivityResult reset pageNo to 0 before calling
 * getData, while load more advances it and failures roll it back.
 */
package com.quatetix.mysystem.center.implantation.bulk;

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
import com.quatetix.mysystem.center.implantation.AddMemberActivity;
import com.quatetix.mysystem.center.implantation.entity.ImplantationMemberEntity;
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

public class BulkGoodsManagementActivity extends AppBaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_implant_card_management)
    RecyclerView mRvImplantCardManagement;
    @BindView(R.id.trl_implant_card_management)
    TwinklingRefreshLayout mTrlImplantCardManagement;

    private BulkMemberAdapter mBulkMemberAdapter;
    /**
     * Backing list shared with the adapter; the click handlers index into it by position.
     */
    private List<ImplantationMemberEntity.DataBean.WarehouseMemberDTOListBean> mBulkMemberList;
    /**
     * Last search text actually sent; it starts empty so the first load is unfiltered, and search
     * compares against it to skip repeat queries.
     */
    private String mSearch = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_implant_card_management);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("大宗商品管理");
        // Paging starts at 0 here and in every reset path.
        pageNo = 0;
        initView();
        initData();
    }

    private void initView() {
        mBulkMemberList = new ArrayList<>();
        mBulkMemberAdapter = new BulkMemberAdapter(R.layout.item_bulk_member, mBulkMemberList);
        mRvImplantCardManagement.setLayoutManager(new LinearLayoutManager(this));
        mRvImplantCardManagement.setNestedScrollingEnabled(false);
        mRvImplantCardManagement.setAdapter(mBulkMemberAdapter);
        mBulkMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_look_record:
                    // Opens the order history for this row's member code with Type 1.
                    startActivity(new Intent(mActivity, OrderRecordActivity.class).putExtra("Type", 1).putExtra("MemberNumber", mBulkMemberList.get(position).getAuroraCode()));
                    break;
                case R.id.tv_operation:
                    // State 0 opens BulkEntryOrderActivity in new-order mode for this member.
                    startActivity(new Intent(mActivity, BulkEntryOrderActivity.class).putExtra("State", 0).putExtra("MemberNumber", mBulkMemberList.get(position).getAuroraCode()));
                    break;

                case R.id.tv_service_name:
                    // Editing is allowed only while the member's update count is above 0;
                    // otherwise a dialog says no changes remain. The edit screen is started with
                    // request code 200 and the row's current details.
                    if (mBulkMemberList.get(position).getUpdateCount() > 0) {
                        startActivityForResult(new Intent(mActivity, AddMemberActivity.class)
                                .putExtra("MemberType", 6)
                                .putExtra("MemberId", mBulkMemberList.get(position).getId())
                                .putExtra("CompanyName", mBulkMemberList.get(position).getCompanyName())
                                .putExtra("WarehouseMobile", getIntent().getStringExtra("WarehouseMobile"))
                                .putExtra("MemberName", mBulkMemberList.get(position).getRealName())
                                .putExtra("MemberNumber", mBulkMemberList.get(position).getAuroraCode())
                                .putExtra("MemberPhone", mBulkMemberList.get(position).getMemberMobile())
                                .putExtra("ServiceName", mBulkMemberList.get(position).getServiceName())
                                .putExtra("ServiceNumber", mBulkMemberList.get(position).getServiceCode()), 200);
                    } else {
                        showNo();
                    }
                    break;
            }
        });
        mTrlImplantCardManagement.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh reloads from page 0, and getData then replaces the list.
                pageNo = 0;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load more asks for the next page; if it fails, getData's callbacks decrement
                // pageNo so the same page is retried, e.g. page 2 becomes 3 and then falls back to
                // 2.
                pageNo++;
                getData();
            }
        });

        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            // Returning false leaves default IME handling in place after starting the search.
            return false;
        });
    }

    private void initData() {
        showLoading();
        getData();
    }

    private void getData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", memberNo);
        // memberAuroraCode carries the committed search text, empty when not searching; sign is
        // added last because it is computed over the entries already in the map.
        stringMap.put("memberAuroraCode", mSearch);
        stringMap.put("pageNo", String.valueOf(pageNo));
        stringMap.put("pageSize", String.valueOf(pageSize));
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.<String>get("http://api.mall.example/commonFront/warehouse/queryBulkCardMemberList.do").params(stringMap).execute(new JsonCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String result, Call call, Response response) {
                try {
                    dismissLoading();
                    // finishRefresh reads pageNo, so it runs before pageNo can change and stops
                    // the indicator that matches the request that was made.
                    finishRefresh();
                    ImplantationMemberEntity implantCarMember = new Gson().fromJson(result, ImplantationMemberEntity.class);
                    if (implantCarMember.getCode().equals("000000")) {
                        // An empty page ends paging: on page 0 the list is emptied and a no-data
                        // message shown, on later pages only a no-more-data message, and load more
                        // stays disabled until a page 0 response has rows.
                        if (implantCarMember.getData().getWarehouseMemberDTOList() == null || implantCarMember.getData().getWarehouseMemberDTOList().size() <= 0) {
                            if (pageNo == 0) {
                                mBulkMemberList.clear();
                                showMessage("暂无数据");
                            } else {
                                showMessage("暂无更多数据");
                            }
                            mTrlImplantCardManagement.setEnableLoadmore(false);
                        } else {
                            // A non-empty first page replaces the old rows and re-enables load
                            // more; later pages are appended.
                            if (pageNo == 0) {
                                mBulkMemberList.clear();
                                mTrlImplantCardManagement.setEnableLoadmore(true);
                            }
                            mBulkMemberList.addAll(implantCarMember.getData().getWarehouseMemberDTOList());
                        }
                        mBulkMemberAdapter.notifyDataSetChanged();
                    } else {
                        // Error codes undo the page advance so the next load more retries the same
                        // page.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                        // A server message containing the request-in-progress, retry-later text is
                        // not toasted; any other message is.
                        if (!implantCarMember.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(implantCarMember.getMsg());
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
                // The indicator is finished before pageNo is rolled back, so a failed load more
                // ends the load-more spinner rather than the refresh one.
                finishRefresh();
                if (pageNo > 0) {
                    pageNo--;
                }
            }
        });
    }

    private void finishRefresh() {
        // Page 0 means a first load or refresh, any other page a load more.
        if (pageNo == 0) {
            mTrlImplantCardManagement.finishRefreshing();
        } else {
            mTrlImplantCardManagement.finishLoadmore();
        }
    }

    @OnClick({R.id.iv_search, R.id.rl_add_implant_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                search();
                break;
            case R.id.rl_add_implant_member:
                // Adding a member uses request code 100; onActivityResult reloads on any RESULT_OK
                // regardless of request code.
                startActivityForResult(new Intent(mActivity, AddMemberActivity.class).putExtra("MemberType", 5), 100);
                break;
        }
    }

    private void search() {
        // Runs only when the box text differs from the last query, so repeated taps with the same
        // text send nothing; clearing the box after a search counts as a change and reloads the
        // unfiltered list.
        if (!mSearch.equals(getText(mEtSearch))) {
            showKeyboard(false);
            mSearch = getText(mEtSearch);
            showLoading();
            pageNo = 0;
            getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful add or edit clears the search box and the stored query so the reloaded page
        // 0 shows the full list.
        if (resultCode == RESULT_OK) {
            showLoading();
            mSearch = "";
            mEtSearch.setText(mSearch);
            pageNo = 0;
            getData();
        }
    }

    private void showNo() {
        // Notice dialog with a single confirm button that only dismisses it.
        ComfimDialog dialog = new ComfimDialog.Builder(mActivity)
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
