package com.netease.nim.uikit.business.session.module.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderLocation;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderUnknown;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase NIM uikit's message list adapter. Each message is shown by a view
 * holder chosen from its kind: text, notice (the registered tip view holder), location, or custom
 * (the view holder registered for its attachment class); anything else shows as unsupported.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {

    /** A long press on a message's content; true when handled. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, IMMessage message);
    }

    private final Container container;
    private final List<Class<? extends MsgViewHolderBase>> viewTypes = new ArrayList<>();
    private OnItemLongClickListener longClickListener;

    public MsgAdapter(List<IMMessage> data, Container container) {
        super(data);
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public boolean onItemLongClick(View view, IMMessage message) {
        return longClickListener != null && longClickListener.onItemLongClick(view, message);
    }

    /** Removes the message from the list (not from the stored history). */
    public void deleteItem(IMMessage message, boolean isRelocateTime) {
        // In this stub, isRelocateTime is ignored. In the NIM uikit, passing true also moves the
        // time label shown above the removed message to the message that follows it.
        List<IMMessage> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isTheSame(message)) {
                data.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> viewHolder = viewHolderFor(getData().get(position));
        int type = viewTypes.indexOf(viewHolder);
        if (type < 0) {
            viewTypes.add(viewHolder);
            type = viewTypes.size() - 1;
        }
        return type;
    }

    private static Class<? extends MsgViewHolderBase> viewHolderFor(IMMessage message) {
        Class<? extends MsgViewHolderBase> viewHolder = null;
        if (message.getMsgType() == MsgTypeEnum.text) {
            viewHolder = MsgViewHolderText.class;
        } else if (message.getMsgType() == MsgTypeEnum.tip) {
            viewHolder = NimUIKit.getTipMsgViewHolder();
            if (viewHolder == null) {
                viewHolder = MsgViewHolderText.class;
            }
        } else if (message.getMsgType() == MsgTypeEnum.location) {
            viewHolder = MsgViewHolderLocation.class;
        } else if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) {
            viewHolder = NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
        }
        return viewHolder == null ? MsgViewHolderUnknown.class : viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MsgViewHolderBase holder;
        try {
            holder = viewTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + viewTypes.get(viewType), e);
        }
        return new ItemHolder(holder.createItemView(parent), holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).msgHolder.bind(getData().get(position));
    }

    private static final class ItemHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase msgHolder;

        ItemHolder(View itemView, MsgViewHolderBase msgHolder) {
            super(itemView);
            this.msgHolder = msgHolder;
        }
    }
}
