// Stand-in for Android-PickerView / WheelView (com.contrarywind, com.bigkoo.pickerview), not served on Maven Central:
// the items of a wheel.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
