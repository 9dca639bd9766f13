/*
 * Binds each comment picture to a cropped thumbnail that Glide loads from the image host plus the
 * bean's relative path, and forwards taps to one listener set by the caller. The adapter holds the
 * listener, and each holder reads it only when a tap happens, so a listener set after binding
 * still receives taps on rows already shown.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.CommentPictureBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Thumbnails of one comment's pictures. A tap reports the position and the picture to the
 * listener, which opens the viewer.
 */
public class CommentPicAapter extends BaseRecyclerAdapter<CommentPictureBean> {

    /**
     * Null until setOnItemClickListener is called, and taps are dropped while it stays null.
     */
    private MyItemClickListener listener;

    public interface MyItemClickListener {
        void onItemClick(int position, CommentPictureBean data);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<CommentPictureBean> setViewHolder(ViewGroup parent) {
        return new PicHolder(parent.getContext(), parent);
    }

    class PicHolder extends CommonHolder<CommentPictureBean> {
        @BindView(R.id.iv_comment_pic)
        ImageView ivCommentPic;
        @BindView(R.id.tv_video_mark)
        TextView tvVideoMark;
        Context context;

        public PicHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_comment_pic);
            this.context = context;
        }

        @Override
        public void bindData(final CommentPictureBean bean, final int position) {
            // Every cell here is a picture, so the video mark that the shared layout carries is
            // hidden on each bind.
            tvVideoMark.setVisibility(View.GONE);
            // The same default image serves as the placeholder while loading and as the fallback
            // on error, and only the decoded, resized result is cached on disk.
            Glide.with(context)
                    .load("http://image.shop.example" + bean.getPicturePath())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(ivCommentPic);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the position given to this bind together with the bean.
                        listener.onItemClick(position, bean);
                    }
                }
            });
        }
    }
}
