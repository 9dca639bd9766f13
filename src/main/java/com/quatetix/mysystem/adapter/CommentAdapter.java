/*
 * Lists product comments, each with an avatar, a nickname, a time, the text, a read-only star
 * rating and a four-column grid of attached pictures. Tapping any picture hands every picture of
 * that comment, plus its video if there is one, to showPhoto, which opens DragPhotoActivity.
 * Tapping the row itself reports the holder's current adapter position to the OnItemClickListener
 * set through setOnItemClickListener.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.CommentBean;
import com.quatetix.mysystem.bean.CommentPictureBean;
import com.quatetix.mysystem.photoview.DragPhotoActivity;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.quatetix.mysystem.widget.RatingBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class CommentAdapter extends BaseRecyclerAdapter<CommentBean> {

    private OnItemClickListener listener;
    Context context;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CommonHolder<CommentBean> setViewHolder(ViewGroup parent) {
        Holder holder = new Holder(parent.getContext(), parent);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class Holder extends CommonHolder<CommentBean> {
        Context context;
        /**
         * Screen width and height in pixels, captured once when the holder is constructed.
         */
        int widths, heights;
        @BindView(R.id.iv_head)
        CustomShapeImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_comment_time)
        TextView tvCommentTime;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.ratingbar_comprehensive)
        RatingBar ratingbar_comprehensive;
        @BindView(R.id.rv_comment_pic)
        MyRecyclerView rvCommentPic;
        @BindView(R.id.ll_comment_data)
        LinearLayout llCommentData;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.comment_item);
            this.context = context;
            // Reads the default display's metrics through the window service, once for every
            // holder created.
            DisplayMetrics metric = new DisplayMetrics();
            WindowManager wn = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
            wn.getDefaultDisplay().getMetrics(metric);
            widths = metric.widthPixels;
            heights = metric.heightPixels;
        }

        @Override
        public void bindData(CommentBean cartBean, int positon) {
            Glide.with(context).load("http://image.shop.example" + cartBean.getHeadImage()).apply(new RequestOptions().placeholder(R.mipmap.icon_my_head).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(ivHead); // 头像
            // The bar is made non-clickable, so it only displays a value.
            ratingbar_comprehensive.setmClickable(false);
            // starLevel is parsed as a float, so "4.5" shows four and a half stars; a non-numeric
            // string throws NumberFormatException, which this method does not catch.
            if (!TextUtils.isEmpty(cartBean.getStarLevel())) {
                ratingbar_comprehensive.setStar(Float.parseFloat(cartBean.getStarLevel()));
            }
            tvNickname.setText(cartBean.getAccountName()); // 昵称
            tvCommentTime.setText(cartBean.getCommentTime()); // 评论时间
            tvCommentContent.setText(cartBean.getContent()); // 评论内容

            // A new picture adapter and a four-column grid layout manager are created on every
            // bind, and nested scrolling is turned off so the outer list does the scrolling.
            CommentPicNewAdapter commentPicAapter = new CommentPicNewAdapter(context);
            rvCommentPic.setAdapter(commentPicAapter);
            rvCommentPic.setLayoutManager(new GridLayoutManager(context, 4));
            rvCommentPic.setNestedScrollingEnabled(false);

            commentPicAapter.setData(cartBean);
            commentPicAapter.setOnItemClickListener(new CommentPicAapter.MyItemClickListener() {
                @Override
                public void onItemClick(int position, CommentPictureBean data) {
                    // The viewer list is built from all of the comment's pictures in order, with
                    // the video path added last; three pictures and a video give four entries.
                    ArrayList<String> paths = new ArrayList<>();
                    for (int i = 0; i < cartBean.getListCommentPictureVo().size(); i++) {
                        paths.add("http://image.shop.example" + cartBean.getListCommentPictureVo().get(i).getPicturePath());
                    }
                    if (!TextUtils.isEmpty(cartBean.getVideoPath())) {
                        paths.add("http://image.shop.example" + cartBean.getVideoPath());
                    }
                    showPhoto(paths);
                }
            });


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition is read at click time, so the index reflects later
                        // insertions or removals, and it may be RecyclerView.NO_POSITION while the
                        // row is being removed.
                        listener.onClick(getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    /**
     * The URLs are passed under the extra key list, and DragPhotoActivity is started from the
     * adapter's context.
     */
    private void showPhoto(ArrayList<String> pics) {
        Intent intent = new Intent();
        intent.setClass(context, DragPhotoActivity.class);
        intent.putStringArrayListExtra("list", pics);
        context.startActivity(intent);
    }

    /**
     * Receives the adapter position and the clicked row view.
     */
    public interface OnItemClickListener {
        void onClick(int position, View v);
    }
}
