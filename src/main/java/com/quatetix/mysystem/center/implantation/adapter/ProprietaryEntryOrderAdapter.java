/*
 * Binds editable entry-order rows and writes user choices back into the adapter's own data list.
 * Each of four attributes, texture, length, weight and frequency, opens a full-screen bottom popup
 * listing options from the host activity's mPropertyProductList. Picking an option stores its
 * interval range and bargain flag on the row entity and updates the row's text view. A TextWatcher
 * on the quantity field parses typed text into the entity's count. Rows are found by
 * holder.getAdapterPosition() at event time, so the entity edited is the one currently shown at
 * that holder.
 */
package com.quatetix.mysystem.center.implantation.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.ProprietaryEntryOrderActivity;
import com.quatetix.mysystem.center.implantation.entity.EntryOrderEntity;
import com.quatetix.mysystem.center.implantation.entity.PropertyEntity;
import com.quatetix.mysystem.center.implantation.entity.PropertyListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProprietaryEntryOrderAdapter extends BaseQuickAdapter<EntryOrderEntity.EntryOrderDetailEntity, BaseViewHolder> {
    /**
     * Holds only the most recently opened popup; each open replaces it, and the option-click
     * callback dismisses whatever popup this field holds at that moment.
     */
    private PopupWindow mPopWindow;
    /**
     * Supplies the option lists; its mPropertyProductList must already be loaded before any
     * attribute is tapped, because showPopupWindow reads it directly.
     */
    private ProprietaryEntryOrderActivity mProprietaryEntryOrderActivity;

    public ProprietaryEntryOrderAdapter(ProprietaryEntryOrderActivity proprietaryEntryOrderActivity, int layoutResId, @Nullable List<EntryOrderEntity.EntryOrderDetailEntity> data) {
        super(layoutResId, data);
        mProprietaryEntryOrderActivity = proprietaryEntryOrderActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntryOrderEntity.EntryOrderDetailEntity item) {
        try {
            TextView tvGoodsName = helper.getView(R.id.tv_name);
            TextView tvTexture = helper.getView(R.id.tv_texture);
            ImageView ivTexture = helper.getView(R.id.iv_texture);
            TextView tvLength = helper.getView(R.id.tv_length);
            ImageView ivLength = helper.getView(R.id.iv_length);
            TextView tvWeight = helper.getView(R.id.tv_weight);
            ImageView ivWeight = helper.getView(R.id.iv_weight);
            TextView tvFrequency = helper.getView(R.id.tv_frequency);
            ImageView ivFrequency = helper.getView(R.id.iv_frequency);
            EditText etNumber = helper.getView(R.id.et_number);

            tvGoodsName.setText(TextUtils.isEmpty(item.getProductName()) ? "" : item.getProductName());
            tvTexture.setText(TextUtils.isEmpty(item.getProductTexture()) ? "" : item.getProductTexture());
            tvLength.setText(TextUtils.isEmpty(item.getProductLength()) ? "" : item.getProductLength());
            tvWeight.setText(TextUtils.isEmpty(item.getProductWeight()) ? "" : item.getProductWeight());
            tvFrequency.setText(TextUtils.isEmpty(item.getProductFrequency()) ? "" : item.getProductFrequency());

            // A count of zero or less leaves the field's existing text untouched, so a fresh row
            // stays empty rather than showing "0".
            if (item.getProductNumber() > 0) {
                etNumber.setText(String.valueOf(item.getProductNumber()));
            }
            // The watcher keeps the holder, not the item, so each edit resolves its entity through
            // the holder's current adapter position.
            etNumber.addTextChangedListener(new MyTextChangedListener(helper));

            // Type codes for showPopupWindow are 0 texture (material list), 1 length, 2 weight and
            // 3 frequency. The text and its arrow icon share one listener, so either opens the
            // same popup.
            View.OnClickListener textureClick = v -> showPopupWindow(tvTexture, helper, 0);
            tvTexture.setOnClickListener(textureClick);
            ivTexture.setOnClickListener(textureClick);

            View.OnClickListener lengthClick = v -> showPopupWindow(tvLength, helper, 1);
            tvLength.setOnClickListener(lengthClick);
            ivLength.setOnClickListener(lengthClick);

            View.OnClickListener weightClick = v -> showPopupWindow(tvWeight, helper, 2);
            tvWeight.setOnClickListener(weightClick);
            ivWeight.setOnClickListener(weightClick);

            View.OnClickListener frequencyClick = v -> showPopupWindow(tvFrequency, helper, 3);
            tvFrequency.setOnClickListener(frequencyClick);
            ivFrequency.setOnClickListener(frequencyClick);

            // The delete view is made visible and clickable only for entities marked isDetele;
            // otherwise it keeps its layout default.
            if (item.isDetele()) {
                helper.setGone(R.id.tv_delete, true).addOnClickListener(R.id.tv_delete);
            }
            // Name taps, on the text or its icon, go to the adapter's item child click listener
            // set by the host.
            helper.addOnClickListener(R.id.tv_name).addOnClickListener(R.id.iv_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于避免因复用造成的EditText显示数据错乱问题
     */

    @Override
    public int getItemViewType(int position) {
        // Giving every position its own view type means RecyclerView only reuses a holder for that
        // same position. A row's EditText and its attached watcher are therefore never moved to
        // another entity.
        return position;
    }


    /**
     * 筛选
     */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    private void showPopupWindow(TextView product, BaseViewHolder holder, int type) {
        // Inflated without a parent and shown as a MATCH_PARENT popup; the true flag makes it
        // focusable, so it takes touches and the back key.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_recyclerview, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);

        // Copies the chosen category into one shared PropertyEntity shape so a single LevelAdapter
        // can list any of the four; a type outside 0–3 leaves the list empty.
        List<PropertyEntity> propertyList = new ArrayList<>();
        switch (type) {
            case 0:
                for (PropertyListEntity.DataBean.MaterialListBean property : mProprietaryEntryOrderActivity.mPropertyProductList.getMaterialList()) {
                    PropertyEntity propertyEntity = new PropertyEntity();
                    propertyEntity.setDescription(property.getDescription());
                    propertyEntity.setIntervalRange(property.getIntervalRange());
                    propertyEntity.setIsBargain(property.getIsBargain());
                    propertyEntity.setPrice(property.getPrice());
                    propertyEntity.setSequence(property.getSequence());
                    propertyList.add(propertyEntity);
                }
                break;
            case 1:
                for (PropertyListEntity.DataBean.LengthListBean property : mProprietaryEntryOrderActivity.mPropertyProductList.getLengthList()) {
                    PropertyEntity propertyEntity = new PropertyEntity();
                    propertyEntity.setDescription(property.getDescription());
                    propertyEntity.setIntervalRange(property.getIntervalRange());
                    propertyEntity.setIsBargain(property.getIsBargain());
                    propertyEntity.setPrice(property.getPrice());
                    propertyEntity.setSequence(property.getSequence());
                    propertyList.add(propertyEntity);
                }
                break;
            case 2:
                for (PropertyListEntity.DataBean.WeightListBean property : mProprietaryEntryOrderActivity.mPropertyProductList.getWeightList()) {
                    PropertyEntity propertyEntity = new PropertyEntity();
                    propertyEntity.setDescription(property.getDescription());
                    propertyEntity.setIntervalRange(property.getIntervalRange());
                    propertyEntity.setIsBargain(property.getIsBargain());
                    propertyEntity.setPrice(property.getPrice());
                    propertyEntity.setSequence(property.getSequence());
                    propertyList.add(propertyEntity);
                }
                break;
            case 3:
                for (PropertyListEntity.DataBean.FrequencyListBean property : mProprietaryEntryOrderActivity.mPropertyProductList.getFrequencyList()) {
                    PropertyEntity propertyEntity = new PropertyEntity();
                    propertyEntity.setDescription(property.getDescription());
                    propertyEntity.setIntervalRange(property.getIntervalRange());
                    propertyEntity.setIsBargain(property.getIsBargain());
                    propertyEntity.setPrice(property.getPrice());
                    propertyEntity.setSequence(property.getSequence());
                    propertyList.add(propertyEntity);
                }
                break;
        }

        // A new adapter and listener are built on every open, bound to this call's propertyList,
        // holder and type.
        LevelAdapter mLevelAdapter = new LevelAdapter(R.layout.item_level_text, propertyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mLevelAdapter);
        // position indexes the popup list, while holder.getAdapterPosition(), read at click time,
        // picks the order row to change.
        mLevelAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_level) {
                String intervalRange = propertyList.get(position).getIntervalRange();
                if (holder != null) {
                    switch (type) {
                        case 0:
                            getData().get(holder.getAdapterPosition()).setProductTexture(intervalRange);
                            // Only the exact string "Y" marks a bargain. Any other value sets the
                            // flag false, so choosing a non-bargain option clears an earlier
                            // bargain choice.
                            if (propertyList.get(position).getIsBargain().equals("Y")) {
                                getData().get(holder.getAdapterPosition()).setTextureBargain(true);
                            } else {
                                getData().get(holder.getAdapterPosition()).setTextureBargain(false);
                            }
                            break;
                        case 1:
                            getData().get(holder.getAdapterPosition()).setProductLength(intervalRange);
                            if (propertyList.get(position).getIsBargain().equals("Y")) {
                                getData().get(holder.getAdapterPosition()).setLengthBargain(true);
                            } else {
                                getData().get(holder.getAdapterPosition()).setLengthBargain(false);
                            }
                            break;
                        case 2:
                            getData().get(holder.getAdapterPosition()).setProductWeight(intervalRange);
                            if (propertyList.get(position).getIsBargain().equals("Y")) {
                                getData().get(holder.getAdapterPosition()).setWeightBargain(true);
                            } else {
                                getData().get(holder.getAdapterPosition()).setWeightBargain(false);
                            }
                            break;
                        case 3:
                            getData().get(holder.getAdapterPosition()).setProductFrequency(intervalRange);
                            if (propertyList.get(position).getIsBargain().equals("Y")) {
                                getData().get(holder.getAdapterPosition()).setFrequencyBargain(true);
                            } else {
                                getData().get(holder.getAdapterPosition()).setFrequencyBargain(false);
                            }
                            break;
                    }
                }
                // The row's text view is set directly instead of notifying the adapter, so the row
                // is not rebound and the quantity field keeps focus and text.
                product.setText(intervalRange);
                mPopWindow.dismiss();
            }
        });

        // ARGB 0x80000000 is half-transparent black, dimming the screen behind the option list.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        mPopWindow.setBackgroundDrawable(dw);
        mPopWindow.setAnimationStyle(R.style.BottomPopupWindow);
        mPopWindow.setOutsideTouchable(true);
        // Shown at the bottom of the window that holds the tapped view, animated with the bottom
        // popup style.
        mPopWindow.showAtLocation(product, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 文本框监听输入值
     */
    private class MyTextChangedListener implements TextWatcher {
        /**
         * The row this watcher belongs to; its position is read on every change, not captured
         * once.
         */
        public BaseViewHolder holder;

        MyTextChangedListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // A lone "." is cleared, and clearing re-enters this watcher with empty text,
                // which then stores a count of 0.
                if (editable.toString().length() == 1 && editable.toString().equals(".")) {
                    editable.clear();
                } else if (TextUtils.isEmpty(editable.toString())) {
                    // An empty field stores 0, matching convert, which leaves the field blank for
                    // a count of 0.
                    getData().get(holder.getAdapterPosition()).setProductNumber(0);
                } else if (holder != null) {
                    // Text that parseInt rejects, such as "2.5" or a value past Integer.MAX_VALUE,
                    // is replaced by the stored count, so the field always shows what will be sent.
                    EntryOrderEntity.EntryOrderDetailEntity entity = getData().get(holder.getAdapterPosition());
                    try {
                        entity.setProductNumber(Integer.parseInt(editable.toString()));
                    } catch (NumberFormatException e) {
                        // Replacing the text re-enters the watcher. For a stored count of 12 and
                        // typed "12.", the field becomes "12", which then parses back to 12; with
                        // a stored count of 0 it becomes empty and stores 0.
                        editable.replace(0, editable.length(), entity.getProductNumber() > 0 ? String.valueOf(entity.getProductNumber()) : "");
                    }
                }
            } catch (Exception e) {
                // Any other failure, such as a holder position that no longer indexes the data
                // list, is printed and the text is left as typed.
                e.printStackTrace();
            }
        }
    }

    //弹窗 adapter
    private class LevelAdapter extends BaseQuickAdapter<PropertyEntity, BaseViewHolder> {
        /**
         * Lists popup options by interval range only; taps on tv_level reach the child click
         * listener set in showPopupWindow.
         */
        public LevelAdapter(int layoutResId, @Nullable List<PropertyEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PropertyEntity item) {
            helper.setText(R.id.tv_level, TextUtils.isEmpty(item.getIntervalRange()) ? "" : item.getIntervalRange())
                    .addOnClickListener(R.id.tv_level);
        }
    }

}
