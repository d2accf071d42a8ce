package com.jalrenix.lalitbaldaniya.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalrenix.lalitbaldaniya.R;
import com.jalrenix.lalitbaldaniya.Utils.Constants;
import com.jalrenix.lalitbaldaniya.model.SubjectListData;

/**
 * Shows the PDF of the subject passed in the "Book_Details" extra, through the Drive viewer.
 */
public class BookActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        SubjectListData subjectListData = (SubjectListData) getIntent().getSerializableExtra(Constants.BOOK_DATA);

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constants.load_using_google_drive + Constants.PDF_URL + subjectListData.getPdf());
    }
}
