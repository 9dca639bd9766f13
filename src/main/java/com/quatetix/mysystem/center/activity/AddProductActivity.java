/*
 * Shows a menu of contract-publishing options and opens the matching screen, passing along the
 * businessId extra it received. Custom and information publishing open only when the portType
 * extra equals "00"; otherwise a message is shown instead. A fourth entry is set up only when the
 * isImplantAdministrator preference is true, and it opens the same product screen as custom
 * publishing but with contractType 1.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.utils.AppPreference;

/**
 * @describe 发布新合约（合约类型选择页）
 */

public class AddProductActivity extends AppBaseActivity {
    /**
     * Read from the launching intent and forwarded unchanged to every screen opened from here.
     */
    private String businessId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        setTitle("发布新合约");
        setDisplayHomeAsUpEnabled(true);

        businessId = getIntent().getStringExtra("businessId");

        // Read once and compared inside the click handlers by calling portType.equals. That call
        // needs the extra to be present, or it throws.
        String portType = getIntent().getStringExtra("portType");

        // 自定义合约发布
        findViewById(R.id.rl_custom_contract).setOnClickListener(v -> {
            if(portType.equals("00")){
                // 00:供应端  01 服务端
                startActivity(new Intent(getApplicationContext(), AddNewProductActivity.class)
                        .putExtra("businessId",businessId));
            } else{
                showMessage("企业供应端权限还未获取完毕,无法发布自定义合约哟");
            }
        });

        // 模板合约发布
        findViewById(R.id.rl_template_contract).setOnClickListener(v -> {
            // Template publishing has no portType check and always opens.
            startActivity(new Intent(getApplicationContext(), ReleaseTemplateContractActivity.class)
                    .putExtra("businessId",businessId));
        });

        // 信息合约发布
        findViewById(R.id.rl_information_contract).setOnClickListener(v -> {
            if(portType.equals("00")){ // 00:供应端  01: 服务端  02 客户端
                startActivity(new Intent(getApplicationContext(), PublishContractActivity.class)
                        .putExtra("businessId",businessId));
            } else{
                showMessage("企业供应端权限还未获取完毕,无法发布信息合约哟");
            }
        });

        // Read once at creation. When the flag is false, the entry keeps whatever visibility the
        // layout gives it and gets no click listener.
        if(AppPreference.getAppPreference().getBoolean("isImplantAdministrator", false)){
            findViewById(R.id.rl_proprietary_products).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_proprietary_products).setOnClickListener(v -> {
                // Passing contractType 1 is what sets this path apart from custom publishing,
                // which opens the same activity without that extra.
                startActivity(new Intent(getApplicationContext(), AddNewProductActivity.class)
                .putExtra("businessId",businessId).putExtra("contractType",1));
            });
        }
    }
}
