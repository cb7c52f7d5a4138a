/*
 * An activity shown as an action sheet that asks the user to confirm leaving a group. The prompt
 * is the default exit hint unless the "deleteToast" extra overrides it. logout ends with
 * RESULT_OK, while cancel and any touch that reaches the activity close it with no result set.
 */
package com.jalvozo.smartsecurity.view;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.jalvozo.smartsecurity.R;

public class ExitGroupDialog extends EaseBaseActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.em_logout_actionsheet);
        
        TextView textView = (TextView) findViewById(R.id.tv_text);
        Button exitBtn = (Button) findViewById(R.id.btn_exit);
        
        textView.setText(R.string.exit_group_hint);
        
        String deleteToast = getIntent().getStringExtra("deleteToast");
        if (deleteToast != null) {
            textView.setText(deleteToast);
        }

        exitBtn.setText(R.string.exit_group);
    }
    
    /**
     * Both handlers take a View, matching the signature of layout onClick methods.
     */
    public void logout(View view){
        setResult(RESULT_OK);
        finish();
    }
    
    public void cancel(View view){
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
