package com.evrevan.player.rebrands;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;

import com.evrevan.player.rebrands.login.SplashActivity;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.*;
import java.util.Random;
import java.util.function.BooleanSupplier;

import core.AppState;
import core.BuildFlavor;
import panel.PanelServer;

/** The host's part, for the tests and the start: the stub panel, the signing certificate, the launch, the video's end. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    protected PanelServer panel;
    final Application app = RuntimeEnvironment.getApplication();

    protected Path docs() {
        return Paths.get("stubs/panel-docs").toAbsolutePath();
    }

    @Before public void host() throws Exception {
        panel = new PanelServer(docs());
        System.setProperty("panel.url", panel.url());
        AppState.portalsLoaded = false;
        SplashActivity.portalUrls.clear();
        BuildFlavor.edition = BuildFlavor.region = "rebrand";
        byte[] certificate = new byte[400]; // a device reports one; these bytes are arbitrary
        new Random(42).nextBytes(certificate);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature(certificate)};
    }

    @After public void stopPanel() {
        panel.close();
    }

    /** The panel serves the sample app document with these replacements (from, to, ...) made. */
    protected void serve(String... replacements) throws Exception {
        String doc = "v1/documents/apps/YOUR_APP_ID", text = Files.readString(docs().resolve(doc));
        for (int i = 0; i < replacements.length; i += 2) text = text.replace(replacements[i], replacements[i + 1]);
        Path folder = tmp.newFolder().toPath();
        Files.createDirectories(folder.resolve(doc).getParent());
        Files.writeString(folder.resolve(doc), text);
        Files.createDirectories(folder.resolve("files"));
        Files.copy(docs().resolve("files/update.apk"), folder.resolve("files/update.apk"));
        panel.folder = folder;
    }

    /** Launched as the launcher launches it; the splash's work starts 150 ms later. */
    protected SplashActivity launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
        return activity;
    }

    protected void await(BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(10)) {
            Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected void endVideo(SplashActivity activity) {
        shadowOf(activity.videoView).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
