package com.quatetix.mysystem.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on number texts; results keep the given number of decimals, rounded
 * half up (100 - 85.5 with scale 2 gives "14.50").
 */
public class BigDecimalUtils {
    /**
     * 减法 v1 - v2
     */
    public static String sub(String v1, String v2, int scale) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 乘法 v1 × v2
     */
    public static String mul(String v1, String v2, int scale) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
