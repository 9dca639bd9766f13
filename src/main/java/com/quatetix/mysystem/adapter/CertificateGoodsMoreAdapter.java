/*
 * Fills each row of a goods list with a status label chosen from frontShow and the residual
 * quantity, the title, a composed price line, a thumbnail and a click handler. setViewHolder
 * creates one CertificateGoodsHolder per row from the item layout, and bindData writes a
 * GoodsListBean into its bound views. Any exception inside bindData is caught and printed, so
 * views after the failing step keep whatever the previous bind left in them.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.RxTextUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

public class CertificateGoodsMoreAdapter extends BaseRecyclerAdapter<GoodsListBean> {


    @Override
    public CommonHolder<GoodsListBean> setViewHolder(ViewGroup parent) {
        return new CertificateGoodsHolder(parent.getContext(),parent, R.layout.item_certificate_goods_more);
    }

    /**
     * Recycled holder: bindData runs again for each bean scrolled into it, so every view it
     * touches is set on every bind.
     */
    class CertificateGoodsHolder extends CommonHolder<GoodsListBean> {
        Context mContext;
        /**
         * Pattern "0.00" always gives two decimals, e.g. 12.5 becomes "12.50" and 3 becomes
         * "3.00".
         */
        DecimalFormat df;
        @BindView(R.id.goods_image)
        RoundedImageView goodsImage;
        @BindView(R.id.goods_title)
        TextView goodsTitle;
        @BindView(R.id.goods_price)
        TextView goodsPrice;

        @BindView(R.id.tv_display_status)
        TextView tv_display_status;


        public CertificateGoodsHolder(Context context, ViewGroup root, int layoutId) {
            super(context, root, layoutId);
            this.mContext = context;
            this.df = new DecimalFormat("0.00");
        }

        @Override
        public void bindData(final GoodsListBean bean, final int positon) {
            try {

                // frontShow picks the status label. Value 1 shows "sold out" only when the
                // residual quantity is zero or less. Values 2 to 4 always show a label. Any other
                // value hides the label.
                switch (bean.getFrontShow()){
                    case 1:
                        if(bean.getResidualQuantity()<=0){
                            tv_display_status.setVisibility(View.VISIBLE);
                            tv_display_status.setText("已售罄");
                        }else {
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
                goodsTitle.setText(bean.getTitle());
                // A null or empty special price counts as 0 and shows "￥0.00"; a non-numeric
                // string makes parseDouble throw, and the catch below then skips the price, image
                // and click setup for this bind.
                double spePrice=0;
                if(!TextUtils.isEmpty(bean.getSpecialSellPrice())){
                    spePrice= Double.parseDouble(bean.getSpecialSellPrice());
                }
                // Builds the price text in order: "￥" plus the special price, the equity voucher
                // points, a fixed label, then the spike price, each number with two decimals; e.g.
                // special "12.5", points 100 and spike 9.9 give "￥12.50", "100.00", the label and
                // "9.90".
                RxTextUtil.getBuilder(mContext, "￥" + df.format(spePrice))
                        .setStrikethrough()
                        .setForegroundColor(Color.parseColor("#999999"))
                        .append(df.format(bean.getEquityVoucherPoints()))
                        .setProportion(1.2f)
                        .append("权益凭证积分\n运营服务费￥")
                        .append(df.format(bean.getSpikePrice()))
                        .setProportion(1.2f)
                        .into(goodsPrice);
                // The thumbnail path is appended to a fixed host; the same default image shows
                // while loading and on failure, and the image is center-cropped to a square of
                // dp2px(mContext, 170) on each side.
                Picasso.with(mContext)
                        .load("http://image.shop.example" + bean.getThumbnail())
                        .centerCrop()
                        .resize(DpPxUtil.dp2px(mContext,170),DpPxUtil.dp2px(mContext,170))
                        .placeholder(R.mipmap.defaul)
                        .error(R.mipmap.defaul)
                        .into(goodsImage);

                // The listener is replaced on each bind; it reports the position and bean passed
                // to this bind, and does nothing when no onItemClickListener is set.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemClickListener!=null)
                            onItemClickListener.onClick(positon, bean);
                    }
                });
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
