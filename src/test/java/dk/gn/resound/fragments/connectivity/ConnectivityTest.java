/*
 * Opens the connectivity list and checks that each of its two rows leads to an article screen
 * built from the served content. The first article shows its texts and a video WebView, while the
 * second shows only the body text and the second image, with the other views set to GONE.
 */
package dk.gn.resound.fragments.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.gn.resound.ContentTestBase;
import dk.gn.resound.MainFragmentActivity;
import dk.gn.resound.R;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest extends ContentTestBase {

    @Test
    public void rowOpensArticleWithItsTextsImagesAndVideo() throws Exception {
        startServer();
        MainFragmentActivity activity = launch();
        click(R.id.main_connectivity_btn);
        LinearLayout rows = (LinearLayout) activity.findViewById(R.id.conn_list_ll);
        // The served content yields exactly two rows, and the indexes 0 and 1 below depend on this
        // count and order.
        assertEquals(2, rows.getChildCount());

        rows.getChildAt(0).performClick();
        // Runs the work the click queued on the paused main looper, so the article screen is in
        // place before its toolbar and views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Phone streaming", activity.getToolbar().getTitle().toString());
        assertEquals("Calls straight to your ears", text(R.id.conn_item_heading_tv));
        assertEquals("Stream calls directly.", text(R.id.conn_item_body_tv));
        assertEquals("Works with music too.", text(R.id.conn_item_body3_tv));
        WebView video = (WebView) activity.findViewById(R.id.conn_item_wv);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The embed URL sits inside an HTML attribute, so its ampersand is expected escaped as
        // &amp;.
        assertTrue(shadowOf(video).getLastLoadData().data.contains(
                "src=\"https://www.youtube.com/embed/streamDemo?rel=0&amp;autoplay=0\""));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again after going back instead of reusing the earlier reference, so the click
        // lands on the list now shown.
        rows = (LinearLayout) activity.findViewById(R.id.conn_list_ll);
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TV streamer", activity.getToolbar().getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.conn_item_body_tv).getVisibility());
        for (int id : new int[]{R.id.conn_item_body2_tv, R.id.conn_item_body3_tv, R.id.conn_item_header_iv,
                R.id.conn_item_img3_iv, R.id.conn_item_wv})
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.conn_item_img2_iv).getVisibility());
    }
}
