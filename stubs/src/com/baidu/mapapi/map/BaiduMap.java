// Stand-in for the Baidu map SDK (not served): there is no map renderer, so nothing is drawn.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

public class BaiduMap {
    private final UiSettings uiSettings = new UiSettings();

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void addOverlay(MarkerOptions options) {
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}
