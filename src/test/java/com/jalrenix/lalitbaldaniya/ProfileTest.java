/*
 * Checks ProfileActivity: a three-page carousel that opens on the middle page with the matching
 * dot selected, a list of three services, and the call, WhatsApp, email and back controls.
 * WhatsApp is tried twice. The first time nothing can handle its link, so nothing starts. The
 * second time a resolver entry is registered for the link, so the app starts it.
 */
package com.jalrenix.lalitbaldaniya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalrenix.lalitbaldaniya.activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class ProfileTest extends AppTestBase {

    @Test
    public void showsCarouselServicesAndContacts() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(profile);
        ViewPager pager = profile.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // The carousel opens on index 1 of 3, and dot 1 is selected to match.
        assertEquals(1, pager.getCurrentItem());
        LinearLayout dots = profile.findViewById(R.id.dots_indicator);
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(1).isSelected());
        assertEquals(3, ((ListView) profile.findViewById(R.id.list)).getAdapter().getCount());

        String number = profile.getString(R.string.call_number);
        profile.findViewById(R.id.ll_call).performClick();
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is tel: followed by the call_number string resource.
        assertEquals("tel:" + number, dial.getDataString());

        profile.findViewById(R.id.ll_whatsapp).performClick();
        // With nothing able to resolve the WhatsApp intent, the click starts no activity.
        assertNull(shadow.getNextStartedActivity());
        // This intent must equal the one the app builds on click; otherwise the registered entry
        // would not match and the second click would still start nothing.
        Intent whatsapp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=91" + number + "&text=Hi")).setPackage("com.whatsapp");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.whatsapp";
        app.activityInfo.name = "Send";
        shadowOf(profile.getPackageManager()).addResolveInfoForIntent(whatsapp, app);
        profile.findViewById(R.id.ll_whatsapp).performClick();
        assertEquals("com.whatsapp", shadow.getNextStartedActivity().getPackage());

        profile.findViewById(R.id.ll_email).performClick();
        // The email click starts a chooser, and the email intent itself sits inside the chooser's
        // EXTRA_INTENT.
        Intent email = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(profile.getString(R.string.email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        ProfileActivity back = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        back.findViewById(R.id.iv_back).performClick();
        // isFinishing shows that the back arrow finished the screen.
        assertTrue(back.isFinishing());
    }
}
