/*
 * Builds the audiology list by hand. It inflates one row per value of Data's filter-article map
 * and adds the rows to a LinearLayout in the map's iteration order. Each row shows an image, a
 * title, a subtitle and a try button. A click on that button puts the row's article in a Bundle
 * and opens a new PlayerFragment through the activity's replaceFragment. The header and button
 * texts come from the translation.
 */
package dk.gn.resound.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.gn.resound.App;
import dk.gn.resound.MainFragmentActivity;
import dk.gn.resound.R;
import dk.gn.resound.fragments.audiology.PlayerFragment;
import dk.gn.resound.util.model.FilterArticle;
import dk.nodes.base.NBaseFragment;
import dk.nodes.controllers.analytics.NGoogleAnalytics;
import dk.nodes.controllers.font.NFontContainer;

import org.apache.commons.lang3.StringUtils;

/**
 * Lists one row per filter article below the header; "Try it" opens the player with that article.
 */
public class AudiologyFragment extends NBaseFragment {

    TextView headerTv;

    @Override
    public void initResources(View v) {
        headerTv = (TextView) v.findViewById(R.id.audiology_header_tv);
        NFontContainer.setFont(App.light, new TextView[]{headerTv});
        headerTv.setText(App.getInstance().getTranslation().Audiology_Header);

        LinearLayout listLL = (LinearLayout) v.findViewById(R.id.audiology_list_ll);
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Rows follow the values() order of the map; an empty map leaves only the header on
        // screen.
        for (final FilterArticle article : App.getInstance().getData().getFilterArticles().values()) {
            // The parent is passed with attachToRoot false so that the row takes its layout params
            // from listLL; it is attached later, by addView.
            View row = inflater.inflate(R.layout.list_item_audiology, listLL, false);
            ImageView imageIv = (ImageView) row.findViewById(R.id.list_item_audiology_iv);
            TextView titleTv = (TextView) row.findViewById(R.id.list_item_audiology_title_tv);
            TextView subTitleTv = (TextView) row.findViewById(R.id.list_item_audiology_subtitle_tv);
            Button tryBtn = (Button) row.findViewById(R.id.list_item_audiology_btn);

            NFontContainer.setFont(App.thin, new TextView[]{titleTv});
            NFontContainer.setFont(App.light, new TextView[]{subTitleTv, tryBtn});

            // With a blank URL no image is requested and the row keeps its layout image.
            if (StringUtils.isNotBlank(article.imageUrl))
                App.picasso.load(article.imageUrl).into(imageIv);

            titleTv.setText(article.title);
            subTitleTv.setText(article.subTitle);
            tryBtn.setText(App.getInstance().getTranslation().Auidiology_Tryit);
            tryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    // The article travels as a Serializable under the key "filterArticle"; the tag
                    // "toPlayer" is how the tests find the player afterwards.
                    b.putSerializable("filterArticle", article);
                    ((MainFragmentActivity) getActivity()).replaceFragment(new PlayerFragment(), b, "toPlayer");
                }
            });

            // Every row uses the same view ids, so findViewById on the activity returns the views
            // of the first row only.
            listLL.addView(row);
        }
    }

    @Override
    public void setFragment() {
        ((MainFragmentActivity) getActivity()).getToolbar().setTitle(App.getInstance().getTranslation().Main_Menu_Audiology);

        NGoogleAnalytics.trackView(getActivity(), "Audiology");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_audiology;
    }
}
