/*
 * Shows one invoice record. onCreate reads the "type" and "invoiceId" extras. initData then shows
 * the rows for that invoice kind and requests the record by invoiceId. The async callback fills
 * every text view and picks the status wording and colouring. It also stores withdrawId, which
 * onClick forwards either to the included-fees screen or to the re-apply screen; a click before
 * the response arrives sends an empty string instead.
 */
package com.quatetix.mysystem.center.invoice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.invoice.bean.ServiceApplyRecordDeatailBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class InvoiceRecordDetailActivity extends AppBaseActivity {

    @BindView(R.id.tv_info_count)
    TextView mCount;
    @BindView(R.id.ll_record_maixbox)
    LinearLayout mMaixbox;
    @BindView(R.id.ll_record_receiver)
    LinearLayout mReceiver;
    @BindView(R.id.ll_record_detailAddress)
    LinearLayout mDetailAddress;
    @BindView(R.id.line_info)
    View viewLine;
    @BindView(R.id.tv_record_invoiceKey)
    TextView mInvoiceKey;
    @BindView(R.id.tv_record_invoiceValue)
    TextView mInvoiceValue;
    @BindView(R.id.tv_record_maixbox)
    TextView mTvMailbox;
    @BindView(R.id.tv_record_receiver)
    TextView mTvReceiver;
    @BindView(R.id.tv_record_detailAddress)
    TextView mTvDetailAddress;
    @BindView(R.id.tv_apply_money)
    TextView mMoney;
    @BindView(R.id.tv_apply_type)
    TextView mType;
    @BindView(R.id.tv_apply_rise)
    TextView mRise;
    @BindView(R.id.tv_apply_duty)
    TextView mDuty;
    @BindView(R.id.tv_apply_content)
    TextView mContent;
    @BindView(R.id.tv_record_apply)
    TextView mApply;
    @BindView(R.id.tv_apply_remark)
    TextView mRemark;
    @BindView(R.id.tv_record_approvalCause)
    TextView mTvApprovalCause;
    /**
     * Invoice kind from the caller; the code handles "01" (electronic) and "02" (paper).
     */
    private String type;
    private String invoiceId;
    /**
     * Set only from the response, so onClick sends "" while it is still null.
     */
    private String withdrawId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_record_detail);
        setDisplayHomeAsUpEnabled(true);
        setTitle("发票详情");
        type = getIntent().getStringExtra("type");
        invoiceId = getIntent().getStringExtra("invoiceId");
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void initData() {
        // Row visibility is set before the request so the layout matches the invoice kind while
        // waiting: electronic shows the mailbox row, and paper shows the receiver row, the address
        // row and the divider.
        if (type.equals("01")) {//电子发票
            mInvoiceKey.setText("电子发票已开票");
            mMaixbox.setVisibility(View.VISIBLE);
        } else if (type.equals("02")) {//纸质发票
            mReceiver.setVisibility(View.VISIBLE);
            mDetailAddress.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("invoiceId", invoiceId);
        // The sign is computed from the map as it stands, so it covers only invoiceId; a new
        // parameter must be put before this line to be included in it.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        OkGo.get("https://api.invoice-host.example/commonFront/poundage/queryPoundageInvoiceInfo.do")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            ServiceApplyRecordDeatailBean recordDeatailBean = new Gson().fromJson(s, ServiceApplyRecordDeatailBean.class);
                            // "000000" is the success code; any other code shows the server
                            // message and leaves the views unchanged.
                            if (recordDeatailBean.getCode().equals("000000")) {
                                ServiceApplyRecordDeatailBean.DataBean dataBean = recordDeatailBean.getData();
                                // Kept for onClick, which passes it on to both follow-up screens.
                                withdrawId = dataBean.getWithdrawId();
                                //次数范围变色
                                String str = "一张发票，包含  " + dataBean.getCountPoundage() + "  笔服务费";
                                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                                // The red span runs from index 7, just after the seven leading
                                // characters, to four characters before the end, so it covers the
                                // count and the two spaces on each side. For a count of 3 the
                                // string has 16 characters and indices 7 to 12 are coloured.
                                builder.setSpan(redSpan, 7, str.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mCount.setText(builder);
                                // The approval time stays visible only for status "00"; the "01"
                                // and "02" branches hide it.
                                mInvoiceValue.setText(ToolUtils.dateToStringhms(dataBean.getApprovalTime()));
                                mRemark.setText(dataBean.getRemark());
                                String strStatus = "";
                                // Status "00" means issued, "01" pending and "02" rejected; each
                                // branch picks the wording for the invoice kind. Any other status
                                // leaves the key text as initData set it.
                                if (dataBean.getInvoiceStatus().equals("00")) {//00发票已开
                                    if (type.equals("01")) {//电子发票
                                        strStatus = "电子发票已开票";
                                    } else if (type.equals("02")) {
                                        strStatus = "纸质发票已开票";
                                    }
                                    mInvoiceKey.setText(strStatus);

                                } else if (dataBean.getInvoiceStatus().equals("01")) {//01发票待开
                                    mInvoiceValue.setVisibility(View.GONE);
                                    if (type.equals("01")) {
                                        strStatus = "电子发票待开票";
                                    } else if (type.equals("02")) {
                                        strStatus = "纸质发票待开票";
                                    }
                                    mInvoiceKey.setText(strStatus);

                                } else if (dataBean.getInvoiceStatus().equals("02")) {
                                    // Only a rejected record shows the reason, with a bold label,
                                    // and the apply button that leads to onClick's re-apply path.
                                    mTvApprovalCause.setVisibility(View.VISIBLE);
                                    mTvApprovalCause.setText(Html.fromHtml("<strong>审核未通过原因：</strong>" + dataBean.getApprovalCause()));
                                    mApply.setVisibility(View.VISIBLE);
                                    mInvoiceValue.setVisibility(View.GONE);
                                    if (type.equals("01")) {
                                        strStatus = "电子发票审核未通过";
                                    } else if (type.equals("02")) {
                                        strStatus = "纸质发票审核未通过";
                                    }
                                    //末尾五个字变色
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strStatus);
                                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(InvoiceRecordDetailActivity.this, R.color.tab_tv));
                                    // Colours the last five characters, which are the rejection
                                    // wording in both texts; for a 9-character text that is
                                    // indices 4 to 9.
                                    spannableStringBuilder.setSpan(colorSpan, strStatus.length() - 5,
                                            strStatus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mInvoiceKey.setText(spannableStringBuilder);
                                }
                                // Mail and address fields are filled for both kinds, but only the
                                // rows made visible in initData show them.
                                mTvMailbox.setText(dataBean.getUserEmail());
                                mTvReceiver.setText(dataBean.getUserName() + "        " + dataBean.getUserMobile());
                                mTvDetailAddress.setText(dataBean.getProvinceName() + dataBean.getCityName() + dataBean.getAreaName() + dataBean.getUserAddress());
                                mMoney.setText(dataBean.getInvoiceMoney() + "元");
                                // Port type "00" shows enterprise and "01" shows individual; any
                                // other value leaves the text unchanged.
                                if (dataBean.getPortType().equals("00")) {
                                    mType.setText("企业单位");
                                } else if (dataBean.getPortType().equals("01")) {
                                    mType.setText("个人");
                                }
                                mRise.setText(dataBean.getInvoiceTitle());
                                mDuty.setText(dataBean.getDutyParagraph());
                                mContent.setText(dataBean.getInvoiceContent());
                            } else {
                                showMessage(recordDeatailBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Both targets carry withdrawId. The count text sends it as "withdrawId" to the fee list, and
     * the apply button sends it as "ids" to the application form.
     */
    @OnClick({R.id.tv_info_count, R.id.tv_record_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_info_count:
                startActivity(new Intent(this, MakeInvoiceDetailActivity.class)
                        .putExtra("withdrawId", withdrawId == null ? "" : withdrawId));
                break;
            case R.id.tv_record_apply:
                startActivity(new Intent(this, ApplyInvoiceActivity.class)
                        .putExtra("ids", withdrawId == null ? "" : withdrawId));
                break;
        }
    }
}
