// Stand-in for the Baidu map SDK (not served).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
