// Stand-in for the wheel listener of the Android-PickerView library.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
