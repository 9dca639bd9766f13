/*
 * Binds a multi-type list: one item type shows the total with gift and detail buttons, one a
 * search box, and one a member record. Each item's type selects its layout. Button and row clicks
 * go out through two listener interfaces that the host sets. Search submissions are posted on the
 * EventBus as FeedbackSearchMessage, which the feedback activity subscribes to.
 */
package com.quatetix.mysystem.center.feedbackmanager;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hys.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedbackManagerAdapter extends BaseMultiItemQuickAdapter<FeedbackManagerHelp, BaseViewHolder> {
    /**
     * Maps each type constant from FeedbackManagerHelp to its layout. An item whose type has no
     * mapping here cannot be inflated.
     */
    public FeedbackManagerAdapter(List<FeedbackManagerHelp> data) {
        super(data);
        addItemType(FeedbackManagerHelp.TYPE_FEEDBACK_INFO, R.layout.type_feedback_info);
        addItemType(FeedbackManagerHelp.TYPE_FEEDBACK_SEARCH, R.layout.type_feedback_search);
        addItemType(FeedbackManagerHelp.TYPE_FEEDBACK_ITEM, R.layout.type_feedback_item);
        addItemType(FeedbackManagerHelp.TYPE_FEEDBACK_LIST, R.layout.type_feedback_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackManagerHelp item) {
        // Items of type TYPE_FEEDBACK_LIST match no case, so their layout is inflated but nothing
        // is bound.
        switch(holder.getItemViewType()){
            case FeedbackManagerHelp.TYPE_FEEDBACK_INFO:
                AppCompatTextView atv_gift = holder.getView(R.id.atv_gift);
                AppCompatTextView atv_get_detail = holder.getView(R.id.atv_get_detail);
                AppCompatTextView atv_money = holder.getView(R.id.atv_money);
                atv_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnItemClickListener != null){
                            // The first argument is a fixed code, not an adapter position: 1 means
                            // the gift button and 0 means the detail button.
                            mOnItemClickListener.onItemClick(1,v);
                        }
                    }
                });
                // mMoney is parsed as text, so "12.5" shows as ￥12.50. A null string makes
                // Double.valueOf throw NullPointerException, and non-numeric text makes it throw
                // NumberFormatException.
                atv_money.setText(String.format("￥%.2f",Double.valueOf(item.mMoney)));
                atv_get_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnItemClickListener != null){
                            mOnItemClickListener.onItemClick(0,v);
                        }
                    }
                });
                break;
            case FeedbackManagerHelp.TYPE_FEEDBACK_SEARCH:
                AppCompatEditText aet_search = holder.getView(R.id.aet_search);
                ImageView iv_serach = holder.getView(R.id.iv_serach);
                iv_serach.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon trims the text and refuses empty input, like the keyboard
                        // action below.
                        String content = aet_search.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.getInstance().show(holder.itemView.getContext(), "请输入会员编号查询");
                        } else {
                            // The trimmed text becomes the message content; the activity's
                            // subscriber receives it on the main thread.
                            EventBus.getDefault().post(new FeedbackSearchMessage(content));
                        }
                    }
                });

                aet_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            String content = aet_search.getText().toString().trim();
                            if (TextUtils.isEmpty(content)) {
                                ToastUtils.getInstance().show(holder.itemView.getContext(), "请输入会员编号查询");
                            } else {
                                EventBus.getDefault().post(new FeedbackSearchMessage(content));
                            }
                        }
                        // Returning false lets the default editor-action handling continue after
                        // the search.
                        return false;
                    }
                });
                break;
            case FeedbackManagerHelp.TYPE_FEEDBACK_ITEM:
                AppCompatTextView atv_name = holder.getView(R.id.atv_name);
                // Record rows read mRepayDTOListBean, so an item of this type must have had
                // setItemData called.
                atv_name.setText(item.mRepayDTOListBean.getRealName());

                AppCompatTextView atv_vip_number = holder.getView(R.id.atv_vip_number);
                atv_vip_number.setText(item.mRepayDTOListBean.getAuroraCode());

                AppCompatTextView atv_phone = holder.getView(R.id.atv_phone);
                atv_phone.setText(item.mRepayDTOListBean.getMemberMobile());


                AppCompatTextView atv_vip_time = holder.getView(R.id.atv_vip_time);
                atv_vip_time.setText(item.mRepayDTOListBean.getCreateTime());


                AppCompatTextView atv_num = holder.getView(R.id.atv_num);
                // Concatenating with an empty string turns the count into text before it is set.
                atv_num.setText(""+item.mRepayDTOListBean.getReceiveTotalNum());

                ConstraintLayout cl_root = holder.getView(R.id.cl_root);
                // A new listener is set on each bind, so a recycled row reports the record it
                // currently shows.
                cl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("click");
                        if(mOnRecordItemClickListener != null){
                            // The record listener receives the member code of the tapped row
                            // rather than its position.
                            mOnRecordItemClickListener.onItemClick(item.mRepayDTOListBean.getAuroraCode());
                        }
                    }
                });

                break;
        }
    }

    /**
     * Stays null until the host sets it; clicks are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    private OnRecordItemClickListener mOnRecordItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnRecordItemClickListener(OnRecordItemClickListener onItemClickListener){
        mOnRecordItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position,View v);
    }

    public interface OnRecordItemClickListener{
        void onItemClick(String auroraCode);
    }
}
