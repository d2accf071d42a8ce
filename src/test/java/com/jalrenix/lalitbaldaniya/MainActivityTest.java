package com.jalrenix.lalitbaldaniya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrenix.lalitbaldaniya.Utils.Constants;
import com.jalrenix.lalitbaldaniya.activity.MainActivity;
import com.jalrenix.lalitbaldaniya.activity.ProfileActivity;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void opensFiveTabsTheProfileAndTheNotificationChannel() {
        MainActivity activity = launchMain();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"Home", "Videos", "Googli", "Events", "Books"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        shadowOf(activity).clickMenuItem(R.id.action_profile);
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        NotificationChannel channel = ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(Constants.CHANNEL_ID);
        assertEquals(Constants.CHANNEL_NAME, channel.getName());
        assertEquals(Constants.CHANNEL_DESCRIPTION, channel.getDescription());
    }

    @Test
    public void homeShowsTheAboutTextAndLoadsTheServiceImages() throws Exception {
        View home = tab(launchMain(), 0);
        String about = ((TextView) home.findViewById(R.id.tv_about_lalit)).getText().toString();
        assertTrue(about, about.contains("Vision") && about.contains("Mission"));
        for (int id : new int[]{R.id.iv_palak, R.id.iv_tutorial, R.id.iv_training}) {
            ImageView image = home.findViewById(id);
            idleUntil(() -> image.getDrawable() != null);
        }
    }
}
