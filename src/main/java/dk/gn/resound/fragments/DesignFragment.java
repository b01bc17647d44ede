/*
 * Shows the design slides in a ViewPager. The adapter builds one DesignPagerItemFragment per page
 * and passes that slide in its arguments under "slide". Both the page count and each page's slide
 * are read from Data's current slide list each time they are needed. setFragment sets the toolbar
 * title and reports the view.
 */
package dk.gn.resound.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import dk.gn.resound.App;
import dk.gn.resound.MainFragmentActivity;
import dk.gn.resound.R;
import dk.gn.resound.fragments.Design.DesignPagerItemFragment;
import dk.nodes.base.NBaseFragment;
import dk.nodes.controllers.analytics.NGoogleAnalytics;

/**
 * Pages through the design slides, one DesignPagerItemFragment per slide.
 */
public class DesignFragment extends NBaseFragment {

    ViewPager pager;

    @Override
    public void initResources(View v) {
        pager = (ViewPager) v.findViewById(R.id.design_vp);
        // Pages are child fragments of this screen, so the child fragment manager owns them.
        // FragmentStatePagerAdapter drops pages that are off screen and keeps only their saved
        // state.
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle b = new Bundle();
                // The position indexes the live list: with 2 slides the pager asks for positions 0
                // and 1, and getCount returns 2.
                b.putSerializable("slide", App.getInstance().getData().getDesignSlides().get(position));
                Fragment item = new DesignPagerItemFragment();
                item.setArguments(b);
                return item;
            }

            @Override
            public int getCount() {
                return App.getInstance().getData().getDesignSlides().size();
            }
        });
    }

    @Override
    public void setFragment() {
        ((MainFragmentActivity) getActivity()).getToolbar().setTitle(App.getInstance().getTranslation().Main_Menu_Design);

        NGoogleAnalytics.trackView(getActivity(), "Design");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_design;
    }
}
