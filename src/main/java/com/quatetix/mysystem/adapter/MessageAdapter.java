package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.MessageBean;

/**
 * Messages of one message type: title, text and time. A tap reports the message's target kind
 * (poname, e.g. "news" or "order"), the target id (poid) and the message id to the listener.
 */
public class MessageAdapter extends BaseRecyclerAdapter<MessageBean.ObjBean> {

    private onItemClickListener listener;

    public interface onItemClickListener {
        void onClick(View view, int position, String poname, String poid, String id);
    }

    public void setOnItemsClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<MessageBean.ObjBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<MessageBean.ObjBean> {
        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_message);
        }

        @Override
        public void bindData(final MessageBean.ObjBean bean, final int position) {
            tvMessageTitle.setText(bean.getTitle() == null ? "" : bean.getTitle());
            tvMessageContent.setText(bean.getContent() == null ? "" : bean.getContent());
            tvMessageTime.setText(bean.getCreateTime() == null ? "" : bean.getCreateTime());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // poname is compared with equals by the listener, so it is never null.
                        listener.onClick(v, position, bean.getPoname() == null ? "" : bean.getPoname(),
                                bean.getPoid() == null ? "" : bean.getPoid(), "" + bean.getId());
                    }
                }
            });
        }
    }
}
