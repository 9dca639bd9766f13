/*
 * Holds a list of CommentTagBean entries and a list of CommentBean entries, each set and read on
 * its own; both stay null until set, and the getters return the stored list itself.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class CommentListBean {
    private List<CommentTagBean> listCommentTagVo;
    private List<CommentBean> listProductCommentVo;

    public List<CommentTagBean> getListCommentTagVo() {
        return listCommentTagVo;
    }

    public void setListCommentTagVo(List<CommentTagBean> listCommentTagVo) {
        this.listCommentTagVo = listCommentTagVo;
    }

    public List<CommentBean> getListProductCommentVo() {
        return listProductCommentVo;
    }

    public void setListProductCommentVo(List<CommentBean> listProductCommentVo) {
        this.listProductCommentVo = listProductCommentVo;
    }
}
