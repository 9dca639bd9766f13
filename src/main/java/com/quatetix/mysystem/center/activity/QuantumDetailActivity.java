/*
 * Displays a static quantum detail page in full screen without a toolbar.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;

/**
 * 量子详细介绍页面
 */
public class QuantumDetailActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base activity's
        // creation runs.
        setIsFullScreen(true);
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_quantum_detail);
    }
}
