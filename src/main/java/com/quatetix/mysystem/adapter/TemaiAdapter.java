/*
 * Shows TemaiBean.ObjBean items as rows of a recycler list built on BaseRecyclerAdapter. The base
 * adapter asks setViewHolder for a Holder, which inflates temai_item and measures the screen once.
 * For each item, bindData loads the thumbnail through Glide tied to the fragment, writes the two
 * prices, shows a sold-out overlay and rate badges, and shows or hides a return-points line. Row
 * taps go to the single listener set through setOnItemClickListener, which receives the position,
 * item id, view and remaining quantity.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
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
import com.quatetix.mysystem.bean.TemaiBean;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.glide.CornerTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class TemaiAdapter extends BaseRecyclerAdapter<TemaiBean.ObjBean> {
    /**
     * Passed to Glide.with so image requests follow this fragment's lifecycle.
     */
    Fragment fragment;

    public TemaiAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CommonHolder<TemaiBean.ObjBean> setViewHolder(ViewGroup parent) {
        Holder holder = new Holder(parent.getContext(), parent);
        return holder;
    }

    /**
     * Inner, not static, so bindData can reach the adapter's fragment and listener fields.
     */
    class Holder extends CommonHolder<TemaiBean.ObjBean> {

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

        int widths;
        int heights;
        Context context;

        /**
         * Screen width is read once per holder here so that bindData can size the sold-out overlay
         * without querying the window manager on every bind.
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
        public void bindData(TemaiBean.ObjBean cartBean, int positon) {
            try {
                // The preference is re-read on every bind, so a change shows up as rows rebind;
                // only the exact string "true" shows the view, and a missing key yields "" and
                // hides it.
                if (AppPreference.getAppPreference().getString("switch", "").equals("true")) {
                    mSwitch.setVisibility(View.VISIBLE);
                } else {
                    mSwitch.setVisibility(View.GONE);
                }
                // A 10 dp corner radius is converted to pixels for the current screen density.
                CornerTransform transformation = new CornerTransform(getContext(), MyUtils.dip2px(getContext(), 10.0F));
                //只是绘制左上角和右上角圆角
                transformation.setExceptCorner(false, false, true, true);
                // The thumbnail path is appended to a fixed image host; memory and disk caching
                // are both off, so every bind fetches the image again, showing the default image
                // while loading and on error.
                Glide.with(fragment)
                        .asBitmap()
                        .load("http://images.shop.example" + cartBean.getThumbnail()).apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.defaul)
                        .error(R.mipmap.defaul).transform(transformation)//圆角,圆形等处理
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(ivImage);
                // The market price goes in tvBuyPerson with a strike-through. setFlags replaces
                // the paint's whole flag set with just these two flags.
                tvBuyPerson.setText("¥" + cartBean.getMarketPrice());
                tvBuyPerson.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG);
                // Both tvPrice and the points label show the same special sell price.
                tvPrice.setText("¥" + cartBean.getSpecialSellPrice());
                uabPrice.setText("权益凭证积分:" + cartBean.getSpecialSellPrice() + "个");

                tvName.setText("" + cartBean.getTitle());
                // A new listener is set on every bind and captures this bind's item;
                // getAdapterPosition is read at click time, so it reflects the row's current
                // position.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(getAdapterPosition(), cartBean.getId(), v, cartBean.getResidualQuantity());
                        }
                    }
                });

                // A remaining quantity of zero or less shows a square overlay half the screen
                // wide; on a 1080 px wide screen that is 540 by 540 px.
                if (cartBean.getResidualQuantity() <= 0) {
                    ViewGroup.LayoutParams params = ll_has_sold_wan.getLayoutParams();
                    params.width = widths / 2;
                    params.height = widths / 2;
                    ll_has_sold_wan.setLayoutParams(params);
                    ll_has_sold_wan.setVisibility(View.VISIBLE);

                } else {
                    ll_has_sold_wan.setVisibility(View.GONE);
                }
                // Badge choice: isRate 0 with isUabRate 1 shows the uab badge, 1 with 1 shows the
                // double badge, and any other pair hides both.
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


                // The return-points line needs a positive amount and a business id that MyUtils
                // does not report as special.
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
     * Null until set, and clicks do nothing while it is null; setting a new one replaces the old.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position, String Id, View view, int residualQuantity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
