/*
 * Checks the apps screen in two cases. With served content it shows the article's heading, body
 * and store button, and the button sends a view intent carrying the article's link. With no server
 * it opens with the built-in title, an empty heading and the store button hidden.
 */
package dk.gn.resound.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.gn.resound.ContentTestBase;
import dk.gn.resound.MainFragmentActivity;
import dk.gn.resound.R;

@RunWith(RobolectricTestRunner.class)
public class AppsTest extends ContentTestBase {

    @Test
    public void showsAboutAppArticleAndOpensItsStoreLink() throws Exception {
        startServer();
        MainFragmentActivity activity = launch();
        click(R.id.main_apps_btn);
        assertEquals("The control app", text(R.id.apps_heading_tv));
        assertEquals("Adjust volume and programs from your phone.", text(R.id.apps_body_tv));
        assertEquals("Get it on Google Play", text(R.id.apps_store_btn));

        click(R.id.apps_store_btn);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent carries the article's playUrl unchanged.
        assertEquals("https://play.example.com/store/apps/details?id=com.example.control", intent.getDataString());
    }

    @Test
    public void opensEmptyWithNoArticleLoaded() throws Exception {
        // No server is started, so no about-app article is loaded.
        MainFragmentActivity activity = launch();
        click(R.id.main_apps_btn);
        assertEquals("Apps", activity.getToolbar().getTitle().toString());
        assertEquals("", text(R.id.apps_heading_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.apps_store_btn).getVisibility());
    }
}
