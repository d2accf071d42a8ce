/*
 * Covers the Googli tab: listing posts with their images, an admin adding a post through a dialog,
 * and an admin deleting posts when the server may refuse. Adding needs both a title and a picked
 * image. A missing title shows a toast. A missing image leaves the dialog open and stores nothing.
 * The delete test rewrites googli.json underneath the running app so the server no longer has the
 * second post. This shows that a row is removed only when the server confirms the delete.
 */
package com.jalrenix.lalitbaldaniya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrenix.lalitbaldaniya.Utils.MySharedPreferences;
import com.jalrenix.lalitbaldaniya.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

public class GoogliTest extends AppTestBase {

    @Test
    public void listsEveryPostWithItsImage() throws Exception {
        View googli = tab(launchMain(), 2);
        // Posts arrive asynchronously, so the test waits until both rows exist.
        idleUntil(() -> rows(googli) == 2);
        assertEquals("Small steps every day", ((TextView) row(googli, 1).findViewById(R.id.tvGoogli)).getText().toString());
        ImageView image = row(googli, 1).findViewById(R.id.ivGoogli);
        idleUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void adminAddsAPost() throws Exception {
        new MySharedPreferences(RuntimeEnvironment.getApplication()).setAdmin(true);
        MainActivity activity = launchMain();
        View googli = tab(activity, 2);
        idleUntil(() -> rows(googli) == 2);
        googli.findViewById(R.id.floating_action_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The image is picked first, so the title is the only empty input on the first save.
        Pick.image(activity, dialog.findViewById(R.id.iv_image), false);
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("Empty field not allow !", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_title)).setText("Keep going");
        dialog.findViewById(R.id.btn_save).performClick();
        idleUntil(() -> rows(googli) == 3);
        assertEquals("Keep going", ((TextView) row(googli, 2).findViewById(R.id.tvGoogli)).getText().toString());
        // The third backend line is the new post. Its stored image name starts with IMG_ rather
        // than with the picked file's own name.
        assertTrue(backend("googli").split("\n")[2].contains("\"image\":\"IMG_"));
        assertFalse(dialog.isShowing());

        googli.findViewById(R.id.floating_action_button).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.et_title)).setText("No image");
        again.findViewById(R.id.btn_save).performClick();
        // No answer arrives to wait for, so a fixed half second lets any request run before the
        // test checks that none was stored.
        idleFor(500);
        assertTrue(again.isShowing());
        assertEquals(3, backend("googli").split("\n").length);
    }

    @Test
    public void adminDeletesAPostAndKeepsOneTheServerCouldNot() throws Exception {
        new MySharedPreferences(RuntimeEnvironment.getApplication()).setAdmin(true);
        View googli = tab(launchMain(), 2);
        idleUntil(() -> rows(googli) == 2);
        // Leaves only post 1 on the server while the screen still shows both posts.
        Files.write(data.resolve("googli.json"), "[{\"Id\":\"1\",\"title\":\"Believe in yourself\",\"image\":\"googli1.png\"}]".getBytes());
        row(googli, 1).findViewById(R.id.ivGoogli).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        // The server has no post 2, so the delete fails with this message and both rows remain.
        idleUntil(() -> "No item with Id 2".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows(googli));

        row(googli, 0).findViewById(R.id.ivGoogli).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        idleUntil(() -> rows(googli) == 1);
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
        // After the last post is deleted, the backend file holds an empty array followed by a
        // newline.
        assertEquals("[]\n", backend("googli"));
    }
}
