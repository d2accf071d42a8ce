/*
 * Shows a profile screen with three parts: a three-page picture carousel with a dots indicator, a
 * list of three service programs, and contact rows that open a messaging app, the phone dialer or
 * an email chooser. onCreate runs a fixed sequence: init binds views, pagger builds the carousel,
 * setSize resizes views, setListener wires clicks and setData fills the list. The order matters
 * because setSize uses the viewpager field assigned in pagger, and setListener needs the views
 * bound in init. Carousel side padding depends on str_device, which differentDensityAndScreenSize
 * sets from the screen size bucket and density. Every click goes to the single onClick, which
 * branches on view id.
 */
package com.jalrenix.lalitbaldaniya.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jalrenix.lalitbaldaniya.ExpandingViewPagerTransformer;
import com.jalrenix.lalitbaldaniya.MyFragment;
import com.jalrenix.lalitbaldaniya.R;
import com.jalrenix.lalitbaldaniya.Utils.Common;
import com.jalrenix.lalitbaldaniya.Utils.Constants;
import com.jalrenix.lalitbaldaniya.adapter.ServiceAdapter;
import com.jalrenix.lalitbaldaniya.model.ServiceData;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private ImageView iv_back,iv_whatsapp,iv_call,iv_email;
    private LinearLayout ll_whatsapp,ll_call,ll_email;
    private ViewPager viewpager;
    private DotsIndicator dotsIndicator;
    private MyPageAdapter obj_adapter;
    /**
     * Screen tag such as "normal-xxhdpi". It is written only for normal-size screens and stays
     * null for other size buckets, in which case pagger leaves the pager padding unchanged.
     */
    private String str_device;
    private ListView listView;
    private ServiceAdapter serviceAdapter;
    private List<ServiceData> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_profile);
        init();
        pagger();
        setSize();
        setListener();
        setData();
    }

    private void init(){
        mContext = this;

        listView = findViewById(R.id.list);

        iv_back = findViewById(R.id.iv_back);

        iv_whatsapp = findViewById(R.id.iv_whatsapp);
        ll_whatsapp = findViewById(R.id.ll_whatsapp);

        iv_call = findViewById(R.id.iv_call);
        ll_call = findViewById(R.id.ll_call);

        iv_email = findViewById(R.id.iv_email);
        ll_email = findViewById(R.id.ll_email);
    }
    private void setListener(){
        iv_back.setOnClickListener(this);

        ll_whatsapp.setOnClickListener(this);
        ll_call.setOnClickListener(this);
        ll_email.setOnClickListener(this);
    }
    private void setData(){
        mList = new ArrayList<>();
        // The three arrays are read in parallel by index up to titles.length, so they must keep
        // equal lengths or the loop throws ArrayIndexOutOfBoundsException.
        String[] titles = new String[]{"Motivation Program", "Training Program","Wellness Program",};
        String[] subTitles = new String[]{"Motivation Program", "Training Program","Wellness Program",};
        String[] images = new String[]{Constants.motivation, Constants.training,Constants.wellness};
        for(int i = 0; i< titles.length; i++){
            ServiceData obj_data = new ServiceData();
            obj_data.setImg(images[i]);
            obj_data.setTitle(titles[i]);
            obj_data.setSubTitle(subTitles[i]);
            mList.add(obj_data);
        }
        if(mList !=null && mList.size() >0){
            serviceAdapter = new ServiceAdapter(mContext,mList);
            listView.setAdapter(serviceAdapter);
            Common.setCommonListViewHeightBasedOnChildren(listView);
        }
    }
    private void pagger(){
        viewpager = findViewById(R.id.viewpager);
        // Sets str_device for normal-size screens
        differentDensityAndScreenSize(getApplicationContext());
        List<Fragment> fragments = getFragments();

        viewpager.setAdapter(obj_adapter);
        // With clipping off and horizontal padding set, the current page is narrowed and the
        // neighbouring pages show in the padded margins.
        viewpager.setClipToPadding(false);
        // Padding is in raw pixels, not dp. It is 160 per side for mdpi, hdpi, xhdpi and unknown
        // density, and 180 for xxhdpi and xxxhdpi. The tags "normal-ldpi" and "normal-tvmdpi" and
        // a null tag match no branch, so the pager keeps its layout padding.
        if ("normal-hdpi".equals(str_device)) {
            viewpager.setPadding(160, 0, 160, 0);
        } else if ("normal-mdpi".equals(str_device)) {
            viewpager.setPadding(160, 0, 160, 0);
        } else if ("normal-xhdpi".equals(str_device)) {
            viewpager.setPadding(160, 0, 160, 0);
        } else if ("normal-xxhdpi".equals(str_device)) {
            viewpager.setPadding(180, 0, 180, 0);
        } else if ("normal-xxxhdpi".equals(str_device)) {
            viewpager.setPadding(180, 0, 180, 0);
        } else if ("normal-unknown".equals(str_device)) {
            viewpager.setPadding(160, 0, 160, 0);
        }

        obj_adapter = new MyPageAdapter(getSupportFragmentManager(), fragments);

        // The true flag makes the pager draw its pages in reverse order while the transformer
        // animates them.
        viewpager.setPageTransformer(true, new ExpandingViewPagerTransformer());
        viewpager.setAdapter(obj_adapter);

        dotsIndicator = findViewById(R.id.dots_indicator);
        // Bound after the final adapter is in place, so the indicator tracks this pager's pages.
        dotsIndicator.setViewPager(viewpager);

        // Index 1 is the middle of the three fragments from getFragments, so the carousel opens on
        // the second picture with one neighbour on each side.
        viewpager.setCurrentItem(1);
    }
    /**
     * Runs inside onCreate before the first layout pass, so editing the layout params in place
     * takes effect without requesting a new layout. Each icon gets the same value for height and
     * width, which keeps it square.
     */
    private void setSize(){
        viewpager.getLayoutParams().height = Common.getViewHeight(mContext,220);

        iv_whatsapp.getLayoutParams().height = Common.getViewWidth(mContext,20);
        iv_whatsapp.getLayoutParams().width = Common.getViewWidth(mContext,20);

        iv_call.getLayoutParams().height = Common.getViewWidth(mContext,20);
        iv_call.getLayoutParams().width = Common.getViewWidth(mContext,20);

        iv_email.getLayoutParams().height = Common.getViewWidth(mContext,20);
        iv_email.getLayoutParams().width = Common.getViewWidth(mContext,20);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_whatsapp:
                // URLEncoder.encode declares a checked encoding exception. Any failure in this
                // block is only logged, and the screen stays as it is.
                try {
                    PackageManager pm = getPackageManager();
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    // The number from the call_number string gets a 91 country prefix, and the
                    // message text "Hi" is URL-encoded as UTF-8 before both go into the link's
                    // query.
                    String url = "https://api.whatsapp.com/send?phone=" + "91"+getResources().getString(R.string.call_number) + "&text=" + URLEncoder.encode("Hi", "UTF-8");
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.setData(Uri.parse(url));
                    // resolveActivity returns null when the package set above has no handler for
                    // the link, so the click then does nothing instead of throwing.
                    if (sendIntent.resolveActivity(pm) != null) {
                        startActivity(sendIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_call:
                // ACTION_DIAL only opens the dialer with the number filled in and leaves the user
                // to place the call, so no call permission is needed.
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:"+getResources().getString(R.string.call_number)));
                startActivity(i);
                break;
            case R.id.ll_email:
                sendEmail();
                break;
        }
    }

    /**
     * Builds a plain-text send intent with the email string resource as recipient, an empty CC
     * list and a fixed subject and body, and shows it through a chooser. If the chooser starts,
     * this activity finishes, so returning from the mail app skips the profile screen. If no
     * activity is found, a toast is shown and the screen stays open.
     */
    private void sendEmail() {
        String[] TO = {getResources().getString(R.string.email)};
        String[] CC = {};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your subject");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Email message goes here");

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            finish();
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(ProfileActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Three fragments in fixed order, each with a label and one drawable. The order decides which
     * picture sits at each pager index.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fList = new ArrayList<Fragment>();
        fList.add(MyFragment.newInstance("Fragment 1", R.drawable.lalit1));
        fList.add(MyFragment.newInstance("Fragment 2", R.drawable.lalit2));
        fList.add(MyFragment.newInstance("Fragment 3", R.drawable.lalit3));
        return fList;
    }

    /**
     * Classifies the screen by size bucket (screenLayout masked with SCREENLAYOUT_SIZE_MASK) and,
     * for normal size, by densityDpi, then returns a number for each case. Only normal screens
     * write str_device, and pagger ignores the return value and reads just that field. For
     * example, a normal screen at DENSITY_XXHIGH sets "normal-xxhdpi" and returns 96, and pagger
     * then pads 180 pixels on each side.
     */
    public int differentDensityAndScreenSize(Context context) {
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return 20;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
                switch (densityDpi) {
                    case DisplayMetrics.DENSITY_LOW:
                        str_device = "normal-ldpi";
                        return 82;
                    case DisplayMetrics.DENSITY_MEDIUM:
                        str_device = "normal-mdpi";
                        return 82;
                    case DisplayMetrics.DENSITY_TV:
                        str_device = "normal-tvmdpi";
                        return 96;
                    case DisplayMetrics.DENSITY_HIGH:
                        str_device = "normal-hdpi";
                        return 82;
                    case DisplayMetrics.DENSITY_XHIGH:
                        str_device = "normal-xhdpi";
                        return 90;
                    case DisplayMetrics.DENSITY_XXHIGH:
                        str_device = "normal-xxhdpi";
                        return 96;
                    case DisplayMetrics.DENSITY_XXXHIGH:
                        str_device = "normal-xxxhdpi";
                        return 96;

                    default:
                        str_device = "normal-unknown";
                        return 82;
                }
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                // Reuses the densityDpi variable declared in the normal case, since all cases of a
                // Java switch share one scope. It is assigned fresh here before it is read.
                densityDpi = context.getResources().getDisplayMetrics().densityDpi;
                switch (densityDpi) {
                    case DisplayMetrics.DENSITY_TV:
                        return 125;
                    case DisplayMetrics.DENSITY_XHIGH:
                        return 125;
                    case DisplayMetrics.DENSITY_XXHIGH:
                        return 125;
                    case DisplayMetrics.DENSITY_XXXHIGH:
                        return 125;
                    default:
                        return 78;
                }
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return 125;
            default:
                return 20;
        }
    }
    /**
     * Serves the given fragment list by position. FragmentPagerAdapter keeps each created fragment
     * in the fragment manager rather than destroying it when its page scrolls away.
     */
    class MyPageAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public MyPageAdapter(FragmentManager childFragmentManager, List<Fragment> fragments) {
            super(childFragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager only asks for positions from 0 to getCount() - 1, so this lookup stays
            // within the list.
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }

}
