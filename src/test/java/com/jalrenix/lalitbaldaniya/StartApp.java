/*
 * Visits each tab in turn and gives its requests two seconds to finish. It then walks that tab's
 * view tree recursively and builds one printed line per tab. Each line holds the tab title, a
 * count of loaded images, visible non-empty texts and each list's row count.
 */
package com.jalrenix.lalitbaldaniya;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrenix.lalitbaldaniya.activity.MainActivity;

import org.junit.Test;

/**
 * Starts the app here: the backend stand-in on a fresh copy of its sample data, then MainActivity
 * under Robolectric, its host. Prints what each tab shows once its requests have finished.
 * Not part of the test run: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = launchMain();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        System.out.println(activity.getTitle() + ", backend data in " + data);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tab(activity, i);
            // A fixed two seconds is used because there is no single condition that every tab
            // reaches.
            idleFor(2000);
            StringBuilder shown = new StringBuilder();
            // A one-element array, so the recursive print can increase one count shared by all its
            // calls.
            int[] images = {0};
            print(tab, shown, images);
            System.out.println("== " + tabs.getTabAt(i).getText() + " (" + images[0] + " images)" + shown);
        }
    }

    private static void print(View view, StringBuilder shown, int[] images) {
        // A hidden view and its whole subtree are skipped, so gone buttons and empty-state views
        // are not reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // Lays the list out first so its row views exist for the descent below. A list with no
            // adapter is reported as 0 rows.
            layOut(list);
            shown.append("\n  ").append(list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()).append(" rows");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            images[0]++;
        }
        // The ViewGroup check in the loop condition means leaf views loop zero times. A
        // RecyclerView's laid-out rows are also visited after its row count is printed.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), shown, images);
        }
    }
}
