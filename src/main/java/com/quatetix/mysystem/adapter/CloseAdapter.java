/*
 * Shows one row per product bean with image, title, property, prices and quantity, plus an
 * editable remark area chosen by the bean's product class id: "951" shows the eye measurement
 * block, "1009" the car block, and any other id a single free-text remark. User edits flow back
 * into the adapter's data list through MyTextChangedListener, which maps a type code to a bean
 * setter and uses the holder's current adapter position. Each holder adds its watchers once, and
 * its binding flag stops them from writing back while bindData itself fills the fields. The data
 * list is therefore the live store of what the user typed, and rebinding a recycled holder
 * restores each field from it.
 */
package com.quatetix.mysystem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.CloseBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class CloseAdapter extends BaseRecyclerAdapter<CloseBean.ObjBean.ListProductBean.ListProductVoBean> {
    /**
     * Used only for Glide loading; holders receive the parent's context separately.
     */
    private Context context;

    public CloseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CommonHolder<CloseBean.ObjBean.ListProductBean.ListProductVoBean> setViewHolder(ViewGroup parent) {
        return new CloseHolder(parent.getContext(), parent);
    }

    /**
     * One reusable holder with all three remark blocks inflated; bindData chooses which block is
     * visible for the current bean.
     */
    class CloseHolder extends CommonHolder<CloseBean.ObjBean.ListProductBean.ListProductVoBean> {
        @BindView(R.id.close_pro_iv)
        ImageView closeProIv;
        @BindView(R.id.close_name_tv)
        TextView closeNameTv;
        @BindView(R.id.close_type_tv)
        TextView closeTypeTv;
        @BindView(R.id.close_prise_tv)
        TextView closePriseTv;
        @BindView(R.id.close_redCount_tv)
        TextView closeRedCountTv;
        @BindView(R.id.close_grayprise_tv)
        TextView closeGraypriseTv;
        @BindView(R.id.cb_remark)
        CheckBox cbRemark;
        @BindView(R.id.ll_remark)
        LinearLayout llRemark;

        @BindView(R.id.ll_car_remark)
        LinearLayout llCarRemark;
        @BindView(R.id.et_remark)
        EditText etRemark;

        @BindView(R.id.et_left_myopic_degree)
        EditText etLeftMyopicDegree;

        @BindView(R.id.et_left_astigmatism_degree)
        EditText etLeftAstigmatismDegree;

        @BindView(R.id.et_left_shaft_position)
        EditText etLeftShaftPosition;

        @BindView(R.id.et_right_myopic_degree)
        EditText etRightMyopicDegree;

        @BindView(R.id.et_right_astigmatism_degree)
        EditText etRightAstigmatismDegree;

        @BindView(R.id.et_right_shaft_position)
        EditText etRightShaftPosition;

        @BindView(R.id.et_interpupillary_distance)
        EditText etInterpupillaryDistance;


        @BindView(R.id.et_rests)
        EditText etRests;


        @BindView(R.id.et_car_models)
        EditText etCarModels;

        @BindView(R.id.et_car_year)
        EditText etCarYear;

        @BindView(R.id.et_car_configuration)
        EditText etCarConfiguration;

        @BindView(R.id.et_car_rests)
        EditText etCarRests;


        /**
         * Holders are recycled, so adding watchers on every bind would stack several on each
         * field; this flag limits each EditText to one watcher for the holder's lifetime.
         */
        private boolean listenersAdded;
        /**
         * True while bindData sets the bound values, so the watchers do not write them back.
         */
        private boolean binding;

        /**
         * The layout is fixed here, so every row uses item_close_layout.
         */
        public CloseHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_close_layout);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(final CloseBean.ObjBean.ListProductBean.ListProductVoBean Bean, int positon) {
            // The watchers carry codes 0 to 12 in the same order as the setters in
            // afterTextChanged, so a field and its code must stay paired.
            if(!listenersAdded){
                etRemark.addTextChangedListener(new MyTextChangedListener(this,0));
                etLeftMyopicDegree.addTextChangedListener(new MyTextChangedListener(this,1));
                etLeftAstigmatismDegree.addTextChangedListener(new MyTextChangedListener(this,2));
                etLeftShaftPosition.addTextChangedListener(new MyTextChangedListener(this,3));
                etRightMyopicDegree.addTextChangedListener(new MyTextChangedListener(this,4));
                etRightAstigmatismDegree.addTextChangedListener(new MyTextChangedListener(this,5));
                etRightShaftPosition.addTextChangedListener(new MyTextChangedListener(this,6));
                etInterpupillaryDistance.addTextChangedListener(new MyTextChangedListener(this,7));
                etRests.addTextChangedListener(new MyTextChangedListener(this,8));
                etCarModels.addTextChangedListener(new MyTextChangedListener(this,9));
                etCarYear.addTextChangedListener(new MyTextChangedListener(this,10));
                etCarConfiguration.addTextChangedListener(new MyTextChangedListener(this,11));
                etCarRests.addTextChangedListener(new MyTextChangedListener(this,12));
                listenersAdded = true;
            }
            // Set before any setText so each watcher returns early instead of copying bound
            // values, including empty ones, back into the list; cleared at the end of bindData.
            binding = true;
            // RESOURCE caching stores the decoded, transformed image; the default image serves as
            // both placeholder and error image, and dontAnimate shows the result without a fade.
            Glide.with(context)
                    .load("http://image.shop.example"+Bean.getThumbnail())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .fitCenter()
                            .dontAnimate()
                    )
                    .into(closeProIv);
            // The class id must be non-null, since equals is called on it. In this branch the
            // checkbox toggles the eye block, and the free-text remark and car block stay hidden.
            if(Bean.getProductClassId().equals("951")){
                etRemark.setVisibility(View.GONE);
                llCarRemark.setVisibility(View.GONE);
                cbRemark.setOnCheckedChangeListener((buttonView, isChecked) -> llRemark.setVisibility(isChecked?View.VISIBLE:View.GONE));
                etLeftMyopicDegree.setText(Bean.getLeftMyopicDegree());
                // Listeners are added once per holder above and ignore the text set while binding.
                // The type code picks which bean field receives the edits.

                etLeftAstigmatismDegree.setText(TextUtils.isEmpty(Bean.getLeftAstigmatismDegree())?"":Bean.getLeftAstigmatismDegree());

                etLeftShaftPosition.setText(TextUtils.isEmpty(Bean.getLeftShaftPosition())?"":Bean.getLeftShaftPosition());
                etRightMyopicDegree.setText(Bean.getRightMyopicDegree());

                etRightAstigmatismDegree.setText(TextUtils.isEmpty(Bean.getRightAstigmatismDegree())?"":Bean.getRightAstigmatismDegree());

                etRightShaftPosition.setText(TextUtils.isEmpty(Bean.getRightShaftPosition())?"":Bean.getRightShaftPosition());

                etInterpupillaryDistance.setText(Bean.getInterpupillaryDistance());

                etRests.setText(Bean.getRests());

            }else if(Bean.getProductClassId().equals("1009")){
                etRemark.setVisibility(View.GONE);
                llRemark.setVisibility(View.GONE);
                cbRemark.setOnCheckedChangeListener((buttonView, isChecked) -> llCarRemark.setVisibility(isChecked?View.VISIBLE:View.GONE));
                etCarModels.setText(Bean.getCarModels());

                etCarYear.setText(Bean.getCarYear());

                etCarConfiguration.setText(Bean.getCarConfiguration());

                etCarRests.setText(Bean.getCarRests());

            }else{
                // Any other class id: only the free-text remark is used, filled from the bean's
                // describe value.
                llRemark.setVisibility(View.GONE);
                llCarRemark.setVisibility(View.GONE);
                cbRemark.setOnCheckedChangeListener((buttonView, isChecked) -> etRemark.setVisibility(isChecked?View.VISIBLE:View.GONE));
                etRemark.setText(Bean.getDescribe());
            }
            // The checked-change listener fires only when the state changes, so switching to false
            // and then true makes the listener set just above run with true, and the chosen block
            // is shown even if the checkbox was already checked by a previous item.
            cbRemark.setChecked(false);
            cbRemark.setChecked(true);
            closeNameTv.setText(Bean.getTitle());
            // Shown as property name, a full-width colon, then the child property name.
            closeTypeTv.setText(Bean.getPropertyName()+"："+Bean.getPropertyChildName());
            closePriseTv.setText("￥"+Bean.getShowPrice());
            // Quantity is shown after a fixed label.
            closeRedCountTv.setText("数量："+String.valueOf(Bean.getQuantity()));
            closeGraypriseTv.setText("￥"+Bean.getMarketPrice());
            // setFlags replaces the whole flag set, so the paint ends with strike-through plus
            // anti-alias from the next line.
            closeGraypriseTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            closeGraypriseTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // From here on, user edits pass the binding check in afterTextChanged and are written
            // to the bean.
            binding = false;
        }
    }

    /**
     * Inner class, so afterTextChanged reads the enclosing adapter's getDataList(). Codes map to
     * setters: 0 describe, 1 to 3 the left-eye values, 4 to 6 the right-eye values, 7
     * interpupillary distance, 8 rests, 9 to 12 the car fields.
     */
    public class MyTextChangedListener implements TextWatcher{
        /**
         * Must be a CloseHolder, because afterTextChanged casts it to read the binding flag.
         */
        public CommonHolder holder;
        private int type;
        /**
         *
         * @param type 0--备注，
         * 1---左眼近视度数 2---左眼散光度数 3---左眼轴位 4--右眼近视度数 5--右眼散光度数 6--右眼轴位 7--瞳距 8--其他 9--车系，10--年款，11--配置，12--其他
         */
        public MyTextChangedListener(CommonHolder holder,int type){
            this.holder = holder;
            this.type=type;
        }
        /**
         * Only afterTextChanged acts; the other two callbacks are required by TextWatcher.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips writing when the holder has no adapter position (negative, e.g. while it is
            // being removed) or while bindData is filling fields. E.g. at position 3, typing "1.5"
            // in the type 1 field calls setLeftMyopicDegree("1.5") on item 3.
            if(holder==null||holder.getAdapterPosition()<0||((CloseHolder)holder).binding) return;
            // A type code outside 0 to 12 matches no case and writes nothing.
            switch (type){
                case 0:
                    if(holder!=null) getDataList().get(holder.getAdapterPosition()).setDescribe(s.toString());
                    break;
                case 1:
                    if(holder!=null) getDataList().get(holder.getAdapterPosition()).setLeftMyopicDegree(s.toString());
                    break;
                case 2:
                    if(holder!=null) getDataList().get(holder.getAdapterPosition()).setLeftAstigmatismDegree(s.toString());
                    break;
                case 3:
                    if(holder!=null) getDataList().get(holder.getAdapterPosition()).setLeftShaftPosition(s.toString());
                    break;
                case 4:
                    if(holder!=null) getDataList().get(holder.getAdapterPosition()).setRightMyopicDegree(s.toString());
                    break;
                case 5:
                    if(holder!=null) getDataList().get(holder.getAdapterPosition()).setRightAstigmatismDegree(s.toString());
                    break;
                case 6:
                    if(holder!=null) getDataList().get(holder.getAdapterPosition()).setRightShaftPosition(s.toString());
                    break;
                case 7:
                    if(holder!=null) getDataList().get(holder.getAdapterPosition()).setInterpupillaryDistance(s.toString());
                    break;
                case 8:
                    if(holder!=null) getDataList().get(holder.getAdapterPosition()).setRests(s.toString());
                    break;
                case 9:
                    if(holder!=null) getDataList().get(holder.getAdapterPosition()).setCarModels(s.toString());
                    break;
                case 10:
                    if(holder!=null) getDataList().get(holder.getAdapterPosition()).setCarYear(s.toString());
                    break;
                case 11:
                    if(holder!=null) getDataList().get(holder.getAdapterPosition()).setCarConfiguration(s.toString());
                    break;
                case 12:
                    if(holder!=null) getDataList().get(holder.getAdapterPosition()).setCarRests(s.toString());
                    break;
            }
        }

    }
}
