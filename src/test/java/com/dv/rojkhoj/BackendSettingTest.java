package com.dv.rojkhoj;

import android.content.Intent;

import com.dv.rojkhoj.activity.WatchTimeActivity;

import org.junit.Test;

public class BackendSettingTest extends BackendTest {

    @Test
    public void watchTimeScreenShowsTheStubsAnswer() {
        signIn("9000000001");
        WatchTimeActivity screen = start(WatchTimeActivity.class, new Intent());
        await(() -> text(screen, R.id.tvTotalWatchTime).equals("01:30:00"));
    }
}
