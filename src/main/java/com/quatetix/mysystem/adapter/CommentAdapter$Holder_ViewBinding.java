/*
 * Connects a CommentAdapter.Holder to the seven views of its comment layout and later disconnects
 * it. The constructor looks each view up by id in the source view, checks it against the declared
 * class, including the app's own CustomShapeImageView, MyRecyclerView and RatingBar, and assigns
 * it to the holder. unbind nulls every field and the stored target, so it can run only once per
 * binding.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.quatetix.mysystem.widget.RatingBar;

public class CommentAdapter$Holder_ViewBinding<T extends CommentAdapter.Holder> implements Unbinder {
    protected T target;

    @UiThread
    public CommentAdapter$Holder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing from the layout or the view
        // is not of the expected class. The custom widgets must therefore be declared with exactly
        // these types in the layout.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CustomShapeImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
        target.rvCommentPic = Utils.findRequiredViewAsType(source, R.id.rv_comment_pic, "field 'rvCommentPic'", MyRecyclerView.class);
        target.llCommentData = Utils.findRequiredViewAsType(source, R.id.ll_comment_data, "field 'llCommentData'", LinearLayout.class);
        target.ratingbar_comprehensive = Utils.findRequiredViewAsType(source, R.id.ratingbar_comprehensive, "field 'ratingbar_comprehensive'", RatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target shows the bindings were already cleared, so a second unbind throws instead
        // of quietly returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHead = null;
        target.tvNickname = null;
        target.tvCommentTime = null;
        target.tvCommentContent = null;
        target.rvCommentPic = null;
        target.llCommentData = null;
        target.ratingbar_comprehensive = null;

        // Dropping the target releases the holder, and any later unbind call fails at the null
        // check above.
        this.target = null;
    }
}
