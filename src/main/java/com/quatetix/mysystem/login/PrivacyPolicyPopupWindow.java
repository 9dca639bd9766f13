/*
 * Full-screen, focusable popup whose two buttons (no and sure) report clicks to the listener the
 * caller passes in. In both text views a fixed character range becomes an underlined, coloured
 * link that opens AgreementActivity with Type "06". While the public isShow flag is true, any
 * dismissal shows the popup again, anchored to the ivBg view of the SplashActivity that created
 * it.
 */
package com.quatetix.mysystem.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.activity.AgreementActivity;

public class PrivacyPolicyPopupWindow extends PopupWindow {
    @BindView(R.id.tv_privacy_policy_no)
    TextView tvPrivacyPolicyNo;
    @BindView(R.id.tv_privacy_policy_sure)
    TextView tvPrivacyPolicySure;
    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rlPrivacyPolicy;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    private View mMenuView;
    /**
     * When true, onDismiss reopens the popup, so the owner must clear it before dismissing for
     * good.
     */
    public boolean isShow;

    /**
     * context must be a SplashActivity, since onDismiss casts it to reach ivBg; any other Context
     * throws ClassCastException on a dismissal while isShow is true.
     */
    public PrivacyPolicyPopupWindow(final Context context, View.OnClickListener itemsOnClick) {
        super();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 加载需要显示的布局
        mMenuView = inflater.inflate(R.layout.layout_privacy_policy_popupwindow, null);

        // Binding against the inflated view fills the @BindView fields before they are used below.
        ButterKnife.bind(this, mMenuView);
        // 按钮点击事件交给itemsOnClick处理
        tvPrivacyPolicyNo.setOnClickListener(itemsOnClick);
        tvPrivacyPolicySure.setOnClickListener(itemsOnClick);

        SpannableString ssFirst = new SpannableString(tvFirst.getText().toString());
        // Start 18 and end 24 cover characters 18 through 23, so the text must be at least 24
        // characters long or setSpan throws; the underline, click and colour spans share this
        // range.
        ssFirst.setSpan(new UnderlineSpan(), 18, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssFirst.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, AgreementActivity.class).putExtra("Type", "06"));
            }
        }, 18, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssFirst.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.lightgold)), 18, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvFirst.setText(ssFirst);
        // A transparent highlight hides the press colour on the link, and LinkMovementMethod makes
        // the ClickableSpan respond to taps.
        tvFirst.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
        tvFirst.setMovementMethod(LinkMovementMethod.getInstance());

        // Same link treatment over the same range of the second text.
        SpannableString ssSecond = new SpannableString(tvSecond.getText().toString());
        ssSecond.setSpan(new UnderlineSpan(), 18, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssSecond.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, AgreementActivity.class).putExtra("Type", "06"));
            }
        }, 18, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssSecond.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.lightgold)), 18, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvSecond.setText(ssSecond);
        tvSecond.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
        tvSecond.setMovementMethod(LinkMovementMethod.getInstance());

        // 设置Popwindow的View
        this.setContentView(mMenuView);
        // 设置Popwindow的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置Popwindow的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow可获取焦点
        this.setFocusable(true);

        // Sets the background drawable's alpha to 100 out of 255, making it partly transparent.
        rlPrivacyPolicy.getBackground().setAlpha(100);

        // 仍需显示时，关闭后重新弹出
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (isShow) {
                    showAsDropDown(((SplashActivity) context).ivBg);
                }
            }
        });
    }
}
