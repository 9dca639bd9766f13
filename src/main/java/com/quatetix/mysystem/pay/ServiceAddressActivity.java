/*
 * Shows a list of service-store addresses that the caller passes as a ServiceAddressBean in the
 * "bean" extra, and returns the tapped entry to the caller as the "info" extra with RESULT_OK.
 */
package com.quatetix.mysystem.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.ServiceShopAddressAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ServiceAddressBean;

import java.io.Serializable;

public class ServiceAddressActivity extends AppBaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ServiceAddressBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_address);

        setDisplayHomeAsUpEnabled(true);
        setTitle("服务店地址");
        // Binding happens after setContentView so that recyclerview can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        // Must be read before initView, which passes this bean's obj list to the adapter and uses
        // it again when an item is clicked.
        bean = (ServiceAddressBean) getIntent().getSerializableExtra("bean");
        initView();
    }

    private ServiceShopAddressAdapter adapter;

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);

        adapter = new ServiceShopAddressAdapter();
        recyclerview.setAdapter(adapter);
        // The adapter gets the same list that the click handler indexes, so a row's position
        // selects the matching entry.
        adapter.setDataList(bean.getObj());

        adapter.setOnItemsClickListener(new ServiceShopAddressAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent();
                // The chosen entry is cast to Serializable so it can be put into the result
                // Intent.
                intent.putExtra("info",(Serializable) bean.getObj().get(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
}
