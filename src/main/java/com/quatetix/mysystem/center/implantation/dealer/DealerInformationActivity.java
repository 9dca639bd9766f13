/*
 * Shows a read-only detail page for one dealer and for that dealer's builder. It takes six string
 * extras from the launching intent and puts each one into its own bound TextView. The order in
 * onCreate matters: setContentView and ButterKnife.bind must run before initData, because initData
 * writes into the bound fields.
 */
package com.quatetix.mysystem.center.implantation.dealer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;

/**
 * 经销商信息
 *
 */

public class DealerInformationActivity extends AppBaseActivity {

    @BindView(R.id.tv_dealer_name)
    TextView mTvDealerName;
    @BindView(R.id.tv_dealer_code)
    TextView mTvDealerCode;
    @BindView(R.id.tv_dealer_phone)
    TextView mTvDealerPhone;
    @BindView(R.id.tv_builder_name)
    TextView mTvBuilderName;
    @BindView(R.id.tv_builder_code)
    TextView mTvBuilderCode;
    @BindView(R.id.tv_builder_phone)
    TextView mTvBuilderPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_information);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("经销商信息");
        initData();
    }

    /**
     * The extra keys must match the ones DealerManagementActivity puts on the intent. A missing
     * extra comes back as null, and TextView shows null as empty text.
     */
    private void initData() {
        try {
            Intent intent = getIntent();
            mTvDealerName.setText(intent.getStringExtra("DealerName"));
            mTvDealerCode.setText(intent.getStringExtra("DealerCode"));
            mTvDealerPhone.setText(intent.getStringExtra("DealerPhone"));

            mTvBuilderName.setText(intent.getStringExtra("BuilderName"));
            mTvBuilderCode.setText(intent.getStringExtra("BuilderCode"));
            mTvBuilderPhone.setText(intent.getStringExtra("BuilderPhone"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
