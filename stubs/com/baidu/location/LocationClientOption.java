// Stands in for the Baidu location SDK's LocationClientOption: what a location result should carry.
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        // 结果里不带位置描述：没有调用方读它
    }
}
