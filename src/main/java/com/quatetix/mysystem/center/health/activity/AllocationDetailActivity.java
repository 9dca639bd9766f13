/*
 * Shows the income allocation rows for one parent group, whose id arrives as the "Id" intent
 * extra, and lets the user filter them locally. onCreate binds the views, initView builds the
 * adapter and the search listener, and initData posts a signed request. The response fills two
 * lists: mAllList holds the full result and mRecommendAllocationList holds what the adapter shows.
 * Searching never calls the network again; it rebuilds the shown list from mAllList by substring
 * match. Both lists are changed in place and the adapter is notified, so the adapter is created
 * only once.
 */
package com.quatetix.mysystem.center.health.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.health.adapter.AllocationDetailAdapter;
import com.quatetix.mysystem.center.health.model.AllocationDetailEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 推荐人分配明细
 */
public class AllocationDetailActivity extends AppBaseActivity {

    @BindView(R.id.rv_allocation_detail)
    RecyclerView mRvInformationImplantation;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    private String mParentGroupId;
    /**
     * Rows currently shown; both the response handler and search() clear and refill this list in
     * place.
     */
    private List<AllocationDetailEntity.DataBean.ListBean> mRecommendAllocationList;
    private AllocationDetailAdapter mAllocationDetailAdapter;
    /**
     * Last text actually searched for. It starts empty, so searching with an empty box before
     * typing anything changes nothing.
     */
    private String mSearch = "";
    /**
     * Copy of the last non-empty server result, which search() filters from.
     */
    private List<AllocationDetailEntity.DataBean.ListBean> mAllList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_allocation_detail);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("推荐人收益分配明细");
        mParentGroupId = getIntent().getStringExtra("Id");
        // initView must run before initData, because the network callback writes into the lists
        // and the adapter that initView creates.
        initView();
        initData();
    }

    private void initView() {
        mRecommendAllocationList = new ArrayList<>();
        mAllList = new ArrayList<>();
        mAllocationDetailAdapter = new AllocationDetailAdapter(R.layout.item_allocation_detail,mRecommendAllocationList);
        mRvInformationImplantation.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvInformationImplantation.setAdapter(mAllocationDetailAdapter);
        mRvInformationImplantation.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2, getColorCompat((R.color.floralwhite))));

        // Handles the keyboard's search action. Returning false leaves the event unconsumed, so
        // the default IME handling still runs.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return false;
        });
    }

    private void initData() {
        showLoading();
        getData();

    }

    public void getData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("parentGroupId", mParentGroupId);
        // The sign is computed over the sorted parameters before "sign" itself is added, so it
        // covers only parentGroupId.
        String sign = ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap));
        stringMap.put("sign", sign);

        OkGo.post("https://api.shop.example/commonFront/quantum/queryParentMemberIncome.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Loading is dismissed first, so the indicator goes away even when the
                            // parsing below throws.
                            dismissLoading();
                            AllocationDetailEntity subsidyBalance = new Gson().fromJson(s, AllocationDetailEntity.class);
                            // Only this code value fills the list. Any other code shows the server
                            // message as a toast, unless the message contains the fixed phrase
                            // checked below.
                            if (subsidyBalance.getCode().equals("000000")) {
                                if (subsidyBalance.getData().getList() != null && subsidyBalance.getData().getList().size() > 0) {
                                    mRecommendAllocationList.clear();
                                    mRecommendAllocationList.addAll(subsidyBalance.getData().getList());
                                    mAllList.clear();
                                    mAllList.addAll(subsidyBalance.getData().getList());
                                } else {
                                    mRecommendAllocationList.clear();
                                    showMessage("暂无数据");
                                }
                                mAllocationDetailAdapter.notifyDataSetChanged();
                            } else if (!subsidyBalance.getMsg().contains("请求中,请稍候重试")){
                                showShortToast(subsidyBalance.getMsg());
                            }
                        } catch (Exception e) {
                            // Parse and null errors are logged and reported to the user.
                            e.printStackTrace();
                            showShortToast("数据加载失败");
                        }
                    }
                });
    }

    private void search() {
        // Runs only when the box text differs from the last search, so repeating the same query
        // does nothing and leaves the keyboard as it is.
        if (!mSearch.equals(getText(mEtSearch))) {
            showKeyboard(false);
            mSearch = getText(mEtSearch);
            // Empty text restores every row from mAllList.
            if (isEmpty(mSearch)) {
                mRecommendAllocationList.clear();
                mRecommendAllocationList.addAll(mAllList);
                mAllocationDetailAdapter.notifyDataSetChanged();
            } else {
                mRecommendAllocationList.clear();
                for (AllocationDetailEntity.DataBean.ListBean listBean : mAllList) {
                    // This is a case-sensitive substring match on either field. For example, the
                    // query "12" keeps a row whose code is "A123" even if the name does not match.
                    if (listBean.getAuroraCode().contains(mSearch) || listBean.getRealName().contains(mSearch)){
                        mRecommendAllocationList.add(listBean);
                    }
                }
                mAllocationDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A tap on the search icon takes the same path as the keyboard action.
     */
    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        search();
    }
}
