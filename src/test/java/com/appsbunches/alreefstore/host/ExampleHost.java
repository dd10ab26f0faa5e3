package com.appsbunches.alreefstore.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.File;

/**
 * The example host's entry point: boots the app under Robolectric (Android's host here) and plays
 * the Flutter side from a script, one step a line (see HostRun). Usage: ExampleHost SCRIPT.
 */
public final class ExampleHost {

    public static void main(String[] args) {
        if (args.length != 1 || !new File(args[0]).isFile()) {
            System.err.println("usage: ExampleHost SCRIPT (a file of steps)");
            System.exit(2);
        }
        System.setProperty("host.script", new File(args[0]).getAbsolutePath());
        // Robolectric's native graphics draws the screen on x86_64 only (its Arm library is missing).
        if (System.getProperty("os.arch").matches("amd64|x86_64")) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        Result result = new JUnitCore().run(Request.method(HostRun.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println("step failed: " + failure.getMessage());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
