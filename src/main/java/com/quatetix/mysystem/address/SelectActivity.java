/*
 * Screen that only shows the address-selection layout and has no logic of its own.
 */
package com.quatetix.mysystem.address;

import android.os.Bundle;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;

/**
 * 地址选择
 */

public class SelectActivity extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
    }
}
