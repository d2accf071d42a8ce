/*
 * Covers the Videos tab: reverse-ordered listing, pull-to-refresh replacing the list, tapping a
 * card to start the player, and an admin adding and deleting videos. Adding needs a title, a URL
 * and an image. Without an image the dialog stays open and nothing is stored. Deleting is for
 * admins only. A non-admin long press opens no dialog. An admin's real long press opens a confirm
 * dialog and does not start the player.
 */
package com.jalrenix.lalitbaldaniya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrenix.lalitbaldaniya.Utils.MySharedPreferences;
import com.jalrenix.lalitbaldaniya.activity.MainActivity;
import com.jalrenix.lalitbaldaniya.activity.YouTubePlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;

public class VideoTest extends AppTestBase {

    @Test
    public void listsEveryVideoLastFirstAndRefreshes() throws Exception {
        View videos = tab(launchMain(), 1);
        idleUntil(() -> rows(videos) == 2);
        // The layout manager is reversed, so the list shows the last video first.
        assertTrue(((LinearLayoutManager) ((RecyclerView) videos.findViewById(R.id.recyclerView)).getLayoutManager()).getReverseLayout());
        assertEquals("Time management", ((TextView) row(videos, 1).findViewById(R.id.tvTitle)).getText().toString());
        ImageView thumbnail = row(videos, 1).findViewById(R.id.ivImg);
        idleUntil(() -> thumbnail.getDrawable() != null);
        // The add button is hidden when the admin flag is not set.
        assertEquals(View.GONE, videos.findViewById(R.id.floating_action_button).getVisibility());

        // Leaves one video on the server, so a refreshed list can be told apart from the first
        // load.
        Files.write(data.resolve("video.json"), "[{\"Id\":\"7\",\"title\":\"Only one\",\"image\":\"video1.png\"}]".getBytes());
        SwipeRefreshLayout swipe = videos.findViewById(R.id.swipeRefreshLayout);
        // Reads SwipeRefreshLayout's private mListener field and calls it directly. This starts
        // the same reload a pull would, without performing the gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // One row shows the refresh replaced the two earlier rows rather than adding to them.
        idleUntil(() -> rows(videos) == 1);
    }

    @Test
    public void tappingACardPlaysItsVideo() throws Exception {
        MainActivity activity = launchMain();
        View videos = tab(activity, 1);
        idleUntil(() -> rows(videos) == 2);
        row(videos, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup().get();
        // The player screen shows the tapped video's id as the text of its youTubePlayer view.
        assertEquals("goal0000001", ((TextView) player.findViewById(R.id.youTubePlayer)).getText().toString());
    }

    @Test
    public void adminAddsAVideo() throws Exception {
        new MySharedPreferences(RuntimeEnvironment.getApplication()).setAdmin(true);
        MainActivity activity = launchMain();
        View videos = tab(activity, 1);
        idleUntil(() -> rows(videos) == 2);
        View add = videos.findViewById(R.id.floating_action_button);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Every input is still empty on the first save, which triggers the empty-field toast.
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("Empty field not allow !", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_title)).setText("New talk");
        ((EditText) dialog.findViewById(R.id.et_url)).setText("new0000003");
        Pick.image(activity, dialog.findViewById(R.id.iv_image), false);
        dialog.findViewById(R.id.btn_save).performClick();
        idleUntil(() -> rows(videos) == 3);
        // The third backend line is the new record. Id 3 follows the two sample videos, isDelete
        // is 0, and the stored image name starts with IMG_.
        String added = backend("video").split("\n")[2];
        for (String field : new String[]{"\"Id\":\"3\"", "\"title\":\"New talk\"", "\"videoUrl\":\"new0000003\"", "\"isDelete\":\"0\"", "\"image\":\"IMG_"}) {
            assertTrue(added, added.contains(field));
        }
        assertEquals("New talk", ((TextView) row(videos, 2).findViewById(R.id.tvTitle)).getText().toString());
        assertFalse(dialog.isShowing());

        add.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.et_title)).setText("No image");
        ((EditText) again.findViewById(R.id.et_url)).setText("none000004");
        again.findViewById(R.id.btn_save).performClick();
        // No answer is expected, so a fixed wait lets any request run before the test checks that
        // the dialog stayed open and nothing was stored.
        idleFor(500);
        assertTrue(again.isShowing());
        assertEquals(3, backend("video").split("\n").length);
    }

    @Test
    public void adminDeletesAVideoAndOthersCannot() throws Exception {
        View videos = tab(launchMain(), 1);
        idleUntil(() -> rows(videos) == 2);
        // Records how many dialogs exist before the non-admin long press, so the test can show
        // that the press adds none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        row(videos, 0).performLongClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // The admin flag is saved in preferences first, and a new MainActivity is launched to read
        // it.
        new MySharedPreferences(RuntimeEnvironment.getApplication()).setAdmin(true);
        MainActivity admin = launchMain();
        View adminVideos = tab(admin, 1);
        idleUntil(() -> rows(adminVideos) == 2);
        View card = row(adminVideos, 0);
        // Sends real touch events rather than performLongClick: a down, then a wait past the
        // long-press timeout plus 100 ms, then an up. This checks that the press opens the dialog
        // and that the up is not also treated as a tap that starts the player.
        long down = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        card.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(admin).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog without deleting. The second long press then confirms with OK.
        dialog.findViewById(R.id.txt_cancel).performClick();
        assertFalse(dialog.isShowing());
        row(adminVideos, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        idleUntil(() -> rows(adminVideos) == 1);
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
        // The backend no longer holds Id 1, so the first row was removed on the server as well as
        // on screen.
        assertFalse(backend("video").contains("\"Id\":\"1\""));
    }
}
