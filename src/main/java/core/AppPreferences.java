package core;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public int getAppLaunchCount() {
        return prefs.getInt("alc", 0);
    }
}
