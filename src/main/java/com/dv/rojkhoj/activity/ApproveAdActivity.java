/*
 * Only sets the approve-ad layout as its content view; the class adds no behaviour of its own.
 */
package com.dv.rojkhoj.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dv.rojkhoj.R;

public class ApproveAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_ad);
    }
}
