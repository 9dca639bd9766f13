/*
 * Shows recommended members as rows of labelled text and turns each row's "TA的会员" button into a
 * drill-down. A tap hands that row's member id, as text, to the listener, which can then list that
 * member's own members. A missing field leaves its label followed by nothing.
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
import com.quatetix.mysystem.bean.MyMemberClass;

/**
 * Members recommended by a member: name, member number, phone and join time. "TA的会员" reports the
 * member's id to the listener, which lists that member's own members.
 */
public class MemAdapter extends BaseRecyclerAdapter<MyMemberClass> {

    private Context context;
    /**
     * Null until setOnHisMemberClickListener is called; taps on the button then do nothing.
     */
    private OnHisMemberClickListener listener;

    public MemAdapter(Context context) {
        this.context = context;
    }

    public interface OnHisMemberClickListener {
        /**
         * memberID is the bean id turned into text by string concatenation; for example, id 42
         * arrives as "42".
         */
        void onClick(String memberID);
    }

    public void setOnHisMemberClickListener(OnHisMemberClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<MyMemberClass> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<MyMemberClass> {
        @BindView(R.id.tv_member_name)
        TextView tvMemberName;
        @BindView(R.id.tv_member_no)
        TextView tvMemberNo;
        @BindView(R.id.tv_member_phone)
        TextView tvMemberPhone;
        @BindView(R.id.tv_member_time)
        TextView tvMemberTime;
        @BindView(R.id.tv_his_member)
        TextView tvHisMember;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_my_member);
        }

        @Override
        public void bindData(final MyMemberClass bean, int position) {
            tvMemberName.setText(bean.getRealName() == null ? "" : bean.getRealName());
            // The label is always printed. A null number gives "会员编号：" with nothing after it, and
            // the phone and time lines behave the same way.
            tvMemberNo.setText("会员编号：" + (bean.getNo() == null ? "" : bean.getNo()));
            tvMemberPhone.setText("手机号：" + (bean.getMobile() == null ? "" : bean.getMobile()));
            tvMemberTime.setText("注册时间：" + (bean.getCreateTime() == null ? "" : bean.getCreateTime()));
            tvHisMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Concatenating with "" converts the id to a String whatever its declared
                        // type.
                        listener.onClick("" + bean.getId());
                    }
                }
            });
        }
    }
}
