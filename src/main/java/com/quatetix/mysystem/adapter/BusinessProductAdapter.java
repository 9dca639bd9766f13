/*
 * Shows product tiles, each with a square image, a title, a struck-through market price, a spike
 * price and a sold-out layer. The constructor reads the screen size once. convert then sizes every
 * image to a square of half the screen width, sets the texts and loads the image with Glide. A
 * product whose quantity is zero or less shows the sold-out layer.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.BusinessProductBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BusinessProductAdapter extends BaseQuickAdapter<BusinessProductBean.ObjBean.ProductsBean, BaseViewHolder> {
    /**
     * Shared by every tile. It caches the decoded resource on disk, uses one image as both
     * placeholder and error image, and scales with fitCenter.
     */
    RequestOptions requestOptions;
    private Context mContext;
    /**
     * Screen width in pixels, read once when the adapter is built; convert sizes images from it.
     */
    int widths;
    int heights;

    public BusinessProductAdapter(Context context, int layoutResId, @Nullable List<BusinessProductBean.ObjBean.ProductsBean> data) {
        super(layoutResId, data);
        requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.defaul).error(R.mipmap.defaul).fitCenter();
        this.mContext= context;
        DisplayMetrics metric = new DisplayMetrics();
        // The metrics come from the default display of the given context's WindowManager at
        // construction time.
        WindowManager wn = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wn.getDefaultDisplay().getMetrics(metric);
        widths = metric.widthPixels;  // 屏幕宽度（像素）
         heights = metric.heightPixels;  // 屏幕高度（像素）
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessProductBean.ObjBean.ProductsBean productsBean) {
        ViewGroup.LayoutParams params =helper.getView(R.id.goods_image).getLayoutParams();
        // Width and height both come from the screen width, so the image is square. For example, a
        // 1080-pixel-wide screen gives 540 by 540.
        params.width =widths/2;
        params.height =widths/2;
        helper.getView(R.id.goods_image).setLayoutParams(params);
        TextView textView =  helper.getView(R.id.firstprice);
        // Set on every bind because recycled views may hold any paint flags. It draws the market
        // price struck through and anti-aliased.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        TextView textView1 =  helper.getView(R.id.goods_title);
        textView1.setText(productsBean.getProductName());

        helper.setText(R.id.firstprice,"¥"+productsBean.getMarketPrice());


        helper.setText(R.id.goods_price,"¥"+productsBean.getSpikePrice());

        // The product image path is appended to a fixed host prefix.
        Glide.with(mContext)
                .load("http://image.shop.example"+productsBean.getProductImage())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.goods_image));
        // With this library's setGone, true makes the view visible and false sets it GONE.
        // Quantity 0 therefore shows the sold-out layer, and quantity 3 hides it.
        if (productsBean.getQuantity()<=0){
            helper.setGone(R.id.ll_has_sold_wan,true);
        }else {
            helper.setGone(R.id.ll_has_sold_wan,false);

        }
    }
}
