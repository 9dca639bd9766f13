/*
 * Receives second-level category data, or a message string when loading fails.
 */
package com.quatetix.mysystem.home.listener;

import com.quatetix.mysystem.bean.SecondTypeBean;

public interface SecondTypeListener {
    void onGetTypeSuccess(SecondTypeBean secondTypeBean);
    void onGetTypeFail(String msg);
}
