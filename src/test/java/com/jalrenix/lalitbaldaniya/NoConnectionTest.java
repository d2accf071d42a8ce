/*
 * Runs list loads and every kind of post with no active network. It checks that nothing reaches
 * the backend, that no callback fires, and that every progress dialog opened is closed again. The
 * @Before step clears the network before any test launches the app, so the app sees the device as
 * offline from the start.
 */
package com.jalrenix.lalitbaldaniya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.jalrenix.lalitbaldaniya.Utils.Constants;
import com.jalrenix.lalitbaldaniya.interfaces.VolleyCallback;
import com.jalrenix.lalitbaldaniya.network_call.ApiCalling;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

public class NoConnectionTest extends AppTestBase {

    @Before
    public void disconnect() {
        Context context = RuntimeEnvironment.getApplication();
        // Null active network info makes the ConnectivityManager report no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void listsSendNothingAndCloseTheirProgress() throws Exception {
        View videos = tab(launchMain(), 1);
        // No answer ever comes back, so a fixed wait is used instead of waiting for a condition.
        idleFor(500);
        assertEquals(-1, rows(videos));
        // At least one progress dialog must have been shown; otherwise the loop below would pass
        // without checking anything.
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void postsAndUploadsSendNothingAndCloseTheirProgress() throws Exception {
        Context activity = launchMain();
        String[] keys = {"title", "isDelete"};
        String[] values = {"x", "0"};
        ArrayList<String> failures = new ArrayList<>();
        // Any callback, success or error, counts as a failure, because offline calls are expected
        // to return without calling back.
        VolleyCallback callback = new VolleyCallback() {
            @Override
            public void onSuccessResponse(String result) {
                failures.add(result);
            }

            @Override
            public void onErrorResponse(String result) {
                failures.add(result);
            }
        };
        // A relative path to a sample image in the backend data, used as the upload file for both
        // image requests.
        String image = "stubs/backend/data/events/image/event1.png";
        new ApiCalling(activity).postRequest(Constants.deleteVideo, new String[]{"Id"}, new String[]{"1"}, callback);
        new ApiCalling(activity).postRequestWithImage(Constants.addGoogli, true, image, keys, values, callback);
        new ApiCalling(activity).posRequestWithMultipleImages(BuildConfig.DOMAIN + "events/addEvents.php", new ArrayList<>(Collections.singletonList(image)), "image[]", keys, values, callback);
        idleFor(500);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        assertTrue(failures.isEmpty());
        // Video 1 is still stored, so the delete request never reached the backend.
        assertTrue(backend("video").contains("\"Id\":\"1\""));
    }
}
