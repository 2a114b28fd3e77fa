package com.elvitro.tqyt.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import server.StubServer;

/**
 * The start command: runs the app the way a phone does, with Robolectric as its host (see
 * PhoneSession), after starting the server stand-in. The user's actions come from the input
 * property (-Dinput="tap 同意; wait 4000", ";" or new lines between actions), else from the
 * arguments, else one a line on stdin.
 */
public class Phone {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        StubServer.start();
        String input = System.getProperty("input", "");
        if (input.isBlank()) {
            input = String.join("\n", args);
        }
        if (input.isBlank() && System.console() == null) {
            input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().collect(Collectors.joining("\n"));
        }
        System.setProperty("phone.input", input);
        Result result = JUnitCore.runClasses(PhoneSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
