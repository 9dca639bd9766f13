/*
 * Shows the user's coupon orders in a RecyclerView, one MyCouponListBean per row. bindData first
 * resets the three buttons. The order status then decides which buttons are shown and what the
 * main button says and opens: payment, use, review, refund request or order details. Screens whose
 * result matters are started through the owning MyCouponListFragment with request code 1000, so
 * that fragment's onActivityResult sees them; the others are started from the row's context.
 * Delete, cancel and row-click callbacks are registered through setters and read at click time.
 */
package com.quatetix.mysystem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.MyCouponListBean;
import com.quatetix.mysystem.coupon.customer.CouponApplyReturnActivity;
import com.quatetix.mysystem.coupon.customer.CouponCommentActivity;
import com.quatetix.mysystem.coupon.customer.CouponOrderDetailActivity;
import com.quatetix.mysystem.coupon.customer.UserCouponActivity;
import com.quatetix.mysystem.coupon.customer.fragment.MyCouponListFragment;
import com.quatetix.mysystem.pay.PayActivity;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class MyCouponListAdapter extends BaseRecyclerAdapter<MyCouponListBean> {

    /**
     * The fragment that starts activities for result, so their results reach it; it is set only by
     * the constructor.
     */
    MyCouponListFragment fragment;
    public MyCouponListAdapter(MyCouponListFragment myCouponListFragment){
        super();
        fragment=myCouponListFragment;
    }
    @Override
    public CommonHolder<MyCouponListBean> setViewHolder(ViewGroup parent) {
        Holder holder = new Holder(parent.getContext(), parent);

        return holder;
    }



    class Holder extends CommonHolder<MyCouponListBean> {

        @BindView(R.id.coupon_iv)
        CustomShapeImageView couponIv;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.bt_do)
        Button btDo;
        @BindView(R.id.tv_limit_time)
        TextView tvLimitTime;
        @BindView(R.id.bt_cancel)
        Button btCancel;
        @BindView(R.id.bt_delete)
        Button btDelete;
        Context context;
        /**
         * Screen size in pixels, read once when the holder is created.
         */
        int widths;
        int heights;
        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.mycoupon_list_item);
            this.context = context;

            DisplayMetrics metric = new DisplayMetrics();
            WindowManager wn = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wn.getDefaultDisplay().getMetrics(metric);
            widths = metric.widthPixels;  // 屏幕宽度（像素）
            heights = metric.heightPixels;  // 屏幕高度（像素）
        }

        @SuppressLint("ResourceType")
        @Override
        public void bindData(MyCouponListBean cartBean, int positon) {
            // All three buttons start hidden because rows are reused; each status case below shows
            // only the buttons it needs.
            btDo.setVisibility(View.GONE);
            btCancel.setVisibility(View.GONE);
            btDelete.setVisibility(View.GONE);
            // The thumbnail path from the order's coupon item is appended to a fixed image prefix
            // and loaded centre-cropped, with the default image as placeholder.
            Glide.with(context).load("http://image.example" + cartBean.getOrderItemCouponVo().getThumbnail()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.defaul).centerCrop()).into(couponIv);
            // The delete button and a long press both report to the same delete listener, with the
            // bean and the position captured when this row was bound.
            btDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDeleteClick(cartBean, positon, v);
                    }
                }
            });

            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onCancelListener != null) {
                        onCancelListener.onCancelClick(cartBean, positon, v);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press is consumed only when a delete listener exists; otherwise
                    // false leaves it unhandled.
                    boolean flag = false;
                    if (deleteListener != null) {

                        deleteListener.onDeleteClick(cartBean, positon, v);
                        flag = true;
                    }

                    return flag;
                }
            });

            // The main button's colour and border go back to light red on every bind, because
            // cases 8, 9 and 11 turn them gray on a reused row. getString returns the colour
            // resource in its text form, which parseColor reads, and the lint suppression above
            // covers passing a colour id to getString.
            btDo.setTextColor(Color.parseColor(context.getString(R.color.text_light_red)));
            btDo.setBackgroundResource(R.drawable.shape_border_light_red);

            switch (cartBean.getOrderStatus()) {
                // Status 1: the main button offers payment, and the cancel button is shown as
                // well.
                case 1:
                    btDo.setVisibility(View.VISIBLE);
                    btCancel.setVisibility(View.VISIBLE);
                    btDo.setText("立即付款");
                    btDo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // PayActivity gets the order number, the order money as a string and
                            // the coupon name; its result returns to the fragment with code 1000.
                            Intent intent = new Intent();
                            intent.setClass(context, PayActivity.class);
                            intent.putExtra("OrderNo", cartBean.getNo());

                            intent.putExtra("PayMoney", "" + cartBean.getOrderMoney());
                            intent.putExtra("ProductNames", cartBean.getOrderItemCouponVo().getCouponName());
                            fragment.startActivityForResult(intent, 1000);
                        }
                    });

                    break;
                // Status 2: the main button opens UserCouponActivity with the whole bean under
                // CouponOrder. putExtra accepts that only for a Serializable or Parcelable bean.
                // The result returns to the fragment with code 1000.
                case 2:
                    btDo.setVisibility(View.VISIBLE);
                    btDo.setText("立即使用");
                    btDo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, UserCouponActivity.class);
                            intent.putExtra("CouponOrder", cartBean);
                            fragment.startActivityForResult(intent, 1000);
                        }
                    });

                    break;
                // Status 4: review and delete are shown. CouponCommentActivity is started from the
                // context, not the fragment, so no result comes back here.
                case 4:

                    btDo.setVisibility(View.VISIBLE);
                    btDelete.setVisibility(View.VISIBLE);
                    btDo.setText("立即评价");
                    btDo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, CouponCommentActivity.class);
                            intent.putExtra("CouponOrder", cartBean);
                            context.startActivity(intent);
                        }
                    });

                    break;
                case 8:
                    //  申请售后中

                    btDo.setVisibility(View.VISIBLE);
                    btDo.setTextColor(Color.GRAY);
                    btDo.setBackgroundResource(R.drawable.shape_border_light_gray);
                    btDo.setText("退款中");
                    // An empty listener replaces the one left by an earlier binding of this reused
                    // row, so tapping does nothing.
                    btDo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    break;
                // Statuses 9 and 11 differ only in label: the main button is gray with a no-op
                // listener, and the delete button is shown.
                case 9:

                    btDo.setVisibility(View.VISIBLE);
                    btDo.setTextColor(Color.GRAY);
                    btDelete.setVisibility(View.VISIBLE);
                    btDo.setBackgroundResource(R.drawable.shape_border_light_gray);
                    btDo.setText("已关闭");

                    btDo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    break;
                case 11:
                    btDo.setVisibility(View.VISIBLE);
                    btDo.setTextColor(Color.GRAY);
                    btDelete.setVisibility(View.VISIBLE);
                    btDo.setBackgroundResource(R.drawable.shape_border_light_gray);
                    btDo.setText("已取消");

                    btDo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    break;
                // Status 12: the refund request screen gets the order id, the order item id, the
                // coupon name and its price, and its result returns to the fragment.
                case 12:

                    btDo.setVisibility(View.VISIBLE);
                    btDo.setText("申请退款");
                    btDo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, CouponApplyReturnActivity.class);
                            intent.putExtra("orderId",cartBean.getId());
                            intent.putExtra("OrderItemId",cartBean.getOrderItemCouponVo().getId());
                            intent.putExtra("couponName",cartBean.getOrderItemCouponVo().getCouponName());
                            intent.putExtra("couponMoney",cartBean.getOrderItemCouponVo().getPrice());
                            fragment.startActivityForResult(intent,1000);
                        }
                    });

                    break;
                // Any other status, such as 3, 5, 6, 7 or 10, shows a details button that opens
                // CouponOrderDetailActivity for the order id.
                default:

                    btDo.setVisibility(View.VISIBLE);
                    btDo.setText("查看详情");
                    btDo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, CouponOrderDetailActivity.class);
                            intent.putExtra("id", cartBean.getId());
                            context.startActivity(intent);
                        }
                    });
                    break;
            }

            tvTitle.setText(cartBean.getOrderItemCouponVo().getCouponName());
            tvContent.setText(cartBean.getOrderItemCouponVo().getSubtitle());
            // The validity text is the fixed prefix followed by the coupon's end time, exactly as
            // the bean returns it.
            tvLimitTime.setText("有效期至：" + cartBean.getOrderItemCouponVo().getEndTime());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Unlike delete and cancel, this reports the holder's current adapter
                        // position, read at click time. With no listener, the row opens the order
                        // details instead.
                        listener.onClick(getAdapterPosition(), v);
                    } else {
                        Intent intent = new Intent(context, CouponOrderDetailActivity.class);
                        intent.putExtra("id", cartBean.getId());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * The delete and cancel listeners are read when a button is pressed, so setting them after
     * binding still takes effect.
     */
    private OnDeleteListener deleteListener;
    private OnCancelListener onCancelListener;

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {

        this.onCancelListener = onCancelListener;
    }

    private OnItemClickListener listener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    public interface OnDeleteListener {
        void onDeleteClick(MyCouponListBean bean, int posion, View view);
    }

    public interface OnCancelListener {
        void onCancelClick(MyCouponListBean bean, int posion, View view);
    }

    /**
     * Removes the row at postion from the data list and animates its removal. The range change
     * then makes the rows from postion on rebind, which refreshes the positions their delete and
     * cancel listeners captured.
     */
    public void deletItem(int postion) {
        getDataList().remove(postion);
        notifyItemRemoved(postion);
        notifyItemRangeChanged(postion, getDataList().size());
    }

}
