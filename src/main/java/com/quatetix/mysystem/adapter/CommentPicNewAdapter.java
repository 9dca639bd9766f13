/*
 * Lays out one CommentBean as a flat list: positions below the picture count map to that comment's
 * pictures, and one extra trailing position maps to its video when the video path is non-empty.
 * pictureCount and hasVideo both accept a null comment or picture list, so the adapter shows no
 * cells until setData gives it a comment. Binding picks the path by position, loads it through
 * Glide and rebinds the click to the listener type shared with CommentPicAapter.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.CommentBean;
import com.quatetix.mysystem.bean.CommentPictureBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The pictures of one comment followed by its video, if it has one. The video cell shows a
 * frame of the video with a play mark. A tap reports the position and, for a picture, its bean
 * (null for the video).
 */
public class CommentPicNewAdapter extends RecyclerView.Adapter<CommentPicNewAdapter.PicHolder> {

    /**
     * Prepended to the relative picture and video paths that the beans carry.
     */
    private static final String IMAGE_HOST = "http://image.shop.example";

    private Context context;
    private CommentBean comment;
    private CommentPicAapter.MyItemClickListener listener;

    public CommentPicNewAdapter(Context context) {
        this.context = context;
    }

    public void setData(CommentBean comment) {
        this.comment = comment;
        // Redraws every cell, because both the item count and the split between pictures and video
        // depend on the comment.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CommentPicAapter.MyItemClickListener listener) {
        this.listener = listener;
    }

    private int pictureCount() {
        return comment == null || comment.getListCommentPictureVo() == null ? 0 : comment.getListCommentPictureVo().size();
    }

    private boolean hasVideo() {
        return comment != null && !TextUtils.isEmpty(comment.getVideoPath());
    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures and a video path give 4 items, with the video at position 3, while
        // no pictures and no video give 0.
        return pictureCount() + (hasVideo() ? 1 : 0);
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_pic, parent, false);
        return new PicHolder(view);
    }

    @Override
    public void onBindViewHolder(PicHolder holder, final int position) {
        final CommentPictureBean picture;
        String path;
        // Any position at or past pictureCount can only be the video, since getItemCount adds at
        // most one cell after the pictures.
        if (position < pictureCount()) {
            picture = comment.getListCommentPictureVo().get(position);
            path = IMAGE_HOST + picture.getPicturePath();
            holder.tvVideoMark.setVisibility(View.GONE);
        } else {
            // Glide decodes a frame of the video as its thumbnail.
            picture = null;
            path = IMAGE_HOST + comment.getVideoPath();
            // The mark is set in both branches because a recycled holder may come from the other
            // kind of cell.
            holder.tvVideoMark.setVisibility(View.VISIBLE);
        }
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)
                        .error(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(holder.ivCommentPic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // picture is null for the video cell, so a listener has to check it before
                    // reading from it.
                    listener.onItemClick(position, picture);
                }
            }
        });
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        ImageView ivCommentPic;
        TextView tvVideoMark;

        PicHolder(View itemView) {
            super(itemView);
            ivCommentPic = (ImageView) itemView.findViewById(R.id.iv_comment_pic);
            tvVideoMark = (TextView) itemView.findViewById(R.id.tv_video_mark);
        }
    }
}
