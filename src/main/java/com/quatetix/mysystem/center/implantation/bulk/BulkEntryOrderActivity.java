/*
 * Builds and submits a bulk-commodity order for one member, either as a new order or as an edit of
 * an existing one, chosen by the State extra. initView picks the endpoint and seeds the shared row
 * list: one blank row for a new order, or rows parsed from the ProductInfo JSON extra for an edit.
 * BulkEntryOrderAdapter writes field edits straight into those same row objects, so onViewClicked
 * can validate and serialize the list without reading any views. On submit the rows are checked, a
 * signed parameter map is posted, and the screen closes when the response code matches the
 * expected value.
 */
package com.quatetix.mysystem.center.implantation.bulk;

import android.annotation.SuppressLint;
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
import com.quatetix.mysystem.center.implantation.entity.EntryOrderEntity;
import com.quatetix.mysystem.center.implantation.entity.PropertyListEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class BulkEntryOrderActivity extends AppBaseActivity {

    @BindView(R.id.rv_entry_order)
    RecyclerView mRvEntryOrder;
    @BindView(R.id.tv_entry_order)
    TextView mTvEntryOrder;

    /**
     * 录入订单状态 0 录入 1 修改
     */
    private int mState;
    private BulkEntryOrderAdapter mBulkEntryOrderAdapter;
    private String mMemberNumber;
    /**
     * Row models shared by reference with the adapter; text typed into the list lands here, and
     * this list is what gets serialized as productInfo.
     */
    private List<EntryOrderEntity.EntryOrderDetailEntity> mEntryOrderList;
    /**
     * Set once in initView from mState; the submit handler posts to whichever endpoint was chosen
     * there.
     */
    private String mUrl;
    /**
     * Only read when mState is 1, where it is sent as the id parameter.
     */
    private String mOrderId;
    public PropertyListEntity.DataBean mPropertyProductList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proprietary_entry_order);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        // initView treats any value other than 0 as edit mode, while the submit handler adds the
        // id parameter only when the value is exactly 1.
        mState = getIntent().getIntExtra("State", 0);
        setTitle("录入大宗商品订单");

        initView();
    }

    /**
     * 初始化页面控件
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        mPropertyProductList = new PropertyListEntity.DataBean();
        mEntryOrderList = new ArrayList<>();
        mMemberNumber = getIntent().getStringExtra("MemberNumber");
        if (mState == 0) {
            mUrl = "http://api.mall.example/commonFront/warehouse/insertBulkCardOrder.do";
            // The first row of a new order is marked non-deletable, and the delete handler also
            // refuses position 0, so the form never drops to zero rows.
            EntryOrderEntity.EntryOrderDetailEntity entryOrder = new EntryOrderEntity.EntryOrderDetailEntity();
            entryOrder.setDetele(false);
            mEntryOrderList.add(entryOrder);
        } else {
            mUrl = "http://api.mall.example/commonFront/warehouse/updateBulkCardOrder.do";
            mOrderId = getIntent().getStringExtra("OrderId");
            setTitle("修改大宗商品订单");
            mTvEntryOrder.setText("修改完成");
            // Edit mode takes its rows from a JSON array in the ProductInfo extra; their deletable
            // flag comes from that JSON rather than being set here.
            List<EntryOrderEntity.EntryOrderDetailEntity> entryOrderDetail = gson.fromJson(getIntent().getStringExtra("ProductInfo"), new TypeToken<List<EntryOrderEntity.EntryOrderDetailEntity>>() {}.getType());
            mEntryOrderList.addAll(entryOrderDetail);
        }

        // The adapter receives the same list instance, so adapter.remove and the add button both
        // change mEntryOrderList directly.
        mBulkEntryOrderAdapter = new BulkEntryOrderAdapter(R.layout.item_bulk_entry_order, mEntryOrderList);
        mRvEntryOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvEntryOrder.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, DpPxUtil.dp2px(mActivity, 12), getColorCompat(R.color.floralwhite)));
        mRvEntryOrder.setAdapter(mBulkEntryOrderAdapter);
        mBulkEntryOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_delete:
                    // Position 0 is never removed even if its delete view is visible, keeping at
                    // least one row in the form.
                    if (position != 0) {
                        mBulkEntryOrderAdapter.remove(position);
                    }
                    break;
            }
        });
    }

    @OnClick({R.id.tv_add_entry, R.id.tv_entry_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_entry:
                EntryOrderEntity.EntryOrderDetailEntity entryOrder = new EntryOrderEntity.EntryOrderDetailEntity();
                // Rows added by the button are deletable; notifyDataSetChanged rebinds every row,
                // and the adapter's watcher swap keeps each field writing to its own row.
                entryOrder.setDetele(true);
                mEntryOrderList.add(entryOrder);
                mBulkEntryOrderAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_entry_order:
                try {
                    // Rows are checked in order and the first gap stops submission with a 1-based
                    // row number, e.g. a second row left at quantity 0 shows the quantity prompt
                    // for row 2 and nothing is sent.
                    for (int i = 0; i < mEntryOrderList.size(); i++) {
                        if (isEmpty(mEntryOrderList.get(i).getProductName())) {
                            showLongToast("请录入第" + (i + 1) + "个录入订单-品名");
                            return;
                        } else if (mEntryOrderList.get(i).getProductNumber() <= 0) {
                            showLongToast("请录入第" + (i + 1) + "个录入订单-数量");
                            return;
                        } else if (isEmpty(mEntryOrderList.get(i).getProductPrice())) {
                            showLongToast("请录入第" + (i + 1) + "个录入订单-金额");
                            return;
                        }
                    }

                    Log.d("TAG", gson.toJson(mEntryOrderList));
                    showLoading();
                    Map<String, String> stringMap = new HashMap<>();
                    // Only the edit flow sends the order id, so the same map serves both
                    // endpoints.
                    if (mState == 1) {
                        stringMap.put("id", mOrderId);
                    }
                    stringMap.put("auroraCode", mMemberNumber);
                    stringMap.put("warehouseAuroraCode", memberNo);
                    stringMap.put("productInfo", gson.toJson(mEntryOrderList));
                    // The sign entry must be put last: it is computed from the values already in
                    // the map after sorting them by key, so a parameter added after this line
                    // would be left out of the signature.
                    stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
                    OkGo.<String>post(mUrl).params(stringMap).execute(new JsonCallback() {
                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            try {
                                dismissLoading();
                                JSONObject jsonObject = new JSONObject(result);
                                // Any other code shows the server's msg and keeps the form open
                                // for another try.
                                if (jsonObject.getString("code").equals("000000")) {
                                    showShortToast("录入成功");
                                    finish();
                                } else {
                                    showShortToast(jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                // A malformed response body still clears the loading indicator
                                // before the exception is logged.
                                dismissLoading();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // The network error path only hides the loading indicator; the rows
                            // stay as typed.
                            dismissLoading();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
