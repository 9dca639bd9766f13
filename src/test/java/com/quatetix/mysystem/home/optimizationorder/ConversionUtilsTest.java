/*
 * Checks that ConversionUtils.splitNumber writes 12.5 into a text view as "¥12.50", with a single
 * RelativeSizeSpan starting right after "¥12", so that only the decimal part is drawn at a
 * different size.
 */
package com.quatetix.mysystem.home.optimizationorder;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.AppCompatTextView;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pre-sale screens show prices through ConversionUtils: two decimals, the cents set smaller. */
@RunWith(RobolectricTestRunner.class)
public class ConversionUtilsTest {

    @Test
    public void priceShowsTwoDecimalsWithSmallerCents() {
        AppCompatTextView price = new AppCompatTextView(RuntimeEnvironment.getApplication());
        // A plain text view built on the application context is enough, because splitNumber sets
        // the formatted, spanned text on it.
        new ConversionUtils().splitNumber(price, 12.5);

        assertEquals("¥12.50", price.getText().toString());
        Spanned text = (Spanned) price.getText();
        RelativeSizeSpan[] spans = text.getSpans(0, text.length(), RelativeSizeSpan.class);
        assertEquals(1, spans.length);
        // "¥12".length() is 3, so the span starts at the decimal point; only its start is checked,
        // not its end.
        assertEquals("¥12".length(), text.getSpanStart(spans[0]));
    }
}
