/*
 * Connects FeedbackBottomSheet's annotated fields and click handler to the views under a given
 * root, and undoes that in unbind. The constructor looks up each required view by id and stores it
 * on the target. It gives the rateClick, bad, good and excellent views debounced listeners that
 * all call target.onClick, and keeps those four views so unbind can remove their listeners.
 */
package com.Mironix.SelfieStar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Mironix.SelfieStar.R;

public class FeedbackBottomSheet_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a null target marks the binding as already released.
   */
  private FeedbackBottomSheet target;

  /**
   * Holds the rateClick view, kept only so unbind can detach its listener. The next three fields
   * do the same for the bad, good and excellent views.
   */
  private View view2131230904;

  private View view2131230759;

  private View view2131230844;

  private View view2131230818;

  @UiThread
  public FeedbackBottomSheet_ViewBinding(final FeedbackBottomSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so a mismatched layout fails as soon as the sheet is
    // bound.
    target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedbackLayout, "field 'feedbackLayout'", LinearLayout.class);
    target.badImage = Utils.findRequiredViewAsType(source, R.id.badImage, "field 'badImage'", ImageView.class);
    target.goodImage = Utils.findRequiredViewAsType(source, R.id.goodImage, "field 'goodImage'", ImageView.class);
    target.excellentImage = Utils.findRequiredViewAsType(source, R.id.excellentImage, "field 'excellentImage'", ImageView.class);
    target.badText = Utils.findRequiredViewAsType(source, R.id.badText, "field 'badText'", TextView.class);
    target.goodText = Utils.findRequiredViewAsType(source, R.id.goodText, "field 'goodText'", TextView.class);
    target.excellentText = Utils.findRequiredViewAsType(source, R.id.excellentText, "field 'excellentText'", TextView.class);
    target.information1 = Utils.findRequiredViewAsType(source, R.id.information1, "field 'information1'", TextView.class);
    target.information2 = Utils.findRequiredViewAsType(source, R.id.information2, "field 'information2'", TextView.class);
    target.ivRate = Utils.findRequiredViewAsType(source, R.id.rateimage, "field 'ivRate'", ImageView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.rateText, "field 'tvRate'", TextView.class);
    // rateClick is both a field and a click source, so it is looked up once, then cast for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.rateClick, "field 'rateclick' and method 'onClick'");
    target.rateclick = Utils.castView(view, R.id.rateClick, "field 'rateclick'", LinearLayout.class);
    view2131230904 = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The face containers have no fields; only their clicks are wired.
    view = Utils.findRequiredView(source, R.id.bad, "method 'onClick'");
    view2131230759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good, "method 'onClick'");
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.excellent, "method 'onClick'");
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackBottomSheet target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackLayout = null;
    target.badImage = null;
    target.goodImage = null;
    target.excellentImage = null;
    target.badText = null;
    target.goodText = null;
    target.excellentText = null;
    target.information1 = null;
    target.information2 = null;
    target.ivRate = null;
    target.tvRate = null;
    target.rateclick = null;

    // Removing the listeners cuts the link from the views back to the fragment, and the stored
    // views are then released too.
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
  }
}
