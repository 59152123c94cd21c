package core;

/** Stand-in for the app's remote-log service, which can't be had here: events go to the Android log (EventTracker). */
public class Analytics {
    public static boolean logToConsole = false;
    public static final EventTracker tracker = new EventTracker();

    public static boolean isEnabled() {
        return true;
    }
}
