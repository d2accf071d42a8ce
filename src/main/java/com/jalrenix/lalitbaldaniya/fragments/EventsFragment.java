/*
 * Shows event images in a MediaGalleryView: setData fetches the list from Constants.getEvents,
 * GetDataList parses it into GoogliData items, and each item's image name is joined to
 * Constants.events_path to build the URLs in imgList. Tapping an image opens the MediaGallery
 * viewer at that position, and pulling down refetches. For admins, a floating button picks several
 * images, onActivityResult collects their paths and addEvent uploads them, after which the
 * response replaces the gallery. mList and imgList are shared by the fetch and upload callbacks,
 * which both rebuild them.
 */
package com.jalrenix.lalitbaldaniya.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrenix.lalitbaldaniya.BuildConfig;
import com.jalrenix.lalitbaldaniya.R;
import com.jalrenix.lalitbaldaniya.Utils.Common;
import com.jalrenix.lalitbaldaniya.Utils.Constants;
import com.jalrenix.lalitbaldaniya.Utils.Log;
import com.jalrenix.lalitbaldaniya.Utils.MySharedPreferences;
import com.jalrenix.lalitbaldaniya.interfaces.VolleyCallback;
import com.jalrenix.lalitbaldaniya.model.GoogliData;
import com.jalrenix.lalitbaldaniya.network_call.ApiCalling;
import com.jalrenix.lalitbaldaniya.network_call.GetDataList;

import java.util.ArrayList;
import java.util.List;

import net.alhazmy13.mediagallery.library.activity.MediaGallery;
import net.alhazmy13.mediagallery.library.views.MediaGalleryView;

public class EventsFragment extends Fragment {
    private View rootView;
    private Context mContext;
    private List<GoogliData> mList;
    /**
     * Full image URLs in the same order as mList; the gallery and the full-screen viewer both read
     * it, and the fetch and upload callbacks both rebuild it.
     */
    private ArrayList<String> imgList;
    private MediaGalleryView mediaGalleryView;
    private MySharedPreferences mySharedPreferences;
    private FloatingActionButton floating_action_button;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String TAG = "EventsFragment";
    /**
     * Set from the picker result in onActivityResult and read by addEvent as the files to upload.
     */
    private ArrayList<String> pathArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_events, container, false);
        init();
        setData();
        setClickListener();
        reFreshData();
        return rootView;
    }

    @SuppressLint("RestrictedApi")
    private void init() {
        mContext = getActivity();
        mySharedPreferences = new MySharedPreferences(mContext);
        floating_action_button = rootView.findViewById(R.id.floating_action_button);
        mediaGalleryView = rootView.findViewById(R.id.gallery);
        // Only admins get a visible upload button; for everyone else it keeps the visibility the
        // layout gives it.
        if (mySharedPreferences.isAdmin()) {
            Common.hideFloatingActionButton(mediaGalleryView, floating_action_button);
            floating_action_button.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    }

    private void reFreshData() {
        swipeRefreshLayout.setColorSchemeColors(mContext.getResources().getColor(R.color.golden));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setData();
            }
        });
    }

    private void setData() {
        // Stops the spinner when the request is sent, not when it completes.
        swipeRefreshLayout.setRefreshing(false);
        mList = new ArrayList<>();
        mList.clear();
        imgList = new ArrayList<>();
        imgList.clear();
        String url = Constants.getEvents;
        new ApiCalling(mContext).getRequest(url, new VolleyCallback() {
            @Override
            public void onSuccessResponse(String response) {
                mList = new GetDataList(mContext).getGoogliList(response, mList);
                if (mList != null && mList.size() > 0) {
                    // Each gallery URL is the events path followed by the image name from the
                    // response. For example, a path "p/" and a name "a.jpg" give "p/a.jpg".
                    // imgList and mList therefore share the same order. It is cleared first, since
                    // two refreshes in flight share the one imgList.
                    imgList.clear();
                    for (int i = 0; i < mList.size(); i++) {
                        imgList.add(Constants.events_path + mList.get(i).getImgUrl());
                    }

                    if (imgList != null && imgList.size() > 0) {
                        mediaGalleryView.setImages(imgList);
                        mediaGalleryView.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {

            }
        });

        // Each call to setData sets this listener again, replacing the previous one; it only logs
        // the gallery's child count and returns false so the long press is not consumed.
        mediaGalleryView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.d("TAG", "" + mediaGalleryView.getChildCount());
                return false;
            }
        });

    }

    private void setClickListener() {
        mediaGalleryView.setOnImageClickListener(new MediaGalleryView.OnImageClicked() {
            @Override
            public void onImageClicked(int position) {
                // imgList is read when the tap happens, so the viewer opens the list from the
                // latest response at the tapped position; the cast holds because the fragment's
                // context is its host activity.
                MediaGallery.Builder((Activity) mContext, imgList).title("Title")
                        .backgroundColor(R.color.colorAccent)
                        .placeHolder(R.drawable.media_gallery_placeholder)
                        .selectedImagePosition(position)
                        .show();
            }
        });
        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the check returns false, selection happens instead in
                // onRequestPermissionsResult once the first requested permission is granted.
                // Passing true here pairs with onActivityResult reading the result as a list of
                // paths.
                if (Common.verifyStoragePermissions(mContext))
                    Common.selectImage(mContext, true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request and result code is accepted; only a null Intent skips the upload.
        if (data != null) {
            pathArrayList = Common.getMultipleImagePath(mContext, data);
            Log.d(TAG, "" + pathArrayList.size());
            callAddEventWithFiles();
        }
    }

    private void callAddEventWithFiles() {
        Log.d(TAG, "" + pathArrayList.size());
        addEvent();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission in the result is checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Common.selectImage(mContext, true);
        }
    }

    private void addEvent() {
        // Uploads every picked path as a repeated "image[]" part alongside the fixed fields title
        // "guest" and isDelete "0".
        String url = BuildConfig.DOMAIN + "events/addEvents.php";
        String[] name = {"title", "isDelete"};
        String[] value = {"guest", "0"};
        new ApiCalling(mContext).posRequestWithMultipleImages(url, pathArrayList, "image[]", name, value, new VolleyCallback() {
            @Override
            public void onSuccessResponse(String response) {
                // The response is parsed as the complete event list: both lists are emptied first
                // and rebuilt in step, so for three returned names imgList gets three URLs in the
                // same order. If the response parses to nothing, the gallery keeps showing its old
                // images.
                mList.clear();
                imgList.clear();
                mList = new GetDataList(mContext).getGoogliList(response, mList);
                if (mList != null && mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        imgList.add(Constants.events_path + mList.get(i).getImgUrl());
                    }

                    if (imgList != null && imgList.size() > 0) {
                        mediaGalleryView.setImages(imgList);
                        mediaGalleryView.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {
                // Upload errors are only logged; the gallery is left as it was.
                Log.d(TAG, error);
            }
        });
    }
}
