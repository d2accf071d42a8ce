/*
 * Stand-in for the MediaGallery library, which no reachable registry serves: a full-screen viewer
 * of a list of images, one page each, opened at the chosen one.
 */
package net.alhazmy13.mediagallery.library.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;

import net.alhazmy13.mediagallery.library.views.MediaGalleryView;

import java.util.ArrayList;

public class MediaGallery extends Activity {

    public static final String IMAGES = "images";
    public static final String TITLE = "title";
    public static final String BACKGROUND_COLOR = "backgroundColor";
    public static final String PLACE_HOLDER = "placeHolder";
    public static final String SELECTED_IMAGE_POSITION = "selectedImagePosition";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(TITLE));
        MediaGalleryView galleryView = new MediaGalleryView(this, null);
        galleryView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(galleryView);
        galleryView.setBackgroundColor(getResources().getColor(intent.getIntExtra(BACKGROUND_COLOR, android.R.color.black)));
        galleryView.setPlaceHolder(intent.getIntExtra(PLACE_HOLDER, 0));
        galleryView.setImages(intent.getStringArrayListExtra(IMAGES));
        galleryView.scrollToPosition(intent.getIntExtra(SELECTED_IMAGE_POSITION, 0));
        setContentView(galleryView);
    }

    public static Builder Builder(Activity activity, ArrayList<String> images) {
        return new Builder(activity, images);
    }

    public static class Builder {
        private Activity activity;
        private Intent intent;

        private Builder(Activity activity, ArrayList<String> images) {
            this.activity = activity;
            intent = new Intent(activity, MediaGallery.class).putStringArrayListExtra(IMAGES, images);
        }

        public Builder title(String title) {
            intent.putExtra(TITLE, title);
            return this;
        }

        public Builder backgroundColor(int colorRes) {
            intent.putExtra(BACKGROUND_COLOR, colorRes);
            return this;
        }

        public Builder placeHolder(int drawableRes) {
            intent.putExtra(PLACE_HOLDER, drawableRes);
            return this;
        }

        public Builder selectedImagePosition(int position) {
            intent.putExtra(SELECTED_IMAGE_POSITION, position);
            return this;
        }

        public void show() {
            activity.startActivity(intent);
        }
    }
}
