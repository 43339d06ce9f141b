package com.zaaach.citypicker.model;

/** Replacement of the city-picker module (not served by any registry): a city and its pinyin. */
public class City {
    private final String name;
    private final String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
