package main.javafile.classes;

import android.os.Process;

/**
 * Back on the intro screen closes the app by ending its own process.
 */
public class BackPressHandler {
    public static void handle() {
        Process.killProcess(Process.myPid());
    }
}
