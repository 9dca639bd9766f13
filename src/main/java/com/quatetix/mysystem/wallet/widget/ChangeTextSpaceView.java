/*
 * Sets the letter spacing once in the constructor; both constructors end up there.
 */
package com.quatetix.mysystem.wallet.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose characters stand a little further apart than usual (the wallet's notes).
 */
@SuppressLint("AppCompatCustomView")
public class ChangeTextSpaceView extends TextView {

    /**
     * Letter spacing is measured in ems, so 0.1 adds a tenth of the text size between characters,
     * for example 1.4 px at a text size of 14 px.
     */
    private static final float SPACING = 0.1f;

    public ChangeTextSpaceView(Context context) {
        this(context, null);
    }

    public ChangeTextSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setLetterSpacing exists only from API 21, so older devices keep normal spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLetterSpacing(SPACING);
        }
    }
}
