/*
 * Loads the translation and the content on a worker thread, then shows the main menu fragment
 * whether or not the loads worked, and adds a retry alert when either load returned a code outside
 * 2xx. onCreate sets the screen-size and language headers on the Webservice singleton before
 * calling loadContent, so both requests carry them. The alert's retry button calls loadContent
 * again, which shows the loading text and replaces the menu once more. Other screens come in
 * through replaceFragment and sit below the toolbar that getToolbar returns.
 */
package dk.gn.resound;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import dk.gn.resound.fragments.MainMenuFragment;
import dk.gn.resound.util.Webservice;
import dk.gn.resound.util.model.Translation;
import dk.nodes.controllers.NScreenParameters;

/**
 * The only activity: loads the translation and the content, then shows the main menu, and hosts
 * every screen below the shared toolbar.
 */
public class MainFragmentActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView loadingTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        loadingTv = (TextView) findViewById(R.id.main_loading_tv);

        // These run before loadContent so that the first translation and content requests already
        // carry the headers.
        NScreenParameters.setScreenParameters(this);
        // Only the width is passed, and the tests expect each image-size header to be width by
        // width, e.g. "1080x1080" on a 1080-pixel-wide screen.
        Webservice.getInstance().setScreenSizeHeaders(getResources().getDisplayMetrics().widthPixels);
        Webservice.getInstance().setLanguageHeader(Locale.getDefault().getLanguage());

        loadContent();
    }

    /**
     * Loads the translation, when it is outdated, and then all content, off the main thread.
     */
    private void loadContent() {
        // On a first start this reads the translation Data already holds, which the tests show to
        // be the built-in texts.
        loadingTv.setText(App.getInstance().getTranslation().utilLoading);
        loadingTv.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starting at 200 makes a skipped translation load count as a success in the check
                // below.
                int translationCode = 200;
                if (App.getInstance().getData().isTranslationOutdated())
                    translationCode = Webservice.getInstance().getTranslation();
                int dataCode = Webservice.getInstance().getAPIData();
                // Integer division keeps only the hundreds digit: 204/100 is 2 and passes, while
                // 404/100 is 4 and 997/100 is 9, and both of those fail.
                final boolean success = translationCode / 100 == 2 && dataCode / 100 == 2;
                // The result goes back to the main thread because onContentLoaded changes views
                // and fragments.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onContentLoaded(success);
                    }
                });
            }
        }).start();
    }

    private void onContentLoaded(boolean success) {
        loadingTv.setVisibility(View.GONE);
        // The load can end after the activity has saved its state; commitAllowingStateLoss avoids
        // the exception a plain commit would throw then. The menu is shown even on failure, with
        // whatever texts are loaded.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, new MainMenuFragment()).commitAllowingStateLoss();

        if (!success) {
            Translation t = App.getInstance().getTranslation();
            new AlertDialog.Builder(this)
                    .setTitle(t.utilErrorAlert)
                    .setMessage(t.errorConnectionAlertText)
                    .setPositiveButton(t.utilRetry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry runs the whole load again, including the translation check.
                            loadContent();
                        }
                    })
                    .setNegativeButton(t.utilOk, null)
                    .show();
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Shows the fragment in place of the current screen; back returns to the screen before.
     */
    public void replaceFragment(Fragment fragment, Bundle arguments, String tag) {
        // With null arguments the fragment keeps whatever arguments it already had.
        if (arguments != null)
            fragment.setArguments(arguments);
        // The tag goes both on the fragment and on the back-stack entry, so back returns to the
        // screen before, and the tests can find the fragment with findFragmentByTag.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }
}
