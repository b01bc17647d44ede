/*
 * Lists the connectivity articles from the loaded Data, one inflated row each, with a title and
 * the article's first image. A click on a row passes that article in a Bundle to a new
 * ConnectivityItemFragment, which replaceFragment shows with a back-stack entry. setFragment sets
 * the toolbar title from the translation and reports the screen view.
 */
package dk.gn.resound.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.gn.resound.App;
import dk.gn.resound.MainFragmentActivity;
import dk.gn.resound.R;
import dk.gn.resound.fragments.connectivity.ConnectivityItemFragment;
import dk.gn.resound.util.model.ConnectivityArticle;
import dk.nodes.base.NBaseFragment;
import dk.nodes.controllers.analytics.NGoogleAnalytics;
import dk.nodes.controllers.font.NFontContainer;

import org.apache.commons.lang3.StringUtils;

/**
 * Lists one row per connectivity article; a click opens the article.
 */
public class ConnectivityFragment extends NBaseFragment {

    @Override
    public void initResources(View v) {
        LinearLayout listLL = (LinearLayout) v.findViewById(R.id.conn_list_ll);
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Rows follow the list order; an empty list leaves the screen blank.
        for (final ConnectivityArticle article : App.getInstance().getData().getConnectivityArticles()) {
            View row = inflater.inflate(R.layout.list_item_conn, listLL, false);
            ImageView imageIv = (ImageView) row.findViewById(R.id.list_item_conn_iv);
            TextView titleTv = (TextView) row.findViewById(R.id.list_item_conn_title_tv);

            NFontContainer.setFont(App.light, new TextView[]{titleTv});
            titleTv.setText(article.title);

            // Only imageUrl1 is shown in the row, and a blank URL leaves the image view as laid
            // out.
            if (StringUtils.isNotBlank(article.imageUrl1))
                App.picasso.load(article.imageUrl1).into(imageIv);

            // The whole row is the click target; it has no separate button.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    // The article goes under the key "connArticle", and the back-stack tag is
                    // "toConnItem".
                    b.putSerializable("connArticle", article);
                    ((MainFragmentActivity) getActivity()).replaceFragment(new ConnectivityItemFragment(), b, "toConnItem");
                }
            });

            listLL.addView(row);
        }
    }

    @Override
    public void setFragment() {
        ((MainFragmentActivity) getActivity()).getToolbar().setTitle(App.getInstance().getTranslation().Main_Menu_Connectivity);

        NGoogleAnalytics.trackView(getActivity(), "Connectivity");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_connectivity;
    }
}
