/*
 * Shows the computing-power value passed in by the launching screen, plus three explanatory lines
 * that each have their reward phrase colored yellow. onCreate reads the extra before initView, so
 * the value is ready when the views are filled.
 */
package com.quatetix.mysystem.wallet;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;

public class HowUpCalculActivity extends AppBaseActivity {

    @BindView(R.id.tv_calculvalue)
    TextView tvCalculvalue;
    @BindView(R.id.tv_shopping)
    TextView tvShopping;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    String calculvalue;
    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提升算力");
        setDisplayHomeAsUpEnabled(true);
        setStatusBarColor(Color.parseColor(getString(R.color.uabwallet_title)));
        setContentView(R.layout.activity_how_up_calcul);
        ButterKnife.bind(this);
        // Null when the launching intent carries no such extra, in which case the text view shows
        // nothing.
        calculvalue = getIntent().getStringExtra("calculvalue");
        initView();
    }

    private void initView() {
        tvCalculvalue.setText(calculvalue);
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#EAB93B"));

        //购物部分
        String sShoppingStart = "在奥特卖、奥若拉商城购买产品，均可";
        String sShoppingCenter = "奖励算力值";
        String sShoppingEnd = "（订货余额、定向账户余额支付的除外）";
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(sShoppingStart+sShoppingCenter+sShoppingEnd);
        // Colors only the middle phrase. The span runs from the end of the first piece to the end
        // of the second: for a 17-character start and a 5-character center, that is 17 to 22, so
        // the trailing note stays uncolored. The exclusive flags keep text inserted at either edge
        // uncolored.
        ssbuilder.setSpan(yellowSpan,sShoppingStart.length(), sShoppingStart.length()+sShoppingCenter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvShopping.setText(ssbuilder);

        //分享部分
        String sShareStart = "分享奥特卖、奥若拉商城产品链接，成功分享链接即可";
        String sShareEnd = "奖励算力值";
        SpannableStringBuilder ssbuilder2 = new SpannableStringBuilder(sShareStart+sShareEnd);
        // Here the colored phrase is the last piece, so the span runs to the end of the whole
        // text; the comment line below follows the same pattern.
        ssbuilder2.setSpan(yellowSpan,sShareStart.length(), sShareStart.length()+sShareEnd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvShare.setText(ssbuilder2);

        //推荐部分
        String sCommentStart = "购买奥特卖、奥若拉商城产品，收货后参与评论，且评论被推荐，也可";
        String sCommentEnd = "奖励算力值";
        SpannableStringBuilder ssbuilder3 = new SpannableStringBuilder(sCommentStart+sCommentEnd);
        ssbuilder3.setSpan(yellowSpan,sCommentStart.length(), sCommentStart.length()+sCommentEnd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvComment.setText(ssbuilder3);
    }
}
