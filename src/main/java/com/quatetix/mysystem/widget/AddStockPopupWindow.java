/*
 * Popup for adding stock to the property variants of one product. The constructor shows the
 * product picture, name and current stock, then requests the product's properties and fills the
 * propertyBeans list that the adapter renders as editable rows. The add button opens a password
 * dialog. Confirming it reads every quantity field from the adapter, serializes them as JSON and
 * sends them with the password, member, business and product ids. A successful reply dismisses the
 * popup and posts "NewContract" on the default EventBus.
 */
package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.AddStockAdapter;
import com.quatetix.mysystem.bean.AddStockProductBean;
import com.quatetix.mysystem.bean.ModifyBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AddStockPopupWindow extends PopupWindow {
    /**
     * The same list object is handed to the adapter, so rows appear once the property request adds
     * to it and notifies.
     */
    private List<AddStockProductBean.ObjBean> propertyBeans = new ArrayList<>();
    /**
     * Filled by addStock, and serialized whole into the request's propertyJson parameter.
     */
    private List<ModifyBean> modifyBeans = new ArrayList<>();
    private Context context ;

    @BindViews({R.id.tv_addStock_name,R.id.tv_addStock_stockValue})
    List<TextView> mTextViews;
    @BindView(R.id.iv_addStock_pic)
    ImageView mImageView;
    @BindView(R.id.rv_addStock_content)
    RecyclerView mRecyclerView;
    private AddStockAdapter stockAdapter;
    private String productId;
    private String businessId;

    public AddStockPopupWindow(Activity context, String ProductId, String name, int stock, String pic,String BusinessID) {
        this.businessId = BusinessID;
        this.context = context;
        this.productId = ProductId;
        View view = LayoutInflater.from(context).inflate(R.layout.addstock_layout,null);
        setContentView(view);
        ButterKnife.bind(this,view);

        // The default picture shows while the image loads and if loading fails; the image is
        // center-cropped.
        Glide.with(context)
                .load(pic)
                .apply(new RequestOptions()
                .error(R.mipmap.defaul)
                .placeholder(R.mipmap.defaul)
                .centerCrop())
                .into(mImageView);
        mTextViews.get(0).setText(name);
        // stock is an int, so string concatenation turns it into text, because setText(int) would
        // treat the number as a resource id.
        mTextViews.get(1).setText(stock+"");

        DisplayMetrics metrics = ToolUtils.getMetric(context);
        // Width is four fifths of the screen and height is half; for example, 1080 by 1920 gives
        // 864 by 960.
        int width = 4 * metrics.widthPixels / 5;
        int height = metrics.heightPixels / 2;
        setHeight(height);
        setWidth(width);
        setFocusable(true);
        setOutsideTouchable(false);

        initData();
    }



    private void initData() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        OkGo.<String>get(API.GainProductProperty)
                .tag("productProperty")
                .params("productId", productId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            AddStockProductBean bean = gson.fromJson(s, AddStockProductBean.class);
                            // A reply that is not successful, or that fails to parse, leaves the
                            // list empty and shows the user nothing.
                            if (bean.isSuccess()) {
                                propertyBeans.addAll(bean.getObj());
                                stockAdapter.notifyDataSetChanged();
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

        // onSuccess notifies this adapter, so the adapter has to exist by the time the response
        // callback runs.
        stockAdapter = new AddStockAdapter(context, R.layout.specification_item_layout, propertyBeans);
        mRecyclerView.setAdapter(stockAdapter);
    }
    @OnClick({R.id.bt_addStock_cancle, R.id.bt_addStock_add})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.bt_addStock_add:
                enterPassword(this);
                break;
            case R.id.bt_addStock_cancle:
                dismiss();
                break;
        }
    }
    private void addStock(String pwd,AddStockPopupWindow window) {
        try {
            Map<String, Map<String,EditText>> viewMapMap = stockAdapter.getStringMapMap();

            // Each outer entry becomes one ModifyBean, and its inner map pairs a property id with
            // the EditText holding that quantity. Only the inner ids are sent; the outer keys are
            // not.
            for (Map.Entry<String,Map<String,EditText>> entry : viewMapMap.entrySet()){
                ModifyBean modifyBean = new ModifyBean();
                Map<String,EditText> editTextMap = entry.getValue();

                List<ModifyBean.ChildPropertysBean> childBeans = new ArrayList<>();
                for (Map.Entry<String,EditText> textEntry : editTextMap.entrySet()){
                    ModifyBean.ChildPropertysBean childBean = new ModifyBean.ChildPropertysBean();
                    childBean.setId(textEntry.getKey());
                    childBean.setProductId(productId);
                    // An empty field counts as zero; for example, fields "3" and "" for ids a and
                    // b become quantities 3 and 0.
                    if (TextUtils.isEmpty(textEntry.getValue().getText().toString())){
                        childBean.setQuantity(0);
                    }else {
                        // Text that is not a number throws here and ends the loop through the
                        // catch below. Beans built before that point stay in modifyBeans, but the
                        // request is not sent.
                        childBean.setQuantity(Integer.parseInt(textEntry.getValue().getText().toString()));
                    }
                    childBeans.add(childBean);
                }
                modifyBean.setChildPropertys(childBeans);
                modifyBeans.add(modifyBean);
            }

        }catch (Exception e){
            e.printStackTrace();
            ToolUtils.showShortToast(context,"请输入正确的数量",false);
            return;
        }
        // The whole modifyBeans list is serialized, including any beans added by earlier calls on
        // this popup.
        String json = new Gson().toJson(modifyBeans);

        // Every value, the JSON included, goes as a query parameter of a GET request; memberId
        // falls back to an empty string when no value is stored.
        OkGo.<String>get(API.AddStock)
                .tag("addStcok")
                .params("propertyJson", json)
                .params("pwd", pwd)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                .params("businessId",businessId)
                .params("productId", productId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            boolean success = jsonObject.getBoolean("success");
                            if (success){
                                ToolUtils.showShortToast(context,jsonObject.getString("msg"),false);
                                // The commit handler closes this popup right after sending, so by
                                // the time the reply arrives the popup may no longer be showing.
                                if(window != null && window.isShowing()){
                                    window.dismiss();
                                }
                                // Subscribers for String events on the default bus receive
                                // "NewContract" after each successful add.
                                EventBus.getDefault().post("NewContract");
                            }else {
                                // Failure messages that contain the request-in-progress text are
                                // suppressed; every other failure message is shown.
                                if (!jsonObject.getString("msg").contains("请求中,请稍候重试")){
                                    ToolUtils.showShortToast(context,jsonObject.getString("msg"),false);
                                }
                            }
                        }catch (Exception e){
                            // A reply that is not JSON, or that lacks success or msg, ends here
                            // and shows the user nothing.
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
     * Builds a password dialog over the popup that cannot be cancelled by back or outside touch.
     * Committing an empty or whitespace-only entry only shows a toast. A non-empty entry hides the
     * keyboard, starts addStock, and closes both the dialog and this popup.
     */
    public void enterPassword(AddStockPopupWindow window) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_view, null);
        final EditText pass = view.findViewById(R.id.input_password_et);
        final TextView commit = view.findViewById(R.id.input_commit_tv);
        final TextView cancel = view.findViewById(R.id.input_cancel_tv);
        final CheckBox cbPassword = view.findViewById(R.id.cb_password);
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox switches between plain and masked text, and the caret is then
                // placed after the trimmed text.
                if (isChecked) {
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                pass.setSelection(pass.getText().toString().trim().length());
            }
        });
        cancel.setVisibility(View.VISIBLE);
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();
        final InputMethodManager inputManager = (InputMethodManager) pass.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested for the password field before the dialog is shown.
        inputManager.showSoftInput(pass, 0);
        builder.setTitle("请输入账户密码").setIcon(R.mipmap.logo).setView(view);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String password = pass.getText().toString().trim();
                if (password.equals("")) {
                    ToolUtils.showShortToast(context,"请输入账户密码",false);
                    return;
                } else {
                    inputManager.hideSoftInputFromWindow(pass.getWindowToken(), 0);
                    addStock(password,window);
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    // This closes the stock popup too, before the stock request has answered.
                    dismiss();
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }
}
