/*
 * Binds the fragment's view fields to the inflated layout by id and clears them again on unbind.
 * The constructor must run on the inflated root, before the fragment uses its views.
 */
package com.quatetix.mysystem.center.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HealthGetGiftFragment_ViewBinding<T extends HealthGetGiftFragment> implements Unbinder {

	protected T target;

	@UiThread
	public HealthGetGiftFragment_ViewBinding(T target, View source) {
		this.target = target;
		target.mTrlCommon = Utils.findRequiredViewAsType(source, R.id.trl_common, "field 'mTrlCommon'", TwinklingRefreshLayout.class);
		target.mRvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'mRvCommon'", RecyclerView.class);
		target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
		target.mTvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'mTvRecord'", TextView.class);
		target.mLlPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'mLlPrompt'", LinearLayout.class);
		target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
		target.rlAction = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'rlAction'", RelativeLayout.class);
		target.tv_total_price = Utils.findRequiredViewAsType(source,R.id.tv_total_price,"field 'tv_total_price'", TextView.class);
		target.tv_has_select = Utils.findRequiredViewAsType(source,R.id.tv_has_select,"field 'tv_has_select'", TextView.class);
		target.tv_free = Utils.findRequiredViewAsType(source,R.id.tv_free,"field 'tv_free'", TextView.class);
		target.tv_settlement = Utils.findRequiredViewAsType(source,R.id.tv_settlement,"field 'tv_settlement'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTrlCommon = null;
		target.mRvCommon = null;
		target.mLlEmpty = null;
		target.mTvRecord = null;
		target.mLlPrompt = null;
		target.mTvPrompt = null;
		target.rlAction = null;
		target.tv_total_price = null;
		target.tv_has_select = null;
		target.tv_free = null;
		target.tv_settlement = null;

		this.target = null;
	}
}
