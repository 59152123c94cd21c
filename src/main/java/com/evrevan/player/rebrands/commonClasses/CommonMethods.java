package com.evrevan.player.rebrands.commonClasses;

import android.content.Context;
import android.widget.Toast;

import com.evrevan.player.rebrands.AppContainer;

import java.text.SimpleDateFormat;
import java.util.Locale;

import core.AppPreferences;

public class CommonMethods {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /** The panel: the system property panel.url, else the placeholder host. */
    public static String panelUrl() {
        return System.getProperty("panel.url", "https://panelurl");
    }

    public static String getBaseUrl() {
        return panelUrl() + "/v1/documents/apps/";
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void onFirstLaunch(Context context, String languageCode) {
        AppPreferences prefs = AppContainer.get().getPrefs();
        prefs.editor.putString("key_language_code", languageCode != null ? languageCode : Locale.getDefault().getLanguage());
        prefs.editor.commit();
    }
}
