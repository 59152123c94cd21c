package com.evrevan.player.rebrands;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.evrevan.player.rebrands.login.SplashActivity;
import com.haxapps.neutro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.*;

/** The start: the app against the stub panel serving -Dpanel.docs; prints each screen and presses each dialog's main button. */
public class StartApp extends AppHost {
    @Override protected Path docs() {
        return Paths.get(System.getProperty("panel.docs", "stubs/panel-docs")).toAbsolutePath();
    }

    @Test public void start() throws Exception {
        SplashActivity splash = launch();
        print("Splash", splash.getWindow().getDecorView());
        await(() -> splash.fetchDone);
        endVideo(splash);
        for (Dialog dialog; (dialog = shownDialog()) != null; ) {
            print("Dialog", dialog.getWindow().getDecorView());
            View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)
                    : dialog.findViewById(dialog.findViewById(R.id.id00a5) != null ? R.id.id00a5 : R.id.id00a6);
            System.out.println("> pressed " + ((TextView) button).getText());
            click(button);
            if (shadowOf(splash).getLastRequestedPermission() != null) {
                System.out.println("> storage permission allowed");
                shadowOf(splash).clearNextStartedActivities();
                splash.onRequestPermissionsResult(1001, shadowOf(splash).getLastRequestedPermission().requestedPermissions, new int[]{0});
                await(() -> shadowOf(splash).peekNextStartedActivity() != null);
            }
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) System.out.println("Splash stays; last message: " + ShadowToast.getTextOfLatestToast());
        else if (next.getComponent() != null) print("Main screen", Robolectric.buildActivity(MainActivity.class, next).setup().get().getWindow().getDecorView());
        else System.out.println("Opened " + next.getAction() + " " + next.getData());
    }

    void print(String title, View view) {
        if (title != null) System.out.println("== " + title);
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof VideoView) System.out.println("  [video " + shadowOf((VideoView) view).getVideoURIString() + "]");
        if (view instanceof TextView) System.out.println("  " + (view instanceof EditText ? "[field] " + ((TextView) view).getHint() : ((TextView) view).getText()));
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(null, ((ViewGroup) view).getChildAt(i));
    }
}
