/*
 * Shared setup for tests that run the real MainFragmentActivity under Robolectric against a local
 * ContentServer. The server serves the files in stubs/server/content. A subclass calls startServer
 * before launch when the load should succeed, or leaves it out to make the load fail. launch
 * returns only after the loading text has gone, and click and text act on the current activity.
 * The server is stopped after each test.
 */
package dk.gn.resound;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.ContentServer;

/** Starts the content server stand-in and the app against it, as a user's start does. */
public abstract class ContentTestBase {
    protected ContentServer server;
    protected ActivityController<MainFragmentActivity> controller;

    protected void startServer() throws Exception {
        // The folder path is relative, so tests must run from the module directory.
        server = new ContentServer(ContentServer.DEFAULT_PORT, new File("stubs/server/content"));
    }

    /** Starts the activity and waits until its content load has ended. */
    protected MainFragmentActivity launch() throws Exception {
        // setup() takes the activity through create, start and resume, and onCreate starts the
        // load thread.
        controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        awaitLoad(controller.get());
        return controller.get();
    }

    protected static void awaitLoad(MainFragmentActivity activity) throws InterruptedException {
        View loading = activity.findViewById(R.id.main_loading_tv);
        // Polls at most 500 times with 20 ms sleeps, about 10 seconds. Each pass idles the main
        // looper so that the posted onContentLoaded can run and hide the loading text.
        for (int i = 0; i < 500 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("content load ended", loading.getVisibility() != View.VISIBLE);
    }

    protected void click(int id) {
        controller.get().findViewById(id).performClick();
        // Idling lets the fragment transaction started by the click finish before the test asserts
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    @After
    public void stopServer() {
        // The server is null in tests that never call startServer.
        if (server != null)
            server.stop();
    }
}
