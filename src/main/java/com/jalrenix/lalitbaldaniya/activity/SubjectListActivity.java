/*
 * Lists the subjects of one book, passed in as a serialized BookData extra, in a vertical
 * RecyclerView with pull-to-refresh. onCreate reads the extra first, then binds views, then fills
 * the list and finally wires the refresh gesture. setData needs both the bound views and bookData,
 * so this order must hold.
 */
package com.jalrenix.lalitbaldaniya.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.jalrenix.lalitbaldaniya.R;
import com.jalrenix.lalitbaldaniya.adapter.SubjectAdapter;
import com.jalrenix.lalitbaldaniya.model.BookData;
import com.jalrenix.lalitbaldaniya.model.SubjectListData;

import java.util.List;

public class SubjectListActivity extends AppCompatActivity {

    private Context mContext;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SubjectAdapter mAdapter;
    private List<SubjectListData> mList;
    /**
     * Stays null when the intent has no extras. setData reads its subject list without a null
     * check, so callers must supply the "Book_Details" extra.
     */
    private BookData bookData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        getDataFromPrevious();
        init();
        setView();
        setData();
        reFresh();
    }

    private void getDataFromPrevious() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bookData = (BookData) bundle.getSerializable("Book_Details");
        }
    }

    private void init() {
        mContext = this;
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // Neither reversed nor stacked from the end, so items run top to bottom starting at the
        // top.
        mLayoutManager.setReverseLayout(false);
        mLayoutManager.setStackFromEnd(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void setView() {
    }

    private void reFresh() {
        swipeRefreshLayout.setColorSchemeColors(mContext.getResources().getColor(R.color.golden));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh rebuilds the adapter from the same bookData list, so it shows new rows
                // only if that list object has changed.
                setData();
            }
        });
    }

    private void setData() {
        // Stops the spinner first, so it clears even when the list is empty and no adapter is set.
        swipeRefreshLayout.setRefreshing(false);
        mList = bookData.getSubjectListDataList();
        // A null or empty list leaves whatever adapter was set before, or none on the first call.
        if (mList != null && mList.size() > 0) {
            mAdapter = new SubjectAdapter(mContext, mList);
            recyclerView.setAdapter(mAdapter);
        }
    }

    private void runAnimationAgain() {
        int resId = R.anim.slide_left_in;
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(SubjectListActivity.this, resId);
        recyclerView.setLayoutAnimation(controller);
        mAdapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }
}
