/*
 * Wraps one int network status in a small mutable object, set in the constructor and changeable
 * afterwards.
 */
package com.quatetix.mysystem.mysystembase.bean;

/**
 * 网络状态变化事件，status 为 MySystemBaseActivity 收到的网络类型
 */
public class NetConnectBean {

    private int status;

    public NetConnectBean(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
