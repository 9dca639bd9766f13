/*
 * Renders each balance record as a card. The amount comes from the adapter's public price field
 * rather than from the record, the source line shows the record's invitee code, and a receive
 * button is styled by the record's status. The first time a button view is bound, its layout text
 * and background are stored in a tag, so recycled rows can get that look back. Only status 2
 * registers the button with the adapter's child-click handling. getItemId returns the row
 * position.
 */
package com.quatetix.mysystem.center.health.construction;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.Button;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.SubsidyBalanceReceiveEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 领取现金余额界面适配器
 */
public class ReceiveCashBalanceAdapter extends BaseQuickAdapter<SubsidyBalanceReceiveEntity.DataBean.RecordListBean, BaseViewHolder> {
    /**
     * Set by the caller and used as the same amount for every row. It is an int, shown with two
     * decimal places.
     */
    public int price;

    public ReceiveCashBalanceAdapter(int layoutResId, @Nullable List<SubsidyBalanceReceiveEntity.DataBean.RecordListBean> data) {
        super(layoutResId, data);
    }
    @Override
    @SuppressLint({"NewApi", "SetTextI18n"})
    protected void convert(BaseViewHolder helper, SubsidyBalanceReceiveEntity.DataBean.RecordListBean item) {
        try {
            // US symbols force '.' as the separator whatever the device locale, so indexOf(".")
            // below always finds it. For example, price 25 gives "25.00", and the span covers
            // indexes 2 to 5, drawing ".00" at 45% size.
            String money = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(price);
            SpannableStringBuilder spannableAmount = new SpannableStringBuilder();
            spannableAmount.append(money);
            spannableAmount.setSpan(//相对大小
                    new RelativeSizeSpan(0.45f),
                    //开始字符位置
                    money.indexOf("."),
                    //结束字符位置
                    money.length(),
                    //前包含后不包含
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_cash_number, spannableAmount)
                    .setText(R.id.tv_source, TextUtils.isEmpty(item.getInviteesCode()) ? "来源：000000" : "来源：" + item.getInviteesCode());
            helper.setText(R.id.cash_balance, "余额");
            helper.setBackgroundRes(R.id.rl_cash_balance, R.mipmap.bg_balance);
            Button btnImmediatelyReceive = helper.getView(R.id.btn_immediately_receive);
            // The first bind of each button view stores its original text and background under the
            // button's own id as the tag key. Later binds of the recycled view reuse that stored
            // pair, so status 2 can restore the original look after the view has shown status 1 or
            // 3.
            Object[] initial = (Object[]) btnImmediatelyReceive.getTag(R.id.btn_immediately_receive);
            if (initial == null) {
                initial = new Object[]{btnImmediatelyReceive.getText(), btnImmediatelyReceive.getBackground()};
                btnImmediatelyReceive.setTag(R.id.btn_immediately_receive, initial);
            }
            // Statuses other than 1, 2 and 3 leave the button exactly as the previous bind of this
            // view left it.
            switch (item.getStatus()) {
                case 1:
                    // Status 1 shows a white lock icon on the left, together with the original
                    // text and the beige rounded background.
                    btnImmediatelyReceive.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.ic_white_lock), null, null, null);
                    btnImmediatelyReceive.setText((CharSequence) initial[0]);
                    btnImmediatelyReceive.setBackgroundResource(R.drawable.bg_elegantbeige_radius_twelve);
                    btnImmediatelyReceive.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
                    break;
                case 2:
                    btnImmediatelyReceive.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    btnImmediatelyReceive.setText((CharSequence) initial[0]);
                    btnImmediatelyReceive.setBackground((Drawable) initial[1]);
                    btnImmediatelyReceive.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
                    // This is the only status that registers the button for the adapter's
                    // item-child-click callback.
                    helper.addOnClickListener(R.id.btn_immediately_receive);
                    break;
                case 3:
                    btnImmediatelyReceive.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // Status 3 replaces the text with "已领取" and removes any icon.
                    btnImmediatelyReceive.setText("已领取");
                    btnImmediatelyReceive.setBackgroundResource(R.drawable.bg_elegantbeige_radius_twelve);
                    btnImmediatelyReceive.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
