/*
 * Binds each SelectProductBean.ObjBean into item_select_contract: a Glide thumbnail, the product
 * name, and a select label whose visibility follows the adapter-wide type. A tap anywhere on the
 * row sends the bean to the listener, whether or not the label is shown.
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
import com.quatetix.mysystem.bean.SelectProductBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The business's published contracts to link an information contract to: picture and name. Type
 * 1 (a loaded list) offers "选择"; a tap hands the contract to the listener, which returns it.
 */
public class SelectContractAdapter extends BaseRecyclerAdapter<SelectProductBean.ObjBean> {

    /**
     * Supplied by the caller and used as the Glide context for every row.
     */
    private Context context;
    private String businessId;
    /**
     * Defaults to 0, which hides the select label until setType(1) is called.
     */
    private int type;
    private onItemClickListener listener;

    public SelectContractAdapter(Context context, String businessId) {
        this.context = context;
        this.businessId = businessId;
    }

    public interface onItemClickListener {
        void onClick(SelectProductBean.ObjBean bean);
    }

    public void setOnItemsClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
        // Every row must bind again because the label's visibility is decided in bindData.
        notifyDataSetChanged();
    }

    @Override
    public CommonHolder<SelectProductBean.ObjBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<SelectProductBean.ObjBean> {
        @BindView(R.id.iv_contract)
        ImageView ivContract;
        @BindView(R.id.tv_contract_name)
        TextView tvContractName;
        @BindView(R.id.tv_contract_select)
        TextView tvContractSelect;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_select_contract);
        }

        @Override
        public void bindData(final SelectProductBean.ObjBean bean, int position) {
            // The thumbnail path is joined to a fixed host prefix and cropped to fill, with the
            // default picture while loading and on failure.
            Glide.with(context).load("http://image.shop.example" + bean.getThumbnail())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(ivContract);
            // A null name shows as empty text.
            tvContractName.setText(bean.getProductName() == null ? "" : bean.getProductName());
            tvContractSelect.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            // The whole row is the tap target, not just the select label.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(bean);
                    }
                }
            });
        }
    }
}
