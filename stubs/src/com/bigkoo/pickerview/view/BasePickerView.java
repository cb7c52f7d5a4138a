// Stand-in for Android-PickerView (com.bigkoo.pickerview): a dialog with cancel, title and confirm above the choices.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout content;
    private final Dialog dialog;
    private final TextView title;

    BasePickerView(Context context) {
        this.context = context;
        // This stub uses a plain Dialog centred on screen, whereas the library by default slides
        // the picker up at the bottom of the activity's window.
        dialog = new Dialog(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(bar);
        dialog.setContentView(content);
    }

    abstract void onSubmit(View v);

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
