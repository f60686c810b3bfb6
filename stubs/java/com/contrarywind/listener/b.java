// Stand-in for the wheel listener of the Android-PickerView library.
package com.contrarywind.listener;

public interface b {
    void onItemSelected(int index);
}
