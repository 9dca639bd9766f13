/*
 * TextView that animates its displayed number from its current value to a new one over one second.
 * showNumberWithAnimation sets the format and starts an ObjectAnimator on the "number" property.
 * The animator calls setNumber on each frame with a double from DoubleEvaluator, and setNumber
 * stores the value and formats it into the text. Each new animation starts from the last value
 * shown.
 */
package com.quatetix.mysystem.widget;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CountNumberView extends TextView {


    private double number;

    private int duration=1000;

    /**
     * Two decimals, so 3.14159 shows as "3.14". INTREGEX rounds to a whole number, so 2.6 shows as
     * "3".
     */
    public static final String FLOATREGEX="%1$01.2f";

    public static final String INTREGEX="%1$01.0f";

    private String regex;



    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNumberWithAnimation(double number,String regex) {
            try {
                // A null or empty format falls back to whole numbers.
                if (TextUtils.isEmpty(regex)) {
                    this.regex = INTREGEX;
                } else {
                    this.regex = regex;
                }
                // The start value comes from getNumber, which is 0 the first time. The property
                // name "number" must match getNumber and setNumber for the animator to find them.
                ObjectAnimator animator = ObjectAnimator.ofObject(this, "number", new DoubleEvaluator(), getNumber(), number);
                animator.setDuration(duration);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();

            }catch (Exception e){e.printStackTrace();}

    }

    public class DoubleEvaluator implements TypeEvaluator<Number> {


        @Override
        public Double evaluate(float fraction, Number startValue, Number endValue) {
            // Linear blend of the two values, for example start 0, end 100 and fraction 0.25 give
            // 25.0. The interpolator shapes the fraction so the count speeds up and then slows
            // down.
            return startValue.doubleValue()+ fraction*(endValue.doubleValue()-startValue.doubleValue());
        }
    }


    public double getNumber() {
        return number;
    }

    /**
     * Called by the animator for each frame. It relies on regex having been set by
     * showNumberWithAnimation.
     */
    public void setNumber(double number) {
        this.number = number;
        setText(String.format(regex,number));
    }
}
