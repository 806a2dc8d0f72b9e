// Stand-in for Baidu's location options.
package com.baidu.location;

public class LocationClientOption {
    String addrType;

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }
}
