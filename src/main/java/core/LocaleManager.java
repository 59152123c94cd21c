package core;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleManager {
    private static final LocaleManager instance = new LocaleManager();

    public static LocaleManager get() {
        return instance;
    }

    public void setLocale(Context context, String languageCode) {
        Locale.setDefault(new Locale(languageCode));
        Resources resources = context.getResources();
        resources.getConfiguration().setLocale(Locale.getDefault());
        resources.updateConfiguration(resources.getConfiguration(), resources.getDisplayMetrics());
    }
}
