/*
 * Builds a static home screen: three service images loaded from the server and dimmed, a
 * fixed-height image frame, and a VerticalMarqueeTextView filled with HTML assembled from string
 * resources. Heights come from Common.getViewHeight, and nothing is refreshed after onCreateView
 * returns.
 */
package com.jalrenix.lalitbaldaniya.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrenix.lalitbaldaniya.BuildConfig;
import com.jalrenix.lalitbaldaniya.R;
import com.jalrenix.lalitbaldaniya.Utils.Common;
import com.jalrenix.lalitbaldaniya.Utils.VerticalMarqueeTextView;

public class HomeFragment extends Fragment {

    private View rootView;
    private Context mContext;
    private ImageView iv_palak, iv_tutorial, iv_training, iv_banner;
    private VerticalMarqueeTextView tv_about_lalit;
    private FrameLayout fl_image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // init must come first since every later step uses the views it finds; setSize changes
        // layout params before the view is returned and laid out, so the new heights apply on the
        // first layout pass.
        init();
        setImage();
        setSize();
        setData();
        return rootView;
    }

    private void init() {
        mContext = getActivity();
        iv_palak = rootView.findViewById(R.id.iv_palak);
        iv_tutorial = rootView.findViewById(R.id.iv_tutorial);
        iv_training = rootView.findViewById(R.id.iv_training);
        iv_banner = rootView.findViewById(R.id.iv_banner);
        tv_about_lalit = rootView.findViewById(R.id.tv_about_lalit);
        fl_image = rootView.findViewById(R.id.fl_image);
    }

    private void setData() {
        // The getText results become plain strings when concatenated, so any styling in those
        // resources is dropped and only the tags built here format the text. Heading attributes
        // are written as raw numbers: a dimension of 40.0 pixels becomes size=40.0, and the color
        // is written as its signed int value.
        String data = "<br><br><br>" + getResources().getText(R.string.about_lalit) +
                "<br><br><font size=" + getResources().getDimension(R.dimen.edt_font_20) + " color=" + getResources().getColor(R.color.golden) + ">Vision</font>" +
                "<br><br>" + getResources().getText(R.string.about_vision) +
                "<br><br><font size=" + getResources().getDimension(R.dimen.edt_font_20) + " color=" + getResources().getColor(R.color.golden) + ">Mission</font>" +
                "<br><br>" + getResources().getString(R.string.about_mision);

        tv_about_lalit.setText(Html.fromHtml(data));
    }

    private void setImage() {
        String palakUrl = BuildConfig.DOMAIN + "service/palak.jpg";
        Common.imageLoad(mContext, palakUrl, iv_palak);

        String tutorialUrl = BuildConfig.DOMAIN + "service/tutorial.jpg";
        Common.imageLoad(mContext, tutorialUrl, iv_tutorial);

        String trainingUrl = BuildConfig.DOMAIN + "service/training.jpg";
        Common.imageLoad(mContext, trainingUrl, iv_training);

        // Alpha is set on the views themselves, so the three images are drawn at 40% opacity
        // whenever their loads finish.
        iv_palak.setAlpha(0.4f);
        iv_tutorial.setAlpha(0.4f);
        iv_training.setAlpha(0.4f);
    }

    private void setSize() {
        // Each height is whatever Common.getViewHeight returns for the given number, written
        // straight into the view's existing layout params.
        fl_image.getLayoutParams().height = Common.getViewHeight(mContext, 300);
        iv_palak.getLayoutParams().height = Common.getViewHeight(mContext, 100);
        iv_tutorial.getLayoutParams().height = Common.getViewHeight(mContext, 100);
        iv_training.getLayoutParams().height = Common.getViewHeight(mContext, 100);

        tv_about_lalit.getLayoutParams().height = Common.getViewHeight(mContext, 200);
    }
}
