/*
 * Shows a text passed in through the intent, optionally under a title, and hands the edited text
 * back to the caller. The "editable" extra enables or disables both the field and the save button
 * together. Save answers RESULT_OK with the text in the "data" extra, while back just finishes.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.jalvozo.smartsecurity.R;

public class EditActivity extends EaseBaseActivity {
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        editText = (EditText) findViewById(R.id.edittext);

        //数据
        String title = getIntent().getStringExtra("title");
        String data = getIntent().getStringExtra("data");
        // Without this extra the screen is read-only, because the default is false.
        Boolean editable = getIntent().getBooleanExtra("editable", false);

        if (title != null) {
            TextView tv_title = findViewById(R.id.tv_title);
            tv_title.setText(title);
        }
        if (data != null) {
            editText.setText(data);
        }
        editText.setEnabled(editable);
        // Places the cursor after any preset text.
        editText.setSelection(editText.length());
        Button btn_save = findViewById(R.id.btn_save);
        btn_save.setEnabled(editable);
    }


    public void save(View view) {
        setResult(RESULT_OK, new Intent().putExtra("data", editText.getText().toString()));
        finish();
    }

    @Override
    public void back(View view) {
        // No result is set here, so the caller receives Android's default cancelled result.
        finish();
    }

}
