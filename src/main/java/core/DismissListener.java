package core;

import android.content.DialogInterface;

import com.evrevan.player.rebrands.login.SplashActivity;

public class DismissListener implements DialogInterface.OnDismissListener {
    final SplashActivity pt;
    boolean done;

    public DismissListener(SplashActivity pt) {
        this.pt = pt;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        if (done) return;
        done = true;
        pt.proceedToApp();
    }
}
