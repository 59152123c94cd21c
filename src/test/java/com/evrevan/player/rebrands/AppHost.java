package com.evrevan.player.rebrands;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;

import com.evrevan.player.rebrands.login.SplashActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.*;
import java.util.Random;
import java.util.function.BooleanSupplier;

import core.AppState;
import core.BuildFlavor;
import panel.PanelServer;

/** The host's part: the stub panel, the signing certificate, the launcher's launch, the video's end. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    PanelServer panel;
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
        byte[] certificate = new byte[400]; // as a device reports one, of arbitrary bytes
        new Random(42).nextBytes(certificate);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature(certificate)};
    }

    @After public void stopPanel() {
        panel.close();
    }

    SplashActivity launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
        return activity;
    }

    void await(BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(10)) {
            Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    SplashActivity played() throws Exception {
        SplashActivity splash = launch();
        await(() -> splash.fetchDone);
        endVideo(splash);
        return splash;
    }

    void endVideo(SplashActivity activity) {
        shadowOf(activity.videoView).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
