/*
 * Declares a single callback with no arguments that tells the view to display return products.
 */
package com.quatetix.mysystem.center.view;

public interface ReturnProductListView {
    void showReturnProduct();
}
