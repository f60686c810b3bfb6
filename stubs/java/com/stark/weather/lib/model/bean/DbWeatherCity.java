// Stand-in for the maker's weather library: one row of its city table.
package com.stark.weather.lib.model.bean;

public class DbWeatherCity {
    public String province;
    public String city;

    public DbWeatherCity(String province, String city) {
        this.province = province;
        this.city = city;
    }
}
