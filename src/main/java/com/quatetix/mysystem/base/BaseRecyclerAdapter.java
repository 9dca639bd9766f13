package com.quatetix.mysystem.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one list of items. Subclasses give the row holder in setViewHolder; each
 * row is bound through CommonHolder.bindData with its item and position. The item click
 * listener is only stored here: a subclass calls onItemClickListener.onClick(position, item)
 * from its rows.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<CommonHolder<T>> {
    private List<T> mDataList = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;

    @Override
    public CommonHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return setViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(CommonHolder<T> holder, int position) {
        holder.bindData(mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public abstract CommonHolder<T> setViewHolder(ViewGroup parent);

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * 替换全部数据。The adapter keeps the given list itself (null becomes an empty list), so
     * later changes the caller makes to it show after a notify.
     */
    public void setDataList(List<T> datas) {
        mDataList = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /**
     * 追加数据（加载更多）
     */
    public void addItems(List<T> datas) {
        if (datas == null) {
            return;
        }
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 追加数据，只刷新新增的部分
     */
    public void addItemsPartRefressh(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int start = mDataList.size();
        mDataList.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    /**
     * 删除一条数据
     */
    public void deletItem(T data) {
        int position = mDataList.indexOf(data);
        if (position >= 0) {
            mDataList.remove(position);
            notifyItemRemoved(position);
            // The rows after it rebind, so positions captured in bindData stay right.
            notifyItemRangeChanged(position, mDataList.size() - position);
        }
    }

    public void clearDatas() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onClick(int position, T data);
    }
}
