/*
 * Manages one business's freight templates and its store-wide free-shipping amount. Every server
 * call is an OkGo GET whose callback parses JSON and updates views and fields. onCreate takes
 * businessId from the intent and starts the province, free-shipping and template requests before
 * it builds the adapter, so the template answer relies on freightAdapter existing by the time it
 * is handled. Templates live in the static beanLists, which the adapter is built from, while
 * stringList holds their names in the same order for the picker. Each successful server change is
 * followed by a fresh query rather than a local update of the views.
 */
package com.quatetix.mysystem.center.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.FreightModelBean;
import com.quatetix.mysystem.bean.ProvinceBean;
import com.quatetix.mysystem.center.adapter.FreightAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.ToolUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * <p>运费管理</p>
 */
public class FreightActivity extends AppBaseActivity {

    @BindView(R.id.et_freight_all)
    EditText mETAll;
    @BindView(R.id.iv_freight_all)
    ImageView mIVAll;
    @BindView(R.id.tv_freight_hintValue)
    TextView mTVHintValue;
    @BindView(R.id.rv_freight_layout)
    public RecyclerView mRecyclerView;
    /**
     * Static, so one adapter is shared by every instance of this screen and outlives it; onDestroy
     * clears it only while it still belongs to the destroyed screen's list view.
     */
    public static FreightAdapter freightAdapter;
    //省份列表
    public static List<ProvinceBean.ObjBean> objBeanList = new ArrayList<>();
    //省份名称
    public static List<String> provinceName = new ArrayList<>();

    /**
     * Templates shown in the list, in server order, followed by any blank ones added with the add
     * button; an entry without an id has never been saved.
     */
    public static List<FreightModelBean.ObjBean> beanLists = new ArrayList<>();
    @BindView(R.id.tv_freight_unSelect)
    TextView mTVUnselect;
    @BindView(R.id.iv_freight_unSelect)
    ImageView mIVUnselect;

    /**
     * Static, so every request here sends the value taken from the most recently created screen's
     * intent.
     */
    public static String businessId;

    /**
     * Template names in the same order as the server's templates in beanLists, so picker index i
     * and beanLists index i refer to the same template; blank rows added later sit after them and
     * have no name here.
     */
    private List<String> stringList = new ArrayList<>();

    /**
     * Id of the template chosen in the picker or marked "USING" by the server; null when initData
     * finds neither.
     */
    private String freightId;

    private double mailAmount;

    /**
     * Status sent by submitAllMedol, set to the opposite of the current one: "DISABLE" when status
     * is true, otherwise "USING".
     */
    private String freightStatus = "";

    /**
     * Last free-shipping state from the server, "IS" or "NO"; it stays empty until the first
     * answer arrives, and the toggle treats empty like "NO".
     */
    private String pinkageStatus = "";

    /**
     * True when the shown template is "USING", which makes the next click on its icon disable it.
     */
    private boolean status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An exception in any setup step is only printed, so a failed step leaves the screen
        // partly built instead of closing it.
        try {
            super.onCreate(savedInstanceState);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            businessId = getIntent().getStringExtra("businessId");
            setContentView(R.layout.activity_freight);
            setTitle("运费管理模板");
            setDisplayHomeAsUpEnabled(true);
            // The three requests run asynchronously; initData's answer calls freightAdapter, which
            // setData creates below, so setData must stay in this method.
            getProvince();
            getPinkage();
            initView();
            initData();
            setData();
            setListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询全场包邮
     */
    private void getPinkage() {
        // Reads the current free-shipping amount and state for businessId.
        OkGo.get(API.QueryPinkage)
                .params("businessId", businessId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            JSONObject object = new JSONObject(s);
                            // On a false success flag the amount field and icon keep their earlier
                            // state.
                            if (object.getBoolean("success")) {
                                // The amount is shown with its fraction and without trailing
                                // zeros, so 99.9 shows as "99.9" and 88.0 as "88".
                                mETAll.setText(new BigDecimal(object.getJSONObject("obj").getString("freight")).stripTrailingZeros().toPlainString());
                                // "IS" locks the amount field and greys it so the active amount
                                // cannot be edited, "NO" unlocks it, and any other value leaves
                                // the views unchanged.
                                pinkageStatus = object.getJSONObject("obj").getString("isGabalnara");
                                if (pinkageStatus.equals("IS")) {
                                    mIVAll.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.select));
                                    mETAll.setEnabled(false);
                                    mETAll.setTextColor(ContextCompat.getColor(mActivity, R.color.tab_unselect));
                                } else if (pinkageStatus.equals("NO")) {
                                    mIVAll.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.unselect));
                                    mETAll.setEnabled(true);
                                    mETAll.setTextColor(ContextCompat.getColor(mActivity, R.color.drak_black));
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

    /**
     * Handles the row buttons: delete drops an unsaved row locally or asks before deleting a saved
     * one on the server, and the default button sends Default=true for a saved template and
     * reloads the list on success.
     */
    private void setListener() {
        freightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_freight_delete:
                        // A blank row added with the add button has no id yet, so it exists only
                        // on this screen and is dropped without a request.
                        if (beanLists.get(position).getId() == null
                                || beanLists.get(position).getId().equals("")) {
                            freightAdapter.remove(position);
                            freightAdapter.notifyItemChanged(position);
                        } else {
                            showDeleteDialog(position);
                        }
                        break;
                    case R.id.tv_freight_deault:
                        if (beanLists.get(position).getId() == null
                                || beanLists.get(position).getId().equals("")) {
                            showMessage("该模板尚未保存");
                        } else {
                            // Loading is dismissed first in both onSuccess and onError, so a parse
                            // failure cannot leave it showing.
                            showLoading();
                            OkGo.get(API.ChangeFreightDeault)
                                    .tag("default")
                                    .params("businessId", businessId)
                                    .params("Default", "true")
                                    .params("id", beanLists.get(position).getId())
                                    .execute(new JsonCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            dismissLoading();
                                            try {
                                                JSONObject object = new JSONObject(s);
                                                if (object.getBoolean("success")) {
                                                    showMessage(object.getString("msg"));
                                                    initData();
                                                } else {
                                                    // A failure whose message contains that retry phrase
                                                    // is not shown; any other failure message is
                                                    // toasted.
                                                    if (!object.getString("msg").contains("请求中,请稍候重试")) {
                                                        showShortToast(object.getString("msg"));
                                                    }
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
                        break;
                }
            }
        });
    }

    /**
     * Asks for confirmation, then deletes the saved template at position by its id and reloads the
     * templates on success; cancel only closes the dialog.
     */
    private void showDeleteDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("所有使用过该模板的产品都会默认全部包邮，是否确认删除？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoading();
                // The id is read from beanLists when the confirm button is pressed, not when the
                // dialog was opened.
                OkGo.get(API.DeleteFreightModel)
                        .tag("deleteModel")
                        .params("templateId", beanLists.get(position).getId())
                        .execute(new JsonCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                dismissLoading();
                                try {
                                    JSONObject object = new JSONObject(s);
                                    boolean success = object.getBoolean("success");
                                    if (success) {
                                        showMessage(object.getString("msg"));
                                        initData();
                                    } else {
                                        if (!object.getString("msg").contains("请求中,请稍候重试")) {
                                            ToolUtils.showShortToast(getApplicationContext(), object.getString("msg"), false);
                                        }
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
        });
        builder.create().show();
    }

    /**
     * Names and beans are filled in the same order, so index i of provinceName matches index i
     * of objBeanList. Both lists are static, so they are cleared before each answer fills them.
     */
    public void getProvince() {
        OkGo.get(API.GAIN_PROVINCE)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            ProvinceBean provinceBean = new Gson().fromJson(s, ProvinceBean.class);
                            // Only a successful answer replaces the lists; a failed or unparsable
                            // one keeps their previous contents.
                            if (provinceBean.isSuccess()) {
                                provinceName.clear();
                                objBeanList.clear();
                                for (int i = 0; i < provinceBean.getObj().size(); i++) {
                                    provinceName.add(provinceBean.getObj().get(i).getName());
                                }
                                objBeanList.addAll(provinceBean.getObj());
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

    @Override
    protected void onDestroy() {
        // The check keeps the static adapter when a newer screen has already replaced it with its
        // own before this one is destroyed.
        if (mRecyclerView != null && mRecyclerView.getAdapter() == freightAdapter) {
            freightAdapter = null;
        }
        super.onDestroy();
    }

    private void setData() {
        // The adapter is built from the static beanLists, which the other methods change and then
        // call notifyDataSetChanged.
        freightAdapter = new FreightAdapter(this, R.layout.freight_item_layout, beanLists);
        mRecyclerView.setAdapter(freightAdapter);
    }

    /**
     * Loads the business's templates, refills stringList and beanLists in server order, and sets
     * the label, icon, freightId and status from the answer. kept turns true when the previously
     * chosen id is still present or any template is "USING". Example: freightId is "7" and the
     * answer holds ids "5" and "7", neither "USING", so the label stays as it was; if it holds
     * only "5", label, icon, freightId and status are cleared.
     */
    public void initData() {
        showLoading();
        OkGo.get(API.GainFreightModel)
                .tag("getmodel")
                .params("businessId", businessId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            FreightModelBean freightModelBean = new Gson().fromJson(s, FreightModelBean.class);
                            if (freightModelBean.isSuccess()) {
                                // stringList is rebuilt from scratch so its indexes follow the new
                                // answer.
                                stringList.clear();
                                boolean kept = false;
                                for (int i = 0; i < freightModelBean.getObj().size(); i++) {
                                    stringList.add(freightModelBean.getObj().get(i).getTemplateName());
                                    if (freightId != null && freightId.equals(freightModelBean.getObj().get(i).getId())) {
                                        kept = true;
                                    }
                                    // If several templates are "USING", the last one wins the
                                    // label and freightId. If the chosen template is gone and none
                                    // is "USING", the selection is cleared below.
                                    if ("USING".equals(freightModelBean.getObj().get(i).getStatus())) {
                                        kept = true;
                                        mTVUnselect.setText(freightModelBean.getObj().get(i).getTemplateName());
                                        mIVUnselect.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.select));
                                        freightId = freightModelBean.getObj().get(i).getId();
                                        status = true;
                                    }
                                }
                                if (!kept) {
                                    mTVUnselect.setText("");
                                    mIVUnselect.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.unselect));
                                    freightId = null;
                                    status = false;
                                }
                                // beanLists is replaced after the loop, which drops any unsaved
                                // blank rows.
                                beanLists.clear();
                                beanLists.addAll(freightModelBean.getObj());
                                freightAdapter.notifyDataSetChanged();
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

    /**
     * <p>view初始化</p>
     */
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //部分变色
        SpannableStringBuilder builder = new SpannableStringBuilder(mTVHintValue.getText().toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // The last 10 characters of the hint turn red, so the hint must be at least 10 characters
        // long; for a 30-character hint the span covers indexes 20 to 30.
        builder.setSpan(redSpan, mTVHintValue.getText().toString().length() - 10, mTVHintValue.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTVHintValue.setText(builder);
    }

    /**
     * 选择运费模板
     */
    private void selectProvince() {
        // Shows stringList in a picker, and the chosen index is also used on beanLists, which
        // holds the same templates in the same order. A chosen "USING" template sets status true
        // and "DISABLE" sets it false; any other status leaves icon and status as they were.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    mTVUnselect.setText(stringList.get(options1));
                    freightId = beanLists.get(options1).getId();
                    mailAmount = beanLists.get(options1).getPackageMailAmount();
                    if (beanLists.get(options1).getStatus().equals("USING")) {
                        mIVUnselect.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.select));
                        status = true;
                    } else if (beanLists.get(options1).getStatus().equals("DISABLE")) {
                        mIVUnselect.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.unselect));
                        status = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .setTitleText("运费模板")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(stringList);
        pvOptions.show();
    }

    @OnClick({R.id.rl_freight_add, R.id.tv_freight_unSelect, R.id.iv_freight_unSelect, R.id.iv_freight_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_freight_unSelect:
                //选择模板
                selectProvince();
                break;
            case R.id.iv_freight_unSelect:
                // A template name must be shown first, set by the picker or by a "USING" template
                // in initData, so that freightId refers to it.
                if (TextUtils.isEmpty(getText(mTVUnselect))) {
                    showMessage("请选择运费模板");
                    return;
                }
                if (status) {
                    //禁用
                    freightStatus = "DISABLE";
                } else {
                    //启用
                    freightStatus = "USING";
                }
                submitAllMedol();
                break;
            case R.id.iv_freight_all:
                // Toggles free shipping from the last server state: "IS" sends "NO", "NO" or the
                // empty initial value sends "IS", and any other value does nothing.
                if (pinkageStatus.equals("IS")) {
                    submitPinkage("NO");
                } else if (pinkageStatus.equals("NO") || pinkageStatus.equals("")) {
                    submitPinkage("IS");
                }
                break;
            case R.id.rl_freight_add:
                //新增空白模板
                FreightModelBean.ObjBean objBean = new FreightModelBean.ObjBean();
                beanLists.add(objBean);
                freightAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 全场包邮
     */
    private void submitPinkage(String status) {
        // The parameter status is the requested "IS" or "NO", not the field of the same name; an
        // empty amount stops the request.
        if (TextUtils.isEmpty(mETAll.getText().toString()))
            showMessage("请输入全场包邮金额");
        else {
            showLoading();
            OkGo.get(API.GainPinkage)
                    .params("isGabalnara", status)
                    .params("money", mETAll.getText().toString())
                    .params("businessId", businessId)
                    .execute(new JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            dismissLoading();
                            try {
                                JSONObject object = new JSONObject(s);
                                if (object.getBoolean("success")) {
                                    showMessage(object.getString("msg"));
                                    // The views are refreshed from the server's answer rather than
                                    // set here.
                                    getPinkage();
                                } else {
                                    if (!object.getString("msg").contains("请求中,请稍候重试")) {
                                        showShortToast(object.getString("msg"));
                                    }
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
    }

    /**
     * Sends the chosen template's id with freightStatus to the same endpoint the default button
     * uses, but with a status parameter instead of Default. On success the icon follows the sent
     * status, the label is cleared and initData reloads, which sets the label again if any
     * template is "USING". On a false success flag nothing is shown.
     */
    private void submitAllMedol() {
        showLoading();
        OkGo.get(API.ChangeFreightDeault)
                .tag("amend")
                .params("businessId", businessId)
                .params("id", freightId)
                .params("status", freightStatus)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                showMessage(object.getString("msg"));
                                if (freightStatus.equals("USING")) {
                                    mIVUnselect.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.select));
                                } else if (freightStatus.equals("DISABLE")) {
                                    mIVUnselect.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.unselect));
                                }
                                mTVUnselect.setText("");
                                initData();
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
}
