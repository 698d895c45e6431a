package com.ixtalor.qingkcloud.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * 百度地图打卡工具：定位、目的地标注、打卡范围判断
 */
public class BMapUtil {

    /** 打卡范围（米） */
    public static final int PUNCH_DISTANCE = 500;
    private final BaiduMap baiduMap;
    private LocationClient locationClient;

    public BMapUtil(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /** 解决 NestedScrollView 与地图的滑动冲突：触摸地图时不让外层滑动 */
    @SuppressLint("ClickableViewAccessibility")
    public void interceptEvent(final NestedScrollView scrollView) {
        baiduMap.setOnMapTouchListener(event -> scrollView.requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP));
    }

    public void disableMapEvent(MapView mapView) {
        mapView.showZoomControls(false);
        baiduMap.getUiSettings().setAllGesturesEnabled(false);
    }

    public void setMyPositionType() {
        baiduMap.setMyLocationEnabled(true);
    }

    public void startLocate(Context context, BDAbstractLocationListener listener) {
        if (locationClient == null) {
            locationClient = new LocationClient(context);
        }
        LocationUtil.startLocate(locationClient, listener);
    }

    public boolean isLocateSuccess(int locType) {
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation;
    }

    /** 是否在打卡范围内 */
    public boolean checkPosition(LatLng myPoint, LatLng targetPoint) {
        if (myPoint == null || targetPoint == null) {
            return false;
        }
        double rad = Math.PI / 180;
        double a = Math.sin((targetPoint.latitude - myPoint.latitude) * rad / 2);
        double b = Math.sin((targetPoint.longitude - myPoint.longitude) * rad / 2);
        double h = a * a + Math.cos(myPoint.latitude * rad) * Math.cos(targetPoint.latitude * rad) * b * b;
        return 2 * 6378137 * Math.asin(Math.sqrt(h)) <= PUNCH_DISTANCE;
    }

    /** 缩放地图使两点都可见 */
    public void setScale(LatLng myPoint, LatLng targetPoint) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(myPoint).include(targetPoint).build()));
    }

    public void setTargetPosition(LatLng targetPoint) {
        baiduMap.addOverlay(new MarkerOptions().position(targetPoint).icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_mylocation)));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(targetPoint));
    }

    public void release() {
        if (locationClient != null) {
            locationClient.stop();
        }
        baiduMap.setMyLocationEnabled(false);
    }
}
