/*
 * A Robolectric check on DonateActivity_. Clicking donate_button must start an ACTION_VIEW intent
 * for donate_url, and selecting the home item must return true and leave the activity finishing.
 */
package com.mirorix.appsend.main.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mirorix.appsend.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class DonateActivityTest {

    @Test
    public void donateOpensThePageAndHomeFinishes() {
        var activity = Robolectric.buildActivity(DonateActivity_.class).setup().get();
        activity.findViewById(R.id.donate_button).performClick();
        // Robolectric records started intents instead of launching them; this takes the first one
        // recorded.
        var intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.donate_url), intent.getDataString());
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }
}
