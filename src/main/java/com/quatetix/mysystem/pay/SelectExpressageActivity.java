/*
 * Lets the user pick a delivery option for an order and returns the choice to the calling screen.
 * onCreate reads a province name from preferences and the business, product id and quantity
 * strings from the intent, then maps the province to an id. It posts these to the logistics list
 * endpoint and fills the list with the returned options. A row tap selects at most one option,
 * while ticking the "other" checkbox clears row selection and asks for a typed name instead.
 * Leaving by the toolbar back button or the back key sets result code 1 with the chosen option
 * bean or typed name under the extra "string".
 */
package com.quatetix.mysystem.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ExpressageBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.adapter.SelectExpressageAdapter;
import com.quatetix.mysystem.utils.AppPreference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectExpressageActivity extends AppBaseActivity {

    @BindView(R.id.rv_expressage_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.rb_expressage_selected)
    CheckBox mCheckBox;
    @BindView(R.id.et_expressage_name)
    EditText mExpressageName;
    /**
     * Options shown by the adapter. The network callback fills this list and selection changes it
     * in place, so the adapter always sees the same list.
     */
    private List<ExpressageBean.ObjBean> stringList = new ArrayList<>();
    private SelectExpressageAdapter selectExpressageAdapter;
    /**
     * Position of the last tapped row. It is -1 before any tap, which matches no row, so the first
     * tap always takes the select-only-this branch.
     */
    private int selectPosition = -1;
    /**
     * True while the "other" checkbox is ticked. In that case the typed name, not a row, becomes
     * the result.
     */
    private boolean isSelect;
    private String provinceName, businessId, ids, counts;
    private String provinceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_expressage);
        setDisplayHomeAsUpEnabled(true);
        // The camel-case key is preferred, and the lowercase key is used when the camel-case one
        // is missing or empty.
        if(AppPreference.getAppPreference().getString("provinceName", "").equals("")){
            provinceName = AppPreference.getAppPreference().getString("provincename", "");
        }else{
            provinceName = AppPreference.getAppPreference().getString("provinceName", "");
        }
        businessId = getIntent().getStringExtra("businessId");
        ids = getIntent().getStringExtra("ids");
        counts = getIntent().getStringExtra("counts");

        setTitle("选择快递");
        // This must run before initData, which sends provinceId.
        getIdByProvinceName();
        initView();
        initData();
        // setData must come before setListener, which registers on the adapter that setData
        // creates. onSuccess also notifies that adapter, so it has to exist by the time the
        // response arrives.
        setData();
        setListener();
    }

    private void getIdByProvinceName(){
        // Matching is by substring and the loop does not stop early, so the last entry whose name
        // contains provinceName sets the id. With no match, provinceId stays null.
        for(int i = 0; i < APP.getInstance().options1Items.size(); i++){
            if(APP.getInstance().options1Items.get(i).getName().contains(provinceName)){
                provinceId = APP.getInstance().options1Items.get(i).getId();
            }
        }
    }

    private void setListener() {
        toolbar_left_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // With "other" ticked, an empty name shows a prompt and returns before setResult
                // and finish, so the screen stays open.
                if(isSelect){
                        if(TextUtils.isEmpty(mExpressageName.getText().toString())){
                            showMessage("请输入其他快递名称");
                            return;
                        }else {
                            intent.putExtra("string", mExpressageName.getText().toString());
                        }
                }else {
                    // The selected option bean itself goes into the intent. If no row is selected
                    // the intent has no extra, but result code 1 is still set.
                    for(int i = 0; i < stringList.size(); i++){
                        if(stringList.get(i).isSelected()){
                            intent.putExtra("string", stringList.get(i));
                    }
                }
                }

                setResult(1, intent);
                finish();
            }
        });
        selectExpressageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any row tap switches back from "other" to list selection.
                isSelect = false;
                mCheckBox.setChecked(false);
                // Tapping the same row again toggles it, so the list can end with nothing chosen.
                // Example: a tap on row 2 selects it, a second tap clears it, and a third selects
                // it again.
                if(selectPosition == position){
                    if(stringList.get(position).isSelected()){
                        stringList.get(position).setSelected(false);
                    }else {
                        stringList.get(position).setSelected(true);
                    }
                }else{
                    // A different row clears all others first, keeping at most one selected.
                    // Example: with row 0 selected, a tap on row 3 leaves only row 3 selected.
                    for(int i = 0; i < stringList.size(); i++){
                        stringList.get(i).setSelected(false);
                    }
                    stringList.get(position).setSelected(true);
                }
                selectPosition = position;
                // A full refresh is used because up to two rows may have changed state.
                selectExpressageAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setData(){
        selectExpressageAdapter = new SelectExpressageAdapter(R.layout.item_expressage_layout, stringList);
        mRecyclerView.setAdapter(selectExpressageAdapter);
    }

    /**
     * Builds the same result as the toolbar back button. Returning super lets the system back key
     * still close the screen, unless "other" is ticked with no name typed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent();
            if(isSelect){
                if(TextUtils.isEmpty(mExpressageName.getText().toString())){
                    showMessage("请输入其他快递名称");
                    return true;
                }else {
                    intent.putExtra("string", mExpressageName.getText().toString());
                }
            }else {
                for(int i = 0; i < stringList.size(); i++){
                    if(stringList.get(i).isSelected()){
                        intent.putExtra("string", stringList.get(i));
                    }
                }
            }
            // The result is set before super runs, so it is in place if the screen closes.
            setResult(1, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.rb_expressage_selected)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rb_expressage_selected:
                // The checkbox has already toggled itself when the click arrives, so isSelect just
                // mirrors its new state. In both cases all row selections are cleared, so
                // unticking leaves nothing chosen.
                if(mCheckBox.isChecked()){
                    mCheckBox.setChecked(true);
                    isSelect = true;
                }else {
                    mCheckBox.setChecked(false);
                    isSelect = false;
                }
                for(int i = 0; i < stringList.size(); i++){
                    stringList.get(i).setSelected(false);
                }
                selectExpressageAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void initData() {
        // Sends provinceId from the preference lookup, businessId, ids as productIds and counts as
        // quantitys, each as the string received.
        OkGo.post("http://api.example/front/logisticsTemplate/logisticsList")
                .params("provinceId", provinceId)
                .params("businessId", businessId)
                .params("productIds", ids)
                .params("quantitys", counts)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            ExpressageBean bean = new Gson().fromJson(s, ExpressageBean.class);
                            // On success the options are appended, not replaced. On failure the
                            // server message is shown and the list stays as it was.
                            if(bean.isSuccess()){
                                stringList.addAll(bean.getObj());
                                selectExpressageAdapter.notifyDataSetChanged();
                            }else{
                                showMessage(bean.getMsg());
                            }
                        } catch (Exception e) {
                            // A parse failure is only logged, and the list is left unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors are left to JsonCallback's own handling.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Sets up a vertical list with a divider between rows. The adapter is attached separately in
     * setData.
     */
    private void initView() {
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //添加Android自带的分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
    }

}
