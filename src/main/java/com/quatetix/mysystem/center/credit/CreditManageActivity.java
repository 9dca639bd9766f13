/*
 * Shows the signed-in user's credit account and routes to ordering, order-list, subsidy and
 * address screens. onCreate reads the head picture extra and asks the server whether a gift can be
 * claimed; the right title is set to the gift label only when the answer is "Y", and the right
 * listener opens GainAwardActivity with the current balance. Each onStart reloads the profile
 * through initData, whose callback fills the text views and stores province, balance, name and
 * phone in fields. The click handler reads those fields later, and isAddress blocks ordering and
 * subsidy actions until a non-empty province has arrived.
 */
package com.quatetix.mysystem.center.credit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.CreditInfoBean;
import com.quatetix.mysystem.center.activity.SubsidyManagerActivity;
import com.quatetix.mysystem.center.health.construction.HotZoneActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 信誉额度管理
 */
public class CreditManageActivity extends AppBaseActivity {

    @BindView(R.id.tv_creditItem_balanceValue) TextView mbalance;
    @BindView(R.id.tv_credit_nameValue) TextView mName;
    @BindView(R.id.tv_credit_phoneValue) TextView mPhone;
    @BindView(R.id.tv_credit_codeValue) TextView mCode;
    @BindView(R.id.tv_credit_addressValue) TextView mAddress;
    @BindView(R.id.tv_credit_settingAddress) TextView mSetting;
    @BindView(R.id.tv_credit_shopAddress) TextView mShopAddress;
    @BindView(R.id.my_head) CustomShapeImageView mHead;

    /**
     * Filled only by the initData success callback, so each stays null until the first matching
     * response; that is why onClick substitutes "0.00" or "" when passing them on.
     */
    private String balance,name,province,phone,headPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_manage);
        setDisplayHomeAsUpEnabled(true);
        headPic = getIntent().getStringExtra("headPic");
        setTitle("产品授信管理");
        isGainAward();
        // The listener is attached whether or not the gift check succeeds; it reads balance at
        // click time, so it passes null if the profile has not loaded yet.
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CreditManageActivity.this,GainAwardActivity.class)
                        .putExtra("count",balance));
            }
        });
    }

    private void isGainAward(){
        Map<String,String> params = new HashMap<>();
        params.put("auroraCode",AppPreference.getAppPreference().getString("no",""));
        // The sign is derived from the map before "sign" itself is put, so it covers only
        // auroraCode; any new parameter must be put above this line to be included.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        OkGo.get("http://api.credit-service.example/commonFront/credit/queryIsReceive.do").params(params).execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws if "code" or "data"/"isReceive" is absent; the catch below
                    // swallows that, leaving the right title unchanged.
                    if(jsonObject.getString("code").equals("000000")){
                        if(jsonObject.getJSONObject("data").getString("isReceive").equals("Y")){
                            setRightTitle("领取赠品","#FFFFFF");
                        }
                    }
                } catch (Exception e){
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
    protected void onStart() {
        super.onStart();
        // Running in onStart rather than onCreate re-fetches the profile each time the screen
        // becomes visible again, for example after the address screen closes, so a newly saved
        // province re-enables the gated actions.
        initData();
    }

    private void initData() {

        Glide.with(this).load(headPic).apply(new RequestOptions()
                .error(R.mipmap.defaul)
                .placeholder(R.mipmap.defaul).centerCrop()).into(mHead);

        Map<String,String> params = new HashMap<>();
        params.put("auroraCode",AppPreference.getAppPreference().getString("no",""));
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        OkGo.get("http://api.credit-service.example/commonFront/credit/queryCreditInfo.do").params(params).execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    CreditInfoBean creditInfoBean = new Gson().fromJson(s,CreditInfoBean.class);
                    // Nothing on screen changes unless the returned code equals the compared
                    // string; any other code leaves the previous values in place.
                    if(creditInfoBean.getCode().equals("000000")){
                        province = creditInfoBean.getData().getProvinceName();
                        // The amount is turned into text by string concatenation, and the same
                        // text is shown in mbalance and passed as "account"/"Balance" to the order
                        // screens.
                        balance = creditInfoBean.getData().getWdxtMoney()+"";
                        mCode.setText(creditInfoBean.getData().getAuroraCode());
                        name = creditInfoBean.getData().getRealName();
                        mName.setText(name);
                        phone = creditInfoBean.getData().getMemberMibile();
                        mPhone.setText(phone);
                        mbalance.setText(creditInfoBean.getData().getWdxtMoney()+"");
                        // A non-null, non-empty province counts as an address being set: the
                        // set-address button is restyled and disabled, and the full address is
                        // built by joining province, city, area and street with no separator.
                        if(creditInfoBean.getData().getProvinceName()!=null && !creditInfoBean.getData().getProvinceName().equals("")){
                            mSetting.setBackgroundResource(R.drawable.set_address);
                            mSetting.setTextColor(ContextCompat.getColor(mActivity,R.color.tab_unselect));
                            mSetting.setEnabled(false);
                            mAddress.setText(creditInfoBean.getData().getProvinceName()+creditInfoBean.getData().getCityName()+
                                    creditInfoBean.getData().getAreaName()+creditInfoBean.getData().getStreetAddress());
                        } else {
                            // Without a province the button is restyled red and enabled so the
                            // user can open ShopAddressActivity.
                            mSetting.setBackgroundResource(R.drawable.btn_red_radius);
                            mSetting.setTextColor(Color.WHITE);
                            mSetting.setEnabled(true);
                        }
                    }
                } catch (Exception e){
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
     * One handler serves nine views; the view id picks the branch.
     */
    @OnClick({R.id.tv_creditItem_order,R.id.tv_creditItem_order2,R.id.tv_creditItem_order3,
            R.id.tv_creditItem_showOrder,R.id.tv_creditItem_showOrder2,R.id.tv_creditItem_showOrder3,
            R.id.tv_creditItem_subsidy,R.id.tv_creditItem_subsidy2,R.id.tv_credit_settingAddress})
    public void onClick(View view){

        // The three order entries and both subsidy entries are gated by isAddress; the three
        // show-order entries and the address button are not. Order entries one and two open
        // OrderGoodsActivity with type "01" or "02", the third opens HotZoneActivity with "30".
        switch (view.getId()){
            case R.id.tv_creditItem_order:
                if(isAddress()){
                    startActivity(new Intent(this,OrderGoodsActivity.class)
                            .putExtra("type","01").putExtra("account",balance==null?"0.00":balance));
                }
                break;
            case R.id.tv_creditItem_order2:
                if(isAddress()){
                    startActivity(new Intent(this,OrderGoodsActivity.class)
                            .putExtra("type","02").putExtra("account",balance==null?"0.00":balance));
                }
                break;
            case R.id.tv_creditItem_order3:
                if(isAddress()){
                    startActivity(new Intent(this,HotZoneActivity.class)
                            .putExtra("HealthOrderType","30").putExtra("Balance",balance==null?"0.00":balance));
                }
                break;
            case R.id.tv_creditItem_showOrder:
                startActivity(new Intent(this,ShopOrderActivity.class)
                        .putExtra("type","01"));
                break;
            case R.id.tv_creditItem_showOrder2:
                startActivity(new Intent(this,ShopOrderActivity.class)
                        .putExtra("type","02"));
                break;
            case R.id.tv_creditItem_showOrder3:
                startActivity(new Intent(this,ShopOrderActivity.class)
                        .putExtra("type","03"));
                break;
            case R.id.tv_creditItem_subsidy:
                if(isAddress()){
                    startActivity(new Intent(this,SubsidyManagerActivity.class));
                }
                break;
            case R.id.tv_creditItem_subsidy2:
                if(isAddress()){
                    // This entry reuses OrderGoodsActivity with type "03" and an empty account
                    // instead of the balance.
                    startActivity(new Intent(this,OrderGoodsActivity.class)
                            .putExtra("type","03").putExtra("account",""));
                }
                break;
            case R.id.tv_credit_settingAddress:
                // Name and phone come from the last profile response, or empty strings if none has
                // arrived.
                startActivity(new Intent(this,ShopAddressActivity.class)
                        .putExtra("name",name==null?"":name)
                        .putExtra("phone",phone==null?"":phone));
                break;
            default:
                break;
        }
    }

    /**
     * Returns false and shows the prompt when province is null or empty, which includes every
     * click made before the first successful profile response.
     */
    public boolean isAddress() {
        if(province==null || province.equals("")){
            showMessage("请设置品牌运营商地址");
            return false;
        }
        return true;
    }
}
