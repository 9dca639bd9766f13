/*
 * Shows ConsumeBean records as rows, with the int given to the constructor choosing the column
 * captions and whether each row's delete button appears. The base adapter gets a ConsumeHolder per
 * row from setViewHolder, and bindData fills the order number, amount, a payment-method label and
 * the creation time from the bean. A delete tap passes the bean's id and the bound position to the
 * listener set through setDeleteClickListener, or does nothing when none is set.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.ConsumeBean;

public class ConsumeAdapter extends BaseRecyclerAdapter<ConsumeBean> {
    int type;

    public ConsumeAdapter(int type){
        this.type = type;
    }
    @Override
    public CommonHolder<ConsumeBean> setViewHolder(ViewGroup parent) {
        return new ConsumeHolder(parent.getContext(), parent);
    }

    class ConsumeHolder extends CommonHolder<ConsumeBean> {

        @BindView(R.id.code_tv)
        TextView codeTv;
        @BindView(R.id.title_money)
        TextView titleMoney;
        @BindView(R.id.money_tv)
        TextView moneyTv;
        @BindView(R.id.title_pay)
        TextView titlePay;
        @BindView(R.id.type_tv)
        TextView typeTv;
        @BindView(R.id.title_time)
        TextView titleTime;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.delete_tv)
        TextView deleteTv;

        public ConsumeHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.consume_item);
        }

        @Override
        public void bindData(final ConsumeBean consumeBean, final int positon) {
            // One try covers the whole bind, so an exception, such as one from a null bean, is
            // printed and the later fields keep what the recycled row showed before.
            try {
                // Type 1 shows delete with recharge captions, type 2 hides it with consumption
                // captions, and type 4 only hides it. Other values change neither the button nor
                // the captions.
                if(type ==1){
                    deleteTv.setVisibility(View.VISIBLE);
                    titleMoney.setText("充值金额");
                    titlePay.setText("充值方式");
                    titleTime.setText("充值时间");
                }else if(type ==2){
                    deleteTv.setVisibility(View.GONE);
                    titleMoney.setText("消费金额");
                    titlePay.setText("支付方式");
                    titleTime.setText("消费时间");
                }else if(type==4){
                    deleteTv.setVisibility(View.GONE);
                }
                // The callback reads deleteClickListener at tap time, so a listener set after
                // binding still receives the tap.
                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deleteClickListener != null){
                            deleteClickListener.onDeleteClick(consumeBean.getId(),positon);
                        }
                    }
                });
                if (consumeBean.getOrderNo() == null) {
                    codeTv.setText("");
                } else {
                    codeTv.setText("订单号：" + consumeBean.getOrderNo());
                }
                moneyTv.setText(consumeBean.getPayMoney());
                // Codes outside "0" to "6", and a null code, keep this fallback label.
                String payMethodStr = "未知方式";
                String payMethod = consumeBean.getPayMethod();
                // Null becomes the empty string because a switch on a null String throws. For
                // example, "5" picks the system-recharge label.
                switch (payMethod == null ? "" : payMethod) {
                    case "0":
                        payMethodStr = "未成功";
                        break;
                    case "1":
                        payMethodStr = "微信" ;
                        break;
                    case "2":
                        payMethodStr = "支付宝";
                        break;
                    case "3":
                        payMethodStr = "普通余额";
                        break;
                    case "4":
                        payMethodStr = "退回余额";
                        break;
                    case "5":
                        payMethodStr = "系统充值";
                        break;
                    case "6":
                        payMethodStr = "回馈转出";
                        break;
                }


                typeTv.setText("" + payMethodStr);
                timeTv.setText(consumeBean.getCreateTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by all rows; it is null until setDeleteClickListener runs.
     */
    DeleteClickListener deleteClickListener;
    public void setDeleteClickListener(DeleteClickListener deleteClickListener){
        this.deleteClickListener = deleteClickListener;
    }

    public interface DeleteClickListener{
        /**
         * position is the value captured when the row was bound, not one re-read at tap time.
         */
        void onDeleteClick(String id,int position);
    }
}
