/*
 * Opens the misc screen and checks its served disclaimer text, its embedded video and its four
 * link buttons, then clicks each button and reads what it started. Buttons 0 to 2 start a dial, an
 * email chooser and a web view intent directly. Button 3 opens a list screen whose rows hold
 * further links with their own intents. ShadowActivity.getNextStartedActivity returns and removes
 * the oldest started intent, so each click is checked right after it, in order.
 */
package dk.gn.resound.fragments.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import dk.gn.resound.ContentTestBase;
import dk.gn.resound.MainFragmentActivity;
import dk.gn.resound.R;

@RunWith(RobolectricTestRunner.class)
public class MiscTest extends ContentTestBase {

    @Test
    public void linksOpenDirectlyOrAsList() throws Exception {
        startServer();
        MainFragmentActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        click(R.id.main_misc_btn);
        assertEquals("Sample disclaimer served by the content server.", text(R.id.misc_body_tv));
        String html = shadowOf((WebView) activity.findViewById(R.id.misc_wv)).getLastLoadData().data;
        assertTrue(html.contains("src=\"https://www.youtube.com/embed/sampleVideo42\""));

        LinearLayout buttons = (LinearLayout) activity.findViewById(R.id.misc_buttons_ll);
        // The four buttons come from the served content, and the indexes 0 to 3 below rely on
        // their order.
        assertEquals(4, buttons.getChildCount());
        assertEquals("Call us", button(buttons, 0).getText().toString());

        button(buttons, 0).performClick();
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());

        button(buttons, 1).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual mail intent in EXTRA_INTENT, so the SENDTO action and the
        // address are checked on that inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The @ of the address is expected percent-encoded as %40 in the mailto URI.
        assertEquals("mailto:info%40example.com", mail.getDataString());

        button(buttons, 2).performClick();
        Intent web = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.example.com/hearing", web.getDataString());

        button(buttons, 3).performClick();
        // This button opens another screen rather than starting an intent, so the queued work must
        // run before the toolbar title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Find a clinic", activity.getToolbar().getTitle().toString());
        ListView list = (ListView) activity.findViewById(R.id.misc_item_lv);
        assertEquals("Find a clinic", text(R.id.misc_item_heading_tv));
        // The header row, then one row per link.
        View hotline = list.getAdapter().getView(1, null, list);
        // Both rows are built straight from the adapter with a null convertView, so each is a
        // fresh view and not one recycled by the ListView.
        View finder = list.getAdapter().getView(2, null, list);
        assertEquals("Clinic hotline", linkButton(hotline).getText().toString());
        assertEquals("Clinic finder", linkButton(finder).getText().toString());

        linkButton(hotline).performClick();
        assertEquals(Intent.ACTION_DIAL, shadow.getNextStartedActivity().getAction());
        linkButton(finder).performClick();
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/clinics", view.getDataString());
    }

    /**
     * Each child of the button row is a layout holding one misc_links_btn, and the cast throws
     * ClassCastException if that view is not a Button.
     */
    private static Button button(LinearLayout buttons, int index) {
        return (Button) buttons.getChildAt(index).findViewById(R.id.misc_links_btn);
    }

    private static Button linkButton(View row) {
        return (Button) row.findViewById(R.id.list_item_misc_link_btn);
    }
}
