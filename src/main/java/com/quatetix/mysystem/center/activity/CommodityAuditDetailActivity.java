/*
 * Shows the detail of one item under audit and lets the user pass or reject it. onCreate reads the
 * status, item id, creation time and picture path from the intent, binds the views, then calls
 * initData. initData sets visibility by status and starts two chained requests: the detail request
 * fills the item fields and, on success, calls getAduitStatus for the pass and reject counts and
 * the latest comment. Pass and reject clicks go through isCertification, which opens the audit
 * popup only for the stored status SUCCESS. onDestroy unbinds and cancels requests by tag.
 */
package com.quatetix.mysystem.center.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AuditStatusBean;
import com.quatetix.mysystem.bean.CommodityAuditDetailBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.CommodityAuditPopup;
import com.quatetix.mysystem.widget.MessageDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：商品审核详情
 */

public class CommodityAuditDetailActivity extends AppBaseActivity {
    @BindView(R.id.rl_commodityDetail_layout)
    RelativeLayout mLayout;
    @BindView(R.id.rl_comAuditDetail_aduitResult)
    RelativeLayout mRLAduitResult;
    @BindView(R.id.ll_comAuditDetail_operation)
    LinearLayout mLinearLayout;
    @BindView(R.id.iv_commodityAduit_image)
    ImageView mImageView;
    /**
     * The code reads these views by index, so order matters: 0 title, 1 spike price, 2 market
     * price, 3 units value, 4 shop name, 5 class name, 6 creation time, 7 pass count, 8 reject
     * count, 9 own result, 10 audit time, 11 reason label, 12 reason text. Inserting an id shifts
     * every later index.
     */
    @BindViews({R.id.tv_commodityAduit_name, R.id.tv_commodityAduit_priceValue, R.id.tv_commodityAduit_priceOriginal,
            R.id.tv_commodityAduit_unitsValue, R.id.tv_comAuditDetail_nameValue, R.id.tv_comAuditDetail_classfityValue,
            R.id.tv_comAuditDetail_timeValue, R.id.tv_comAuditDetail_passCount, R.id.tv_comAuditDetail_unPassCount,
            R.id.tv_comAuditDetail_mineAuditValue, R.id.tv_comAuditDetail_auditTimeValue,
            R.id.tv_comAuditDetail_reasonKey, R.id.tv_comAuditDetail_reasonValue})
    List<TextView> mTextViews;

    private Unbinder unbinder;
    /**
     * Audit state from the intent, 0 when absent. initData handles 0, 1 and 2 and leaves the
     * layout unchanged for any other value.
     */
    private int status;
    private String productId;
    private String createTime;
    private String picPath;
    /**
     * Read only in onCreate, so a certification finished in another screen is not seen until this
     * activity is created again.
     */
    private String certificationStatus;
    private MessageDialog messageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getIntent().getIntExtra("status", 0);
        productId = getIntent().getStringExtra("productId");
        createTime = getIntent().getStringExtra("createTime");
        picPath = getIntent().getStringExtra("picPath");
        setContentView(R.layout.activity_commodity_audit_detail);
        setDisplayHomeAsUpEnabled(true);
        setTitle("智能合约审核详情");
        // Binding must follow setContentView, and initData must follow binding, because initData
        // touches the bound views at once.
        unbinder = ButterKnife.bind(this);
        certificationStatus = AppPreference.getAppPreference().getString("isCertification", "");
        initData();
    }

    //加载数据；如果是status=0，则审核结果隐藏，否则显示
    private void initData() {
        // For example, status 1 hides the reason label and text (indices 11 and 12) and the
        // pass/reject row. Status 2 hides only the row and keeps the reason. Status 0 hides the
        // whole result block and leaves the operation row.
        if (status == 0) {
            mRLAduitResult.setVisibility(View.GONE);
            setTitle("智能合约资质审核");
        } else if (status == 1) {
            mTextViews.get(11).setVisibility(View.GONE);
            mTextViews.get(12).setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.GONE);
            mTextViews.get(9).setText("审核通过");
        } else if (status == 2) {
            mLinearLayout.setVisibility(View.GONE);
            mTextViews.get(9).setText("审核未通过");
        }
        // Draws the market price struck through, keeping the paint's existing flags.
        mTextViews.get(2).getPaint().setFlags(mTextViews.get(2).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The loading indicator spans both requests. It is dismissed by the status request's
        // callbacks or by an error or unsuccessful response here.
        showLoading();
        // The item id is appended to the path. memberId comes from the base activity.
        OkGo.get("https://shop.example/front/product/getDetail/" + productId)
                .tag("Info")
                .params("memberId", memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            CommodityAuditDetailBean detailBean = new Gson().fromJson(s, CommodityAuditDetailBean.class);
                            // Only a successful detail response goes on to the status request. An
                            // unsuccessful one ends the loading state here, since no later
                            // callback will.
                            if (detailBean.isSuccess()) {
                                CommodityAuditDetailBean.ObjBean objBean = detailBean.getObj();
                                // A null obj leaves the fields at their layout text but still goes
                                // on to fetch the audit status.
                                if (objBean != null) {
                                    Glide.with(getBaseContext())
                                            .load(picPath)
                                            .apply(new RequestOptions()
                                                    .error(R.mipmap.defaul)
                                                    .centerCrop()
                                                    .placeholder(R.mipmap.defaul))
                                            .into(mImageView);
                                    mTextViews.get(0).setText(objBean.getTitle());
                                    // Appending an empty string passes text to setText, so an int
                                    // value is not taken as a resource id.
                                    mTextViews.get(1).setText(objBean.getSpikePrice() + "");
                                    mTextViews.get(2).setText(objBean.getMarketPrice() + "");
                                    mTextViews.get(3).setText(objBean.getReturnUab() + "");
                                    // When the shop is null, the name field is set to empty text.
                                    mTextViews.get(4).setText(objBean.getShop() != null ? objBean.getShop().getName() + "" : "");
                                    mTextViews.get(5).setText(objBean.getProductClassName());
                                    mTextViews.get(6).setText(createTime);
                                }
                                getAduitStatus();
                            } else {
                                dismissLoading();
                            }
                        } catch (Exception e) {
                            // A parse failure or null field on this path is only logged. Loading
                            // ends, and the views keep whatever was set before the failure.
                            e.printStackTrace();
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    //加载审核状态数据
    private void getAduitStatus() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("productId", productId);
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        // The sign covers only the entries put before it, so it must be added last. ToolUtils
        // orders the values by key and passes the result through encrypt32.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("https://api.shop.example/commonFront/supply_side/queryResProductCommentInfo.do")
                .tag("aduitStatus")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Loading ends before parsing, so a malformed status response cannot leave
                        // the indicator showing.
                        dismissLoading();
                        try {
                            AuditStatusBean statusBean = new Gson().fromJson(s, AuditStatusBean.class);
                            // Counts, audit time and comment are filled only when the code equals
                            // this constant. A null code or data throws inside the try and is only
                            // logged.
                            if (statusBean.getCode().equals("000000")) {
                                mTextViews.get(7).setText(statusBean.getData().getIsPassCount() + "");
                                mTextViews.get(8).setText(statusBean.getData().getIsNotPassCount() + "");
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // getCommentTime is treated as epoch milliseconds and printed in
                                // the device's default time zone. For example, 0 is shown as the
                                // local time of 1970-01-01 00:00:00 UTC.
                                String date = format.format(new Date(statusBean.getData().getCommentTime()));
                                mTextViews.get(10).setText(date);
                                mTextViews.get(12).setText(statusBean.getData().getCommentContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    @OnClick({R.id.tv_comAuditDetail_unPass, R.id.tv_comAuditDetail_pass, R.id.tv_commodityaduit_examineDetail})
    public void onClick(View view) {
        // Pass and reject differ only in the flag handed to isCertification. The third view opens
        // InfoActivity for this item under the extra key productID.
        switch (view.getId()) {
            case R.id.tv_comAuditDetail_pass:
                isCertification("Y");
                break;
            case R.id.tv_comAuditDetail_unPass:
                isCertification("N");
                break;
            case R.id.tv_commodityaduit_examineDetail:
                startActivity(
                        new Intent(getApplicationContext(), InfoActivity.class)
                                .putExtra("productID", productId)
                );
                break;
        }
    }

    //判断是否进行实名认证
    private void isCertification(String status) {
        String content;
        // Any value outside the four cases, including the empty default, matches nothing, so the
        // click has no effect.
        switch (certificationStatus) {
            case "NOTAPPLIED":
                content = "还没有实名认证，是否进行实名认证？";
                showCertificationDialog(content);
                break;
            case "ING":
                showMessage("实名认证正在审核中...");
                break;
            case "SUCCESS":
                showPopup(status);
                break;
            case "FAIL":
                content = "实名认证失败，是否重新进行实名认证？";
                showCertificationDialog(content);
                break;
        }
    }

    //审核操作弹窗
    private void showPopup(String status) {
        // The popup is centred over the root layout and the window is dimmed to half alpha. The
        // dismiss listener restores full alpha, so closing the popup by any route brings the
        // screen back to normal.
        CommodityAuditPopup auditPopup = new CommodityAuditPopup(this, status, productId, memberId);
        auditPopup.showAtLocation(mLayout, Gravity.CENTER, 0, 0);  // 设置layout在PopupWindow中显示的位置
        ToolUtils.setBackgroundAlpha(this, 0.5f);    // 降低背景光线值
        auditPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复正常亮度
                ToolUtils.setBackgroundAlpha(CommodityAuditDetailActivity.this, 1.0f);
            }
        });
    }

    //实名认证对话框
    private void showCertificationDialog(String content) {
        MessageDialog.Builder build = new MessageDialog.Builder(this);
        build.setMessage(content)
                .setTitle("实名认证")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        hideSoftInput();
                    }
                })
                .setPositiveButton("实名认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        //跳转到实名认证页面
                        Intent intent = new Intent(getApplicationContext(), CertificationAcitivity.class);
                        startActivity(intent);
                    }
                });
        messageDialog = build.create();
        // Touching outside does not close the dialog, so the user has to pick one of its two
        // buttons.
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields. Cancelling the tags then stops this screen's in-flight
        // requests, whose callbacks write to those views.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        OkGo.getInstance().cancelTag("Info");
        OkGo.getInstance().cancelTag("aduitStatus");
        OkGo.getInstance().cancelTag("addAudit");
        OkGo.getInstance().cancelTag("isCertification");
    }
}
