/*
 * Shows return and exchange orders of type ReturnOrderClass as RecyclerView rows through
 * BaseRecyclerAdapter. setViewHolder builds one MyHolder per row from the my_return_order_item
 * layout. Each bindData call fills the row's text, thumbnail and status, and wires its detail and
 * cancel buttons. Those buttons reach callers only through listener fields set on the adapter. The
 * click handlers read those fields at click time, so a listener set after rows were bound still
 * applies to them. A null listener makes the matching click do nothing.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.quatetix.mysystem.bean.OrderClass;
import com.quatetix.mysystem.bean.ReturnOrderClass;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class MyReturnAdapter extends BaseRecyclerAdapter<ReturnOrderClass> {

    private Context mContext;
    public MyReturnAdapter(Context context) {
        mContext = context;
    }

    @Override
    public CommonHolder<ReturnOrderClass> setViewHolder(ViewGroup parent) {
        // The holder uses the parent view's context, not the context passed to the adapter
        // constructor.
        return new MyHolder(parent.getContext(),parent);
    }

    private MyReturnAdapter.MyItemClickListener mItemClickListener;
    /**
     * Null until the matching setter runs; the click handlers check for null before calling.
     */
    private OnCancelClickListener mCancelListener;
    private OnDetailClickListener mOnDetailClickListener;

    public void setOnItemClickListener(MyReturnAdapter.MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
    public void setOnCancelClickListener(MyReturnAdapter.OnCancelClickListener listener){
        this.mCancelListener = listener;
    }
    public void setOnDetailClickListener(MyReturnAdapter.OnDetailClickListener listener){
        this.mOnDetailClickListener = listener;
    }

    class MyHolder extends CommonHolder<ReturnOrderClass> {

        /**
         * MyReturnAdapter$MyHolder_ViewBinding fills these fields by the same ids, and they are
         * null until that binding has run.
         */
        @BindView(R.id.myorder_number)
        TextView myorderNumber;
        @BindView(R.id.orderStatus)
        TextView orderStatus;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.tv_property)
        TextView tvProperty;
        @BindView(R.id.ll_property)
        LinearLayout llProperty;
        @BindView(R.id.ordertime)
        TextView ordertime;
        @BindView(R.id.paymenttime)
        TextView paymenttime;
        @BindView(R.id.ordercount)
        TextView ordercount;
        @BindView(R.id.orderprice)
        TextView orderprice;
        @BindView(R.id.freight)
        TextView freight;
        @BindView(R.id.orderdetail)
        TextView orderdetail;
        @BindView(R.id.ll_button)
        LinearLayout llButton;
        @BindView(R.id.cancel_return)
        TextView cancelReturn;

        Context context;
        int width;
        int height;

        public MyHolder(Context context,ViewGroup root) {
            super(context, root, R.layout.my_return_order_item);
            this.context = context;
            // The screen width is read once when the holder is built, and bindData uses it to size
            // the thumbnail.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            //屏幕宽度
            width = wm.getDefaultDisplay().getWidth();
            //屏幕高度
            height = wm.getDefaultDisplay().getHeight();
        }

        @Override
        public void bindData(final ReturnOrderClass data,final int position) {
            name.setText(""+data.getProductName());
            price.setText("金额:￥"+data.getPrice());
            count.setText("数量："+data.getQuantity());
            //规格
            if (TextUtils.isEmpty(data.getPropertyName())) {
                // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
                // whole property row.
                llProperty.setVisibility(View.GONE);
            } else {
                llProperty.setVisibility(View.VISIBLE);
                tvProperty.setText("规格:" + data.getPropertyName());
            }
            //图片加载
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            // The image box is one third of the screen width with a 10:7 aspect, in integer math.
            // A 1080-pixel-wide screen gives a box 360 wide and 360*7/10 = 252 high.
            layoutParams.width = (width/3);
            layoutParams.height = (layoutParams.width*7/10);
            image.setLayoutParams(layoutParams);
            // The thumbnail value is appended as a path to a fixed base address.
            String url = "http://pictures.example"+data.getThumbnail();
            // Glide shows the placeholder until the image arrives, scales the image to fit inside
            // the box, and keeps the decoded resource in its disk cache.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .fitCenter()
                            .placeholder(R.mipmap.defaul)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            ordercount.setText("共"+data.getQuantity()+"件商品  合计¥");
            orderprice.setText(""+data.getPrice());
            myorderNumber.setText("订单号:"+data.getOrderNo());
            orderdetail.setVisibility(View.VISIBLE);
            // position and data are captured at bind time. A reused holder gets a new listener on
            // every bind, so the click always reports the row bound last.
            orderdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailClickListener != null) {
                        mOnDetailClickListener.onDetailClickListener(v, position,data);
                    }
                }
            });
            // The button is reset to visible first because holders are reused. Status 2 hides it,
            // and without this reset a row recycled from a status-2 order would stay hidden.
            cancelReturn.setVisibility(View.VISIBLE);
            // A status outside 1 to 3 leaves whatever status text this holder showed for its
            // previous row.
            switch (data.getStatus()){
                case 1:
                    orderStatus.setText("退换货处理中");
                    break;
                case 2:
                    orderStatus.setText("已完成");
                    cancelReturn.setVisibility(View.GONE);
                    break;
                case 3:
                    orderStatus.setText("物流已发货");break;
            }
            // Only withdraw state 0 hooks the button to mCancelListener. States 1 to 3 install an
            // empty listener, so a recycled row cannot fire a cancel left over from an earlier
            // bind. Any other value keeps the previous text and listener.
            switch (data.getWithdraw()){
                case 0:
                    cancelReturn.setText("撤销申请");
                    cancelReturn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mCancelListener != null) {
                                mCancelListener.onCancelClickListener(v, position,data);
                            }
                        }
                    });
                    break;
                case 1:
                    cancelReturn.setText("正在撤销中");
                    cancelReturn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    break;
                case 2:
                    cancelReturn.setText("已完成撤销");
                    cancelReturn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    break;
                case 3:
                    cancelReturn.setText("已驳回撤销");
                    cancelReturn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    break;
            }
            // Freight and payment time are cleared on every bind so that no earlier row's text is
            // left behind.
            freight.setText("");
            ordertime.setText("创建时间："+data.getCreateTime());
            paymenttime.setText("");
        }
    }
    //item点击监听
    public interface MyItemClickListener {
        void ItemClickListener(View view, int position, OrderClass data);
    }
    //撤销申请点击监听
    public interface OnCancelClickListener {
        /**
         * Receives the clicked view, the position captured at bind time and that row's data.
         */
        void onCancelClickListener(View view, int position, ReturnOrderClass data);
    }
    //详情点击监听
    public interface OnDetailClickListener {
        void onDetailClickListener(View view, int position, ReturnOrderClass data);
    }
}
