/*
 * Builds one ViewPager page. newInstance stores a message string and an image resource id in the
 * arguments Bundle, and onCreateView reads them back to inflate myfragment_layout and show the
 * image. The fragment must be created through newInstance, because onCreateView reads
 * getArguments() without a null check.
 */
package com.jalrenix.lalitbaldaniya;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrenix.lalitbaldaniya.Utils.CustomTextView;

//Get an instance of the Fragment which will contain the content for a certain page
public class MyFragment extends Fragment {

    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    public static final String IMAGE = "EXTRA_IMAGE";

    // The fragment must have a empty constructor
    public MyFragment() {

    }

    //Create a new Fragemnt, set some arguments to be passed along, and return it to the View Pager Adapter
    public  static final MyFragment newInstance(String message, int image) {
        MyFragment f = new MyFragment();
        // The 1 is only an initial capacity hint, and the Bundle still grows to hold both entries.
        Bundle bdl = new Bundle(1);
        bdl.putString(EXTRA_MESSAGE, message);
        bdl.putInt(IMAGE, image);
        f.setArguments(bdl);
        return f;
    }

    /**
     * view holds the most recently inflated layout and is replaced on every onCreateView call.
     */
    ImageView iv_image;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Get the message and the image from the fragment arguments
        String message = getArguments().getString(EXTRA_MESSAGE);
        // If IMAGE was never stored, getInt yields 0.
        int image = getArguments().getInt(IMAGE);

        // Inflate the layout containing a title and body text.
        view = inflater.inflate(R.layout.myfragment_layout, container, false);

        CustomTextView tv=view.findViewById(R.id.textView);

        ((ImageView) view.findViewById(R.id.iv_image)).setImageResource(image);

        // Return the View as this fragments UI
        return view;
    }
}
