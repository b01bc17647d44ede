/*
 * Shows one miscellaneous article: a header with its image, title and HTML body, followed by a
 * button for each of its links. The article arrives in the fragment arguments and is read once in
 * initResources. The header view and the link adapter both read that article. Tapping a button
 * either dials a phone number or opens the value as a URI.
 */
package dk.gn.resound.fragments.misc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dk.gn.resound.App;
import dk.gn.resound.MainFragmentActivity;
import dk.gn.resound.R;
import dk.gn.resound.util.model.MiscArticle;
import dk.nodes.base.NBaseAdapter;
import dk.nodes.base.NBaseFragment;
import dk.nodes.controllers.font.NFontContainer;
import dk.nodes.utils.NLog;

import org.apache.commons.lang3.StringUtils;

public class MiscItemFragment extends NBaseFragment {
    ImageView headerIv;
    TextView headingTv, bodyTv;
    ListView list;
    MiscArticle article;

    @Override
    public void initResources(View v) {
        // The article is read from the "misc_article" argument, and setFragment also relies on the
        // article field set here.
        Bundle args = getArguments();
        if(args != null)
            if(args.containsKey("misc_article"))
                article = (MiscArticle)args.getSerializable("misc_article");

        // Image, title and body come from their own layout and are attached as the list header, so
        // they scroll along with the link buttons.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_misc_item, null);
        headerIv = (ImageView) header.findViewById(R.id.misc_item_header_iv);
        headingTv = (TextView) header.findViewById(R.id.misc_item_heading_tv);
        bodyTv = (TextView) header.findViewById(R.id.misc_item_body_tv);

        MiscAdapter linksAdapter = new MiscAdapter(getActivity(), article);
        list = (ListView) v.findViewById(R.id.misc_item_lv);
        // The header is added before setAdapter, which older Android versions require for ListView
        // header views.
        list.addHeaderView(header);
        list.setAdapter(linksAdapter);

        // The image load is skipped when the URL is null, empty or only whitespace.
        if(StringUtils.isNotBlank(article.imageUrl))
            App.picasso.load(article.imageUrl).into(headerIv);

        NFontContainer.setFont(App.thin, new TextView[]{headingTv});
        NFontContainer.setFont(App.light, new TextView[]{bodyTv});

        headingTv.setText(article.title);
        // The body is parsed as HTML, so its tags become styled text rather than literal markup.
        bodyTv.setText(Html.fromHtml(article.bodyText));
    }

    @Override
    public void setFragment() {
        ((MainFragmentActivity) getActivity()).getToolbar().setTitle(article.title);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_misc_item_list;
    }

    /**
     * Each row is one entry of the article's links map: the key is the button label and the value
     * is the target.
     */
    public class MiscAdapter extends NBaseAdapter {
        MiscArticle article;

        public MiscAdapter(Context context, MiscArticle article) {
            super(context);
            this.article = article;
        }

        @Override
        public int getCount() {
            return article.getLinks().size();
        }

        @Override
        protected void setList() {

        }

        @Override
        public String getItem(int position) {
            // A position selects a key in the map's iteration order. For example, position 1 is
            // the second key. getView looks up the target by this same key, so each label stays
            // paired with its own value.
            return (String)article.getLinks().keySet().toArray()[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = inflater.inflate(R.layout.list_item_misc_link, null);
            Button btn = (Button) v.findViewById(R.id.list_item_misc_link_btn);
            final String name = getItem(position);
            final String url = article.getLinks().get(getItem(position));

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NLog.d("Adapter", "Key: "+name+", value: "+ url);
                    // Values matching Android's phone-number pattern open the dialer with a tel:
                    // URI. Any other value is parsed as a URI and opened with ACTION_VIEW.
                    if(Patterns.PHONE.matcher(url).matches()) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", url, null));
                        startActivity(intent);
                    }
                    else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(browserIntent);
                    }
                }
            });

            NFontContainer.setFont(App.light, new TextView[]{btn});
            btn.setText(getItem(position));

            return v;
        }
    }
}
