// Stand-in for the Baidu map SDK (not served): there is no map renderer, so no gesture to switch.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setAllGesturesEnabled(boolean enabled) {
    }
}
