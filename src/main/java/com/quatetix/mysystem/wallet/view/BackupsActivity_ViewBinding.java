/*
 * Connects BackupsActivity's annotated view fields to the views in its layout and routes clicks on
 * the backup button and the course text to onViewClicked. The constructor does every lookup at
 * bind time, and unbind undoes them so the views and listeners drop their links to the activity.
 */
package com.quatetix.mysystem.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class BackupsActivity_ViewBinding<T extends BackupsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the button's click listener; the next field does the same for
   * the course text.
   */
  private View view2131296533;

  private View view2131298721;

  @UiThread
  public BackupsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type, so
    // a layout change fails at bind time rather than later.
    target.ivBackupsSafety = Utils.findRequiredViewAsType(source, R.id.iv_backups_safety, "field 'ivBackupsSafety'", ImageView.class);
    target.tvBackupsImmediate = Utils.findRequiredViewAsType(source, R.id.tv_backups_immediate, "field 'tvBackupsImmediate'", TextView.class);
    target.tvBackupsWallet = Utils.findRequiredViewAsType(source, R.id.tv_backups_wallet, "field 'tvBackupsWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_backups_wallet, "field 'btBackupsWallet' and method 'onViewClicked'");
    target.btBackupsWallet = Utils.castView(view, R.id.bt_backups_wallet, "field 'btBackupsWallet'", Button.class);
    view2131296533 = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_backups_course, "field 'tvBackupsCourse' and method 'onViewClicked'");
    target.tvBackupsCourse = Utils.castView(view, R.id.tv_backups_course, "field 'tvBackupsCourse'", TextView.class);
    view2131298721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBackupsGroup = Utils.findRequiredViewAsType(source, R.id.rl_backups_group, "field 'rlBackupsGroup'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target reference is cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackupsSafety = null;
    target.tvBackupsImmediate = null;
    target.tvBackupsWallet = null;
    target.btBackupsWallet = null;
    target.tvBackupsCourse = null;
    target.rlBackupsGroup = null;

    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131298721.setOnClickListener(null);
    view2131298721 = null;

    this.target = null;
  }
}
