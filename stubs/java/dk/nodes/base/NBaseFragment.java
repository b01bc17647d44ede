package dk.nodes.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Replacement for the dk.nodes base fragment the app was written against: inflates
 * getLayoutResource(), hands the view to initResources, and calls setFragment on every resume.
 */
public abstract class NBaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutResource(), container, false);
        initResources(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        setFragment();
    }

    public abstract void initResources(View v);

    public abstract void setFragment();

    public abstract int getLayoutResource();
}
