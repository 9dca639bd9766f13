/*
 * Shows the user's operating service group and its earnings. onCreate starts two requests:
 * initData loads the group list and getTeam loads an agreement article that is rendered in a
 * WebView. The group callback appends leaders and members to the lists passed to the two adapters
 * and stores the first group in dtoListBean. When that group's ID is positive, it installs a share
 * action and chains gainGroupBenefits to fill in the money figures. The share action and the
 * details click both read dtoListBean, so neither does anything until the group request has
 * succeeded with data.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AgreementBean;
import com.quatetix.mysystem.bean.GroupMoneyBean;
import com.quatetix.mysystem.bean.MyTeamBean;
import com.quatetix.mysystem.center.adapter.GroupLeaderAdapter;
import com.quatetix.mysystem.center.adapter.GroupMemberAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ShareUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyTeamActivity extends AppBaseActivity {

    @BindView(R.id.tv_sale_total_amount)
    TextView mTvSaleTotalAmount;
    @BindView(R.id.tv_earning)
    TextView mTvEarning;
    @BindView(R.id.tv_activate)
    TextView mTvActivate;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R.id.rv_group_leaber)
    RecyclerView mRvGroupLeaber;
    @BindView(R.id.rv_group_member)
    RecyclerView mRvGroupMember;

    private GroupLeaderAdapter mGroupLeaderAdapter;
    private GroupMemberAdapter mGroupMemberAdapter;
    /**
     * Lists passed to the adapters in initView. The group callback only appends to these same
     * instances and then calls notifyDataSetChanged, so swapping in new list objects would leave
     * the adapters out of step.
     */
    private List<MyTeamBean.DataBean.GroupInfoDTOListBean.GroupMemberDTO> mGroupLeaberList;
    private List<MyTeamBean.DataBean.GroupInfoDTOListBean.GroupMemberDTO> mGroupMemberList;
    @BindView(R.id.cv_unconfirmed_assets)
    CardView mCvUnconfirmedAssets;
    @BindView(R.id.tv_unconfirmed_assets)
    TextView mTvUnconfirmedAssets;
    @BindView(R.id.tv_team_title)
    TextView mTvTeamTitle;
    @BindView(R.id.wv_my_team)
    WebView mWvMyTeam;

    /**
     * First group of the last successful group response, and null before that. The share listener
     * and the details click read it, and the details click is ignored while it is null.
     */
    private MyTeamBean.DataBean.GroupInfoDTOListBean dtoListBean;

    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_my_team);
            // BindView fields stay null until this call, so every view access in initView and in
            // the callbacks depends on it running first.
            ButterKnife.bind(this);
            setTitle("运营服务小组");
            setDisplayHomeAsUpEnabled(true);
            // initView must come before initData because the group callback appends to the lists
            // and notifies the adapters created there. initData and getTeam then run at the same
            // time, so either response may arrive first.
            initView();
            initData();
            getTeam();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        try {
            LinearLayoutManager leaberLayoutManager = new LinearLayoutManager(this);  //组长列表布局管理器
            LinearLayoutManager memberLayoutManager = new LinearLayoutManager(this);  //组员列表布局管理器
            mRvGroupLeaber.setLayoutManager(leaberLayoutManager);
            mRvGroupLeaber.setNestedScrollingEnabled(false);
            mRvGroupLeaber.setHasFixedSize(true);
            mRvGroupLeaber.setFocusable(false);
            mRvGroupMember.setLayoutManager(memberLayoutManager);
            mRvGroupMember.setNestedScrollingEnabled(false);
            mRvGroupMember.setHasFixedSize(true);
            mRvGroupMember.setFocusable(false);
            mGroupLeaberList = new ArrayList<>();
            mGroupMemberList = new ArrayList<>();
            mGroupLeaderAdapter = new GroupLeaderAdapter(R.layout.item_group_leader, mGroupLeaberList);
            mGroupMemberAdapter = new GroupMemberAdapter(R.layout.item_group_member, mGroupMemberList);
            mRvGroupLeaber.setAdapter(mGroupLeaderAdapter);
            mRvGroupMember.setAdapter(mGroupMemberAdapter);

            mWvMyTeam.getSettings().setJavaScriptEnabled(false);                  //不启用javascript脚本
            mWvMyTeam.getSettings().setDefaultTextEncodingName("utf-8");         //默认编码
            mWvMyTeam.setBackgroundColor(Color.TRANSPARENT);                    //透明色
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取小组服务列表
     */
    @SuppressLint("ResourceType")
    private void initData() {
        try {
            // The indicator shown here is dismissed by this request's error or catch path, by
            // either callback of gainGroupBenefits, or by getTeam's callbacks, whichever runs
            // first.
            showLoading();
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
            // The sign is computed over the map as it stands at this point, so it covers only
            // auroraCode. Any parameter that must be signed has to be put before this line, and
            // sign itself is added afterwards so it is not part of its own input.
            stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
            OkGo.<String>post("http://api.shop.example/commonFront/group/memberList.do")
                    .params(stringMap)
                    .execute(new JsonCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            dismissLoading();
                            super.onError(call, response, e);
                            showMessage("服务器数据异常,请稍后...");
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                MyTeamBean myTeamBean = new Gson().fromJson(s, MyTeamBean.class);
                                // Only the code "000000" counts as success, and any other code
                                // shows the server's msg. A null code throws here and ends in the
                                // catch below, which shows the generic server error.
                                if (myTeamBean.getCode().equals("000000")) {
                                    if (myTeamBean.getData()!=null&&
                                        myTeamBean.getData().getGroupInfoDTOList()!=null&&
                                        myTeamBean.getData().getGroupInfoDTOList().size() > 0) {
                                        // Only the first group in the response is used, and any
                                        // further groups are ignored.
                                        dtoListBean = myTeamBean.getData().getGroupInfoDTOList().get(0);
                                        if (dtoListBean != null) {
                                            //组长信息
                                            if (dtoListBean.getGroupLeaderDTOList() != null && dtoListBean.getGroupLeaderDTOList().size() > 0) {
                                                // New entries are appended rather than replacing
                                                // earlier ones.
                                                mGroupLeaberList.addAll(dtoListBean.getGroupLeaderDTOList());
                                            }
                                            //组员信息
                                            if (dtoListBean.getGroupMemberDTOList() != null && dtoListBean.getGroupMemberDTOList().size() > 0) {
                                                mGroupMemberList.addAll(dtoListBean.getGroupMemberDTOList());
                                            }
                                            mGroupLeaderAdapter.notifyDataSetChanged();
                                            mGroupMemberAdapter.notifyDataSetChanged();
                                            if (!TextUtils.isEmpty(dtoListBean.getGroupName())) {
                                                mTvGroupName.setText(dtoListBean.getGroupName());
                                            }

                                            // A group ID of zero or less skips both the share
                                            // action and the earnings request, so the amount views
                                            // are not written by this screen.
                                            if (dtoListBean.getGroupId()>0){
                                                // The white color resource is read through
                                                // getString, which is the use the ResourceType lint
                                                // suppression on this method covers.
                                                setRightTitle("添加",getString(R.color.white));
                                                setRightListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // This is checked again at click time because the
                                                        // group URL can be empty even when the ID is
                                                        // positive. The same URL goes into both URL
                                                        // arguments, and Wechat.NAME selects the share
                                                        // platform.
                                                        if (dtoListBean != null && !TextUtils.isEmpty(dtoListBean.getGroupUrl())) {
                                                            ShareUtils.showShare(getApplicationContext(),
                                                                    dtoListBean.getGroupUrl(),
                                                                    "我的系统",
                                                                    dtoListBean.getMemberName() + "邀请您加入TA所在的运营服务小组！",
                                                                    dtoListBean.getGroupUrl(),
                                                                    null,
                                                                    Wechat.NAME);
                                                        } else {
                                                            showMessage("分享链接获取失败,请重新获取!");
                                                        }
                                                    }
                                                });

                                                // This request is chained here because the earnings
                                                // endpoint is keyed by the group ID, which is only
                                                // known after the group response arrives.
                                                gainGroupBenefits(dtoListBean.getGroupId());
                                            }

                                        } else {
                                            showMessage("暂无数据");
                                        }
                                    } else {
                                        showMessage("暂无数据");
                                    }
                                } else {
                                    showMessage(myTeamBean.getMsg());
                                }
                            } catch (Exception e) {
                                // Parse failures and null getters anywhere in the success path end
                                // here, so the user sees the generic error instead of a crash.
                                dismissLoading();
                                e.printStackTrace();
                                showMessage("服务器数据异常,请稍后...");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取小组收益
     *
     * @param account 小组ID
     */
    private void gainGroupBenefits(int account) {
        OkGo.<String>post(API.GainGroupBenefits)
                .params("account", account)
                .params("memberNo", AppPreference.getAppPreference().getString("no", ""))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dismissLoading();
                        super.onError(call, response, e);
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            GroupMoneyBean groupMoneyBean = new Gson().fromJson(s, GroupMoneyBean.class);
                            if (groupMoneyBean.isSuccess()) {
                                if (groupMoneyBean.getObj() != null) {
                                    // Amounts above zero are formatted with "#0.00", without
                                    // grouping. For example, 1234.5 becomes "¥1234.50" and 0.456
                                    // becomes "¥0.46". Zero and negative amounts both show
                                    // "¥0.00".
                                    if (groupMoneyBean.getObj().getGroupMoney() > 0) {
                                        mTvEarning.setText("¥" + new DecimalFormat("#0.00").format(groupMoneyBean.getObj().getGroupMoney()));
                                    }else mTvEarning.setText("¥0.00");

                                    if (groupMoneyBean.getObj().getUndeterminedMoney() > 0) {
                                        mTvActivate.setText("¥" + new DecimalFormat("#0.00").format(groupMoneyBean.getObj().getUndeterminedMoney()));
                                    }else mTvActivate.setText("¥0.00");

                                    if (groupMoneyBean.getObj().getOrderMoneyTotal() > 0) {
                                        mTvSaleTotalAmount.setText("¥" + new DecimalFormat("#0.00").format(groupMoneyBean.getObj().getOrderMoneyTotal()));
                                    }else mTvSaleTotalAmount.setText("¥0.00");

                                    // The card follows the title text: an empty or null title
                                    // hides it, and any other title shows the card with that text,
                                    // even if the user closed it earlier.
                                    if (TextUtils.isEmpty(groupMoneyBean.getObj().getGroupMoneyTitle())){
                                        mCvUnconfirmedAssets.setVisibility(View.GONE);
                                    }else {
                                        mCvUnconfirmedAssets.setVisibility(View.VISIBLE);
                                        mTvUnconfirmedAssets.setText(groupMoneyBean.getObj().getGroupMoneyTitle());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The details button passes the group ID as the accountId extra that MyTeamEarningActivity
     * reads. It does nothing while dtoListBean is still null.
     */
    @OnClick({R.id.tv_check_details, R.id.iv_unconfirmed_assets})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_details:  //查看详情
                try {
                    if (dtoListBean!=null)
                        startActivity(new Intent(getApplicationContext(),MyTeamEarningActivity.class)
                        .putExtra("accountId",dtoListBean.getGroupId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_unconfirmed_assets:  //小窗口
                // This only hides the card. It comes back only when a later earnings response
                // carries a non-empty title.
                if (mCvUnconfirmedAssets.getVisibility() == View.VISIBLE)
                    mCvUnconfirmedAssets.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取 运营服务小组文章协议
     *
     */
    private void getTeam() {
        // Fetches the agreement identified by a fixed dictType and dictCode. The title and WebView
        // are shown only when the response code is success and the content is non-empty.
        OkGo.<String>get("http://api.shop.example/commonFront/res_cluster/queryAgreementInfo.do")
                .params("dictType", "agreement_code")
                .params("dictCode", "16")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showMessage("系统提示--获取失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            AgreementBean agreementBean = new Gson().fromJson(s, AgreementBean.class);
                            if (agreementBean.getCode().equals("000000")) {
                                if (agreementBean.getData() != null && !TextUtils.isEmpty(agreementBean.getData().getAgreementContent())) {
                                    // The style rule scales every img to the WebView's width with
                                    // proportional height, so wide images do not force horizontal
                                    // scrolling.
                                    String css = "<style>img{width:100%;height:auto}</style>";
                                    String html = "<html>" + css + "<body>"
                                            + agreementBean.getData().getAgreementContent()
                                            + "</body></html>";
                                    mTvTeamTitle.setText(agreementBean.getData().getAgreementTitle());
                                    // The base URL gives relative links and image paths in the
                                    // content a host to resolve against. Scripts in the content do
                                    // not run because initView turned JavaScript off.
                                    mWvMyTeam.loadDataWithBaseURL("http://www.shop.example", html, "text/html", "utf-8", null);
                                    // These views are made visible only here, so they stay as they
                                    // were when the content is empty or the code is not success.
                                    mTvTeamTitle.setVisibility(View.VISIBLE);
                                    mWvMyTeam.setVisibility(View.VISIBLE);
                                } else
                                    showMessage("协议正在编辑中,请耐心等待...");

                            } else showMessage(agreementBean.getMsg());
                            // The indicator is dismissed after both the success and the message
                            // branches. An exception thrown before this point dismisses it in the
                            // catch instead.
                            dismissLoading();
                        } catch (Exception e) {
                            dismissLoading();
                            e.printStackTrace();
                        }
                    }
                });
    }
}
