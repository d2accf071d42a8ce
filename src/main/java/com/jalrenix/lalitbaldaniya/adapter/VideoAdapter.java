/*
 * Lists YouTube video entries as cards with a thumbnail, a title and a play badge. A tap on a card
 * starts YouTubePlayerActivity with the entry in the "MyClass" extra. A long press checks the
 * stored admin flag at that moment and, for admins, opens a yes/no dialog whose confirmation POSTs
 * the entry's id to Constants.deleteVideo. A response whose "status" is true removes the entry
 * from the shared list and redraws the list, and the server's message is shown in both cases. The
 * dialog field is shared by all rows and always refers to the last dialog opened.
 */
package com.jalrenix.lalitbaldaniya.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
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
import com.jalrenix.lalitbaldaniya.activity.YouTubePlayerActivity;
import com.jalrenix.lalitbaldaniya.interfaces.VolleyCallback;
import com.jalrenix.lalitbaldaniya.model.YoutubeVideoData;
import com.jalrenix.lalitbaldaniya.network_call.ApiCalling;

import java.util.List;

import org.json.JSONObject;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The caller's list object; deletions remove entries from it directly, so the caller sees them
     * too.
     */
    private List<YoutubeVideoData> mList;
    /**
     * Holds the most recently opened dialog so that the button handler can dismiss it.
     */
    private Dialog dialog = null;
    /**
     * Built from the adapter's context and read on every long press, so admin status can change
     * without rebinding.
     */
    private MySharedPreferences mySharedPreferences;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView card_view;
        private TextView tvTitle;
        private ImageView ivImg, iv_youTube;

        public MyViewHolder(View view) {
            super(view);

            card_view = view.findViewById(R.id.card_view);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivImg = view.findViewById(R.id.ivImg);
            iv_youTube = view.findViewById(R.id.iv_youTube);
            setSize();
            setPadding();
        }

        /**
         * Runs once per holder; the play badge is given the same value for width and height, so it
         * stays square at the size for 40.
         */
        private void setSize() {

            // The card height comes from Common.getViewHeight for 150 and replaces the XML value.
            card_view.getLayoutParams().height = Common.getViewHeight(mContext, 150);

            iv_youTube.getLayoutParams().height = Common.getViewHeight(mContext, 40);
            iv_youTube.getLayoutParams().width = Common.getViewHeight(mContext, 40);
        }

        private void setPadding() {

        }
    }


    public VideoAdapter(Context mContext, List<YoutubeVideoData> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mySharedPreferences = new MySharedPreferences(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_row_video, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Final so both listeners capture this row's entry.
        final YoutubeVideoData data = mList.get(position);

        holder.tvTitle.setText(data.getTitle());

        // The thumbnail address is Constants.videoImage followed by the entry's image name, with
        // no fallback.
        Common.imageLoad(mContext, Constants.videoImage + data.getImgUrl(), holder.ivImg);

        // Replaced on every bind, so a recycled card plays the video it currently shows.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YouTubePlayerActivity.class);
                // The whole entry is handed to the player under "MyClass", which is the key the
                // extra is stored under.
                intent.putExtra("MyClass", data);
                mContext.startActivity(intent);
            }
        });

        // Admins can delete a video with a long press
        holder.card_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mySharedPreferences.isAdmin()) {
                    // One listener handles both buttons; txt_ok confirms, and any other id only
                    // closes the dialog.
                    dialog = Common.ShowAlertConfirmationDialog(mContext, mContext.getString(R.string.delete_msg), mContext.getString(R.string.yes), mContext.getString(R.string.no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.txt_ok) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                    // Closes the dialog first, then deletes the item at the
                                    // position captured when this row was bound.
                                    deleteVideo(position);
                                }
                            } else if (dialog != null)
                                dialog.dismiss();

                        }
                    });
                    // Consumed, so lifting the finger does not also play the video.
                    return true;
                }
                // Non-admins' long press stays unconsumed.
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

    private void deleteVideo(final int position) {
        // Final so the callback removes this exact object by equality, which holds even if indexes
        // have shifted before the response arrives.
        final YoutubeVideoData data = mList.get(position);
        // Parallel arrays: the parameter "Id" carries this entry's id.
        String param[] = new String[]{"Id"};
        String value[] = new String[]{data.getId()};

        String api = Constants.deleteVideo;

        new ApiCalling(mContext).postRequest(api, param, value, new VolleyCallback() {
            @Override
            public void onSuccessResponse(String response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // A missing or non-boolean "status" reads as false, so nothing is removed.
                    if (jsonObject.optBoolean("status")) {
                        mList.remove(data);
                        // A full redraw, which also rebinds the remaining rows with their updated
                        // positions.
                        notifyDataSetChanged();
                    }
                    // Shown whether the deletion succeeded or not; an absent "message" gives an
                    // empty toast.
                    Toast.makeText(mContext, jsonObject.optString("message"), Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    // Unparseable responses are only logged, with the list and the UI left
                    // unchanged.
                    e.printStackTrace();
                }
            }

            // Error responses produce no toast and leave the list unchanged.
            @Override
            public void onErrorResponse(String response) {

            }
        });
    }
}
