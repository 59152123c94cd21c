package core;

import android.media.MediaPlayer;

import com.evrevan.player.rebrands.login.SplashActivity;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final SplashActivity splash;

    public VideoCompletionListener(SplashActivity splash) {
        this.splash = splash;
    }

    @Override public void onCompletion(MediaPlayer mp) {
        splash.resumed = true;
        if ((splash.fetchDone && AppState.portalsLoaded) || splash.initDone) SplashActivity.checkUpdate(splash);
        else if (splash.errorShown) splash.showRetryDialog();
    }
}
