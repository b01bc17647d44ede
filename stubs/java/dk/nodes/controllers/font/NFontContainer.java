package dk.nodes.controllers.font;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Replacement for the dk.nodes font helper: sets one typeface on several views.
 */
public class NFontContainer {
    public static void setFont(Typeface typeface, TextView[] views) {
        for (TextView view : views)
            view.setTypeface(typeface);
    }
}
