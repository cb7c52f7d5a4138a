// Stand-in for ImageSelector (com.donkingliang.imageselector): lists the device's images (MediaStore paths); each
// tap picks one, and at the maximum count the paths go back as "select_result".
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    public static final String MAX = "max_select_count";
    private final ArrayList<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = new ArrayList<>();
        String[] column = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) paths.add(cursor.getString(0));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        // Taps append paths, repeats included, and the list returns at the maximum (at least 1);
        // in ImageSelector taps toggle picks and a confirm button returns them.
        list.setOnItemClickListener((parent, view, position, id) -> {
            selected.add(paths.get(position));
            if (selected.size() >= Math.max(1, getIntent().getIntExtra(MAX, 1))) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, selected));
                finish();
            }
        });
        setContentView(list);
    }
}
