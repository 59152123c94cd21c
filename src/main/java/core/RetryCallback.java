package core;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.evrevan.player.rebrands.commonClasses.CommonMethods;
import com.evrevan.player.rebrands.login.SplashActivity;

public interface RetryCallback {
    default void retry(Dialog dialog) {
        SplashActivity splash = splash(dialog);
        splash.errorShown = false;
        splash.progressBar.setVisibility(View.VISIBLE);
        new ApiTask(splash, 11011, CommonMethods.getBaseUrl() + splash.apiKey, null, null, splash.mainCallback).execute();
    }

    default void openWifiSettings(Dialog dialog) {
        splash(dialog).startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 1101);
    }

    default SplashActivity splash(Dialog dialog) {
        return (SplashActivity) ((ContextWrapper) dialog.getContext()).getBaseContext();
    }
}
