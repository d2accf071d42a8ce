/*
 * Shows the server's video list in a RecyclerView and lets admin users add a video. onCreateView
 * binds views in init before setData and reFresh use them. setData fetches the list, and
 * swipe-to-refresh calls it again. The floating button opens a dialog whose image tap starts a
 * picker; onActivityResult stores the compressed image path in path. The save button then posts
 * the title, URL and that image through saveData, whose response rebuilds the adapter. path and
 * the dialog's field references are fragment state shared across these callbacks.
 */
package com.jalrenix.lalitbaldaniya.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalrenix.lalitbaldaniya.R;
import com.jalrenix.lalitbaldaniya.Utils.Common;
import com.jalrenix.lalitbaldaniya.Utils.Constants;
import com.jalrenix.lalitbaldaniya.Utils.Log;
import com.jalrenix.lalitbaldaniya.Utils.MySharedPreferences;
import com.jalrenix.lalitbaldaniya.adapter.VideoAdapter;
import com.jalrenix.lalitbaldaniya.interfaces.VolleyCallback;
import com.jalrenix.lalitbaldaniya.model.YoutubeVideoData;
import com.jalrenix.lalitbaldaniya.network_call.ApiCalling;
import com.jalrenix.lalitbaldaniya.network_call.GetDataList;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment {
    /**
     * Rebuilt on every load, then replaced by the list that GetDataList returns from each
     * response.
     */
    private List<YoutubeVideoData> mList;
    private Context mContext;
    private String TAG = "VideoFragment";
    private View rootView;
    private RecyclerView recyclerView;
    private MySharedPreferences mySharedPreferences;
    private Dialog alertDialog = null;
    private FloatingActionButton floating_action_button;
    private int PICK_IMAGE_REQUEST = 101;
    /**
     * Compressed image file path set by onActivityResult; an empty string means no image is
     * chosen, and saving is refused.
     */
    private String path = "";
    private EditText et_title, et_url;
    private ImageView iv_image;
    private VideoAdapter videoAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video, container, false);
        // init must run first, because setData, setClickListener and reFresh all use the context
        // and views it assigns.
        init();
        setData();
        setClickListener();
        reFresh();
        return rootView;
    }


    private void reFresh() {
        swipeRefreshLayout.setColorSchemeColors(mContext.getResources().getColor(R.color.golden));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reruns the full load, which replaces both the list and the adapter.
                setData();
            }
        });
    }


    @SuppressLint("RestrictedApi")
    private void init() {
        // The fragment's activity becomes the context for every later network, preference and
        // dialog call, so it is set before any of them.
        mContext = getActivity();
        mySharedPreferences = new MySharedPreferences(mContext);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        floating_action_button = rootView.findViewById(R.id.floating_action_button);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Reverse layout combined with stack-from-end draws the list backwards, so the last item
        // in mList appears first, at the top.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Only admins can add videos
        if (mySharedPreferences.isAdmin()) {
            Common.hideFloatingActionButton(recyclerView, floating_action_button);
            floating_action_button.setVisibility(View.VISIBLE);
        }
    }


    private void setData() {
        // Stops the refresh spinner at once, before the request completes, so a pull does not keep
        // spinning while data loads.
        swipeRefreshLayout.setRefreshing(false);
        mList = new ArrayList<>();
        mList.clear();

        String url = Constants.getVideo;
        // A new ApiCalling per load, since each instance owns the progress dialog for its single
        // request.
        new ApiCalling(mContext).getRequest(url, new VolleyCallback() {
            @Override
            public void onSuccessResponse(String result) {
                // If parsing yields null, the previous adapter stays in place; an error response
                // leaves the screen unchanged.
                mList = new GetDataList(mContext).getVideoList(result, mList);
                if (mList != null) {
                    videoAdapter = new VideoAdapter(mContext, mList);
                    recyclerView.setAdapter(videoAdapter);
                }
            }

            @Override
            public void onErrorResponse(String result) {

            }
        });
    }


    private void setClickListener() {
        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addVideo();
            }
        });
    }


    /**
     * A fresh dialog is built on every click, so the field references always point at the open
     * dialog. path is reset with it, so an image picked for an earlier video is not sent again.
     */
    private void addVideo() {
        path = "";
        alertDialog = new Dialog(mContext, R.style.NewDialog);
        alertDialog.setCanceledOnTouchOutside(true);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.custom_add_image_dialog, null);
        alertDialog.setContentView(row);

        et_title = row.findViewById(R.id.et_title);
        et_url = row.findViewById(R.id.et_url);
        Button btn_save = row.findViewById(R.id.btn_save);
        iv_image = row.findViewById(R.id.iv_image);

        // The URL field is set visible here whatever the layout's default, because a video needs a
        // link.
        et_url.setVisibility(View.VISIBLE);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When storage access is not yet granted, no picker opens here;
                // onRequestPermissionsResult opens it once a grant arrives.
                boolean grant = Common.verifyStoragePermissions(mContext);
                if (grant) {
                    Common.selectImage(mContext, false);
                }
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three inputs are required. For example, a title and URL with no image picked
                // leave path as "", so only the toast appears.
                if (!path.equalsIgnoreCase("") &&
                        !TextUtils.isEmpty(et_title.getText().toString()) && !TextUtils.isEmpty(et_url.getText().toString())) {
                    saveData();
                } else {
                    Toast.makeText(mContext, "Empty field not allow !", Toast.LENGTH_LONG).show();
                }
            }
        });
        alertDialog.show();
    }


    private void saveData() {
        // Keys and values pair by index, so both arrays must keep the same length; isDelete is
        // always sent as "0" for a new video.
        String postKeys[] = {"title", "videoUrl", "isDelete"};
        String postValues[] = {et_title.getText().toString(), et_url.getText().toString(), "0"};
        String url = Constants.addVideo;

        // true is passed through as the multipart request's content_type flag, and path is
        // uploaded as the image part.
        new ApiCalling(mContext).postRequestWithImage(url, true, path, postKeys, postValues, new VolleyCallback() {
            @Override
            public void onSuccessResponse(String result) {
                // The response is parsed against the current list, and the adapter is rebuilt from
                // the result.
                mList = new GetDataList(mContext).getVideoList(result, mList);
                if (mList != null) {
                    videoAdapter = new VideoAdapter(mContext, mList);
                    recyclerView.setAdapter(videoAdapter);
                }

                // The dialog closes only on success; on a failure it stays open with its entries,
                // so the user can press save again.
                if (alertDialog != null) {
                    alertDialog.cancel();
                }
            }

            @Override
            public void onErrorResponse(String result) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles every result that carries data, whatever its request or result code.
        if (data != null) {
            // If either exception is thrown, path stays empty, so no earlier image is uploaded.
            path = "";
            try {
                Uri filePath = data.getData();
                // The full bitmap is used only for the preview; the uploaded file comes from
                // Common.getCompressImage.
                Bitmap selectedImage = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), filePath);
                iv_image.setImageBitmap(selectedImage);
                path = Common.getCompressImage(mContext, filePath);
                Log.d(TAG, path);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; when it is granted, the image picker opens.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Common.selectImage(mContext, false);
        }
    }
}
