/*
 * Lists GoogliData items fetched from Constants.getGoogli in a RecyclerView through a
 * GoogliAdapter, with pull-to-refresh rerunning the fetch. For admins, a floating button opens a
 * dialog where one image is picked and a title entered; onActivityResult previews the image and
 * stores the path returned by Common.getCompressImage, and saveData posts the title and image to
 * Constants.addGoogli. The save response is parsed as the new list and shown at once, and only
 * then is the dialog closed. The dialog's views and path are fields shared between the dialog, the
 * picker result and the upload.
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
import com.jalrenix.lalitbaldaniya.adapter.GoogliAdapter;
import com.jalrenix.lalitbaldaniya.interfaces.VolleyCallback;
import com.jalrenix.lalitbaldaniya.model.GoogliData;
import com.jalrenix.lalitbaldaniya.network_call.ApiCalling;
import com.jalrenix.lalitbaldaniya.network_call.GetDataList;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class GoogliFragment extends Fragment {

    private View rootView;
    private String TAG = "GoogliFragment";
    private RecyclerView recyclerView;
    private Context mContext;
    private List<GoogliData> mList;
    private MySharedPreferences mySharedPreferences;
    private GoogliAdapter googliAdapter;
    private FloatingActionButton floating_action_button;
    /**
     * et_title and iv_image belong to the dialog built by the latest addGoogli call, and
     * onActivityResult and saveData read them from there.
     */
    private EditText et_title;
    private ImageView iv_image;
    private Dialog alertDialog = null;
    private int PICK_IMAGE_REQUEST = 101;
    /**
     * An empty path means no usable image has been picked; the save button refuses to submit until
     * onActivityResult fills it.
     */
    private String path = "";

    private SwipeRefreshLayout swipeRefreshLayout;


    public GoogliFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_googli, container, false);
        init();
        setData();
        setClickListener();
        reFresh();
        return rootView;
    }

    @SuppressLint("RestrictedApi")
    private void init() {
        mContext = getActivity();
        mySharedPreferences = new MySharedPreferences(mContext);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        floating_action_button = rootView.findViewById(R.id.floating_action_button);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // With both reverse layout and stack-from-end, later items are drawn above earlier ones,
        // so the last entry of mList shows at the top.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Only admins see the add button, so only they can open the add dialog.
        if (mySharedPreferences.isAdmin()) {
            Common.hideFloatingActionButton(recyclerView, floating_action_button);
            floating_action_button.setVisibility(View.VISIBLE);
        }



    }

    private void reFresh() {
        // Configure the refreshing colors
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
        String url = Constants.getGoogli;
        new ApiCalling(mContext).getRequest(url, new VolleyCallback() {
            @Override
            public void onSuccessResponse(String response) {
                mList = new GetDataList(mContext).getGoogliList(response, mList);
                // Unlike BookFragment, an empty list still replaces the adapter, so an empty
                // response clears the screen; only a null parse keeps the old adapter. Errors are
                // ignored.
                if (mList != null) {
                    googliAdapter = new GoogliAdapter(mContext, mList);
                    recyclerView.setAdapter(googliAdapter);
                }
            }

            @Override
            public void onErrorResponse(String error) {

            }
        });
    }

    private void setClickListener() {
        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addGoogli();

            }
        });
    }

    private void addGoogli() {
        // A new dialog is built on each tap, with no picked image yet. alertDialog holds only the
        // latest one, which saveData closes on success.
        path = "";
        alertDialog = new Dialog(mContext, R.style.NewDialog);
        alertDialog.setCanceledOnTouchOutside(true);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addImageView = inflater.inflate(R.layout.custom_add_image_dialog, null);
        alertDialog.setContentView(addImageView);

        et_title = addImageView.findViewById(R.id.et_title);
        Button btn_save = addImageView.findViewById(R.id.btn_save);
        iv_image = addImageView.findViewById(R.id.iv_image);

        // Tapping the preview starts a single-image pick; if permission is not yet granted,
        // onRequestPermissionsResult starts it instead once it is.
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Common.verifyStoragePermissions(mContext))
                    Common.selectImage(mContext, false);
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both an image and a non-empty title are required, and a failed check leaves the
                // dialog open. TextUtils.isEmpty only tests length, so a title of spaces passes.
                if (path.equalsIgnoreCase("") || TextUtils.isEmpty(et_title.getText().toString())) {
                    Toast.makeText(mContext, "Empty field not allow !", Toast.LENGTH_LONG).show();
                } else {
                    saveData();
                }
            }
        });

        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A pick that can't be read or compressed leaves path empty, not at an older image.
            path = "";
            try {
                Uri filePath = data.getData();
                // The full bitmap is loaded only for the preview; the upload uses the path
                // getCompressImage returns. If loading works but that call throws, the preview
                // shows the image while path stays empty, so Save still refuses.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), filePath);
                iv_image.setImageBitmap(bitmap);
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
        // Only the first permission in the result is checked; passing false pairs with
        // onActivityResult reading a single Uri from the result.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Common.selectImage(mContext, false);
        }
    }


    private void saveData() {
        // Sends the title as typed at this moment and isDelete "0" as form fields, plus the image
        // at path.
        String[] name = {"title", "isDelete"};
        String[] data = {et_title.getText().toString(), "0"};
        String url = Constants.addGoogli;
        new ApiCalling(mContext).postRequestWithImage(url, true, path, name, data, new VolleyCallback() {
            @Override
            public void onSuccessResponse(String response) {
                // The response is parsed as the updated list and shown through a new adapter, so
                // the new item appears without a separate fetch. The dialog is closed only here;
                // on error it stays open so the save can be retried.
                mList = new GetDataList(mContext).getGoogliList(response, mList);
                if (mList != null) {
                    googliAdapter = new GoogliAdapter(mContext, mList);
                    recyclerView.setAdapter(googliAdapter);
                }

                if (alertDialog != null)
                    alertDialog.cancel();
            }

            @Override
            public void onErrorResponse(String error) {

            }
        });

    }

}
