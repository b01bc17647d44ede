/*
 * Checks the main menu against the served content: each of the five buttons must open a screen
 * whose toolbar title is that screen's served name, and back must return to the menu with its
 * texts loaded. startServer runs before launch because the titles come from the served
 * translation.
 */
package dk.gn.resound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends ContentTestBase {

    @Test
    public void eachButtonOpensItsScreenAndBackReturns() throws Exception {
        startServer();
        MainFragmentActivity activity = launch();
        int[] buttons = {R.id.main_audiology_btn, R.id.main_design_btn, R.id.main_connectivity_btn,
                R.id.main_apps_btn, R.id.main_misc_btn};
        String[] titles = {"Hear the difference", "Discreet design", "Stay connected", "Our apps",
                "Film, links and contacts"};

        // Buttons and titles are paired by index: the button at index 0 must lead to titles[0].
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(titles[i], activity.getToolbar().getTitle().toString());

            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            // The test expects the menu to leave a single space as the toolbar title, and the apps
            // button's text shows the loaded menu is back.
            assertEquals(" ", activity.getToolbar().getTitle().toString());
            assertEquals("Our apps", ((Button) activity.findViewById(R.id.main_apps_btn)).getText().toString());
        }
    }
}
