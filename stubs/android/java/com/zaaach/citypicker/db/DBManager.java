package com.zaaach.citypicker.db;

import android.content.Context;

import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.List;

/** Replacement of the city-picker module: searches the given cities by name or pinyin. */
public class DBManager {

    public DBManager(Context context) {
    }

    public List<City> searchCitys(List<City> cities, String keyword) {
        List<City> found = new ArrayList<>();
        String key = keyword.trim().toLowerCase();
        if (cities != null && !key.isEmpty()) {
            for (City city : cities) {
                if (city.getName().contains(key) || city.getPinyin().toLowerCase().startsWith(key)) {
                    found.add(city);
                }
            }
        }
        return found;
    }
}
