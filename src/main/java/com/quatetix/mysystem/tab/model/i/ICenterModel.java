/*
 * Declares requests for member info, uploading a File for a member, and a member's order count.
 */
package com.quatetix.mysystem.tab.model.i;

import com.quatetix.mysystem.base.IBaseModel;

import java.io.File;

public interface ICenterModel extends IBaseModel {
    void loadInfo(String id);

    void loadFile(File file, String memberId);

    void getOrderCount(String memberId);
}
