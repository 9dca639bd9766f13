/*
 * Supplies rows for a recycler list of repay account entries. Each row gets a
 * FeedbackManagerViewHolder built from the parent view's context, and that holder binds the entry
 * and handles the row's click.
 */
package com.quatetix.mysystem.center.feedbackmanager;

import android.content.Context;
import android.view.ViewGroup;

import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.RepayAccountListBean;

public class FeedbackManager2Adapter extends BaseRecyclerAdapter<RepayAccountListBean.DataBean.RepayDTOListBean> {

    private Context context;


    @Override
    public CommonHolder<RepayAccountListBean.DataBean.RepayDTOListBean> setViewHolder(ViewGroup parent) {
        return new FeedbackManagerViewHolder(parent.getContext(), parent);
    }
}
