/*
 * Fetches book entries from the endpoint in Constants.getBookSubject, has GetDataList parse the
 * response into BookData items, and shows them in a vertical RecyclerView through a BookAdapter.
 * Pulling down on the SwipeRefreshLayout reruns the same fetch, and each successful non-empty
 * response swaps in a fresh adapter built over a fresh list.
 */
package com.jalrenix.lalitbaldaniya.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrenix.lalitbaldaniya.R;
import com.jalrenix.lalitbaldaniya.Utils.Constants;
import com.jalrenix.lalitbaldaniya.adapter.BookAdapter;
import com.jalrenix.lalitbaldaniya.interfaces.VolleyCallback;
import com.jalrenix.lalitbaldaniya.model.BookData;
import com.jalrenix.lalitbaldaniya.network_call.ApiCalling;
import com.jalrenix.lalitbaldaniya.network_call.GetDataList;

import java.util.ArrayList;
import java.util.List;

public class BookFragment extends Fragment {

    private View rootView;
    private Context mContext;
    private BookAdapter mAdapter;
    private List<BookData> mList;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_book, container, false);
        // init must run first, since setData and reFresh use the RecyclerView and
        // SwipeRefreshLayout that init looks up.
        init();
        setView();
        setData();
        reFresh();
        return rootView;
    }

    private void init() {
        mContext = getActivity();
        recyclerView = rootView.findViewById(R.id.recyclerView);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        // Neither reversed nor stacked from the end, so item 0 of the list appears at the top;
        // GoogliFragment sets both flags the other way.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setReverseLayout(false);
        linearLayoutManager.setStackFromEnd(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void reFresh() {
        // Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeColors(mContext.getResources().getColor(R.color.golden));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setData();
            }
        });
    }

    private void setData() {
        // The spinner is stopped as soon as the request is sent, not when the response arrives, so
        // a pull-to-refresh shows no progress while waiting.
        swipeRefreshLayout.setRefreshing(false);
        mList = new ArrayList<>();
        mList.clear();
        String url = Constants.getBookSubject;
        new ApiCalling(mContext).getRequest(url, new VolleyCallback() {
            @Override
            public void onSuccessResponse(String response) {
                mList = new GetDataList(mContext).getBooksList(response, mList);
                // An empty or null parse keeps whatever adapter is already attached, so an empty
                // reload leaves the last shown books in place; errors likewise change nothing.
                if (mList != null && mList.size() > 0) {
                    mAdapter = new BookAdapter(mContext, mList);
                    recyclerView.setAdapter(mAdapter);
                }
            }

            @Override
            public void onErrorResponse(String error) {

            }
        });
    }

    private void setView() {

    }
}
