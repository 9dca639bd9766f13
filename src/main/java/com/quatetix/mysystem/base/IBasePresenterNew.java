/*
 * Presenter contract for tagging network requests and cancelling them by tag.
 */
package com.quatetix.mysystem.base;

public interface IBasePresenterNew {
    void cancelRequest(String tag);
    void setTag(String tag);

}
