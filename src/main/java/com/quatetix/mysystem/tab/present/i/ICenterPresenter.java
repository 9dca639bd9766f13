/*
 * Declares member info, file upload and order count requests, each passed straight to ICenterModel
 * by CenterPresenter.
 */
package com.quatetix.mysystem.tab.present.i;

import com.quatetix.mysystem.base.IBasePresenter;

import java.io.File;

public interface ICenterPresenter extends IBasePresenter {
    void getInfo(String id);
    void updataFile(File file,String memberId);
    void getOrderCount(String memberId);
}
