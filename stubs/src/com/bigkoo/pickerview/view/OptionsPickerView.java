// Stand-in for Android-PickerView (com.bigkoo.pickerview): a single-choice list of the items (an IPickerViewData's getPickerViewText(), else toString), first one preselected.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice ListView stands in for the library's scrolling wheels, and with one level only,
 * the second and third indexes are always 0.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final ListView list;
    private final OnOptionsSelectListener listener;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
        list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        content.addView(list);
    }

    public void setPicker(List<T> items) {
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, texts));
        if (!items.isEmpty()) list.setItemChecked(0, true);
    }

    @Override
    void onSubmit(View v) {
        int position = list.getCheckedItemPosition();
        if (position != ListView.INVALID_POSITION) listener.onOptionsSelect(position, 0, 0, v);
    }
}
