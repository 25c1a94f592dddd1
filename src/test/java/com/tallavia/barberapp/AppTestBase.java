package com.tallavia.barberapp;

import org.robolectric.RuntimeEnvironment;

import com.tallavia.barberapp.utils.SharedPreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Base of the job tests: starts the replacement server on a free loopback port, points the
 * app's API setting at it, and gives a driver that uses the app as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer server;
    protected UserDriver user;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("barberapp.api.url", server.baseUrl());
        SharedPreferenceHelper.initialize(RuntimeEnvironment.getApplication());
        user = new UserDriver();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
