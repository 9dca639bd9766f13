/*
 * Binds a list of TaoBao item beans into rows, showing the title, the price with a currency sign,
 * the shop name and the first small image, and forwards row clicks to an optional listener. The
 * adapter holds the layout id and the listener, and each inner holder reads both from it. Because
 * the layout is read when a holder is built, setResLayoutId only affects holders created after the
 * change.
 */
package com.quatetix.mysystem.tab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.TaoBaoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 淘宝商品列表: one row per item, in the list (item_taobao_horizontal) or the grid
 * (item_taobao_vertical) layout.
 */
public class TaoBaoAdapter extends BaseRecyclerAdapter<TaoBaoBean.ResultListBean> {
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Read only in TaoBaoHolder's constructor, so holders that already exist keep the layout they
     * were inflated with.
     */
    private int mLayoutResId;

    public TaoBaoAdapter(Context context, int resLayoutId) {
        this.context = context;
        mLayoutResId = resLayoutId;
    }

    @Override
    public CommonHolder<TaoBaoBean.ResultListBean> setViewHolder(ViewGroup parent) {
        return new TaoBaoHolder(parent.getContext(), parent);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //点击事件接口
    public interface OnItemClickListener {
        void onItemClick(int position, TaoBaoBean.ResultListBean bean, View view);
    }

    /**
     * Switches between the list and the grid layout. The caller sets the adapter on its list again,
     * so new holders inflate the new layout.
     */
    public void setResLayoutId(int resLayoutId) {
        mLayoutResId = resLayoutId;
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so it can read the adapter's current mLayoutResId and
     * onItemClickListener.
     */
    class TaoBaoHolder extends CommonHolder<TaoBaoBean.ResultListBean> {

        @BindView(R.id.iv_taobao_image)
        ImageView ivTaobaoImage;
        @BindView(R.id.tv_taobao_title)
        TextView tvTaobaoTitle;
        @BindView(R.id.tv_taobao_price)
        TextView tvTaobaoPrice;
        @BindView(R.id.tv_taobao_shop)
        TextView tvTaobaoShop;

        public TaoBaoHolder(Context context, ViewGroup root) {
            super(context, root, mLayoutResId);
        }

        @Override
        public void bindData(final TaoBaoBean.ResultListBean bean, final int position) {
            tvTaobaoTitle.setText(bean.getShortTitle());
            // getZkFinalPrice's value is joined onto the sign as is, with no formatting, so a
            // price of 9.9 shows as ¥9.9.
            tvTaobaoPrice.setText("¥" + bean.getZkFinalPrice());
            tvTaobaoShop.setText(bean.getShopTitle());
            // A null or empty image list falls back to an empty string, so get(0) only runs when
            // there is at least one image.
            String image = bean.getSmallImages() != null && bean.getSmallImages().size() > 0 ? bean.getSmallImages().get(0) : "";
            // The same default image serves as both placeholder and error image, so a row whose
            // image fails to load still shows a picture.
            Glide.with(context).load(image)
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul).error(R.mipmap.defaul))
                    .into(ivTaobaoImage);
            // The click listener is replaced on every bind, and it captures this bind's position
            // and bean, so a recycled row always reports its current item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at click time rather than bind time, so one set
                    // after the rows are bound still receives clicks.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, bean, v);
                    }
                }
            });
        }
    }
}
