/*
 * Binds BackupsSeedParseActivity's three view fields to its layout and sends clicks on the Next
 * text to the activity's onClick; unbind clears those fields and removes that listener.
 */
package com.quatetix.mysystem.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class BackupsSeedParseActivity_ViewBinding<T extends BackupsSeedParseActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the Next text's click listener.
   */
  private View view2131299450;

  @UiThread
  public BackupsSeedParseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The required lookup throws if the id is absent, and the cast below throws if the view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_seedParse_next, "field 'tvSeedParseNext' and method 'onClick'");
    target.tvSeedParseNext = Utils.castView(view, R.id.tv_seedParse_next, "field 'tvSeedParseNext'", TextView.class);
    view2131299450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBackupsSeedParse = Utils.findRequiredViewAsType(source, R.id.ll_backups_seed_parse, "field 'mLlBackupsSeedParse'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.tvSeedParseNext = null;
    target.mLlBackupsSeedParse = null;

    view2131299450.setOnClickListener(null);
    view2131299450 = null;

    this.target = null;
  }
}
