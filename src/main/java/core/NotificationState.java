package core;

public class NotificationState {
    public static String description = "";
}
