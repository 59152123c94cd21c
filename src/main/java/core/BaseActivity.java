package core;

import android.app.Activity;
import android.os.Bundle;

import com.evrevan.player.rebrands.AppContainer;

public class BaseActivity extends Activity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        String code = AppContainer.get().getPrefs().prefs.getString("key_language_code", null);
        if (code != null) LocaleManager.get().setLocale(this, code);
        super.onCreate(savedInstanceState);
    }
}
