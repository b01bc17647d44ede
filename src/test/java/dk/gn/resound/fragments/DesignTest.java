/*
 * Checks that the design pager has one page per served slide and that moving to a page shows that
 * slide's text. The shown page is found among the design screen's child fragments by its
 * user-visible hint.
 */
package dk.gn.resound.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.gn.resound.ContentTestBase;
import dk.gn.resound.MainFragmentActivity;
import dk.gn.resound.R;

@RunWith(RobolectricTestRunner.class)
public class DesignTest extends ContentTestBase {

    @Test
    public void pagerShowsOneSlidePerPage() throws Exception {
        startServer();
        MainFragmentActivity activity = launch();
        click(R.id.main_design_btn);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.design_vp);
        // The served content has 2 slides, and page 0 is shown first.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Small and light", shownText(activity));

        // Passing false jumps without smooth scrolling; idling then creates and attaches the page
        // fragment.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Colours for every taste", shownText(activity));
    }

    /** The light text of the page the pager shows. */
    private static String shownText(MainFragmentActivity activity) {
        // The design screen is looked up by its tag "toDesign".
        Fragment design = activity.getSupportFragmentManager().findFragmentByTag("toDesign");
        // FragmentStatePagerAdapter sets the user-visible hint to true only on the current page,
        // while the neighbouring pages it keeps get false.
        for (Fragment page : design.getChildFragmentManager().getFragments())
            if (page.getUserVisibleHint())
                return ((TextView) page.getView().findViewById(R.id.design_item_light_tv)).getText().toString();
        // The result is null when no page is marked visible.
        return null;
    }
}
