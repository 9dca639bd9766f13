package com.quatetix.mysystem.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Row holder for BaseRecyclerAdapter. The constructor inflates the row layout against its
 * parent (not attached) and binds the subclass's ButterKnife fields, so they can be used right
 * after super(...). bindData fills the row for one item.
 */
public abstract class CommonHolder<T> extends RecyclerView.ViewHolder {
    private final Context mContext;

    public CommonHolder(Context context, ViewGroup root, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, root, false));
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 绑定一条数据
     *
     * @param t       数据
     * @param positon 位置
     */
    public abstract void bindData(T t, int positon);
}
