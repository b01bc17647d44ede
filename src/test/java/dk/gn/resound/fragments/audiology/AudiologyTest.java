/*
 * Walks the audiology path with Robolectric's ShadowMediaPlayer: list, player, playback, the
 * filter switch and the info screen. Row texts are read from the first row only. Volumes stand for
 * which sound is heard: the unfiltered player at 1 and the filtered one at 0 means only the
 * unfiltered sound. A second test checks the raw sound ids a FilterArticle picks for each feature
 * string.
 */
package dk.gn.resound.fragments.audiology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import dk.gn.resound.ContentTestBase;
import dk.gn.resound.MainFragmentActivity;
import dk.gn.resound.R;
import dk.gn.resound.util.model.FilterArticle;

@RunWith(RobolectricTestRunner.class)
public class AudiologyTest extends ContentTestBase {

    @Test
    public void tryItOpensPlayerThatPlaysBothSoundsInStep() throws Exception {
        // The host's part: media info for the sounds.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        startServer();
        MainFragmentActivity activity = launch();
        click(R.id.main_audiology_btn);
        assertEquals("Put your headphones on and listen.", text(R.id.audiology_header_tv));
        // The text helper finds the first view with the id, so these are the first row's texts.
        assertEquals("Spatial Sense", text(R.id.list_item_audiology_title_tv));
        assertEquals("Listen", text(R.id.list_item_audiology_btn));

        click(R.id.list_item_audiology_btn);
        assertEquals("Spatial Sense", activity.getToolbar().getTitle().toString());
        assertEquals("Know where sounds come from", text(R.id.audiplay_header_tv));
        assertEquals("Turn the switch on to hear Spatial Sense at work", text(R.id.audiplay_instruction_tv));

        // The player is found by the tag "toPlayer" that the row's click used.
        PlayerFragment player = (PlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("toPlayer");
        // A device reports "prepared" after create(); the host does that here.
        shadowOf(player.unfilteredMp).invokePreparedListener();
        shadowOf(player.filteredMp).invokePreparedListener();
        SwitchCompat sw = (SwitchCompat) activity.findViewById(R.id.audiplay_sw);
        // The switch stays disabled until playback starts.
        assertFalse(sw.isEnabled());

        click(R.id.audiplay_playpause_tb);
        // One play click starts both players together.
        assertTrue(player.unfilteredMp.isPlaying() && player.filteredMp.isPlaying());
        assertTrue(sw.isEnabled());
        // Before the switch is touched only the unfiltered sound is heard.
        assertEquals(1f, shadowOf(player.unfilteredMp).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(player.filteredMp).getLeftVolume(), 0f);

        // Turning the switch on swaps the volumes to 0 and 1 and selects the "on" label.
        click(R.id.audiplay_sw);
        assertEquals(0f, shadowOf(player.unfilteredMp).getLeftVolume(), 0f);
        assertEquals(1f, shadowOf(player.filteredMp).getLeftVolume(), 0f);
        assertTrue(activity.findViewById(R.id.audiplay_on_tv).isSelected());
        // Resuming with the switch left on starts over with it off.
        controller.pause().resume();
        assertFalse(sw.isChecked());
        assertEquals(1f, shadowOf(player.unfilteredMp).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(player.filteredMp).getLeftVolume(), 0f);
        // The test reports "prepared" again after the resume before it plays.
        shadowOf(player.unfilteredMp).invokePreparedListener();
        shadowOf(player.filteredMp).invokePreparedListener();
        click(R.id.audiplay_playpause_tb);
        // Two switch clicks turn it on and then off again, which brings the volumes back to 1 and
        // 0.
        click(R.id.audiplay_sw);
        click(R.id.audiplay_sw);
        assertEquals(1f, shadowOf(player.unfilteredMp).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(player.filteredMp).getLeftVolume(), 0f);

        // A second play-pause click stops both players.
        click(R.id.audiplay_playpause_tb);
        assertFalse(player.unfilteredMp.isPlaying() || player.filteredMp.isPlaying());

        shadowOf(activity).clickMenuItem(R.id.menu_audi_info);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("About this feature", activity.getToolbar().getTitle().toString());
        assertEquals("Spatial Sense", text(R.id.audiinfo_heading_tv));
        // The body is trimmed, since its text can end in whitespace.
        assertEquals("Sounds keep their direction.", text(R.id.audiinfo_body_tv).trim());
    }

    @Test
    public void soundIdsFollowTheFeature() {
        // Each row pairs a feature with its raw ids: the "on" sound is the filtered one and the
        // "off" sound the unfiltered one.
        int[][] expected = {
                {R.raw.spatial_sense_on, R.raw.spatial_sense_off},
                {R.raw.speech_focus_on, R.raw.speech_focus_off},
                {R.raw.comfort_in_noise_on, R.raw.comfort_in_noise_off},
                {R.raw.comfort_in_wind_on, R.raw.comfort_in_wind_off}};
        String[] features = {"spatial_sense", "DIR_BEAMWIDTH", "noise_tracker_II", "wind_gaurd"};
        for (int i = 0; i < features.length; i++) {
            // Only the second constructor argument, the feature, is set; the other texts are
            // empty.
            FilterArticle article = new FilterArticle(i, features[i], "", "", "", "", "");
            assertEquals(expected[i][0], article.getFilteredSoundId());
            assertEquals(expected[i][1], article.getUnFilteredSoundId());
        }
        // A feature string that matches none exactly, here "wind_guard" against "wind_gaurd", gets
        // 0 for both ids.
        FilterArticle unknown = new FilterArticle(9, "wind_guard", "", "", "", "", "");
        assertEquals(0, unknown.getFilteredSoundId());
        assertEquals(0, unknown.getUnFilteredSoundId());
    }
}
