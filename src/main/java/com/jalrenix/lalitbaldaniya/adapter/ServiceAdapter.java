/*
 * Backs a ListView-style widget with ServiceData rows built from the single_row_service layout.
 * getView inflates a row only when no recycled view is offered, and it keeps the looked-up child
 * views in a holder stored as the view's tag. Each call then fills the image, title and subtitle,
 * and it resets the image height.
 */
package com.jalrenix.lalitbaldaniya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrenix.lalitbaldaniya.R;
import com.jalrenix.lalitbaldaniya.Utils.Common;
import com.jalrenix.lalitbaldaniya.Utils.CustomTextView;
import com.jalrenix.lalitbaldaniya.model.ServiceData;

import java.util.List;

public class ServiceAdapter extends BaseAdapter {
    /**
     * Needed for the inflater service, image loading and height calculation.
     */
    Context mContext;
    /**
     * The caller's list, read directly; changes require notifyDataSetChanged on this adapter.
     */
    List<ServiceData> mList;

    public ServiceAdapter(Context context, List<ServiceData> serviceDataList) {
        mContext = context;
        mList = serviceDataList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int pos) {
        return mList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Returns the first index of an equal item, which differs from pos when duplicates exist:
        // for [A, B, A], pos 2 gives 0.
        return mList.indexOf(getItem(pos));
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        View v = view;
        ViewHolder holder = null;

        LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only a brand-new row is inflated and looked up; a recycled row gets its holder back from
        // the tag.
        if (v==null) {
            v = vi.inflate(R.layout.single_row_service, null);
            holder = new ViewHolder();
            holder.tv_subTitle = v.findViewById(R.id.tv_subTitle);
            holder.tv_title = v.findViewById(R.id.tv_title);
            holder.iv_img = v.findViewById(R.id.iv_img);
            holder.rl_main = v.findViewById(R.id.rl_main);
            // Storing the holder lets later calls skip findViewById for this view.
            v.setTag(holder);
        }
        else
            holder=(ViewHolder)v.getTag();


        ServiceData mData = mList.get(pos);

        // The item's image value is passed as the complete address, with no base URL or fallback
        // added.
        Common.imageLoad(mContext,mData.getImg(),holder.iv_img);
        holder.tv_title.setText(mData.getTitle());
        holder.tv_subTitle.setText(mData.getSubTitle());

        // Applied on every call, so recycled and new rows both get the height for 70.
        setSize(holder.iv_img);
        return v;

    }

    private void setSize(ImageView view) {
        view.getLayoutParams().height = Common.getViewHeight(mContext, 70);
    }

    private class ViewHolder {
        CustomTextView tv_subTitle, tv_title;
        RelativeLayout rl_main;
        ImageView iv_img;
    }
}
