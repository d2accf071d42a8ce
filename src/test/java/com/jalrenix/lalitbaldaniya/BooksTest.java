/*
 * Drives the Books tab from the main screen through a book's subject list into the PDF reader,
 * checking each screen against the sample backend data. The two private helpers form a chain.
 * openFirstBook taps the first book and returns the intent it started. openFirstSubject launches
 * the subject list from that intent, taps the first subject and returns the reader's intent. Each
 * later screen is therefore built from the intent the earlier screen actually produced, not from a
 * hand-made one.
 */
package com.jalrenix.lalitbaldaniya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrenix.lalitbaldaniya.Utils.Constants;
import com.jalrenix.lalitbaldaniya.activity.BookActivity;
import com.jalrenix.lalitbaldaniya.activity.MainActivity;
import com.jalrenix.lalitbaldaniya.activity.SubjectListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BooksTest extends AppTestBase {

    /** Books tab, then a tap on the first book, which has subjects. */
    private Intent openFirstBook() throws Exception {
        MainActivity activity = launchMain();
        View books = tab(activity, 4);
        // The list fills asynchronously from the backend, so waiting for exactly two rows keeps
        // the tap from landing on an empty list.
        idleUntil(() -> rows(books) == 2);
        row(books, 0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Then a tap on its first subject: the intent that opens the reader. */
    private Intent openFirstSubject() throws Exception {
        Activity subjects = Robolectric.buildActivity(SubjectListActivity.class, openFirstBook()).setup().get();
        View screen = subjects.getWindow().getDecorView();
        assertEquals(2, rows(screen));
        // Checks the second subject's title before tapping the first, which shows the list holds
        // this book's own subjects.
        assertEquals("Focus", ((TextView) row(screen, 1).findViewById(R.id.tv_title)).getText().toString());
        row(screen, 0).performClick();
        return shadowOf(subjects).getNextStartedActivity();
    }

    @Test
    public void listsBooksAndOpensOnlyThoseWithSubjects() throws Exception {
        MainActivity activity = launchMain();
        View books = tab(activity, 4);
        idleUntil(() -> rows(books) == 2);
        View first = row(books, 0);
        assertEquals("Self Growth", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Habits and focus", ((TextView) first.findViewById(R.id.tv_subTitle)).getText().toString());
        ImageView image = first.findViewById(R.id.iv_img);
        // Images load separately from the text, so the test waits for a drawable to appear rather
        // than checking at once.
        idleUntil(() -> image.getDrawable() != null);
        row(books, 1).performClick();
        // The second book has no subjects, so tapping it only shows this toast. Only the first
        // book then starts SubjectListActivity.
        assertEquals("Coming Soon...!", ShadowToast.getTextOfLatestToast());
        first.performClick();
        assertEquals(SubjectListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subjectsOfABookOpenTheirReader() throws Exception {
        assertEquals(BookActivity.class.getName(), openFirstSubject().getComponent().getClassName());
    }

    @Test
    public void readerLoadsTheSubjectsPdfInTheDriveViewer() throws Exception {
        Activity book = Robolectric.buildActivity(BookActivity.class, openFirstSubject()).setup().get();
        // The expected URL is the Drive viewer prefix, then the PDF base URL, then the subject's
        // file name, joined with no separator. The WebView's last load must match that exact
        // concatenation.
        assertEquals(Constants.load_using_google_drive + Constants.PDF_URL + "habits.pdf",
                shadowOf((WebView) book.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
