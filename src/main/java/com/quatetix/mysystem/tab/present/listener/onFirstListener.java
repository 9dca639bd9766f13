/*
 * Callbacks for the home page. Voucher goods and certificate goods each have their own success
 * list and error message pair. Home data, access gift, active image and message counts have only
 * success methods, alongside a plain onError.
 */
package com.quatetix.mysystem.tab.present.listener;

import com.quatetix.mysystem.bean.AccessGiftBean;
import com.quatetix.mysystem.bean.FirstBean;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.bean.MessageCountBean;
import com.quatetix.mysystem.bean.NewFirstBean;

import java.util.List;

/**
 * 功能：首页接口
 */
public interface onFirstListener {

    void onSuccess(FirstBean firstBean);

    void onAccessGiftSuccess(AccessGiftBean accessGiftBean);
    void onActiveImgSuccess(NewFirstBean newFirstBean);

    void onVoucherGoods(List<GoodsListBean> goodsListBeanList);

    void onVoucherError(String msg);

    void onCertificateGoods(List<GoodsListBean> goodsListBeanList);

    void onCertificateError(String msg);

    /**
     * The permission outcome carries no payload, so an implementer learns only which of the two
     * methods fired.
     */
    void onCertificatePermissionError();

    void onCertificatePermissionSuccess();

    void onError(String msg);


    void onGetMessageCountSuccess(List<MessageCountBean> messageCountBeans);
}
