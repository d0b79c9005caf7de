// Stand-in for Android-PickerView / WheelView (com.contrarywind, com.bigkoo.pickerview), not served on Maven Central:
// an item that supplies its own wheel text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
