package core;

import android.media.MediaPlayer;

import com.evrevan.player.rebrands.login.SplashActivity;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final SplashActivity pt;

    public VideoCompletionListener(SplashActivity pt) {
        this.pt = pt;
    }

    @Override public void onCompletion(MediaPlayer mp) {
        pt.resumed = true;
        if ((pt.fetchDone && AppState.portalsLoaded) || pt.initDone) SplashActivity.checkUpdate(pt);
        else if (pt.errorShown) pt.showRetryDialog();
    }
}
