// Stand-in for the Baidu location SDK (not served): the location is the setting in the system properties qingk.location.lat/lng (and .addr, .country, .province, .city, .district, .street, .adcode, .town).
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private static String get(String key) {
        return System.getProperty("qingk.location." + key);
    }

    // 没有设置位置时和定位失败一样：类型 62，经纬度 4.9E-324
    private static double getDouble(String key) {
        return get(key) == null ? Double.MIN_VALUE : Double.parseDouble(get(key));
    }

    public int getLocType() {
        return get("lat") == null ? TypeCriteriaException : TypeGpsLocation;
    }

    public double getLatitude() {
        return getDouble("lat");
    }

    public double getLongitude() {
        return getDouble("lng");
    }

    public float getRadius() {
        return 0;
    }

    public float getDirection() {
        return 0;
    }

    public String getAddrStr() {
        return get("addr");
    }

    public String getCountry() {
        return get("country");
    }

    public String getProvince() {
        return get("province");
    }

    public String getCity() {
        return get("city");
    }

    public String getDistrict() {
        return get("district");
    }

    public String getStreet() {
        return get("street");
    }

    public String getAdCode() {
        return get("adcode");
    }

    public String getTown() {
        return get("town");
    }
}
