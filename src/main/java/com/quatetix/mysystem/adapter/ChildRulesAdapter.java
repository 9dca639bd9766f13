package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.PropertyBean;
import com.quatetix.mysystem.center.activity.AddNewProductActivity;

/**
 * Child specifications of one parent rule while a new contract is written: a name and a stock per
 * row. Typing writes straight into the bean, and a stock change makes the activity recompute the
 * points to deduct.
 */
public class ChildRulesAdapter extends BaseRecyclerAdapter<PropertyBean.ChildPropertysBean> {

    private AddNewProductActivity context;

    public ChildRulesAdapter(AddNewProductActivity context) {
        this.context = context;
    }

    @Override
    public CommonHolder<PropertyBean.ChildPropertysBean> setViewHolder(ViewGroup parent) {
        return new ChildHolder(parent.getContext(), parent);
    }

    class ChildHolder extends CommonHolder<PropertyBean.ChildPropertysBean> {
        @BindView(R.id.et_child_name)
        EditText etChildName;
        @BindView(R.id.et_child_stock)
        EditText etChildStock;
        /**
         * The watchers of the bean bound last. They are removed before the next bind, so a
         * recycled row never writes into another row's bean.
         */
        private TextWatcher nameWatcher;
        private TextWatcher stockWatcher;

        public ChildHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_child_rule);
        }

        @Override
        public void bindData(final PropertyBean.ChildPropertysBean bean, int position) {
            if (nameWatcher != null) {
                etChildName.removeTextChangedListener(nameWatcher);
            }
            if (stockWatcher != null) {
                etChildStock.removeTextChangedListener(stockWatcher);
            }
            etChildName.setText(bean.getName() == null ? "" : bean.getName());
            // A stock of 0 is an empty field, so the hint shows until a number is typed.
            etChildStock.setText(bean.getStock() == 0 ? "" : String.valueOf(bean.getStock()));

            nameWatcher = new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    bean.setName(s.toString().trim());
                }
            };
            stockWatcher = new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    int stock = 0;
                    String text = s.toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        try {
                            stock = Integer.parseInt(text);
                        } catch (NumberFormatException e) {
                            stock = 0;
                        }
                    }
                    bean.setStock(stock);
                    context.setUab();
                }
            };
            etChildName.addTextChangedListener(nameWatcher);
            etChildStock.addTextChangedListener(stockWatcher);
        }
    }

    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
