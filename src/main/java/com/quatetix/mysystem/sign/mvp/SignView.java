/*
 * Methods the presenter calls to show a sign error, a sign record, a sign-in result and a sign
 * total.
 */
package com.quatetix.mysystem.sign.mvp;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.SignBean;
import com.quatetix.mysystem.bean.SignNumberBean;

public interface SignView {

    void onError(String error);

    void HandleData(SignBean models);

    void HandleSign(BaseBean baseBean);

    void HandleSignNumber(SignNumberBean numberBean);

}
