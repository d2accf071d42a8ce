package com.jalrenix.lalitbaldaniya.network_call;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A multipart/form-data request: a part per getParams() field, a file part per getByteData()
 * entry, and a file part per DataPart of each getByteDatas() list, under that list's name.
 * content_type says whether each file part carries its own Content-Type line.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private Response.Listener<NetworkResponse> mListener;
    private boolean content_type;

    public VolleyMultipartRequest(int method, String url, boolean content_type,
                                  Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
        this.content_type = content_type;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
                    write(bos, entry.getValue() + "\r\n");
                }
            }
            for (Map.Entry<String, DataPart> entry : getByteData().entrySet()) {
                writeFile(bos, entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, ArrayList<DataPart>> entry : getByteDatas().entrySet()) {
                for (DataPart dataPart : entry.getValue()) {
                    writeFile(bos, entry.getKey(), dataPart);
                }
            }
            write(bos, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private void writeFile(ByteArrayOutputStream bos, String name, DataPart dataPart) throws IOException {
        write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + dataPart.getFileName() + "\"\r\n");
        if (content_type) {
            String type = URLConnection.guessContentTypeFromName(dataPart.getFileName());
            write(bos, "Content-Type: " + (type != null ? type : "application/octet-stream") + "\r\n");
        }
        write(bos, "\r\n");
        bos.write(dataPart.getContent());
        write(bos, "\r\n");
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        bos.write(text.getBytes("UTF-8"));
    }

    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return new HashMap<>();
    }

    protected Map<String, ArrayList<DataPart>> getByteDatas() throws AuthFailureError {
        return new HashMap<>();
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }
}
