/*
 * Integer constants that choose which feed OptimizationFragment loads, checked at compile time
 * through IntDef on newInstance.
 */
package com.quatetix.mysystem.home.optimization;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({OptimizationMode.RECOMMEND, OptimizationMode.OTHER, OptimizationMode.TEA})
@Retention(RetentionPolicy.SOURCE)
public @interface OptimizationMode {
    int RECOMMEND = 0;
    int OTHER = 1;
    int TEA = 2;
}
