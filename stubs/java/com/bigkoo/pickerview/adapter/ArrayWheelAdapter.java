// Stand-in for the list adapter of the Android-PickerView library: the items that a wheel shows.
package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter {
    private final List<String> items;

    public ArrayWheelAdapter(List<String> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public String getItem(int index) {
        return items.get(index);
    }
}
