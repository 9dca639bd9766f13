package com.quatetix.mysystem.home.view;

import com.quatetix.mysystem.bean.SecondTypeBean;

/**
 * Receives the second-level type data, or the failure message.
 */
public interface SecondTypeView {
    void onGetTypeSuccess(SecondTypeBean secondTypeBean);

    void onGetTypeFail(String msg);
}
