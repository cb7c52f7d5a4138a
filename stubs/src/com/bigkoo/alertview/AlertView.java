// Stand-in for AlertView (com.bigkoo.alertview): a dialog (at the bottom for ActionSheet) with title, message,
// one button per destructive/other entry (index from 0) and cancel (-1), reporting the clicked index.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style { ActionSheet, Alert }

    private final Dialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        // This stub shows a plain Dialog of default TextViews and Buttons, unlike AlertView, which
        // draws its own styled layout.
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        for (String text : new String[]{title, msg}) {
            if (text == null) continue;
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setText(text);
            root.addView(view);
        }
        List<String> items = new ArrayList<>();
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        if (others != null) items.addAll(Arrays.asList(others));
        if (cancel != null) items.add(cancel);
        for (int i = 0; i < items.size(); i++) {
            final int position = cancel != null && i == items.size() - 1 ? -1 : i;
            Button button = new Button(context);
            button.setText(items.get(i));
            button.setOnClickListener(v -> {
                dialog.dismiss();
                if (onItemClickListener != null) onItemClickListener.onItemClick(this, position);
            });
            root.addView(button);
        }
        dialog.setContentView(root);
        if (style == Style.ActionSheet) dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void show() {
        dialog.show();
    }
}
