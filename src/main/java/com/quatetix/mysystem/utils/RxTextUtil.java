/*
 * Builds a SpannableStringBuilder piece by piece. The Builder holds the latest piece and its
 * pending styles until the next append or into commits them. applyLast appends the held text, sets
 * spans over exactly that range, and then resets the text and styles, so each style covers one
 * piece only.
 */
package com.quatetix.mysystem.utils;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

/**
 * Styled text built piece by piece: getBuilder starts with a first piece, append adds the next
 * one, and the set... calls style the piece added last. into(TextView) shows the result.
 * <pre>
 * RxTextUtil.getBuilder(context, "￥99.00").setStrikethrough()
 *         .append("120.00").setProportion(1.2f).setForegroundColor(Color.RED)
 *         .into(textView);
 * </pre>
 */
public class RxTextUtil {

    public static Builder getBuilder(Context context, CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * Pending piece: it is not yet in builder, and becomes null once committed.
         */
        private CharSequence text;
        /**
         * Only used when hasForegroundColor is set, since 0 is itself a valid (transparent)
         * colour.
         */
        private int foregroundColor;
        private boolean hasForegroundColor;
        /**
         * 1f means no size change, and then no RelativeSizeSpan is added.
         */
        private float proportion = 1f;
        private boolean isStrikethrough;

        private Builder(CharSequence text) {
            this.text = text;
        }

        /**
         * 追加一段文字，之后的样式作用于这一段
         */
        public Builder append(CharSequence text) {
            // Commits the previous piece with its styles before replacing it, so later set...
            // calls style only the new text.
            applyLast();
            this.text = text;
            return this;
        }

        public Builder setForegroundColor(@ColorInt int color) {
            foregroundColor = color;
            hasForegroundColor = true;
            return this;
        }

        /**
         * 字体相对大小
         */
        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        /**
         * 删除线
         */
        public Builder setStrikethrough() {
            isStrikethrough = true;
            return this;
        }

        public void into(TextView textView) {
            // Commits the last piece. A second call finds text null and only sets the same builder
            // again.
            applyLast();
            textView.setText(builder);
        }

        private void applyLast() {
            // When text is null, for example after append(null), nothing is committed and the
            // pending styles are not reset, so they carry over to the next piece.
            if (text == null) {
                return;
            }
            // Span range example: getBuilder("￥99.00").setStrikethrough() commits with start 0 and
            // end 6. A following append("120.00") then covers 6 to 12.
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            // EXCLUSIVE_EXCLUSIVE keeps each span from growing over text appended later.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (hasForegroundColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (proportion != 1f) {
                builder.setSpan(new RelativeSizeSpan(proportion), start, end, flag);
            }
            if (isStrikethrough) {
                builder.setSpan(new StrikethroughSpan(), start, end, flag);
            }
            text = null;
            hasForegroundColor = false;
            proportion = 1f;
            isStrikethrough = false;
        }
    }
}
