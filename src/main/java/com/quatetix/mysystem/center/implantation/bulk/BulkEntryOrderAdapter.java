/*
 * Binds each order row to four EditTexts and writes every edit back into the row object at the
 * holder's current adapter position, so the list owned by BulkEntryOrderActivity mirrors the form.
 * convert fills the fields from the model, then setWatcher swaps in fresh watchers, and
 * MyTextChangedListener routes each change by its field type. getItemViewType returns the
 * position, so a view holder is only reused for the same row index.
 */
package com.quatetix.mysystem.center.implantation.bulk;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.EntryOrderEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BulkEntryOrderAdapter extends BaseQuickAdapter<EntryOrderEntity.EntryOrderDetailEntity, BaseViewHolder> {

    public BulkEntryOrderAdapter(int layoutResId, @Nullable List<EntryOrderEntity.EntryOrderDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntryOrderEntity.EntryOrderDetailEntity item) {
        try {
            EditText etGoodsName = helper.getView(R.id.et_goods_name);
            EditText etNumber = helper.getView(R.id.et_number);
            EditText etMoney = helper.getView(R.id.et_money);
            EditText etRemark = helper.getView(R.id.et_remark);
            etGoodsName.setText(TextUtils.isEmpty(item.getProductName()) ? "" : item.getProductName());
            // A quantity of 0 or less is not written to the field, so a blank row shows an empty
            // quantity rather than 0.
            if (item.getProductNumber() > 0) {
                etNumber.setText(String.valueOf(item.getProductNumber()));
            }

            etMoney.setText(TextUtils.isEmpty(item.getProductPrice()) ? "" : item.getProductPrice());
            etRemark.setText(TextUtils.isEmpty(item.getProductRemark()) ? "" : item.getProductRemark());
            // Type 0 to 3 selects which field of the row a change is stored in: name, quantity,
            // price, remark.
            setWatcher(etGoodsName, helper, 0);
            setWatcher(etNumber, helper, 1);
            setWatcher(etMoney, helper, 2);
            setWatcher(etRemark, helper, 3);
            // Only deletable rows show the delete view and register it with the activity's
            // child-click listener; setGone with true makes the view visible here.
            if (item.isDetele()) {
                helper.setGone(R.id.tv_delete, true).addOnClickListener(R.id.tv_delete);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never recycled between rows and a
        // field's text cannot carry over to a different row.
        return position;
    }

    private void setWatcher(EditText et, BaseViewHolder helper, int type) {
        // The current watcher is kept as a tag, keyed by the et_goods_name id on every field, so
        // the next bind can remove it first; without this each rebind would stack another watcher
        // on the same EditText.
        Object old = et.getTag(R.id.et_goods_name);
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
        TextWatcher watcher = new MyTextChangedListener(helper, type);
        et.addTextChangedListener(watcher);
        et.setTag(R.id.et_goods_name, watcher);
    }

    private class MyTextChangedListener implements TextWatcher {

        private int type;
        public BaseViewHolder holder;

        MyTextChangedListener(BaseViewHolder holder, int type) {
            this.holder = holder;
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // A lone decimal point is cleared instead of being stored.
                if (editable.toString().length() == 1 && editable.toString().equals(".")) {
                    editable.clear();
                } else {
                    switch (type) {
                        case 0:
                            if (holder != null) {
                                // getAdapterPosition is read at change time, so the edit goes to
                                // whichever row this holder now shows, even after rows above it
                                // were removed.
                                getData().get(holder.getAdapterPosition()).setProductName(editable.toString());
                            }
                            break;
                        case 1:
                            if (TextUtils.isEmpty(editable.toString())) {
                                getData().get(holder.getAdapterPosition()).setProductNumber(0);
                            } else {
                                if (holder != null) {
                                    try {
                                        // Quantity is parsed as an int; text that does not parse,
                                        // such as a value past the int range, is replaced by the
                                        // previous quantity, e.g. an old value of 12 restores 12
                                        // and an old value of 0 empties the field.
                                        getData().get(holder.getAdapterPosition()).setProductNumber(Integer.parseInt(editable.toString()));
                                    } catch (NumberFormatException e) {
                                        int oldNumber = getData().get(holder.getAdapterPosition()).getProductNumber();
                                        editable.replace(0, editable.length(), oldNumber > 0 ? String.valueOf(oldNumber) : "");
                                    }
                                }
                            }
                            break;
                        case 2:
                            if (holder != null) {
                                // Price is kept as raw text; the activity only checks that it is
                                // not empty.
                                getData().get(holder.getAdapterPosition()).setProductPrice(editable.toString());
                            }
                            break;
                        case 3:
                            if (holder != null) {
                                getData().get(holder.getAdapterPosition()).setProductRemark(editable.toString());
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
