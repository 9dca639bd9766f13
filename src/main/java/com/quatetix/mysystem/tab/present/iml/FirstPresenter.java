/*
 * Drives a view through a FirstModel it creates with itself as listener. getData fires four model
 * requests, and each model callback is forwarded to the matching view method, with separate error
 * callbacks for the voucher and certificate results. The certificate goods request is chained: it
 * is issued only from onCertificatePermissionSuccess, after the view has been told the permission
 * check passed, so a failed check leaves those goods unrequested.
 */
package com.quatetix.mysystem.tab.present.iml;

import com.quatetix.mysystem.bean.AccessGiftBean;
import com.quatetix.mysystem.bean.FirstBean;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.bean.MessageCountBean;
import com.quatetix.mysystem.bean.NewFirstBean;
import com.quatetix.mysystem.tab.model.FirstModel;
import com.quatetix.mysystem.tab.model.i.IFirstModel;
import com.quatetix.mysystem.tab.present.i.IFirstPresenter;
import com.quatetix.mysystem.tab.present.listener.onFirstListener;
import com.quatetix.mysystem.tab.view.IFirstView;

import java.util.List;

public class FirstPresenter implements IFirstPresenter, onFirstListener {
    private IFirstView view;
    private IFirstModel model;

    public FirstPresenter(IFirstView view) {
        this.view = view;
        model = new FirstModel(this);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    @Override
    public void onSuccess(FirstBean bean) {
        view.HandleData(bean);
    }

    @Override
    public void onError(String msg) {
        // Ordinary failures go to onError; voucher and certificate failures have their own view
        // callbacks.
        view.onError(msg);
    }

    @Override
    public void onGetMessageCountSuccess(List<MessageCountBean> obj) {
        view.onGetMessageCountSuccess(obj);
    }

    @Override
    public void onActiveImgSuccess(NewFirstBean bean) {
        view.onActiveImgSuccess(bean);
    }

    @Override
    public void onVoucherError(String msg) {
        view.onVoucherError(msg);
    }

    @Override
    public void onVoucherGoods(List<GoodsListBean> list) {
        view.onVoucherGoods(list);
    }

    @Override
    public void onAccessGiftSuccess(AccessGiftBean bean) {
        view.onAccessGiftSuccess(bean);
    }

    @Override
    public void onCertificateGoods(List<GoodsListBean> list) {
        view.onCertificateGoods(list);
    }

    @Override
    public void onCertificateError(String msg) {
        view.onCertificateError(msg);
    }

    @Override
    public void onCertificatePermissionSuccess() {
        // The view is updated before the goods request is issued.
        view.onCertificatePermissionSuccess();
        //加载获取证书商品列表
        model.getCertificateGoods();
    }

    @Override
    public void onCertificatePermissionError() {
        view.onCertificatePermissionError();
    }

    @Override
    public void getData(String memberNo) {
        // These four calls run in this order within getData; certificate goods are not among them
        // because they depend on the permission result.
        model.loadData();
        model.getVoucherGoods();
        model.loadHomeActiveImg();
        model.getCertificatePermission(memberNo);
    }

    @Override
    public void getMessageNum(String memberId) {
        model.getMessageNum(memberId);
    }

    @Override
    public void getAccessGifts(String no) {
        model.getAccessGifts(no);
    }
}
