/*
 * Lists service personnel in one of three modes, chosen by the ServiceManagementType extra. Mode 0
 * and mode 2 open ServicePersonnelActivity to add or edit people, and mode 1 lets the user pick
 * one person and hands it back to the caller. initView sets each mode's title, confirm button,
 * adapter flavour and endpoint once. The first load, pull-to-refresh, load-more, search and a
 * successful return from the add/edit screen all go through getData, which pages with the
 * inherited pageNo and rewrites the shared list shown by the adapter. Every reload from page 0
 * also clears the single-selection state held in mPreviousPosition and mServicePersonnel.
 */
package com.quatetix.mysystem.center.implantation.sever;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.implantation.FinancialVerificationActivity;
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

/**
 * <p>功能描述：  服务人员管理
 */
public class ServicePersonnelManagementActivity extends AppBaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_service)
    RecyclerView mRvService;
    @BindView(R.id.trl_service)
    TwinklingRefreshLayout mTrlService;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Last keyword actually sent. search() compares it with the edit text so it reloads only on a
     * change, and getData sends it as the query value.
     */
    private String mSearch = "";
    /**
     * Mode 0, 1 or 2 read from the intent. It decides the title, adapter, endpoint, request keys
     * and what the confirm and edit views do.
     */
    private int mServiceManagementType;
    private ServicePersonnelAdapter mServicePersonnelAdapter;
    /**
     * Backing list shared with the adapter. getData clears it or appends to it in place and then
     * notifies the adapter, so it must not be swapped for a new list.
     */
    private List<ServicePersonnelEntity.DataBean.MemberListBean> mServicePersonnelList;
    /**
     * Person selected in mode 1, or null when nothing is chosen. A null value makes the confirm
     * button show a toast instead of returning.
     */
    private ServicePersonnelEntity.DataBean.MemberListBean mServicePersonnel;
    /**
     * Index of the selected row, or -1 for none. It is kept in step with mServicePersonnel and
     * with that item's select flag.
     */
    private int mPreviousPosition = -1;
    /**
     * Endpoint chosen by mode: modes 0 and 1 share one, and mode 2 uses another.
     */
    private String mUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_personnel_management);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        // Defaults to 0, so a caller that passes no extra gets mode 0.
        mServiceManagementType = getIntent().getIntExtra("ServiceManagementType", 0);
        // Paging starts at 0. pageNo is inherited and every request reuses it.
        pageNo = 0;
        initView();
        initData();
    }

    private void initView() {
        mServicePersonnelList = new ArrayList<>();
        if (mServiceManagementType == 0) {
            setTitle("服务人员管理");
            setRightTitle("业绩统计");
            setRightListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    startActivity(new Intent(mActivity, FinancialVerificationActivity.class).putExtra("State", 1));
                }
            });
            mServicePersonnelAdapter = new ServicePersonnelAdapter(0, R.layout.item_service_personnel, mServicePersonnelList);
            mUrl = "https://api.service.example/commonFront/warehouse/listWarehouseService.do";
        } else if (mServiceManagementType == 1) {
            setTitle("绑定专属服务人员");
            // Mode 1 strips the button's drawables and shows plain confirm text, because here the
            // button returns the selection instead of opening the add screen (see onViewClicked).
            mTvConfirm.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mTvConfirm.setText("确定");
            // Adapter flavour 1 is used only in the selection mode; modes 0 and 2 share flavour 0.
            mServicePersonnelAdapter = new ServicePersonnelAdapter(1, R.layout.item_service_personnel, mServicePersonnelList);
            mUrl = "https://api.service.example/commonFront/warehouse/listWarehouseService.do";
        } else if (mServiceManagementType == 2) {
            setTitle("录入人员管理");
            mTvConfirm.setText("添加录入员");
            mServicePersonnelAdapter = new ServicePersonnelAdapter(0, R.layout.item_service_personnel, mServicePersonnelList);
            mUrl = "https://api.service.example/commonFront/warehouse/lisetEntryMember.do";
        }
        mRvService.setLayoutManager(new LinearLayoutManager(this));
        mRvService.setAdapter(mServicePersonnelAdapter);

        // Row child clicks: the checkbox toggles the single selection, and the edit view opens
        // ServicePersonnelActivity with that row's name, code and phone.
        mServicePersonnelAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.cb_service:
                    // single selection: clicking the selected item again clears it
                    if (mPreviousPosition == position) {
                        mPreviousPosition = -1;
                        mServicePersonnelList.get(position).setSelect(false);
                        mServicePersonnel = null;
                    } else {
                        // Example: row 2 is selected and the user taps row 5. Row 2 is cleared and
                        // redrawn, row 5 becomes the selection, and mPreviousPosition becomes 5.
                        if (mPreviousPosition != -1) {
                            mServicePersonnelList.get(mPreviousPosition).setSelect(false);
                            mServicePersonnelAdapter.notifyItemChanged(mPreviousPosition);
                        }
                        mPreviousPosition = position;
                        mServicePersonnelList.get(position).setSelect(true);
                        mServicePersonnel = mServicePersonnelList.get(position);
                    }
                    break;
                case R.id.tv_edit:
                    // Mode 0 edits with ServiceType 1, while modes 1 and 2 use ServiceType 3.
                    // Request code 100 makes onActivityResult reload the list after a successful
                    // edit.
                    if (mServiceManagementType == 0) {
                        startActivityForResult(new Intent(mActivity, ServicePersonnelActivity.class)
                                .putExtra("ServiceType", 1)
                                .putExtra("ServiceName", mServicePersonnelList.get(position).getRealName())
                                .putExtra("ServiceNumber", mServicePersonnelList.get(position).getAuroraCode())
                                .putExtra("ServicePhone", mServicePersonnelList.get(position).getMemberMobile()), 100);
                    } else {
                        startActivityForResult(new Intent(mActivity, ServicePersonnelActivity.class)
                                .putExtra("ServiceType", 3)
                                .putExtra("ServiceName", mServicePersonnelList.get(position).getRealName())
                                .putExtra("ServiceNumber", mServicePersonnelList.get(position).getAuroraCode())
                                .putExtra("ServicePhone", mServicePersonnelList.get(position).getMemberMobile()), 100);
                    }
                    break;
            }
        });
        mTrlService.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Reloads from page 0 and drops the selection, because row indexes change once the
                // new page replaces the list.
                pageNo = 0;
                getData();
                mPreviousPosition = -1;
                mServicePersonnel = null;
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advances the page before the request; getData's callbacks step it back if the
                // request fails.
                pageNo++;
                getData();
            }
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            // Returning false leaves the IME action to its default handling.
            return false;
        });
    }

    private void initData() {
        // Only this first load shows the loading dialog; refresh and load-more rely on the refresh
        // layout's own indicator.
        showLoading();
        getData();
    }

    @OnClick({R.id.iv_search, R.id.rl_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                search();
                break;
            case R.id.rl_confirm:
                try {
                    // Mode 0 opens the add screen with ServiceType 0 and mode 2 with ServiceType
                    // 2. Mode 1 instead returns the selected person to the caller as the
                    // ServicePersonnel extra with RESULT_OK.
                    if (mServiceManagementType == 0) {
                        startActivityForResult(new Intent(mActivity, ServicePersonnelActivity.class)
                                .putExtra("ServiceType", 0), 100);
                    } else if (mServiceManagementType == 1) {
                        // With no selection, a toast is shown and the screen stays open.
                        if (mServicePersonnel == null) {
                            showShortToast("请选定专属服务人员");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("ServicePersonnel", mServicePersonnel);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (mServiceManagementType == 2) {
                        startActivityForResult(new Intent(mActivity, ServicePersonnelActivity.class)
                                .putExtra("ServiceType", 2), 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void search() {
        // Reloads only when the keyword differs from the last one sent, so searching the same text
        // twice sends no second request.
        if (!mSearch.equals(getText(mEtSearch))) {
            showKeyboard(false);
            mSearch = getText(mEtSearch);
            showLoading();
            pageNo = 0;
            getData();
            mPreviousPosition = -1;
            mServicePersonnel = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the add/edit screen clears the keyword and reloads page 0 so
        // the change shows up. A cancelled return leaves the list as it is.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            showLoading();
            mSearch = "";
            mEtSearch.setText(mSearch);
            pageNo = 0;
            getData();
            mPreviousPosition = -1;
            mServicePersonnel = null;
        }
    }

    private void getData() {
        Map<String, String> stringMap = new HashMap<>();
        // Modes 0 and 1 send the caller code and query under one pair of keys, and mode 2 uses
        // warehouseAuroraCode and keyword. An empty mSearch is sent as an empty value.
        if (mServiceManagementType == 0 || mServiceManagementType == 1) {
            stringMap.put("currentAuroraCode", memberNo);
            stringMap.put("queryAuroraCode", mSearch);
        } else if (mServiceManagementType == 2) {
            stringMap.put("warehouseAuroraCode", memberNo);
            stringMap.put("keyword", mSearch);
        }
        stringMap.put("pageNo", String.valueOf(pageNo));
        stringMap.put("pageSize", String.valueOf(pageSize));
        // The sign is computed from all other parameters sorted by key and then added last, so it
        // is not part of its own input. A parameter added after this line would be left out of the
        // signature.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get(mUrl)
                .params(stringMap)
                .execute(new JsonCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            dismissLoading();
                            // finishRefresh runs while pageNo still holds the requested page. It
                            // therefore stops the right indicator (refresh for page 0, load-more
                            // otherwise) before any step-back below.
                            finishRefresh();
                            ServicePersonnelEntity servicePersonnel = new Gson().fromJson(result, ServicePersonnelEntity.class);
                            // Code 000000 is the success case; any other code is handled as an
                            // error that carries a server message.
                            if (servicePersonnel.getCode().equals("000000")) {
                                if (servicePersonnel.getData().getMemberList() != null && servicePersonnel.getData().getMemberList().size() > 0) {
                                    // Page 0 replaces the list and re-enables load-more; later
                                    // pages are appended.
                                    if (pageNo == 0) {
                                        mServicePersonnelList.clear();
                                        mTrlService.setEnableLoadmore(true);
                                    }
                                    mServicePersonnelList.addAll(servicePersonnel.getData().getMemberList());
                                } else {
                                    // An empty page ends paging. On page 0 the list is emptied, on
                                    // a later page the rows already shown stay, and load-more is
                                    // disabled until a page 0 with rows turns it back on.
                                    if (pageNo == 0) {
                                        mServicePersonnelList.clear();
                                        showMessage("暂无数据");
                                    } else {
                                        showMessage("暂无更多数据");
                                    }
                                    mTrlService.setEnableLoadmore(false);
                                }
                                mServicePersonnelAdapter.notifyDataSetChanged();
                            } else {
                                // Undoes the increment from onLoadMore so the next load-more asks
                                // for the same page again; for example, a failed page 3 sets
                                // pageNo back to 2.
                                if (pageNo > 0) {
                                    pageNo--;
                                }
                                // Messages containing this phrase are not toasted; all other
                                // messages are.
                                if (!servicePersonnel.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(servicePersonnel.getMsg());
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
                        // Same step-back as for a server error, so a failed load-more does not
                        // skip a page.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                    }
                });
    }

    /**
     * Picks which indicator to stop from pageNo. Page 0 comes from the first load, a refresh, a
     * search or a reload; any higher page comes from load-more.
     */
    private void finishRefresh() {
        if (pageNo == 0) {
            mTrlService.finishRefreshing();
        } else {
            mTrlService.finishLoadmore();
        }
    }
}
