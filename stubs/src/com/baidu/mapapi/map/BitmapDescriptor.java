// Stand-in for the Baidu map SDK (not served): there is no map renderer to draw a marker image.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
