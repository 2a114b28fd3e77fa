package com.elvitro.tqyt;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import server.StubServer;

/**
 * Starts the server stand-in before the first test (surefire's listener, see pom.xml).
 */
public class ServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StubServer.start();
    }
}
