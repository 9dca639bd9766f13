/*
 * Shows a list of GoodsListBean products as cards through the base adapter, which asks
 * setViewHolder for a FirstHolder and then calls its bindData with each item and position.
 * bindData fills one card: a stock status label, the title, a struck-out market price, a sale
 * price chosen by product type and activity, a Picasso thumbnail, rate badges and a reward line.
 * The adapter's context, layout id and click listener are shared by all holders. The layout id is
 * read when a holder is built, and the listener is read when an item is tapped.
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
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.MyUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class PreferredCommodityAdapter extends BaseRecyclerAdapter<GoodsListBean> {
    private OnItemClickListener onItemClickListener;
    private Context context;
    private int status;
    private int mLayoutResId;

    /**
     * The context given here, not the parent's, is the one the holders later use for Picasso and
     * for the business id check.
     */
    public PreferredCommodityAdapter(Context context, int resLayoutId) {
        this.context = context;
        mLayoutResId = resLayoutId;
    }

    @Override
    public CommonHolder<GoodsListBean> setViewHolder(ViewGroup parent) {
        return new FirstHolder(parent.getContext(), parent);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * May be set after binding, because each item click reads this field at that moment; a null
     * listener makes clicks do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //点击事件接口
    public interface OnItemClickListener {
        void onItemClick(String producutid, int position);
    }

    /**
     * FirstHolder reads mLayoutResId only in its constructor, so the new id takes effect for
     * holders built after this call.
     */
    public void setResLayoutId(int resLayoutId) {
        mLayoutResId = resLayoutId;
        notifyDataSetChanged();
    }

    class FirstHolder extends CommonHolder<GoodsListBean> {

        @BindView(R.id.goods_image)
        RoundedImageView goodsImage;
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

        public FirstHolder(Context context, ViewGroup root) {
            super(context, root, mLayoutResId);
        }

        @Override
        public void bindData(final GoodsListBean firstBean, final int positon) {
            try {
                // frontShow picks the status label. 1 shows "sold out" only when the remaining
                // quantity is zero or less, 2 always shows it, 3 shows restocking, and 4 shows out
                // of stock. Any other value hides the label.
                switch (firstBean.getFrontShow()) {
                    case 1:
                        if (firstBean.getResidualQuantity() <= 0) {
                            tv_display_status.setVisibility(View.VISIBLE);
                            tv_display_status.setText("已售罄");
                        } else {
                            tv_display_status.setVisibility(View.GONE);
                        }
                        break;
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
                        tv_display_status.setVisibility(View.GONE);
                        break;
                }
                // The flag is read on every bind, and the view is made visible only when the
                // stored string is exactly "true". A missing key yields the empty default, which
                // leaves the visibility as it already was.
                if (AppPreference.getAppPreference().getString("switch", "").equals("true")) {
                    mSwitch.setVisibility(View.VISIBLE);
                }
                firstprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // This call replaces the flags set by the previous line, leaving strike-through
                // together with anti-aliasing on the market price.
                firstprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                goodsTitle.setText(firstBean.getTitle());
                firstprice.setText("¥" + firstBean.getMarketPrice());
                // The sale price and the voucher count show the same number. The spike price is
                // used only for product type 0 with activity id 0; for example, type 0 with
                // activity 5, or any type other than 0, shows the special sell price.
                if (firstBean.getProduceType() == 0) {
                    if (firstBean.getActiveId() == 0) {
                        goodsPrice.setText("¥" + firstBean.getSpikePrice());
                        uabPrice.setText("权益凭证:" + firstBean.getSpikePrice() + "个");
                    } else {
                        goodsPrice.setText("¥" + firstBean.getSpecialSellPrice());
                        uabPrice.setText("权益凭证:" + firstBean.getSpecialSellPrice() + "个");
                    }
                } else {
                    goodsPrice.setText("¥" + firstBean.getSpecialSellPrice());
                    uabPrice.setText("权益凭证:" + firstBean.getSpecialSellPrice() + "个");
                }
                // The thumbnail path is appended to a fixed host prefix and scaled to a 170 dp
                // square with center crop; the default image shows while loading and on failure.
                Picasso.with(context).load("http://img.shop.example" + firstBean.getThumbnail()).centerCrop()
                        .resize(DpPxUtil.dp2px(context, 170), DpPxUtil.dp2px(context, 170))
                        .placeholder(R.mipmap.defaul).error(R.mipmap.defaul)
                        .into(goodsImage);
                // A new listener replaces the old one on each bind, so a recycled card reports the
                // id and position of the item it now shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(firstBean.getId(), positon);
                        }
                    }
                });
                // isRate 0 with isUabRate 1 shows the single badge, and both 1 shows the double
                // badge. Any other pair, such as isRate 1 with isUabRate 0, hides both.
                if (firstBean.getIsRate() == 0 && firstBean.getIsUabRate() == 1) {
                    iv_uab_rate.setVisibility(View.VISIBLE);
                    iv_double_rate.setVisibility(View.GONE);
                } else if (firstBean.getIsRate() == 1 && firstBean.getIsUabRate() == 1) {
                    iv_uab_rate.setVisibility(View.GONE);
                    iv_double_rate.setVisibility(View.VISIBLE);
                } else {
                    iv_uab_rate.setVisibility(View.GONE);
                    iv_double_rate.setVisibility(View.GONE);
                }
                // The reward line shows only for a positive return amount on an item whose
                // business id MyUtils does not mark as special; a zero or negative amount hides
                // it.
                if (firstBean.getReturnUab() > 0 && !MyUtils.isSpecialBusinessId(context.getApplicationContext(), firstBean.getBusinessId())) {
                    tvReturnUab.setVisibility(View.VISIBLE);
                    tvReturnUab.setText("可获得权益凭证积分：" + firstBean.getReturnUab() + "个");
                } else {
                    tvReturnUab.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // An exception at any step stops the rest of this bind and is only printed, so the
                // views after that step keep what they showed before.
                e.printStackTrace();
            }
        }
    }
}
