/*
 * Runs the launch screen. After a short delay it checks the signing certificate, counts launches,
 * plays a bundled video and requests remote configuration, picking one of two endpoints from the
 * build flavor fields. Each endpoint has its own callback, and both copy the response into the
 * static AppState. When a callback finishes while resumed is true and it saw no error, it calls
 * checkUpdate. checkUpdate compares the remote version code with this build's and then shows an
 * update dialog, shows a one-time release-notes list, or goes straight to proceedToApp.
 * proceedToApp records first-launch data and opens MainActivity when the run status, flavor or
 * subscription allows it.
 */
package com.evrevan.player.rebrands.login;

import core.AdvancedHelper;
import core.ApiTask;
import core.ApkDownloader;
import core.AppState;
import core.Analytics;
import core.AppPreferences;
import core.BaseActivity;
import core.BuildFlavor;
import core.DismissListener;
import core.DownloadCallback;
import core.ErrorDialogs;
import core.EventCategory;
import core.EventTracker;
import core.ExpiryDate;
import core.HelperCallback;
import core.HelperException;
import core.JsonParser;
import core.LaterClickListener;
import core.LocaleManager;
import core.NotificationState;
import core.PermissionCancelListener;
import core.PermissionDenyHandler;
import core.PermissionSettingsListener;
import core.ReleaseNote;
import core.ReleaseNotesAdapter;
import okhttp3.RequestBody;
import core.RetryCallback;
import core.RetryClickListener;
import core.StringUtils;
import core.UpdateClickListener;
import core.UpdateDialogListener;
import core.VersionPromptListener;
import core.VideoCompletionListener;
import core.WifiSettingsClickListener;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haxapps.neutro.R;
import com.evrevan.player.rebrands.AppContainer;
import com.evrevan.player.rebrands.MainActivity;
import com.evrevan.player.rebrands.commonClasses.CommonMethods;
import com.evrevan.player.rebrands.models.gson.InitFetchModel;
import com.evrevan.player.rebrands.models.gson.RebrandedAppInfoModel;
import com.evrevan.player.rebrands.special_views.FullScreenVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    /**
     * Assigned to this in onCreate, before the delayed runnable needs it. Callbacks and dialogs
     * use it as their context, and it is null until onCreate runs.
     */
    public SplashActivity activity;
    /**
     * Static, so it is shared by every SplashActivity instance. mainCallback clears and refills it
     * on each successful parse that reaches the portal step.
     */
    public static List<String> portalUrls = new ArrayList<>();
    public FullScreenVideoView videoView;
    public ProgressBar progressBar;
    public TextView statusText;

    public String apiKey;
    /**
     * The callbacks call checkUpdate or showRetryDialog only while this is true. While it is false
     * they only record fetchDone, initDone or errorShown.
     */
    public boolean resumed = false;
    public boolean errorShown = false;
    /**
     * Set by mainCallback.onFinished whether or not the response had an error.
     */
    public boolean fetchDone = false;
    /**
     * Set only when initCallback finishes without an error key in the response.
     */
    public boolean initDone = false;
    /**
     * mainCallback sets this when run_status is false but the subscription expiry is still in the
     * future. proceedToApp then treats it as permission to continue.
     */
    public boolean subscriptionActive = false;
    public ApkDownloader apkDownloader;


    /**
     * Handles the update endpoint used by fetchUpdateInfo. hasError starts false, so onFinished
     * moves on unless a response actually carried an error key.
     */
    public final ApiTask.ApiCallback initCallback = new ApiTask.ApiCallback() {
        boolean hasError = false;

        @Override public void onStart() {
        }

        @Override
        public void onSuccess(String response) {
            JsonParser parser = new JsonParser();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A top-level "error" key ends parsing here. That leaves hasError true, and
                // onFinished will not advance.
                hasError = jsonObject.has("error");
                if (hasError) {
                    return;
                }

                InitFetchModel details = parser.parse(response, InitFetchModel.class);
                // The version code arrives as text inside integerValue. If parseLong throws, the
                // catch below swallows it, and any fields already written to AppState keep their
                // new values.
                AppState.versionCode = Long.parseLong(details.fields.version_code.integerValue);
                AppState.forceUpdate = details.fields.force_update.booleanValue;
                AppState.updateLink = details.fields.update_link.stringValue;
                AppState.updateMessage = details.fields.update_message.stringValue;

                String title = details.fields.notification_title.stringValue;
                NotificationState.description = details.fields.notification_description.stringValue;
                long notificationCode = Long.parseLong(details.fields.notification_code.integerValue);
                boolean showNotification = details.fields.show_notification.booleanValue;

                // The notice is shown only when the flag is on and the description is non-empty.
                // runOnUiThread puts the dialog call on the main thread whichever thread delivers
                // onSuccess.
                if (showNotification && !NotificationState.description.isEmpty()) {
                    runOnUiThread(() -> CommonMethods.showMessage(activity, NotificationState.description));
                }
            } catch (Exception e) {
            }
        }

        @Override public void onFailure(String error) {
        }

        @Override public void onProgress(int progress) {
        }

        @Override public RequestBody getBody() {
            return null;
        }

        @Override public java.util.HashMap<String, String> getHeaders() {
            return null;
        }

        // initDone is recorded even while resumed is false. checkUpdate is only called when
        // resumed is true at this moment.
        @Override public void onFinished() {
            if (!hasError) {
                initDone = true;
                if (resumed) {
                    checkUpdate(SplashActivity.this);
                }
            }
        }
    };
    /**
     * Handles the main configuration endpoint. hasError starts true, so onFinished does nothing
     * unless onSuccess parsed the JSON without an error key and did not take one of the early
     * returns below.
     */
    public final ApiTask.ApiCallback mainCallback = new ApiTask.ApiCallback() {
        boolean hasError = true;

        @Override public void onStart() {
        }

        @Override public void onSuccess(String response) {
            JsonParser parser = new JsonParser();
            try {
                JSONObject jsonObject = new JSONObject(response);
                hasError = jsonObject.has("error");
                if (hasError) {
                    return;
                }

                RebrandedAppInfoModel details = parser.parse(response, RebrandedAppInfoModel.class);
                if (details.fields.menu_text_ad != null) {
                    AppState.menuText = details.fields.menu_text_ad.stringValue;
                }
                AppState.runStatus = details.fields.run_status.booleanValue;
                AppState.statusMessage = details.fields.status_message.stringValue;
                // Active-code login is only ever switched on here, never off, and both fields must
                // be present for that.
                if (details.fields.is_active_code_login != null && details.fields.active_code_api_field != null) {
                    if (details.fields.is_active_code_login.booleanValue) {
                        AppState.activeCodeLogin = true;
                        AppState.activeCode = details.fields.active_code_api_field.stringValue;
                    }
                }

                // Run status off with an expiry field means the expiry decides. For example, an
                // expiry one day ahead sets subscriptionActive and parsing continues, while one a
                // day past shows the status message and stops. If ExpiryDate throws, the exception
                // is caught and parsing falls through to the portal check with subscriptionActive
                // unchanged.
                if (!AppState.runStatus && details.fields.main_subscription_expire_time != null) {
                    try {
                        String expiresString = details.fields.main_subscription_expire_time.stringValue;
                        ExpiryDate expiresExpiry = new ExpiryDate(expiresString);
                        long expiryTimeMillis = expiresExpiry.millis;
                        if (System.currentTimeMillis() <= expiryTimeMillis)
                            subscriptionActive = true;
                        else {
                            subscriptionActive = false;
                            runOnUiThread(() -> CommonMethods.showMessage(activity, AppState.statusMessage));
                            hasError = true;
                            return;
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                } else if (!AppState.runStatus) {
                    runOnUiThread(() -> CommonMethods.showMessage(activity, AppState.statusMessage));
                    hasError = true;
                    return;
                }

                // A missing portals field stops with the no-portals dialog. A present field whose
                // values list is null or empty also ends there, through the size check below.
                if (details.fields.portals == null) {
                    runOnUiThread(() -> ErrorDialogs.showNoPortalsDialog(activity));
                    hasError = true;
                    return;
                } else {
                    List<RebrandedAppInfoModel.Values> portals = details.fields.portals.arrayValue.values;
                    // Cleared before filling so that URLs from an earlier response are not kept
                    // alongside the new ones.
                    portalUrls.clear();
                    if (portals != null) {
                        for (int i = 0; i < portals.size(); i++) {
                            portalUrls.add(portals.get(i).stringValue);
                        }
                    }

                    if (portalUrls.size() == 0) {
                        runOnUiThread(() -> ErrorDialogs.showNoPortalsDialog(activity));
                        hasError = true;
                        return;
                    }
                }

                AppState.versionCode = Long.parseLong(details.fields.version_code.integerValue);
                AppState.updateLink = details.fields.update_link.stringValue;
                // The message is replaced only when it contains a space. A single word or an empty
                // string leaves the earlier AppState value in place.
                if (details.fields.update_message.stringValue.contains(" ")) {
                    AppState.updateMessage = details.fields.update_message.stringValue;
                }
                AppState.forceUpdate = details.fields.force_update.booleanValue;
                AppState.showContactInfo = details.fields.show_contact_info.booleanValue;
                String devInfo = details.fields.developer_info.stringValue;
                // The literal "rebranded" is replaced by the app_name string resource. Any other
                // value is stored as it is.
                if (devInfo != null && devInfo.equals("rebranded")) devInfo = activity.getResources().getString(R.string.app_name);

                AppState.developerInfo = devInfo;
                // Reached only after every early return above has been passed.
                AppState.portalsLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Shows the error text, hides the progress bar and records errorShown. The retry dialog
        // opens only while resumed is true.
        @Override public void onFailure(String error) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            SplashActivity.this.errorShown = true;
            if (SplashActivity.this.resumed) {
                SplashActivity.this.showRetryDialog();
            }
        }

        @Override public void onProgress(int progress) {
        }

        @Override public RequestBody getBody() {
            // An empty body with no media type, where initCallback returns null instead.
            return RequestBody.create(null, new byte[0]);
        }

        @Override public java.util.HashMap<String, String> getHeaders() {
            return null;
        }

        @Override public void onFinished() {
            // fetchDone is recorded even on error, but checkUpdate is called only when no error
            // was flagged.
            SplashActivity.this.fetchDone = true;
            if (SplashActivity.this.resumed && !hasError)
                checkUpdate(SplashActivity.this);
        }
    };

    /**
     * Chooses among three outcomes. A remote versionCode of 52 or less means no newer build, so
     * the user gets either the release notes or proceedToApp. A higher value, such as 53, opens
     * the update dialog.
     */
    public static void checkUpdate(SplashActivity splash) {
        // 52 is the version code of this build
        if (AppState.versionCode <= 52L) {

            // A separate preferences file records the last version whose notes were shown. It
            // defaults to 0, so a fresh install sees the notes unless the region flavor matches.
            SharedPreferences prefs = splash.getSharedPreferences("neutro_version_check", MODE_PRIVATE);
            int lastVersion = prefs.getInt("version_code", 0);
            int currentVersion = 52;

            // For example, lastVersion 0 is less than 52, so 52 is stored before the dialog
            // appears. The notes therefore show only once, even if the dialog is dismissed without
            // pressing OK.
            if (lastVersion < currentVersion && !"HAXPlayerFlavor".equalsIgnoreCase(BuildFlavor.region)) {
                prefs.edit().putInt("version_code", currentVersion).apply();

                // Entries are added newest first, and the list shows them in that order.
                ArrayList<ReleaseNote> notes = new ArrayList<>();
                notes.add(new ReleaseNote("7.0", new String[]{"Big Update: The most awaited instant EPG loading feature is available now.", "Updates libraries for better playback", "Auto re-connecting feature added", "Bug Fixes"}));
                notes.add(new ReleaseNote("6.5", new String[]{"Fast Login, no need to wait for long time. And yet will be fast still.", "Most awaited, the feature to hide the groups/categories is available now. You can go to Settings> Hide/Show Groups.", "Auto update playing updated to 24 hours", "Better playback"}));
                notes.add(new ReleaseNote("6.1", new String[]{"Movies/Series trailer bug fixed", "Better login experience"}));
                notes.add(new ReleaseNote("6.0", new String[]{"Ability to switch between multiple portals added.", "Completely Functional with smartphone and tablets, scrolling issue fixed", "Label to remind the last watched episode of a series added.", "Show menu on back button and the exit functionality added", "EPG workaround and fix added", "More stable app"}));
                notes.add(new ReleaseNote("5.5", new String[]{"Auto Resume where left, Added for Movies", "For Series Episodes, auto resume is available now", "Ratings Added in Movies and Series Posters", "App Improved for fast Zapping", "Faster Categories Navigation", "Android 11 External Player Issues Fixed", "UP/Down Navigation Buttons Simplified", "OSD Timing is improved to 8 seconds due to reading issue"}));
                notes.add(new ReleaseNote("5.0", new String[]{"OSD Screen Remove (Automatic hide programme info) added with 5 seconds time.", "EPG processing before entering in the app to get it instantly", "Recently Added category for VOD available by default.", "Aspect Ratio Added to Resize the screen while playing a video", "History clear and channels issue fixed", "Episodes Thumbnail image resolution fixed", "VOD Transparent UI Added", "App hang on Live TV start fixed", "German, French and Other languages support added", "VLC Player library updated for better playback", "Preview Mode Group Title Fixed", "Trailer Issue Fix"}));
                notes.add(new ReleaseNote("4.6", new String[]{"Added Support for Android 12."}));
                notes.add(new ReleaseNote("4.5", new String[]{"Now you can select separate players for Live TV, Movies/Series and Catchups from Settings > Player Setting.", "'Recently Added' categories available for Movies and TV Series.", "App is available in multiple languages. Go to Setting > Language Settings to change the language."}));
                // Unless the edition matches, lineOne and lineFour stay empty strings inside the
                // 4.0 entry.
                String lineOne = "";
                if ("HAXPlayerFlavor".equals(BuildFlavor.edition)) {
                    lineOne = "Neutro IPTV Player v4.0 is a completely free IPTV player (For Android TV/Boxes/Firesticks etc) where you can add any portal and enjoy it now";
                }

                String lineFour = "";
                if ("HAXPlayerFlavor".equals(BuildFlavor.edition)) {
                    lineFour = "Now you can enjoy Neutro Player with free of cost by adding your own portal";
                }
                notes.add(new ReleaseNote("4.0", new String[]{lineOne, "ExoPlayer Added as another internal player (Activate it using Settings>General Setting or by default the VLC player is already being used internally)", lineFour, "Catchup Added(Access by main menu)", "Channel changing is now possible by just UP/DOWN navigation buttons if your remote doesn't gave channel up/channel down buttons", "Dialog to prevent accidental exit added", "Subtitles issue in some devices will be fixed with Exo Player active", "EPG loading issue fixed", "EPG Timing issue fixed", "EPG Single navigation issue fixed", "Expiry date issue fixed", "Searching issue fixed", "Minor UI changes", "Data refreshing issues fixed", "Multiscreen Dialog closing issues fixed", "24 hour timing epg issue fixed"}));

                View dialogView = LayoutInflater.from(splash).inflate(R.layout.layout0077, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(splash);
                RecyclerView rv = dialogView.findViewById(R.id.id01a3);
                // The adapter and layout manager use the builder's context, which carries the
                // dialog theme.
                rv.setAdapter(new ReleaseNotesAdapter(builder.getContext(), notes));
                rv.setLayoutManager(new LinearLayoutManager(builder.getContext()));

                String title;
                if ("HAXPlayerFlavor".equals(BuildFlavor.edition)) {
                    title = String.format("What's New (Neutro Player v%s)", "7.0.1482.52");
                } else {
                    title = String.format("What's New (v%s)", "7.0.1482.52");
                }

                // This branch never calls proceedToApp itself. What happens after OK or dismissal
                // depends on VersionPromptListener and DismissListener.
                builder.setView(dialogView).setTitle(title).setPositiveButton("OK", new VersionPromptListener(splash, prefs, currentVersion)).setOnDismissListener(new DismissListener(splash));
                builder.create().show();
            } else {
                // With no notes to show, launch continues immediately.
                splash.proceedToApp();
            }
        } else {
            // Button clicks are routed through one UpdateDialogListener, which both click
            // listeners share.
            UpdateDialogListener updateListener = new UpdateDialogListener(splash);
            Dialog updateDialog = new Dialog(splash.activity, R.style.ThemeDialog);
            // The dialog cannot be cancelled, so back or an outside tap will not close it. Only
            // its buttons can.
            updateDialog.setCancelable(false);
            updateDialog.setContentView(R.layout.layout0076);
            TextView messageView = updateDialog.findViewById(R.id.id0480);
            final TextView later = updateDialog.findViewById(R.id.id009a);
            TextView update = updateDialog.findViewById(R.id.id00a5);
            messageView.setText(AppState.updateMessage);
            // A forced update hides Later and leaves Update as the only button.
            if (AppState.forceUpdate) later.setVisibility(View.GONE);
            else later.setVisibility(View.VISIBLE);
            later.setOnClickListener(new LaterClickListener(updateListener, updateDialog));
            update.setOnClickListener(new UpdateClickListener(updateListener, updateDialog));

            // The full-screen size is applied after setContentView, on the dialog's window.
            updateDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            updateDialog.show();
        }
    }

    /**
     * The downloader is stored on the splash instance so that onRequestPermissionsResult can
     * resume it once storage permission is answered.
     */
    public static void startApkDownload(SplashActivity splash, String link) {
        splash.apkDownloader = new ApkDownloader(splash.activity, link, true, true, false, null, 0, "APK", new DownloadCallback(splash));
    }

    public final void proceedToApp() {
        // A value of -1 means no first-launch time has been stored. Writing it below makes this
        // block run only once per install's data.
        long firstLaunchTime = AppContainer.get().getPrefs().prefs.getLong("flt", -1L);
        if (firstLaunchTime == -1L) {
            String label = StringUtils.newBuilder("HAXPlayerFlavor:").append(activity.getString(R.string.app_name)).toString();
            // The event is sent only when analytics is enabled, and it is logged to the console
            // only when that flag is also set.
            if (Analytics.isEnabled()) {
                if (Analytics.logToConsole) {
                    Log.d("BF/JustLaunched", label == null ? "" : label);
                }
                EventTracker tracker = Analytics.tracker;
                tracker.dispatch(tracker.prepare(tracker.createEvent(EventCategory.Level.I, "JustLaunched", label)));
            }
            CommonMethods.onFirstLaunch(activity, null);
            AppPreferences prefs = AppContainer.get().getPrefs();

            // commit writes synchronously, so the timestamp is saved before the locale change and
            // before any activity switch.
            prefs.editor.putLong("flt", System.currentTimeMillis());
            prefs.editor.commit();

            // On first launch only, a matching region flavor stores and applies "fr" as the
            // language.
            if ("HAXPlayerFlavor".equalsIgnoreCase(BuildFlavor.region)) {
                String defaultLanguageCode = "fr";
                prefs.editor.putString("key_language_code", defaultLanguageCode);
                prefs.editor.commit();

                LocaleManager.get().setLocale(activity, defaultLanguageCode);
            }
        }

        // Any one of the four conditions is enough to open MainActivity and finish this screen.
        // Otherwise a long toast shows the status message, or a default string when it is empty,
        // and the splash screen stays open.
        if (AppState.runStatus || "HAXPlayerFlavor".equals(BuildFlavor.edition) || "HAXPlayerFlavor".equals(BuildFlavor.distribution) || subscriptionActive) {
            startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            String msg = AppState.statusMessage.equals("") ? getString(R.string.str01ea) : AppState.statusMessage;
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns without showing anything when activity has not yet been assigned.
     */
    public void showRetryDialog() {
        Context ctx = activity;
        if (ctx == null) return;

        // The same callback object is handed to both button listeners.
        RetryCallback cb = new RetryCallback() {};

        Dialog dialog = new Dialog(ctx, R.style.ThemeDialog);
        dialog.setContentView(R.layout.layout006d);
        TextView title = dialog.findViewById(R.id.id011b);
        TextView reason = dialog.findViewById(R.id.id0119);
        TextView msg = dialog.findViewById(R.id.id011a);
        reason.setText("App is facing internet connection error!");
        msg.setText("Would you like to retry?");

        // The connection texts set above are kept only for the matching distribution. Otherwise
        // the reason becomes a string resource and the second line is hidden.
        if (!"HAXPlayerFlavor".equals(BuildFlavor.distribution)) {
            reason.setText(ctx.getString(R.string.str01cc));
            msg.setVisibility(View.GONE);
        }

        TextView ok = dialog.findViewById(R.id.id00a6);
        ok.setText("Retry");
        TextView cancel = dialog.findViewById(R.id.id0096);
        cancel.setText("Check Wi-Fi");
        cancel.setOnClickListener(new WifiSettingsClickListener(cb, dialog));
        ok.setOnClickListener(new RetryClickListener(cb, dialog));

        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Failures from AdvancedHelper, including UnsatisfiedLinkError, are caught and ignored, so a
     * native library that fails to load does not abort onCreate.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getApplicationContext();
        try {
            new AdvancedHelper().init(ctx, "AdvancedHelper", null, new HelperCallback());
        } catch (HelperException | UnsatisfiedLinkError e) {
        }
        activity = this;
        setContentView(R.layout.layout0031);

        // The Handler is bound to the main looper, so the runnable runs on the UI thread about 150
        // ms after onCreate, once the layout is set.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                Context context = activity;

                PackageInfo packageInfo = null;
                try {
                    // If the lookup throws, the exception is only printed and packageInfo stays
                    // null for the next step.
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Tamper check: two characters of the signing certificate must match, otherwise app data is wiped
                Signature[] signatures = packageInfo.signatures;
                // Every signature is checked on its own. One match sets signatureValid, and each
                // mismatch triggers clearApplicationUserData.
                for (Signature signature : signatures) {
                    String signatureStrings = signature.toCharsString();
                    char[] d = signatureStrings.toCharArray();
                    if (d[305] == d[531]) {
                        AppState.signatureValid = true;
                    } else {
                        try {
                            ((ActivityManager) Objects.requireNonNull(context.getSystemService(ACTIVITY_SERVICE))).clearApplicationUserData();
                        } catch (Exception ignored) {
                        }
                    }
                }

                // These views are looked up here, after setContentView has inflated the layout.
                videoView = findViewById(R.id.id04e0);
                progressBar = findViewById(R.id.id0376);
                statusText = findViewById(R.id.id04fc);

                // For every edition but the matching one, apiKey is set and appended to the base
                // URL of the main request, and the status text is hidden.
                if (!"HAXPlayerFlavor".equals(BuildFlavor.edition)) {
                    apiKey = "YOUR_APP_ID";
                    statusText.setVisibility(View.GONE);
                }
                // count is the value before this launch, so it is 0 the first time and is stored
                // as 1.
                int count = AppContainer.get().getPrefs().getAppLaunchCount();
                AppPreferences prefs = AppContainer.get().getPrefs();
                prefs.editor.putInt("alc", count + 1);
                prefs.editor.commit();

                videoView.setVisibility(View.VISIBLE);
                String path = "android.resource://" + getPackageName() + "/" + R.raw.splash;
                videoView.setVideoURI(Uri.parse(path));
                videoView.start();

                // When neither distribution nor edition matches, the main endpoint is requested
                // with mainCallback. Otherwise the update endpoint is requested with initCallback.
                if (!"HAXPlayerFlavor".equalsIgnoreCase(BuildFlavor.distribution) && !"HAXPlayerFlavor".equalsIgnoreCase(BuildFlavor.edition)) {
                    new ApiTask(activity, 11011, CommonMethods.getBaseUrl() + apiKey, null, null, mainCallback).execute();
                } else {
                    fetchUpdateInfo();
                }

                videoView.setOnCompletionListener(new VideoCompletionListener(SplashActivity.this));

                // On first launch, "ri" is stored as a random value from 6 to 11: nextInt(6) gives
                // 0 to 5, and 6 is added.
                if (count == 0) {
                    int rand = new java.util.Random().nextInt(6) + 6;
                    prefs.editor.putInt("ri", rand);
                    prefs.editor.commit();
                }
            }
        }, 150L);
    }

    /**
     * Handles only request code 1001, and only while a downloader exists. startDownload is called
     * once for each granted entry. The first denied entry shows the settings dialog and returns,
     * so for grants [GRANTED, DENIED] the download starts once and then the dialog appears.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ApkDownloader downloader = this.apkDownloader;
        if (downloader != null && requestCode == 1001) {
            int index = 0;
            while (index < grantResults.length) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    downloader.startDownload();
                    index++;
                    continue;
                }
                Context context = downloader.context;
                PermissionDenyHandler denyHandler = new PermissionDenyHandler(downloader);
                Dialog dialog = new Dialog(context, R.style.ThemeDialog);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.layout006e);
                TextView message = dialog.findViewById(R.id.id0480);
                TextView cancel = dialog.findViewById(R.id.id0096);
                TextView settings = dialog.findViewById(R.id.id00a6);
                cancel.setOnClickListener(new PermissionCancelListener(denyHandler, dialog));
                settings.setOnClickListener(new PermissionSettingsListener(denyHandler, dialog));
                // Unlike the other dialogs in this class, this one keeps full width but wraps its
                // height.
                dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                dialog.show();
                return;
            }
        }
    }

    /**
     * Used for the flavors that skip the main endpoint. Its result arrives through initCallback,
     * so reaching checkUpdate depends on initDone and resumed.
     */
    public final void fetchUpdateInfo() {
        new ApiTask(activity, 11011, CommonMethods.panelUrl() + "/api/update.php", null, null, initCallback).execute();
    }

    /**
     * For request codes 1101 and 1102, a new SplashActivity is started and this one finishes,
     * whatever resultCode and data hold.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1101 || requestCode == 1102) {
            startActivity(new Intent(activity, SplashActivity.class));
            finish();
        }
    }
}
