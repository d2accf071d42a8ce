/*
 * Shows the activity_test layout and does nothing else.
 */
package com.jalrenix.lalitbaldaniya.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalrenix.lalitbaldaniya.R;

public class testActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
