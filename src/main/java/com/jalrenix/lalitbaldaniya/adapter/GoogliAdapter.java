/*
 * Shows GoogliData entries as an italic caption under an image, and lets admins delete an entry. A
 * long press on the image checks the stored admin flag at that moment and, for admins, opens a
 * yes/no dialog. Confirming dismisses the dialog and POSTs the entry's id to
 * Constants.deleteGoogli. When the response's "status" is true, the entry is removed from the
 * shared list and the whole list is redrawn. The server's message is shown either way.
 */
package com.jalrenix.lalitbaldaniya.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrenix.lalitbaldaniya.R;
import com.jalrenix.lalitbaldaniya.Utils.Common;
import com.jalrenix.lalitbaldaniya.Utils.Constants;
import com.jalrenix.lalitbaldaniya.Utils.MySharedPreferences;
import com.jalrenix.lalitbaldaniya.interfaces.VolleyCallback;
import com.jalrenix.lalitbaldaniya.model.GoogliData;
import com.jalrenix.lalitbaldaniya.network_call.ApiCalling;

import java.util.List;

import org.json.JSONObject;

public class GoogliAdapter extends RecyclerView.Adapter<GoogliAdapter.MyViewHolder> {

    private Context mContext;
    private List<GoogliData> mList;
    /**
     * Holds the most recently opened dialog; the button handler dismisses whatever this field
     * refers to when it runs.
     */
    private Dialog dialog = null;
    /**
     * Created from the adapter's context in the constructor and queried on every long press, so
     * admin rights are read at press time, not at bind time.
     */
    private MySharedPreferences mySharedPreferences;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivGoogli;
        private TextView tvGoogli;

        public MyViewHolder(View view) {
            super(view);
            ivGoogli = view.findViewById(R.id.ivGoogli);
            tvGoogli = view.findViewById(R.id.tvGoogli);
            setSize();
            setPadding();
            // Applied once per holder, so recycled rows keep the italic caption.
            Common.setTypeFace(mContext, tvGoogli, Typeface.ITALIC);
        }

        private void setSize() {
            // Fixes the image height to Common.getViewHeight for 150, replacing the XML value.
            ivGoogli.getLayoutParams().height = Common.getViewHeight(mContext, 150);
        }

        private void setPadding() {

        }
    }


    public GoogliAdapter(Context mContext, List<GoogliData> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mySharedPreferences = new MySharedPreferences(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_row_googli, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        GoogliData data = mList.get(position);

        // The address is built by plain concatenation of Constants.googliImage and the entry's
        // image name, with no fallback image.
        Common.imageLoad(mContext, Constants.googliImage + data.getImgUrl(), holder.ivGoogli);
        holder.tvGoogli.setText(data.getText());

        // Admins can delete an entry with a long press
        holder.ivGoogli.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mySharedPreferences.isAdmin()) {
                    // One listener serves both dialog buttons and tells them apart by the clicked
                    // view's id.
                    dialog = Common.ShowAlertConfirmationDialog(mContext, mContext.getString(R.string.delete_msg), mContext.getString(R.string.yes), mContext.getString(R.string.no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.txt_ok) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                    // The dialog is closed before the request starts, and the
                                    // position passed is the one captured at bind time.
                                    deleteGoogli(position);
                                }
                            } else if (dialog != null)
                                dialog.dismiss();

                        }
                    });
                }
                // Returned for admins and non-admins alike, so the long press is reported as not
                // handled even after a dialog opens.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    private void deleteGoogli(final int position) {
        // Final so the callback removes this same object by equality rather than by index, even if
        // the list has changed meanwhile.
        final GoogliData data = mList.get(position);
        // The names and values arrays are read as parallel arrays: "Id" is paired with this
        // entry's id.
        String param[] = new String[]{"Id"};
        String value[] = new String[]{data.getId()};

        String api = Constants.deleteGoogli;

        new ApiCalling(mContext).postRequest(api, param, value, new VolleyCallback() {
            @Override
            public void onSuccessResponse(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // optBoolean yields false when "status" is missing or unreadable, which leaves
                    // the list unchanged.
                    if (jsonObject.optBoolean("status")) {
                        mList.remove(data);
                        // Redraws every row, which also rebinds the remaining rows with their new
                        // positions.
                        notifyDataSetChanged();
                    }
                    // Shown on success and failure alike; optString gives an empty text when
                    // "message" is absent.
                    Toast.makeText(mContext, jsonObject.optString("message"), Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    // A response that is not valid JSON is only logged: there is no toast and the
                    // list is unchanged.
                    e.printStackTrace();
                }
            }

            // Error responses change nothing: there is no toast and the list stays as it is.
            @Override
            public void onErrorResponse(String response) {

            }
        });
    }
}
