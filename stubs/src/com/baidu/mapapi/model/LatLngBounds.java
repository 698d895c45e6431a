// Stand-in for the Baidu map SDK (not served): there is no map renderer to fit to the bounds.
package com.baidu.mapapi.model;

public class LatLngBounds {
    public static final class Builder {
        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
