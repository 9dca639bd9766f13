/*
 * Lets a user enter, copy or edit a member-card order of up to 30 product rows, check it against
 * the member's card balance and submit it to the server. initView picks a mode from the "State"
 * extra. It then fills the row list from the intent, from a saved draft or with one default row,
 * and hands that list to EntryOrderAdapter. The adapter, the draft saved in AppPreference and the
 * submitted JSON all use this one list object. setTotal recomputes the discounted sum when a row
 * is removed, member data arrives or an "EntryOrderPrice" event is posted, and the submit click
 * reads that total back from the screen.
 */
package com.quatetix.mysystem.center.implantation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.implantation.adapter.EntryOrderAdapter;
import com.quatetix.mysystem.center.implantation.entity.EntryOrderEntity;
import com.quatetix.mysystem.center.implantation.entity.ImplantMemberEntity;
import com.quatetix.mysystem.center.implantation.entity.PropertyListEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.RxTextUtil;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 功能： 录入订单
 */
public class EntryOrderActivity extends AppBaseActivity {

    @BindView(R.id.rv_entry_order)
    RecyclerView mRvEntryOrder;
    @BindView(R.id.tv_entry_order)
    TextView mTvEntryOrder;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_member)
    TextView mTvMember;

    private EntryOrderAdapter mEntryOrderAdapter;
    /**
     * Rows of the order. The adapter is built on this same list, so adding or removing through
     * either one changes the single list that is later serialized into the draft and the request.
     */
    private List<EntryOrderEntity.EntryOrderDetailEntity> mEntryOrderList;


    /**
     * Category data; getData replaces it on a successful reply. initView first sets it to an empty
     * DataBean, so it is not null while the reply is pending.
     */
    public PropertyListEntity.DataBean mProductList;
    private String mMemberNumber;
    /**
     * Set once in onCreate and read again when the request is built and its reply handled. Any
     * value other than 2 takes the entry path in initView.
     */
    private int mState;
    /***
     *   0  录入订单状态
     *   1  复制订单状态
     *   2  修改订单状态
     */

    private Double mTotal;
    private String mWarehouseAuroraCode;
    /**
     * Card balance. It comes from the intent in entry and copy modes, but in edit mode it stays
     * null until getMemberData succeeds.
     */
    private Double mMemberBalance;
    /**
     * Used as a multiplier on each row price in setTotal. Rows show it times ten, so 0.85 is
     * stored on a row as "8.50".
     */
    private Double mMemberDiscount;
    private String mOrderId;
    /**
     * initView sets the insert endpoint for every mode except 2, and the update endpoint for mode
     * 2, before any submit can happen.
     */
    private String mUrl;  //录入订单地址

    /**
     * 任一行存在议价项时为Y，否则为N
     */
    public String isBargain = "N";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_order);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);

        // Must be read before initView, which branches on it.
        mState = getIntent().getIntExtra("State", 0);

        setTitle("录入订单");

        // Registered before any price event can arrive; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }


    @SuppressLint("SetTextI18n")
    private void initView() {

        Intent intent = getIntent();

        mProductList = new PropertyListEntity.DataBean();

        mEntryOrderList = new ArrayList<>();

        mMemberNumber = intent.getStringExtra("MemberNumber");

        mWarehouseAuroraCode = intent.getStringExtra("WarehouseAuroraCode");

        mOrderId = intent.getStringExtra("OrderId");

        /**
         * 调用材质  长度  重量  频率接口
         */
        getData();

        // Edit mode: rows come from the "ProductInfo" JSON extra, and the balance and discount are
        // fetched from the server instead of being read from the intent.
        if (mState == 2) { //修改订单状态

            setTitle("修改订单");

            mTvEntryOrder.setText("修改完成");

            mUrl = "https://api.shop.example/commonFront/warehouse/updateMemberCardOrder.do";


            /**
             * 获取行数订单列表
             */
            List<EntryOrderEntity.EntryOrderDetailEntity> list = gson.fromJson(intent.getStringExtra("ProductInfo"), new TypeToken<List<EntryOrderEntity.EntryOrderDetailEntity>>() {
            }.getType());

            mEntryOrderList.addAll(list);


            /**
             * 会员卡信息-编辑订单状态
             */
            getMemberData();


        } else { //录入订单状态

            mUrl = "https://api.shop.example/commonFront/warehouse/insertMemberCardOrder.do";

            /**
             * 会员卡信息-录入订单状态
             */
            String memberName = intent.getStringExtra("MemberName");
            String memberLevel = intent.getStringExtra("MemberLevel");

            // A missing extra defaults to 0.00, which gives zero balance and zero discount, so
            // every row would add 0 to the total.
            mMemberBalance = intent.getDoubleExtra("MemberBalance", 0.00);
            mMemberDiscount = intent.getDoubleExtra("MemberDiscount", 0.00);

            RxTextUtil.getBuilder(mActivity, isEmpty(memberLevel) ? "" : memberLevel)
                    .append("会员：")
                    .append(isEmpty(memberName) ? "" : memberName).append("，会员卡余额为：")
                    .append("￥" + mMemberBalance).setForegroundColor(getColorCompat(R.color.red))
                    .append("元！")
                    .into(mTvMember);


            String info = "";

            // Draft restore: the saved rows are used when no owner code was stored, or when the
            // stored owner equals this member number. A draft saved for another member is ignored
            // and a fresh row is made instead.
            String code = AppPreference.getAppPreference().getString("EntryOrderCode", "");

            if (isEmpty(code)) {

                info = AppPreference.getAppPreference().getString("EntryOrderInfo", "");

            } else {
                if (code.equals(mMemberNumber)) {

                    info = AppPreference.getAppPreference().getString("EntryOrderInfo", "");

                }
            }


            if (isEmpty(info)) {

                // No draft: start with one row marked setDetele(false), with base price 60 and the
                // other price parts 0. Its discount is the multiplier times ten with two decimals,
                // e.g. 0.9 becomes "9.00".
                EntryOrderEntity.EntryOrderDetailEntity entryOrderEntity = new EntryOrderEntity.EntryOrderDetailEntity();
                entryOrderEntity.setDetele(false);
                entryOrderEntity.setProductBasicPrice("60");
                entryOrderEntity.setProductTexturePrice("0");
                entryOrderEntity.setProductLengthPrice("0");
                entryOrderEntity.setProductWeightPrice("0");
                entryOrderEntity.setProductFrequencyPrice("0");
                entryOrderEntity.setProductDiscount(new DecimalFormat("0.00").format(mMemberDiscount * 10));
                mEntryOrderList.add(entryOrderEntity);

            } else {

                /**
                 * 获取行数订单列表
                 */
                List<EntryOrderEntity.EntryOrderDetailEntity> list = gson.fromJson(info, new TypeToken<List<EntryOrderEntity.EntryOrderDetailEntity>>() {
                }.getType());

                mEntryOrderList.addAll(list);

            }

        }
        // The adapter gets the same list instance, so changes made directly to the list appear
        // once the adapter is notified.
        mEntryOrderAdapter = new EntryOrderAdapter(this, R.layout.item_entry_order, mEntryOrderList);
        mRvEntryOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvEntryOrder.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, DpPxUtil.dp2px(mActivity, 12), getColorCompat(R.color.floralwhite)));
        mRvEntryOrder.setAdapter(mEntryOrderAdapter);

        mEntryOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            switch (view.getId()) {
                case R.id.tv_delete:

                    // The first row can't be removed here, so the order never drops to zero rows
                    // by this path.
                    if (position == 0) {
                        return;
                    }

                    mEntryOrderAdapter.remove(position);

                    // The draft is saved right after each removal and tagged with this member
                    // number, so a later entry for a different member won't restore it.
                    AppPreference.getAppPreference().putString("EntryOrderInfo", gson.toJson(mEntryOrderList));
                    AppPreference.getAppPreference().putString("EntryOrderCode", mMemberNumber);

                    setTotal();
                    break;
            }

        });

    }


    /**
     * Requests the category list with only a sign parameter, computed over the still-empty map.
     * The loading indicator is dismissed on both success and error.
     */
    private void getData() {

        showLoading();

        Map<String, String> map = new HashMap<>();

        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));

        OkGo.get("http://api.shop.example/commonFront/warehouse/queryCategoryList.do")
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {

                            dismissLoading();

                            PropertyListEntity propertyListEntity = gson.fromJson(s, PropertyListEntity.class);

                            // mProductList is replaced only when the code matches the expected
                            // value and data is non-null. Otherwise the empty DataBean stays, and
                            // on a code mismatch the server message is shown.
                            if (propertyListEntity.getCode().equals("000000")) {

                                if (propertyListEntity.getData() != null) {

                                    mProductList = propertyListEntity.getData();


                                }
                            } else {

                                showShortToast(propertyListEntity.getMsg());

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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(String message) {

        // Only the "EntryOrderPrice" string starts a recompute; other String events on the bus,
        // such as "OrderRecord", are ignored here.
        if (message.equals("EntryOrderPrice")) {

            setTotal();

        }

    }


    /**
     * 计算合计
     */
    private void setTotal() {

        try {

            // Resets to zero because the whole list is summed again on every call.
            mTotal = 0.00;

            for (EntryOrderEntity.EntryOrderDetailEntity entryOrderEntity : mEntryOrderList) {

                // Rows with no price add nothing. A price that ends in a dot is cut before the
                // dot, e.g. "120." at discount 0.85 adds 120 × 0.85 = 102.00.
                if (!isEmpty(entryOrderEntity.getProductPrice())) {

                    if (entryOrderEntity.getProductPrice().contains(".")) {

                        if (entryOrderEntity.getProductPrice().indexOf(".") == entryOrderEntity.getProductPrice().length() - 1) {
                            // 末尾是小数点时去掉小数点再计算
                            mTotal += (Double.valueOf(entryOrderEntity.getProductPrice().substring(0, entryOrderEntity.getProductPrice().indexOf("."))) * mMemberDiscount);
                        } else {
                            mTotal += (Double.valueOf(entryOrderEntity.getProductPrice()) * mMemberDiscount);
                        }

                    } else {
                        mTotal += (Double.valueOf(entryOrderEntity.getProductPrice()) * mMemberDiscount);
                    }

                }

            }

            // Two decimals. The submit click reads this text back for both the balance check and
            // the orderPrice parameter.
            mTvTotal.setText(new DecimalFormat("0.00").format(mTotal));

        } catch (Exception e) {

            // A number that won't parse, or a null discount (unboxing throws), stops the sum, and
            // the earlier total text stays on screen.
            e.printStackTrace();

        }

    }


    @OnClick({R.id.tv_add_entry, R.id.tv_entry_order})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_add_entry: //点击添加录入

                // The cap of 30 counts the first row too.
                if (mEntryOrderList.size() >= 30) {

                    showLongToast("此订单最多录入30个");

                } else {

                    EntryOrderEntity.EntryOrderDetailEntity entryOrderEntity = new EntryOrderEntity.EntryOrderDetailEntity();
                    // Added rows are marked setDetele(true), unlike the initial row built in
                    // initView.
                    entryOrderEntity.setDetele(true);
                    entryOrderEntity.setProductBasicPrice("60");
                    entryOrderEntity.setProductTexturePrice("0");
                    entryOrderEntity.setProductLengthPrice("0");
                    entryOrderEntity.setProductWeightPrice("0");
                    entryOrderEntity.setProductFrequencyPrice("0");
                    entryOrderEntity.setProductDiscount(new DecimalFormat("0.00").format(mMemberDiscount * 10));
                    mEntryOrderList.add(entryOrderEntity);

                    // A full refresh is needed because the row was added to the list directly
                    // rather than through the adapter.
                    mEntryOrderAdapter.notifyDataSetChanged();

                    AppPreference.getAppPreference().putString("EntryOrderInfo", gson.toJson(mEntryOrderList));
                    AppPreference.getAppPreference().putString("EntryOrderCode", mMemberNumber);

                }
                break;
            case R.id.tv_entry_order:

                try {

                    // The balance must cover the displayed total. A non-numeric total or a null
                    // balance throws and falls to the catch at the end, which shows a generic
                    // error.
                    if (mMemberBalance >= Double.valueOf(getText(mTvTotal))) {


                        // isBargain becomes Y at the first row with any of the four bargain flags,
                        // and the loop stops there. An empty list leaves the previous value.
                        for (int i = 0; i < mEntryOrderList.size(); i++) {

                            if (mEntryOrderList.get(i).isTextureBargain() ||
                                    mEntryOrderList.get(i).isLengthBargain() ||
                                    mEntryOrderList.get(i).isWeightBargain() ||
                                    mEntryOrderList.get(i).isFrequencyBargain()) {
                                isBargain = "Y";
                                break;
                            }else {
                                isBargain = "N";
                            }

                        }


                        // Checks go row by row, in this field order, and stop at the first gap.
                        // The row number in the message is 1-based, so index 2 is reported as the
                        // third row.
                        for (int i = 0; i < mEntryOrderList.size(); i++) {


                            if (isEmpty(mEntryOrderList.get(i).getProductName())) {

                                showLongToast("请录入第" + (i + 1) + "个录入订单-品名");
                                return;

                            } else if (isEmpty(mEntryOrderList.get(i).getProductTexture())) {

                                showLongToast("请选择第" + (i + 1) + "个录入订单-材质");
                                return;

                            } else if (isEmpty(mEntryOrderList.get(i).getProductLength())) {

                                showLongToast("请选择第" + (i + 1) + "个录入订单-长度");
                                return;

                            } else if (isEmpty(mEntryOrderList.get(i).getProductWeight())) {

                                showLongToast("请选择第" + (i + 1) + "个录入订单-重量");
                                return;

                            } else if (isEmpty(mEntryOrderList.get(i).getProductFrequency())) {

                                showLongToast("请选择第" + (i + 1) + "个录入订单-频率");
                                return;

                            } else if (isEmpty(mEntryOrderList.get(i).getProductTexturePrice())) {

                                showLongToast("请输入第" + (i + 1) + "个录入订单-材质价格");
                                return;

                            } else if (isEmpty(mEntryOrderList.get(i).getProductLengthPrice())) {

                                showLongToast("请输入第" + (i + 1) + "个录入订单-长度价格");
                                return;

                            } else if (isEmpty(mEntryOrderList.get(i).getProductWeightPrice())) {

                                showLongToast("请输入第" + (i + 1) + "个录入订单-重量价格");
                                return;

                            } else if (isEmpty(mEntryOrderList.get(i).getProductFrequencyPrice())) {

                                showLongToast("请输入第" + (i + 1) + "个录入订单-频率价格");
                                return;

                            } else if (mEntryOrderList.get(i).getProductNumber() <= 0) {

                                showLongToast("请输入第" + (i + 1) + "个录入订单-数量");
                                return;

                            }

                        }

                        Log.d("TAG isBargain", " || " + isBargain);
                        Log.d("TAG  mEntryOrderList  ", gson.toJson(mEntryOrderList));


                        showLoading();
                        Map<String, String> map = new HashMap<>();
                        map.put("auroraCode", mMemberNumber);
                        map.put("productInfo", gson.toJson(mEntryOrderList));

                        // Mode decides the warehouse fields. Entry sends the inherited memberNo.
                        // Copy sends the intent's warehouse code plus memberNo as entryCode. Edit
                        // sends memberNo plus the order id.
                        if (mState == 0) { //录入状态

                            map.put("warehouseAuroraCode", memberNo);   //当前登录者

                        } else if (mState == 1) { //复制订单状态

                            map.put("warehouseAuroraCode", mWarehouseAuroraCode); //数据源

                            map.put("entryCode", memberNo); //当前登录者

                        } else if (mState == 2) { //修改订单的状态

                            map.put("warehouseAuroraCode", memberNo);   //当前登录者

                            map.put("id", mOrderId);
                        }

                        map.put("orderPrice", getText(mTvTotal));

                        map.put("isBargain", isBargain);

                        // The sign is added last so it covers every other parameter; a parameter
                        // put after this line would be left out of the sign.
                        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));


                        // Sends the request to the mode's endpoint chosen in initView, with all
                        // parameters as GET query values.
                        OkGo.get(mUrl)
                                .params(map)
                                .execute(new JsonCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {

                                        try {

                                            dismissLoading();

                                            JSONObject jsonObject = new JSONObject(s);

                                            if (jsonObject.getString("code").equals("000000")) {

                                                // After a successful entry or copy, the draft and
                                                // its owner code are cleared so the next order
                                                // starts fresh. Edit mode leaves the draft as it is.
                                                // Both close the screen.
                                                if(mState==2){

                                                    showShortToast("修改成功");

                                                }else {

                                                    showShortToast("录入成功");

                                                    AppPreference.getAppPreference().putString("EntryOrderInfo", "");
                                                    AppPreference.getAppPreference().putString("EntryOrderCode", "");
                                                }

                                                finish();

                                            } else {

                                                showShortToast(jsonObject.getString("msg"));
                                            }


                                        } catch (Exception e) {

                                            // The loading indicator is also dismissed when the
                                            // reply can't be parsed, so it doesn't stay on screen.
                                            dismissLoading();

                                            e.printStackTrace();

                                        }

                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);

                                        dismissLoading();
                                    }
                                });


                    } else {

                        showShortToast("会员卡余额不足,请充值后重新录入！");

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("订单信息有误，请稍后重试");
                }

                break;
        }

    }


    /**
     * 会员卡信息-编辑订单状态
     */
    private void getMemberData() {


        // Edit mode only. Loads the balance, discount, level and name for this member, then calls
        // setTotal, because the total can only be computed once the discount is known.
        Map<String, String> map = new HashMap<>();

        map.put("auroraCode", mMemberNumber);


        // The sign is computed over the map after auroraCode is in it, so it covers that value.
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));

        OkGo.post("https://api.shop.example/commonFront/warehouse/queryMemberCardInfo.do")
                .params(map)
                .execute(new JsonCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        try {

                            ImplantMemberEntity implantMemberEntity = new Gson().fromJson(s, ImplantMemberEntity.class);

                            if (implantMemberEntity.getCode().equals("000000")) {

                                // These overwrite the null values left by the edit branch of
                                // initView, so later balance checks and totals use server data.
                                mMemberBalance = implantMemberEntity.getData().getBalance();

                                mMemberDiscount = implantMemberEntity.getData().getDiscount();

                                RxTextUtil.getBuilder(mActivity, implantMemberEntity.getData().getLevel())
                                        .append("会员：")
                                        .append(implantMemberEntity.getData().getRealName()).append("，会员卡余额为：")
                                        .append("￥" + String.valueOf(mMemberBalance)).setForegroundColor(getColorCompat(R.color.red))
                                        .append("元！")
                                        .into(mTvMember);


                                setTotal();

                            } else {
                                showShortToast(implantMemberEntity.getMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("获取会员信息失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        showShortToast("获取会员信息失败");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register in onCreate, so the destroyed activity no longer receives bus
        // events.
        EventBus.getDefault().unregister(this);

    }



}
