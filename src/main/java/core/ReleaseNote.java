package core;

public class ReleaseNote {
    public final String version;
    public final String[] notes;

    public ReleaseNote(String version, String[] notes) {
        this.version = version;
        this.notes = notes;
    }
}
