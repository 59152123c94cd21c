package core;

/** Stand-in for the app's remote-log service: events go to the Android log. */
public class Analytics {
    public static boolean logToConsole = false;
    public static final EventTracker tracker = new EventTracker();

    public static boolean isEnabled() {
        return true;
    }
}
