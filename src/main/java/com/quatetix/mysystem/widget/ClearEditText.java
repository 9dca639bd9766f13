/*
 * Keeps a clear mark, drawn in code, in the right compound-drawable slot, and adds or removes it
 * as focus and text change. The field listens to its own focus and text changes, and both
 * listeners call setClearIconVisible. A finger lift inside the right padding empties the text,
 * which triggers onTextChanged and hides the mark again. Setting another focus listener from
 * outside replaces this one, and the mark then stops following focus.
 */
package com.quatetix.mysystem.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText with a clear mark at its right end. The mark shows while the field has focus and
 * text; a tap on it empties the field.
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Created once in init and reused; it is only put into or taken out of the right slot.
     */
    private Drawable mClearDrawable;
    /**
     * The last focus state reported to onFocusChange; onTextChanged reads it so that text changes
     * never show the mark on an unfocused field.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle keeps the usual EditText look for fields created
        // without an explicit style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Converts 18 dp to pixels; for example, a density of 3 gives 54 px.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        mClearDrawable = new ClearDrawable();
        // The bounds have to be set here, because setCompoundDrawables draws each drawable at the
        // bounds it already has.
        mClearDrawable.setBounds(0, 0, size, size);
        // The mark starts hidden, because a new field has neither focus nor text.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift counts, and only while the mark is in the right slot, so the area of
        // a hidden mark does nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // the mark occupies the right padding area
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            // For example, with a width of 300, a total right padding of 70 and a plain right
            // padding of 16, a lift at any x between 230 and 284 clears the field.
            if (touchable) {
                setText("");
            }
        }
        // The event still goes on to EditText, so the same lift also moves the cursor and focus as
        // usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // On gaining focus the mark appears only if there is text; on losing focus it is always
        // hidden.
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables set elsewhere are kept; only the right slot changes.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Changes made while the field is unfocused, such as setText from code, leave the mark as
        // it is.
        if (hasFocus) {
            // s is the new text, so clearing the field hides the mark and typing the first
            // character shows it.
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * A grey round mark with a white cross, drawn in code.
     */
    private static class ClearDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            // Drawing stays within the bounds set in init, so the mark fills that 18 dp square.
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // The radius is half the shorter side, so even bounds that are not square give a
            // circle that fits inside them.
            float r = Math.min(b.width(), b.height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#CCCCCC"));
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.WHITE);
            // The cross stroke is a quarter of the radius, and each arm reaches 0.4 of the radius
            // from the centre. With r at 27 px, the stroke is about 6.75 px and each arm ends 10.8
            // px out.
            paint.setStrokeWidth(r / 4f);
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the area outside the circle is left transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
