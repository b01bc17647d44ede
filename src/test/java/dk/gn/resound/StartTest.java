/*
 * Checks the start sequence end to end. With the server running, the menu shows served texts, the
 * content counts match the served files and the last request carries the language and image-size
 * headers. With no server, the menu still appears with built-in texts under an alert, and the
 * alert's retry loads the served content once the server is up.
 */
package dk.gn.resound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ContentTestBase {

    @Test
    public void startLoadsTranslationAndContentThenShowsMenu() throws Exception {
        startServer();
        MainFragmentActivity activity = launch();

        assertEquals("Hear the difference", ((Button) activity.findViewById(R.id.main_audiology_btn)).getText().toString());
        assertEquals("Our apps", ((Button) activity.findViewById(R.id.main_apps_btn)).getText().toString());
        // The counts come from the served content files: 4 filter articles and 2 design slides.
        assertEquals(4, App.getInstance().getData().getFilterArticles().size());
        assertEquals(2, App.getInstance().getData().getDesignSlides().size());
        assertNotNull(server.lastRequestHeaders.getFirst("Accept-Language"));
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Each image-size header must equal the screen width twice, e.g. "720x720" for a
        // 720-pixel-wide screen.
        for (String h : new String[]{"AboutAppImageSize", "ConnectsImageSize", "DesignSlidesImageSize",
                "FilterArticlesImageSize", "ResourcesImageSize"})
            assertEquals(width + "x" + width, server.lastRequestHeaders.getFirst(h));
        // No alert appears when both loads return 2xx.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void failedLoadShowsAlertAndRetryLoads() throws Exception {
        // No server has been started, so both loads fail.
        MainFragmentActivity activity = launch();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(App.getInstance().getTranslation().errorConnectionAlertText,
                shadowOf(alert).getMessage().toString());
        // The menu is still shown, with the built-in "Audiology" text.
        assertEquals("Audiology", ((Button) activity.findViewById(R.id.main_audiology_btn)).getText().toString());

        // The server is started before retry so that the second load succeeds.
        startServer();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's loadContent, and awaitLoad then waits for the new thread to
        // finish.
        shadowOf(Looper.getMainLooper()).idle();
        awaitLoad(activity);
        assertEquals("Hear the difference", ((Button) activity.findViewById(R.id.main_audiology_btn)).getText().toString());
    }
}
