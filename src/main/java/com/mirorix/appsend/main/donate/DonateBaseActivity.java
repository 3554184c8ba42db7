/*
 * initViews needs toolbar assigned first, and it installs the toolbar as the action bar with an up
 * arrow. onDonateClicked hands the URL to whatever app handles ACTION_VIEW. onHomePressed closes
 * the screen and returns true to report the event handled.
 */
package com.mirorix.appsend.main.donate;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mirorix.appsend.R;

/**
 * Asks for support and opens the donate page at the donate_url setting.
 */
public class DonateBaseActivity extends AppCompatActivity {

    Toolbar toolbar;

    void initViews() {
        setSupportActionBar(toolbar);
        // The action bar exists only after setSupportActionBar above, so these two calls must keep
        // this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    void onDonateClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.donate_url))));
    }

    boolean onHomePressed() {
        finish();
        return true;
    }
}
