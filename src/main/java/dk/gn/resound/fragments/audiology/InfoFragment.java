/*
 * Shows the details of a FilterArticle received in the arguments under "filterArticle", the key
 * PlayerFragment uses: an optional header image, the title as heading, and the body text converted
 * from Java escapes and rendered as HTML. setFragment sets the toolbar title from a translation.
 */
package dk.gn.resound.fragments.audiology;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dk.gn.resound.App;
import dk.gn.resound.MainFragmentActivity;
import dk.gn.resound.R;
import dk.gn.resound.util.model.FilterArticle;
import dk.nodes.base.NBaseFragment;
import dk.nodes.controllers.font.NFontContainer;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Simple Info fragment with header image, heading and html text.
 */
public class InfoFragment extends NBaseFragment {

    TextView headingTv, bodyTv;
    ImageView headerIv;

    FilterArticle article;


    /**
     *
     * Expects a serializable FilterArticle bundle parameter.
     * The name of the bundle param should be "filterArticle"
     *
     */
    @Override
    public void initResources(final View v) {

        // The argument is a precondition: without it article stays null and the lines below
        // dereference it.
        Bundle args = getArguments();
        if(args != null)
            if(args.containsKey("filterArticle"))
                article = (FilterArticle)args.getSerializable("filterArticle");

        headerIv = (ImageView) v.findViewById(R.id.audiinfo_header_iv);
        headingTv = (TextView) v.findViewById(R.id.audiinfo_heading_tv);
        bodyTv = (TextView) v.findViewById(R.id.audiinfo_body_tv);

        NFontContainer.setFont(App.light, new TextView[] {
           headingTv,
           bodyTv
        });

        // isNotBlank skips null, empty and whitespace-only URLs, so no image load is started for
        // them.
        if (StringUtils.isNotBlank(article.imageUrl))
            App.picasso.load(article.imageUrl).into(headerIv);

        headingTv.setText(article.title);
        bodyTv.setText(Html.fromHtml(StringEscapeUtils.unescapeJava(article.bodyText)));
    }

    @Override
    public void setFragment() {

        // set title heading
        ((MainFragmentActivity) getActivity()).getToolbar().setTitle(App.getInstance().getTranslation().Audiology_Content_Title);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_audiology_play_info;
    }
}
