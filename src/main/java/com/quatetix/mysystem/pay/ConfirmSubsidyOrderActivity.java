/*
 * Shows a subsidy order for confirmation, built from the SettlementBean passed in the "bean"
 * extra: the product list, the delivery address and the amounts. Choosing an address opens
 * AddressActivity; its result comes back to onActivityResult, which rewrites the address fields
 * and calls getFreeMoney to fetch the freight for that address and redraw the totals. The pay
 * button checks the receiver text for a placeholder and then calls getOrder. getOrder sends the
 * stored addressId and, on success, opens PayActivity, posts an EventBus message and finishes. The
 * fields bean and addressId carry state between these steps.
 */
package com.quatetix.mysystem.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.SubsidyProAdapter;
import com.quatetix.mysystem.address.AddressActivity;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AddressBean;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.SettlementBean;
import com.quatetix.mysystem.bean.SubisdyBean;
import com.quatetix.mysystem.home.ReturnRulesActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.lzy.okgo.OkGo;

import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ConfirmSubsidyOrderActivity extends AppBaseActivity {

    /**
     * Request code for the address picker; onActivityResult acts only on a result that carries
     * this code together with RESULT_OK.
     */
    private static final int REQUSTCODE = 0x400;
    @BindView(R.id.bianhao)
    TextView bianhao;
    @BindView(R.id.cb_isagree)
    CheckBox cbIsagree;
    @BindView(R.id.close_totalprise_tv)
    TextView closeTotalpriseTv;
    @BindView(R.id.close_pay_tv)
    TextView closePayTv;
    @BindView(R.id.close_bottom_rel)
    LinearLayout closeBottomRel;
    @BindView(R.id.close_pro_cyclerview)
    RecyclerView closeProCyclerview;
    @BindView(R.id.close_totalpro_tv)
    TextView closeTotalproTv;
    @BindView(R.id.close_translate_tv)
    TextView closeTranslateTv;
    @BindView(R.id.service_info)
    TextView service_info;
    @BindView(R.id.select_service_shop)
    TextView select_service_shop;
    @BindView(R.id.ll_pre_sell_info)
    LinearLayout llPreSellInfo;
    @BindView(R.id.ll_server_address)
    LinearLayout ll_server_address;
    @BindView(R.id.iv_server)
    ImageView iv_server;
    @BindView(R.id.iv_normal)
    ImageView iv_normal;
    @BindView(R.id.tv_check_server)
    TextView tv_check_server;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.server_address)
    TextView server_address;
    @BindView(R.id.select_address)
    TextView select_address;
    @BindView(R.id.close_name_tv)
    TextView close_name_tv;
    @BindView(R.id.close_phone_tv)
    TextView close_phone_tv;
    @BindView(R.id.close_address_tv)
    TextView close_address_tv;
    @BindView(R.id.ll_server_info)
    LinearLayout ll_server_info;
    private SubsidyProAdapter adapter;
    /**
     * Read from the "bean" extra in onCreate; initView and both requests call getObj() on it, so
     * it must be set before initView runs.
     */
    private SettlementBean bean;
    @BindView(R.id.confirm_order_address)
    LinearLayout confirm_order_address;
    /**
     * Address id sent with the order; it starts empty and is filled from the settlement's address
     * in initView or from the picker result, so it stays empty until one of those runs.
     */
    private String addressId = "";

    /**
     * Last address returned by the picker; written only in onActivityResult.
     */
    private AddressBean.ObjBean addressBean;
    /**
     * Formats every amount with at least one integer digit and exactly two decimals, e.g. 99.9
     * becomes "99.90" and 0.5 becomes "0.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_subsidy__order);
        // Callers must put a SettlementBean under "bean"; initView dereferences it at once.
        bean = (SettlementBean) getIntent().getSerializableExtra("bean");
        initView();
    }

    private void initView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        // Nested scrolling is turned off so the product list does not run its own nested scroll
        // inside the page.
        closeProCyclerview.setNestedScrollingEnabled(false);
        closeProCyclerview.setLayoutManager(layoutManager);
        adapter = new SubsidyProAdapter(this);
        closeProCyclerview.setAdapter(adapter);

        adapter.setDataList(bean.getObj().getProductVos());
        // The address fields are filled only when the settlement carries an address; otherwise
        // they keep their layout text, which the pay button later inspects.
        if(bean.getObj().getAddress() != null){
            addressId = bean.getObj().getAddress().getId();
            close_name_tv.setText("收货人："+bean.getObj().getAddress().getName());
            close_phone_tv.setText(bean.getObj().getAddress().getMobile());
            // Province, city, town and street are joined with no separators; the picker path in
            // onActivityResult also adds the region name.
            close_address_tv.setText("收货地址："+bean.getObj().getAddress().getProvinceName()+bean.getObj().getAddress().getCityName()+bean.getObj().getAddress().getTownName()+bean.getObj().getAddress().getAddress());
        }
        if(bean.getObj() != null){
            // Total is freight plus order money, e.g. FreeMoney 10 and OrderMoney 99.9 give
            // "合计：¥109.90"; the next two lines show each part on its own.
            String total = decimalFormat.format(bean.getObj().getFreeMoney() + bean.getObj().getOrderMoney());
            closeTotalpriseTv.setText("合计：¥"+total);
            closeTotalproTv.setText("¥"+decimalFormat.format(bean.getObj().getOrderMoney()));
            closeTranslateTv.setText("¥"+decimalFormat.format(bean.getObj().getFreeMoney()));
        }
    }


    /**
     * Single handler for three views; the binding class attaches a listener to each that calls
     * this method.
     */
    @OnClick({R.id.close_pay_tv, R.id.confirm_order_address,R.id.rl_return_rules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
          case R.id.confirm_order_address://收货地址
                Intent intent = new Intent();
                intent.setClass(this, AddressActivity.class);
                // The "sign" extra goes to AddressActivity, and the chosen address comes back to
                // onActivityResult under REQUSTCODE.
                intent.putExtra("sign", "sign");
                startActivityForResult(intent, REQUSTCODE);
                break;
            case R.id.close_pay_tv:
                // Submission is refused while the receiver text still contains "暂未设置"; that text
                // changes only when initView or onActivityResult writes an address into it.
                if(close_name_tv.getText().toString().contains("暂未设置")){
                    showShortToast("请添加收货地址!");
                }else {
                    getOrder();
                }
                break;
            // Opens the return rules screen without waiting for a result.
            case R.id.rl_return_rules:
                Intent intent2 = new Intent();
                intent2.setClass(this, ReturnRulesActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUSTCODE && resultCode == RESULT_OK){
            // Expects an AddressBean.ObjBean parcelable under "address"; data is used without a
            // null check, so every RESULT_OK reply must include it.
            addressBean = data.getParcelableExtra("address");
            close_name_tv.setText("收货人："+addressBean.getName());
            close_phone_tv.setText(addressBean.getMobile());
            // Unlike initView, this line puts the region name between the city and the town.
            close_address_tv.setText("收货地址："+addressBean.getProvinceName()+addressBean.getCityName()+addressBean.getRegionName()+addressBean.getTownName()+addressBean.getAddress());
            addressId = addressBean.getId();
            // Freight depends on the address, so every newly picked address triggers a fresh
            // freight request and a redraw of the totals.
            getFreeMoney(addressBean.getId());
        }
    }

    /**
     * Asks the server for the logistics money of this subsidy to the given address; on success the
     * server's obj replaces the settlement's FreeMoney in the displayed total and freight.
     */
    private void getFreeMoney(String addressId) {
        showLoading();
        OkGo.get("https://mall.example/front/subsidy/getLogisticsMoney")
                .tag("getFreeMoney")
                .params("memberNo", memberNo)
                .params("memberId", memberId)
                .params("subsidyId", bean.getObj().getSubsidyId())
                .params("addressId",addressId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The loading indicator is dismissed first, inside the try, so it
                            // clears even when parsing throws.
                            dismissLoading();
                            BaseBean baseBean = gson.fromJson(s,BaseBean.class);
                            if (baseBean.isSuccess()) {
                                // obj is turned into text and parsed, so an obj of 8.0 with
                                // OrderMoney 100.5 shows "合计：¥108.50"; a non-numeric obj throws
                                // NumberFormatException and ends in the catch below.
                                String total = decimalFormat.format(bean.getObj().getOrderMoney()+Double.parseDouble(baseBean.getObj()+""));
                                closeTotalpriseTv.setText("合计：¥"+total);
                                closeTotalproTv.setText("¥"+decimalFormat.format(bean.getObj().getOrderMoney()));
                                // DecimalFormat.format accepts only a Number here; any other type
                                // throws IllegalArgumentException, which the catch turns into a
                                // toast.
                                closeTranslateTv.setText("¥"+decimalFormat.format(baseBean.getObj()));
                            }
                        } catch (Exception e) {
                            // Gson failures and number conversion errors all end here with the
                            // same toast.
                            e.printStackTrace();
                            showShortToast("Json数据异常...");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network or HTTP error the loading indicator is dismissed and the
                        // exception message is shown.
                        dismissLoading();
                        showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * Submits the order with the products JSON, address id and subsidy id; on success the order is
     * handed to PayActivity.
     */
    private void getOrder() {
        showLoading();
        // Uses the same OkGo tag "getFreeMoney" as the freight request, so cancelling that tag
        // cancels either call.
        OkGo.get("https://mall.example/front/order/addAllowanceSubsideOrder")
                .tag("getFreeMoney")
                .params("memberNo", memberNo)
                .params("memberId", memberId)
                .params("productsJson", bean.getObj().getProductsJson())
                .params("addressId",addressId)
                .params("subsidyId", bean.getObj().getSubsidyId())
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            // Inside this callback the local bean shadows the SettlementBean
                            // field.
                            SubisdyBean bean = gson.fromJson(s,SubisdyBean.class);
                            if (bean.isSuccess()) {
                                Intent intent = new Intent();
                                intent.setClass(ConfirmSubsidyOrderActivity.this, PayActivity.class);
                                intent.putExtra("OrderNo", bean.getObj().getOrderNo());
                                intent.putExtra("PayMoney",String.valueOf(bean.getObj().getPayMoney()));
                                intent.putExtra("ProductNames", bean.getObj().getProductNames());
                                // PayActivity receives type 1 from this screen, while
                                // CouponCloseActivity sends 2.
                                intent.putExtra("type", 1);
                                intent.putExtra("orderStep", bean.getObj().getOrderStep());
                                startActivity(intent);
                                // Posts the string "关闭" on the default EventBus before finishing,
                                // for any subscriber that listens for that string.
                                EventBus.getDefault().post("关闭");
                                finish();
                            }else{
                                // Server messages containing "请求中,请稍候重试" are not shown; every
                                // other failure message is shown as a toast.
                                if(!bean.getMsg().contains("请求中,请稍候重试")){
                                    showShortToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("Json数据异常...");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast(e.getMessage());
                    }
                });
    }
}
