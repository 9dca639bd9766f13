/*
 * View holder for the optimization adapters that adds convertUnit, which formats an amount to two
 * decimals in the default locale (3.456 gives "3.46").
 */
package com.quatetix.mysystem.home.optimization;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class StubViewHolder extends BaseViewHolder {
    public StubViewHolder(View view) {
        super(view);
    }

    public String convertUnit(double money){
        return String.format("%.2f", money);
    }
}
