/*
 * Binds one editable order line per row and keeps that row's EntryOrderDetailEntity in step with
 * every edit. convert fills the row from its entity, then wires each field to a
 * MyTextChangedListener. On each change the listener writes the text back into getData() at the
 * holder's current adapter position, recomputes the row subtotal, stores it as the product price
 * and posts an EventBus event. Tapping a texture, length, weight or frequency label opens a
 * full-screen PopupWindow listing options copied from the activity's mProductList. Picking one
 * stores the range and bargain flag on the entity, and either unlocks the price field or fills it
 * with the option's fixed price, which in turn fires that field's watcher. inputFilter holds every
 * price field to two decimals.
 */
package com.quatetix.mysystem.center.implantation.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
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
import com.quatetix.mysystem.center.implantation.EntryOrderActivity;
import com.quatetix.mysystem.center.implantation.entity.EntryOrderEntity;
import com.quatetix.mysystem.center.implantation.entity.PropertyEntity;
import com.quatetix.mysystem.center.implantation.entity.PropertyListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 录入订单适配器
 */

public class EntryOrderAdapter extends BaseQuickAdapter<EntryOrderEntity.EntryOrderDetailEntity, BaseViewHolder> {

    /**
     * Host activity; showPopupWindow reads its mProductList option lists each time a picker opens,
     * so they must be loaded before any label is tapped.
     */
    private EntryOrderActivity mEntryOrderActivity;
    /**
     * The picker shown most recently; each showPopupWindow call replaces it, and the option-click
     * handler dismisses whichever popup this field holds at that moment.
     */
    private PopupWindow mPopWindow;

    /**
     * data is the same list that the watchers and pickers later write into through getData().
     */
    public EntryOrderAdapter(EntryOrderActivity entryOrderActivity, int layoutResId, @Nullable List<EntryOrderEntity.EntryOrderDetailEntity> data) {
        super(layoutResId, data);
        mEntryOrderActivity = entryOrderActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntryOrderEntity.EntryOrderDetailEntity item) {
        // Any exception while binding is printed and swallowed, and the rest of this row is left
        // unbound.
        try {
            //产品名称
            EditText etGoodsName = helper.getView(R.id.et_goods_name);

            //材质
            TextView tvTexture = helper.getView(R.id.tv_texture);
            ImageView ivTexture = helper.getView(R.id.iv_texture);
            EditText etTexturePrice = helper.getView(R.id.et_texture_price);

            //尺寸
            TextView tvLength = helper.getView(R.id.tv_length);
            ImageView ivLength = helper.getView(R.id.iv_length);
            EditText etLengthPrice = helper.getView(R.id.et_length_price);

            //重量
            TextView tvWeight = helper.getView(R.id.tv_weight);
            ImageView ivWeight = helper.getView(R.id.iv_weight);
            EditText etWeightPrice = helper.getView(R.id.et_weight_price);

            //频率
            TextView tvFrequency = helper.getView(R.id.tv_frequency);
            ImageView ivFrequency = helper.getView(R.id.iv_frequency);
            EditText etFrequencyPrice = helper.getView(R.id.et_frequency_price);

            //数量
            EditText etNumber = helper.getView(R.id.et_number);

            //备注
            EditText etRemark = helper.getView(R.id.et_remark);

            //订单折扣
            TextView tvDiscount = helper.getView(R.id.tv_discount);

            //订单价格（小计）
            TextView tvSubtotal = helper.getView(R.id.tv_subtotal);


            // Null or empty text fields show as blank; the four prices fall back to "0" and the
            // subtotal to "0.00", so an empty row reads as costing nothing.
            etGoodsName.setText(TextUtils.isEmpty(item.getProductName()) ? "" : item.getProductName());

            tvTexture.setText(TextUtils.isEmpty(item.getProductTexture()) ? "" : item.getProductTexture());

            etTexturePrice.setText(TextUtils.isEmpty(item.getProductTexturePrice()) ? "0" : item.getProductTexturePrice());

            tvLength.setText(TextUtils.isEmpty(item.getProductLength()) ? "" : item.getProductLength());

            etLengthPrice.setText(TextUtils.isEmpty(item.getProductLengthPrice()) ? "0" : item.getProductLengthPrice());

            tvWeight.setText(TextUtils.isEmpty(item.getProductWeight()) ? "" : item.getProductWeight());

            etWeightPrice.setText(TextUtils.isEmpty(item.getProductWeightPrice()) ? "0" : item.getProductWeightPrice());

            tvFrequency.setText(TextUtils.isEmpty(item.getProductFrequency()) ? "" : item.getProductFrequency());

            etFrequencyPrice.setText(TextUtils.isEmpty(item.getProductFrequencyPrice()) ? "0" : item.getProductFrequencyPrice());

            // A quantity of 0 or less does not touch the field, so it keeps whatever text the view
            // already holds.
            if (item.getProductNumber() > 0)
                etNumber.setText(String.valueOf(item.getProductNumber()));

            tvDiscount.setText(TextUtils.isEmpty(item.getProductDiscount()) ? "" : item.getProductDiscount());

            tvSubtotal.setText(TextUtils.isEmpty(item.getProductPrice()) ? "0.00" : item.getProductPrice());

            etRemark.setText(TextUtils.isEmpty(item.getProductRemark()) ? "" : item.getProductRemark());

            //限制输入框输入两位小数
            etTexturePrice.setFilters(new InputFilter[]{inputFilter});
            // The filters are attached after the values above were set, so a stored price with
            // more than two decimals is shown in full; later typing and setText calls go through
            // the filter.
            etLengthPrice.setFilters(new InputFilter[]{inputFilter});
            etWeightPrice.setFilters(new InputFilter[]{inputFilter});
            etFrequencyPrice.setFilters(new InputFilter[]{inputFilter});

            //产品名称
            etGoodsName.addTextChangedListener(new MyTextChangedListener(helper, 0, tvSubtotal));

            //材质价格
            etTexturePrice.addTextChangedListener(new MyTextChangedListener(helper, 1, tvSubtotal));

            //尺寸价格
            etLengthPrice.addTextChangedListener(new MyTextChangedListener(helper, 2, tvSubtotal));

            //重量价格
            etWeightPrice.addTextChangedListener(new MyTextChangedListener(helper, 3, tvSubtotal));

            //频率价格
            etFrequencyPrice.addTextChangedListener(new MyTextChangedListener(helper, 4, tvSubtotal));

            //备注
            etRemark.addTextChangedListener(new MyTextChangedListener(helper, 5, tvSubtotal));

            //数量
            etNumber.addTextChangedListener(new MyTextChangedListener(helper, 6, tvSubtotal));

            // The label and its arrow share one handler; the last argument is the picker code 0-3,
            // which selects both the option list and the entity field written when an option is
            // chosen.
            View.OnClickListener textureClick = (v) -> {
                showPopupWindow(tvTexture, etTexturePrice, helper, 0);
            };
            tvTexture.setOnClickListener(textureClick);
            ivTexture.setOnClickListener(textureClick);

            View.OnClickListener lengthClick = (v) -> {
                showPopupWindow(tvLength, etLengthPrice, helper, 1);
            };
            tvLength.setOnClickListener(lengthClick);
            ivLength.setOnClickListener(lengthClick);

            View.OnClickListener weightClick = (v) -> {
                showPopupWindow(tvWeight, etWeightPrice, helper, 2);
            };
            tvWeight.setOnClickListener(weightClick);
            ivWeight.setOnClickListener(weightClick);

            View.OnClickListener frequencyClick = (v) -> {
                showPopupWindow(tvFrequency, etFrequencyPrice, helper, 3);
            };
            tvFrequency.setOnClickListener(frequencyClick);
            ivFrequency.setOnClickListener(frequencyClick);

            // setGone(id, true) makes tv_delete visible, and the child click reaches whatever
            // OnItemChildClickListener is set on this adapter; unflagged rows leave its visibility
            // as the layout or an earlier bind set it.
            if (item.isDetele()) {
                helper.setGone(R.id.tv_delete, true)
                        .addOnClickListener(R.id.tv_delete);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each position gets its own view type, and RecyclerView pools holders by view type, so a
     * holder is only rebound to the row position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    //控制输入框小数点后位数
    private InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
        // Allows at most two digits after the dot. Deletions (empty source) and text with no dot
        // always pass. With dest "12.34" and the cursor after the dot, room = 2 - 2 = 0, so a
        // typed "5" is cut to nothing. With "12.3", room is 1 and the digit is accepted.
        if (!TextUtils.isEmpty(source)) {
            String dValue = dest.toString();
            // For "12." split drops the trailing empty piece and returns one element, so dotValue
            // below becomes "" and both decimals are still free.
            String[] splitArray = dValue.split("\\.");
            if (dValue.contains(".")) {
                String dotValue = splitArray.length > 1 ? splitArray[1] : "";
                int dotIndex = dValue.indexOf(".");
                // Only insertions landing after the dot are limited; typing before the dot, such
                // as a third integer digit in "12.34", passes unchanged.
                if (dend > dotIndex) {
                    // The last term adds back the decimals being replaced: selecting "34" in
                    // "12.34" (dstart 3, dend 5) gives room = 2 - 2 + (5 - 3) = 2, so pasting "56"
                    // fits.
                    int room = 2 - dotValue.length() + (dend - Math.max(dstart, dotIndex + 1));
                    if (end - start > room) {
                        // Keeps only the first room characters of the insertion; Math.max turns a
                        // negative room, as when the field already holds three decimals, into an
                        // empty result.
                        return source.subSequence(start, start + Math.max(room, 0));
                    }
                }
            }
        }
        // Returning null tells the framework to accept the source as typed.
        return null;
    };

    /**
     * 显示pop
     * <p>
     * type == 0, 材质
     * type == 1, 尺寸
     * type == 2, 重量
     * type == 3, 频率
     */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    private void showPopupWindow(TextView tvName, EditText etPrice, BaseViewHolder helper, int type) {
        // Inflated without a parent, so the layout root's own layout params are dropped; the popup
        // is MATCH_PARENT both ways and focusable (the true flag), so it takes input while shown.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_recyclerview, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        mPopWindow.setContentView(contentView);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);

        // Each branch copies one of the activity's four option lists into PropertyEntity objects
        // so that a single LevelAdapter can show any of them; a type outside 0-3 yields an empty
        // list.
        List<PropertyEntity> propertyList = new ArrayList<>();
        switch (type) {
            case 0:
                for (PropertyListEntity.DataBean.MaterialListBean property : mEntryOrderActivity.mProductList.getMaterialList()) {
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
                for (PropertyListEntity.DataBean.LengthListBean property : mEntryOrderActivity.mProductList.getLengthList()) {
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
                for (PropertyListEntity.DataBean.WeightListBean property : mEntryOrderActivity.mProductList.getWeightList()) {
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
                for (PropertyListEntity.DataBean.FrequencyListBean property : mEntryOrderActivity.mProductList.getFrequencyList()) {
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

        LevelAdapter mLevelAdapter = new LevelAdapter(R.layout.item_level_text, propertyList);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mLevelAdapter);
        // helper.getAdapterPosition() is read at click time, so the option is written to the item
        // the holder is bound to then, not when the popup opened.
        mLevelAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_level:
                    String intervalRange = propertyList.get(position).getIntervalRange();
                    if (helper != null) {
                        switch (type) {
                            case 0:
                                getData().get(helper.getAdapterPosition()).setProductTexture(intervalRange);
                                // Only the exact string "Y" marks a bargain option; any other
                                // value stores false.
                                if (propertyList.get(position).getIsBargain().equals("Y"))
                                    getData().get(helper.getAdapterPosition()).setTextureBargain(true);
                                else
                                    getData().get(helper.getAdapterPosition()).setTextureBargain(false);
                                break;
                            case 1:
                                getData().get(helper.getAdapterPosition()).setProductLength(intervalRange);
                                if (propertyList.get(position).getIsBargain().equals("Y"))
                                    getData().get(helper.getAdapterPosition()).setLengthBargain(true);
                                else
                                    getData().get(helper.getAdapterPosition()).setLengthBargain(false);
                                break;
                            case 2:
                                getData().get(helper.getAdapterPosition()).setProductWeight(intervalRange);
                                if (propertyList.get(position).getIsBargain().equals("Y"))
                                    getData().get(helper.getAdapterPosition()).setWeightBargain(true);
                                else
                                    getData().get(helper.getAdapterPosition()).setWeightBargain(false);
                                break;
                            case 3:
                                getData().get(helper.getAdapterPosition()).setProductFrequency(intervalRange);
                                if (propertyList.get(position).getIsBargain().equals("Y"))
                                    getData().get(helper.getAdapterPosition()).setFrequencyBargain(true);
                                else
                                    getData().get(helper.getAdapterPosition()).setFrequencyBargain(false);
                                break;
                        }
                    }

                    // Setting the price text fires that field's watcher, which stores the price
                    // and recomputes the subtotal. A bargain option clears the field, so the price
                    // counts as 0 until one is typed; any other option disables it and fills in
                    // the option's fixed price.
                    tvName.setText(intervalRange);
                    if (propertyList.get(position).getIsBargain().equals("Y")) {
                        etPrice.setEnabled(true);
                        etPrice.setHint("请输入");
                        etPrice.setText("");
                    } else {
                        etPrice.setEnabled(false);
                        etPrice.setText(propertyList.get(position).getPrice().toString());
                    }

                    // Dismisses the popup now held in mPopWindow, which is this one unless another
                    // picker has been opened since.
                    mPopWindow.dismiss();
                    break;
            }
        });


        // A semi-transparent black backdrop fills the full-screen popup behind the option list.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        mPopWindow.setBackgroundDrawable(dw);
        mPopWindow.setAnimationStyle(R.style.BottomPopupWindow);
        mPopWindow.setOutsideTouchable(true);
        // tvName only supplies the window; Gravity.BOTTOM places the popup at the bottom of that
        // window, where the BottomPopupWindow animation plays.
        mPopWindow.showAtLocation(tvName, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Lists the options by interval range only and registers tv_level as a child click, which is
     * the id the listener in showPopupWindow switches on.
     */
    private class LevelAdapter extends BaseQuickAdapter<PropertyEntity, BaseViewHolder> {

        public LevelAdapter(int layoutResId, @Nullable List<PropertyEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PropertyEntity item) {
            helper.setText(R.id.tv_level, TextUtils.isEmpty(item.getIntervalRange()) ? "" : item.getIntervalRange())
                    .addOnClickListener(R.id.tv_level);
        }
    }

    //输入框内容更改监听
    private class MyTextChangedListener implements TextWatcher {
        /**
         * The row is looked up again on each change through holder.getAdapterPosition(), so edits
         * go to whichever item the holder is bound to at that time.
         */
        public BaseViewHolder holder;     //viewHolder
        private int type;   //0->产品名称，1->材质，2->尺寸，3->重量，4->频率，5->备注，6->数量
        /**
         * Subtotal view of the same row; it is rewritten on every change except remark edits.
         */
        private TextView tvSubtotal;

        MyTextChangedListener(BaseViewHolder holder, int type, TextView tvSubtotal) {
            super();
            this.holder = holder;
            this.type = type;
            this.tvSubtotal = tvSubtotal;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // A lone "." is cleared instead of stored; clear() runs this watcher again with
                // empty text, and that nested call stores the empty value and updates the
                // subtotal.
                if (editable.toString().length() == 1 && editable.toString().equals(".")) {
                    editable.clear();
                } else {
                    switch (type) {
                        case 0:
                            if (holder != null)
                                getData().get(holder.getAdapterPosition()).setProductName(editable.toString());
                            break;
                        case 1:
                            if (holder != null)
                                getData().get(holder.getAdapterPosition()).setProductTexturePrice(editable.toString());
                            break;
                        case 2:
                            if (holder != null)
                                getData().get(holder.getAdapterPosition()).setProductLengthPrice(editable.toString());
                            break;
                        case 3:
                            if (holder != null)
                                getData().get(holder.getAdapterPosition()).setProductWeightPrice(editable.toString());
                            break;
                        case 4:
                            if (holder != null)
                                getData().get(holder.getAdapterPosition()).setProductFrequencyPrice(editable.toString());
                            break;
                        case 5:
                            if (holder != null)
                                getData().get(holder.getAdapterPosition()).setProductRemark(editable.toString());
                            break;
                        // Empty text stores 0. Text that parseInt rejects, such as a value past
                        // Integer.MAX_VALUE, is replaced by the stored quantity, so the field
                        // always shows what will be sent.
                        case 6:
                            if (holder != null) {
                                EntryOrderEntity.EntryOrderDetailEntity entity = getData().get(holder.getAdapterPosition());
                                try {
                                    entity.setProductNumber(editable.length() == 0 ? 0 : Integer.parseInt(editable.toString()));
                                } catch (NumberFormatException e) {
                                    // The replace runs this watcher again with the stored
                                    // quantity, which then parses and recomputes the subtotal as
                                    // usual.
                                    editable.replace(0, editable.length(), entity.getProductNumber() > 0 ? String.valueOf(entity.getProductNumber()) : "");
                                }
                            }
                            break;
                    }

                    // Subtotal = (60 + texture + length + weight + frequency price) × quantity.
                    // For example, prices 10, 5, 0 and 2.5 with quantity 3 give (60 + 17.5) × 3 =
                    // 232.5. An empty stored price, as a negotiable option leaves it, counts as 0.
                    if (type != 5) {
                        // A quantity of 0 gives a subtotal of 0, which is then copied into the
                        // product price.
                        if (getData().get(holder.getAdapterPosition()).getProductNumber() >= 0)
                            tvSubtotal.setText(String.valueOf((60 +
                                    Double.valueOf(TextUtils.isEmpty(getData().get(holder.getAdapterPosition()).getProductTexturePrice()) ? "0" : getData().get(holder.getAdapterPosition()).getProductTexturePrice()) +
                                    Double.valueOf(TextUtils.isEmpty(getData().get(holder.getAdapterPosition()).getProductLengthPrice()) ? "0" : getData().get(holder.getAdapterPosition()).getProductLengthPrice()) +
                                    Double.valueOf(TextUtils.isEmpty(getData().get(holder.getAdapterPosition()).getProductWeightPrice()) ? "0" : getData().get(holder.getAdapterPosition()).getProductWeightPrice()) +
                                    Double.valueOf(TextUtils.isEmpty(getData().get(holder.getAdapterPosition()).getProductFrequencyPrice()) ? "0" : getData().get(holder.getAdapterPosition()).getProductFrequencyPrice())) *
                                    getData().get(holder.getAdapterPosition()).getProductNumber()));

                        // The stored price is String.valueOf of a double, such as "232.5" or
                        // "0.0", not the two-decimal "0.00" shown for an empty price at bind time.
                        // If a stored price fails Double.valueOf, the exception skips both this
                        // line and the event.
                        getData().get(holder.getAdapterPosition()).setProductPrice(tvSubtotal.getText().toString());
                        // Posts the plain string "EntryOrderPrice" on the default EventBus, so
                        // subscribers to String events learn that a row price changed.
                        EventBus.getDefault().post("EntryOrderPrice");
                    }

                }
            } catch (Exception e) {
                // Errors here, such as a price that Double.valueOf rejects, are printed and the
                // remaining steps of this edit are skipped.
                e.printStackTrace();
            }
        }
    }

}
