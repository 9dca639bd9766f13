/*
 * Wires PayActivity's views to the layout and routes clicks on six card views to
 * target.onViewClicked. The constructor finds each view under source by its resource id and stores
 * it in the target's field. For each clickable card it also keeps a private reference and attaches
 * a debounced click listener. unbind reverses this: it nulls the target's fields, detaches each
 * listener and clears target, so a second unbind call throws. Both the constructor and unbind are
 * meant for the UI thread.
 */
package com.quatetix.mysystem.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Each clickable card is kept here so unbind can still remove its listener after the target's
     * field has been nulled.
     */
    private View view2131297853;
    private View view2131297843;
    private View view2131297844;
    private View view2131297859;
    private View view2131297861;
    private View view2131297860;

    @UiThread
    public PayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not a
        // TextView. The quoted text names the field in that error.
        target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
        // Clickable views are found once as a plain View and then cast, so the same object both
        // fills the field and carries the listener.
        View view = Utils.findRequiredView(source, R.id.pay_nomal_re, "field 'payNomalRe' and method 'onViewClicked'");
        target.payNomalRe = Utils.castView(view, R.id.pay_nomal_re, "field 'payNomalRe'", CardView.class);
        view2131297853 = view;
        // All six cards share one handler, and onViewClicked gets the tapped view, so it can tell
        // the cards apart by id. The debouncing listener drops taps that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_aoruola, "field 'payAoruola' and method 'onViewClicked'");
        target.payAoruola = Utils.castView(view, R.id.pay_aoruola, "field 'payAoruola'", CardView.class);
        view2131297843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_aotemai, "field 'payAotemai' and method 'onViewClicked'");
        target.payAotemai = Utils.castView(view, R.id.pay_aotemai, "field 'payAotemai'", CardView.class);
        view2131297844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_uab_re, "field 'payUabRe' and method 'onViewClicked'");
        target.payUabRe = Utils.castView(view, R.id.pay_uab_re, "field 'payUabRe'", CardView.class);
        view2131297859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_zfb_re, "field 'payZfbRe' and method 'onViewClicked'");
        target.payZfbRe = Utils.castView(view, R.id.pay_zfb_re, "field 'payZfbRe'", CardView.class);
        view2131297861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_wx_re, "field 'payWxRe' and method 'onViewClicked'");
        target.payWxRe = Utils.castView(view, R.id.pay_wx_re, "field 'payWxRe'", CardView.class);
        view2131297860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are display-only and get no listener.
        target.payRefresh = Utils.findRequiredViewAsType(source, R.id.pay_refresh, "field 'payRefresh'", TwinklingRefreshLayout.class);
        target.rl_discount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rl_discount'", RelativeLayout.class);
        target.mTvPreferentialPrice = Utils.findRequiredViewAsType(source, R.id.tv_preferential_price, "field 'mTvPreferentialPrice'", TextView.class);
        target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
        target.mTvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'mTvPostage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to these views once unbinding is
        // done.
        target.payMoneyTv = null;
        target.payNomalRe = null;
        target.payAoruola = null;
        target.payAotemai = null;
        target.payUabRe = null;
        target.payZfbRe = null;
        target.payWxRe = null;
        target.payRefresh = null;
        target.rl_discount = null;
        target.mTvPreferentialPrice = null;
        target.mTvOriginalPrice = null;
        target.mTvPostage = null;

        // Removing the listeners releases the anonymous classes that captured target, so the views
        // no longer keep the activity reachable.
        view2131297853.setOnClickListener(null);
        view2131297853 = null;
        view2131297843.setOnClickListener(null);
        view2131297843 = null;
        view2131297844.setOnClickListener(null);
        view2131297844 = null;
        view2131297859.setOnClickListener(null);
        view2131297859 = null;
        view2131297861.setOnClickListener(null);
        view2131297861 = null;
        view2131297860.setOnClickListener(null);
        view2131297860 = null;

        this.target = null;
    }
}
