package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options: the interval between fixes (below 1000 ms: one
 * fix only) and whether fixes carry the address.
 */
public class LocationClientOption {

    private int scanSpan;
    private boolean isNeedAddress;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }
}
