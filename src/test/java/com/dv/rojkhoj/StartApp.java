package com.dv.rojkhoj;

import android.content.Intent;

import org.junit.Test;

/**
 * The README's start command: the stub backend on this machine and LoginActivity under Robolectric,
 * printing what the first screen shows. Named so that the test run leaves it out.
 */
public class StartApp extends BackendTest {
    @Test
    public void start() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        System.out.println("Backend: " + BACKEND.root());
        System.out.println("First screen, " + login.getClass().getSimpleName() + ", shows:");
        System.out.println(shownTexts(login.getWindow().getDecorView()));
    }
}
