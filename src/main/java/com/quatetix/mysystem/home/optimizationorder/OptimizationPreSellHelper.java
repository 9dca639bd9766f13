/*
 * Remembers, per list position, whether a product's specifications have already been requested;
 * positions never set read as false, and clearExpend forgets all of them.
 */
package com.quatetix.mysystem.home.optimizationorder;

import android.util.SparseBooleanArray;

public class OptimizationPreSellHelper {
    private final SparseBooleanArray mSparseBooleanArray;
    private int lossEffCount;

    public OptimizationPreSellHelper() {
        // Initial capacity only; the array grows past 100 entries.
        mSparseBooleanArray = new SparseBooleanArray(100);
        lossEffCount = 0;
    }

    public boolean get(int position) {
        return mSparseBooleanArray.get(position, false);
    }

    void set(int position, boolean expand) {
        mSparseBooleanArray.put(position, expand);
    }

    public void clearExpend() {
        mSparseBooleanArray.clear();
    }

}
