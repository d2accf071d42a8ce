package com.jalrenix.lalitbaldaniya.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.jalrenix.lalitbaldaniya.R;
import com.jalrenix.lalitbaldaniya.singleton.VolleySingleton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Helpers shared by the screens: dialogs, image loading, sizes, permissions and the image picker.
 */
public class Common {

    /**
     * No retries: a retried upload would add the same item twice.
     */
    public static RetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

    private static final int PICK_IMAGE_REQUEST = 101;
    private static final int REQUEST_EXTERNAL_STORAGE = 102;
    private static final String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // Sizes in the layouts are given for this screen, in dp.
    private static final int BASE_HEIGHT = 640;
    private static final int BASE_WIDTH = 360;

    public static Dialog showProgressDialog(Context context) {
        return ProgressDialog.show(context, null, "Loading...", true, false);
    }

    public static void dismissProgressDialog(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static void imageLoad(Context context, String url, final ImageView imageView) {
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("imageLoad", url + " " + error);
            }
        });
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    public static int getViewHeight(Context context, int size) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return size * metrics.heightPixels / BASE_HEIGHT;
    }

    public static int getViewWidth(Context context, int size) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return size * metrics.widthPixels / BASE_WIDTH;
    }

    public static void setCommonListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            item.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static void setTypeFace(Context context, TextView textView, int style) {
        textView.setTypeface(textView.getTypeface(), style);
    }

    /**
     * Both buttons call the listener; the yes button has the id txt_ok.
     */
    public static Dialog ShowAlertConfirmationDialog(Context context, String message, String yes, String no, View.OnClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.NewDialog);
        dialog.setContentView(R.layout.dialog_confirmation);
        ((TextView) dialog.findViewById(R.id.txt_msg)).setText(message);
        TextView txt_ok = dialog.findViewById(R.id.txt_ok);
        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        txt_ok.setText(yes);
        txt_cancel.setText(no);
        txt_ok.setOnClickListener(listener);
        txt_cancel.setOnClickListener(listener);
        dialog.show();
        return dialog;
    }

    public static void RedirectToActivity(Context context, Class<?> activity, Bundle bundle, boolean animation) {
        Intent intent = new Intent(context, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        if (animation) {
            ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
    }

    /**
     * Hides the button while the list scrolls down and shows it again when it scrolls up.
     */
    public static void hideFloatingActionButton(RecyclerView recyclerView, final FloatingActionButton button) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    button.hide();
                } else if (dy < 0) {
                    button.show();
                }
            }
        });
    }

    /**
     * Returns false and asks the activity for the permission when it is not granted yet.
     */
    public static boolean verifyStoragePermissions(Context context) {
        for (String permission : PERMISSIONS_STORAGE) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                return false;
            }
        }
        return true;
    }

    public static void selectImage(Context context, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        ((Activity) context).startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    /**
     * Writes a JPEG copy of the picked image into the cache and returns its path.
     */
    public static String getCompressImage(Context context, Uri uri) throws IOException, URISyntaxException {
        Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        File file = File.createTempFile("IMG_", ".jpg", context.getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();
        return file.getAbsolutePath();
    }

    /**
     * The paths of compressed copies of every picked image; one that can't be read is left out.
     */
    public static ArrayList<String> getMultipleImagePath(Context context, Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            try {
                paths.add(getCompressImage(context, uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return paths;
    }
}
