/*
 * Shows one member's voucher quota and sends a voucher gift to that member for the amount entered.
 * onCreate fills the header from intent extras, then starts two independent requests: one loads
 * the selectable gift reasons into a shared list, and one replaces the quota figures with
 * formatted server values and sets the daily limit. A text watcher keeps the amount field within
 * that limit and to at most two decimals. The chosen reason arrives through EventBus, and the
 * confirm click posts the gift only once both an amount and a reason are set.
 */
package com.quatetix.mysystem.center.health.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.BaseResponse;
import com.quatetix.mysystem.center.health.model.GiveReasonEntity;
import com.quatetix.mysystem.center.health.model.VoucherCorrelationEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.MyUtils;
import com.lzy.okgo.OkGo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代金券赠送
 */
public class GiveVoucherActivity extends AppBaseActivity {

    @BindView(R.id.et_give_amount)
    EditText mEtGiveAmount;
    @BindView(R.id.tv_give_amount)
    TextView mTvGiveAmount;
    @BindView(R.id.tv_give_code)
    TextView mTvGiveCode;
    @BindView(R.id.tv_give_name)
    TextView mTvGiveName;
    @BindView(R.id.tv_give_reason)
    TextView mTvGiveReason;
    @BindView(R.id.tv_set_total_amount)
    TextView mTvSetTotalAmount;
    @BindView(R.id.tv_residue_total_amount)
    TextView mTvResidueTotalAmount;

    /**
     * Member code taken from the intent; sent as relationCode when querying the quota and as
     * auroraCode when posting the gift.
     */
    private String mCode;
    /**
     * Last amount text the watcher accepted; a rejected edit is replaced by this value, and an
     * empty field resets it to "0".
     */
    private String mGiveAmount = "0";
    private GiveReasonDialogFragment mGiveReasonDialogFragment;
    private ArrayList<GiveReasonEntity.DataBean> mGiveReasonList;
    private String mReasonType;//赠送理由类型
    /**
     * Upper bound the watcher compares the typed amount against, already formatted to two decimals
     * by getMemberAmount; it stays null until that response arrives.
     */
    private String mContinueAmount;//继续赠送额度
    /**
     * Formats server amounts with exactly two decimals, e.g. 1234.5 becomes "1234.50" and 3
     * becomes "3.00".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_voucher);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("赠送代金券");
        // Must stay paired with the unregister in onDestroy so that helloEventBus is no longer
        // called once the activity is gone.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * 接收选中的赠送理由
     *
     * @param giveReason 选中的赠送理由
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(GiveReasonEntity.DataBean giveReason) {
        // Stores the reason type that giveVoucher requires before it sends anything; the name only
        // updates the label.
        mTvGiveReason.setText(giveReason.getName());
        mReasonType = giveReason.getType();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        Intent intent = getIntent();
        mTvGiveName.setText("姓名：" + intent.getStringExtra("MemberName"));
        mCode = intent.getStringExtra("MemberAuroraCode");
        mTvGiveCode.setText("会员编号：" + mCode);
        // These extras are placeholders only: a successful getMemberAmount overwrites all three
        // with formatted values.
        mTvSetTotalAmount.setText(intent.getStringExtra("SetTotalAmount"));
        mTvResidueTotalAmount.setText(intent.getStringExtra("ResidueTotalAmount"));
        mTvGiveAmount.setText(intent.getStringExtra("GiveAmount"));

        mEtGiveAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!isEmpty(s.toString())) {//值不为空
                        // Example: with mContinueAmount "50.00", typing "60" compares greater, so
                        // the field goes back to the last accepted text. If the limit is still
                        // null or the text is not a number, the BigDecimal constructor throws, and
                        // the catch leaves mGiveAmount unchanged.
                        if (new BigDecimal(s.toString()).compareTo(new BigDecimal(mContinueAmount)) > 0) {
                            mEtGiveAmount.setText(mGiveAmount);
                            mEtGiveAmount.setSelection(mGiveAmount.length());
                            showCenterToast("今日还可赠送额度不得大于" + mContinueAmount);
                        } else {
                            // Rejects a leading point and more than two decimals, in that order.
                            if (s.toString().contains(".")) {
                                int indexPoint = s.toString().indexOf(".");
                                if (indexPoint == 0) {//第一位为点
                                    mEtGiveAmount.setText("");
                                    showShortToast("请输入正确的赠送额度");
                                    return;
                                }
                                //截取到点后的数字
                                String pointNumber = s.toString().substring(indexPoint);
                                // The substring includes the point, so "12.34" gives ".34" (length
                                // 3, accepted) while "12.345" gives ".345" (length 4, rejected).
                                if (pointNumber.length() >= 4) {//超过两位小数
                                    mEtGiveAmount.setText(mGiveAmount);
                                    mEtGiveAmount.setSelection(mGiveAmount.length());
                                    showShortToast("赠送数额只能输入两位小数");
                                    return;
                                }
                            }
                            mGiveAmount = s.toString();
                        }
                    } else {//为空的情况为0
                        mGiveAmount = "0";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The list is created before the reason request so its callback and the dialog share one
     * instance.
     */
    private void initData() {
        mGiveReasonList = new ArrayList<>();
        getGiveReason();
        // Only getMemberAmount's callbacks dismiss the loading indicator; the reason request runs
        // alongside it and does not.
        showLoading();
        getMemberAmount();
    }

    /**
     * 获取会员额度情况
     */
    private void getMemberAmount() {
        Map<String, String> map = new HashMap<>();
        map.put("auroraCode", memberNo);
        map.put("relationCode", mCode);
        // The sign is computed from the map before the "sign" key is put, so it covers only the
        // other parameters; any parameter added after this line would be left out of it.
        map.put("sign", MyUtils.encrypt32(MyUtils.sortValueByKey(map)));
        OkGo.post("https://api.voucher-service.example/commonFront/voucher/queryProxyInfo.do")
                .params(map)
                .execute(new JsonCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Dismissed first inside the try so that a parse failure below still
                            // clears the indicator.
                            dismissLoading();
                            VoucherCorrelationEntity voucherCorrelationEntity = gson.fromJson(s, VoucherCorrelationEntity.class);
                            if (voucherCorrelationEntity.getCode().equals("000000")) {
                                mTvSetTotalAmount.setText("￥" + mDecimalFormat.format(voucherCorrelationEntity.getData().getTotalPoint()));
                                mTvResidueTotalAmount.setText("￥" + mDecimalFormat.format(voucherCorrelationEntity.getData().getUnIssuedTotal()));
                                mTvGiveAmount.setText("￥" + mDecimalFormat.format(voucherCorrelationEntity.getData().getIssuedToday()));
                                // Formatting here fixes the limit to two decimals, so the
                                // BigDecimal comparison in the watcher works on a plain decimal
                                // string.
                                mContinueAmount = mDecimalFormat.format(voucherCorrelationEntity.getData().getUnIssuedMemberToday());//继续可转赠额度
                            } else {
                                showShortToast(voucherCorrelationEntity.getMsg());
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

    @OnClick({R.id.btn_confirm_give, R.id.tv_give_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_give:
                giveVoucher();
                break;
            case R.id.tv_give_reason:
                showGiveReason();
                break;
        }
    }

    private void showGiveReason() {
        // Created once and given the same list that getGiveReason fills, so reasons that arrive
        // after the first open are in that list on later opens.
        if (mGiveReasonDialogFragment == null) {
            mGiveReasonDialogFragment = new GiveReasonDialogFragment(mGiveReasonList);
        }
        // Guards against calling show again while the dialog is already on screen.
        if (!mGiveReasonDialogFragment.isVisible()) {
            mGiveReasonDialogFragment.show(getFragmentManager(), "GiveReasonDialogFragment");
        }
    }

    /**
     * 获取赠送理由
     */
    private void getGiveReason() {
        Map<String, String> map = new HashMap<>();
        map.put("auroraCode", memberNo);
        map.put("sign", MyUtils.encrypt32(MyUtils.sortValueByKey(map)));
        OkGo.post("https://api.voucher-service.example/commonFront/voucher/queryShopPointSource.do")
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            GiveReasonEntity giveReasonEntity = gson.fromJson(s, GiveReasonEntity.class);
                            if (giveReasonEntity.getCode().equals("000000")) {
                                if (giveReasonEntity.getData() != null && giveReasonEntity.getData().size() > 0) {
                                    // Appends rather than replaces; the list is filled only by
                                    // this single request made from initData.
                                    mGiveReasonList.addAll(giveReasonEntity.getData());
                                } else {
                                    // An empty or null reason list is reported with the server
                                    // message even though the response code matched.
                                    showShortToast(giveReasonEntity.getMsg());
                                }
                            } else {
                                showShortToast(giveReasonEntity.getMsg());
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
     * 赠送代金券
     */
    private void giveVoucher() {
        try {
            // Double.valueOf throws on non-numeric text, and the outer catch reports it with a
            // toast. Zero and negative amounts fall through to the "enter an amount" message.
            if (!isEmpty(getText(mEtGiveAmount)) && !(Double.valueOf(getText(mEtGiveAmount)) <= 0)) {
                // mReasonType is set only by helloEventBus, so no gift is sent until a reason has
                // been picked in the dialog.
                if (isEmpty(mReasonType)) {
                    showShortToast("请选择代金券赠送理由");
                } else {
                    showLoading();
                    Map<String, String> map = new HashMap<>();
                    map.put("proxyCode", memberNo);
                    map.put("auroraCode", mCode);
                    map.put("shopPoint", getText(mEtGiveAmount));
                    map.put("type", mReasonType);
                    // Signed the same way as the queries: the sign covers proxyCode, auroraCode,
                    // shopPoint and type, and is computed before it is put in the map.
                    map.put("sign", MyUtils.encrypt32(MyUtils.sortValueByKey(map)));
                    OkGo.post("https://api.voucher-service.example/commonFront/voucher/giftShopPoint.do")
                            .params(map)
                            .execute(new JsonCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        dismissLoading();
                                        BaseResponse baseResponse = gson.fromJson(s, BaseResponse.class);
                                        if (baseResponse.getCode().equals("000000")) {
                                            showShortToast("赠送成功!");
                                            Intent intent = new Intent();
                                            // Returns RESULT_OK with an empty intent to the
                                            // activity that started this one for a result, then
                                            // closes.
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else {
                                            showShortToast(baseResponse.getMsg());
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
            } else {
                showShortToast("请输入赠送数额");
            }
        } catch (NumberFormatException e) {
            // Catches the parse failure from Double.valueOf above before the general handler
            // below.
            showShortToast("请输入正确的赠送额度");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy; a second registration of the same subscriber would
        // make EventBus throw, so the pair must stay balanced.
        EventBus.getDefault().unregister(this);
    }
}
