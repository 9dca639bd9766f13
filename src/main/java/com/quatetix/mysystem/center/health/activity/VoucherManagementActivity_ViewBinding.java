/*
 * Binds seven VoucherManagementActivity view fields from the given root view. It routes taps on
 * the search icon to onViewClicked, passing the tapped view so the activity can switch on its id.
 * unbind clears those fields and the listener and then nulls target, so calling it a second time
 * throws IllegalStateException.
 */
package com.quatetix.mysystem.center.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class VoucherManagementActivity_ViewBinding<T extends VoucherManagementActivity> implements Unbinder {
	protected T target;

	private View ivSearchView;

	@UiThread
	public VoucherManagementActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// Each required lookup throws with a message naming the field when the id is absent or its
		// view is not of the requested class, so binding stops at the first mismatch.
		target.mTvSetTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_set_total_amount,
				"field 'mTvSetTotalAmount'", TextView.class);
		target.mTvResidueTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_residue_total_amount,
				"field 'mTvResidueTotalAmount'", TextView.class);
		target.mTvGiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_give_amount,
				"field 'mTvGiveAmount'", TextView.class);
		target.mEtSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content,
				"field 'mEtSearchContent'", EditText.class);
		target.mTrlPortMember = Utils.findRequiredViewAsType(source, R.id.trl_port_member,
				"field 'mTrlPortMember'", TwinklingRefreshLayout.class);
		target.mRvPortMember = Utils.findRequiredViewAsType(source, R.id.rv_port_member,
				"field 'mRvPortMember'", RecyclerView.class);
		target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
		ivSearchView = view;
		// The debouncing listener ignores further clicks until it re-enables itself after the
		// current one, so a rapid double tap starts one search.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mTvSetTotalAmount = null;
		target.mTvResidueTotalAmount = null;
		target.mTvGiveAmount = null;
		target.mEtSearchContent = null;
		target.mTrlPortMember = null;
		target.mRvPortMember = null;
		target.mLlEmpty = null;

		// The listener is removed before the reference is dropped, so the icon no longer calls
		// into an unbound activity.
		ivSearchView.setOnClickListener(null);
		ivSearchView = null;

		this.target = null;
	}
}
