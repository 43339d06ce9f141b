package com.zaaach.citypicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.List;

/** Replacement of the city-picker module: the cities a search found. */
public class ResultListAdapter extends BaseAdapter {
    private final Context context;
    private List<City> cities;

    public ResultListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities == null ? new ArrayList<City>() : cities;
    }

    public void changeData(List<City> cities) {
        this.cities = cities == null ? new ArrayList<City>() : cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : CityListAdapter.row(context);
        row.setText(getItem(position).getName());
        return row;
    }
}
