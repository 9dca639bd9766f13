/*
 * Shows a paged list of grant records in a pull-to-refresh list, together with an activated
 * balance and a pending balance, and lets the user move the pending balance into a wallet after
 * entering a password. initData fetches one page of 10 records for the current statusType and date
 * range. Page 1 replaces the shared objBeanList, later pages append to it, and the adapter is then
 * notified. Refresh, load-more and the two tab clicks set currentPage and statusType before
 * calling initData, and a successful wallet transfer reloads page 1. The businessId and memberId
 * sent with requests come only from getBusinessId.
 */
package com.quatetix.mysystem.center.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.GrantRecordsAdapter;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.GrantRecordBean;
import com.quatetix.mysystem.center.activity.CountLogActivity;
import com.quatetix.mysystem.mysystembase.MySystemBaseFragment;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Description:    授权记录列表页
 */
public class GrantRecordsFragment extends MySystemBaseFragment {

    /**
     * Bound by ButterKnife in onCreateView and set back to null by the binding's unbind in
     * onDestroyView.
     */
    @BindView(R.id.rv_grant_show)RecyclerView mRecyclerView;
    @BindView(R.id.srl_grant_refresh)
    SmartRefreshLayout mLayout;
    @BindView(R.id.tv_grant_unActivate)TextView mTVActivate;
    @BindView(R.id.tv_grant_count)TextView mTVCount;
    @BindView(R.id.iv_grant_count)ImageView mIvGrantCount;
    @BindView(R.id.iv_grant_unActivate)ImageView mIvGrantUnActivate;

    /**
     * The same list object is handed to the adapter in setData, so initData changes it in place
     * and then notifies. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<GrantRecordBean.ObjBean.RecordListBean> objBeanList;
    private GrantRecordsAdapter recordsAdapter;
    Unbinder unbinder;
    String businessId;
    /**
     * Pending amount from the last successful response. It gates the save button (only values
     * above 0 open the dialog), appears in the dialog title, and is sent as the transfer amount.
     */
    private double undeterminedBalance;
    /**
     * "0" selects activated records and "1" selects pending ones. Only the two tab clicks change
     * it.
     */
    public String statusType = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grant_records;
    }

    /**
     * 1-based page number. Refresh, a tab switch and a successful transfer reset it to 1,
     * load-more increments it, and a failed load-more rolls it back.
     */
    private int currentPage = 1;
    private String memberId = "";
    /**
     * The last date range passed to initData, reused by refresh and load-more so that paging keeps
     * the same filter.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * The list must exist before the response handler runs, because that handler clears and fills
     * it. The request is only enqueued here, so the adapter created in setData is already attached
     * when the response arrives.
     */
    @Override
    protected void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hideToolbar();
        initView();
        objBeanList = new ArrayList<>();
        initData(1, statusType, "", "");
        setData();
        setListener();
    }

    private void setListener() {
        // A refresh always restarts at page 1, so the response replaces the list instead of
        // appending to it.
        mLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                initData(currentPage, statusType, startTime, endTime);
            }
        });
        mLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request. If the request fails, onError moves
                // it back.
                currentPage++;
                initData(currentPage, statusType, startTime, endTime);
            }
        });
    }

    private void setData() {
        recordsAdapter = new GrantRecordsAdapter(getActivity(),R.layout.layout_grantrecord_item, objBeanList);
        mRecyclerView.setAdapter(recordsAdapter);
    }

    /**
     * 授权记录展示 数据
     * @param currentPage 当前页
     * @param statusType 状态类型  0 激活 1 待激活
     * @param start 开始日期
     * @param end 结束日期
     */
    public void initData(final int currentPage , String statusType, String start, String end) {
        // The loading indicator is dismissed in every branch of both callbacks.
        showLoading(getActivity());
        // Stored so that later paging repeats this range. Tab clicks pass empty strings, which
        // also clears the stored filter.
        startTime = start;
        endTime = end;
        // The tag lets onDestroy cancel this request, and the page size is fixed at 10.
        OkGo.<String>get(API.GrantRecords)
                .tag("grantrecord")
                .params("businessId",businessId)
                .params("current",currentPage)
                .params("size",10)
                .params("statusType",statusType)
                .params("startDate",start)
                .params("endDate",end)
                .execute(new JsonCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            // Both indicators are finished because the response cannot tell
                            // whether a refresh or a load-more started it.
                            mLayout.finishRefresh();
                            mLayout.finishLoadMore();
                            Gson gson = new Gson();
                            GrantRecordBean recordBean = gson.fromJson(s,GrantRecordBean.class);
                            // When isSuccess is false, the indicators are already closed, the list
                            // is left unchanged, and no message is shown.
                            if(recordBean.isSuccess()){
                                // This uses the final parameter captured at call time, not the
                                // field. For example, a load-more from page 1 sends current=2 and
                                // keeps the first 10 rows while appending.
                                if(currentPage == 1){
                                    objBeanList.clear();
                                }
                                // On page 1 the list was just cleared, so notifying shows an empty
                                // list. The balance views and undeterminedBalance keep their
                                // previous values.
                                if(recordBean.getObj() == null){
                                    recordsAdapter.notifyDataSetChanged();
                                    ToolUtils.showShortToast(getActivity(),"暂无数据",false);
                                    return;
                                }
                                mTVCount.setText(String.valueOf(recordBean.getObj().getBalance()));
                                mTVActivate.setText(String.valueOf(recordBean.getObj().getUndeterminedBalance()));
                                // When the host is CountLogActivity, its header views get the same
                                // two balances.
                                if(getActivity() instanceof CountLogActivity){
                                    ((CountLogActivity) getActivity()).mTVCount.setText(String.valueOf(recordBean.getObj().getBalance()));
                                    ((CountLogActivity) getActivity()).mTVActivate.setText(String.valueOf(recordBean.getObj().getUndeterminedBalance()));
                                }
                                undeterminedBalance = recordBean.getObj().getUndeterminedBalance();
                                // A null record list makes addAll throw, and the catch below
                                // absorbs that after the loading indicator is already gone.
                                objBeanList.addAll(recordBean.getObj().getRecordList());
                                recordsAdapter.notifyDataSetChanged();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // A page argument above 1 means this was a load-more, so the field is set
                        // to one less. For example, if page 3 fails the field becomes 2, and the
                        // next load-more asks for page 3 again.
                        if(currentPage > 1){
                            GrantRecordsFragment.this.currentPage = currentPage - 1;
                        }
                        // mLayout is set to null once the view is unbound, so an error arriving
                        // after the view is destroyed skips the indicators.
                        if(mLayout != null){
                            mLayout.finishRefresh();
                            mLayout.finishLoadMore();
                        }
                        ToolUtils.showShortToast(getActivity(),"获取数据失败",false);
                    }
                });
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 输入密码 确保password
     *
     */
    public void enterPassword() {
        // Builds a password dialog whose title shows the pending amount. A password of 8 to 12
        // characters after trimming closes the dialog and starts the transfer. Any other input
        // keeps the dialog open and shows a hint.
        final android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_view,null);
        final EditText pass = (EditText)view.findViewById(R.id.input_password_et);
        TextView commit = (TextView)view.findViewById(R.id.input_commit_tv);
        CheckBox cbPassword = (CheckBox) view.findViewById(R.id.cb_password);
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password in plain text, and unchecked masks it.
                if(isChecked){
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the caret at the length of the trimmed text, which is the end unless the
                // text ends in whitespace.
                pass.setSelection(pass.getText().toString().trim().length());
            }
        });
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        // Focus and the soft keyboard are requested at once so the user can type without tapping
        // the field.
        pass.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager)pass.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass,0);
        String titleTx = "您确认将"+undeterminedBalance+"个\n待激活权益凭证积分存入账户";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(titleTx);
        // The span starts at index 4, just after the four-character prefix, and covers the printed
        // double. For example, 12.5 prints as "12.5" and colors indices 4 to 8, while 100 prints
        // as "100.0" and colors indices 4 to 9.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.RED),4,4+(undeterminedBalance + "").length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setTitle(stringBuilder).setIcon(R.mipmap.logo).setView(view);
        // The dialog is created before the commit listener is attached so that the listener can
        // dismiss it.
        final android.support.v7.app.AlertDialog alertDialog = dialog.create();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = pass.getText().toString().trim();
                // Input is trimmed first. For example, "  abc  " becomes 3 characters and gets the
                // length hint rather than the empty-input hint.
                if(password.equals("")){
                    ToolUtils.showShortToast(getActivity(),"请输入账户密码",false);
                }else if(password.length() >= 8 && password.length() <= 12){
                    if(alertDialog != null){
                        alertDialog.dismiss();
                    }
                    saveToWallet(password);
                }else{
                    ToolUtils.showShortToast(getActivity(),"请输入8-12位账户密码",false);
                }
            }
        });
        alertDialog.show();
    }

    /**
     * 保存用户消息至个人钱包 流水账
     * @param pwd 密码
     */
    private void saveToWallet(String pwd) {
        // Sends memberId, the member number stored in preferences under "no", the whole pending
        // amount as text (for example "12.5") and the password. This request has no tag, so
        // onDestroy does not cancel it.
        OkGo.<String>get(API.ToWallet)
                .params("memberId",memberId)
                .params("memberNo", AppPreference.getAppPreference().getString("no",""))
                .params("money","" + undeterminedBalance)
                .params("pwd",pwd)
                .execute(new JsonCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean bean = new Gson().fromJson(s,BaseBean.class);
                            // The server message is shown whether or not the transfer succeeded.
                            ToolUtils.showShortToast(getActivity(),bean.getMsg(),false);
                            if(bean.isSuccess()){
                                // On success, page 1 is reloaded with the current filter so that
                                // the list and both balances reflect the transfer.
                                currentPage = 1;
                                initData(currentPage, statusType, startTime, endTime);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure nothing beyond the base error handling runs, so the user sees
                        // no message here.
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    @OnClick({R.id.tv_grant_save,R.id.ll_grant_activate,R.id.rl_grant_unActivate})
    public void onClick(View v){
        // Both tab cases reset the page, set statusType, show only that tab's indicator image, and
        // reload with empty dates.
        switch (v.getId()){
            case R.id.tv_grant_save:
                // Only a positive pending balance opens the password dialog. A value of 0 shows a
                // toast instead.
                if(undeterminedBalance > 0){
                    enterPassword();
                }else{
                    ToolUtils.showLongToast(getActivity(),"您目前暂无待激活权益凭证积分可存入账户！",false);
                }
                break;
            case R.id.ll_grant_activate:
                currentPage = 1;
                statusType = "0";
                mIvGrantCount.setVisibility(View.VISIBLE);
                mIvGrantUnActivate.setVisibility(View.GONE);
                initData(currentPage, statusType, "", "");
                break;
            case R.id.rl_grant_unActivate:
                currentPage = 1;
                statusType = "1";
                mIvGrantCount.setVisibility(View.GONE);
                mIvGrantUnActivate.setVisibility(View.VISIBLE);
                initData(currentPage, statusType, "", "");
                break;
        }
    }
    /**
     * Stores the ids used by later requests: businessId goes to the list request and memberId to
     * the transfer.
     */
    public void getBusinessId(String id ,String memberId){
        businessId = id;
        this.memberId = memberId;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels in-flight list requests. The untagged transfer request is not covered.
        OkGo.getInstance().cancelTag("grantrecord");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The views are bound to the root view returned by the base class, and onDestroyView
        // releases them through unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
