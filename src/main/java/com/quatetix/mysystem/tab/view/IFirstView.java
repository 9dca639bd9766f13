/*
 * View contract for the home page with the same eleven callbacks and parameter types as
 * onFirstListener, except that the main data arrives through HandleData rather than onSuccess. The
 * two certificate permission methods take no arguments, so the view is told only which outcome
 * occurred.
 */
package com.quatetix.mysystem.tab.view;

import com.quatetix.mysystem.bean.AccessGiftBean;
import com.quatetix.mysystem.bean.FirstBean;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.bean.MessageCountBean;
import com.quatetix.mysystem.bean.NewFirstBean;

import java.util.List;

/**
 * 功能：首页
 */
public interface IFirstView {

    void HandleData(FirstBean data);

    void onAccessGiftSuccess(AccessGiftBean accessGiftBean);

    void onActiveImgSuccess(NewFirstBean newFirstBean);

    void onError(String msg);

    void onVoucherGoods(List<GoodsListBean> goodsListBeanList);

    void onVoucherError(String msg);

    void onCertificateGoods(List<GoodsListBean> goodsListBeanList);

    void onCertificateError(String msg);

    void onCertificatePermissionError();

    void onCertificatePermissionSuccess();

    void onGetMessageCountSuccess(List<MessageCountBean> messageCountBeans);
}
