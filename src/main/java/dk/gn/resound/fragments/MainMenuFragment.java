/*
 * Builds the main menu: five buttons are looked up from the layout, given the thin font and
 * translated labels, and each is wired to swap in a different section fragment through the hosting
 * activity's replaceFragment, with no arguments and its own tag. setFragment blanks the toolbar
 * title, shows the logo and logs a screen view, and onPause takes the logo off again. Every
 * toolbar and navigation call casts getActivity() to MainFragmentActivity, so the fragment works
 * only inside that activity.
 */
package dk.gn.resound.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dk.gn.resound.App;
import dk.gn.resound.MainFragmentActivity;
import dk.gn.resound.R;
import dk.nodes.base.NBaseFragment;
import dk.nodes.controllers.analytics.NGoogleAnalytics;
import dk.nodes.controllers.font.NFontContainer;

/**
 *
 * Main activity fragment. Holds references to main menu buttons, and inflates the appropriate menu fragment on button click.
 *
 */
public class MainMenuFragment extends NBaseFragment {

    /**
     * Button extends TextView, so these fields can go straight into the font array below.
     */
    Button audiologyBtn;
    Button designBtn;
    Button connectivityBtn;
    Button appsBtn;
    Button miscBtn;


    @Override
    public void initResources(View v) {

        // Each id must exist in fragment_main; findViewById returns null for a missing id, and the
        // setFont and setText calls below would then fail.
        audiologyBtn = (Button) v.findViewById(R.id.main_audiology_btn);
        designBtn = (Button) v.findViewById(R.id.main_design_btn);
        connectivityBtn = (Button) v.findViewById(R.id.main_connectivity_btn);
        appsBtn = (Button) v.findViewById(R.id.main_apps_btn);
        miscBtn = (Button) v.findViewById(R.id.main_misc_btn);

        NFontContainer.setFont(App.thin, new TextView[]{
                audiologyBtn,
                designBtn,
                connectivityBtn,
                appsBtn,
                miscBtn
        });


        // Labels are read from the translation object at creation time; the misc button takes the
        // Resources key, not a Misc one.
        audiologyBtn.setText(App.getInstance().getTranslation().Main_Menu_Audiology);
        designBtn.setText(App.getInstance().getTranslation().Main_Menu_Design);
        connectivityBtn.setText(App.getInstance().getTranslation().Main_Menu_Connectivity);
        appsBtn.setText(App.getInstance().getTranslation().Main_Menu_Apps);
        miscBtn.setText(App.getInstance().getTranslation().Main_Menu_Resources);


        // when clicking the audiology button, go to the AudiologyFragment
        audiologyBtn.setOnClickListener(new View.OnClickListener() {
            // Passes null as the bundle because the section fragment needs no input; each button
            // uses its own tag string.
            @Override
            public void onClick(View v) {
                ((MainFragmentActivity) getActivity()).replaceFragment(new AudiologyFragment(), null, "toAudiology");
            }
        });

        // when clicking the design button, go to the DesignFragment
        designBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainFragmentActivity) getActivity()).replaceFragment(new DesignFragment(), null, "toDesign");
            }
        });

        // when clicking the connectivity button, go to the ConnectivityFragment
        connectivityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainFragmentActivity) getActivity()).replaceFragment(new ConnectivityFragment(), null, "toConnectivity");
            }
        });

        // when clicking the apps button, go to the AppsFragment
        appsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainFragmentActivity) getActivity()).replaceFragment(new AppsFragment(), null, "toApps");
            }
        });

        // when clicking the misc button, go to the MiscFragment
        miscBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainFragmentActivity) getActivity()).replaceFragment(new MiscFragment(), null, "toMisc");
            }
        });
    }

    /**
     * The title is set to a single space while the logo drawable fills the toolbar.
     */
    @Override
    public void setFragment() {
        // set toolbar stuff
        ((MainFragmentActivity) getActivity()).getToolbar().setTitle(" ");
        ((MainFragmentActivity) getActivity()).getToolbar().setLogo(getResources().getDrawable(R.drawable.linx_logo));

        // Screen name "Main menu" is what analytics records for this view.
        NGoogleAnalytics.trackView(getActivity(), "Main menu");
    }

    /**
     * The logo is replaced with a transparent drawable before super.onPause(); other fragments
     * such as MiscFragment and InfoFragment only set a title, so without this the logo would stay
     * on their toolbar.
     */
    @Override
    public void onPause() {
        // remove logo
        ((MainFragmentActivity) getActivity()).getToolbar().setLogo(new ColorDrawable(Color.TRANSPARENT));
        super.onPause();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_main;
    }
}
