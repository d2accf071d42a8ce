/*
 * Sends GET, form POST and multipart POST requests through the shared Volley queue and hands
 * response bodies to a VolleyCallback. Each instance takes a progress dialog from
 * Common.showProgressDialog in its constructor. Every request method dismisses that dialog on its
 * success, error and no-connection paths, so one instance serves one request and is created just
 * before it. Each method checks connectivity first; with no connection it only dismisses the
 * dialog and never calls the callback. Form fields pair postKeys[i] with postValues[i], and
 * multipart bodies read whole files from disk into byte arrays.
 */
package com.jalrenix.lalitbaldaniya.network_call;

import android.app.Dialog;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jalrenix.lalitbaldaniya.Utils.Common;
import com.jalrenix.lalitbaldaniya.Utils.Log;
import com.jalrenix.lalitbaldaniya.Utils.NetworkUtil;
import com.jalrenix.lalitbaldaniya.interfaces.VolleyCallback;
import com.jalrenix.lalitbaldaniya.singleton.VolleySingleton;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ApiCalling {
    private Context mContext;
    /**
     * Shared by all request methods; set once in the constructor and dismissed when a response,
     * error or missing connection ends the request.
     */
    private Dialog dialog = null;
    /**
     * Holds the last file part built by postRequestWithImage's getByteData.
     */
    private DataPart dataPart;
    private String TAG = "ApiCalling";

    public ApiCalling(Context mContext) {
        this.mContext = mContext;
        // The dialog is created together with the instance, before any request is made.
        dialog = Common.showProgressDialog(mContext);
    }


    public void getRequest(String url, final VolleyCallback callback) {
        try {
            Log.e(TAG, url);
            int status = NetworkUtil.getConnectivityStatus(mContext);
            // With no connection, no request is sent.
            if (status == NetworkUtil.TYPE_NOT_CONNECTED) {
                if (dialog != null) {
                    Common.dismissProgressDialog(dialog);
                }
            } else {
                StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response);
                        if (dialog != null) {
                            Common.dismissProgressDialog(dialog);
                        }

                        // The dialog is dismissed before the callback runs.
                        callback.onSuccessResponse(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only printed and the dialog dismissed; the caller's
                        // onErrorResponse is not invoked on this path.
                        error.printStackTrace();
                        if (dialog != null) {
                            Common.dismissProgressDialog(dialog);
                        }
                    }
                });
                // Every request here uses Common.retryPolicy, so changing it changes timeouts and
                // retries for all of them.
                sr.setRetryPolicy(Common.retryPolicy);
                VolleySingleton.getInstance(mContext).addToRequestQueue(sr);
            }
        } catch (Exception e) {
            // An exception while building or queuing the request still dismisses the dialog.
            e.printStackTrace();
            if (dialog != null) {
                Common.dismissProgressDialog(dialog);
            }
        }
    }


    public void postRequest(String url, final String[] postKeys, final String[] postValues,
                            final VolleyCallback callback) {
        try {
            int status = NetworkUtil.getConnectivityStatus(mContext);
            if (status == NetworkUtil.TYPE_NOT_CONNECTED) {
                if (dialog != null) {
                    Common.dismissProgressDialog(dialog);
                }
            } else {
                StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (dialog != null) {
                            Common.dismissProgressDialog(dialog);
                        }

                        callback.onSuccessResponse(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (dialog != null) {
                            Common.dismissProgressDialog(dialog);
                        }
                        // Unlike getRequest, failures reach the caller here as the VolleyError's
                        // toString text.
                        callback.onErrorResponse(error.toString());
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Called when the POST body is encoded. postValues needs at least as many
                        // entries as postKeys, and a repeated key keeps its last value. Example:
                        // keys {title, isDelete} with values {Intro, 0} send title=Intro and
                        // isDelete=0.
                        Map<String, String> map = new HashMap<String, String>();
                        for (int i = 0; i < postKeys.length; i++) {
                            map.put(postKeys[i], postValues[i]);
                        }
                        return map;
                    }
                };

                sr.setRetryPolicy(Common.retryPolicy);
                VolleySingleton.getInstance(mContext).addToRequestQueue(sr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (dialog != null) {
                Common.dismissProgressDialog(dialog);
            }
        }
    }


    /**
     * content_type is passed straight to VolleyMultipartRequest, and filePath names the single
     * file sent as the image part.
     */
    public void postRequestWithImage(String url, final boolean content_type, final String filePath, final String[] postKeys, final String[] postValues,
                                     final VolleyCallback callback) {
        Log.e(TAG, "send -> " + postValues);
        Log.e(TAG, url);

        int status = NetworkUtil.getConnectivityStatus(mContext);
        if (status == NetworkUtil.TYPE_NOT_CONNECTED) {
            if (dialog != null) {
                Common.dismissProgressDialog(dialog);
            }
        } else {
            VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, content_type,
                    new Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            // The raw body bytes are decoded with the platform's default charset.
                            String resultResponse = new String(response.data);
                            Log.d(TAG, resultResponse);

                            if (dialog != null) {
                                Common.dismissProgressDialog(dialog);
                            }

                            callback.onSuccessResponse(resultResponse);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (dialog != null) {
                        Common.dismissProgressDialog(dialog);
                    }
                    // Errors are only logged here; callback.onErrorResponse is not called.
                    Log.d(TAG, error.toString());
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    // This loop runs over postValues, so postKeys must have at least as many
                    // entries.
                    for (int i = 0; i < postValues.length; i++) {
                        map.put(postKeys[i], postValues[i]);
                    }
                    return map;
                }

                @Override
                protected Map<String, DataPart> getByteData() throws AuthFailureError {
                    Map<String, DataPart> params = new HashMap<>();
                    try {
                        File file = new File(filePath);
                        // The buffer is sized from file.length(), so a 40,000-byte image yields a
                        // 40,000-element array holding the whole file in memory.
                        byte[] bytes = new byte[(int) file.length()];
                        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
                        bis.read(bytes, 0, bytes.length);
                        bis.close();
                        dataPart = new DataPart(Common.getFileName(filePath), bytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The file always goes under the part name "image".
                    params.put("image", dataPart);
                    return params;
                }
            };

            volleyMultipartRequest.setRetryPolicy(Common.retryPolicy);
            VolleySingleton.getInstance(mContext).addToRequestQueue(volleyMultipartRequest);
        }
    }


    /**
     * Works like postRequestWithImage, but sends every file listed in path under one part key,
     * img_key.
     */
    public void posRequestWithMultipleImages(String url, final ArrayList<String> path, final String img_key, final String[] postKeys, final String[] postValues,
                                             final VolleyCallback callback) {
        int status = NetworkUtil.getConnectivityStatus(mContext);
        if (status == NetworkUtil.TYPE_NOT_CONNECTED) {
            if (dialog != null) {
                Common.dismissProgressDialog(dialog);
            }
        } else {
            // false is passed as the content_type flag for this request.
            VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, false,
                    new Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            String resultResponse = new String(response.data);

                            if (dialog != null) {
                                Common.dismissProgressDialog(dialog);
                            }

                            callback.onSuccessResponse(resultResponse);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (dialog != null) {
                        Common.dismissProgressDialog(dialog);
                    }

                    // Failures reach the caller as the VolleyError's message.
                    callback.onErrorResponse(error.getMessage());
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    for (int i = 0; i < postKeys.length; i++) {
                        map.put(postKeys[i], postValues[i]);
                    }
                    return map;
                }

                @Override
                protected Map<String, ArrayList<DataPart>> getByteDatas() throws AuthFailureError {
                    Map<String, ArrayList<DataPart>> params = new HashMap<>();
                    ArrayList<DataPart> dataParts = new ArrayList<>();

                    // With an empty path list, no file entry is added and only the form fields are
                    // sent.
                    if (path.size() > 0) {
                        for (int i = 0; i < path.size(); i++) {
                            // Each file is read inside its own try, so an unreadable file is left
                            // out while the rest are still sent. For example, three paths with the
                            // second one unreadable yield two parts.
                            try {
                                File file = new File(path.get(i));
                                byte[] bytes = new byte[(int) file.length()];
                                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
                                bis.read(bytes, 0, bytes.length);
                                bis.close();
                                dataParts.add(new DataPart(Common.getFileName(path.get(i)), bytes));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // All parts share img_key and keep the order of path.
                        params.put(img_key, dataParts);
                    }
                    return params;
                }
            };

            volleyMultipartRequest.setRetryPolicy(Common.retryPolicy);
            VolleySingleton.getInstance(mContext).addToRequestQueue(volleyMultipartRequest);
        }
    }
}
