package core;

/** Stand-in for the remote-log service's event. */
public class EventCategory {
    public enum Level { I }

    public final Level level;
    public final String tag;
    public final String text;
    public long time;

    public EventCategory(Level level, String tag, String text) {
        this.level = level;
        this.tag = tag;
        this.text = text;
    }
}
