package core;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evrevan.player.rebrands.login.SplashActivity;

public class VersionPromptListener implements DialogInterface.OnClickListener {
    final SharedPreferences prefs;
    final int version;

    public VersionPromptListener(SplashActivity splash, SharedPreferences prefs, int version) {
        this.prefs = prefs;
        this.version = version;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        prefs.edit().putInt("version_code", version).apply();
        dialog.dismiss();
    }
}
