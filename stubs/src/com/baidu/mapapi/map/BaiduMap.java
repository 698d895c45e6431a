// Stand-in for the Baidu map SDK (not served): there is no map renderer, so nothing is drawn.
package com.baidu.mapapi.map;

public class BaiduMap {
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }
}
