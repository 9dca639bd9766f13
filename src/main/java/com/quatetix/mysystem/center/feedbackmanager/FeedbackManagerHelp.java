/*
 * Models one row of the multi-type list. It holds the row's view type plus either a repay record
 * or the total money string, and the adapter reads whichever one that type needs.
 */
package com.quatetix.mysystem.center.feedbackmanager;

import com.quatetix.mysystem.bean.RepayAccountListBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FeedbackManagerHelp  implements MultiItemEntity {
    public static final int TYPE_FEEDBACK_INFO = 0;
    public static final int TYPE_FEEDBACK_SEARCH = 1;
    public static final int TYPE_FEEDBACK_ITEM = 2;
    public static final int TYPE_FEEDBACK_LIST = 3;

    /**
     * New items are of the info type until setType is called.
     */
    private int mType = TYPE_FEEDBACK_INFO;

    public void setType(int type){
        this.mType = type;
    }
    @Override
    public int getItemType() {
        return mType;
    }

    RepayAccountListBean.DataBean.RepayDTOListBean mRepayDTOListBean ;
    public void setItemData(RepayAccountListBean.DataBean.RepayDTOListBean repayDTOListBean) {
        mRepayDTOListBean = repayDTOListBean;
    }

    /**
     * Kept as text. The adapter parses it with Double.valueOf, so it must hold a number for items
     * of the info type.
     */
    String mMoney;

    public void setMonty(String repayTotalMoney) {
       mMoney = repayTotalMoney;
    }


}
