package com.quatetix.mysystem.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView made of two parts: the text it starts with (from its layout) at full size, and an
 * end text set by setEndText at a smaller size.
 */
@SuppressLint("AppCompatCustomView")
public class RelativeSizeTextView extends TextView {

    private static final float END_PROPORTION = 0.8f;

    private CharSequence mStartText;

    public RelativeSizeTextView(Context context) {
        this(context, null);
    }

    public RelativeSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStartText = getText() == null ? "" : getText().toString();
    }

    /**
     * Shows the start text followed by end. A null end shows the start text alone.
     */
    public void setEndText(String end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(mStartText);
        if (end != null) {
            int start = builder.length();
            builder.append(end);
            builder.setSpan(new RelativeSizeSpan(END_PROPORTION), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }
}
