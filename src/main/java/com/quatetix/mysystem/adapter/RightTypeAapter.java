/*
 * Builds a two-level list: each ProductClassBean row gets a title and a nested three-column grid
 * filled by a new ChildAdapter over its child list. The title and every child cell both go through
 * openClass, which starts SearchActivity with the class id as the "productClassId" extra. The
 * nested grid is rebuilt on every outer bind, so no child data is carried between recycled rows.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.ProductClassBean;
import com.quatetix.mysystem.home.SearchActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Right column of the category screen: each second-level class of the selected first-level class
 * as a title over a grid of its own children, icon and name. Tapping a child, or the title of a
 * class without children, searches the products of that class.
 */
public class RightTypeAapter extends BaseRecyclerAdapter<ProductClassBean> {

    @Override
    public CommonHolder<ProductClassBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    /**
     * Static so that the outer Holder and the static ChildAdapter can both call it; the id reaches
     * SearchActivity as a string extra.
     */
    private static void openClass(Context context, String classId) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("productClassId", classId);
        context.startActivity(intent);
    }

    class Holder extends CommonHolder<ProductClassBean> {
        @BindView(R.id.tv_type_title)
        TextView tvTypeTitle;
        @BindView(R.id.rv_type_child)
        RecyclerView rvTypeChild;
        /**
         * Kept for the grid layout manager and the child adapter created on each bind.
         */
        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_right_type);
            this.context = context;
        }

        @Override
        public void bindData(final ProductClassBean bean, int position) {
            tvTypeTitle.setText(bean.getName() == null ? "" : bean.getName());
            // A null child list is replaced by an empty one, so the adapter and the visibility
            // check below never see null.
            List<ProductClassBean> children = bean.getListChild() == null ? new ArrayList<ProductClassBean>() : bean.getListChild();
            // A new layout manager and adapter are set on every bind because a recycled holder may
            // now show a different class.
            rvTypeChild.setLayoutManager(new GridLayoutManager(context, 3));
            // With nested scrolling off, the grid moves with the outer list instead of scrolling
            // by itself.
            rvTypeChild.setNestedScrollingEnabled(false);
            rvTypeChild.setAdapter(new ChildAdapter(context, children));
            // A class without children shows only its title.
            rvTypeChild.setVisibility(children.isEmpty() ? View.GONE : View.VISIBLE);
            tvTypeTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title opens its class whether or not the class has children.
                    openClass(context, bean.getId());
                }
            });
        }
    }

    /**
     * The third-level classes of one row.
     */
    static class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ChildHolder> {
        /**
         * Passed in by the outer holder; used for Glide loads and for starting the search screen.
         */
        private Context context;
        /**
         * Used as given; getItemCount reads its size, and the outer holder always passes a
         * non-null list.
         */
        private List<ProductClassBean> children;

        ChildAdapter(Context context, List<ProductClassBean> children) {
            this.context = context;
            this.children = children;
        }

        @Override
        public ChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell inflates item_first_type against parent for layout params only, without
            // attaching it.
            return new ChildHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_type, parent, false));
        }

        @Override
        public void onBindViewHolder(ChildHolder holder, int position) {
            final ProductClassBean child = children.get(position);
            holder.tvTypeName.setText(child.getName() == null ? "" : child.getName());
            // The picture path is joined to a fixed host prefix; fitCenter keeps the whole icon
            // visible inside the view.
            Glide.with(context).load("http://image.example" + child.getPicture())
                    .apply(new RequestOptions().fitCenter().placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(holder.ivTypeIcon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openClass(context, child.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return children.size();
        }

        static class ChildHolder extends RecyclerView.ViewHolder {
            ImageView ivTypeIcon;
            TextView tvTypeName;

            ChildHolder(View itemView) {
                super(itemView);
                // Views are looked up once per holder with findViewById, because this holder is a
                // plain RecyclerView.ViewHolder and not a CommonHolder.
                ivTypeIcon = (ImageView) itemView.findViewById(R.id.iv_type_icon);
                tvTypeName = (TextView) itemView.findViewById(R.id.tv_type_name);
            }
        }
    }
}
