package dk.gn.resound.fragments.Design;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dk.gn.resound.App;
import dk.gn.resound.R;
import dk.gn.resound.util.model.DesignSlide;
import dk.nodes.base.NBaseFragment;
import dk.nodes.controllers.font.NFontContainer;
import dk.nodes.utils.NLog;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 *
 * Parses a DesignSlide passed from the calling DesignFragment, and instantiates its content to the appropriate xml fields.
 *
 */
public class DesignPagerItemFragment extends NBaseFragment
{
    String textString, imageurl;
    ImageView image;
    TextView tvLight, tvDark;

    @Override
    public void initResources(View v)
    {
        //open the serialized bundle data if there was any
        Bundle args = getArguments();
        // With no arguments or no "slide" key, textString and imageurl stay null.
        if(args != null)
            if(args.containsKey("slide"))
            {
                DesignSlide ds = (DesignSlide)args.getSerializable("slide");
                imageurl = ds.imageUrl;
                textString = ds.title;
            }

        tvLight = (TextView)v.findViewById(R.id.design_item_light_tv);
        tvDark = (TextView)v.findViewById(R.id.design_item_dark_tv);
        image = (ImageView)v.findViewById(R.id.design_item_iv);

        NFontContainer.setFont(App.light, new TextView[]{
                tvLight,
                tvDark
        });
    }

    /**
     * Sets the label texts and downloads the corresponding image from the imageurl
     */
    @Override
    public void setFragment() {

        NLog.i("DesignPagerItemFragment", "Text: " + textString);

        // Java escapes such as "\n" are unescaped before HTML parsing. The same text goes into
        // both the light and the dark view.
        tvLight.setText(Html.fromHtml(StringEscapeUtils.unescapeJava(textString)));
        tvDark.setText(Html.fromHtml(StringEscapeUtils.unescapeJava(textString)));

        // A null or blank URL skips loading and leaves the ImageView as laid out.
        if (StringUtils.isNotBlank(imageurl))
            App.picasso.load(imageurl).into(image);
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.fragment_design_item;
    }
}
