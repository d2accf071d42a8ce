/*
 * Checks the Events gallery in two ways. Tapping an image opens the MediaGallery viewer at that
 * image's position, with every event image in order. An admin's multi-image pick goes out as one
 * upload and adds two entries, taking the gallery from three to five.
 */
package com.jalrenix.lalitbaldaniya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrenix.lalitbaldaniya.Utils.Constants;
import com.jalrenix.lalitbaldaniya.Utils.MySharedPreferences;
import com.jalrenix.lalitbaldaniya.activity.MainActivity;

import net.alhazmy13.mediagallery.library.activity.MediaGallery;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class EventsTest extends AppTestBase {

    @Test
    public void showsEveryEventImageAndOpensTheTappedOne() throws Exception {
        MainActivity activity = launchMain();
        RecyclerView gallery = tab(activity, 3).findViewById(R.id.gallery);
        idleUntil(() -> gallery.getAdapter().getItemCount() == 3);
        // Forces a layout pass so the gallery has view holders to look up; before layout the
        // lookup by adapter position has nothing to return.
        layOut(gallery);
        gallery.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaGallery.class.getName(), viewer.getComponent().getClassName());
        // Position 2 is the third image, the one tapped. The list holds all three file names, each
        // prefixed with events_path.
        assertEquals(2, viewer.getIntExtra(MediaGallery.SELECTED_IMAGE_POSITION, -1));
        assertEquals(Arrays.asList(Constants.events_path + "event1.png", Constants.events_path + "event2.png", Constants.events_path + "event3.png"),
                viewer.getStringArrayListExtra(MediaGallery.IMAGES));
    }

    @Test
    public void adminUploadsSeveralPhotosInOneRequest() throws Exception {
        new MySharedPreferences(RuntimeEnvironment.getApplication()).setAdmin(true);
        MainActivity activity = launchMain();
        View events = tab(activity, 3);
        RecyclerView gallery = events.findViewById(R.id.gallery);
        idleUntil(() -> gallery.getAdapter().getItemCount() == 3);
        // Passing true makes Pick require a multiple-selection picker and answer it with two
        // images.
        Pick.image(activity, events.findViewById(R.id.floating_action_button), true);
        idleUntil(() -> gallery.getAdapter().getItemCount() == 5);
        String[] stored = backend("events").split("\n");
        assertEquals(5, stored.length);
        assertEquals(stored[3].substring(0, 30), stored[4].substring(0, 30).replace("\"5\"", "\"4\""));
    }
}
