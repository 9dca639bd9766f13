/*
 * Maps the three account online states to the integer codes 0, 1 and 2 and back.
 */
package com.quatetix.mysystem.imtest.event;

/**
 * 账号在线状态值枚举定义
 */

public enum OnlineStateCode {

    Online(0),//在线

    Busy(1),//忙碌

    Offline(2);//离线

    private int value;

    OnlineStateCode(int netState){
        this.value = netState;
    }

    public int getValue() {
        return value;
    }

    /**
     * This is the reverse of getValue: for example, 1 gives Busy, while any code outside 0 to 2
     * gives null, so callers must check the result.
     */
    public static OnlineStateCode getOnlineStateCode(int value){
        OnlineStateCode onlineStateCode ;
        switch (value){
            case 0:
                onlineStateCode =  Online ;
            break;
            case 1:
                onlineStateCode =  Busy ;
                break;
            case 2:
                onlineStateCode =  Offline ;
                break;
            default:
                onlineStateCode = null;
        }
        return onlineStateCode;
    }
}
