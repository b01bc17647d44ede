/*
 * Fills the apps screen from the single about-app article in the loaded Data: a header image, a
 * heading, an HTML body and a button that opens the article's store link. initResources sets the
 * fonts first and then stops with the button hidden when no article is loaded, so the heading and
 * body keep the text from the layout. setFragment sets the toolbar title from the translation and
 * reports the screen view to analytics.
 */
package dk.gn.resound.fragments;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dk.gn.resound.App;
import dk.gn.resound.MainFragmentActivity;
import dk.gn.resound.R;
import dk.gn.resound.util.model.AppArticle;
import dk.nodes.base.NBaseFragment;
import dk.nodes.controllers.analytics.NGoogleAnalytics;
import dk.nodes.controllers.font.NFontContainer;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Shows the about-app article with a button to its store page.
 */
public class AppsFragment extends NBaseFragment {

    ImageView headerIv;
    TextView headingTv, bodyTv;
    Button storeBtn;

    @Override
    public void initResources(View v) {
        headerIv = (ImageView) v.findViewById(R.id.apps_header_iv);
        headingTv = (TextView) v.findViewById(R.id.apps_heading_tv);
        bodyTv = (TextView) v.findViewById(R.id.apps_body_tv);
        storeBtn = (Button) v.findViewById(R.id.apps_store_btn);

        NFontContainer.setFont(App.thin, new TextView[]{headingTv});
        NFontContainer.setFont(App.light, new TextView[]{bodyTv, storeBtn});

        // Nothing has been loaded yet: the screen stays empty.
        final AppArticle article = App.getInstance().getData().getAppArticle();
        if (article == null) {
            storeBtn.setVisibility(View.GONE);
            return;
        }

        // When the URL is blank, no image request is made and the header keeps its layout image.
        if (StringUtils.isNotBlank(article.imageUrl))
            App.picasso.load(article.imageUrl).into(headerIv);

        headingTv.setText(article.title);
        // Java-style escapes in the text are turned into their characters first, and then the HTML
        // is parsed into styled text, so the two steps must run in this order.
        bodyTv.setText(Html.fromHtml(StringEscapeUtils.unescapeJava(article.bodyText)));

        storeBtn.setText(App.getInstance().getTranslation().utilUpdateGooglePlayText);
        // The final article captured here supplies the link when the button is clicked.
        storeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.playUrl)));
            }
        });
    }

    @Override
    public void setFragment() {
        ((MainFragmentActivity) getActivity()).getToolbar().setTitle(App.getInstance().getTranslation().Main_Menu_Apps);

        NGoogleAnalytics.trackView(getActivity(), "Apps");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_apps;
    }
}
