package com.quatetix.mysystem.sign.mvp;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.SignBean;
import com.quatetix.mysystem.bean.SignNumberBean;

public interface onListener {

    /**
     * 成功
     *
     * @param model
     */
    void onSuccess(SignBean model);

    /**
     * 失败
     *
     * @param error
     */
    void onFailed(String error);

    /**
     * 当天签到
     *
     * @param baseBean
     */
    void onSign(BaseBean baseBean);

    /**
     * 签到信息
     *
     * @param numberBean
     */
    void onSignNumber(SignNumberBean numberBean);


}
