/*
 * Binds the donate screen's toolbar and donate button onto the DonateBaseActivity fields once the
 * content view is set, then calls initViews. During onCreate this activity's own notifier is made
 * the current one, so the registration in initInjection attaches the activity as its listener. The
 * previous notifier is put back before the layout is set. Each setContentView overload then fires
 * that notifier, which runs onViewChanged.
 */
package com.mirorix.appsend.main.donate;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.mirorix.appsend.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DonateActivity_
    extends DonateBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration call inside initInjection targets whichever notifier is current,
        // so injector_ must be swapped in first and swapped back after super.onCreate.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injector_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        setContentView(R.layout.donate);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification comes after super has inflated the layout, so the lookups in onViewChanged
        // can find the views.
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector_.notifyViewChanged(this);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = hasViews.internalFindViewById(R.id.toolbar);
        View view_donateButton = hasViews.internalFindViewById(R.id.donate_button);
        // If the layout has no donate button, no click listener is attached and the rest of
        // binding still runs.
        if (view_donateButton!= null) {
            view_donateButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DonateActivity_.this.onDonateClicked();
                }

            }
            );
        }
        // Runs last, after toolbar is assigned.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                return onHomePressed();
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
