package com.evrevan.player.rebrands;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrevan.player.rebrands.login.SplashActivity;
import com.evrevan.player.rebrands.special_views.SearchEditTextView;
import com.haxapps.neutro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;

import core.AppState;
import core.BuildFlavor;

public class AppTest extends AppHost {
    final SharedPreferences prefs = app.getSharedPreferences("app_prefs", 0);

    SplashActivity played() throws Exception {
        SplashActivity splash = launch();
        await(() -> splash.fetchDone);
        endVideo(splash);
        return splash;
    }

    Intent mainOpened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test public void startPlaysCountsAndFetchesTheConfiguration() throws Exception {
        SplashActivity splash = launch();
        int ri = prefs.getInt("ri", 0);
        assertTrue(prefs.getInt("alc", 0) == 1 && ri >= 6 && ri <= 11);
        assertEquals("android.resource://com.haxapps.neutro/2131820549", shadowOf(splash.videoView).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(splash.videoView).getCurrentVideoState());
        assertEquals(View.GONE, splash.statusText.getVisibility());
        await(() -> splash.fetchDone);
        assertEquals("[POST /v1/documents/apps/YOUR_APP_ID]", panel.requests.toString());
        assertEquals("[http://portal-one.example/, http://portal-two.example/]", SplashActivity.portalUrls.toString());
        assertTrue(AppState.portalsLoaded && AppState.runStatus);

        prefs.edit().putInt("ri", 0).commit();
        played();
        assertTrue(prefs.getInt("alc", 0) == 2 && prefs.getInt("ri", -1) == 0);
    }

    @Test public void configurationErrorsStopTheSplash() throws Exception {
        panel.folder = tmp.newFolder().toPath();
        played();
        assertNull(shownDialog());
        assertNull(shadowOf(app).getNextStartedActivity());

        serve("\"portals\"", "\"menu_text_ad\"");
        played();
        assertEquals(app.getString(R.string.no_portals), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        String run = "\"run_status\": {\"booleanValue\": true}";
        String off = "\"run_status\": {\"booleanValue\": false}, \"main_subscription_expire_time\": {\"stringValue\": \"2";
        serve(run, off + "001-01-01 00:00:00\"}");
        assertFalse(played().subscriptionActive || AppState.portalsLoaded);
        assertEquals("Switched off by the provider", ShadowToast.getTextOfLatestToast());
        serve(run, off + "999-01-01 00:00:00\"}");
        assertTrue(played().subscriptionActive && AppState.portalsLoaded);
    }

    @Test public void unreachablePanelOffersRetryOnceTheVideoEnds() throws Exception {
        String stub = panel.url();
        System.setProperty("panel.url", "http://127.0.0.1:1");
        SplashActivity splash = launch();
        await(() -> splash.fetchDone);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        assertNull(shownDialog());
        endVideo(splash);
        System.setProperty("panel.url", stub);
        click(shownDialog().findViewById(R.id.id00a6));
        await(() -> AppState.portalsLoaded && shownDialog() != null);

        splash.showRetryDialog();
        click(shownDialog().findViewById(R.id.id0096));
        ShadowActivity.IntentForResult wifi = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIFI_SETTINGS + 1101, wifi.intent.getAction() + wifi.requestCode);
    }

    @Test public void freeEditionReadsUpdateInfo() throws Exception {
        BuildFlavor.edition = "HAXPlayerFlavor";
        SplashActivity splash = launch();
        await(() -> splash.initDone);
        assertEquals("[GET /api/update.php]", panel.requests.toString());
        assertEquals(panel.url() + "/files/update.apk", AppState.updateLink);
        assertEquals("A new version is ready.", AppState.updateMessage);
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
        assertEquals(1, list.getCount());
        ShadowInputMethodManager imm = shadowOf(main.getSystemService(InputMethodManager.class));
        assertTrue(search.hasFocus() && imm.isSoftInputVisible());
        list.requestFocus();
        assertFalse(imm.isSoftInputVisible());
        new SearchEditTextView(main, null).setText("no listener yet");

        played();
        assertNull(shownDialog());
        mainOpened();
        assertEquals(1, ShadowLog.getLogsForTag("JustLaunched").size());
    }

    @Test public void regionFlavourStartsInFrenchAndStopsWithoutRunStatus() throws Exception {
        BuildFlavor.region = "HAXPlayerFlavor";
        SplashActivity splash = played();
        mainOpened();
        assertEquals("fr", prefs.getString("key_language_code", null));
        assertEquals("fr", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        AppState.runStatus = false;
        AppState.statusMessage = "";
        splash.proceedToApp();
        assertEquals(app.getString(R.string.str01ea), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test public void newerVersionUpdatesThroughThePermission() throws Exception {
        String force = "\"force_update\": {\"booleanValue\": ";
        serve("\"52\"", "\"53\"", force + "false", force + "true");
        played();
        Dialog forced = shownDialog();
        assertEquals("A new version is ready.", ((TextView) forced.findViewById(R.id.id0480)).getText().toString());
        assertEquals(View.GONE, forced.findViewById(R.id.id009a).getVisibility());
        serve("\"52\"", "\"53\"");
        played();
        click(shownDialog().findViewById(R.id.id009a));
        mainOpened();

        SplashActivity splash = played();
        click(shownDialog().findViewById(R.id.id00a5));
        ShadowActivity shadow = shadowOf(splash);
        String[] storage = shadow.getLastRequestedPermission().requestedPermissions;
        assertEquals(1001, shadow.getLastRequestedPermission().requestCode);
        shadow.clearNextStartedActivities();
        splash.onRequestPermissionsResult(1001, storage, new int[]{0});
        await(() -> shadow.peekNextStartedActivity() != null);
        Intent installer = shadow.getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content://com.haxapps.neutro.files/apk/update.apk", installer.getData().toString());
        File saved = new File(splash.getExternalFilesDir("APK"), "update.apk");
        assertArrayEquals(Files.readAllBytes(docs().resolve("files/update.apk")), Files.readAllBytes(saved.toPath()));

        splash.onRequestPermissionsResult(1001, storage, new int[]{-1});
        click(shownDialog().findViewById(R.id.id00a6));
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + 1102, settings.intent.getAction() + settings.requestCode);
    }
}
