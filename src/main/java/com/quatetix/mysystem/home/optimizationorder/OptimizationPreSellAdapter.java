/*
 * Feeds pre-sale product items to a RecyclerView, creating one OptimizationPreSellHolder per view
 * slot and handing every holder the same helper and the same count listener. The helper remembers
 * per position whether specifications were already fetched, so that memory is shared across all
 * holders. Created holders are kept so dispose can stop all their countdowns in one call.
 */
package com.quatetix.mysystem.home.optimizationorder;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.ProdctPropertyBean;
import com.quatetix.mysystem.bean.QuanTumProductBean;

public class OptimizationPreSellAdapter extends BaseRecyclerAdapter<QuanTumProductBean.ObjBean.ListBean> {

    private final OptimizationPreSellHelper mHelper;
    private OptimizationPreSellHolder mOptimizationPreSellHolder;
    /**
     * Every holder created by setViewHolder, kept so dispose also reaches holders that are not
     * currently bound.
     */
    private final List<OptimizationPreSellHolder> mHolders = new ArrayList<>();
    private final onItemClickListener mListener;

    public OptimizationPreSellAdapter(OptimizationPreSellHelper sellHelper, onItemClickListener listener) {
        mHelper = sellHelper;
        mListener = listener;
    }

    @Override
    public CommonHolder<QuanTumProductBean.ObjBean.ListBean> setViewHolder(ViewGroup parent) {
        mOptimizationPreSellHolder = new OptimizationPreSellHolder(parent.getContext(), parent, mHelper,mListener);
        mHolders.add(mOptimizationPreSellHolder);
        return mOptimizationPreSellHolder;
    }

    /**
     * Stops the countdown of every holder created by this adapter.
     */
    public void dispose(){
        for (OptimizationPreSellHolder holder : mHolders){
            holder.dispose();
        }
    }

    /**
     * Receives quantity changes from a product's specification rows, with the new count, the
     * product and the chosen specification.
     */
    public  interface onItemClickListener{

        void countReduce(int count, QuanTumProductBean.ObjBean.ListBean bean, ProdctPropertyBean.ObjBean.ListChildBean childBean);
        void countAdd(int count, QuanTumProductBean.ObjBean.ListBean bean, ProdctPropertyBean.ObjBean.ListChildBean childBean);
    }


}
