/*
 * One test walks the meta screen through its states against a StoreServer bound to server_url's
 * port. With no server listening, loading shows the error child. Once the server starts, retry
 * shows the form with the stored category selected. After the server stops, a recreated screen
 * shows the kept categories without fetching, and its save fails with a toast while the screen
 * stays open. With the server back, save finishes with RESULT_OK and the server holds the exact
 * JSON.
 */
package com.mirorix.appsend.main.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.mirorix.appsend.R;
import com.mirorix.appsend.main.item.CommonItem;
import com.mirorix.appsend.main.item.StoreItem;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import server.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class MetaActivityTest {

    @Test
    public void loadsKeepsAndSavesTheListing() throws Exception {
        var context = RuntimeEnvironment.getApplication();
        // Uri.getPort gives -1 when the URL names no port, so server_url needs an explicit one for
        // the server to bind.
        int port = Uri.parse(context.getString(R.string.server_url)).getPort();
        var controller = Robolectric.buildActivity(MetaActivity_.class,
            MetaActivity_.builder(context).withAppId("app1").withCommonItem(new CommonItem("a.b", "Example"))
                .withStoreItem(new StoreItem("Tools", true, "Old")).get()).setup();
        var activity = controller.get();
        // setup already ran initViews, whose load fails because nothing is listening yet.
        waitFor(() -> activity.viewFlipper.getDisplayedChild() == 2);
        assertFalse(activity.errorText.getText().toString().isEmpty());

        var server = StoreServer.start(port, "Games", "Tools");
        activity.retryButton.performClick();
        waitFor(() -> activity.viewFlipper.getDisplayedChild() == 1);
        assertEquals("Tools", activity.categories.getSelectedItem());
        server.stop(0);

        // No server: the recreated screen shows the kept meta, and saving fails.
        var recreated = controller.recreate().get();
        // No wait is needed: showMeta runs synchronously from the kept categories.
        assertEquals(1, recreated.viewFlipper.getDisplayedChild());
        recreated.description.setText("New");
        recreated.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(recreated.isFinishing());

        server = StoreServer.start(port, "Games", "Tools");
        try {
            recreated.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
            waitFor(recreated::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(recreated).getResultCode());
            // The expected JSON string follows the order in which saveMeta puts the keys.
            assertEquals("{\"category\":\"Tools\",\"exclusive\":true,\"description\":\"New\"}",
                StoreServer.META.get("app1"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * This polls up to 100 times 50 ms apart, about 5 s in all. Each pass idles the main looper so
     * that posted runOnUiThread work runs. The final assert fails if the condition never became
     * true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
