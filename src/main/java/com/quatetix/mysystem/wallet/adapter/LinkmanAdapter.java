/*
 * Lists the wallet's contacts and sends the two tap targets of each row to separate listeners set
 * by the screen. setData replaces the list, addData appends a page, and deletePosition removes one
 * row after the caller has handled the delete. Either listener may be left unset, and taps on its
 * target are then ignored.
 */
package com.quatetix.mysystem.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.wallet.model.LinkmanBean;

import java.util.List;

/**
 * The wallet's contacts, name and address. A row tap picks the contact (only when an item listener
 * is set, i.e. the screen was opened to choose one); the delete button asks the delete listener.
 */
public class LinkmanAdapter extends BaseRecyclerAdapter<LinkmanBean> {

    private Context context;
    private OnItemClickListener itemClickListener;
    private OnDeleteClickListener deleteClickListener;

    public LinkmanAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(LinkmanBean data);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(LinkmanBean data, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    public void setData(List<LinkmanBean> data) {
        setDataList(data);
    }

    /**
     * A null page is ignored instead of being passed to addItems.
     */
    public void addData(List<LinkmanBean> data) {
        if (data != null) {
            addItems(data);
        }
    }

    /**
     * Drops the row at position after the server confirmed the delete.
     */
    public void deletePosition(int position) {
        // Out-of-range positions are ignored, including -1, which getAdapterPosition returns for a
        // row that is no longer laid out.
        if (position >= 0 && position < getDataList().size()) {
            getDataList().remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one move up by one, and rebinding them from position to the
            // new end refreshes their positions; e.g. removing row 2 of 5 leaves 4 rows and
            // rebinds rows 2 and 3.
            notifyItemRangeChanged(position, getDataList().size() - position);
        }
    }

    @Override
    public CommonHolder<LinkmanBean> setViewHolder(ViewGroup parent) {
        return new LinkmanHolder(parent.getContext(), parent);
    }

    class LinkmanHolder extends CommonHolder<LinkmanBean> {
        @BindView(R.id.tv_linkman_name)
        TextView tvLinkmanName;
        @BindView(R.id.tv_linkman_address)
        TextView tvLinkmanAddress;
        @BindView(R.id.tv_linkman_delete)
        TextView tvLinkmanDelete;

        public LinkmanHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_linkman);
        }

        @Override
        public void bindData(final LinkmanBean bean, int position) {
            tvLinkmanName.setText(bean.getContractName() == null ? "" : bean.getContractName());
            tvLinkmanAddress.setText(bean.getContractAddress() == null ? "" : bean.getContractAddress());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean);
                    }
                }
            });
            tvLinkmanDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteClickListener != null) {
                        // The position is read at tap time rather than taken from bindData,
                        // because earlier removals can have moved the row.
                        deleteClickListener.onDeleteClick(bean, getAdapterPosition());
                    }
                }
            });
        }
    }
}
