/*
 * Connects a NewPersonClusterActivity to its inflated layout and later releases it. The
 * constructor looks up each view by resource id inside source, writes the typed views into the
 * target's fields, and attaches click listeners to seven more views that all forward to the
 * target's single onViewClicked handler. unbind reverses all of it: it clears those fields,
 * removes the listeners and drops the target, and may run only once per binding.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

/**
 * The type parameter lets one binding serve the activity or a subclass of it, with every field
 * written through the target reference.
 */
public class NewPersonClusterActivity_ViewBinding<T extends NewPersonClusterActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  protected T target;

  /**
   * Each of the seven view fields keeps one clickable view only so that unbind can remove its
   * listener later.
   */
  private View view2131298131;

  private View view2131299434;

  private View view2131298035;

  private View view2131298036;

  private View view2131298084;

  private View view2131298155;

  private View view2131298145;

  @UiThread
  public NewPersonClusterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; its value is copied into a dedicated field before
    // the next lookup overwrites it.
    View view;
    // The description string names the field in the exception thrown when the id is missing from
    // source or the view is not of the given class, so binding fails at once instead of leaving a
    // null field.
    target.tv_member_no = Utils.findRequiredViewAsType(source, R.id.tv_member_no, "field 'tv_member_no'", TextView.class);
    target.tv_port_no = Utils.findRequiredViewAsType(source, R.id.tv_port_no, "field 'tv_port_no'", TextView.class);
    target.mCbMemberNumber = Utils.findRequiredViewAsType(source, R.id.cb_member_number, "field 'mCbMemberNumber'", CheckBox.class);
    target.mCbRecomdNumber = Utils.findRequiredViewAsType(source, R.id.cb_recomd_number, "field 'mCbRecomdNumber'", CheckBox.class);
    target.member_recyclerview = Utils.findRequiredViewAsType(source, R.id.member_recyclerview, "field 'member_recyclerview'", RecyclerView.class);
    target.recomd_recyclerview = Utils.findRequiredViewAsType(source, R.id.recomd_recyclerview, "field 'recomd_recyclerview'", RecyclerView.class);
    target.et_member = Utils.findRequiredViewAsType(source, R.id.et_member, "field 'et_member'", EditText.class);
    target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", LinearLayout.class);
    target.no_apply = Utils.findRequiredViewAsType(source, R.id.no_apply, "field 'no_apply'", TextView.class);
    target.tv_parent_code = Utils.findRequiredViewAsType(source, R.id.tv_parent_code, "field 'tv_parent_code'", TextView.class);
    target.tv_parent_service = Utils.findRequiredViewAsType(source, R.id.tv_parent_service, "field 'tv_parent_service'", TextView.class);
    target.tv_lingqu = Utils.findRequiredViewAsType(source, R.id.tv_lingqu, "field 'tv_lingqu'", TextView.class);
    target.tv_member_num = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tv_member_num'", TextView.class);
    target.tv_port_num = Utils.findRequiredViewAsType(source, R.id.tv_port_num, "field 'tv_port_num'", TextView.class);
    target.tv_supply_num = Utils.findRequiredViewAsType(source, R.id.tv_supply_num, "field 'tv_supply_num'", TextView.class);
    target.rl_bottom_search = Utils.findRequiredViewAsType(source, R.id.rl_bottom_search, "field 'rl_bottom_search'", RelativeLayout.class);
    // Only a plain View is needed here because just a listener is attached, but the lookup still
    // throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    view2131298131 = view;
    // The debouncing listener ignores a click that follows another before clicks have been
    // re-enabled on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the clicked view, which lets it tell the seven sources apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131299434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_server, "method 'onViewClicked'");
    view2131298035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_supply, "method 'onViewClicked'");
    view2131298036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_member, "method 'onViewClicked'");
    view2131298084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tuijian, "method 'onViewClicked'");
    view2131298155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_supply, "method 'onViewClicked'");
    view2131298145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this version, so these fields and
   * listeners still get released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the clearing below work on the same reference.
    T target = this.target;
    // A second call throws here because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views, so later use of them fails
    // with a null value instead of touching a detached layout.
    target.tv_member_no = null;
    target.tv_port_no = null;
    target.mCbMemberNumber = null;
    target.mCbRecomdNumber = null;
    target.member_recyclerview = null;
    target.recomd_recyclerview = null;
    target.et_member = null;
    target.rl_info = null;
    target.no_apply = null;
    target.tv_parent_code = null;
    target.tv_parent_service = null;
    target.tv_lingqu = null;
    target.tv_member_num = null;
    target.tv_port_num = null;
    target.tv_supply_num = null;
    target.rl_bottom_search = null;

    // Listeners are removed before the fields are cleared, since those fields are the only handle
    // on these views here.
    view2131298131.setOnClickListener(null);
    view2131298131 = null;
    view2131299434.setOnClickListener(null);
    view2131299434 = null;
    view2131298035.setOnClickListener(null);
    view2131298035 = null;
    view2131298036.setOnClickListener(null);
    view2131298036 = null;
    view2131298084.setOnClickListener(null);
    view2131298084 = null;
    view2131298155.setOnClickListener(null);
    view2131298155 = null;
    view2131298145.setOnClickListener(null);
    view2131298145 = null;

    // Cleared last, which is what makes a repeated unbind call hit the check above.
    this.target = null;
  }
}
