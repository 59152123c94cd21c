package com.evrevan.player.rebrands;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.player.rebrands.login.SplashActivity;
import com.evrevan.player.rebrands.special_views.SearchEditTextView;
import com.haxapps.neutro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import core.AppState;
import core.BuildFlavor;

public class AppTest extends AppHost {
    final SharedPreferences prefs = app.getSharedPreferences("app_prefs", 0);

    Intent mainOpened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test public void startPlaysCountsAndFetchesTheConfiguration() throws Exception {
        SplashActivity splash = launch();
        int ri = prefs.getInt("ri", 0);
        assertTrue(prefs.getInt("alc", 0) == 1 && ri >= 6 && ri <= 11);
        ShadowVideoView video = shadowOf(splash.videoView);
        assertEquals("android.resource://com.haxapps.neutro/2131820549" + ShadowVideoView.START, video.getVideoURIString() + video.getCurrentVideoState());
        assertEquals(View.GONE, splash.statusText.getVisibility());
        await(() -> splash.fetchDone);
        assertEquals("[POST /v1/documents/apps/YOUR_APP_ID]", panel.requests.toString());
        assertEquals("[http://portal-one.example/, http://portal-two.example/]", SplashActivity.portalUrls.toString());

        prefs.edit().putInt("ri", 0).commit();
        played();
        assertTrue(prefs.getInt("alc", 0) == 2 && prefs.getInt("ri", -1) == 0);
    }

    @Test public void configurationErrorsStopTheSplash() throws Exception {
        Map<String, String> doc = panel.replacements;
        doc.put("{\"fields\"", "{\"error\":{\"code\":404},\"fields\"");
        played();
        assertNull(shownDialog());
        assertNull(shadowOf(app).getNextStartedActivity());

        doc.clear();
        doc.put("\"portals\"", "\"menu_text_ad\"");
        played();
        assertEquals(app.getString(R.string.no_portals), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        doc.clear();
        String on = "\"run_status\":{\"booleanValue\":true}";
        String off = "\"run_status\":{\"booleanValue\":false},\"main_subscription_expire_time\":{\"stringValue\":\"2";
        doc.put(on, off + "001-01-01 00:00:00\"}");
        assertFalse(played().subscriptionActive || AppState.portalsLoaded);
        assertEquals("Switched off by the provider", ShadowToast.getTextOfLatestToast());
        doc.put(on, off + "999-01-01 00:00:00\"}");
        assertTrue(played().subscriptionActive && AppState.portalsLoaded);
    }

    @Test public void unreachablePanelOffersRetryOnceTheVideoEnds() throws Exception {
        System.setProperty("panel.url", "http://127.0.0.1:1");
        SplashActivity splash = launch();
        await(() -> splash.fetchDone);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        assertNull(shownDialog());
        endVideo(splash);
        System.setProperty("panel.url", panel.url());
        click(shownDialog().findViewById(R.id.id00a6));
        await(() -> AppState.portalsLoaded && shownDialog() != null);

        splash.showRetryDialog();
        click(shownDialog().findViewById(R.id.id0096));
        assertEquals(1101, shadowOf(splash).getNextStartedActivityForResult().requestCode);
    }

    @Test public void freeEditionReadsUpdateInfo() throws Exception {
        BuildFlavor.edition = "HAXPlayerFlavor";
        SplashActivity splash = launch();
        await(() -> splash.initDone);
        assertEquals("[GET /api/update.php]", panel.requests.toString());
        assertEquals(panel.url() + "/files/update.apk A new version is ready.", AppState.updateLink + " " + AppState.updateMessage);
        assertEquals("Welcome to the free edition.", ShadowToast.getTextOfLatestToast());
    }

    @Test public void firstLaunchShowsWhatsNewThenTheSearchableMainScreen() throws Exception {
        SplashActivity splash = played();
        AlertDialog whatsNew = (AlertDialog) shownDialog();
        assertEquals(9, ((RecyclerView) whatsNew.findViewById(R.id.id01a3)).getAdapter().getItemCount());
        click(whatsNew.getButton(AlertDialog.BUTTON_POSITIVE));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainOpened()).setup().get();
        assertTrue(splash.isFinishing() && prefs.getLong("flt", -1L) > 0);
        ListView list = main.findViewById(R.id.portal_list);
        SearchEditTextView search = main.findViewById(R.id.search);
        assertEquals(2, list.getCount());
        search.setText("two");
        assertEquals("http://portal-two.example/", list.getItemAtPosition(0));
        ShadowInputMethodManager imm = shadowOf(main.getSystemService(InputMethodManager.class));
        assertTrue(search.hasFocus() && imm.isSoftInputVisible());
        list.requestFocus();
        assertFalse(imm.isSoftInputVisible());
        new SearchEditTextView(main, null).setText("no listener");

        played();
        assertNull(shownDialog());
        mainOpened();
        assertEquals(1, ShadowLog.getLogsForTag("JustLaunched").size());
    }

    @Test public void newerVersionUpdatesThroughThePermissionAndRegionFlavourStartsInFrench() throws Exception {
        BuildFlavor.region = "HAXPlayerFlavor";
        String force = "\"force_update\":{\"booleanValue\":";
        panel.replacements.put("\"52\"", "\"53\"");
        panel.replacements.put(force + "false", force + "true");
        played();
        assertEquals("A new version is ready.", ((TextView) shownDialog().findViewById(R.id.id0480)).getText().toString());
        assertEquals(View.GONE, shownDialog().findViewById(R.id.id009a).getVisibility());
        panel.replacements.remove(force + "false");
        SplashActivity later = played();
        click(shownDialog().findViewById(R.id.id009a));
        mainOpened();
        assertEquals("fr", prefs.getString("key_language_code", null));
        assertEquals("fr", later.getResources().getConfiguration().getLocales().get(0).getLanguage());
        AppState.runStatus = false;
        AppState.statusMessage = "";
        later.proceedToApp();
        assertEquals(app.getString(R.string.str01ea), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        SplashActivity splash = played();
        click(shownDialog().findViewById(R.id.id00a5));
        ShadowActivity shadow = shadowOf(splash);
        String[] storage = shadow.getLastRequestedPermission().requestedPermissions;
        assertEquals(1001, shadow.getLastRequestedPermission().requestCode);
        shadow.clearNextStartedActivities();
        splash.onRequestPermissionsResult(1001, storage, new int[]{0});
        await(() -> shadow.peekNextStartedActivity() != null);
        Intent installer = shadow.getNextStartedActivity();
        assertEquals("content://com.haxapps.neutro.files/apk/update.apk application/vnd.android.package-archive",
                installer.getData() + " " + installer.getType());
        File saved = new File(splash.getExternalFilesDir("APK"), "update.apk");
        assertEquals(Files.readString(docs().resolve("files/update.apk")), Files.readString(saved.toPath()));

        splash.onRequestPermissionsResult(1001, storage, new int[]{-1});
        click(shownDialog().findViewById(R.id.id00a6));
        assertEquals(1102, shadow.getNextStartedActivityForResult().requestCode);
    }
}
