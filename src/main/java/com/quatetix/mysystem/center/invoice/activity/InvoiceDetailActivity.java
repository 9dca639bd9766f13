/*
 * Shows one invoice record, picked by the "orderNo" intent extra. onCreate sets the layout, reads
 * the extra and then calls initData. initData sends a signed GET request. When the parsed response
 * code is "000000", it shows or hides the company block by invoice type and fills the thirteen
 * text views from the response. The views must already be bound by the time the response callback
 * runs.
 */
package com.quatetix.mysystem.center.invoice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.InvoiceDetailBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class InvoiceDetailActivity extends AppBaseActivity {

  @BindView(R.id.ll_invoiceDetail_company) LinearLayout mCompany;
  /**
   * Order matters: initData writes by index, and these ids map to indices 0 to 12 in the order
   * listed. For example, index 6 is tv_invoiceDetail_duty, which receives getInvoiceCode().
   */
  @BindViews({R.id.tv_invoiceDetail_status, R.id.tv_invoiceDetail_orderNo,
      R.id.tv_invoiceDetail_time, R.id.tv_invoiceDetail_money, R.id.tv_invoiceDetail_content,
      R.id.tv_invoiceDetail_title, R.id.tv_invoiceDetail_duty, R.id.tv_invoiceDetail_address,
      R.id.tv_invoiceDetail_phone, R.id.tv_invoiceDetail_bankName, R.id.tv_invoiceDetail_bankNo,
      R.id.tv_invoiceDetail_mailBox, R.id.tv_invoiceDetail_remark
  }) List<TextView> mTextViews;

  private String orderNo;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invoice_detail);
    // Read before initData, because the request and the order-number view both use it.
    orderNo = getIntent().getStringExtra("orderNo");
    setDisplayHomeAsUpEnabled(true);
    setTitle("发票详情");
    initData();
  }

  private void initData() {
    Map<String, String> map = new HashMap<>();
    map.put("orderNo", orderNo);

    // The signature is computed over the map before "sign" is added, so it covers only orderNo.
    // Any parameter put into the map after this line would go unsigned.
    map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
    OkGo.get("https://api.invoice-service.example/commonFront/invoice/queryInvoiceRecordInfo.do")
        .params(map)
        .execute(new JsonCallback() {
          @Override public void onSuccess(String s, Call call, Response response) {
            // Any failure in parsing or display, such as a null code or null data, is only
            // printed. The views keep whatever they showed before.
            try {
              InvoiceDetailBean bean = new Gson().fromJson(s, InvoiceDetailBean.class);
              if (bean.getCode().equals("000000")) {
                // Type 0 shows the company block and type 1 hides it. Any other value leaves its
                // visibility as it was.
                if (bean.getData().getInvoiceType() == 0) {
                  mCompany.setVisibility(View.VISIBLE);
                } else if (bean.getData().getInvoiceType() == 1) {
                  mCompany.setVisibility(View.GONE);
                }

                // Stays empty unless the status is "Y" or "N" and the record type is 0 or 1. For
                // example, "N" with type 0 selects the electronic, not-yet-issued label.
                String status = "";
                if (bean.getData().getInvoiceStatus().equals("Y")) {
                  if (bean.getData().getInvoiceRecordType() == 0) {
                    status = "电子发票  已开票";
                  } else if (bean.getData().getInvoiceRecordType() == 1) {
                    status = "纸质发票  已开票";
                  }
                } else if (bean.getData().getInvoiceStatus().equals("N")) {
                  if (bean.getData().getInvoiceRecordType() == 0) {
                    status = "电子发票  未开票";
                  } else if (bean.getData().getInvoiceRecordType() == 1) {
                    status = "纸质发票  未开票";
                  }
                }

                mTextViews.get(0).setText(status);
                // Shows the order number from the intent, not a value from the response.
                mTextViews.get(1).setText(orderNo);
                mTextViews.get(2).setText(ToolUtils.dateToString(bean.getData().getOpenTime()));
                mTextViews.get(3).setText("¥" + bean.getData().getInvoiceAmount());
                mTextViews.get(4).setText(bean.getData().getInvoiceContent());
                mTextViews.get(5).setText(bean.getData().getInvoiceTitle());
                mTextViews.get(6).setText(bean.getData().getInvoiceCode());
                mTextViews.get(7).setText(bean.getData().getCompanyAddress());
                mTextViews.get(8).setText(bean.getData().getCompanyPhone());
                mTextViews.get(9).setText(bean.getData().getCompanyBankName());
                mTextViews.get(10).setText(bean.getData().getCompanyBankAccountNo());
                mTextViews.get(11).setText(bean.getData().getReceiveEmail());
                mTextViews.get(12).setText(bean.getData().getRemark());
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          // Only delegates to JsonCallback, so this screen adds no message of its own on failure.
          @Override public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
          }
        });
  }
}
