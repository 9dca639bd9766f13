/*
 * Binds each first-level product class to an icon and a name, and reports taps through an optional
 * listener. Glide loads with the Context passed to the constructor rather than the parent view's,
 * and that one Context is shared by every holder.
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
import com.quatetix.mysystem.bean.FirstBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The home page's grid of first-level product classes, icon over name; the last cell is the
 * "more" entry. A tap reports position, class id and name to the listener.
 */
public class FirstTypeAdapter extends BaseRecyclerAdapter<FirstBean.ObjBean.ListProductClassVoBean> {

    /**
     * Kept for the adapter's lifetime and used by every holder's Glide load.
     */
    private Context context;
    private OnItemClickListener listener;

    public FirstTypeAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onClick(int position, String typeId, String name);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<FirstBean.ObjBean.ListProductClassVoBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<FirstBean.ObjBean.ListProductClassVoBean> {
        @BindView(R.id.iv_type_icon)
        ImageView ivTypeIcon;
        @BindView(R.id.tv_type_name)
        TextView tvTypeName;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_first_type);
        }

        @Override
        public void bindData(final FirstBean.ObjBean.ListProductClassVoBean bean, final int position) {
            tvTypeName.setText(bean.getName() == null ? "" : bean.getName());
            // fitCenter keeps the whole icon visible inside the cell instead of cropping it. This
            // list uses a different image host prefix from the shop adapters.
            Glide.with(context).load("http://image.example" + bean.getPicture())
                    .apply(new RequestOptions().fitCenter().placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(ivTypeIcon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // A null id becomes an empty string, while id 12 is sent as "12". The name
                        // is passed as it is, so it may be null even though the label showed an
                        // empty string.
                        listener.onClick(position, bean.getId() == null ? "" : "" + bean.getId(), bean.getName());
                    }
                }
            });
        }
    }
}
