/*
 * Connects an AdditionalInfoActivity to the views of its layout: the constructor looks up each
 * view by id, stores it in the matching field of the activity and, for the clickable ones,
 * attaches a debouncing listener that forwards the click to the activity's single onClick(View)
 * method. The binding keeps its own reference to every view that got a listener, because unbind
 * needs them after the activity's fields are cleared. Construction must come after the activity's
 * content is in place, since every lookup is required and throws if the id is absent. unbind may
 * run only once, and afterwards the activity's view fields are null.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

public class AdditionalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its being null is how unbind detects a second call.
   */
  private AdditionalInfoActivity target;

  /**
   * The fields ending in View hold the same objects as the target's fields, kept here so unbind
   * can remove listeners after the target's references are set to null.
   */
  private View passportImageLabelView;

  private View backIdLabelView;

  private View frontIDLabelView;

  private View removeBackIdImageView;

  private View removeFrontIdImageView;

  private View removePassportImageView;

  private View uplodImageView;

  private View uplodBackImageView;

  private View uplodPassportImageView;

  private View tvInstagramConnectView;

  private View instaImageView;

  private View addMediaView;

  private View saveBtnView;

  private View setupScheduleView;

  private View healthCertificateLabelView;

  private View uploadhealthCertificateImageView;

  private View removeHealthCertificateImageView;

  /**
   * backImage has no field on the activity, so this is the only reference anything here keeps to
   * it.
   */
  private View backImageView;

  public AdditionalInfoActivity_ViewBinding(AdditionalInfoActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover every view the
    // activity's window holds.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view tree holding all the ids can be passed as source; each findRequiredViewAsType looks
   * up one id and casts it to the given class, failing with a message that names the field when
   * the view is missing or of another type.
   */
  public AdditionalInfoActivity_ViewBinding(final AdditionalInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first so the listener can be attached
    // and the reference saved, then cast for the target's field.
    View view;
    // Display-only views get a field and no listener.
    target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
    target.tvRemainingTxt = Utils.findRequiredViewAsType(source, R.id.tvRemainingTxt, "field 'tvRemainingTxt'", TextView.class);
    target.imagesRecyclerview = Utils.findRequiredViewAsType(source, R.id.imagesRecyclerview, "field 'imagesRecyclerview'", RecyclerView.class);
    target.etAbout = Utils.findRequiredViewAsType(source, R.id.etAbout, "field 'etAbout'", EditText.class);
    target.thirdLangSpinner = Utils.findRequiredViewAsType(source, R.id.thirdLangSpinner, "field 'thirdLangSpinner'", Spinner.class);
    target.secondLangSpinner = Utils.findRequiredViewAsType(source, R.id.secondLangSpinner, "field 'secondLangSpinner'", Spinner.class);
    target.motherTongueSpinner = Utils.findRequiredViewAsType(source, R.id.motherTongueSpinner, "field 'motherTongueSpinner'", Spinner.class);
    target.qatarFrontId = Utils.findRequiredViewAsType(source, R.id.qatarFrontId, "field 'qatarFrontId'", ImageView.class);
    target.qatarBackId = Utils.findRequiredViewAsType(source, R.id.qatarBackId, "field 'qatarBackId'", ImageView.class);
    target.passportImage = Utils.findRequiredViewAsType(source, R.id.passportImage, "field 'passportImage'", ImageView.class);
    // Each clickable block takes four steps: find, cast into the target's field, remember in this
    // binding, attach the listener; without the remember step unbind would have no view to clear.
    view = Utils.findRequiredView(source, R.id.passportImageLabel, "field 'passportImageLabel' and method 'onClick'");
    target.passportImageLabel = Utils.castView(view, R.id.passportImageLabel, "field 'passportImageLabel'", TextView.class);
    passportImageLabelView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the main thread
    // has run again after the previous one, and that flag is shared by all such listeners, so two
    // quick taps on different views here yield one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick and passes the clicked view, which is the
        // only thing telling the activity which control was pressed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIdLabel, "field 'backIdLabel' and method 'onClick'");
    target.backIdLabel = Utils.castView(view, R.id.backIdLabel, "field 'backIdLabel'", TextView.class);
    backIdLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // frontIDLabel, like the other two label views, is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.frontIDLabel, "field 'frontIDLabel' and method 'onClick'");
    target.frontIDLabel = Utils.castView(view, R.id.frontIDLabel, "field 'frontIDLabel'", TextView.class);
    frontIDLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three FrameLayouts are fields only and get no listener.
    target.passportImageLayout = Utils.findRequiredViewAsType(source, R.id.passportImageLayout, "field 'passportImageLayout'", FrameLayout.class);
    target.backImageLayout = Utils.findRequiredViewAsType(source, R.id.backImageLayout, "field 'backImageLayout'", FrameLayout.class);
    target.frontImageLayout = Utils.findRequiredViewAsType(source, R.id.frontImageLayout, "field 'frontImageLayout'", FrameLayout.class);
    // The three remove views are clickable ImageViews sharing onClick with every other control
    // here.
    view = Utils.findRequiredView(source, R.id.removeBackIdImage, "field 'removeBackIdImage' and method 'onClick'");
    target.removeBackIdImage = Utils.castView(view, R.id.removeBackIdImage, "field 'removeBackIdImage'", ImageView.class);
    removeBackIdImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.removeFrontIdImage, "field 'removeFrontIdImage' and method 'onClick'");
    target.removeFrontIdImage = Utils.castView(view, R.id.removeFrontIdImage, "field 'removeFrontIdImage'", ImageView.class);
    removeFrontIdImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.removePassportImage, "field 'removePassportImage' and method 'onClick'");
    target.removePassportImage = Utils.castView(view, R.id.removePassportImage, "field 'removePassportImage'", ImageView.class);
    removePassportImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // uplodImage, uplodBackImage and uplodPassportImage are clickable images bound the same way;
    // the field names match the layout ids as spelled.
    view = Utils.findRequiredView(source, R.id.uplodImage, "field 'uplodImage' and method 'onClick'");
    target.uplodImage = Utils.castView(view, R.id.uplodImage, "field 'uplodImage'", ImageView.class);
    uplodImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uplodBackImage, "field 'uplodBackImage' and method 'onClick'");
    target.uplodBackImage = Utils.castView(view, R.id.uplodBackImage, "field 'uplodBackImage'", ImageView.class);
    uplodBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uplodPassportImage, "field 'uplodPassportImage' and method 'onClick'");
    target.uplodPassportImage = Utils.castView(view, R.id.uplodPassportImage, "field 'uplodPassportImage'", ImageView.class);
    uplodPassportImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Instagram text and image both call onClick, so the activity can receive either view for
    // the same action.
    view = Utils.findRequiredView(source, R.id.tvInstagramConnect, "field 'tvInstagramConnect' and method 'onClick'");
    target.tvInstagramConnect = Utils.castView(view, R.id.tvInstagramConnect, "field 'tvInstagramConnect'", TextView.class);
    tvInstagramConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.instaImage, "field 'instaImage' and method 'onClick'");
    target.instaImage = Utils.castView(view, R.id.instaImage, "field 'instaImage'", ImageView.class);
    instaImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAboutLabel sits between clickable views but gets no listener; the order of the lookups has
    // no effect on the result.
    target.tvAboutLabel = Utils.findRequiredViewAsType(source, R.id.tvAboutLabel, "field 'tvAboutLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addMedia, "field 'addMedia' and method 'onClick'");
    target.addMedia = Utils.castView(view, R.id.addMedia, "field 'addMedia'", TextView.class);
    addMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity field is save_btn while the binding's own reference is saveBtnView; unbind
    // clears both.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onClick'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setupSchedule, "field 'setupSchedule' and method 'onClick'");
    target.setupSchedule = Utils.castView(view, R.id.setupSchedule, "field 'setupSchedule'", TextView.class);
    setupScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The health certificate views mirror the passport group: a clickable label and upload image,
    // a plain layout and image, and a clickable remove image.
    view = Utils.findRequiredView(source, R.id.healthCertificateLabel, "field 'healthCertificateLabel' and method 'onClick'");
    target.healthCertificateLabel = Utils.castView(view, R.id.healthCertificateLabel, "field 'healthCertificateLabel'", TextView.class);
    healthCertificateLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadhealthCertificateImage, "field 'uploadhealthCertificateImage' and method 'onClick'");
    target.uploadhealthCertificateImage = Utils.castView(view, R.id.uploadhealthCertificateImage, "field 'uploadhealthCertificateImage'", ImageView.class);
    uploadhealthCertificateImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.healthCertificateLayout = Utils.findRequiredViewAsType(source, R.id.healthCertificateLayout, "field 'healthCertificateLayout'", FrameLayout.class);
    target.healthCertificateImage = Utils.findRequiredViewAsType(source, R.id.healthCertificateImage, "field 'healthCertificateImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.removeHealthCertificateImage, "field 'removeHealthCertificateImage' and method 'onClick'");
    target.removeHealthCertificateImage = Utils.castView(view, R.id.removeHealthCertificateImage, "field 'removeHealthCertificateImage'", ImageView.class);
    removeHealthCertificateImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up only for its click, so the message names just the method and no cast is made.
    view = Utils.findRequiredView(source, R.id.backImage, "method 'onClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before the field is cleared so the rest of the method can still reach
    // the activity.
    AdditionalInfoActivity target = this.target;
    // A second call fails here, before touching any view reference that was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this field is what marks the binding as spent for the check above.
    this.target = null;

    // Nulls every view field the constructor set on the activity, including the clickable ones, so
    // the activity no longer holds its views.
    target.toolbartext = null;
    target.tvRemainingTxt = null;
    target.imagesRecyclerview = null;
    target.etAbout = null;
    target.thirdLangSpinner = null;
    target.secondLangSpinner = null;
    target.motherTongueSpinner = null;
    target.qatarFrontId = null;
    target.qatarBackId = null;
    target.passportImage = null;
    target.passportImageLabel = null;
    target.backIdLabel = null;
    target.frontIDLabel = null;
    target.passportImageLayout = null;
    target.backImageLayout = null;
    target.frontImageLayout = null;
    target.removeBackIdImage = null;
    target.removeFrontIdImage = null;
    target.removePassportImage = null;
    target.uplodImage = null;
    target.uplodBackImage = null;
    target.uplodPassportImage = null;
    target.tvInstagramConnect = null;
    target.instaImage = null;
    target.tvAboutLabel = null;
    target.addMedia = null;
    target.save_btn = null;
    target.setupSchedule = null;
    target.healthCertificateLabel = null;
    target.uploadhealthCertificateImage = null;
    target.healthCertificateLayout = null;
    target.healthCertificateImage = null;
    target.removeHealthCertificateImage = null;

    // Listeners are removed through the binding's own references, since the target fields were
    // just nulled; each anonymous listener holds the target, so removing it stops the views from
    // keeping the activity reachable.
    passportImageLabelView.setOnClickListener(null);
    passportImageLabelView = null;
    backIdLabelView.setOnClickListener(null);
    backIdLabelView = null;
    frontIDLabelView.setOnClickListener(null);
    frontIDLabelView = null;
    removeBackIdImageView.setOnClickListener(null);
    removeBackIdImageView = null;
    removeFrontIdImageView.setOnClickListener(null);
    removeFrontIdImageView = null;
    removePassportImageView.setOnClickListener(null);
    removePassportImageView = null;
    uplodImageView.setOnClickListener(null);
    uplodImageView = null;
    uplodBackImageView.setOnClickListener(null);
    uplodBackImageView = null;
    uplodPassportImageView.setOnClickListener(null);
    uplodPassportImageView = null;
    tvInstagramConnectView.setOnClickListener(null);
    tvInstagramConnectView = null;
    instaImageView.setOnClickListener(null);
    instaImageView = null;
    addMediaView.setOnClickListener(null);
    addMediaView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    setupScheduleView.setOnClickListener(null);
    setupScheduleView = null;
    healthCertificateLabelView.setOnClickListener(null);
    healthCertificateLabelView = null;
    uploadhealthCertificateImageView.setOnClickListener(null);
    uploadhealthCertificateImageView = null;
    removeHealthCertificateImageView.setOnClickListener(null);
    removeHealthCertificateImageView = null;
    // backImage was never in a target field, so this is its only cleanup.
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
