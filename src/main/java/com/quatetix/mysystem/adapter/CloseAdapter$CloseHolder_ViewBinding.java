/*
 * Looks up the 22 views of a CloseAdapter row holder by id and assigns them to the holder's
 * fields, then sets every one back to null on unbind. The views fall in three groups matching the
 * holder's layout: the product summary with the remark toggle, the free-text remark with the eye
 * measurement inputs, and the car inputs. Unbind works once per binding object; calling it again
 * throws IllegalStateException since target was cleared. A field added to the holder with
 * @BindView needs both a lookup here and a matching null in unbind.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;

public class CloseAdapter$CloseHolder_ViewBinding<T extends CloseAdapter.CloseHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which is how a repeated call is
   * detected.
   */
  protected T target;

  @UiThread
  public CloseAdapter$CloseHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // class, so a layout missing any of these ids fails at construction rather than at first use.
    target.closeProIv = Utils.findRequiredViewAsType(source, R.id.close_pro_iv, "field 'closeProIv'", ImageView.class);
    target.closeNameTv = Utils.findRequiredViewAsType(source, R.id.close_name_tv, "field 'closeNameTv'", TextView.class);
    target.closeTypeTv = Utils.findRequiredViewAsType(source, R.id.close_type_tv, "field 'closeTypeTv'", TextView.class);
    target.closePriseTv = Utils.findRequiredViewAsType(source, R.id.close_prise_tv, "field 'closePriseTv'", TextView.class);
    target.closeRedCountTv = Utils.findRequiredViewAsType(source, R.id.close_redCount_tv, "field 'closeRedCountTv'", TextView.class);
    target.closeGraypriseTv = Utils.findRequiredViewAsType(source, R.id.close_grayprise_tv, "field 'closeGraypriseTv'", TextView.class);
    target.cbRemark = Utils.findRequiredViewAsType(source, R.id.cb_remark, "field 'cbRemark'", CheckBox.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);

    target.llCarRemark = Utils.findRequiredViewAsType(source, R.id.ll_car_remark, "field 'llCarRemark'", LinearLayout.class);

    // The free-text remark and the eye measurement fields, each of which CloseAdapter writes back
    // to its bean through its own text watcher.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etLeftMyopicDegree = Utils.findRequiredViewAsType(source, R.id.et_left_myopic_degree, "field 'etLeftMyopicDegree'", EditText.class);
    target.etLeftAstigmatismDegree = Utils.findRequiredViewAsType(source, R.id.et_left_astigmatism_degree, "field 'etLeftAstigmatismDegree'", EditText.class);
    target.etLeftShaftPosition = Utils.findRequiredViewAsType(source, R.id.et_left_shaft_position, "field 'etLeftShaftPosition'", EditText.class);
    target.etRightMyopicDegree = Utils.findRequiredViewAsType(source, R.id.et_right_myopic_degree, "field 'etRightMyopicDegree'", EditText.class);
    target.etRightAstigmatismDegree = Utils.findRequiredViewAsType(source, R.id.et_right_astigmatism_degree, "field 'etRightAstigmatismDegree'", EditText.class);
    target.etRightShaftPosition = Utils.findRequiredViewAsType(source, R.id.et_right_shaft_position, "field 'etRightShaftPosition'", EditText.class);
    target.etInterpupillaryDistance = Utils.findRequiredViewAsType(source, R.id.et_interpupillary_distance, "field 'etInterpupillaryDistance'", EditText.class);
    target.etRests = Utils.findRequiredViewAsType(source, R.id.et_rests, "field 'etRests'", EditText.class);

    // Car fields, which CloseAdapter shows only for its car product class.
    target.etCarModels = Utils.findRequiredViewAsType(source, R.id.et_car_models, "field 'etCarModels'", EditText.class);
    target.etCarYear = Utils.findRequiredViewAsType(source, R.id.et_car_year, "field 'etCarYear'", EditText.class);
    target.etCarConfiguration = Utils.findRequiredViewAsType(source, R.id.et_car_configuration, "field 'etCarConfiguration'", EditText.class);
    target.etCarRests = Utils.findRequiredViewAsType(source, R.id.et_car_rests, "field 'etCarRests'", EditText.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.closeProIv = null;
    target.closeNameTv = null;
    target.closeTypeTv = null;
    target.closePriseTv = null;
    target.closeRedCountTv = null;
    target.closeGraypriseTv = null;
    target.cbRemark = null;
    target.llRemark = null;
    target.llCarRemark = null;
    target.etRemark = null;
    target.etLeftMyopicDegree = null;
    target.etLeftAstigmatismDegree = null;
    target.etLeftShaftPosition = null;
    target.etRightMyopicDegree = null;
    target.etRightAstigmatismDegree = null;
    target.etRightShaftPosition = null;
    target.etInterpupillaryDistance = null;
    target.etRests = null;

    target.etCarModels = null;
    target.etCarYear = null;
    target.etCarConfiguration = null;
    target.etCarRests = null;

    // Clearing target last makes any later unbind fail the null check above.
    this.target = null;
  }
}
