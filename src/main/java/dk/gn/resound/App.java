package dk.gn.resound;

import android.app.Application;
import android.graphics.Typeface;

import com.squareup.picasso.Picasso;

import dk.gn.resound.util.model.Data;
import dk.gn.resound.util.model.Translation;

/**
 * The application: holds the loaded content, the fonts, the image loader and the content API's
 * addresses.
 */
public class App extends Application {
    private static App instance;

    public static Typeface light, thin, regular;
    public static Picasso picasso;

    /** While set, the translation is reloaded on every start. */
    public boolean DEBUG = false;
    /** How long a loaded translation stays fresh, in milliseconds. */
    public long CACHE_BIG = 24 * 60 * 60 * 1000L;

    public String WEBSERVICE_URL;
    public String WEBSERVICE_TRANSLATION_URL;

    private Data data = new Data();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        light = Typeface.create("sans-serif-light", Typeface.NORMAL);
        thin = Typeface.create("sans-serif-thin", Typeface.NORMAL);
        regular = Typeface.create("sans-serif", Typeface.NORMAL);
        picasso = new Picasso.Builder(this).build();

        WEBSERVICE_URL = getString(R.string.webservice_url);
        WEBSERVICE_TRANSLATION_URL = WEBSERVICE_URL + "translation";
    }

    public static App getInstance() {
        return instance;
    }

    public Data getData() {
        return data;
    }

    public Translation getTranslation() {
        return data.getTranslation();
    }
}
