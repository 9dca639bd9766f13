/*
 * Connects the views of InfoPayAdvanceActivity's layout to its fields and routes taps on seven of
 * them to its onClick. The constructor looks up each id in source and casts the view to the
 * field's declared type. For each clickable view it also keeps the view in a private field and
 * attaches a DebouncingOnClickListener. unbind reverses all of this: it nulls every bound field,
 * clears the seven listeners and drops target, so a second call fails. The constructor is
 * annotated to run on the UI thread with the inflated layout as source, and unbind must run at
 * most once after it.
 */
package com.quatetix.mysystem.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.banner.Banner;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.quatetix.mysystem.widget.FlowLayout;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.quatetix.mysystem.widget.SnapUpCountDownTimerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class InfoPayAdvanceActivity_ViewBinding<T extends InfoPayAdvanceActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the view bound to fab. Each of the six
   * fields below does the same for one other clickable view.
   */
  private View view2131297086;

  private View view2131297227;

  private View view2131297210;

  private View view2131297242;

  private View view2131297226;

  private View view2131297913;

  private View view2131298123;

  @UiThread
  public InfoPayAdvanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error. castView then checks the view against the field's class,
    // so a type mismatch in the layout fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view2131297086 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not call onClick twice. Every clickable view shares the single target.onClick,
    // which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_kf_tv, "field 'infoKfTv' and method 'onClick'");
    target.infoKfTv = Utils.castView(view, R.id.info_kf_tv, "field 'infoKfTv'", TextView.class);
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_cart, "field 'inCart' and method 'onClick'");
    target.inCart = Utils.castView(view, R.id.in_cart, "field 'inCart'", TextView.class);
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // countTv has no click handler, so findRequiredViewAsType finds and casts it in one step and
    // no view is kept for unbind.
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_gm_tv, "field 'infoGmTv' and method 'onClick'");
    target.infoGmTv = Utils.castView(view, R.id.info_gm_tv, "field 'infoGmTv'", TextView.class);
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.infoBottomLin = Utils.findRequiredViewAsType(source, R.id.info_bottom_lin, "field 'infoBottomLin'", LinearLayout.class);
    target.productBanner = Utils.findRequiredViewAsType(source, R.id.product_banner, "field 'productBanner'", Banner.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    // isSave is the only clickable view here cast to ImageView rather than TextView or a layout
    // class.
    view = Utils.findRequiredView(source, R.id.is_save, "field 'isSave' and method 'onClick'");
    target.isSave = Utils.castView(view, R.id.is_save, "field 'isSave'", ImageView.class);
    view2131297242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSaveShare = Utils.findRequiredViewAsType(source, R.id.ll_save_share, "field 'llSaveShare'", LinearLayout.class);
    target.llProductName = Utils.findRequiredViewAsType(source, R.id.ll_product_name, "field 'llProductName'", RelativeLayout.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_price_info, "field 'tvPriceInfo'", TextView.class);
    target.rlPriceInfo = Utils.findRequiredViewAsType(source, R.id.rl_price_info, "field 'rlPriceInfo'", RelativeLayout.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", SnapUpCountDownTimerView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.rlSpacialPriceInfo = Utils.findRequiredViewAsType(source, R.id.rl_spacial_price_info, "field 'rlSpacialPriceInfo'", RelativeLayout.class);
    target.tvColorSize = Utils.findRequiredViewAsType(source, R.id.tv_color_size, "field 'tvColorSize'", TextView.class);
    // rlSelectRule is a RelativeLayout, so a tap anywhere on that container reaches onClick, not
    // just a tap on one of its children.
    view = Utils.findRequiredView(source, R.id.rl_select_rule, "field 'rlSelectRule' and method 'onClick'");
    target.rlSelectRule = Utils.castView(view, R.id.rl_select_rule, "field 'rlSelectRule'", RelativeLayout.class);
    view2131298123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flLabs = Utils.findRequiredViewAsType(source, R.id.fl_labs, "field 'flLabs'", FlowLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CustomShapeImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.rvCommentPic = Utils.findRequiredViewAsType(source, R.id.rv_comment_pic, "field 'rvCommentPic'", MyRecyclerView.class);
    target.llCommentData = Utils.findRequiredViewAsType(source, R.id.ll_comment_data, "field 'llCommentData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.product_emotion_all, "field 'productEmotionAll' and method 'onClick'");
    target.productEmotionAll = Utils.castView(view, R.id.product_emotion_all, "field 'productEmotionAll'", TextView.class);
    view2131297913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llArgs = Utils.findRequiredViewAsType(source, R.id.ll_args, "field 'llArgs'", LinearLayout.class);
    // The product content WebView is only bound here; nothing in this class loads content into it
    // or destroys it.
    target.wvProductContent = Utils.findRequiredViewAsType(source, R.id.wv_product_content, "field 'wvProductContent'", WebView.class);
    target.rvInfoTj = Utils.findRequiredViewAsType(source, R.id.rv_info_tj, "field 'rvInfoTj'", RecyclerView.class);
    target.llTj = Utils.findRequiredViewAsType(source, R.id.ll_tj, "field 'llTj'", LinearLayout.class);
    target.rvProductImage = Utils.findRequiredViewAsType(source, R.id.rv_product_image, "field 'rvProductImage'", RecyclerView.class);
    target.llProductInfo = Utils.findRequiredViewAsType(source, R.id.ll_product_info, "field 'llProductInfo'", LinearLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scrollView, "field 'myScrollView'", ScrollView.class);
    // refresh is cast to TwinklingRefreshLayout, so the layout's refresh view must be of that
    // class or castView fails.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind throw instead of running again on fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity no longer holds views after unbind. The order of these
    // assignments does not matter.
    target.fab = null;
    target.infoKfTv = null;
    target.inCart = null;
    target.countTv = null;
    target.infoGmTv = null;
    target.infoBottomLin = null;
    target.productBanner = null;
    target.tvProductTitle = null;
    target.isSave = null;
    target.llSaveShare = null;
    target.llProductName = null;
    target.tvDiscountPrice = null;
    target.tvMarketPrice = null;
    target.tvPriceInfo = null;
    target.rlPriceInfo = null;
    target.timeView = null;
    target.llTime = null;
    target.rlSpacialPriceInfo = null;
    target.tvColorSize = null;
    target.rlSelectRule = null;
    target.flLabs = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvCommentTime = null;
    target.tvCommentContent = null;
    target.rvCommentPic = null;
    target.llCommentData = null;
    target.productEmotionAll = null;
    target.llComment = null;
    target.llArgs = null;
    target.wvProductContent = null;
    target.rvInfoTj = null;
    target.llTj = null;
    target.rvProductImage = null;
    target.llProductInfo = null;
    target.myScrollView = null;
    target.refresh = null;

    // Listeners are cleared through the saved views because target.fab and the others were already
    // nulled above. Each saved view is dropped right after its listener is removed.
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131297242.setOnClickListener(null);
    view2131297242 = null;
    view2131298123.setOnClickListener(null);
    view2131298123 = null;
    view2131297913.setOnClickListener(null);
    view2131297913 = null;

    // target is cleared last, which marks the binding as spent for the check at the top.
    this.target = null;
  }
}
