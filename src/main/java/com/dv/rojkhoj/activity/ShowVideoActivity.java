/*
 * Shows the activity_show_video layout with the title "Videos". onCreate loads no data, so all
 * content comes from that layout.
 */
package com.dv.rojkhoj.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dv.rojkhoj.R;

public class ShowVideoActivity extends AppCompatActivity {

    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);

        activity = this;
        setTitle("Videos");
    }
}
