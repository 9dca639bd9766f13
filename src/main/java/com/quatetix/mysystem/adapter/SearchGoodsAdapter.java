/*
 * Binds GoodsListBean rows into a layout chosen by the caller, so one adapter serves list and grid
 * screens as long as both layouts hold every view bound here. bindData derives a sale-state line,
 * the shown price, two badges and an optional points line from the bean, plus a global "switch"
 * preference. type and the layout id apply to the whole adapter, and changing either calls
 * notifyDataSetChanged so visible rows bind again.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Goods found by a search (or a goods list), in the list or the grid row layout given by the
 * caller, with the same views as PreferredCommodityAdapter: picture, title, price, market price,
 * points, sale state and badges. Type 1 (the time-limited sale) always shows the special sell
 * price; type 0 shows it only for goods in an activity. A tap reports the goods to the listener.
 */
public class SearchGoodsAdapter extends BaseRecyclerAdapter<GoodsListBean> {

    private Context context;
    /**
     * Read in each new Holder's constructor, so only holders created after a change use the new
     * layout.
     */
    private int mLayoutResId;
    /**
     * Stays 0 until setType is called; its only use is the comparison with 1 when choosing the
     * price.
     */
    private int type;
    private OnItemClickListener listener;

    public SearchGoodsAdapter(Context context, int resLayoutId) {
        this.context = context;
        this.mLayoutResId = resLayoutId;
    }

    public interface OnItemClickListener {
        void onClick(int position, GoodsListBean bean, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Switches the row layout. The caller sets the adapter on its list again, so new holders
     * inflate the new layout.
     */
    public void setResLayoutId(int resLayoutId) {
        this.mLayoutResId = resLayoutId;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public CommonHolder<GoodsListBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<GoodsListBean> {
        @BindView(R.id.goods_image)
        ImageView goodsImage;
        @BindView(R.id.goods_title)
        TextView goodsTitle;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.firstprice)
        TextView firstprice;
        @BindView(R.id.uab_price)
        TextView uabPrice;
        @BindView(R.id.tv_return_uab)
        TextView tvReturnUab;
        @BindView(R.id.tv_display_status)
        TextView tv_display_status;
        @BindView(R.id.iv_switch)
        ImageView mSwitch;
        @BindView(R.id.iv_uab_rate)
        ImageView iv_uab_rate;
        @BindView(R.id.iv_double_rate)
        ImageView iv_double_rate;

        public Holder(Context context, ViewGroup root) {
            // mLayoutResId is read here, when the holder is created, not when it is bound.
            super(context, root, mLayoutResId);
        }

        @Override
        public void bindData(final GoodsListBean bean, final int position) {
            // Any exception during binding is printed, and the steps after the failing one are
            // skipped for that row.
            try {
                // Front-show codes 2, 3 and 4 each get their own fixed message; every other code
                // falls back to stock, and 0 or fewer remaining units shows sold out.
                switch (bean.getFrontShow()) {
                    case 2:
                        tv_display_status.setVisibility(View.VISIBLE);
                        tv_display_status.setText("已售罄");
                        break;
                    case 3:
                        tv_display_status.setVisibility(View.VISIBLE);
                        tv_display_status.setText("补货中，敬请期待！");
                        break;
                    case 4:
                        tv_display_status.setVisibility(View.VISIBLE);
                        tv_display_status.setText("抱歉，暂时缺货！");
                        break;
                    default:
                        if (bean.getResidualQuantity() <= 0) {
                            tv_display_status.setVisibility(View.VISIBLE);
                            tv_display_status.setText("已售罄");
                        } else {
                            tv_display_status.setVisibility(View.GONE);
                        }
                        break;
                }
                // The badge shows only when the stored "switch" preference is exactly the string
                // "true"; a missing value or any other string hides it.
                mSwitch.setVisibility("true".equals(AppPreference.getAppPreference().getString("switch", "")) ? View.VISIBLE : View.GONE);
                goodsTitle.setText(bean.getTitle());
                firstprice.setText("¥" + bean.getMarketPrice());
                // setFlags replaces the paint's current flags, so strike-through and anti-aliasing
                // are the only ones left on the market price.
                firstprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                String price;
                // The special sell price is used when type is 1, the produce type is non-zero or
                // the activity id is non-zero; the spike price only when none of these holds. E.g.
                // type 0, produce type 0, activity id 5 gives the special price.
                if (type == 1 || bean.getProduceType() != 0 || bean.getActiveId() != 0) {
                    price = "" + bean.getSpecialSellPrice();
                } else {
                    price = "" + bean.getSpikePrice();
                }
                goodsPrice.setText("¥" + price);
                // The same price figure is reused as the count of voucher points.
                uabPrice.setText("权益凭证:" + price + "个");
                Glide.with(context).load("http://img.shop.example" + bean.getThumbnail())
                        .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)
                                .error(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(goodsImage);
                // isRate 0 with isUabRate 1 shows the single badge, both equal to 1 shows the
                // double badge, and any other pair hides both.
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
                // The points line needs a positive return amount and a business id that MyUtils
                // does not count as special.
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
                            // position is the one captured at bind time.
                            listener.onClick(position, bean, v);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
