/*
 * Forwards login requests to a LoginModelImpl and sends each model result back to the LoginView.
 * The model is built with this presenter as its OnLoginListener, so every model callback lands
 * here before reaching the view. Loading is dismissed on WeChat token failure and on both WeChat
 * user-info outcomes. It is not dismissed on token success, login success, login failure or the
 * redirect to completing info, so the view handles those cases itself. onDestroy releases only the
 * model and keeps the view reference.
 */
package com.quatetix.mysystem.login.presenter;

import com.quatetix.mysystem.bean.LoginBean;
import com.quatetix.mysystem.bean.WeChatTokenBean;
import com.quatetix.mysystem.bean.WeChatUserBean;
import com.quatetix.mysystem.login.listener.OnLoginListener;
import com.quatetix.mysystem.login.model.LoginModel;
import com.quatetix.mysystem.login.model.LoginModelImpl;
import com.quatetix.mysystem.login.view.LoginView;

public class LoginPresenterImpl implements LoginPresenter,OnLoginListener {

    LoginView view;

    LoginModel model;
    public LoginPresenterImpl(LoginView view) {
        this.view = view;
        // The view is assigned before the model is built, so the view is non-null whenever the
        // model calls back.
        model = new LoginModelImpl(this);
    }

    @Override
    public void getWeChatToken(String appid, String secret, String code) {
        model.getWeChatToken(appid, secret, code);
    }

    @Override
    public void getLogin(String msg) {
        model.loadLogin(msg);
    }

    @Override
    public void doWeChatOrQQLogin(String access_token, String openid, int loginFrom) {
        model.doWeChatOrQQLogin(access_token, openid, loginFrom);
    }

    @Override
    public void onGetWeChatTokenFail(String message) {
        view.dismissLoading();
        view.onGetWeChatTokenFail(message);

    }

    @Override
    public void onGetWeChatTokenSuccess(WeChatTokenBean weChatTokenBean) {
        // Unlike the other WeChat callbacks, this one leaves the loading indicator showing.
        view.onGetWeChatTokenSuccess(weChatTokenBean);

    }

    @Override
    public void onGetWeChatUserInfoSuccess(WeChatUserBean weChatUserBean) {
        view.dismissLoading();
        view.onGetWeChatUserInfoSuccess(weChatUserBean);

    }

    @Override
    public void onGetWeChatUserInfoFail(String message) {
        view.dismissLoading();
        view.onGetWeChatUserInfoFail(message);
    }

    @Override
    public void onSuccess(LoginBean bean) {
        // Loading is not dismissed here. HandleData and HandleError must do it if needed.
        view.HandleData(bean);
    }

    @Override
    public void onFailed(String msg) {
        view.HandleError(msg);
    }

    @Override
    public void toCompleteInfo(String access_token, String openid, int type, String msg) {
        // The arguments are passed through unchanged and in the same order.
        view.toCompleteInfo(access_token,openid,type,msg);
    }

    @Override
    public void onDestroy() {
        // Only the model is released. The view reference stays set.
        model.onDestroy();
    }
}
