/*
 * Shows two small input dialogs. Each one inflates its own layout and sizes its window to 80% of
 * the screen width. When the confirm view is tapped, the trimmed text from its EditText goes to
 * the caller's backMsg callback. Empty input keeps the dialog open with a toast, and non-empty
 * input calls back and dismisses it. The outer class and the nested Showdialog each declare their
 * own backMsg interface, so callers must implement the one that matches the class they use.
 */
package com.jalvozo.smartsecurity.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;

public class DialogUtil {

    /**
     * Replaced on every showDialog call, and the click listener reads this field, so a second call
     * on the same instance also redirects the first dialog's result.
     */
    private backMsg backMsg;


    public void showDialog(Activity context, String msg, int ColorId, Drawable background, backMsg bac) {
        this.backMsg = bac;

        final Dialog dialog = new Dialog(context, R.style.dialog);
        View view_signin = LayoutInflater.from(context).inflate(R.layout.dialog_signin_layout, null);
        dialog.setContentView(view_signin);

        ImageView si_iv = (ImageView) view_signin.findViewById(R.id.signi_dialog_ima);
        TextView si_tv = (TextView) view_signin.findViewById(R.id.dialog_tv);
        final EditText et_backstr = (EditText) view_signin.findViewById(R.id.et_back_str);
        // ColorId goes straight to setTextColor, so it must be a resolved ARGB color, not a
        // resource ID.
        si_tv.setTextColor(ColorId);
        si_tv.setText(msg);
        si_iv.setImageDrawable(background);
        view_signin.findViewById(R.id.dialog_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strin_msg = et_backstr.getText().toString().trim();
                if (strin_msg == "" || strin_msg.isEmpty()) {
                    ToastUtils.showShort("请输入相关内容");
                } else {
                    backMsg.msg(strin_msg);
                    dialog.dismiss();
                }
            }
        });

        dialog.setCancelable(true);
        dialog.show();
        // Sizing runs after show(): the width becomes 80% of the display and the height keeps the
        // window's current value. Example: a 1080 px wide screen gives an 864 px wide dialog.
        DisplayMetrics display = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(display);
        Window window = dialog.getWindow();
        window.setLayout((int) (0.8 * display.widthPixels), dialog.getWindow().getAttributes().height);
    }

    /**
     * Static, so it is shared by every Showdialog instance and keeps the last confirmed text.
     */
    private static String trim;

    public static class Showdialog {

        private backMsg backMsg;

        public void showOutDialog(Activity context, backMsg bac) {
            this.backMsg = bac;
            final Dialog dialog = new Dialog(context, R.style.dialog);
            View view_singout = LayoutInflater.from(context).inflate(R.layout.dialog_sgin_out, null);
            dialog.setContentView(view_singout);
            final EditText et_saveout = (EditText) view_singout.findViewById(R.id.et_sgin_out_content);
            View dialog_singout = view_singout.findViewById(R.id.dialog_sgin_out);
            dialog.show();
            DisplayMetrics display = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(display);
            Window window = dialog.getWindow();
            window.setLayout((int) (0.8 * display.widthPixels), dialog.getWindow().getAttributes().height);

            dialog_singout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trim = et_saveout.getText().toString().trim();
                    if (trim==null||trim == "" || trim.isEmpty()) {
                        ToastUtils.showShort("请填写相关内容");
                    } else {
                        backMsg.msg(trim);
                        dialog.dismiss();

                    }
                }
            });
        }

        public interface backMsg {
            void msg(String s);
        }
    }


    public interface backMsg {
        void msg(String s);
    }

}
