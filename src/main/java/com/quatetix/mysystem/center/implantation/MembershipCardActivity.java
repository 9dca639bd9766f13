/*
 * Screen that loads the card details for memberNo each time it resumes and fills a prompt row, up
 * to three card sections and a custodian block from the reply. onCreate binds the views and shows
 * a loading indicator. onResume calls getCardData, whose callback hides the indicator, keeps the
 * parsed reply in membershipCard and shows each card section only when that section's own code
 * field is non-empty. onViewClicked then uses memberNo and membershipCard to open record screens
 * or the order-process screen, or to call the custodian number on screen.
 */
package com.quatetix.mysystem.center.implantation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.implantation.entity.MembershipCardEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的健康会员卡信息
 **/
public class MembershipCardActivity extends AppBaseActivity {

    /**
     * The views below are written by the generated binding during ButterKnife.bind in onCreate;
     * they are null before that and again after unbind.
     */
    @BindView(R.id.tv_system_prompt)
    TextView mTvSystemPrompt;
    @BindView(R.id.tv_member_level)
    TextView mTvMemberLevel;
    @BindView(R.id.tv_implant_name)
    TextView mTvImplantName;
    @BindView(R.id.tv_implant_apply_time)
    TextView mTvImplantApplyTime;
    @BindView(R.id.tv_implant_number)
    TextView mTvImplantNumber;
    @BindView(R.id.tv_implant_balance)
    TextView mTvImplantBalance;
    @BindView(R.id.tv_yet)
    TextView mTvYet;
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.tv_member_apply_time)
    TextView mTvMemberApplyTime;
    @BindView(R.id.tv_member_number)
    TextView mTvMemberNumber;
    @BindView(R.id.tv_due_time)
    TextView mTvDueTime;
    @BindView(R.id.tv_residue_number)
    TextView mTvResidueNumber;
    @BindView(R.id.tv_bulk_member_name)
    TextView mTvBulkMemberName;
    @BindView(R.id.tv_bulk_member_phone)
    TextView mTvBulkMemberPhone;
    @BindView(R.id.tv_bulk_member_number)
    TextView mTvBulkMemberNumber;
    @BindView(R.id.tv_bulk_due_time)
    TextView mTvBulkDueTime;
    @BindView(R.id.tv_bulk_company_name)
    TextView mTvBulkCompanyName;
    @BindView(R.id.tv_custodian)
    TextView mTvCustodian;
    @BindView(R.id.tv_custodian_phone)
    TextView mTvCustodianPhone;
    @BindView(R.id.tv_custodian_address)
    TextView mTvCustodianAddress;
    @BindView(R.id.rl_pick_up_goods)
    RelativeLayout mRlPickUpGoods;
    @BindView(R.id.ll_implant_card)
    LinearLayout mLlImplantCard;
    @BindView(R.id.ll_experience_card)
    LinearLayout llExperienceCard;
    @BindView(R.id.ll_bulk_member_information)
    LinearLayout mLlBulkMemberInformation;
    @BindView(R.id.tv_implant_record)
    TextView mTvImplantRecord;
    @BindView(R.id.tv_experience_record)
    TextView mTvExperienceRecord;
    @BindView(R.id.tv_bulk_record)
    TextView mTvBulkRecord;

    /**
     * Last reply whose code matched; null until the first such reply, replaced by each later one,
     * and read by the experience-record click.
     */
    private MembershipCardEntity membershipCard;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_membership_card);
        // Must follow setContentView, because binding looks the views up in the inflated layout; a
        // missing id throws here.
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("我的健康会员卡信息");
        // Only shows the loading indicator; data is requested from onResume, which also runs after
        // onCreate, so the first load and every return to this screen send a request.
        initView();
    }

    private void initView() {
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCardData();
    }

    private void getCardData() {
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", memberNo);
        // The sign is computed while the map holds only auroraCode, so the signed content excludes
        // the sign itself; putting it earlier would change what is signed.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        OkGo.get("http://api.example/commonFront/warehouse/queryWarehouseMember.do").params(params).execute(new JsonCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Dismissed before parsing so the indicator goes away even when the reply is
                    // malformed; the catch dismisses it again.
                    dismissLoading();
                    Gson gson = new Gson();
                    MembershipCardEntity result = gson.fromJson(s, MembershipCardEntity.class);
                    // Only an exact "000000" code updates the screen; a null code throws into the
                    // catch and leaves the views unchanged.
                    if (result.getCode().equals("000000")) {
                        membershipCard = result;
                        // The prompt row is the only block hidden again when empty; the three card
                        // sections below are only switched to visible here, so a later reply
                        // without a code leaves an earlier section shown. A null data object
                        // throws into the catch.
                        if (!isEmpty(membershipCard.getData().getPromptMsg())) {
                            mRlPickUpGoods.setVisibility(View.VISIBLE);
                            mTvSystemPrompt.setText(membershipCard.getData().getPromptMsg());
                        } else {
                            mRlPickUpGoods.setVisibility(View.GONE);
                        }
                        if (!isEmpty(membershipCard.getData().getCardAuroraCode())) {
                            mLlImplantCard.setVisibility(View.VISIBLE);
                            mTvMemberLevel.setText(isEmpty(membershipCard.getData().getLevelName()) ? "" : membershipCard.getData().getLevelName());
                            mTvImplantName.setText(isEmpty(membershipCard.getData().getCardRealName()) ? "" : membershipCard.getData().getCardRealName());
                            mTvImplantApplyTime.setText(isEmpty(membershipCard.getData().getCardCreateTime()) ? "" : membershipCard.getData().getCardCreateTime());
                            mTvImplantNumber.setText(isEmpty(membershipCard.getData().getCardAuroraCode()) ? "" : membershipCard.getData().getCardAuroraCode());
                            // The balance gets exactly two decimals, e.g. 12.5 becomes 12.50 and 3
                            // becomes 3.00, inside a fixed currency label.
                            mTvImplantBalance.setText("会员卡余额：￥" + new DecimalFormat("0.00").format(membershipCard.getData().getAccountPrice()) + "元");
                            mTvImplantRecord.setVisibility(View.VISIBLE);
                        }
                        if (!isEmpty(membershipCard.getData().getAuroraCode())) {
                            llExperienceCard.setVisibility(View.VISIBLE);
                            mTvMemberName.setText(isEmpty(membershipCard.getData().getRealName()) ? "" : membershipCard.getData().getRealName());
                            mTvMemberNumber.setText(isEmpty(membershipCard.getData().getAuroraCode()) ? "" : membershipCard.getData().getAuroraCode());
                            // runStatus 1 shows the real dates and remaining count; any other
                            // value shows the mTvYet marker and placeholder text in all three
                            // fields.
                            if (membershipCard.getData().getRunStatus() == 1) {
                                mTvYet.setVisibility(View.GONE);
                                mTvMemberApplyTime.setText(isEmpty(membershipCard.getData().getCreateTime()) ? "" : membershipCard.getData().getCreateTime());
                                mTvDueTime.setText(isEmpty(membershipCard.getData().getDuoToTime()) ? "" : membershipCard.getData().getDuoToTime());
                                mTvResidueNumber.setText("本周期剩余消费件数：" + membershipCard.getData().getRemainNum() + "件");
                            } else {
                                mTvYet.setVisibility(View.VISIBLE);
                                mTvMemberApplyTime.setText("暂无数据");
                                mTvDueTime.setText("暂无数据");
                                mTvResidueNumber.setText("本周期剩余消费件数：暂无数据");
                            }
                            mTvExperienceRecord.setVisibility(View.VISIBLE);
                        }
                        if (!isEmpty(membershipCard.getData().getBulkAuroraCode())) {
                            mLlBulkMemberInformation.setVisibility(View.VISIBLE);
                            mTvBulkMemberName.setText(isEmpty(membershipCard.getData().getBulkRealName()) ? "" : membershipCard.getData().getBulkRealName());
                            mTvBulkMemberPhone.setText(isEmpty(membershipCard.getData().getBulkPhone()) ? "" : membershipCard.getData().getBulkPhone());
                            mTvBulkMemberNumber.setText(isEmpty(membershipCard.getData().getBulkAuroraCode()) ? "" : membershipCard.getData().getBulkAuroraCode());
                            mTvBulkDueTime.setText(isEmpty(membershipCard.getData().getBulkCreateTime()) ? "" : membershipCard.getData().getBulkCreateTime());
                            // The partner-name label is added only when a name exists, so a
                            // missing name leaves the view blank rather than showing a bare label.
                            mTvBulkCompanyName.setText(isEmpty(membershipCard.getData().getBulkCompanyName()) ? "" : "合作方名称：" + membershipCard.getData().getBulkCompanyName());
                            mTvBulkRecord.setVisibility(View.VISIBLE);
                        }
                        // The custodian block is filled on each matching reply, whichever card
                        // sections are present.
                        mTvCustodian.setText(isEmpty(membershipCard.getData().getWarehouseRealName()) ? "" : membershipCard.getData().getWarehouseRealName());
                        mTvCustodianPhone.setText(isEmpty(membershipCard.getData().getWarehouseMobile()) ? "" : membershipCard.getData().getWarehouseMobile());
                        // Only the street part is tested; when present the address is province,
                        // city, area and street joined with no separator, e.g. parts A, B, C and D
                        // give ABCD.
                        mTvCustodianAddress.setText(isEmpty(membershipCard.getData().getStreetAddress()) ? "" : membershipCard.getData().getProvinceName() + membershipCard.getData().getCityName() + membershipCard.getData().getAreaName() + membershipCard.getData().getStreetAddress());
                    } else if (!result.getMsg().contains("请求中,请稍候重试")) {
                        showShortToast(result.getMsg());
                    }
                } catch (Exception e) {
                    // Any parse or view error ends here with the indicator dismissed and no
                    // message shown.
                    dismissLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Keeps the JsonCallback error handling, then hides the indicator that onCreate
                // showed.
                super.onError(call, response, e);
                dismissLoading();
            }
        });
    }

    @OnClick({R.id.tv_pick_up_goods, R.id.iv_phone, R.id.tv_implant_record, R.id.tv_experience_record, R.id.tv_bulk_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pick_up_goods:
                startActivity(new Intent(mActivity, OrderProcessActivity.class));
                break;
            case R.id.iv_phone:
                // Dials whatever text the custodian phone view holds, which stays empty until a
                // matching reply has filled it.
                callPhone(getText(mTvCustodianPhone));
                break;
            case R.id.tv_implant_record:
                // RecordType picks the record list: 1 here, 0 for the experience card and 3 for
                // the bulk card; each case passes memberNo and isOneself true.
                startActivity(new Intent(mActivity, ConsumptionRecordActivity.class).putExtra("RecordType", 1).putExtra("MemberNumber", memberNo).putExtra("isOneself", true));
                break;
            case R.id.tv_experience_record:
                // Unlike the other cases this reads membershipCard, so it needs a matching reply
                // to have set it first; it also passes the name, remaining count and flush time.
                startActivity(new Intent(mActivity, ConsumptionRecordActivity.class).putExtra("RecordType", 0).putExtra("MemberName", membershipCard.getData().getRealName()).putExtra("ResidueNumber", membershipCard.getData().getRemainNum()).putExtra("Deadline", membershipCard.getData().getFlushTime()).putExtra("MemberNumber", memberNo).putExtra("isOneself", true));
                break;
            case R.id.tv_bulk_record:
                startActivity(new Intent(mActivity, ConsumptionRecordActivity.class).putExtra("RecordType", 3).putExtra("MemberNumber", memberNo).putExtra("isOneself", true));
                break;
        }
    }

    /**
     * Places the call directly with ACTION_CALL, but only when CALL_PHONE is already granted;
     * without it the tap does nothing and no permission is requested.
     */
    private void callPhone(String phoneNum) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception, such as no app able to handle the intent, is printed and swallowed.
            e.printStackTrace();
        }
    }

}
