/*
 * Connects MainActivity's view fields to views found in a layout tree, and later clears them
 * again. The one-argument constructor searches the activity's whole window, while the two-argument
 * form searches any given root. Every lookup is required, so a missing id or a view of the wrong
 * class stops binding with an exception. unbind() reverses the work, and it may run only once per
 * binding.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

/**
 * Butter Knife Unbinder for MainActivity. It holds only the target; the bound views live in the
 * target's own fields.
 */
public class MainActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled. unbind() sets it to null, which marks the binding as
     * spent.
     */
    private MainActivity target;

    /**
     * Uses the window's decor view as the search root, so the views can sit anywhere in the
     * activity, including the toolbar. The content view must already be set, or the lookups fail.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup checks the view's class against the field's type, and the quoted text names
        // the field in the error message if the view is absent.
        target.viewpagger = Utils.findRequiredViewAsType(source, R.id.viewpagger, "field 'viewpagger'", ViewPager.class);
        target.hometext = Utils.findRequiredViewAsType(source, R.id.hometext, "field 'hometext'", TextView.class);
        target.notitext = Utils.findRequiredViewAsType(source, R.id.notitext, "field 'notitext'", TextView.class);
        target.bookingstext = Utils.findRequiredViewAsType(source, R.id.bookingstext, "field 'bookingstext'", TextView.class);
        target.maptext = Utils.findRequiredViewAsType(source, R.id.maptext, "field 'maptext'", TextView.class);
        target.profiletext = Utils.findRequiredViewAsType(source, R.id.profiletext, "field 'profiletext'", TextView.class);
        target.hometab = Utils.findRequiredViewAsType(source, R.id.hometab, "field 'hometab'", RelativeLayout.class);
        target.notitab = Utils.findRequiredViewAsType(source, R.id.notitab, "field 'notitab'", RelativeLayout.class);
        target.bookingstab = Utils.findRequiredViewAsType(source, R.id.bookingstab, "field 'bookingstab'", RelativeLayout.class);
        target.maptab = Utils.findRequiredViewAsType(source, R.id.maptab, "field 'maptab'", RelativeLayout.class);
        target.protab = Utils.findRequiredViewAsType(source, R.id.protab, "field 'protab'", RelativeLayout.class);
        target.hometabimg = Utils.findRequiredViewAsType(source, R.id.hometabimg, "field 'hometabimg'", ImageView.class);
        target.notitabimg = Utils.findRequiredViewAsType(source, R.id.notitabimg, "field 'notitabimg'", ImageView.class);
        target.bookingstabimg = Utils.findRequiredViewAsType(source, R.id.bookingstabimg, "field 'bookingstabimg'", ImageView.class);
        target.maptabimg = Utils.findRequiredViewAsType(source, R.id.maptabimg, "field 'maptabimg'", ImageView.class);
        target.protabimg = Utils.findRequiredViewAsType(source, R.id.protabimg, "field 'protabimg'", ImageView.class);
        target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", ImageView.class);
        target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.toolbarlayout = Utils.findRequiredViewAsType(source, R.id.toolbarlayout, "field 'toolbarlayout'", RelativeLayout.class);
        target.notiCountText = Utils.findRequiredViewAsType(source, R.id.notiCountText, "field 'notiCountText'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the field resets below
        // still reach the activity.
        MainActivity target = this.target;
        // A second call to unbind() fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the view tree, so the views can be
        // collected along with the layout.
        target.viewpagger = null;
        target.hometext = null;
        target.notitext = null;
        target.bookingstext = null;
        target.maptext = null;
        target.profiletext = null;
        target.hometab = null;
        target.notitab = null;
        target.bookingstab = null;
        target.maptab = null;
        target.protab = null;
        target.hometabimg = null;
        target.notitabimg = null;
        target.bookingstabimg = null;
        target.maptabimg = null;
        target.protabimg = null;
        target.filter = null;
        target.toolbartext = null;
        target.container = null;
        target.toolbarlayout = null;
        target.notiCountText = null;
        target.tvStatus = null;
    }
}
