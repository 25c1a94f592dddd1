/*
 * Binds the saloon detail screen's layout views into the fields of a SaloonDetailActivity and
 * wires its clickable views to that activity's onClick. The constructor looks up each id under a
 * root view, stores each view in the matching activity field, and keeps its own reference to every
 * view that gets a click listener. unbind then runs the opposite way: it clears the activity's
 * fields, detaches those listeners and drops the references. Construct the binding once the
 * activity's views exist, and call unbind at most once.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;
import com.tallavia.barberapp.utils.MyNestedScrollView;
import com.tallavia.barberapp.utils.SingleDateAndTimePickerNew;
import com.tallavia.barberapp.utils.WrapContentViewPager;

public class SaloonDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared, so a second unbind
   * call throws instead of running again.
   */
  private SaloonDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener. The other *View fields follow the same
   * pattern, one for each of the eight views wired to onClick.
   */
  private View favouriteBtnView;

  private View tvSeeAllRecommendedView;

  private View tvBookNowView;

  private View tvContinueView;

  private View contentView;

  private View backImageView;

  private View shareBtnView;

  private View instabackImageView;

  public SaloonDetailActivity_ViewBinding(SaloonDetailActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity's
    // content view is set; otherwise the first required lookup (sliderViewPager) throws.
    this(target, target.getWindow().getDecorView());
  }

  public SaloonDetailActivity_ViewBinding(final SaloonDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or if the view is not an
    // instance of the given class. The quoted string only names the member in that error message.
    target.sliderViewPager = Utils.findRequiredViewAsType(source, R.id.sliderViewPager, "field 'sliderViewPager'", ViewPager.class);
    target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'layoutDots'", LinearLayout.class);
    // A clickable view is first found as a plain View. castView then checks its type for the
    // activity field, and the untyped reference is kept here for removing the listener later.
    View view = Utils.findRequiredView(source, R.id.favouriteBtn, "field 'favouriteBtn' and method 'onClick'");
    target.favouriteBtn = Utils.castView(view, R.id.favouriteBtn, "field 'favouriteBtn'", ImageView.class);
    favouriteBtnView = view;
    // Every debounced listener passes the clicked view to the same onClick method, so the activity
    // has to tell the buttons apart by that view. A quick second tap that arrives before the
    // debounce resets is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tvServiceType, "field 'tvServiceType'", TextView.class);
    target.tvBarberName = Utils.findRequiredViewAsType(source, R.id.tvBarberName, "field 'tvBarberName'", TextView.class);
    target.tvSaloonLocation = Utils.findRequiredViewAsType(source, R.id.tvSaloonLocation, "field 'tvSaloonLocation'", TextView.class);
    target.tvSaloonStatus = Utils.findRequiredViewAsType(source, R.id.tvSaloonStatus, "field 'tvSaloonStatus'", TextView.class);
    target.tvBarberCountry = Utils.findRequiredViewAsType(source, R.id.tvBarberCountry, "field 'tvBarberCountry'", TextView.class);
    target.tvBarberCustomers = Utils.findRequiredViewAsType(source, R.id.tvBarberCustomers, "field 'tvBarberCustomers'", TextView.class);
    target.tvBarberRating = Utils.findRequiredViewAsType(source, R.id.tvBarberRating, "field 'tvBarberRating'", TextView.class);
    target.tvSaloonName = Utils.findRequiredViewAsType(source, R.id.tvSaloonName, "field 'tvSaloonName'", TextView.class);
    target.tvSaloonAboutName = Utils.findRequiredViewAsType(source, R.id.tvSaloonAboutName, "field 'tvSaloonAboutName'", TextView.class);
    target.tvSaloonDescription = Utils.findRequiredViewAsType(source, R.id.tvSaloonDescription, "field 'tvSaloonDescription'", TextView.class);
    target.tvSaloonTotalInstaImg = Utils.findRequiredViewAsType(source, R.id.tvSaloonTotalInstaImg, "field 'tvSaloonTotalInstaImg'", TextView.class);
    target.layoutInstaDots = Utils.findRequiredViewAsType(source, R.id.layoutInstaDots, "field 'layoutInstaDots'", LinearLayout.class);
    // The field is typed as the project's WrapContentViewPager, so binding fails if the layout
    // puts a plain ViewPager under this id.
    target.instaImgViewPager = Utils.findRequiredViewAsType(source, R.id.instaImgViewPager, "field 'instaImgViewPager'", WrapContentViewPager.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'tvTotalCost'", TextView.class);
    target.timeRecyclerview = Utils.findRequiredViewAsType(source, R.id.timeRecyclerview, "field 'timeRecyclerview'", RecyclerView.class);
    target.servicesRecyclerview = Utils.findRequiredViewAsType(source, R.id.servicesRecyclerview, "field 'servicesRecyclerview'", RecyclerView.class);
    target.tvRatingTxt = Utils.findRequiredViewAsType(source, R.id.tvRatingTxt, "field 'tvRatingTxt'", TextView.class);
    target.ratingsRecyclerview = Utils.findRequiredViewAsType(source, R.id.ratingsRecyclerview, "field 'ratingsRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSeeAllRecommended, "field 'tvSeeAllRecommended' and method 'onClick'");
    target.tvSeeAllRecommended = Utils.castView(view, R.id.tvSeeAllRecommended, "field 'tvSeeAllRecommended'", TextView.class);
    tvSeeAllRecommendedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recommendedRecyclerview = Utils.findRequiredViewAsType(source, R.id.recommendedRecyclerview, "field 'recommendedRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvBookNow, "field 'tvBookNow' and method 'onClick'");
    target.tvBookNow = Utils.castView(view, R.id.tvBookNow, "field 'tvBookNow'", TextView.class);
    tvBookNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContinue, "field 'tvContinue' and method 'onClick'");
    target.tvContinue = Utils.castView(view, R.id.tvContinue, "field 'tvContinue'", TextView.class);
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottom_sheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottom_sheet'", LinearLayout.class);
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.ratingLayout, "field 'ratingLayout'", LinearLayout.class);
    target.instaLayout = Utils.findRequiredViewAsType(source, R.id.instaLayout, "field 'instaLayout'", LinearLayout.class);
    // The content FrameLayout is also made clickable and forwards to onClick, so taps on it reach
    // the same handler as the buttons do.
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onClick'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", FrameLayout.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", SingleDateAndTimePickerNew.class);
    target.tvBookingdate = Utils.findRequiredViewAsType(source, R.id.tvBookingdate, "field 'tvBookingdate'", TextView.class);
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tvTiming, "field 'tvTiming'", TextView.class);
    target.recommemdedLayout = Utils.findRequiredViewAsType(source, R.id.recommemdedLayout, "field 'recommemdedLayout'", RelativeLayout.class);
    target.availabilityRecyclerview = Utils.findRequiredViewAsType(source, R.id.availabilityRecyclerview, "field 'availabilityRecyclerview'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", MyNestedScrollView.class);
    target.tvServicesLabel = Utils.findRequiredViewAsType(source, R.id.tvServicesLabel, "field 'tvServicesLabel'", TextView.class);
    target.instagramLayout = Utils.findRequiredViewAsType(source, R.id.instagramLayout, "field 'instagramLayout'", RelativeLayout.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.tvNoRatingTxt = Utils.findRequiredViewAsType(source, R.id.tvNoRatingTxt, "field 'tvNoRatingTxt'", TextView.class);
    // backImage, shareBtn and instabackImage are bound only for clicks. No activity field receives
    // them, so the View fields here are the only references this binding keeps to them.
    view = Utils.findRequiredView(source, R.id.backImage, "method 'onClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'onClick'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.instabackImage, "method 'onClick'");
    instabackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field before any other work, so a repeated call
    // fails at the null check rather than nulling fields on an activity that is already unbound.
    SaloonDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor. After unbind the activity must not use these
    // views, or it gets a NullPointerException.
    target.sliderViewPager = null;
    target.layoutDots = null;
    target.favouriteBtn = null;
    target.tvServiceType = null;
    target.tvBarberName = null;
    target.tvSaloonLocation = null;
    target.tvSaloonStatus = null;
    target.tvBarberCountry = null;
    target.tvBarberCustomers = null;
    target.tvBarberRating = null;
    target.tvSaloonName = null;
    target.tvSaloonAboutName = null;
    target.tvSaloonDescription = null;
    target.tvSaloonTotalInstaImg = null;
    target.layoutInstaDots = null;
    target.instaImgViewPager = null;
    target.tvTotalCost = null;
    target.timeRecyclerview = null;
    target.servicesRecyclerview = null;
    target.tvRatingTxt = null;
    target.ratingsRecyclerview = null;
    target.tvSeeAllRecommended = null;
    target.recommendedRecyclerview = null;
    target.tvBookNow = null;
    target.tvContinue = null;
    target.bottom_sheet = null;
    target.ratingLayout = null;
    target.instaLayout = null;
    target.content = null;
    target.datePicker = null;
    target.tvBookingdate = null;
    target.tvTiming = null;
    target.recommemdedLayout = null;
    target.availabilityRecyclerview = null;
    target.scrollview = null;
    target.tvServicesLabel = null;
    target.instagramLayout = null;
    target.imageview = null;
    target.tvNoRatingTxt = null;

    // Clearing each listener releases the anonymous listener, which holds the activity through the
    // captured target, so a view that outlives the activity no longer keeps it reachable. This
    // relies on each View field being non-null, which the constructor guarantees because it either
    // assigns all eight or throws.
    favouriteBtnView.setOnClickListener(null);
    favouriteBtnView = null;
    tvSeeAllRecommendedView.setOnClickListener(null);
    tvSeeAllRecommendedView = null;
    tvBookNowView.setOnClickListener(null);
    tvBookNowView = null;
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    instabackImageView.setOnClickListener(null);
    instabackImageView = null;
  }
}
