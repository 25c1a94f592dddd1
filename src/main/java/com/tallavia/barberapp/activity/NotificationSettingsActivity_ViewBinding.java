/*
 * Connects NotificationSettingsActivity to its layout: fills the toolbar text, save button and six
 * switch fields, and routes clicks on the save button and the back image to the activity's
 * onClick. The views that carry listeners are also kept here, so unbind() can detach the listeners
 * after clearing the fields. unbind() may be called only once.
 */
package com.tallavia.barberapp.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallavia.barberapp.R;

public class NotificationSettingsActivity_ViewBinding implements Unbinder {

    private NotificationSettingsActivity target;

    /**
     * Kept only so unbind() can remove the click listeners; backImage has no field in the
     * activity, so this is its only reference.
     */
    private View saveBtnView;
    private View backImageView;

    /**
     * Searches the whole window from the decor view. setContentView must already have run.
     */
    public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotificationSettingsActivity_ViewBinding(final NotificationSettingsActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the save_btn field and its click listener, and the quoted
        // text names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onClick'");
        target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", TextView.class);
        saveBtnView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on save does not send
        // two updates.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbartext = Utils.findRequiredViewAsType(source, R.id.toolbartext, "field 'toolbartext'", TextView.class);
        target.pushBtn = Utils.findRequiredViewAsType(source, R.id.pushBtn, "field 'pushBtn'", Switch.class);
        target.emailBtn = Utils.findRequiredViewAsType(source, R.id.emailBtn, "field 'emailBtn'", Switch.class);
        target.promotionalPushBtn = Utils.findRequiredViewAsType(source, R.id.promotionalPushBtn, "field 'promotionalPushBtn'", Switch.class);
        target.promotionalEmailBtn = Utils.findRequiredViewAsType(source, R.id.promotionalEmailBtn, "field 'promotionalEmailBtn'", Switch.class);
        target.promotionalTextBtn = Utils.findRequiredViewAsType(source, R.id.promotionalTextBtn, "field 'promotionalTextBtn'", Switch.class);
        target.promotionalPhoneCallsBtn = Utils.findRequiredViewAsType(source, R.id.promotionalPhoneCallsBtn, "field 'promotionalPhoneCallsBtn'", Switch.class);
        // The back image is looked up only to attach a listener; no field receives it.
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
        NotificationSettingsActivity target = this.target;
        // Clearing target makes a repeated unbind() fail with an exception instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.save_btn = null;
        target.toolbartext = null;
        target.pushBtn = null;
        target.emailBtn = null;
        target.promotionalPushBtn = null;
        target.promotionalEmailBtn = null;
        target.promotionalTextBtn = null;
        target.promotionalPhoneCallsBtn = null;

        // Removing the listeners breaks the views' references to the activity through the
        // anonymous listener classes.
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        backImageView.setOnClickListener(null);
        backImageView = null;
    }
}
