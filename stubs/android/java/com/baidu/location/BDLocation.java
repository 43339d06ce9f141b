package com.baidu.location;

/** Stand-in for the Baidu location SDK (a device): reports the location that the setting htcxs.location ("lat,lng") gives. */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Always reports a GPS fix, unlike the Baidu SDK, where the type tells how the fix was made or
     * why it failed.
     */
    public int getLocType() {
        return TypeGpsLocation;
    }

    public float getRadius() {
        return 10f;
    }

    public float getDirection() {
        return 0f;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return "";
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    /** The location the setting htcxs.location ("lat,lng") gives, Hangzhou by default. */
    public static BDLocation fromSetting() {
        String[] parts = System.getProperty("htcxs.location", "30.27415,120.15515").split(",");
        return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
    }
}
