/*
 * A screen that edits an app's store listing. All fields must be set before initViews runs.
 * initViews fills the header from commonItem and prefills the form from storeItem, then fetches
 * categories or reuses a metaResponse that is already held. The ViewFlipper children act as
 * states: 0 means loading, 1 the form, 2 the error with a retry button. Network calls run on new
 * threads and return their results through runOnUiThread, so views and fields are touched only on
 * the main thread. A successful save finishes with RESULT_OK, and a failure shows a toast and
 * leaves the screen open.
 */
package com.mirorix.appsend.main.meta;

import android.content.pm.PackageManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mirorix.appsend.core.AppCore;
import com.mirorix.appsend.core.MetaResponse;
import com.mirorix.appsend.main.item.CommonItem;
import com.mirorix.appsend.main.item.StoreItem;

/**
 * Edits an app's listing on the store server.
 */
public class MetaBaseActivity extends AppCompatActivity {

    Toolbar toolbar;
    ViewFlipper viewFlipper;
    Spinner categories;
    CheckBox exclusive;
    EditText description;
    ImageView appIcon;
    TextView appLabel, appPackage, errorText;
    Button retryButton;
    AppCore appCore;
    String appId;
    StoreItem storeItem;
    CommonItem commonItem;
    /**
     * Null until categories load; onSaveClicked does nothing while it is null.
     */
    MetaResponse metaResponse;

    void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appLabel.setText(commonItem.label);
        appPackage.setText(commonItem.packageName);
        try {
            // If the package isn't installed, the ImageView keeps whatever image it already had.
            appIcon.setImageDrawable(getPackageManager().getApplicationIcon(commonItem.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed: no icon.
        }
        // With no existing listing, the checkbox and text keep their defaults and the spinner
        // starts on its first item.
        if (storeItem != null) {
            exclusive.setChecked(storeItem.exclusive);
            description.setText(storeItem.description);
        }
        retryButton.setOnClickListener(view -> load());
        // A metaResponse that is already held skips the network, so a recreated screen goes
        // straight to the form.
        if (metaResponse == null) {
            load();
        } else {
            showMeta();
        }
    }

    private void load() {
        // Each call, whether on start or from retry, shows the loading child again before starting
        // a new fetch.
        viewFlipper.setDisplayedChild(0);
        new Thread(() -> {
            try {
                MetaResponse response = appCore.getMeta();
                runOnUiThread(() -> {
                    metaResponse = response;
                    showMeta();
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    // The exception text is shown as is, such as "HTTP 500" from AppCore.
                    errorText.setText(e.getMessage());
                    viewFlipper.setDisplayedChild(2);
                });
            }
        }).start();
    }

    private void showMeta() {
        categories.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, metaResponse.categories));
        if (storeItem != null) {
            // The stored category is selected by its position, for example "Tools" in [Games,
            // Tools] gives 1.
            categories.setSelection(metaResponse.categories.indexOf(storeItem.category));
        }
        viewFlipper.setDisplayedChild(1);
    }

    void onSaveClicked() {
        if (metaResponse == null) {
            return;
        }
        // The inputs are read here on the main thread, because the worker below must not touch
        // views.
        String category = (String) categories.getSelectedItem();
        boolean isExclusive = exclusive.isChecked();
        String text = description.getText().toString();
        new Thread(() -> {
            try {
                appCore.saveMeta(appId, category, isExclusive, text);
                runOnUiThread(() -> {
                    setResult(RESULT_OK);
                    finish();
                });
            } catch (Exception e) {
                // Nothing else changes on failure, so the user can press save again.
                runOnUiThread(() -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show());
            }
        }).start();
    }

    boolean onHomePressed() {
        // No result is set here, so the caller sees the default RESULT_CANCELED unless a save
        // succeeded first.
        finish();
        return true;
    }
}
