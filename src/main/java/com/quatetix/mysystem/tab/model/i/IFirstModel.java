/*
 * Declares seven requests used by FirstPresenter, which calls getCertificateGoods only once
 * getCertificatePermission reports success.
 */
package com.quatetix.mysystem.tab.model.i;

import com.quatetix.mysystem.base.IBaseModel;

public interface IFirstModel extends IBaseModel {
    void loadData();

    void getMessageNum(String memberId);

    void getVoucherGoods();

    void loadHomeActiveImg();

    void getCertificateGoods();

    void getCertificatePermission(String memberNo);

    void getAccessGifts(String no);
}
