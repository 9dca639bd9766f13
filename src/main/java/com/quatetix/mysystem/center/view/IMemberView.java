/*
 * Declares the callbacks for a paged list of MyMemberClass entries: a first load, appended pages,
 * a load-more message and errors.
 */
package com.quatetix.mysystem.center.view;

import com.quatetix.mysystem.bean.MyMemberClass;

import java.util.List;

public interface IMemberView {
    void handleData(List<MyMemberClass>memberClassList);
    void handleMore(List<MyMemberClass>memberClassList);
    void moreResult(String msg);
    void onError(String msg);
}
