/*
 * Form for creating or editing a demand: title, price, deadline, description, linked product, and
 * an action of share, support or both. When the isfrom extra is true, the screen edits the
 * MyNeedBean.ObjBean passed as bean and prefills the fields and the two action toggles; otherwise
 * it creates a new demand. The commit button checks the fields in a fixed order, folds the two
 * toggles into action 1, 2 or 3, and posts the form with OkGo to the add or edit endpoint, closing
 * the screen on success. The product comes back from SearchActivity through onActivityResult, and
 * the deadline comes from a TimePickerView.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.MyNeedBean;
import com.quatetix.mysystem.home.SearchActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hys.utils.TimeUtils;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

public class PublicNeedActivity extends AppBaseActivity {
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_support)
    ImageView iv_support;
    @BindView(R.id.detail_describe)
    EditText et_detail_describe;
    @BindView(R.id.et_pay_number)
    EditText et_pay_number;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    /**
     * Share starts selected and support unselected, matching the default action 1.
     */
    private boolean isShare = true;
    private boolean isSupport = false;
    AppPreference preference;
    private String productId;
    /**
     * True when editing an existing demand; it selects both the screen title and the edit request
     * on commit.
     */
    private boolean isfrom;
    private MyNeedBean.ObjBean bean;
    /**
     * The value sent is recomputed from isShare and isSupport at commit time, so the assignments
     * in the toggle handlers do not decide what is sent.
     */
    private int action = 1;//共享和支持的动作,1:共享,2:支持,3:共享和支持

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_need);
        ButterKnife.bind(this);
        preference = AppPreference.getAppPreference();
        isfrom = getIntent().getBooleanExtra("isfrom", false);
        bean = (MyNeedBean.ObjBean) getIntent().getSerializableExtra("bean");
        if (isfrom) {
            setTitle("修改需求");
        } else {
            setTitle("发布需求");
        }
        if (bean != null) {
            et_title.setText(bean.getTitle());
            // The price is appended to an empty string to turn the number into text.
            et_pay_number.setText(bean.getPrice() + "");
            tv_time.setText(bean.getEndDateTime());
            et_detail_describe.setText(bean.getDescribe());
            tv_product_name.setText(bean.getProductName());
            // Action codes map to toggles: 1 is share only, 2 is support only, 3 is both; the
            // field defaults already set share to true for 1 and 3.
            if (bean.getAction() == 1) {
                iv_share.setImageResource(R.mipmap.select_action);
                iv_support.setImageResource(R.mipmap.unselect_action);
            } else if (bean.getAction() == 2) {
                iv_share.setImageResource(R.mipmap.unselect_action);
                iv_support.setImageResource(R.mipmap.select_action);
                isShare = false;
                isSupport = true;
            } else if (bean.getAction() == 3) {
                iv_share.setImageResource(R.mipmap.select_action);
                iv_support.setImageResource(R.mipmap.select_action);
                isSupport = true;
            }
        }
        setDisplayHomeAsUpEnabled(true);

    }

    @OnClick({R.id.iv_share, R.id.iv_support, R.id.rl_product, R.id.rl_time, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                if (isShare) {
                    iv_share.setImageResource(R.mipmap.unselect_action);
                    isShare = false;
                } else {
                    iv_share.setImageResource(R.mipmap.select_action);
                    isShare = true;
                    action = 1;
                }
                break;
            case R.id.iv_support:
                if (isSupport) {
                    iv_support.setImageResource(R.mipmap.unselect_action);
                    isSupport = false;
                } else {
                    iv_support.setImageResource(R.mipmap.select_action);
                    isSupport = true;
                    action = 2;
                }
                break;
            case R.id.rl_product:
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                intent.putExtra("isFrom", "pna");
                // Request code 666 is matched in onActivityResult to read back the chosen product.
                startActivityForResult(intent, 666);
                break;
            case R.id.rl_time:
                selectTime();
                break;
            case R.id.tv_commit:
                if (TextUtils.isEmpty(et_title.getText().toString())) {
                    showShortToast("请输入需求标题!");
                } else if (TextUtils.isEmpty(et_pay_number.getText().toString())) {
                    showShortToast("请输入支付报酬!");
                } else if (!TextUtils.isEmpty(et_pay_number.getText().toString())
                        && parsePay(et_pay_number.getText().toString()) <= 0) {
                    showShortToast("支付报酬不能为零!");
                } else if (TextUtils.isEmpty(tv_time.getText().toString())) {
                    showShortToast("请选择截止时间!");
                } else if (TextUtils.isEmpty(et_detail_describe.getText().toString())) {
                    showShortToast("请输入详细描述!");
                } else if (TextUtils.isEmpty(tv_product_name.getText().toString())) {
                    showShortToast("请选择关联产品!");
                } else if (!isShare && !isSupport) {
                    showShortToast("请选择需求动作!");
                } else {
                    // For example, both toggles on gives 3, share only gives 1 and support only
                    // gives 2; both off never reaches here because of the check above.
                    if (isShare && isSupport) {
                        action = 3;
                    } else {
                        action = isShare ? 1 : 2;
                    }
                    if (isfrom) {
                        editNeed();
                    } else {
                        needsAdd();
                    }
                }
                break;
        }
    }

    /**
     * Returns 0 for text that cannot be parsed, so the caller treats it like a zero amount.
     */
    private double parsePay(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //选择截止时间
    private void selectTime() {
        Calendar mCalendarStart = Calendar.getInstance();
        Calendar mCalendarEnd = Calendar.getInstance();

        //起始时间为当前日期
        mCalendarStart.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        mCalendarEnd.set(2099, 11, 30);//结束时间
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The range allows today, but a time earlier than now is still rejected here, and
                // the shown value is left unchanged.
                if (date.before(new Date())) {
                    showShortToast("不能选择当前日期之前的!");
                    return;
                }

                // The deadline is stored as text in this pattern and sent as-is in the endDate
                // parameter.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tv_time.setText(TimeUtils.date2String(date, sdf));
            }
        })
                .setType(TimePickerView.Type.ALL)//年月日时分秒 的显示与否，不设置则默认全部显示
                .setRangDate(mCalendarStart, mCalendarEnd)//起始终止年月日设定
                .build();
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //产品
        if (requestCode == 666 && resultCode == RESULT_OK) {
            // 选择相关产品
            productId = data.getStringExtra("productID");
            String proName = data.getStringExtra("name");
            tv_product_name.setText(proName);
        }
    }

    //添加需求
    private void needsAdd() {
        // productId stays null unless a product was chosen on this screen; memberId comes from
        // stored preferences and is empty if absent.
        OkGo.<String>post("http://service.example/front/aotemaiDemand/add")
                .params("title", et_title.getText().toString())
                .params("price", et_pay_number.getText().toString())
                .params("endDate", tv_time.getText().toString())
                .params("productId", productId)
                .params("action", action)
                .params("describe", et_detail_describe.getText().toString())
                .params("memberId", preference.getString("memberId", ""))
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The reply is parsed as BaseBean; on success the message is shown and
                            // the form closes, on failure the message is shown unless it contains
                            // the busy text.
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                showShortToast(baseBean.getMsg());
                                finish();
                            } else {
                                if (!baseBean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(baseBean.getMsg());
                                }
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

    //编辑需求
    private void editNeed() {

        OkGo.<String>post("http://service.example/front/aotemaiDemand/edit")
                .params("id", bean.getId())
                .params("title", et_title.getText().toString())
                .params("price", et_pay_number.getText().toString())
                .params("endDate", tv_time.getText().toString())
                .params("productId", productId==null? bean.getProductId():productId)
                .params("action", action)
                .params("describe", et_detail_describe.getText().toString())
                .params("memberId", preference.getString("memberId", ""))
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                showShortToast(baseBean.getMsg());
                                finish();
                            } else {
                                if (!baseBean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(baseBean.getMsg());
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });


    }
}
