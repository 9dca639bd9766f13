/*
 * Screen for entering or editing one member consumption record. initView reads the launch Intent's
 * State extra (0 new, 1 supplementary, 2 edit). From it, it picks the request URL, fills the form
 * and, for states other than 2, caps the typed product count at the remaining quantity. selectTime
 * prepares a date picker that writes the chosen day into the time field. Pressing the complete
 * button runs isEmpty as a form check, and only when it returns true does completeEntry send a
 * signed OkGo GET, closing the screen when the server answers code 000000.
 */
package com.quatetix.mysystem.center.implantation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.DateUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.bigkoo.pickerview.TimePickerView;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 名称:  添加会员消费记录
 */
public class AddConsumptionRecordActivity extends AppBaseActivity {

    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.tv_quantity)
    TextView mTvQuantity;
    @BindView(R.id.tv_choose_time)
    TextView mTvChooseTime;
    @BindView(R.id.et_goods_number)
    EditText mEtGoodsNumber;
    @BindView(R.id.et_goods_note)
    EditText mEtGoodsNote;
    @BindView(R.id.ll_member)
    LinearLayout mLlMember;

    private TimePickerView mTimePickerView;          //选择时间
    /**
     * Read once from the State extra with default 0; any value other than 2 gets the new-record
     * URL and form, and completeEntry sends different parameters for 0, 1 and 2.
     */
    private int mState;                              //0 新增、1 补录、2 修改
    private String mOrderId;                         //修改订单id
    private String mWarehouseAuroraCode;             //仓管AuroraCode
    private String mMemberNumber;                    //会员AuroraCode
    /**
     * Upper bound for the typed count outside edit mode; a missing ResidueNumber extra leaves it
     * 0, so every positive count counts as too large.
     */
    private int mResidueNumber;                      //剩余可消费数量
    /**
     * Last count the watcher accepted, put back when a new entry is too large; 0 means nothing
     * accepted yet, and an emptied field resets it to 0.
     */
    private int mOpportunityNumber;                  //上次有效的录入件数
    private String mUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_consumption_record);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        // Set before initView runs so that the edit title applied there for state 2 replaces this
        // one.
        setTitle("新增会员消费记录");
        initView();
        selectTime();
    }

    private void initView() {
        Intent intent = getIntent();
        mState = intent.getIntExtra("State", 0);
        mMemberNumber = intent.getStringExtra("MemberNumber");
        // Edit mode hides the member block, pre-fills from the extras (count defaults to 1) and
        // disables the date field; no watcher is attached here, so the count is not compared with
        // mResidueNumber.
        if (mState == 2) {                                                                          //修改页面
            mUrl = "http://api.shop.example/commonFront/warehouse/updateMemberOrder.do";
            setTitle("修改会员消费记录");
            mLlMember.setVisibility(View.GONE);
            mTvChooseTime.setText(isEmpty(intent.getStringExtra("ConsumptionTime")) ? "" : intent.getStringExtra("ConsumptionTime"));
            mEtGoodsNumber.setText(String.valueOf(intent.getIntExtra("ProductNumber", 1)));
            mEtGoodsNote.setText(isEmpty(intent.getStringExtra("ProductInfo")) ? "" : intent.getStringExtra("ProductInfo"));
            mOrderId = intent.getStringExtra("OrderId");
            mTvChooseTime.setEnabled(false);
        } else {                                                                                  //新增、补录页面
            mUrl = "http://api.shop.example/commonFront/warehouse/addWarehouseOrder.do";
            mWarehouseAuroraCode = intent.getStringExtra("WarehouseAuroraCode");
            mTvMemberName.setText(isEmpty(intent.getStringExtra("MemberName")) ? "" : intent.getStringExtra("MemberName"));
            mResidueNumber = intent.getIntExtra("ResidueNumber", 0);
            mTvQuantity.setText(String.valueOf(mResidueNumber));

            mEtGoodsNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!isEmpty(s.toString())) {
                        int number;
                        // A parse failure, such as a number too long for int, becomes
                        // Integer.MAX_VALUE so it lands in the too-large branch below.
                        try {
                            number = Integer.valueOf(s.toString());
                        } catch (NumberFormatException e) {
                            number = Integer.MAX_VALUE;
                        }
                        // Example with mResidueNumber 5: typing 3 stores 3; adding a digit to make
                        // 38 shows the toast and restores 3; typing 0 clears the field. Each
                        // setText here re-runs this watcher, and clearing it reaches the else
                        // branch that resets mOpportunityNumber to 0.
                        if (number <= mResidueNumber && number > 0) {
                            mOpportunityNumber = number;
                        } else if (number <= 0) {
                            mEtGoodsNumber.setText("");
                        } else {
                            showLongToast("录入产品件数不能大于剩余消费机会件数");
                            // With no earlier accepted count, the field is cleared rather than
                            // restored.
                            if (mOpportunityNumber > 0) {
                                mEtGoodsNumber.setText(String.valueOf(mOpportunityNumber));
                            } else {
                                mEtGoodsNumber.setText("");
                            }
                        }
                    } else {
                        mOpportunityNumber = 0;
                    }
                }
            });
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void selectTime() {
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        // Range runs from the first day of the previous month to a day in the next month given by
        // DateUtils.getDays; Calendar.set is lenient, so month -1 in January and month 12 in
        // December roll into the neighbouring year. Example in March: the start is 1 February and
        // the end falls in April.
        calendarStart.set(calendarStart.get(Calendar.YEAR), calendarStart.get(Calendar.MONTH) - 1, 1);
        calendarEnd.set(calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH) + 1, DateUtils.getDays(calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH) + 1));
        // The callback writes the day as yyyy-MM-dd, which is the text completeEntry later sends
        // as entryTime.
        mTimePickerView = new TimePickerView.Builder(mActivity, (date, v) -> mTvChooseTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date)))
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(calendarStart, calendarEnd)
                .build();
        // The picker opens on today's date.
        mTimePickerView.setDate(Calendar.getInstance());
    }

    @OnClick({R.id.tv_choose_time, R.id.tv_complete_entry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_time:                                    //选择时间
                showKeyboard(false);
                mTimePickerView.show();
                break;
            case R.id.tv_complete_entry:                                 //完成录入
                // isEmpty returns true only when all three fields are filled, so a request goes
                // out only for a complete form.
                if (isEmpty()) {
                    completeEntry();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks time, then count, then note, stops at the first empty one with a message and returns
     * false; true means none of them is empty.
     */
    public boolean isEmpty() {
        if (isEmpty(getText(mTvChooseTime))) {
            showMessage("请选择完成时间");
            return false;
        } else if (isEmpty(getText(mEtGoodsNumber))) {
            showMessage("请输入产品件数");
            return false;
        } else if (isEmpty(getText(mEtGoodsNote))) {
            showMessage("请输入产品备注");
            return false;
        }
        return true;
    }

    private void completeEntry() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("productInfo", getText(mEtGoodsNote));
        stringMap.put("productNum", getText(mEtGoodsNumber));

        // Edit sends only the order id with the new count and note. New and supplementary records
        // also send the member code and the date, and they differ in warehouseAuroraCode: memberNo
        // for state 0, or the Intent's WarehouseAuroraCode for state 1, which also sends memberNo
        // as entryCode.
        if (mState == 2) {
            stringMap.put("orderId", mOrderId);
        } else {
            stringMap.put("auroraCode", mMemberNumber);
            stringMap.put("entryTime", getText(mTvChooseTime));
            if (mState == 0) {
                stringMap.put("warehouseAuroraCode", memberNo);
            } else if (mState == 1) {
                stringMap.put("warehouseAuroraCode", mWarehouseAuroraCode);
                stringMap.put("entryCode", memberNo);
            }
        }
        // The sign is computed from every parameter put so far and added last, so it is not part
        // of its own input; a parameter put after this line would be sent outside the signature.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get(mUrl)
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code 000000 counts as success and closes the screen. Any other
                            // code shows the server's msg. A body that fails to parse, or lacks
                            // code, is only printed and leaves the screen open.
                            if (jsonObject.getString("code").equals("000000")) {
                                showShortToast("录入成功");
                                finish();
                            } else {
                                showShortToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Error handling is left entirely to JsonCallback.
                        super.onError(call, response, e);
                    }
                });
    }
}
