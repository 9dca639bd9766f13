/*
 * Shows the signed-in user's human-cluster port: the approval state, parent codes, member and
 * recommended-port lists, a member search, a reward claim and three kinds of share links. onCreate
 * binds the views, writes the logo to a picture file for moments sharing, builds both lists and
 * calls initData, whose callback fills resultBean and the screen. The share, QR-code and reward
 * handlers all read resultBean, so they depend on that first response having arrived. shareType,
 * set when a share popup is opened, picks which of the three URLs clickListener sends. addUAB
 * checks for a wallet before claiming the reward, then reloads the port.
 */
package com.quatetix.mysystem.center.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.MemberAdapter;
import com.quatetix.mysystem.adapter.RecomdPortAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.DensityUtil;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.PersonCulsterBean;
import com.quatetix.mysystem.bean.ResponseClass;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.ShareUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.wallet.view.WalletOptionActivity;
import com.quatetix.mysystem.widget.SharePortPopwindow;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Subclasses may swap the layout through getLayoutId and react to a loaded port through
 * onPortLoaded.
 */
public class PersonClusterActivity extends AppBaseActivity {

    @BindView(R.id.cb_member_number)
    CheckBox mCbMemberNumber;
    @BindView(R.id.member_recyclerview)
    RecyclerView member_recyclerview;
    @BindView(R.id.recomd_recyclerview)
    RecyclerView recomd_recyclerview;
    @BindView(R.id.cb_recomd_number)
    CheckBox mCbRecomdNumber;
    @BindView(R.id.tv_port_no)
    TextView tv_port_no;
    @BindView(R.id.tv_member_no)
    TextView tv_member_no;
    @BindView(R.id.tv_lingqu)
    TextView tv_lingqu;
    @BindView(R.id.tv_parent_code)
    TextView tv_parent_code;
    @BindView(R.id.tv_parent_service)
    TextView tv_parent_service;
    @BindView(R.id.et_member)
    EditText et_member;
    @BindView(R.id.rl_bottom_search)
    RelativeLayout rl_bottom_search;
    @BindView(R.id.no_apply)
    TextView no_apply;
    @BindView(R.id.rl_info)
    LinearLayout rl_info;

    AppPreference preference;
    private MemberAdapter adapter;
    private RecomdPortAdapter recomdPortAdapter;
    /**
     * Sent as pageNo; 0 makes initData replace both lists, any other value makes it append
     * members.
     */
    private int page = 0;
    private File currentFile;
    private PersonCulsterBean resultBean;
    private String mNickName;
    /**
     * Path of the logo JPEG written in onCreate; stays null if that write failed, and is passed as
     * the image for moments shares.
     */
    private String imgLocalPath;
    private SharePortPopwindow sharePortPopwindow;
    /**
     * 0 for the port join link, 1 for the server application link, 2 for the supply application
     * link; set just before a popup is shown so clickListener knows which URL to use.
     */
    private int shareType;
    /**
     * Shared by every SharePortPopwindow; each branch first dismisses the popup if it is showing,
     * then acts on shareType.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_cancel:
                    if (sharePortPopwindow != null && sharePortPopwindow.isShowing()) {
                        sharePortPopwindow.dismiss();
                    }
                    break;
                case R.id.code:// 二维码
                    if (sharePortPopwindow != null && sharePortPopwindow.isShowing()) {
                        sharePortPopwindow.dismiss();
                    }
                    // Opens CodeActivity with the URL, display name, title and caption chosen by
                    // shareType; the title joins mNickName to the port kind.
                    Intent intent = new Intent(getApplicationContext(), CodeActivity.class);
                    if (shareType == 0) {
                        intent.putExtra("shareurl", resultBean.getData().getHumanCluterPortURL()).putExtra("name", resultBean.getData().getUserRename()).putExtra(
                                "title", mNickName + "的人集群端口").putExtra("content", "扫一扫二维码,加入该端口");
                    } else if (shareType == 1) {
                        intent.putExtra("shareurl", resultBean.getData().getHumanCluterPortAddURL()).putExtra("name", resultBean.getData().getUserRename()).putExtra(
                                "title", mNickName + "的人集群服务端").putExtra("content", "扫一扫二维码,申请服务端");
                    } else if (shareType == 2) {
                        intent.putExtra("shareurl", resultBean.getData().getResClusterPortAddUrl()).putExtra("name", resultBean.getData().getUserRename()).putExtra(
                                "title", mNickName + "的人集群供应端").putExtra("content", "扫一扫二维码,申请供应端");
                    }
                    startActivity(intent);
                    break;
                case R.id.ll_qq_friend:

                    if (sharePortPopwindow != null && sharePortPopwindow.isShowing()) {
                        sharePortPopwindow.dismiss();
                    }
                    break;
                case R.id.ll_wx:
                    if (sharePortPopwindow != null && sharePortPopwindow.isShowing()) {
                        sharePortPopwindow.dismiss();
                    }
                    // Chat share: the chosen URL is sent both as the link and as the text, with
                    // mNickName in the title.
                    if (shareType == 0) {
                        ShareUtils.showShare(getApplicationContext(), resultBean.getData().getHumanCluterPortURL(), "我的系统", mNickName + "邀请您加入服务端", resultBean.getData().getHumanCluterPortURL(),
                                (String) null, Wechat.NAME);
                    } else if (shareType == 1) {
                        ShareUtils.showShare(getApplicationContext(), resultBean.getData().getHumanCluterPortAddURL(), "我的系统", mNickName + "邀请您申请服务端", resultBean.getData().getHumanCluterPortAddURL(),
                                (String) null, Wechat.NAME);
                    } else if (shareType == 2) {
                        ShareUtils.showShare(getApplicationContext(), resultBean.getData().getResClusterPortAddUrl(), "我的系统", mNickName + "邀请您申请供应端", resultBean.getData().getResClusterPortAddUrl(),
                                (String) null, Wechat.NAME);
                    }
                    break;
                case R.id.ll_wx_friend:
                    if (sharePortPopwindow != null && sharePortPopwindow.isShowing()) {
                        sharePortPopwindow.dismiss();
                    }
                    // Moments share: the title holds the app name and invitation on two lines, and
                    // the image comes from imgLocalPath.
                    if (shareType == 0) {
                        ShareUtils.showShare(getApplicationContext(), resultBean.getData().getHumanCluterPortURL(), "我的系统\n" + mNickName + "邀请您加入服务端", "", imgLocalPath, (String) null,
                                WechatMoments.NAME);
                    } else if (shareType == 1) {
                        ShareUtils.showShare(getApplicationContext(), resultBean.getData().getHumanCluterPortAddURL(), "我的系统\n" + "申请" + mNickName + "邀请您申请服务端", "", imgLocalPath, (String) null,
                                WechatMoments.NAME);
                    } else if (shareType == 2) {
                        ShareUtils.showShare(getApplicationContext(), resultBean.getData().getResClusterPortAddUrl(), "我的系统\n" + "申请" + mNickName + "邀请您申请供应端", "", imgLocalPath, (String) null,
                                WechatMoments.NAME);
                    }
                    break;
                case R.id.qq_zone:

                    if (sharePortPopwindow != null && sharePortPopwindow.isShowing()) {
                        sharePortPopwindow.dismiss();
                    }
                    break;
            }
        }
    };


    /**
     * Holds the last loaded reward flag; "N" means not yet claimed.
     */
    private String isReceive = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window rather than resizing it when the keyboard opens for the member search
        // box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(getLayoutId());
        // Must follow setContentView so the BindView fields resolve, and must precede initView and
        // initData, which use them.
        ButterKnife.bind(this);
        // Assigned before initData, which reads the member number from it to build the request.
        preference = AppPreference.getAppPreference();
        setTitle("我的人集群端口");
        // Writes the logo early so imgLocalPath is ready before any moments share.
        saveImageToGallery(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        setDisplayHomeAsUpEnabled(true);
        initView();
        // Runs before mNickName is set here, but the response callback arrives later and may
        // replace mNickName with the server's display name.
        initData("");
        // A missing or empty NickName extra falls back to the first-person default.
        if (TextUtils.isEmpty(getIntent().getStringExtra("NickName"))) {
            mNickName = "我";
        } else
            mNickName = getIntent().getStringExtra("NickName");
        setListener();
    }

    /**
     * The screen's layout; NewPersonClusterActivity shows the port in its own.
     */
    protected int getLayoutId() {
        return R.layout.activity_person_cluster;
    }

    /**
     * Called with the port once its first page has been shown.
     */
    protected void onPortLoaded(PersonCulsterBean.DataBean data) {
    }

    /**
     * Each checkbox shows its list when checked and removes it from layout (GONE) when unchecked.
     */
    private void setListener() {
        try {
            mCbMemberNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        member_recyclerview.setVisibility(View.VISIBLE);
                    } else {
                        member_recyclerview.setVisibility(View.GONE);
                    }
                }
            });
            mCbRecomdNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        recomd_recyclerview.setVisibility(View.VISIBLE);
                    } else {
                        recomd_recyclerview.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the port and its members, filtered by memberName; an empty string sends no filter
     * text. The callback picks the view state from approvalStatus.
     */
    private void initData(String memberName) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", preference.getString("no", ""));
        params.put("userName", memberName);
        // pageSize 1000 asks for up to 1000 members in one page.
        params.put("pageNo", page + "");
        params.put("pageSize", "1000");
        // The sign is computed from the map as it stands, so it must be added last to cover every
        // other parameter.
        params.put("sign", MyUtils.encrypt32(MyUtils.sortValueByKey(params)));
        OkGo.post("http://api.service.example/commonFront/human_cluster_member/query_list.do").tag("version").params(params).
                execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        // Kept in resultBean so the share and reward handlers can use the same
                        // response.
                        resultBean = new Gson().fromJson(s, PersonCulsterBean.class);
                        // NOTAPPLIED, ING and FAIL each show a status text and hide both the info
                        // block and the search bar.
                        if (resultBean.getData() != null && "NOTAPPLIED".equals(resultBean.getData().getApprovalStatus())) {
                            no_apply.setText("暂未申请！");
                            no_apply.setVisibility(View.VISIBLE);
                            rl_info.setVisibility(View.GONE);
                            rl_bottom_search.setVisibility(View.GONE);
                        } else if (resultBean.getData() != null && "ING".equals(resultBean.getData().getApprovalStatus())) {
                            no_apply.setText("审核中....");
                            no_apply.setVisibility(View.VISIBLE);
                            rl_info.setVisibility(View.GONE);
                            rl_bottom_search.setVisibility(View.GONE);
                        } else if (resultBean.getData() != null && "FAIL".equals(resultBean.getData().getApprovalStatus())) {
                            no_apply.setText("申请失败！");
                            no_apply.setVisibility(View.VISIBLE);
                            rl_info.setVisibility(View.GONE);
                            rl_bottom_search.setVisibility(View.GONE);
                        } else if (resultBean.getData() != null && "SUCCESS".equals(resultBean.getData().getApprovalStatus())) {
                            no_apply.setVisibility(View.GONE);
                            rl_info.setVisibility(View.VISIBLE);
                            rl_bottom_search.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(resultBean.getData().getParentAuroraCode()))
                                tv_parent_code.setText(resultBean.getData().getParentAuroraCode());
                            else
                                tv_parent_code.setText("暂无");
                            if (!TextUtils.isEmpty(resultBean.getData().getAddPortAuroraCode())) {
                                tv_parent_service.setText(resultBean.getData().getAddPortAuroraCode());
                            } else
                                tv_parent_service.setText("暂无");
                            // "N" gets the red claim style; any other value, null included, shows
                            // the already-claimed green style.
                            isReceive = resultBean.getData().getIsReceive();
                            if ("N".equals(resultBean.getData().getIsReceive())) {
                                tv_lingqu.setText("领取奖励");
                                tv_lingqu.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.btn_white_red_strike_radius));
                                tv_lingqu.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                            } else {
                                tv_lingqu.setText("当前端口已领取奖励");
                                tv_lingqu.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.btn_white_green_strike_radius));
                                tv_lingqu.setTextColor(Color.GREEN);
                            }
                            // The listener is set again on each successful load and calls addUAB
                            // whatever the claim state is.
                            tv_lingqu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    addUAB();
                                }
                            });
                            // On page 0 the lists are replaced and the header fields and counts
                            // refilled.
                            if (page == 0) {
                                adapter.setDataList(resultBean.getData().getHumanCluterPortMemberDTOList());
                                ViewGroup.LayoutParams lp = member_recyclerview.getLayoutParams();
                                // The member list height is capped: more than 5 rows gives 250dp,
                                // otherwise 50dp per row, so 3 members give 150dp and 0 members
                                // give 0dp; 6 or more scroll inside 250dp.
                                if (adapter.getDataList().size() > 5)
                                    lp.height = DensityUtil.dip2px(PersonClusterActivity.this, 250);
                                else
                                    lp.height = DensityUtil.dip2px(PersonClusterActivity.this, adapter.getDataList().size() * 50);
                                member_recyclerview.setLayoutParams(lp);
                                recomdPortAdapter.setDataList(resultBean.getData().getHumanCluterPortDTOList());
                                tv_member_no.setText(resultBean.getData().getAuroraCode());
                                tv_port_no.setText(resultBean.getData().getHumanCluterPortId());
                                // The checkbox labels show the list sizes, e.g. 4 members gives
                                // "4".
                                mCbMemberNumber.setText(resultBean.getData().getHumanCluterPortMemberDTOList().size() + "");
                                mCbRecomdNumber.setText(resultBean.getData().getHumanCluterPortDTOList().size() + "");
                                // Called only after the first page is on screen, with the same
                                // data the views were filled from.
                                onPortLoaded(resultBean.getData());
                            } else {
                                // A later page adds its members to the list but leaves the counts
                                // and header as they were.
                                adapter.addItems(resultBean.getData().getHumanCluterPortMemberDTOList());
                            }
                        } else {
                            showShortToast("暂无数据");
                        }
                        // Runs for every status, so a display name from the server replaces the
                        // intent's nickname for later shares.
                        if (resultBean.getData() != null && !TextUtils.isEmpty(resultBean.getData().getUserRename()))
                            mNickName = resultBean.getData().getUserRename();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // The status text shows a server error; the search bar keeps whatever
                        // visibility it had before.
                        no_apply.setText("服务器异常!");
                        no_apply.setVisibility(View.VISIBLE);
                        rl_info.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Claims the port reward in two requests. First it asks the order service whether the member
     * has a wallet. Only on success does it send the signed claim; otherwise it offers to open
     * WalletOptionActivity.
     */
    private void addUAB() {
        showLoading();
        // 先检查是否已创建钱包账户，未创建则提示去创建
        OkGo.get("http://app.service.example/front/order/isWallet").tag("IsWallet")//
                .params("memberNo", AppPreference.getAppPreference().getString("no", ""))
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        HttpResultBean httpResultBean = new Gson().fromJson(s, HttpResultBean.class);
                        // getSuccess false means no wallet account, which leads to the
                        // create-account dialog below.
                        if (httpResultBean.getSuccess()) {
                            Map<String, String> params = new HashMap<>();
                            // The port code comes from resultBean, so a port must already have
                            // loaded.
                            params.put("portAuroraCode", resultBean.getData().getAuroraCode());
                            params.put("account", AppPreference.getAppPreference().getString("account", ""));
                            params.put("password", AppPreference.getAppPreference().getString("passwordaeso", ""));
                            params.put("editType", "00");
                            // As in initData, the sign is added after all other parameters so it
                            // covers them.
                            params.put("sign", MyUtils.encrypt32(MyUtils.sortValueByKey(params)));
                            OkGo.get("https://api.service.example/commonFront/atm_query/addUabByAuroraCode.do").tag("version")//
                                    .params(params)
                                    .execute(new JsonCallback() {
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {
                                                // Hides the loading view before parsing, so a parse
                                                // failure caught below still clears it.
                                                dismissLoading();
                                                ResponseClass resultData =
                                                        JSON.parseObject(s, new TypeReference<ResponseClass>() {
                                                        });
                                                // Code "000000" means the claim succeeded; the
                                                // reload refreshes the reward button's text and
                                                // colour.
                                                if ("000000".equals(resultData.code)) {
                                                    showShortToast(resultData.msg);
                                                    initData("");

                                                } else if (!resultData.msg.contains("请求中,请稍候重试")) {
                                                    // Other failures show the server message, except one
                                                    // containing the busy/retry text, which is dropped
                                                    // without a toast.
                                                    showShortToast(resultData.msg);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            showShortToast("连接服务器失败 " + e);
                                            dismissLoading();
                                        }
                                    });
                        } else {
                            // No wallet: the dialog's positive button opens WalletOptionActivity,
                            // and the negative one only closes the dialog.
                            dismissLoading();
                            AlertDialog.Builder dialog_tx = new AlertDialog.Builder(PersonClusterActivity.this);
                            dialog_tx.setTitle("提示").setIcon(R.mipmap.logo)
                                    .setMessage("您还没有创建账户，是否现在去创建账户？")
                                    .setPositiveButton("去创建", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(getApplicationContext(), WalletOptionActivity.class));
                                        }
                                    }).setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog_tx.create().show();
                        }
                    }

                    // A failed wallet check hides the loading view and shows the exception text.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showMessage("连接服务器失败" + e);
                    }
                });
    }

    private void initView() {
        LinearLayoutManager memberLayoutManager = new LinearLayoutManager(this);
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager recomdLayoutManager = new LinearLayoutManager(this);
        member_recyclerview.setLayoutManager(memberLayoutManager);
        recomd_recyclerview.setLayoutManager(recomdLayoutManager);
        // With nested scrolling off, the recommended list scrolls together with its parent instead
        // of on its own.
        recomd_recyclerview.setNestedScrollingEnabled(false);
        adapter = new MemberAdapter();
        recomdPortAdapter = new RecomdPortAdapter();
        member_recyclerview.setAdapter(adapter);
        recomd_recyclerview.setAdapter(recomdPortAdapter);

    }

    /**
     * The three share buttons each set shareType and open a new popup at the bottom, anchored on
     * tv_member_no. The search button reloads the data with the trimmed input.
     */
    @OnClick({R.id.rl_share, R.id.tv_search, R.id.rl_apply_server, R.id.rl_apply_supply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_share:
                shareType = 0;
                sharePortPopwindow = new SharePortPopwindow(this, clickListener, 0);
                sharePortPopwindow.showAtLocation(tv_member_no, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_search:
                // Blank or whitespace-only input shows a toast and sends no request.
                if (TextUtils.isEmpty(et_member.getText().toString().trim())) {
                    showShortToast("输入姓名或编号后再试");
                    return;
                }
                // Reset to 0 so the search results replace the lists rather than being added to
                // them.
                page = 0;
                initData(et_member.getText().toString().trim());
                break;
            case R.id.rl_apply_server:// 申请服务端
                shareType = 1;
                sharePortPopwindow = new SharePortPopwindow(this, clickListener, 0);
                sharePortPopwindow.showAtLocation(tv_member_no, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_apply_supply:// 申请供应端
                // Only a port_level containing "01", e.g. "01" or "0102", may share the supply
                // link; an empty value gets the server-only toast.
                if (AppPreference.getAppPreference().getString("port_level", "").contains("01")) {
                    shareType = 2;
                    sharePortPopwindow = new SharePortPopwindow(this, clickListener, 0);
                    sharePortPopwindow.showAtLocation(tv_member_no, Gravity.BOTTOM, 0, 0);
                } else {
                    ToolUtils.showShortToast(this, "只有服务端才能进行分享哟", false);
                }
                break;
        }
    }

    /**
     * Writes bmp as a JPEG under Pictures/thumbnail on shared storage and keeps its path for
     * sharing.
     */
    private void saveImageToGallery(Bitmap bmp) {
        // mkdirs creates any missing parent folders; its result is not checked, so a failure shows
        // up when the stream is opened.
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(), "thumbnail");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The current time in milliseconds names the file, so each onCreate writes a new file
        // instead of overwriting the last.
        String fileName = System.currentTimeMillis() + ".jpg";
        currentFile = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            // Quality 100 is the highest JPEG quality setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Set only after compress and flush finish, so an exception leaves imgLocalPath as it
            // was, even though currentFile already names the new file.
            imgLocalPath = currentFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
