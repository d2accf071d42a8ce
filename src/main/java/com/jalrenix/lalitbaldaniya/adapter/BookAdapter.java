/*
 * Fills a RecyclerView with one row per BookData, each built from the single_row_service layout
 * with an image, a title and a description. Each holder fixes the image height once when it is
 * created, and each bind sets the row's content and its tap listener. The image is loaded from
 * Constants.BOOK_IMG_URL plus the book's image name, or from Constants.motivation when the book
 * has no image name. A tap opens SubjectListActivity with the whole book only if the book has at
 * least one subject; otherwise it shows a "Coming Soon" toast.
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
import android.widget.Toast;

import com.jalrenix.lalitbaldaniya.R;
import com.jalrenix.lalitbaldaniya.Utils.Common;
import com.jalrenix.lalitbaldaniya.Utils.Constants;
import com.jalrenix.lalitbaldaniya.Utils.CustomTextView;
import com.jalrenix.lalitbaldaniya.activity.SubjectListActivity;
import com.jalrenix.lalitbaldaniya.model.BookData;

import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.MyViewHolder> {

    /**
     * Used for image loading, view sizing, toasts and starting the next activity, so it must stay
     * valid for as long as the adapter is attached.
     */
    private Context mContext;
    /**
     * The constructor stores the caller's list object, and counting and binding read it directly,
     * so the caller must keep it non-null and notify the adapter after changing it.
     */
    private List<BookData> mList;

    /**
     * An inner (non-static) class, so it can read the adapter's mContext when it sizes its image.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_subTitle, tv_title;
        RelativeLayout rl_main;
        ImageView iv_img;

        public MyViewHolder(View view) {
            super(view);
            tv_subTitle = view.findViewById(R.id.tv_subTitle);
            tv_title = view.findViewById(R.id.tv_title);
            iv_img = view.findViewById(R.id.iv_img);
            rl_main = view.findViewById(R.id.rl_main);
            // Runs once per created holder, so a recycled row keeps this height without
            // recomputing it on each bind.
            setSize();
            setPadding();
        }

        private void setSize() {
            // Replaces whatever height the layout XML gave the image with the value
            // Common.getViewHeight returns for 70.
            iv_img.getLayoutParams().height = Common.getViewHeight(mContext, 70);
        }

        private void setPadding() {

        }
    }


    public BookAdapter(Context mContext, List<BookData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving it to RecyclerView to add the view.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_row_service, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener below can capture this row's book.
        final BookData data = mList.get(position);


        String img = Constants.motivation;

        // Both a null and an empty image name use the fallback; a name such as "a.jpg" becomes
        // Constants.BOOK_IMG_URL + "a.jpg".
        if (data.getImg() != null && !data.getImg().equalsIgnoreCase("")) {

            String api = (Constants.BOOK_IMG_URL + data.getImg());
            Common.imageLoad(mContext, api, holder.iv_img);

        } else {

            Common.imageLoad(mContext, img, holder.iv_img);

        }


        holder.tv_title.setText(data.getTitle());
        holder.tv_subTitle.setText(data.getDess());
        // Each bind installs a new listener, so a recycled row always acts on the book it
        // currently shows.
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null subject list and an empty one both lead to the toast rather than the
                // navigation.
                if (data.getSubjectListDataList() != null && data.getSubjectListDataList().size() > 0) {

                    Bundle bundle = new Bundle();
                    // putSerializable accepts only Serializable values, so BookData must stay
                    // Serializable, and the subject list travels inside it.
                    bundle.putSerializable("Book_Details", data);
                    Common.RedirectToActivity(mContext, SubjectListActivity.class, bundle, true);
                } else
                    Toast.makeText(mContext, "Coming Soon...!", Toast.LENGTH_SHORT).show();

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
