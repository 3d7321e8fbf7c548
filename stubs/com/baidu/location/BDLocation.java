// Stands in for the Baidu location SDK's BDLocation: one location result (161 a fix with its city, 167 none).
package com.baidu.location;

public class BDLocation {
    static final int LOCATED = 161;
    static final int FAILED = 167;
    private final int locType;
    private final String city;

    BDLocation(int locType, String city) {
        this.locType = locType;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }
}
