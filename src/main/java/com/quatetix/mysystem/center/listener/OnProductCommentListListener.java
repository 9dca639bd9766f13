/*
 * Delivers product comments together with their tag list, both on a pull refresh and on loading
 * further pages, plus a failure message.
 */
package com.quatetix.mysystem.center.listener;

import com.quatetix.mysystem.bean.CommentBean;
import com.quatetix.mysystem.bean.CommentTagBean;

import java.util.List;

public interface OnProductCommentListListener {
    void onPullRefreshSuccess(List<CommentBean> commentList, List<CommentTagBean> tagList);

    void onLoadMoreSuccess(List<CommentBean> commentList, List<CommentTagBean> tagList);

    void onFail(String errorMsg);
}
