/*
 * Shows a grid with one cell per path in the caller's list, which the constructor keeps as it is
 * without copying, so the caller's changes show once it notifies the adapter. For each path,
 * onBindViewHolder shows either the add text or a picture that Glide loads. The Holder looks up
 * both child views once, when its cell is inflated.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Picked pictures as local paths, held in the caller's own list, which it reorders, extends and
 * shrinks itself. The "+" entry (a path holding the glide_plus_icon_string marker) is drawn as an
 * add cell; taps and drags are handled by the caller's touch listeners.
 */
public class PostArticleImgAdapter extends RecyclerView.Adapter<PostArticleImgAdapter.Holder> {

    private Context context;
    private ArrayList<String> images;
    /**
     * Read once from the string resource in the constructor. Any path that contains this text, not
     * only one equal to it, counts as the add entry.
     */
    private String plusMarker;

    public PostArticleImgAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
        this.plusMarker = context.getString(R.string.glide_plus_icon_string);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of failing, and onBindViewHolder is then never
        // called.
        return images == null ? 0 : images.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_article_img, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String path = images.get(position);
        // Both views are switched on every bind because holders are recycled: a cell that last
        // showed the add entry must hide tvAdd again when it gets a picture. A null path takes the
        // picture branch and goes to Glide like any other path.
        if (path != null && path.contains(plusMarker)) {
            holder.ivImage.setVisibility(View.GONE);
            holder.tvAdd.setVisibility(View.VISIBLE);
        } else {
            holder.tvAdd.setVisibility(View.GONE);
            holder.ivImage.setVisibility(View.VISIBLE);
            // The same default image is the placeholder while loading and the error image when the
            // path cannot be loaded.
            Glide.with(context).load(path)
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul).error(R.mipmap.defaul))
                    .into(holder.ivImage);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvAdd;

        Holder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does no view searches.
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            tvAdd = (TextView) itemView.findViewById(R.id.tv_add);
        }
    }
}
