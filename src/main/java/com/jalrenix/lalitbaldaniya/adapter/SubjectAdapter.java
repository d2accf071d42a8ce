/*
 * Fills a RecyclerView with one row per SubjectListData, each built from single_row_subject with
 * an image and a title. Each holder sizes its image once when it is created. Each bind loads
 * Constants.BOOK_IMG_URL plus the subject's image name, or Constants.motivation when that name is
 * null or empty. A tap on any row always opens BookActivity, carrying the subject under the
 * "Book_Details" key.
 */
package com.jalrenix.lalitbaldaniya.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrenix.lalitbaldaniya.R;
import com.jalrenix.lalitbaldaniya.Utils.Common;
import com.jalrenix.lalitbaldaniya.Utils.Constants;
import com.jalrenix.lalitbaldaniya.Utils.CustomTextView;
import com.jalrenix.lalitbaldaniya.activity.BookActivity;
import com.jalrenix.lalitbaldaniya.model.SubjectListData;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The caller's list object, read directly by binding and counting, so it must be non-null and
     * changes need a notify call.
     */
    private List<SubjectListData> mList;

    /**
     * Inner class so it can read the adapter's mContext while sizing.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_title;
        RelativeLayout rl_main;
        ImageView iv_img;

        public MyViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            iv_img = view.findViewById(R.id.iv_img);
            rl_main = view.findViewById(R.id.rl_main);
            setSize();
            setPadding();
        }

        private void setSize() {
            // Taller than the book rows: Common.getViewHeight is given 110 here.
            iv_img.getLayoutParams().height = Common.getViewHeight(mContext, 110);
        }

        private void setPadding() {

        }
    }


    public SubjectAdapter(Context mContext, List<SubjectListData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_row_subject, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Final so the click listener captures this row's subject.
        final SubjectListData data = mList.get(position);


        String img = Constants.motivation;

        // For example, an image name "s.png" loads Constants.BOOK_IMG_URL + "s.png", while null or
        // "" loads the fallback.
        if (data.getImage() != null && !data.getImage().equalsIgnoreCase("")) {

            String api = (Constants.BOOK_IMG_URL + data.getImage());
            Common.imageLoad(mContext, api, holder.iv_img);

        } else {

            Common.imageLoad(mContext, img, holder.iv_img);

        }

        holder.tv_title.setText(data.getTitle());

        // Replaced on every bind, so a recycled row opens the subject it currently shows.
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                // Unlike the book rows, there is no content check before navigating;
                // SubjectListData must be Serializable for putSerializable.
                bundle.putSerializable("Book_Details", data);
                Common.RedirectToActivity(mContext, BookActivity.class, bundle, true);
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

}
