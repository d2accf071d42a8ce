/*
 * Each step is asserted as it happens. The control must first request permissions and then start a
 * chooser for a result, so a control that skips either step fails at that point. The chooser is
 * answered with one or two local sample images.
 */
package com.jalrenix.lalitbaldaniya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * Picks sample images as a user does: taps the control, grants storage access when asked, and
 * chooses the images in the picker that the app starts.
 */
class Pick {

    /**
     * Set multiple to expect a picker that allows several images, and to return two of them
     * instead of one.
     */
    static void image(Activity activity, View control, boolean multiple) {
        ShadowActivity shadow = shadowOf(activity);
        control.performClick();
        // Fails if the click asked for no permission, for example when access had already been
        // granted.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertTrue(request != null);
        // Granting through the shadow only records the permissions; the activity's callback is
        // then called by hand, since nothing else would deliver it.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        Intent picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The default is the opposite of the expected value, so a picker that lacks
        // EXTRA_ALLOW_MULTIPLE fails in both cases.
        assertEquals(multiple, picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, !multiple));
        Uri first = Uri.fromFile(new File("stubs/backend/data/events/image/event1.png").getAbsoluteFile());
        Intent result = new Intent().setData(first);
        if (multiple) {
            // For several images the URIs go in ClipData (event1, then event2), while the data URI
            // still holds event1 for code that reads a single image.
            result.setClipData(ClipData.newRawUri("", first));
            result.getClipData().addItem(new ClipData.Item(Uri.fromFile(new File("stubs/backend/data/events/image/event2.png").getAbsoluteFile())));
        }
        // Hands the result to the activity as the answer to the chooser it started.
        shadow.receiveResult(chooser, Activity.RESULT_OK, result);
    }
}
