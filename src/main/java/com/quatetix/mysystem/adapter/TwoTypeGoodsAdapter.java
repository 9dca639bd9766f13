/*
 * Shows GoodsListBean items as recycler rows on the same temai_item layout used by TemaiAdapter.
 * setViewHolder creates a Holder that measures the screen width once. For each item, bindData sets
 * the switch view and the sold-out overlay, loads the thumbnail with Picasso, and fills the
 * prices, badges and return-points line from the item's spike price and flags. Row taps reach the
 * single listener set through setOnItemClickListener, which receives the position, item id and
 * view.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class TwoTypeGoodsAdapter extends BaseRecyclerAdapter<GoodsListBean> {
    @Override
    public CommonHolder<GoodsListBean> setViewHolder(ViewGroup parent) {
        Holder holder = new Holder(parent.getContext(), parent);
        return holder;
    }

    /**
     * Inner, not static, so bindData can call the adapter's listener field.
     */
    class Holder extends CommonHolder<GoodsListBean> {

        @BindView(R.id.iv_image)
        RoundedImageView ivImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_buy_person)
        TextView tvBuyPerson;
        @BindView(R.id.uab_price)
        TextView uabPrice;
        @BindView(R.id.iv_uab_rate)
        ImageView iv_uab_rate;
        @BindView(R.id.iv_double_rate)
        ImageView iv_double_rate;
        @BindView(R.id.tv_return_uab)
        TextView tvReturnUab;
        @BindView(R.id.iv_switch)
        ImageView mSwitch;
        @BindView(R.id.ll_has_sold_wan)
        LinearLayout ll_has_sold_wan;
        int widths;
        int heights;
        Context context;

        /**
         * Width is captured once per holder, for later use when sizing the sold-out overlay.
         */
        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.temai_item);
            this.context = context;
            DisplayMetrics metric = new DisplayMetrics();
            WindowManager wn = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wn.getDefaultDisplay().getMetrics(metric);
            widths = metric.widthPixels; // 屏幕宽度（像素）
            heights = metric.heightPixels;  // 屏幕高度（像素）
        }


        @Override
        public void bindData(GoodsListBean cartBean, int positon) {
            try {
                // Only the exact string "true" shows the switch view; a missing preference reads
                // as "" and hides it. The value is re-read on each bind.
                if (AppPreference.getAppPreference().getString("switch", "").equals("true")) {
                    mSwitch.setVisibility(View.VISIBLE);
                } else {
                    mSwitch.setVisibility(View.GONE);
                }

                // Zero or negative stock shows a square overlay half the screen wide, for example
                // 720 by 720 px on a 1440 px wide screen.
                if (cartBean.getResidualQuantity() <= 0) {
                    ViewGroup.LayoutParams params = ll_has_sold_wan.getLayoutParams();
                    params.width = widths / 2;
                    params.height = widths / 2;
                    ll_has_sold_wan.setLayoutParams(params);
                    ll_has_sold_wan.setVisibility(View.VISIBLE);
                } else {
                    ll_has_sold_wan.setVisibility(View.GONE);
                }
                // fit() scales the image to the view's measured size, and the default image is
                // shown while loading and if the load fails.
                Picasso.with(context)
                        .load("http://images.shop.example" + cartBean.getThumbnail())
                        .fit()
                        .placeholder(R.mipmap.defaul)
                        .error(R.mipmap.defaul)
                        .into(ivImage);
                tvBuyPerson.setText("¥" + cartBean.getMarketPrice());
                // setFlags replaces the paint flags with strike-through plus anti-alias, crossing
                // out the market price.
                tvBuyPerson.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG);
                // The spike price fills both the price label and the points label.
                tvPrice.setText("¥" + cartBean.getSpikePrice());

                uabPrice.setText("权益凭证积分:" + cartBean.getSpikePrice() + "个");

                tvName.setText("" + cartBean.getTitle());
                // The click listener is replaced on every bind and captures this item; the
                // position is read when the click happens.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(getAdapterPosition(), cartBean.getId(), v);
                        }
                    }
                });
                // isRate 0 with isUabRate 1 shows only the uab badge, 1 with 1 shows only the
                // double badge, and any other combination hides both.
                if (cartBean.getIsRate() == 0 && cartBean.getIsUabRate() == 1) {
                    iv_uab_rate.setVisibility(View.VISIBLE);
                    iv_double_rate.setVisibility(View.GONE);
                } else if (cartBean.getIsRate() == 1 && cartBean.getIsUabRate() == 1) {
                    iv_uab_rate.setVisibility(View.GONE);
                    iv_double_rate.setVisibility(View.VISIBLE);
                } else {
                    iv_uab_rate.setVisibility(View.GONE);
                    iv_double_rate.setVisibility(View.GONE);
                }
                // The line is shown only for a positive return amount on a business id that
                // MyUtils does not treat as special.
                if (cartBean.getReturnUab() > 0 && !MyUtils.isSpecialBusinessId(context.getApplicationContext(), cartBean.getBusinessId())) {
                    tvReturnUab.setVisibility(View.VISIBLE);
                    tvReturnUab.setText("可获得权益凭证积分：" + cartBean.getReturnUab() + "个");
                } else {
                    tvReturnUab.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position, String Id, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
