package dk.nodes.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * Replacement for the dk.nodes base adapter: a BaseAdapter holding a LayoutInflater for its context.
 */
public abstract class NBaseAdapter extends BaseAdapter {
    protected LayoutInflater inflater;

    public NBaseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    protected abstract void setList();
}
