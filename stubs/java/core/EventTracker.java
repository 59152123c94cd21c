package core;

import android.util.Log;

/** Stand-in for the remote-log service's tracker: writes each event to the Android log. */
public class EventTracker {
    public EventCategory createEvent(EventCategory.Level level, String tag, String text) {
        return new EventCategory(level, tag, text);
    }

    public EventCategory prepare(EventCategory event) {
        event.time = System.currentTimeMillis();
        return event;
    }

    public void dispatch(EventCategory event) {
        Log.i(event.tag, event.level + " " + event.time + " " + event.text);
    }
}
