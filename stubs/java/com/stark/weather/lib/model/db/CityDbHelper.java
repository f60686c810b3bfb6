// Stand-in for the maker's weather library: its city table, read from weather_cities.json.
package com.stark.weather.lib.model.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stark.weather.lib.model.bean.DbWeatherCity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityDbHelper {
    /** Province to its cities, in the file's order. */
    private static LinkedHashMap<String, List<String>> table;

    /** One row per province. */
    public static List<DbWeatherCity> getProvinces() {
        List<DbWeatherCity> rows = new ArrayList<>();
        for (String province : table().keySet()) {
            rows.add(new DbWeatherCity(province, null));
        }
        return rows;
    }

    public static List<DbWeatherCity> getCityInProvince(String province) {
        List<DbWeatherCity> rows = new ArrayList<>();
        List<String> cities = table().get(province);
        if (cities != null) {
            for (String city : cities) {
                rows.add(new DbWeatherCity(province, city));
            }
        }
        return rows;
    }

    private static synchronized Map<String, List<String>> table() {
        if (table == null) {
            try (Reader reader = new InputStreamReader(
                    CityDbHelper.class.getResourceAsStream("/weather_cities.json"), StandardCharsets.UTF_8)) {
                table = new Gson().fromJson(reader, new TypeToken<LinkedHashMap<String, List<String>>>() {
                }.getType());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return table;
    }
}
