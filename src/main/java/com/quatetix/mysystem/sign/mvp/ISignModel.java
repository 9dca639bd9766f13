/*
 * Declares the sign model's three loads: a dated sign record, a sign-in, and a sign count.
 */
package com.quatetix.mysystem.sign.mvp;

import com.quatetix.mysystem.base.IBaseModel;

public interface ISignModel extends IBaseModel {

    void loadData(String memberId,String time);

    void loadSign(String memberId);

    void loadInfo(String member);

}
