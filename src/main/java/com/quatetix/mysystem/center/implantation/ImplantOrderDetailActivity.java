/*
 * Shows one order's number, time and product lines, picking the row layout and data source from
 * the OrderType extra. onCreate reads the order id and type from the intent, then initData sets up
 * the list. For type 2, it parses the products from the ProductInfo extra and returns without a
 * request. For types 0 and 1, it picks an adapter and a detail endpoint, fetches by orderId,
 * parses the product JSON nested in the response into the shared list, and shows the order total.
 */
package com.quatetix.mysystem.center.implantation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.implantation.adapter.ImplantRecordDetailAdapter;
import com.quatetix.mysystem.center.implantation.bulk.BulkOrderRecordAdapter;
import com.quatetix.mysystem.center.implantation.entity.EntryOrderEntity;
import com.quatetix.mysystem.center.implantation.entity.ImplantOrderDateilEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单详情界面
 */
public class ImplantOrderDetailActivity extends AppBaseActivity {

    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.rv_order_detail)
    RecyclerView mRvOrderDetail;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.ll_total)
    LinearLayout mLlTotal;
    /**
     * This single list backs whichever adapter is chosen. Both the intent path and the request
     * path fill it with addAll.
     */
    private List<EntryOrderEntity.EntryOrderDetailEntity> mEntryOrderDetailList;
    private int mOrderType;//0:录入订单 1:自养权植入订单 2:批发单
    private String mOrderId;//订单Id
    private String mUrl;//请求地址
    private ImplantRecordDetailAdapter mImplantRecordDetailAdapter;
    /**
     * Only type 2 creates this adapter. onSuccess notifies mImplantRecordDetailAdapter instead,
     * which is set on both request paths because type 2 returns before any request.
     */
    private BulkOrderRecordAdapter.ImplantOrderDetailAdapter mImplantOrderDetailAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_implant_order_detail);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("订单详情");
        mOrderId = getIntent().getStringExtra("OrderId");
        // The type defaults to 0 when the extra is missing, so such an intent is handled as an
        // entered order.
        mOrderType = getIntent().getIntExtra("OrderType", 0);
        initData();
    }

    /**
     * 初始化数据
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        mTvOrderNumber.setText("订单编号：" + mOrderId);
        mTvOrderTime.setText(getIntent().getStringExtra("OrderTime"));
        mEntryOrderDetailList = new ArrayList<>();
        mRvOrderDetail.setNestedScrollingEnabled(false);
        mRvOrderDetail.setLayoutManager(new LinearLayoutManager(this));
        mRvOrderDetail.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2, getColorCompat(R.color.whitegrey)));
        //录入订单
        if (mOrderType == 0) {
            // Only type 0 makes the total row visible here. The total text is still set for type 1
            // in onSuccess.
            mLlTotal.setVisibility(View.VISIBLE);
            mImplantRecordDetailAdapter = new ImplantRecordDetailAdapter(mOrderType, R.layout.item_implant_record_detail, mEntryOrderDetailList);
            mRvOrderDetail.setAdapter(mImplantRecordDetailAdapter);
            mUrl = "https://api.shop.example/commonFront/warehouse/orderDetail.do";
            //自养权植入订单
        } else if (mOrderType == 1) {
            mImplantRecordDetailAdapter = new ImplantRecordDetailAdapter(mOrderType, R.layout.item_autotrophy_record_detail, mEntryOrderDetailList);
            mRvOrderDetail.setAdapter(mImplantRecordDetailAdapter);
            mUrl = "https://api.shop.example/commonFront/warehouse/queryImplantOrderInfo.do";
            //批发单
        } else if (mOrderType == 2) {
            mImplantOrderDetailAdapter = new BulkOrderRecordAdapter.ImplantOrderDetailAdapter(R.layout.item_bulk_order_record, mEntryOrderDetailList);
            mRvOrderDetail.setAdapter(mImplantOrderDetailAdapter);
            // gson is inherited. A missing ProductInfo extra makes fromJson return null, which
            // leaves the list empty.
            List<EntryOrderEntity.EntryOrderDetailEntity> entryOrderDetailList = gson.fromJson(getIntent().getStringExtra("ProductInfo"), new TypeToken<List<EntryOrderEntity.EntryOrderDetailEntity>>() {
            }.getType());
            if (entryOrderDetailList != null) {
                mEntryOrderDetailList.addAll(entryOrderDetailList);
                mImplantOrderDetailAdapter.notifyDataSetChanged();
            }
            // Returning here skips both the loading indicator and the network request.
            return;
        }

        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("orderId", mOrderId);
        // The sign covers only orderId, which is added before it.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.<String>get(mUrl)
                .params(stringMap)
                .execute(new JsonCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            dismissLoading();
                            ImplantOrderDateilEntity implantOrderDateil = gson.fromJson(body, ImplantOrderDateilEntity.class);
                            if (implantOrderDateil.getCode().equals("000000")) {
                                // The product info field is itself a JSON string, so it is parsed
                                // a second time into product lines.
                                List<EntryOrderEntity.EntryOrderDetailEntity> entryOrderDetailList = gson.fromJson(implantOrderDateil.getData().getProductInfo(), new TypeToken<List<EntryOrderEntity.EntryOrderDetailEntity>>() {
                                }.getType());
                                if (entryOrderDetailList != null) {
                                    mEntryOrderDetailList.addAll(entryOrderDetailList);
                                    mImplantRecordDetailAdapter.notifyDataSetChanged();
                                }
                                // The total is formatted with two decimals. For example, 12.5
                                // becomes "12.50" and 3 becomes "3.00".
                                mTvTotal.setText(new DecimalFormat("0.00").format(implantOrderDateil.getData().getOrderPrice()));
                            } else {
                                showShortToast(implantOrderDateil.getMsg());
                            }
                        } catch (Exception e) {
                            // A parsing failure only prints the exception, and the list stays as
                            // filled so far.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure only the loading indicator is dismissed here, and the list
                        // stays empty.
                        dismissLoading();
                    }
                });
    }
}
