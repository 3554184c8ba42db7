/*
 * Prepares the app metadata screen on top of MetaBaseActivity. Before super.onCreate it sets
 * appCore and copies appId, storeItem and commonItem from the intent extras. It also restores
 * metaResponse from saved state, so these fields are ready when the base onCreate runs. After the
 * layout is set, onViewChanged binds the view fields and calls initViews. The options menu adds a
 * save action. MetaActivityBuilder puts extras into the intent under the same keys that
 * readIntentExtras reads.
 */
package com.mirorix.appsend.main.meta;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.mirorix.appsend.R;
import com.mirorix.appsend.core.AppCore;
import com.mirorix.appsend.main.item.CommonItem;
import com.mirorix.appsend.main.item.StoreItem;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MetaActivity_
    extends MetaBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injector_);
        // Runs before super.onCreate so the base class sees appCore, the extras and the restored
        // metaResponse already set.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        setContentView(R.layout.meta_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appCore = AppCore.get(this);
        readIntentExtras();
        restoreState(savedInstanceState);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    private void restoreState(Bundle savedInstanceState) {
        // A first launch has no saved state, so metaResponse keeps its default.
        if (savedInstanceState == null) {
            return;
        }
        // Reads the key written in onSaveInstanceState.
        metaResponse = savedInstanceState.getParcelable("meta");
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            // Each field is overwritten only when its key is present, so an intent with only
            // "appId" leaves storeItem and commonItem untouched.
            if (extras.containsKey("appId")) {
                appId = extras.getString("appId");
            }
            if (extras.containsKey("storeItem")) {
                storeItem = extras.getParcelable("storeItem");
            }
            if (extras.containsKey("commonItem")) {
                commonItem = extras.getParcelable("commonItem");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored under "meta", the key restoreState reads back on recreation.
        savedInstanceState.putParcelable("meta", metaResponse);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = hasViews.internalFindViewById(R.id.toolbar);
        this.viewFlipper = hasViews.internalFindViewById(R.id.view_flipper);
        this.categories = hasViews.internalFindViewById(R.id.categories);
        this.exclusive = hasViews.internalFindViewById(R.id.exclusive);
        this.description = hasViews.internalFindViewById(R.id.description);
        this.appIcon = hasViews.internalFindViewById(R.id.app_icon);
        this.appLabel = hasViews.internalFindViewById(R.id.app_label);
        this.appPackage = hasViews.internalFindViewById(R.id.app_package);
        this.errorText = hasViews.internalFindViewById(R.id.error_text);
        this.retryButton = hasViews.internalFindViewById(R.id.retry_button);
        // Called only after every view field is assigned, so it can use all of them.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meta_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up/home button is routed to onHomePressed, whose result decides
                // whether the event counts as consumed.
                return onHomePressed();
            case R.id.menu_save:
                onSaveClicked();
                // Falls through to return true, marking the save action as handled.
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public static MetaActivity_.MetaActivityBuilder builder(Context context) {
        return new MetaActivity_.MetaActivityBuilder(context);
    }

    public static class MetaActivityBuilder
        extends ActivityIntentBuilder<MetaActivity_.MetaActivityBuilder>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public MetaActivityBuilder(Context context) {
            super(context, MetaActivity_.class);
        }

        public MetaActivity_.MetaActivityBuilder withCommonItem(CommonItem commonItem) {
            // Each withX method stores its value under the key readIntentExtras looks for, such as
            // "commonItem".
            return super.extra("commonItem", commonItem);
        }

        public MetaActivity_.MetaActivityBuilder withStoreItem(StoreItem storeItem) {
            return super.extra("storeItem", storeItem);
        }

        public MetaActivity_.MetaActivityBuilder withAppId(String appId) {
            return super.extra("appId", appId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch target is chosen in order: the support fragment, then the platform
            // fragment, then the context if it is an Activity.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the intent is started
                        // plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
