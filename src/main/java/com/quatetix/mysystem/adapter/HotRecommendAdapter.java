/*
 * Fills the shared goods tile from each GoodsListBean. Its prices, badges and overlay are chosen
 * from the bean's flags and stock, and a stored preference switch shows or hides one image. Each
 * holder reads the screen width once when it is created, to size the sold-out overlay. All bind
 * work runs inside one try block, so an exception stops that bind at the failing step and is only
 * printed. Taps go to an optional listener along with the live adapter position.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Two-column grid of hot recommended goods, on the same tile as TemaiAdapter: picture, name,
 * price, struck-through market price, points badges and a sold-out overlay. A tap reports the
 * product id and its remaining stock.
 */
public class HotRecommendAdapter extends BaseRecyclerAdapter<GoodsListBean> {

    /**
     * Optional; without it, taps do nothing.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position, String id, View view, int residualQuantity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<GoodsListBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<GoodsListBean> {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_buy_person)
        TextView tvBuyPerson;
        @BindView(R.id.uab_price)
        TextView uabPrice;
        @BindView(R.id.ll_has_sold_wan)
        LinearLayout ll_has_sold_wan;
        @BindView(R.id.iv_uab_rate)
        ImageView iv_uab_rate;
        @BindView(R.id.iv_double_rate)
        ImageView iv_double_rate;
        @BindView(R.id.tv_return_uab)
        TextView tvReturnUab;
        @BindView(R.id.iv_switch)
        ImageView mSwitch;
        Context context;
        /**
         * The full screen width in pixels, read once per holder in the constructor.
         */
        int widths;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.temai_item);
            this.context = context;
            DisplayMetrics metric = new DisplayMetrics();
            WindowManager wn = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wn.getDefaultDisplay().getMetrics(metric);
            widths = metric.widthPixels;
        }

        @Override
        public void bindData(final GoodsListBean bean, int position) {
            try {
                // Visible only when the stored switch preference is exactly the string true; a
                // missing key reads as empty and hides it.
                mSwitch.setVisibility("true".equals(AppPreference.getAppPreference().getString("switch", "")) ? View.VISIBLE : View.GONE);
                // Goods pictures use a different image host prefix from the coupon adapters.
                Glide.with(context)
                        .load("http://images.shop.example" + bean.getThumbnail())
                        .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)
                                .error(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(ivImage);
                tvName.setText("" + bean.getTitle());
                // The main price and the points line both show the spike price, while the market
                // price below it is struck through.
                tvPrice.setText("¥" + bean.getSpikePrice());
                tvBuyPerson.setText("¥" + bean.getMarketPrice());
                tvBuyPerson.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                uabPrice.setText("权益凭证积分:" + bean.getSpikePrice() + "个");

                // The sold-out overlay covers the square picture of a half-width tile.
                if (bean.getResidualQuantity() <= 0) {
                    // Example: a 1080-pixel-wide screen gives a 540 by 540 overlay. A stock of 0
                    // or below shows it, and a stock of 1 hides it.
                    ViewGroup.LayoutParams params = ll_has_sold_wan.getLayoutParams();
                    params.width = widths / 2;
                    params.height = widths / 2;
                    ll_has_sold_wan.setLayoutParams(params);
                    ll_has_sold_wan.setVisibility(View.VISIBLE);
                } else {
                    ll_has_sold_wan.setVisibility(View.GONE);
                }
                // isRate 0 with isUabRate 1 shows the single points badge, both flags at 1 show
                // the double badge, and any other combination hides both, so at most one badge is
                // visible.
                if (bean.getIsRate() == 0 && bean.getIsUabRate() == 1) {
                    iv_uab_rate.setVisibility(View.VISIBLE);
                    iv_double_rate.setVisibility(View.GONE);
                } else if (bean.getIsRate() == 1 && bean.getIsUabRate() == 1) {
                    iv_uab_rate.setVisibility(View.GONE);
                    iv_double_rate.setVisibility(View.VISIBLE);
                } else {
                    iv_uab_rate.setVisibility(View.GONE);
                    iv_double_rate.setVisibility(View.GONE);
                }
                // The returned points show only when they are positive and MyUtils does not treat
                // the business id as special; otherwise the line is hidden.
                if (bean.getReturnUab() > 0 && !MyUtils.isSpecialBusinessId(context.getApplicationContext(), bean.getBusinessId())) {
                    tvReturnUab.setVisibility(View.VISIBLE);
                    tvReturnUab.setText("可获得权益凭证积分：" + bean.getReturnUab() + "个");
                } else {
                    tvReturnUab.setVisibility(View.GONE);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // getAdapterPosition is read at tap time, so unlike the position given
                            // to bindData it follows later inserts and removals.
                            listener.onClick(getAdapterPosition(), bean.getId(), v, bean.getResidualQuantity());
                        }
                    }
                });
            } catch (Exception e) {
                // Only printed; the row keeps whatever the steps before the failure had already
                // set.
                e.printStackTrace();
            }
        }
    }
}
