package core;

public class AppState {
    public static long versionCode;
    public static boolean forceUpdate;
    public static String updateLink;
    public static String updateMessage;
    public static String menuText;
    public static boolean runStatus;
    public static String statusMessage = "";
    public static boolean activeCodeLogin;
    public static String activeCode;
    public static boolean showContactInfo;
    public static String developerInfo;
    public static boolean portalsLoaded;
    public static boolean signatureValid;
}
