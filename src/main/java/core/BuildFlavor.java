package core;

/** The flavour this build was made as: the rebrand build. */
public class BuildFlavor {
    public static String edition = "rebrand";
    public static String region = "global";
    public static String distribution = "store";
}
