package core;

public class BuildFlavor {
    public static String edition = "rebrand";
    public static String region = "global";
    public static String distribution = "store";
}
