/*
 * Shows a hub of five order categories, each labelled with its number of pending-implant orders,
 * and opens the order screen for a category when its row is tapped. The counts are fetched each
 * time the screen resumes, so returning from an order list refreshes them. The request sends the
 * operator code plus a signature built over the sorted parameters. A success code fills all five
 * labels; any other code shows the server message in a toast.
 */
package com.quatetix.mysystem.center.implantation.operation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.implantation.entity.ImplantationOrderNumberEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 健康操作中心
 */
public class HealthOperationsCenterActivity extends AppBaseActivity {

    @BindView(R.id.tv_family_order_number)
    TextView mTvFamilyOrderNumber;
    @BindView(R.id.tv_member_card_number)
    TextView mTvMemberCardNumber;
    @BindView(R.id.tv_proprietary_order_number)
    TextView mTvProprietaryOrderNumber;
    @BindView(R.id.tv_bulk_goods_number)
    TextView mTvBulkGoodsNumber;
    @BindView(R.id.tv_semi_finished_number)
    TextView mTvSemiFinishedNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_operations);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("健康操作中心");
    }

    /**
     * Each row starts the same order screen and differs only in the Type extra, 1 to 5, which that
     * screen uses to pick its title and passes on to its tab fragments.
     */
    @OnClick({R.id.rl_family_order_implant, R.id.rl_member_card_implant, R.id.rl_proprietary_order_implant,
            R.id.rl_bulk_goods_implant, R.id.rl_semi_finished_implant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_family_order_implant:
                //家庭礼包待植入订单
                startActivity(new Intent(mActivity, ImplantOrderActivity.class).putExtra("Type", 1));
                break;
            case R.id.rl_member_card_implant:
                //会员卡待植入订单
                startActivity(new Intent(mActivity, ImplantOrderActivity.class).putExtra("Type", 2));
                break;
            case R.id.rl_proprietary_order_implant:
                //自营商品待植入订单
                startActivity(new Intent(mActivity, ImplantOrderActivity.class).putExtra("Type", 3));
                break;
            case R.id.rl_bulk_goods_implant:
                //大宗商品待植入订单
                startActivity(new Intent(mActivity, ImplantOrderActivity.class).putExtra("Type", 4));
                break;
            case R.id.rl_semi_finished_implant:
                //半成品待植入订单
                startActivity(new Intent(mActivity, ImplantOrderActivity.class).putExtra("Type", 5));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate means counts changed on an order screen are shown
        // again on return.
        getData();
    }

    private void getData() {
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        // memberNo comes from the base activity and is the only business parameter sent.
        stringMap.put("operatorAuroraCode", memberNo);
        // The signature is computed before "sign" is put into the map, so it covers only the other
        // entries; any parameter added after this line would go out unsigned.
        String sign = ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap));
        stringMap.put("sign", sign);
        OkGo.get("http://api.shop.example/commonFront/warehouse/countOrderNum.do").params(stringMap).execute(new JsonCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The loading indicator is dismissed first and inside the try, so it is hidden
                    // even when parsing then throws.
                    dismissLoading();
                    ImplantationOrderNumberEntity implantationOrderNumber = gson.fromJson(s, ImplantationOrderNumberEntity.class);
                    // Only the code "000000" counts as success; a null code throws here, the catch
                    // below swallows it, and the labels keep their old text.
                    if (implantationOrderNumber.getCode().equals("000000")) {
                        // Each count is prefixed to the same suffix, so a count of 3 reads
                        // "3个待植入订单".
                        mTvFamilyOrderNumber.setText(implantationOrderNumber.getData().getOrderListSize() + "个待植入订单");
                        mTvMemberCardNumber.setText(implantationOrderNumber.getData().getMemberOrderListSize() + "个待植入订单");
                        mTvProprietaryOrderNumber.setText(implantationOrderNumber.getData().getImplantOrderListSize() + "个待植入订单");
                        mTvBulkGoodsNumber.setText(implantationOrderNumber.getData().getBulkCardOrderSize() + "个待植入订单");
                        mTvSemiFinishedNumber.setText(implantationOrderNumber.getData().getHalfFinishOrderSize() + "个待植入订单");
                    } else {
                        showShortToast(implantationOrderNumber.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request only hides the loading indicator, leaving the labels as they
                // were.
                super.onError(call, response, e);
                dismissLoading();
            }
        });
    }
}
