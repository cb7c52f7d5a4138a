/*
 * Connects a GoOutJobLogsActivity to its layout. The constructor finds each required view under a
 * root, writes it into the activity's fields and attaches listeners to the back, send and date
 * views. Back and send forward to onViewClicked(View), while the date icon calls the no-argument
 * onViewClicked overload. unbind clears the fields and listeners once and throws if called again.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class GoOutJobLogsActivity_ViewBinding implements Unbinder {
  private GoOutJobLogsActivity target;

  private View view2131296848;

  private View view2131296431;

  private View view2131296871;

  @UiThread
  public GoOutJobLogsActivity_ViewBinding(GoOutJobLogsActivity target) {
    // Searches from the decor view, so ids are resolved across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoOutJobLogsActivity_ViewBinding(final GoOutJobLogsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back and send both go to the same handler, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    // The text field, the list and the input row are bound without listeners. A missing id or
    // wrong view type makes the lookup fail here.
    target.etChatMessage = Utils.findRequiredViewAsType(source, R.id.et_chat_message, "field 'etChatMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_chat_message_send, "field 'btnChatMessageSend' and method 'onViewClicked'");
    target.btnChatMessageSend = Utils.castView(view, R.id.btn_chat_message_send, "field 'btnChatMessageSend'", TextView.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the parameterless overload, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoOutJobLogsActivity target = this.target;
    // Guards against a double unbind. The local copy lets the fields below be cleared after
    // this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etChatMessage = null;
    target.btnChatMessageSend = null;
    target.rvMsg = null;
    target.llInput = null;
    target.ivDate = null;

    // Removing each listener releases the activity reference that the anonymous listener captured.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
  }
}
