/*
 * Shows a member's feedback summary (total money and remaining add quota) above a paged,
 * searchable list of feedback members. The summary is fetched by info() on every resume and on a
 * search event. The list is driven by SmartRefreshLayout: autoRefresh calls onRefresh, which
 * resets pageNo to 0 and calls request, and load-more advances pageNo first. The network callbacks
 * and the click handler share pageNo, serchCode and isEnable. The EventBus registration in
 * onCreate is paired with the unregister in onDestroy.
 */
package com.quatetix.mysystem.center.feedbackmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.QueryRepayInfoBean;
import com.quatetix.mysystem.bean.RepayAccountListBean;
import com.quatetix.mysystem.center.health.construction.HotZoneActivity;
import com.quatetix.mysystem.center.implantation.AddMemberActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackManagerActivity extends AppBaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.atv_money)
    AppCompatTextView atvMoney;
    @BindView(R.id.atv_add)
    AppCompatTextView atvAdd;
    @BindView(R.id.aet_search)
    AppCompatEditText aetSearch;
    @BindView(R.id.iv_serach)
    ImageView ivSerach;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Search text last submitted. When it is empty or null, the list request leaves out searchCode
     * and returns the unfiltered list.
     */
    private String serchCode;

    private FeedbackManager2Adapter mAdapter;
    /**
     * Zero-based page index of the list. onRefresh resets it to 0, onLoadMore advances it before
     * requesting, and the failure paths step it back.
     */
    int pageNo = 0;
    private List<RepayAccountListBean.DataBean.RepayDTOListBean> repayDTOList;
    /**
     * Whether the add button may open the add-member screen. info() sets it from the remaining
     * quota and clears it on any summary failure; before the first reply it is true.
     */
    boolean isEnable =true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_manager);
        // Registering here lets FeedbackSearchEventBus receive posted messages for as long as the
        // activity lives.
        EventBus.getDefault().register(this);
        setTitle("资深会员回馈管理");
        setDisplayHomeAsUpEnabled(true);
        initView();
        initListener();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FeedbackManager2Adapter();
        // Row taps on the adapter only show a toast; each row view sets its own click that opens
        // the record screen.
        mAdapter.setOnItemClickListener((position, data) -> {
            showShortToast("setOnItemClickListener");
        });
        mRecyclerView.setAdapter(mAdapter);
        // Starts the refresh animation and triggers onRefresh, which loads page 0; every list
        // reload in this class starts this way.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The summary is fetched again each time the screen comes back to the front, so the quota
        // and total shown are current.
        info();
    }

    /*
     * 查询回馈股东信息汇总
     * */
    private void info(){

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", memberNo);
        // The sign is computed from the key-sorted parameters before it is put into the map, so it
        // covers auroraCode but not itself.
        String sign = ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap));
        stringMap.put("sign", sign);
        OkGo.<String>get("https://api.shop.example/commonFront/repay/queryRepayShareholderInfo.do")
                .params(stringMap)
                .execute(new JsonCallback(){
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        QueryRepayInfoBean queryRepayInfoBean = new Gson().fromJson(s, QueryRepayInfoBean.class);
                        // "000000" is the success code. Any other code goes to the else branch,
                        // which zeroes the display and disables adding.
                        if(queryRepayInfoBean.getCode().equals("000000")){
                            // With useNum 3 the template is filled with 3, and a total of 12.5 is
                            // shown as 12.50.
                            atvAdd.setText(String.format("添加回馈会员（可添加%d人）",queryRepayInfoBean.getData().getUseNum()));
                            atvMoney.setText(String.format("%.2f",queryRepayInfoBean.getData().getRepayTotalMoney()));
                            // A quota of zero or less blocks navigation from the add button.
                            if(queryRepayInfoBean.getData().getUseNum()>0){
                                isEnable = true;
                            }else {
                                isEnable = false;
                            }
                        }else{
                            isEnable = false;
                            atvAdd.setText(String.format("添加回馈会员（可添加%d人）",0));
                            atvMoney.setText(String.format("%.2f",0f));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network or parse error leaves the same zeroed, disabled state as a
                        // non-success code.
                        isEnable = false;
                        atvAdd.setText(String.format("添加回馈会员（可添加%d人）",0));
                            atvMoney.setText(String.format("%.2f",0f));
                    }
                });

    }

    private void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The keyboard search action submits the trimmed text, empty text included, and reloads
        // from page 0. Returning false leaves the default editor-action handling in place.
        aetSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = aetSearch.getText().toString().trim();
                serchCode = content;
                mSmartRefreshLayout.autoRefresh();
            }
            return false;
        });
        aetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied field triggers this; ordinary typing does not reload. Clearing
                // the text drops the filter and reloads the full list without waiting for a search
                // action.
                if (TextUtils.isEmpty(s.toString())){
                    serchCode = "";
                    mSmartRefreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 0;
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after pages 0 and 1 this sets 2. If that request fails, pageNo drops back to 1,
        // so the next pull asks for page 2 again.
        pageNo++;
        request();
    }

    private void request() {
        // The loading indicator is dismissed in both onSuccess and onError.
        showLoading();
        try {
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("auroraCode", memberNo);
            // searchCode is sent only when a non-empty filter is set.
            if (!TextUtils.isEmpty(serchCode)) {
                stringMap.put("searchCode", serchCode);
            }
            stringMap.put("pageNo", String.valueOf(pageNo));
            stringMap.put("pageSize", String.valueOf(pageSize));
            // The sign is computed after the paging and search parameters are in the map, so it
            // covers each of them.
            String sign = ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap));
            stringMap.put("sign", sign);
            OkGo.<String>post("https://api.shop.example/commonFront/repay/queryRepayAccountList.do")
                    .params(stringMap)
                    .execute(new JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                dismissLoading();
                                RepayAccountListBean repayAccountListBean = new Gson().fromJson(s, RepayAccountListBean.class);
                                if (repayAccountListBean.getCode().equals("000000")) {
                                    // Page 0 replaces the adapter's data; later pages append to
                                    // it.
                                    if (pageNo == 0) {
                                        repayDTOList = repayAccountListBean.getData().getRepayDTOList();
                                        if (repayDTOList != null && repayDTOList.size() > 0) {
                                            mAdapter.setDataList(repayDTOList);
                                        } else {
                                            // An empty first page clears the old rows explicitly,
                                            // so results of an earlier search do not stay on
                                            // screen.
                                            mAdapter.clearDatas();
                                            mAdapter.notifyDataSetChanged();
                                            showShortToast("暂无数据");
                                        }
                                        if (mSmartRefreshLayout != null)
                                            mSmartRefreshLayout.finishRefresh();
                                    } else {
                                        List<RepayAccountListBean.DataBean.RepayDTOListBean> repay = repayAccountListBean.getData().getRepayDTOList();
                                        if (repay != null && repay.size() > 0) {
                                            mAdapter.addItems(repay);
                                            mSmartRefreshLayout.finishLoadMore();
                                        } else {
                                            // An empty later page is treated as the end of the
                                            // list, and the layout stops offering load-more.
                                            showShortToast("暂无更多数据");
                                            if (mSmartRefreshLayout != null)
                                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                } else {
                                    showShortToast(repayAccountListBean.getMsg());
                                    if (pageNo == 0) {
                                        if (mSmartRefreshLayout != null)
                                            mSmartRefreshLayout.finishRefresh();
                                    } else {
                                        // Undoes the increment from onLoadMore so that the failed
                                        // page is requested again next time.
                                        pageNo--;
                                        if (mSmartRefreshLayout != null)
                                            mSmartRefreshLayout.finishLoadMore();
                                    }
                                }
                            } catch (Exception e) {
                                // An exception while parsing or binding is only printed.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            dismissLoading();
                            // Same rollback as for a non-success code: page 0 just ends the
                            // refresh, while a later page restores pageNo and ends the load.
                            if (pageNo == 0) {
                                if (mSmartRefreshLayout != null)
                                    mSmartRefreshLayout.finishRefresh();
                            } else {
                                pageNo--;
                                if (mSmartRefreshLayout != null)
                                    mSmartRefreshLayout.finishLoadMore();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.atv_get_detail, R.id.atv_gift, R.id.atv_add,R.id.atv_balance,R.id.iv_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.atv_get_detail: //领取明细
                startActivity(new Intent(mActivity, IncomeSpendDetailActivity.class));
                break;
            case R.id.atv_gift: //领取
                startActivity(new Intent(mActivity, HotZoneActivity.class).putExtra("HealthOrderType", "36"));
                break;
            case R.id.atv_add: //添加
                // Reflects the latest info() result; it stays true until a reply or failure sets
                // it.
                if(isEnable){
                    startActivity(new Intent(mActivity, AddMemberActivity.class).putExtra("MemberType", 7));
                }else {
                    showShortToast("暂无可添加回馈会员名额");
                }
                break;
            case R.id.iv_serach:
                // The search icon submits the same way as the keyboard action and does not reject
                // empty text.
                String content = aetSearch.getText().toString().trim();
                serchCode = content;
                mSmartRefreshLayout.autoRefresh();
                break;
            case R.id.atv_balance: //保留余额
                // The extra is built from atvMoney, which holds the total formatted by info(), or
                // 0.00 after a failure.
                startActivity(new Intent(mActivity, TransferBalanceActivity.class).putExtra("TransferBalance",getText(atvMoney)));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FeedbackSearchEventBus(FeedbackSearchMessage feedbackSearchMessage) {
        // Every FeedbackSearchMessage returns the same tag, so each posted message reloads the
        // list with the current serchCode and refreshes the summary. The message's content is not
        // read here.
        if (feedbackSearchMessage.getTag().equals(FeedbackSearchMessage.TAG)) {
            mSmartRefreshLayout.autoRefresh();
            info();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops event delivery once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
