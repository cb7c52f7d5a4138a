// Stand-in for Android-PickerView (com.bigkoo.pickerview): an item that gives the picker the text it shows.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
