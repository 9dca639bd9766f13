/*
 * Popup for auditing a supplied product. Status "N" shows the rejection section with a reason box,
 * and "Y" shows the pass section. Confirm sends productId, memberId, the stored auroraCode, the
 * reason and the status as a signed GET request. Any response or error dismisses the popup. A
 * "000000" code toasts success and finishes the hosting activity. Cancel only dismisses.
 */
package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityAuditPopup extends PopupWindow {
    private Activity context;
    @BindView(R.id.unPass_content)
    EditText mEditText;
    @BindView(R.id.ll_unPass)
    LinearLayout mllUnPass;
    @BindView(R.id.ll_pass)
    LinearLayout mllPass;
    @BindView(R.id.positiveButton)
    Button mButton;
    /**
     * Also sent as isPass. A value other than "Y" or "N" leaves both sections as the layout sets
     * them and is still sent.
     */
    private String status;
    private String memberId;
    private String productId;

    public CommodityAuditPopup(Activity context, String status, String productId, String memberId) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_connodity_audit, null);
        this.context = context;
        this.status = status;
        this.memberId = memberId;
        this.productId = productId;
        setContentView(view);
        ButterKnife.bind(this, view);
        DisplayMetrics metric = ToolUtils.getMetric(context);
        int w = metric.widthPixels * 4 / 5;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        setHeight(h);
        setWidth(w);
        setFocusable(true);
        setOutsideTouchable(false);
        if ("N".equals(status)) {
            mllPass.setVisibility(View.GONE);
            mllUnPass.setVisibility(View.VISIBLE);
        } else if ("Y".equals(status)) {
            mllUnPass.setVisibility(View.GONE);
            mllPass.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both buttons share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.negativeButton, R.id.positiveButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.negativeButton:
                dismiss();
                break;
            case R.id.positiveButton:
                addAuditStatus(this, status);
                break;
        }
    }

    private void addAuditStatus(CommodityAuditPopup auditPopup, String isPass) {
        // The button is disabled first so repeated taps do not send duplicate requests. It is
        // re-enabled only when validation fails, because every network outcome dismisses the
        // popup.
        mButton.setEnabled(false);
        // Stays empty for a pass, so "content" is always sent, even as an empty string.
        String content = "";
        // A rejection needs a reason, so an empty box shows a toast and sends nothing.
        if ("N".equals(status) && TextUtils.isEmpty(mEditText.getText())) {
            ToolUtils.showShortToast(context, "审核原因不能为空", false);
            mButton.setEnabled(true);
        } else {
            if ("N".equals(status) && !TextUtils.isEmpty(mEditText.getText())) {
                content = mEditText.getText().toString();
            }
            Map<String, String> params = new HashMap<>();
            params.put("productId", productId);
            params.put("memberId", memberId);
            // A missing preference is sent as an empty string.
            params.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
            params.put("content", content);
            params.put("isPass", isPass);
            // The sign is put in last, so it is computed over the other five entries and not over
            // itself.
            params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
            OkGo.get("http://api.sample-shop.example/commonFront/supply_side/insertResProductComment.do")
                    .tag("addAudit")
                    .params(params)
                    .execute(new JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Dismissing before parsing closes the popup even when the body is not
                            // valid JSON.
                            auditPopup.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // A missing code or msg throws JSONException, which is only
                                // printed, so no toast appears.
                                if (jsonObject.getString("code").equals("000000")) {
                                    ToolUtils.showShortToast(context, "审核成功!", false);
                                    // Finishing the activity closes the screen that opened this
                                    // popup.
                                    context.finish();
                                } else {
                                    ToolUtils.showShortToast(context, jsonObject.getString("msg"), false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // On error the popup is dismissed without a toast.
                            auditPopup.dismiss();
                        }
                    });

        }
    }
}
