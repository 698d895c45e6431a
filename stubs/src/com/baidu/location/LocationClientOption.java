// Stand-in for the Baidu location SDK (not served): the stand-in location has no coordinate type or address to ask for.
package com.baidu.location;

public class LocationClientOption {
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
