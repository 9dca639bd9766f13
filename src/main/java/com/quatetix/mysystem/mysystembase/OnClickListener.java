/*
 * Argument-free callback that the base classes run for toolbar and back-button clicks.
 */
package com.quatetix.mysystem.mysystembase;

/**
 * 左右两边回调接口
 */

public interface OnClickListener {
    void onClick();
}
