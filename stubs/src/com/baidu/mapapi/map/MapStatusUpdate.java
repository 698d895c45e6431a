// Stand-in for the Baidu map SDK (not served): there is no map renderer to move.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
