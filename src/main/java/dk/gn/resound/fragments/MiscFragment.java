/*
 * Builds the resources screen: one button per MiscArticle from the app data is inflated into a
 * vertical list, a disclaimer text is set, and a YouTube video is embedded in a WebView through an
 * iframe sized from the screen width. A button's click depends on how many links its article has:
 * one link opens the dialer, an email chooser or a browser directly, any other count opens
 * MiscItemFragment with the article. setFragment sets the toolbar title and logs the screen view.
 */
package dk.gn.resound.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.gn.resound.App;
import dk.gn.resound.MainFragmentActivity;
import dk.gn.resound.R;
import dk.gn.resound.fragments.misc.MiscItemFragment;
import dk.gn.resound.util.model.MiscArticle;
import dk.nodes.base.NBaseFragment;
import dk.nodes.controllers.NScreenParameters;
import dk.nodes.controllers.analytics.NGoogleAnalytics;
import dk.nodes.controllers.font.NFontContainer;

public class MiscFragment extends NBaseFragment {

    TextView disclaimerTv;
    WebView youtubeView;



    /**
     *
     * create forms for buttons from data and disclaimertext
     *
     */
    @Override
    public void initResources(final View v) {


        // The WebView shows only the embedded video; the article links are rendered as buttons
        // instead.
        youtubeView = (WebView) v.findViewById(R.id.misc_wv);
        disclaimerTv = (TextView) v.findViewById(R.id.misc_body_tv);

        NFontContainer.setFont(App.regular, new TextView[]{
                disclaimerTv,
        });


        //inflate buttons
        LinearLayout buttonLL = (LinearLayout) v.findViewById(R.id.misc_buttons_ll);
        // One inflater is created for the loop rather than per button.
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // An empty article list leaves the button area empty; misc is final so each click listener
        // keeps its own article.
        for (final MiscArticle misc : App.getInstance().getData().getMiscArticles()) {


            // Inflated with a null parent and added to buttonLL afterwards.
            View bView = inflater.inflate(R.layout.misc_button, null);
            Button btn = (Button)  bView.findViewById(R.id.misc_links_btn);
            btn.setText(misc.title);
            NFontContainer.setFont(App.light, new TextView[]{
                    btn,
            });



            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Exactly one link takes the direct path; zero links, like two or more, fall
                    // through to MiscItemFragment.
                    if (misc.getLinks().size() == 1) {
                        // special case a single link button (phone numbers and e-mails)
                        String link = (String) misc.getLinks().values().toArray()[0];

                        // check if it is a phone number
                        if (Patterns.PHONE.matcher(link).matches()) {

                            // Uri.fromParts builds a tel: URI and encodes the number, so the
                            // dialer opens prefilled without calling.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", link, null));
                            startActivity(intent);

                            // check if it is an e-mail
                        } else if (Patterns.EMAIL_ADDRESS.matcher(link).matches()) {

                            // ACTION_SENDTO with a mailto: URI limits the choice to mail apps;
                            // Uri.encode escapes the address.
                            Intent mailer = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(link)));

                            startActivity(Intent.createChooser(mailer, "Sending email..."));

                            // otherwise just open in a browser
                        } else {
                            // Any link that is neither a phone number nor an email address is
                            // handed to whatever app views the parsed URI.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            startActivity(browserIntent);
                        }
                    } else {
                        // if there is more than one link, open the MiscItemFragment

                        Bundle b = new Bundle();
                        // The article is passed serialized under "misc_article", the key
                        // MiscItemFragment reads.
                        b.putSerializable("misc_article", misc);
                        ((MainFragmentActivity) getActivity()).replaceFragment(new MiscItemFragment(), b, "toMisc");
                    }
                }
            });

            buttonLL.addView(bView);
            // Requests a new layout pass for the button after it is added.
            bView.requestLayout();
        }

        disclaimerTv.setText(App.getInstance().getTranslation().Resources_Disclaimer);


        // The YouTube embed player needs JavaScript, and WebChromeClient handles the page's
        // browser UI callbacks.
        youtubeView.setWebChromeClient(new WebChromeClient());
        youtubeView.getSettings().setJavaScriptEnabled(true);

        final String videoUrl = "www.youtube.com/embed/" + App.getInstance().getTranslation().Resources_YoutubeVideoID;
        final int w = NScreenParameters.getPix(NScreenParameters.screenWidth)-20;
        // Height keeps a 4:3 ratio and is truncated by the cast, e.g. w=701 gives 525.75, stored
        // as 525.
        final int h = (int) (w*0.75);
        final String html = "<iframe width=\"" + w + "\" height=\"" + h + "\" src=\"https://" + videoUrl + "\" frameborder=\"0\"></iframe>";
        youtubeView.loadData(html, "text/html", "UTF-8");
    }

    @Override
    public void setFragment() {
        ((MainFragmentActivity)getActivity()).getToolbar().setTitle(App.getInstance().getTranslation().Resources_Header_Title);

        // Analytics records this screen as "Movie, Links and Downloads".
        NGoogleAnalytics.trackView(getActivity(), "Movie, Links and Downloads");
    }
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_misc;
    }
}
