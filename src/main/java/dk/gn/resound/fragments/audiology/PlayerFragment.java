package dk.gn.resound.fragments.audiology;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import dk.gn.resound.App;
import dk.gn.resound.MainFragmentActivity;
import dk.gn.resound.R;
import dk.gn.resound.util.model.FilterArticle;
import dk.nodes.base.NBaseFragment;
import dk.nodes.controllers.font.NFontContainer;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Media player interface, allowing switching between filtered and unfiltered music and sound samples.
 *
 * A FilterArticle containing heading and illustrative information should be passed as a param to this
 * fragment.
 */
public class PlayerFragment extends NBaseFragment {

    /**
     * Plays a filtered and an unfiltered version of the same sound together. The switch only swaps
     * which one is audible, so both stay at the same position.
     */
    TextView headerTv, instructionTv, onTv, offTv;
    ToggleButton playPauseBtn;
    SwitchCompat mediaSwitch;
    ImageView headerIv;
    FilterArticle article;
    MediaPlayer unfilteredMp, filteredMp;
    /**
     * Both flags must be true before setState starts or pauses either player. They are cleared in
     * setFragment and in onPause.
     */
    boolean unfilteredPrepared = false, filteredPrepared = false;

    @Override
    public void initResources(final View v) {

        //open bundle data
        Bundle args = getArguments();
        if(args != null)
            if(args.containsKey("filterArticle"))
                article = (FilterArticle)args.getSerializable("filterArticle");

        // Without this call, onCreateOptionsMenu is never invoked and the info item does not
        // appear.
        setHasOptionsMenu(true);

        headerTv = (TextView) v.findViewById(R.id.audiplay_header_tv);
        playPauseBtn = (ToggleButton) v.findViewById(R.id.audiplay_playpause_tb);
        instructionTv = (TextView) v.findViewById(R.id.audiplay_instruction_tv);
        onTv = (TextView) v.findViewById(R.id.audiplay_on_tv);
        offTv = (TextView) v.findViewById(R.id.audiplay_off_tv);
        headerIv = (ImageView) v.findViewById(R.id.audiplay_header_iv);
        mediaSwitch = (SwitchCompat) v.findViewById(R.id.audiplay_sw);

        NFontContainer.setFont(App.light, new TextView[]{headerTv, instructionTv});
        NFontContainer.setFont(App.thin, new TextView[]{offTv, onTv});

        if (StringUtils.isNotBlank(article.imageUrl))
            App.picasso.load(article.imageUrl).into(headerIv);

        headerTv.setText(StringEscapeUtils.unescapeJava(article.subTitle));

        //build instruction text - get from data resource, and insert the filter title
        final String instr = App.getInstance().getTranslation().Audio_Player_Turn_On_Switch_Instruction.replace("<HEADER>", article.title);
        instructionTv.setText(instr);

        offTv.setText(App.getInstance().getTranslation().utilOff);
        onTv.setText(App.getInstance().getTranslation().utilOn);

        //when the play/pause toggle button is checked or unchecked - change state
        playPauseBtn.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setState(isChecked);
            }
        });

        //when the switch is pressed - change volume of filtered and unfiltered mp3s
        mediaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switch changes while the fragment is not resumed are ignored, because onPause
                // releases the players.
                if(isResumed()) {
                    if(isChecked) {
                        offTv.setSelected(false);
                        onTv.setSelected(true);
                        // Both players keep running and only their volumes swap, so the filtered
                        // and unfiltered tracks stay in step.
                        unfilteredMp.setVolume(0f, 0f);
                        filteredMp.setVolume(1f, 1f);
                    } else {
                        offTv.setSelected(true);
                        onTv.setSelected(false);
                        unfilteredMp.setVolume(1f, 1f);
                        filteredMp.setVolume(0f, 0f);
                    }
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_audiology, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_audi_info) {
            Bundle data = new Bundle();
            // The same article is handed on under the key InfoFragment reads.
            data.putSerializable("filterArticle", article);
            ((MainFragmentActivity)getActivity()).replaceFragment(new InfoFragment(), data, "toInfo");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Instantiates the media player objects, sets the filter article's heading and instantiates the sound files.
     * @see NBaseFragment#setFragment()
     */
    @Override
    public void setFragment() {

        // set the header to the title of the selected article
        ((MainFragmentActivity)getActivity()).getToolbar().setTitle(article.title);

        // Flags are cleared before the new players exist, so setState cannot act on a pair that is
        // not ready.
        unfilteredPrepared = false;
        filteredPrepared = false;

        //use simple listener to keep track of prepared status
        MediaPlayer.OnPreparedListener prepListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Identity comparison decides which of the two players reported it was prepared.
                if(mp == unfilteredMp)
                    unfilteredPrepared = true;
                if(mp == filteredMp)
                    filteredPrepared = true;
            }
        };

        // A new pair is created here each time, since onPause releases the previous pair.
        unfilteredMp = MediaPlayer.create(getActivity(), article.getUnFilteredSoundId());
        filteredMp = MediaPlayer.create(getActivity(), article.getFilteredSoundId());
        unfilteredMp.setOnPreparedListener(prepListener);
        filteredMp.setOnPreparedListener(prepListener);

        //set the completion listener on the media players
        unfilteredMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //uncheck the playPause toggle when music has finished playing
                playPauseBtn.setChecked(false);
            }
        });

        //reset the toggle button and disable the controls
        playPauseBtn.setChecked(false);
        // setChecked(false) fires the listener only if the toggle was checked, so setState(false)
        // is called explicitly to disable the controls in every case.
        setState(false);

        //set the switch to off, so only the unfiltered track is heard, and ensure the correct labels are enabled
        mediaSwitch.setChecked(false);
        unfilteredMp.setVolume(1f, 1f);
        filteredMp.setVolume(0f, 0f);
        offTv.setSelected(true);
        onTv.setSelected(false);
    }

    /**
     * Controls whether the components should be enabled, and sets playing of the media players
     */
    private void setState(boolean enabled) {

        // The controls follow the toggle even before preparation; playback itself waits for both
        // players.
        offTv.setEnabled(enabled);
        onTv.setEnabled(enabled);
        mediaSwitch.setEnabled(enabled);

        if (unfilteredPrepared && filteredPrepared) {

            if (enabled) {
                if (unfilteredMp != null && !unfilteredMp.isPlaying()) {
                    //start from beginning
                    unfilteredMp.seekTo(0);
                    unfilteredMp.start();
                }

                if (filteredMp != null && !filteredMp.isPlaying()) {
                    filteredMp.seekTo(0);
                    filteredMp.start();
                }
            } else {
                if (unfilteredMp != null && unfilteredMp.isPlaying()) {
                    unfilteredMp.pause();
                }

                if (filteredMp != null && filteredMp.isPlaying()) {
                    filteredMp.pause();
                }
            }
        }
    }

    @Override
    public void onPause() {
        // The flags are cleared before release so setState never touches a released player.
        unfilteredPrepared = false;
        filteredPrepared = false;
        unfilteredMp.release();
        filteredMp.release();
        super.onPause();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_audiology_play;
    }
}
