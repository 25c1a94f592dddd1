/*
 * Connects FeedbackActivity's fields and click handler to its layout. The constructor looks up
 * eight views into the activity's fields and gives four more a debouncing listener that calls
 * target.onClick. unbind() reverses all of this and may be called only once.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

/**
 * Binds the @BindView fields and @OnClick handlers of FeedbackActivity to its layout's views.
 * Written by hand in the form ButterKnife generates, since no annotation processor runs. Every
 * id is required: a missing id or a wrong view type throws here, not when the field is used.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind is detected.
   */
  private FeedbackActivity target;

  /**
   * The clicked views, kept so unbind() can remove their listeners after the fields are cleared.
   */
  private View backImageView;
  private View feedbackView;
  private View reportBugView;
  private View submitFeedbackView;

  /**
   * Searches the whole window, so call it after setContentView.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view is the window's root, so any id in the content layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks the view's class too; the quoted name only appears in the exception
    // message if the lookup fails.
    target.ivFeeback = Utils.findRequiredViewAsType(source, R.id.ivFeeback, "field 'ivFeeback'", ImageView.class);
    target.ivBug = Utils.findRequiredViewAsType(source, R.id.ivBug, "field 'ivBug'", ImageView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    target.tvReportBug = Utils.findRequiredViewAsType(source, R.id.tvReportBug, "field 'tvReportBug'", TextView.class);
    target.etMore = Utils.findRequiredViewAsType(source, R.id.etMore, "field 'etMore'", EditText.class);
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.tvRemainingTxt = Utils.findRequiredViewAsType(source, R.id.tvRemainingTxt, "field 'tvRemainingTxt'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // Click-only views are found by id with no type check, because only setOnClickListener is
    // called on them.
    view = Utils.findRequiredView(source, R.id.backImage, "method 'onClick'");
    backImageView = view;
    // All four listeners call the same target.onClick, which must tell the views apart by their
    // id; the debouncing base class guards against rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportBug, "method 'onClick'");
    reportBugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitFeedback, "method 'onClick'");
    submitFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no references to its views.
    target.ivFeeback = null;
    target.ivBug = null;
    target.tvFeedback = null;
    target.tvReportBug = null;
    target.etMore = null;
    target.toolbartext = null;
    target.tvRemainingTxt = null;
    target.layout = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // classes.
    backImageView.setOnClickListener(null);
    backImageView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    reportBugView.setOnClickListener(null);
    reportBugView = null;
    submitFeedbackView.setOnClickListener(null);
    submitFeedbackView = null;
  }
}
