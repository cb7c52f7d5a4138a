/*
 * Builds simple dialogs in code. open creates a padded vertical panel with an optional image and a
 * text, wraps it in a new Dialog and stores that in the static dialog. Callers then add buttons
 * with button and show it. Each public method is one such combination, and showEdit also adds an
 * edit field with cancel and confirm buttons.
 */
package com.jalvozo.smartsecurity.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.jalvozo.smartsecurity.R;

/**
 * 提示框：一段文字（可带图）和按钮；群名称、群简介的编辑框。dialog 是最近打开的那一个
 */
public class DialogHelper {
    /**
     * Replaced by every open call, so only the latest dialog can be dismissed through it.
     */
    public static Dialog dialog;

    public interface OnItemClickListener {
        void onItemClick(String text, View view);
    }

    /**
     * Button listeners here do not close the dialog themselves; callers dismiss it, for example
     * through dialog.
     */
    public static void showDialog(Activity activity, String message, Drawable image, View.OnClickListener listener) {
        button(open(activity, image, message, false), "确定", listener);
        dialog.show();
    }

    public static void showDialog(Activity activity, String message, String button, View.OnClickListener listener) {
        button(open(activity, null, message, false), button, listener);
        dialog.show();
    }

    public static void showDialog(Activity activity, String message, boolean cancelable, View.OnClickListener listener) {
        button(open(activity, null, message, cancelable), "确定", listener);
        dialog.show();
    }

    /**
     * Uses whichever activity is on top and does nothing when there is none; its button dismisses
     * the dialog before opening the app's settings page.
     */
    public static void showOpenAppSettingDialog() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        LinearLayout content = open(activity, null, "所需权限已被拒绝，请到应用设置中打开", true);
        button(content, "去设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppUtils.launchAppDetailsSettings();
            }
        });
        dialog.show();
    }

    public static void showGroupNameDialogByOwner(Activity activity, String name, OnItemClickListener ok, View.OnClickListener cancel) {
        showEdit(activity, "群名称", name, ok, cancel);
    }

    public static void showGroupDescDialogByOwner(Activity activity, String desc, OnItemClickListener ok, View.OnClickListener cancel) {
        showEdit(activity, "群简介", desc, ok, cancel);
    }

    public static void showGroupDialogByMember(Activity activity, String text, View.OnClickListener listener) {
        button(open(activity, null, text, true), "确定", listener);
        dialog.show();
    }

    private static void showEdit(Activity activity, String title, String text, final OnItemClickListener ok, View.OnClickListener cancel) {
        // The title becomes the panel text, and the buttons go in a centered row below the edit
        // field.
        LinearLayout content = open(activity, null, title, true);
        final EditText edit = new EditText(activity);
        edit.setText(text);
        content.addView(edit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        content.addView(row);
        button(row, "取消", cancel);
        button(row, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm listener receives the trimmed text, so "  team  " arrives as "team";
                // the dialog is left open.
                ok.onItemClick(edit.getText().toString().trim(), v);
            }
        });
        dialog.show();
    }

    private static LinearLayout open(Activity activity, Drawable image, String text, boolean cancelable) {
        // Padding is 16 dp converted to pixels: at density 2.0 that is 32 px around the panel and
        // 16 px above and below the text.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(pad, pad, pad, pad);
        if (image != null) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageDrawable(image);
            content.addView(imageView);
        }
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setPadding(0, pad / 2, 0, pad / 2);
        content.addView(textView);
        // open must run before any show call, since it is what assigns the dialog being shown.
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        return content;
    }

    private static void button(LinearLayout parent, String text, View.OnClickListener listener) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        // A null listener leaves the button doing nothing when clicked.
        button.setOnClickListener(listener);
        parent.addView(button);
    }
}
