/*
 * Shows special-sale products in a list. Each row holds a square thumbnail sized from the screen
 * width, the market price struck through, the sale price twice and the title. A sold-out layer
 * appears only when no stock remains. The thumbnail is loaded with Glide. Tapping a row sends the
 * product id to an optional listener.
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
import com.quatetix.mysystem.bean.FirstBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class XsAdapter extends BaseRecyclerAdapter<FirstBean.ObjBean.ListSpecialSellProductVoBean> {
    private XsAdapter.OnItemClickListener onItemClickListener;
    /**
     * Context given at construction; Glide loads are tied to it rather than to each row's view.
     */
    private Context context;

    public XsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CommonHolder<FirstBean.ObjBean.ListSpecialSellProductVoBean> setViewHolder(ViewGroup parent) {
        return new XsHolder(parent.getContext(), parent);
    }

    class XsHolder extends CommonHolder<FirstBean.ObjBean.ListSpecialSellProductVoBean> {

        @BindView(R.id.xs_icon_iv)
        ImageView xsIconIv;
        @BindView(R.id.xs_red_tv)
        TextView xsRedTv;
        @BindView(R.id.xs_gray_tv)
        TextView xsGrayTv;
        @BindView(R.id.ll_xs_bg)
        LinearLayout linearLayout;
        @BindView(R.id.product_name)
        TextView product_name;
        @BindView(R.id.tv_uab)
        TextView tvUab;


        /**
         * Reads the display metrics once per holder, so the icon size set on each bind reuses the
         * width captured here.
         */
        public XsHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_xs_layout);
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            with = dm.widthPixels;
            height = dm.heightPixels;
        }
        /**
         * Screen size in pixels, filled in the constructor; bindData reads only the width.
         */
        int with,height;

        @Override
        public void bindData(final FirstBean.ObjBean.ListSpecialSellProductVoBean listSpecialSellProductVoBean, int positon) {
            ViewGroup.LayoutParams params = xsIconIv.getLayoutParams();
            // The icon is made a square a quarter of the screen wide, so a 1080-pixel-wide display
            // gives 270 by 270.
            params.width = with / 4;
            params.height =with/4;
            xsIconIv.setLayoutParams(params);
            xsGrayTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            // setFlags replaces the paint's whole flag set, so anti-aliasing has to be passed in
            // the same call as the strike-through.
            xsGrayTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
            xsGrayTv.setText("¥" + String.valueOf(listSpecialSellProductVoBean.getMarketPrice()));
            xsRedTv.setText("¥" + String.valueOf(listSpecialSellProductVoBean.getSpecialSellPrice()));
            tvUab.setText("UAB:" + String.valueOf(listSpecialSellProductVoBean.getSpecialSellPrice()));
            product_name.setText(listSpecialSellProductVoBean.getTitle());
            // The check is for exactly zero; any other count, negative included, hides the layer.
            if(listSpecialSellProductVoBean.getResidualQuantity()==0){
                //  库存为0 切换背景
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
            // The thumbnail path is appended to a fixed image host. RESOURCE caches only the final
            // decoded image on disk, and the same drawable stands in while loading and on error.
            Glide.with(context).load("http://image.mall.example" + listSpecialSellProductVoBean.getThumbnail())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul)
                            .fitCenter())
                    .into(xsIconIv);
            // The listener is read when the row is tapped, and the id comes from the bean captured
            // in this bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(listSpecialSellProductVoBean.getId());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(XsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped product's id string.
     */
    public interface OnItemClickListener {
        void onItemClick(String id);
    }
}
