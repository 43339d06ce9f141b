package com.zaaach.citypicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of the city-picker module: the located city, the hot cities, then every city under
 * its pinyin's first letter. Locate states: 111 locating, 666 failed, 888 located.
 */
public class CityListAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> rows = new ArrayList<>();
    private final List<Integer> kinds = new ArrayList<>();
    private int locateState = 111;
    private String locatedCity;
    private OnCityClickListener listener;

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }

    public CityListAdapter(Context context, List<City> cities, String locatedCity, List<String> hotCities, int columns) {
        this.context = context;
        this.locatedCity = locatedCity;
        rows.add("");
        kinds.add(0);
        if (hotCities != null) {
            for (String hot : hotCities) {
                rows.add(hot);
                kinds.add(1);
            }
        }
        String letter = "";
        if (cities != null) {
            for (City city : cities) {
                String first = city.getPinyin().substring(0, 1).toUpperCase();
                if (!first.equals(letter)) {
                    letter = first;
                    rows.add(letter);
                    kinds.add(2);
                }
                rows.add(city.getName());
                kinds.add(3);
            }
        }
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    public void updateLocateState(int state, String city) {
        locateState = state;
        if (city != null) {
            locatedCity = city;
        }
        notifyDataSetChanged();
    }

    public int getLetterPosition(String letter) {
        for (int i = 0; i < rows.size(); i++) {
            if (kinds.get(i) == 2 && rows.get(i).equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    static TextView row(Context context) {
        TextView row = new TextView(context);
        row.setPadding(32, 24, 32, 24);
        row.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        row.setTextSize(16);
        return row;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public String getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return kinds.get(position) != 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView row = row(context);
        int kind = kinds.get(position);
        if (kind == 0) {
            row.setText(locateState == 888 ? "当前城市：" + locatedCity : locateState == 666 ? "定位失败，点击重试" : "正在定位...");
        } else {
            row.setText(kind == 1 ? "热门城市：" + rows.get(position) : rows.get(position));
        }
        if (kind == 2) {
            row.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        }
        row.setOnClickListener(kind == 2 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (kinds.get(position) != 0) {
                    listener.onCityClick(rows.get(position));
                } else if (locateState == 888) {
                    listener.onCityClick(locatedCity);
                } else {
                    listener.onLocateClick();
                }
            }
        });
        return row;
    }
}
