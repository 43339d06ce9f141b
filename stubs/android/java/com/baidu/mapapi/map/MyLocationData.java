package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK (a renderer that can't be had here): lets the map screen run. */
public class MyLocationData {
    public double latitude;
    public double longitude;

    public static class Builder {
        private final MyLocationData data = new MyLocationData();

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            data.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            data.longitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return data;
        }
    }
}
