/*
 * Checks MainActivity's shell and a few related screens. It covers the five tab titles in order,
 * the profile menu item, and the notification channel registered by the time the activity is up.
 * It also covers the Home tab's text and images, the notification MyNotificationManager posts, and
 * testActivity's layout.
 */
package com.jalrenix.lalitbaldaniya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrenix.lalitbaldaniya.Utils.Constants;
import com.jalrenix.lalitbaldaniya.Utils.MyNotificationManager;
import com.jalrenix.lalitbaldaniya.activity.MainActivity;
import com.jalrenix.lalitbaldaniya.activity.ProfileActivity;
import com.jalrenix.lalitbaldaniya.activity.testActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    @Test
    public void opensFiveTabsTheProfileAndTheNotificationChannel() {
        MainActivity activity = launchMain();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"Home", "Videos", "Googli", "Events", "Books"};
        // The tab count is compared first, so a missing or extra tab fails here rather than inside
        // the loop.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        // Invokes the activity's menu handling for the profile item directly, without opening the
        // menu.
        shadowOf(activity).clickMenuItem(R.id.action_profile);
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNotificationChannel returns null for an unknown id, so the next line would throw if
        // the channel had not been created by launch.
        NotificationChannel channel = ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(Constants.CHANNEL_ID);
        assertEquals(Constants.CHANNEL_NAME, channel.getName());
        assertEquals(Constants.CHANNEL_DESCRIPTION, channel.getDescription());
    }

    @Test
    public void homeShowsTheAboutTextAndLoadsTheServiceImages() throws Exception {
        View home = tab(launchMain(), 0);
        String about = ((TextView) home.findViewById(R.id.tv_about_lalit)).getText().toString();
        // The full text is passed as the failure message, so a failure shows what was actually
        // displayed.
        assertTrue(about, about.contains("Vision") && about.contains("Mission"));
        // Each service image loads independently, so the test waits on each one in turn.
        for (int id : new int[]{R.id.iv_palak, R.id.iv_tutorial, R.id.iv_training}) {
            ImageView image = home.findViewById(id);
            idleUntil(() -> image.getDrawable() != null);
        }
    }

    @Test
    public void notificationOpensTheApp() {
        MainActivity activity = launchMain();
        MyNotificationManager.getInstance(activity).displayNotification("New video", "Watch it now");
        // get(0) assumes this displayNotification call produced the only notification posted.
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(Constants.CHANNEL_ID, notification.getChannelId());
        assertEquals("New video", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Watch it now", notification.extras.getString(Notification.EXTRA_TEXT));
        // Reads the intent saved in the notification's PendingIntent, which must target
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void testScreenShowsItsLayout() {
        testActivity activity = Robolectric.buildActivity(testActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // testActivity's content view must have a TextView reading Test as its first child.
        assertEquals("Test", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
