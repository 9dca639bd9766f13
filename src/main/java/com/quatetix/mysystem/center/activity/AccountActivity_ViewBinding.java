/*
 * Binds AccountActivity's view fields to views found in a source hierarchy, wires six of them to
 * onViewClicked, and undoes both in unbind. The constructor looks up each view by id with the
 * library's required lookups, which throw when a view is missing or of the wrong type. The six
 * private View fields keep the clickable views so unbind can clear their listeners. unbind may run
 * only once; the null target is its marker, and a second call throws.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null to mark the bindings as
   * cleared.
   */
  protected T target;

  /**
   * These six fields hold the clickable views exactly as found, so their listeners can be removed
   * in unbind even after the activity's own fields are nulled.
   */
  private View view2131298008;

  private View view2131296361;

  private View view2131297996;

  private View view2131297689;

  private View view2131297695;

  private View view2131297773;

  @UiThread
  public AccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup before it is cast and stored.
    View view;
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.chargeinthemallaccount = Utils.findRequiredViewAsType(source, R.id.chargeinthemallaccount, "field 'chargeinthemallaccount'", TextView.class);
    target.text02 = Utils.findRequiredViewAsType(source, R.id.text02, "field 'text02'", TextView.class);
    target.mallaccounttheamountofbeautifulcustom = Utils.findRequiredViewAsType(source, R.id.mallaccounttheamountofbeautifulcustom, "field 'mallaccounttheamountofbeautifulcustom'", TextView.class);
    target.text03 = Utils.findRequiredViewAsType(source, R.id.text03, "field 'text03'", TextView.class);
    target.beautifulcustomvouchers = Utils.findRequiredViewAsType(source, R.id.beautifulcustomvouchers, "field 'beautifulcustomvouchers'", TextView.class);
    target.text04 = Utils.findRequiredViewAsType(source, R.id.text04, "field 'text04'", TextView.class);
    target.thequalityofshoppingvouchers = Utils.findRequiredViewAsType(source, R.id.thequalityofshoppingvouchers, "field 'thequalityofshoppingvouchers'", TextView.class);
    target.text05 = Utils.findRequiredViewAsType(source, R.id.text05, "field 'text05'", TextView.class);
    target.theremainingfreightvouchers = Utils.findRequiredViewAsType(source, R.id.theremainingfreightvouchers, "field 'theremainingfreightvouchers'", TextView.class);
    target.text06 = Utils.findRequiredViewAsType(source, R.id.text06, "field 'text06'", TextView.class);
    target.theavailableincomeofsmashingeggs = Utils.findRequiredViewAsType(source, R.id.theavailableincomeofsmashingeggs, "field 'theavailableincomeofsmashingeggs'", TextView.class);
    // The lookup and the typed cast are separate steps so the plain View can be kept for listener
    // removal; the description string names the field and method for the error message if the view
    // is absent.
    view = Utils.findRequiredView(source, R.id.revenuelog, "field 'revenuelog' and method 'onViewClicked'");
    target.revenuelog = Utils.castView(view, R.id.revenuelog, "field 'revenuelog'", TextView.class);
    view2131298008 = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a rapid
    // double tap starts one activity rather than two; every handler forwards the clicked view, and
    // onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.applicationforpayment, "field 'applicationforpayment' and method 'onViewClicked'");
    target.applicationforpayment = Utils.castView(view, R.id.applicationforpayment, "field 'applicationforpayment'", TextView.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.releaserecord, "field 'releaserecord' and method 'onViewClicked'");
    target.releaserecord = Utils.castView(view, R.id.releaserecord, "field 'releaserecord'", TextView.class);
    view2131297996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are bound by type only and keep no extra reference.
    target.text07 = Utils.findRequiredViewAsType(source, R.id.text07, "field 'text07'", TextView.class);
    target.smashingeggsavailablemanagementfees = Utils.findRequiredViewAsType(source, R.id.smashingeggsavailablemanagementfees, "field 'smashingeggsavailablemanagementfees'", TextView.class);
    view = Utils.findRequiredView(source, R.id.managementfeeJournal, "field 'managementfeeJournal' and method 'onViewClicked'");
    target.managementfeeJournal = Utils.castView(view, R.id.managementfeeJournal, "field 'managementfeeJournal'", TextView.class);
    view2131297689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapplicationforpayment, "field 'mapplicationforpayment' and method 'onViewClicked'");
    target.mapplicationforpayment = Utils.castView(view, R.id.mapplicationforpayment, "field 'mapplicationforpayment'", TextView.class);
    view2131297695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mreleaserecord, "field 'mreleaserecord' and method 'onViewClicked'");
    target.mreleaserecord = Utils.castView(view, R.id.mreleaserecord, "field 'mreleaserecord'", TextView.class);
    view2131297773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rl_product_earnings = Utils.findRequiredViewAsType(source, R.id.rl_product_earnings, "field 'rl_product_earnings'", RelativeLayout.class);
    target.rl_super_node = Utils.findRequiredViewAsType(source, R.id.rl_super_node, "field 'rl_super_node'", RelativeLayout.class);
    target.rl_direct = Utils.findRequiredViewAsType(source, R.id.rl_direct, "field 'rl_direct'", RelativeLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.aoruola_balance = Utils.findRequiredViewAsType(source, R.id.aoruola_balance, "field 'aoruola_balance'", TextView.class);
    target.super_node_value = Utils.findRequiredViewAsType(source, R.id.super_node_value, "field 'super_node_value'", TextView.class);
    target.direct_balance = Utils.findRequiredViewAsType(source, R.id.direct_balance, "field 'direct_balance'", TextView.class);
    target.tv_aotemai_balance = Utils.findRequiredViewAsType(source, R.id.tv_aotemai_balance, "field 'tv_aotemai_balance'", TextView.class);
  }

  /**
   * Must run on the UI thread side of the activity's teardown after the constructor; it throws
   * when called a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every bound field drops the activity's references to the view hierarchy; any later
    // access to them in the activity throws a NullPointerException.
    target.text = null;
    target.chargeinthemallaccount = null;
    target.text02 = null;
    target.mallaccounttheamountofbeautifulcustom = null;
    target.text03 = null;
    target.beautifulcustomvouchers = null;
    target.text04 = null;
    target.thequalityofshoppingvouchers = null;
    target.text05 = null;
    target.theremainingfreightvouchers = null;
    target.text06 = null;
    target.theavailableincomeofsmashingeggs = null;
    target.revenuelog = null;
    target.applicationforpayment = null;
    target.releaserecord = null;
    target.text07 = null;
    target.smashingeggsavailablemanagementfees = null;
    target.managementfeeJournal = null;
    target.mapplicationforpayment = null;
    target.mreleaserecord = null;
    target.refresh = null;
    target.rl_product_earnings = null;
    target.rl_super_node = null;
    target.rl_direct = null;
    target.ll_bottom = null;
    target.aoruola_balance = null;
    target.super_node_value = null;
    target.direct_balance = null;
    target.tv_aotemai_balance = null;

    // Each listener captures target, so clearing it breaks the path from the views back to the
    // activity; the listener must be cleared before the field is nulled.
    view2131298008.setOnClickListener(null);
    view2131298008 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131297996.setOnClickListener(null);
    view2131297996 = null;
    view2131297689.setOnClickListener(null);
    view2131297689 = null;
    view2131297695.setOnClickListener(null);
    view2131297695 = null;
    view2131297773.setOnClickListener(null);
    view2131297773 = null;

    // Set last so that a failure earlier in unbind leaves the bindings marked as not yet cleared.
    this.target = null;
  }
}
