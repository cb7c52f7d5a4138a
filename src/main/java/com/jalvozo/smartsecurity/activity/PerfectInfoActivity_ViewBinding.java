/*
 * Wires PerfectInfoActivity's view fields to views found under a root view and routes clicks on
 * seven of them to onViewClicked. The constructor assigns every field and attaches one debouncing
 * click listener per clickable view, keeping each of those views in its own field. unbind later
 * nulls the activity's fields and detaches those listeners. The pair must run in that order, and
 * unbind only once.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

/**
 * 完善信息页面的视图绑定
 */
public class PerfectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, and that is how a second unbind call is detected.
   */
  private PerfectInfoActivity target;

  /**
   * Each field keeps one clickable view so unbind can remove its listener after the activity's own
   * field is already null.
   */
  private View view2131296848;
  private View view2131297878;
  private View view2131297456;
  private View view2131296929;
  private View view2131296890;
  private View view2131296854;
  private View view2131296855;

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method so a missing view yields a readable error;
    // findRequiredView fails rather than returning null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296848 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly, so
    // one tap cannot trigger two uploads or commits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are looked up and cast in one step and are not kept here.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onViewClicked'");
    target.rlCompany = Utils.castView(view, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option_info, "field 'ivOptionInfo' and method 'onViewClicked'");
    target.ivOptionInfo = Utils.castView(view, R.id.iv_option_info, "field 'ivOptionInfo'", ImageView.class);
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etOriginalAddress = Utils.findRequiredViewAsType(source, R.id.et_original_address, "field 'etOriginalAddress'", EditText.class);
    target.etNowAddress = Utils.findRequiredViewAsType(source, R.id.et_now_address, "field 'etNowAddress'", EditText.class);
    target.llOptionalInfo = Utils.findRequiredViewAsType(source, R.id.ll_optional_info, "field 'llOptionalInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head_pic, "field 'ivHeadPic' and method 'onViewClicked'");
    target.ivHeadPic = Utils.castView(view, R.id.iv_head_pic, "field 'ivHeadPic'", ImageView.class);
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_pic1, "field 'ivCardPic1' and method 'onViewClicked'");
    target.ivCardPic1 = Utils.castView(view, R.id.iv_card_pic1, "field 'ivCardPic1'", ImageView.class);
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_pic2, "field 'ivCardPic2' and method 'onViewClicked'");
    target.ivCardPic2 = Utils.castView(view, R.id.iv_card_pic2, "field 'ivCardPic2'", ImageView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field of the activity is null, so activity code running later, such
    // as an upload callback, must not rely on them.
    target.ivBack = null;
    target.tvCommit = null;
    target.etName = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.rgSex = null;
    target.tvCompany = null;
    target.rlCompany = null;
    target.ivOptionInfo = null;
    target.etIdcard = null;
    target.etOriginalAddress = null;
    target.etNowAddress = null;
    target.llOptionalInfo = null;
    target.ivHeadPic = null;
    target.ivCardPic1 = null;
    target.ivCardPic2 = null;

    // Listeners are removed so these views can no longer call onViewClicked on the released
    // activity.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131297878.setOnClickListener(null);
    view2131297878 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
  }
}
