/*
 * Binds each freight template to an editable card with a name, free-shipping amounts for common
 * and special regions, and two lists of region rows holding first-weight and extra-weight fees.
 * convert fills the card from the item's areas, which are split by their normal-area flag. It also
 * wires the buttons that add rows, pick a province and save. Saving reads every row back and
 * validates it, then rebuilds a template object and sends it as JSON to the add or amend endpoint;
 * on success it asks FreightActivity to reload. Province names, their ids and the business id come
 * from static fields on FreightActivity, which must be filled before any of this runs.
 */
package com.quatetix.mysystem.center.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.FreightModelBean;
import com.quatetix.mysystem.center.activity.FreightActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.ToolUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Items are FreightModelBean.ObjBean templates; the delete, save and set-default buttons are also
 * registered as child click targets so the hosting screen can react to them.
 */
public class FreightAdapter extends BaseQuickAdapter<FreightModelBean.ObjBean,BaseViewHolder>{

    /**
     * One dialog is shared by all cards; a save replaces it only when none is showing.
     */
    public ProgressDialog dialog;
    /**
     * Shared across cards: each tap on a common-area add button clears it and refills it with the
     * region names of that card's existing common rows.
     */
    private List<String> commonProvinces = new ArrayList<>();
    /**
     * Held as an Activity rather than a plain Context because the keyboard is hidden through its
     * window and it is cast to FreightActivity after a save.
     */
    private Activity context;

    /**
     * The list may be null, as the annotation allows; the layout id is handed to the base adapter,
     * which inflates it for each card.
     */
    public FreightAdapter(Activity activity,int layoutId, @Nullable List<FreightModelBean.ObjBean> mFreightModelBeanList) {
        super(layoutId, mFreightModelBeanList);
        this.context = activity;
    }

    /**
     * Skips creating a dialog while one is already visible, so a second save tap does not stack
     * spinners; the dialog cannot be dismissed by touching outside it.
     */
    public void showLoading() {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ProgressDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("正在加载中...");
            dialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already closed.
     */
    public void dismissLoading(){
        if(dialog != null && dialog.isShowing()){
            // Dismissal can throw IllegalArgumentException if the window is already detached; it
            // is ignored because the dialog is gone either way.
            try {
                dialog.dismiss();
            }catch(IllegalArgumentException e){

            }
        }
    }

    /**
     * Runs each time a card is bound or rebound, so all listeners and region rows are recreated on
     * each call; the whole body is wrapped so a failing item only logs its stack trace.
     */
    @Override
    protected void convert(BaseViewHolder helper, FreightModelBean.ObjBean item) {
        try {
            LinearLayout layout = helper.getView(R.id.ll_freight_specialRegion);
            LinearLayout layoutCommon = helper.getView(R.id.ll_freight_commonAreas);
            // The amounts are shown with their fraction, so 12.9 shows as "12.9" and 199.0 as "199";
            // saving the field again sends the stored value.
            helper.setText(R.id.et_freight_nameValue, item.getTemplateName())
                    .setText(R.id.et_free, BigDecimal.valueOf(item.getPackageMailAmount()).stripTrailingZeros().toPlainString())
                    .setText(R.id.et_free_special, BigDecimal.valueOf(item.getSpecialAreaAmount()).stripTrailingZeros().toPlainString())
                    .addOnClickListener(R.id.tv_freight_delete)
                    .addOnClickListener(R.id.tv_freight_save)
                    .addOnClickListener(R.id.tv_freight_deault);
            TextView tvDeault = helper.getView(R.id.tv_freight_deault);
            // The default template shows a disabled label in the selected colour; others show an
            // enabled set-default action.
            if (item.isDefaultX()) {
                tvDeault.setText("默认模板");
                tvDeault.setEnabled(false);
                tvDeault.setTextColor(ContextCompat.getColor(context, R.color.tab_tv));
            } else {
                tvDeault.setText("设为默认");
                tvDeault.setEnabled(true);
                tvDeault.setTextColor(ContextCompat.getColor(context, R.color.tab_unselect));
            }
            // Adds a blank common-area row only after every existing common row has a region, a
            // first fee, an extra fee, and not both fees zero; the first failing row shows a
            // message and nothing is added.
            helper.getView(R.id.tv_freight_addAddressOne).setOnClickListener(new View.OnClickListener() {//普通地区
                @Override
                public void onClick(View v) {
                    commonProvinces.clear();
                    View view = LayoutInflater.from(context).inflate(R.layout.special_region_item, null);
                    TextView tvselect = (TextView) view.findViewById(R.id.tv_specialRegion_commonRegion);
                    TextView tvDelete = (TextView) view.findViewById(R.id.tv_specialRegion_delete);
                    for (int i = 0; i < layoutCommon.getChildCount(); i++) {
                        View viewContent = layoutCommon.getChildAt(i);
                        EditText etFirst = (EditText) viewContent.findViewById(R.id.et_specialRegion_firstValue);
                        EditText etExtend = (EditText) viewContent.findViewById(R.id.et_specialRegion_extendValue);
                        TextView tvselectContent = (TextView) viewContent.findViewById(R.id.tv_specialRegion_commonRegion);
                        if (TextUtils.isEmpty(tvselectContent.getText().toString())) {
                            ToolUtils.showShortToast(context, "地区不能为空", false);
                            return;
                        } else if (TextUtils.isEmpty(etFirst.getText().toString())) {
                            ToolUtils.showShortToast(context, "首重不能为空", false);
                            return;
                        } else if (TextUtils.isEmpty(etExtend.getText().toString())) {
                            ToolUtils.showShortToast(context, "续重不能为空", false);
                            return;
                        } else if (Double.valueOf(etFirst.getText().toString().trim()) == 0 && Double.valueOf(etExtend.getText().toString().trim()) == 0) {
                            ToolUtils.showShortToast(context, "首重、续重所需运费不能同时为0", false);
                            return;
                        }
                        commonProvinces.add(tvselectContent.getText().toString());
                    }
                    // Delete and province picking are wired after the row is attached; this delete
                    // removes the row only from the common list.
                    layoutCommon.addView(view);

                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            layoutCommon.removeView(view);
                        }
                    });
                    // The keyboard is closed first so the picker is not covered by an open input
                    // method.
                    tvselect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
                            selectProvince(tvselect, layoutCommon);
                        }
                    });
                }
            });
            // Checks the name, the common free amount and the special free amount in that order
            // before reading any row.
            helper.getView(R.id.tv_freight_save).setOnClickListener(new View.OnClickListener() {//保存
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(((EditText) helper.getView(R.id.et_freight_nameValue)).getText().toString())) {
                        ToolUtils.showShortToast(context, "模板名称不能为空", false);
                    } else if (TextUtils.isEmpty(((EditText) helper.getView(R.id.et_free)).getText().toString())) {
                        ToolUtils.showShortToast(context, "请输入普通地区包邮金额", false);
                    } else {
                        // When the special free amount is empty, the else branch shows a message
                        // and no request is made.
                        if (!TextUtils.isEmpty(((EditText) helper.getView(R.id.et_free_special)).getText().toString())) {
                            List<String> specialId = new ArrayList<>();
                            List<String> commonId = new ArrayList<>();
                            FreightModelBean.ObjBean objBean = new FreightModelBean.ObjBean();
                            // A missing id is sent as an empty string; together with the check
                            // before the request, this marks the template as new.
                            objBean.setId(item.getId() == null ? "" : item.getId());
                            objBean.setDefaultX(item.isDefaultX());
                            objBean.setBusinessId(FreightActivity.businessId == null ? "" : FreightActivity.businessId);
                            objBean.setTemplateName(((EditText) helper.getView(R.id.et_freight_nameValue)).getText().toString());
                            objBean.setPackageMailAmount(Double.parseDouble(((EditText) helper.getView(R.id.et_free)).getText().toString()));
                            objBean.setSpecialAreaAmount(Double.parseDouble(((EditText) helper.getView(R.id.et_free_special)).getText().toString()));
                            List<FreightModelBean.ObjBean.AotemaiFreightAreasBean> areasBeans = new ArrayList<>();
                            // Stored area ids are split by the normal-area flag and keep their
                            // order, so each list lines up with the rows drawn for that kind.
                            if (item.getAotemaiFreightAreas() != null && item.getAotemaiFreightAreas().size() > 0) {
                                for (int i = 0; i < item.getAotemaiFreightAreas().size(); i++) {
                                    if (item.getAotemaiFreightAreas().get(i).isNormalArea()) {
                                        commonId.add(item.getAotemaiFreightAreas().get(i).getId());
                                    } else {
                                        specialId.add(item.getAotemaiFreightAreas().get(i).getId());
                                    }
                                }

                            }
                            // Each common row must pass the same checks as when adding one, plus
                            // whole-number fees; the first failing row stops the save with a
                            // message and no request.
                            for (int i = 0; i < layoutCommon.getChildCount(); i++) {
                                View view = layoutCommon.getChildAt(i);
                                FreightModelBean.ObjBean.AotemaiFreightAreasBean freightAreasBean = new FreightModelBean.ObjBean.AotemaiFreightAreasBean();
                                EditText etFirst = (EditText) view.findViewById(R.id.et_specialRegion_firstValue);
                                EditText etExtend = (EditText) view.findViewById(R.id.et_specialRegion_extendValue);
                                TextView tvselect = (TextView) view.findViewById(R.id.tv_specialRegion_commonRegion);
                                if (TextUtils.isEmpty(tvselect.getText().toString())) {
                                    ToolUtils.showShortToast(context, "地区不能为空", false);
                                    return;
                                } else if (TextUtils.isEmpty(etFirst.getText().toString())) {
                                    ToolUtils.showShortToast(context, "首重不能为空", false);
                                    return;
                                } else if (TextUtils.isEmpty(etExtend.getText().toString())) {
                                    ToolUtils.showShortToast(context, "续重不能为空", false);
                                    return;
                                } else if (Double.valueOf(etFirst.getText().toString().trim()) == 0 && Double.valueOf(etExtend.getText().toString().trim()) == 0) {
                                    ToolUtils.showShortToast(context, "首重、续重所需运费不能同时为0", false);
                                    return;
                                } else if (Double.valueOf(etFirst.getText().toString().trim()) % 1 != 0 || Double.valueOf(etExtend.getText().toString().trim()) % 1 != 0) {
                                    ToolUtils.showShortToast(context, "首重、续重运费须为整数", false);
                                    return;
                                }
                                freightAreasBean.setNormalArea(true);
                                // Row ids are matched by position: with stored common ids A and B
                                // and three rows, rows 0 and 1 carry A and B, and row 2 is sent
                                // without an id.
                                if (commonId.size() > 0) {
                                    if (i < commonId.size()) {
                                        if (commonId.get(i) != null && !commonId.get(i).equals("")) {
                                            freightAreasBean.setId(commonId.get(i));
                                        }
                                    }
                                }
                                // The shown province name is mapped back to its id through
                                // FreightActivity's list; a name not found there yields an empty
                                // string.
                                freightAreasBean.setProvinceId(getIdByName(tvselect.getText().toString()));
                                freightAreasBean.setFirstHeavy(Double.valueOf(etFirst.getText().toString().trim()).intValue());
                                freightAreasBean.setContinuedHeavy(Double.valueOf(etExtend.getText().toString().trim()).intValue());
                                areasBeans.add(freightAreasBean);
                            }
                            // Special rows go through the same checks and position-based id
                            // matching, using the special id list and a false normal-area flag.
                            for (int i = 0; i < layout.getChildCount(); i++) {
                                View view = layout.getChildAt(i);
                                FreightModelBean.ObjBean.AotemaiFreightAreasBean freightAreasBean = new FreightModelBean.ObjBean.AotemaiFreightAreasBean();
                                EditText etFirst = (EditText) view.findViewById(R.id.et_specialRegion_firstValue);
                                EditText etExtend = (EditText) view.findViewById(R.id.et_specialRegion_extendValue);
                                TextView tvselect = (TextView) view.findViewById(R.id.tv_specialRegion_commonRegion);
                                if (TextUtils.isEmpty(tvselect.getText().toString())) {
                                    ToolUtils.showShortToast(context, "地区不能为空", false);
                                    return;
                                } else if (TextUtils.isEmpty(etFirst.getText().toString())) {
                                    ToolUtils.showShortToast(context, "首重不能为空", false);
                                    return;
                                } else if (TextUtils.isEmpty(etExtend.getText().toString())) {
                                    ToolUtils.showShortToast(context, "续重不能为空", false);
                                    return;
                                } else if (Double.valueOf(etFirst.getText().toString().trim()) == 0 && Double.valueOf(etExtend.getText().toString().trim()) == 0) {
                                    ToolUtils.showShortToast(context, "首重、续重所需运费不能同时为0", false);
                                    return;
                                } else if (Double.valueOf(etFirst.getText().toString().trim()) % 1 != 0 || Double.valueOf(etExtend.getText().toString().trim()) % 1 != 0) {
                                    ToolUtils.showShortToast(context, "首重、续重运费须为整数", false);
                                    return;
                                }
                                freightAreasBean.setNormalArea(false);
                                if (specialId.size() > 0) {
                                    if (i < specialId.size()) {
                                        if (specialId.get(i) != null && !specialId.get(i).equals("")) {
                                            freightAreasBean.setId(specialId.get(i));
                                        }
                                    }
                                }
                                freightAreasBean.setProvinceId(getIdByName(tvselect.getText().toString()));
                                freightAreasBean.setFirstHeavy(Double.valueOf(etFirst.getText().toString().trim()).intValue());
                                freightAreasBean.setContinuedHeavy(Double.valueOf(etExtend.getText().toString().trim()).intValue());
                                areasBeans.add(freightAreasBean);
                            }
                            // The areas list holds all common rows first, then all special rows,
                            // each in screen order.
                            objBean.setAotemaiFreightAreas(areasBeans);
                            String json = new Gson().toJson(objBean);
                            // The spinner is shown before the request and closed in either
                            // callback of addORamendModel.
                            showLoading();
                            // A null or empty id selects the add endpoint; any other id selects
                            // the amend endpoint.
                            if (item.getId() == null || item.getId().equals("")) {
                                String path = API.AddFreightModel;
                                addORamendModel(path, json, helper.getLayoutPosition());
                            } else {
                                String path = API.AmendModel;
                                addORamendModel(path, json, helper.getLayoutPosition());
                            }
                        } else {
                            ToolUtils.showShortToast(context, "请输入特殊地区包邮金额", false);
                        }
                    }
                }
            });
            // Views are recycled between cards, so rows left from a previous item are cleared
            // before this item's areas are drawn.
            layout.removeAllViews();
            layoutCommon.removeAllViews();
            // Each stored area gets one row, filled with its fees and province name and placed in
            // the common or special list by its flag.
            if (item.getAotemaiFreightAreas() != null && item.getAotemaiFreightAreas().size() > 0) {
                for (int i = 0; i < item.getAotemaiFreightAreas().size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.special_region_item, null);
                    TextView tvselect = (TextView) view.findViewById(R.id.tv_specialRegion_commonRegion);
                    EditText etFirst = (EditText) view.findViewById(R.id.et_specialRegion_firstValue);
                    EditText etExtend = (EditText) view.findViewById(R.id.et_specialRegion_extendValue);
                    TextView tvDelete = (TextView) view.findViewById(R.id.tv_specialRegion_delete);

                    if (item.getAotemaiFreightAreas().get(i).isNormalArea()) {
                        etFirst.setText(item.getAotemaiFreightAreas().get(i).getFirstHeavy() + "");
                        tvselect.setText(item.getAotemaiFreightAreas().get(i).getProvcenName());
                        etExtend.setText(item.getAotemaiFreightAreas().get(i).getContinuedHeavy() + "");
                        layoutCommon.addView(view);
                    } else {
                        etFirst.setText(item.getAotemaiFreightAreas().get(i).getFirstHeavy() + "");
                        tvselect.setText(item.getAotemaiFreightAreas().get(i).getProvcenName());
                        etExtend.setText(item.getAotemaiFreightAreas().get(i).getContinuedHeavy() + "");
                        layout.addView(view);
                    }
                    // Removing from both lists works for either kind of row, since removeView does
                    // nothing when the row is not a child of that layout.
                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            layout.removeView(view);
                            layoutCommon.removeView(view);
                        }
                    });
                    tvselect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
                            selectProvince(tvselect, layout);
                        }
                    });
                }
            }
            // Unlike the common-area button, this adds a special row with no check on the existing
            // special rows.
            helper.getView(R.id.tv_freight_addAddress).setOnClickListener(new View.OnClickListener() {//特殊地区
                @Override
                public void onClick(View v) {
                    View view = LayoutInflater.from(context).inflate(R.layout.special_region_item, null);
                    TextView tvselect = (TextView) view.findViewById(R.id.tv_specialRegion_commonRegion);
                    TextView tvDelete = (TextView) view.findViewById(R.id.tv_specialRegion_delete);
                    layout.addView(view);
                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            layout.removeView(view);
                        }
                    });
                    tvselect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
                            selectProvince(tvselect, layout);
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the template JSON as the "freight" parameter of a GET to the given path; the request
     * is tagged "addModel", which OkGo uses to cancel requests as a group.
     */
    private void addORamendModel(String path, String json, final int position) {
        OkGo.get(path)
                .tag("addModel")
                .params("freight", json)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The spinner is closed before parsing, so a malformed response still
                        // leaves the screen usable.
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            boolean success = jsonObject.getBoolean("success");
                            // On success the server message is shown and FreightActivity.initData
                            // is called to reload the templates.
                            if (success) {
                                ToolUtils.showShortToast(context, jsonObject.getString("msg"), false);
                                ((FreightActivity)context).initData();
                            }else {
                                // Failure messages containing that text are not shown; any other
                                // failure message is.
                                if (!jsonObject.getString("msg").contains("请求中,请稍候重试")) {
                                    ToolUtils.showShortToast(context, jsonObject.getString("msg"), false);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network or server errors only close the spinner here, after
                        // JsonCallback's own handling runs.
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    /**
     *  通过名称获取id
     */
    private String getIdByName(String name) {
        // Scans in list order; the first entry whose name equals the given text wins, and its id
        // is turned into a string.
        for (int i=0;i<FreightActivity.objBeanList.size();i++){
            if (FreightActivity.objBeanList.get(i).getName().equals(name)){
                return FreightActivity.objBeanList.get(i).getId()+"";
            }
        }
        return "";
    }

    /**
     * 选择省份
     */
    private void selectProvince(View viewSelect,LinearLayout layout){
        // The picker lists FreightActivity.provinceName; the chosen first-column index is written
        // back as the row's region text, so these names must match the list used by getIdByName.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                ((TextView)viewSelect).setText(FreightActivity.provinceName.get(options1));
            }
        }).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        // Nothing is written to the row until an option is confirmed in the picker.
        pvOptions.setPicker(FreightActivity.provinceName);
        pvOptions.show();
    }
}
