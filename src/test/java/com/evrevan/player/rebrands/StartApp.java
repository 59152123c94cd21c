/*
 * Drives the app's launch under Robolectric. It starts the splash screen through the inherited
 * played() and prints its visible text. It then repeatedly takes the shown dialog, prints it and
 * clicks its main button until no dialog remains. Whenever a permission has been requested, it
 * answers the request as granted and waits for an activity to start. Finally it builds the next
 * started activity as MainActivity and prints it, or prints the intent or latest toast the launch
 * stopped on.
 */
package com.evrevan.player.rebrands;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.evrevan.player.rebrands.login.SplashActivity;
import com.haxapps.neutro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.*;

/** The start, against the stub panel serving -Dpanel.docs: prints each screen, presses each dialog's main button. */
public class StartApp extends AppHost {
    @Override protected Path docs() {
        // The panel.docs system property chooses the served folder, and the default relative path
        // is resolved against the working directory.
        return Paths.get(System.getProperty("panel.docs", "stubs/panel-docs")).toAbsolutePath();
    }

    @Test public void start() throws Exception {
        SplashActivity splash = played();
        print("== Splash", splash.getWindow().getDecorView());
        // Each click may open the next dialog, so the loop runs until shownDialog() yields null.
        for (Dialog dialog; (dialog = shownDialog()) != null; ) {
            print("== Dialog", dialog.getWindow().getDecorView());
            // An AlertDialog uses its positive button; any other dialog's button is id00a5 when
            // that view exists in it, else id00a6.
            View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)
                    : dialog.findViewById(dialog.findViewById(R.id.id00a5) != null ? R.id.id00a5 : R.id.id00a6);
            print("> pressed", button);
            click(button);
            if (shadowOf(splash).getLastRequestedPermission() != null) {
                // Clearing the queued activities first means the wait below ends only on an
                // activity started after the grant.
                shadowOf(app).clearNextStartedActivities();
                // 0 is PackageManager.PERMISSION_GRANTED, so every requested permission is
                // reported as granted.
                splash.onRequestPermissionsResult(1001, shadowOf(splash).getLastRequestedPermission().requestedPermissions, new int[]{0});
                await(() -> shadowOf(app).peekNextStartedActivity() != null);
            }
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        // With no started intent the latest toast text is printed instead; an intent without a
        // component is printed as it is.
        if (next == null || next.getComponent() == null) System.out.println("Rests on: " + (next != null ? next : ShadowToast.getTextOfLatestToast()));
        else print("== Main screen", Robolectric.buildActivity(MainActivity.class, next).setup().get().getWindow().getDecorView());
    }

    void print(String title, View view) {
        if (title != null) System.out.println(title);
        // An invisible view is skipped together with its whole subtree, and Button, being a
        // TextView subclass, prints its label too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof VideoView) System.out.println("  [video]");
        if (view instanceof TextView) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(null, ((ViewGroup) view).getChildAt(i));
    }
}
