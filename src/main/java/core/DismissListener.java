package core;

import android.content.DialogInterface;

import com.evrevan.player.rebrands.login.SplashActivity;

public class DismissListener implements DialogInterface.OnDismissListener {
    final SplashActivity splash;
    boolean done;

    public DismissListener(SplashActivity splash) {
        this.splash = splash;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        if (done) return;
        done = true;
        splash.proceedToApp();
    }
}
