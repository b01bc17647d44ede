/*
 * Shows one connectivity article, passed in the arguments under "connArticle", as a heading, up to
 * three HTML body texts, up to three images loaded through Picasso and an optional embedded video.
 * initResources binds the views and fills them, then hides each text, image or video view whose
 * source field is blank. setFragment later puts the article title on the activity toolbar, so it
 * relies on initResources having set the shared article field first.
 */
package dk.gn.resound.fragments.connectivity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import dk.gn.resound.App;
import dk.gn.resound.MainFragmentActivity;
import dk.gn.resound.R;
import dk.gn.resound.util.model.ConnectivityArticle;
import dk.nodes.base.NBaseFragment;
import dk.nodes.controllers.NScreenParameters;
import dk.nodes.controllers.font.NFontContainer;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

public class ConnectivityItemFragment extends NBaseFragment {
    TextView headingTv, bodyTv1, bodyTv2, bodyTv3;
    ImageView headerIv, image2Iv, image3Iv;
    WebView youtubeView;
    ConnectivityArticle article;

    @Override
    public void initResources(View v) {
        Bundle args = getArguments();
        // Without the argument nothing is bound or filled, and the layout shows as inflated.
        if(args != null && args.containsKey("connArticle")) {
            article = (ConnectivityArticle) args.getSerializable("connArticle");

            headerIv = (ImageView) v.findViewById(R.id.conn_item_header_iv);
            headingTv = (TextView) v.findViewById(R.id.conn_item_heading_tv);
            bodyTv1 = (TextView) v.findViewById(R.id.conn_item_body_tv);
            image2Iv = (ImageView) v.findViewById(R.id.conn_item_img2_iv);
            bodyTv2 = (TextView) v.findViewById(R.id.conn_item_body2_tv);
            image3Iv = (ImageView) v.findViewById(R.id.conn_item_img3_iv);
            bodyTv3 = (TextView) v.findViewById(R.id.conn_item_body3_tv);

            youtubeView = (WebView) v.findViewById(R.id.conn_item_wv);

            NFontContainer.setFont(App.light,new TextView[]{headingTv,bodyTv1,bodyTv2, bodyTv3});
            headingTv.setText(article.subTitle);

            // unescapeJava first turns Java escape sequences in the text, such as \n or \", into
            // real characters, then Html.fromHtml renders the markup as styled text.
            if(StringUtils.isNotBlank(article.bodyText1))
                bodyTv1.setText(Html.fromHtml(StringEscapeUtils.unescapeJava(article.bodyText1)));

            if(StringUtils.isNotBlank(article.bodyText2))
                bodyTv2.setText(Html.fromHtml(StringEscapeUtils.unescapeJava(article.bodyText2)));

            if(StringUtils.isNotBlank(article.bodyText3))
                bodyTv3.setText(Html.fromHtml(StringEscapeUtils.unescapeJava(article.bodyText3)));

            // Picasso fetches each image asynchronously and sets it on its ImageView when it
            // arrives.
            if(StringUtils.isNotBlank(article.imageUrl1))
                App.picasso.load(article.imageUrl1).into(headerIv);

            if(StringUtils.isNotBlank(article.imageUrl2))
                App.picasso.load(article.imageUrl2).into(image2Iv);

            if(StringUtils.isNotBlank(article.imageUrl3))
                App.picasso.load(article.imageUrl3).into(image3Iv);

            /** Don't show empty views **/
            if(StringUtils.isBlank(article.bodyText1))
                bodyTv1.setVisibility(View.GONE);

            if(StringUtils.isBlank(article.bodyText2))
                bodyTv2.setVisibility(View.GONE);

            if(StringUtils.isBlank(article.bodyText3))
                bodyTv3.setVisibility(View.GONE);

            if(StringUtils.isBlank(article.imageUrl1))
                headerIv.setVisibility(View.GONE);

            if(StringUtils.isBlank(article.imageUrl2))
                image2Iv.setVisibility(View.GONE);

            if(StringUtils.isBlank(article.imageUrl3))
                image3Iv.setVisibility(View.GONE);

            if(StringUtils.isNotBlank(article.videoUrl)) {
                // The iframe holds an embedded player page, which needs JavaScript and a
                // WebChromeClient to run inside the WebView.
                youtubeView.setWebChromeClient(new WebChromeClient());
                youtubeView.getSettings().setJavaScriptEnabled(true);
                // The frame width is the pixel value of the screen width less 20, and the height
                // keeps a 4:3 ratio, e.g. 1080 gives w = 1060 and h = (int)(1060 * 0.75) = 795.
                int w = NScreenParameters.getPix(NScreenParameters.screenWidth) - 20;
                int h = (int)(w * 0.75);
                if(!article.videoUrl.startsWith("http://") && !article.videoUrl.startsWith("https://"))
                    article.videoUrl = "https://" + article.videoUrl;
                // Escaping stops quotes or ampersands in the URL from ending the src attribute
                // early. The HTML parser decodes &amp; back to &.
                String html = "<iframe width=\""+w+"\" height=\""+h+"\" src=\""+ StringEscapeUtils.escapeHtml4(article.videoUrl) +"\" frameborder=\"0\"></iframe>";
                // The iframe markup is loaded as an inline document rather than navigating the
                // WebView to the video URL itself.
                youtubeView.loadData(html, "text/html", "UTF-8");
            }
            else
                youtubeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFragment() {
        ((MainFragmentActivity) getActivity()).getToolbar().setTitle(article.title);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_connectivity_item;
    }
}
