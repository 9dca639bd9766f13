/*
 * Binds a TopUpActivity's amount field, payment-method group and prompt web view from the given
 * root view. It routes taps on the btn_recharge view to onViewClicked through a debouncing
 * listener. unbind undoes each step and then nulls target, so a second call throws
 * IllegalStateException.
 */
package com.quatetix.mysystem.center.health.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class TopUpActivity_ViewBinding<T extends TopUpActivity> implements Unbinder {
	protected T target;

	private View tvConfirmPayView;

	@UiThread
	public TopUpActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// Each required lookup throws if the id is missing or the view is not of the requested
		// class, so the layout must contain all four views.
		target.mEtRechargeAmount = Utils.findRequiredViewAsType(source, R.id.et_recharge_amount,
				"field 'mEtRechargeAmount'", EditText.class);
		target.mRgPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rg_payment_method,
				"field 'mRgPaymentMethod'", RadioGroup.class);
		target.mWvSystemPrompt = Utils.findRequiredViewAsType(source, R.id.wv_system_prompt,
				"field 'mWvSystemPrompt'", WebView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
		// The tapped view is kept only so unbind can remove its listener.
		tvConfirmPayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mEtRechargeAmount = null;
		target.mRgPaymentMethod = null;
		target.mWvSystemPrompt = null;

		tvConfirmPayView.setOnClickListener(null);
		tvConfirmPayView = null;

		this.target = null;
	}
}
