/*
 * Binds each ordered product to a row with its thumbnail, name, price, quantity and spec. It also
 * provides remark inputs whose edits are written back into the product objects in the adapter's
 * list. The price shown depends on the product type. The product class id decides whether a row
 * offers a plain remark, the glasses fields or the car fields, and a checkbox toggles that
 * section. Each input gets one text watcher, which is replaced on every bind. The watcher reads
 * the holder's current adapter position at edit time, so the typed text lands on the item the row
 * shows at that moment.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.OrderConfimProductEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class OrderConfimProductItemAdapter extends BaseQuickAdapter<OrderConfimProductEntity, BaseViewHolder> {
    /**
     * Shared by all binds so that every price uses two fixed decimals.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * 产品类型
     */
    private int productType;

    public OrderConfimProductItemAdapter(@Nullable List<OrderConfimProductEntity> data, int productType) {
        super(R.layout.item_health_good_item, data);
        this.productType = productType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderConfimProductEntity item) {

        try {
            // The thumbnail path is appended to a fixed base address. The default image covers
            // both loading and failure.
            Glide.with(mContext)
                    .load("http://cdn.example" + item.getThumbnail())
                    .apply(new RequestOptions().error(R.mipmap.defaul)
                            .placeholder(R.mipmap.defaul))
                    .into((ImageView) helper.getView(R.id.iv_good));
            helper.setText(R.id.tv_good_name, item.getTitle());
            // The spike price is the default. Type 16 overwrites it with the finished-product cost
            // price. Types 23 and 24 replace it with the voucher points followed by a label, for
            // example "5.00权益凭证".
            helper.setText(R.id.tv_good_price, "¥" + df.format(item.getSpikePrice()));
            //多库产品特有拿货价
            if (productType == 16){
                helper.setText(R.id.tv_good_price, "¥" + df.format(item.getFinishedProductCostPrice()));
            }else if(productType == 23||productType == 24){
                helper.setText(R.id.tv_good_price, df.format(item.getEquityVoucherPoints()) + "权益凭证");
            }

            helper.setText(R.id.tv_good_number, "x" + item.getQuantity());
            // Shows the property and child names joined by a colon, for example "颜色:红".
            helper.setText(R.id.tv_good_rule, item.getPropertyName() + ":" + item.getPropertyChildName());
            // The inputs show the bound item's own remarks, not what a reused row was given before.
            helper.setText(R.id.et_remark, item.getDescribe())
                    .setText(R.id.et_left_myopic_degree, item.getLeftMyopicDegree())
                    .setText(R.id.et_left_astigmatism_degree, item.getLeftAstigmatismDegree())
                    .setText(R.id.et_left_shaft_position, item.getLeftShaftPosition())
                    .setText(R.id.et_right_myopic_degree, item.getRightMyopicDegree())
                    .setText(R.id.et_right_astigmatism_degree, item.getRightAstigmatismDegree())
                    .setText(R.id.et_right_shaft_position, item.getRightShaftPosition())
                    .setText(R.id.et_interpupillary_distance, item.getInterpupillaryDistance())
                    .setText(R.id.et_rests, item.getRests())
                    .setText(R.id.et_car_models, item.getCarModels())
                    .setText(R.id.et_car_year, item.getCarYear())
                    .setText(R.id.et_car_configuration, item.getCarConfiguration())
                    .setText(R.id.et_car_rests, item.getCarRests());

            // The views are fetched after their texts are set because the listeners below need
            // direct references.
            CheckBox mCbRemark = helper.getView(R.id.cb_remark);
            LinearLayout mLlRemark = helper.getView(R.id.ll_remark);
            LinearLayout mLlCarRemark = helper.getView(R.id.ll_car_remark);

            EditText et_remark = helper.getView(R.id.et_remark);
            // 眼镜备注
            EditText et_left_myopic_degree = helper.getView(R.id.et_left_myopic_degree);
            EditText et_left_astigmatism_degree = helper.getView(R.id.et_left_astigmatism_degree);
            EditText et_left_shaft_position = helper.getView(R.id.et_left_shaft_position);
            EditText et_right_myopic_degree = helper.getView(R.id.et_right_myopic_degree);
            EditText et_right_astigmatism_degree = helper.getView(R.id.et_right_astigmatism_degree);
            EditText et_right_shaft_position = helper.getView(R.id.et_right_shaft_position);
            EditText et_interpupillary_distance = helper.getView(R.id.et_interpupillary_distance);
            EditText et_rests = helper.getView(R.id.et_rests);
            // 汽车备注
            EditText et_car_models = helper.getView(R.id.et_car_models);
            EditText et_car_year = helper.getView(R.id.et_car_year);
            EditText et_car_configuration = helper.getView(R.id.et_car_configuration);
            EditText et_car_rests = helper.getView(R.id.et_car_rests);

            // Class "951" hides the plain remark and the car section, and the checkbox toggles the
            // glasses section. Watchers are attached to the remark and to all eight glasses
            // inputs, although only the glasses inputs can be seen.
            if (item.getProductClassId().equals("951")) {
                et_remark.setVisibility(View.GONE);
                mLlCarRemark.setVisibility(View.GONE);
                mCbRemark.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    mLlRemark.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                });

                // The last argument selects which item field the watcher writes: 0 is the
                // remark, 1 to 8 the glasses fields, 9 to 12 the car fields.
                setWatcher(et_remark, helper, 0);
                setWatcher(et_left_myopic_degree, helper, 1);
                setWatcher(et_left_astigmatism_degree, helper, 2);
                setWatcher(et_left_shaft_position, helper, 3);
                setWatcher(et_right_myopic_degree, helper, 4);
                setWatcher(et_right_astigmatism_degree, helper, 5);
                setWatcher(et_right_shaft_position, helper, 6);
                setWatcher(et_interpupillary_distance, helper, 7);
                setWatcher(et_rests, helper, 8);
            } else if (item.getProductClassId().equals("1009")) {
                et_remark.setVisibility(View.GONE);
                mLlRemark.setVisibility(View.GONE);
                mCbRemark.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    mLlCarRemark.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                });

                setWatcher(et_car_models, helper, 9);
                setWatcher(et_car_year, helper, 10);
                setWatcher(et_car_configuration, helper, 11);
                setWatcher(et_car_rests, helper, 12);
            } else {
                // Any other class hides both sections. Only the single remark input is toggled and
                // watched.
                mLlRemark.setVisibility(View.GONE);
                mLlCarRemark.setVisibility(View.GONE);
                mCbRemark.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    et_remark.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                });

                setWatcher(et_remark, helper, 0);
            }

            // Checking the box after its listener is set lets the callback open the section. It
            // is cleared first so the callback fires even when a recycled box was already checked.
            mCbRemark.setChecked(false);
            mCbRemark.setChecked(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The watcher of the previous bind is removed before a new one is added. Without this, a
     * recycled EditText would pile up watchers and one keystroke would write several times. The
     * tag key is the same resource id on every field, and it is kept per view, so the fields do
     * not clash.
     */
    private void setWatcher(EditText et, BaseViewHolder helper, int type) {
        Object old = et.getTag(R.id.et_remark);
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
        // Stored right after it is added, so the next bind of this row can find it and remove it.
        MyTextChangedListener watcher = new MyTextChangedListener(helper, type);
        et.addTextChangedListener(watcher);
        et.setTag(R.id.et_remark, watcher);
    }

    /**
     * Copies each finished edit into one field of the product at the holder's current adapter
     * position. The type code chosen in setWatcher picks the field. Only afterTextChanged acts, so
     * each change causes exactly one write.
     */
    private class MyTextChangedListener implements TextWatcher {

        /**
         * The holder is kept instead of a position, so a row that has moved still writes to the
         * item it now shows.
         */
        public BaseViewHolder holder;
        // 0 备注 1 眼镜配镜左眼

        private int type;

        /**
         * Type codes 0 to 12 match the cases in afterTextChanged. Any other value makes the
         * watcher do nothing.
         */
        MyTextChangedListener(BaseViewHolder holder, int type) {
            this.holder = holder;
            this.type = type;
        }

        /**
         * Not needed: the full text is read only after a change is complete.
         */
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The whole editable text replaces the stored value each time. Clearing an input
            // stores an empty string, not null.
            switch (type) {
                case 0:
                    if (holder != null) {
                        // The adapter position is looked up on each change rather than fixed at
                        // bind time, so it follows inserts and removals.
                        getData().get(holder.getAdapterPosition()).setDescribe(editable.toString());
                    }
                    break;
                // 眼镜备注
                case 1:
                    if (holder != null) {
                        // Cases 1 to 8 fill the glasses fields in the same order as the inputs:
                        // left eye, right eye, pupil distance and other notes.
                        getData().get(holder.getAdapterPosition()).setLeftMyopicDegree(editable.toString());
                    }
                    break;
                case 2:
                    if (holder != null) {
                        getData().get(holder.getAdapterPosition()).setLeftAstigmatismDegree(editable.toString());
                    }
                    break;
                case 3:
                    if (holder != null) {
                        getData().get(holder.getAdapterPosition()).setLeftShaftPosition(editable.toString());
                    }
                    break;
                case 4:
                    if (holder != null) {
                        getData().get(holder.getAdapterPosition()).setRightMyopicDegree(editable.toString());
                    }
                    break;
                case 5:
                    if (holder != null) {
                        getData().get(holder.getAdapterPosition()).setRightAstigmatismDegree(editable.toString());
                    }
                    break;
                case 6:
                    if (holder != null) {
                        getData().get(holder.getAdapterPosition()).setRightShaftPosition(editable.toString());
                    }
                    break;
                case 7:
                    if (holder != null) {
                        getData().get(holder.getAdapterPosition()).setInterpupillaryDistance(editable.toString());
                    }
                    break;
                case 8:
                    if (holder != null) {
                        getData().get(holder.getAdapterPosition()).setRests(editable.toString());
                    }
                    break;
                // 汽车备注
                case 9:
                    if (holder != null) {
                        // Cases 9 to 12 fill the car fields: model, year, configuration and other
                        // notes.
                        getData().get(holder.getAdapterPosition()).setCarModels(editable.toString());
                    }
                    break;
                case 10:
                    if (holder != null) {
                        getData().get(holder.getAdapterPosition()).setCarYear(editable.toString());
                    }
                    break;
                case 11:
                    if (holder != null) {
                        getData().get(holder.getAdapterPosition()).setCarConfiguration(editable.toString());
                    }
                    break;
                case 12:
                    if (holder != null) {
                        getData().get(holder.getAdapterPosition()).setCarRests(editable.toString());
                    }
                    break;
            }

        }
    }
}
