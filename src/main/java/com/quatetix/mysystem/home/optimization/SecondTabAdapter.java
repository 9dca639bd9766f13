/*
 * Feeds a list of TypeBean categories into rows that each show one checkbox tab with the category
 * name, checked when the bean is flagged as selected. A tap on a tab reports its position and bean
 * to the listener set through setOnItemTabClickListener and changes no bean here.
 */
package com.quatetix.mysystem.home.optimization;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.TypeBean;

public class SecondTabAdapter extends BaseRecyclerAdapter<TypeBean> {
    private OnItemTabClickListener mOnItemClickListener;

    /**
     * 品类点击监听
     */
    public interface OnItemTabClickListener {
        void onItemTabClick(int position, TypeBean bean);
    }

    public void setOnItemTabClickListener(OnItemTabClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public SecondTabHolder setViewHolder(ViewGroup parent) {
        return new SecondTabHolder(parent.getContext(), parent, R.layout.item_second_category);
    }

    class SecondTabHolder extends CommonHolder<TypeBean> {

        @BindView(R.id.atv_second_tab)
        AppCompatCheckBox mAtvSecondTab;

        public SecondTabHolder(Context context, ViewGroup root, int layoutRes) {
            super(context, root, layoutRes);
        }

        @Override
        public void bindData(final TypeBean typeBean, final int positon) {
            mAtvSecondTab.setText(typeBean.getName());
            // The checkbox toggles itself when tapped, so its shown state can differ from isSelect
            // until the row is bound again with updated data.
            mAtvSecondTab.setChecked(typeBean.isSelect());
            mAtvSecondTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps made before a listener is set are dropped.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemTabClick(positon, typeBean);
                    }
                }
            });
        }
    }
}
