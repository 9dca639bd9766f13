/*
 * Declares the callbacks that report the outcome of adding a comment, as a failure or a success,
 * each with a result string.
 */
package com.quatetix.mysystem.center.view;

import com.quatetix.mysystem.base.IBaseViewNew;

public interface AddCommentView extends IBaseViewNew {

    void uploadCommentFail(String result);
    void doCommentSuccess(String result);
}
