/*
 * Top-up screen for a member-card member: it shows the name and number passed in the Intent and
 * limits the amount field to two decimal places. A button click validates the amount and sends a
 * signed GET request. A success code returns RESULT_OK with the member position and amount, then
 * finishes. Any other code shows the server message and the screen stays open.
 */
package com.quatetix.mysystem.center.implantation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Describe:会员卡会员充值
 */
public class ImplantTopUpActivity extends AppBaseActivity {
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.tv_member_number)
    TextView mTvMemberNumber;
    @BindView(R.id.et_top_up_amount)
    EditText mEtTopUpAmount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_implant_topup);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("会员卡会员充值");
        initView();
    }

    private void initView() {
        // Both extras may be absent; a null or empty value shows as blank text instead of failing.
        String mMemberName = getIntent().getStringExtra("MemberName");
        String mMemberNumber = getIntent().getStringExtra("MemberNumber");
        mTvMemberName.setText(isEmpty(mMemberName) ? "" : mMemberName);
        mTvMemberNumber.setText(isEmpty(mMemberNumber) ? "" : mMemberNumber);

        // The filter only caps digits after the dot; the afterTextChanged watcher below handles a
        // lone dot.
        mEtTopUpAmount.setFilters(new InputFilter[]{inputFilter});
        mEtTopUpAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mTopUpAmount = s.toString();
                // A field holding only "." is cleared. Setting "" fires this watcher again, but
                // the empty text stops it there.
                if (mTopUpAmount.length() == 1 && mTopUpAmount.equals(".")) {
                    mEtTopUpAmount.setText("");
                }
            }
        });
    }

    @OnClick(R.id.btn_top_up)
    public void onViewClicked() {
        // Only emptiness is checked here; the filter and the watcher have already kept the decimal
        // part to two digits.
        if (isEmpty(getText(mEtTopUpAmount))) {
            showShortToast("请输入充值金额");
        } else {
            showLoading();
            Map<String, String> stringMap = new HashMap<>();
            // memberNo is inherited and identifies the requesting side, while auroraCode is the
            // member number shown on screen.
            stringMap.put("warehouseAuroraCode", memberNo);
            stringMap.put("auroraCode", getText(mTvMemberNumber));
            stringMap.put("money", getText(mEtTopUpAmount));
            // The sign is computed over the three entries before "sign" is put into the map, so it
            // never covers itself.
            stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
            OkGo.<String>get("https://api.member-portal.example/commonFront/warehouse/rechargeMemberCard.do").params(stringMap).execute(new JsonCallback() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccess(String result, Call call, Response response) {
                    try {
                        dismissLoading();
                        // The response must be JSON with string fields "code" and "msg"; "000000"
                        // is the only success value.
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("code").equals("000000")) {
                            showShortToast("充值成功");
                            Intent intent = new Intent();
                            // The position the caller passed in is sent back, defaulting to 0, so
                            // the caller can tell which member received the amount.
                            intent.putExtra("MemberPosition", getIntent().getIntExtra("MemberPosition", 0));
                            // The entered amount text is returned as typed, for example "12.5",
                            // not reformatted.
                            intent.putExtra("MemberAmount", getText(mEtTopUpAmount));
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            showShortToast(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure while reading the reply, after the request was sent, shows
                        // that the result is unknown instead of success or failure.
                        showShortToast("充值结果未知，请稍后查询");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Only the loading dialog is handled here; any error message comes from the
                    // JsonCallback superclass.
                    dismissLoading();
                }
            });
        }
    }

    //设置输入框输入两位小数
    private InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
        // A null or empty source, as when deleting, always passes unchanged.
        if (!TextUtils.isEmpty(source)) {
            String changeText = dest.toString();
            // split drops trailing empty parts, so "12." gives one element and dotValue becomes
            // "".
            String[] splitArray = changeText.split("\\.");
            if (changeText.contains(".")) {
                String dotValue = splitArray.length > 1 ? splitArray[1] : "";
                int dotIndex = changeText.indexOf(".");
                // Edits that end at or before the dot are not limited, so the integer part can
                // grow freely.
                if (dend > dotIndex) {//仅在小数部分输入时截断
                    // Room is 2 minus the existing decimals plus the decimals being replaced.
                    // Example: dest "12.3" with the cursor at the end (dstart = dend = 4, dotIndex
                    // 2) gives 2 - 1 + (4 - 4) = 1.
                    int room = 2 - dotValue.length() + (dend - Math.max(dstart, dotIndex + 1));
                    if (end - start > room) {
                        // Continuing the example, typing "45" keeps only "4", which gives "12.34";
                        // a negative room keeps nothing.
                        return source.subSequence(start, start + Math.max(room, 0));
                    }
                }
            }
        }
        // Returning null accepts the source unchanged.
        return null;
    };
}
