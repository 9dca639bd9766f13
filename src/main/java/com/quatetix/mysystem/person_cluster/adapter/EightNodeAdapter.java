/*
 * Shows each super node as a collapsible section whose title text view toggles a nested vertical
 * RecyclerView. That nested list shows the node's items through EightNodeItemAdapter. On each
 * bind, convert sets the title, attaches the toggle listener and builds a fresh item adapter for
 * that row. isShow flips the nested list's visibility and swaps the title's left arrow icon to
 * match.
 */
package com.quatetix.mysystem.person_cluster.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.person_cluster.bean.EightNodeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EightNodeAdapter extends BaseQuickAdapter<EightNodeBean.DataBean.SuperNodeInfoListBean,BaseViewHolder> {

    private EightNodeItemAdapter itemAdapter;
    private Context mContext;
    /**
     * Holds the icon chosen by the most recent toggle. It is shared by all rows but is only read
     * right after isShow sets it.
     */
    private Drawable drawable = null;
    public TextView textView;
    public EightNodeAdapter(Context mContext, int layoutResId, @Nullable List<EightNodeBean.DataBean.SuperNodeInfoListBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, EightNodeBean.DataBean.SuperNodeInfoListBean item) {
        // This row's nested list; the click listener below captures it, so each title toggles only
        // its own list.
        RecyclerView recyclerView = helper.getView(R.id.rv_eightNode_item_layout);

        helper.setText(R.id.tv_eightNode_title,item.getSuperNodeName());
        helper.getView(R.id.tv_eightNode_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow(recyclerView,helper.getView(R.id.tv_eightNode_title));
            }
        });

        // A new layout manager and adapter are created on every bind, so a recycled row shows the
        // current item's sub list and not the previous one's.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        itemAdapter = new EightNodeItemAdapter(R.layout.eight_node_item_content, item.getSuperNodeItemList());

        recyclerView.setAdapter(itemAdapter);

        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    /**
     * A visible list becomes GONE and shows a right-pointing icon; any other state, GONE or
     * INVISIBLE, becomes VISIBLE with a down-pointing icon. view must be a TextView, or the cast
     * throws.
     */
    private void isShow(RecyclerView recyclerView,View view) {
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
            drawable = ContextCompat.getDrawable(mContext, R.mipmap.ico_triangle_right);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            drawable = ContextCompat.getDrawable(mContext, R.mipmap.ico_triangle_down);
        }
        TextView textView = (TextView) view;
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
