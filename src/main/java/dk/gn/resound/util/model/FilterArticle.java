/*
 * Models one audiology filter article and links its feature key to a pair of bundled sounds, one
 * with the feature on and one with it off. parseFrom builds it from JSON, and Data stores each
 * article under its featureString.
 */
package dk.gn.resound.util.model;

import dk.gn.resound.R;
import dk.nodes.utils.NLog;
import dk.nodes.webservice.parser.NJSONObject;

import java.io.Serializable;

public class FilterArticle implements Serializable {

	public static final long serialVersionUID = 1L;

	public FilterArticle(int id, String featureString, String title,
			String subTitle, String bodytext, String imageUrl, String videoUrl) {
		super();
		this.id = id;
		this.featureString = featureString;
		this.title = title;
		this.subTitle = subTitle;
		this.bodyText = bodytext;
		this.imageUrl = imageUrl;
		this.videoUrl = videoUrl;
	}

	/**
	 * Fallback returned by both sound getters when featureString matches none of the four known
	 * keys; as an int field it starts at 0.
	 */
	int filteredSoundId;
	
	/**
	 * Compares case-insensitively, in a fixed order, so DIR_BEAMWIDTH and dir_beamwidth both give
	 * R.raw.speech_focus_on.
	 */
	public int getFilteredSoundId()
	{
		return featureString.equalsIgnoreCase("spatial_sense")?R.raw.spatial_sense_on
				:featureString.equalsIgnoreCase("dir_beamwidth")?R.raw.speech_focus_on
				:featureString.equalsIgnoreCase("noise_tracker_II")?R.raw.comfort_in_noise_on
				:featureString.equalsIgnoreCase("wind_gaurd")?R.raw.comfort_in_wind_on:filteredSoundId;
	}
	
	/**
	 * Uses the same four keys as getFilteredSoundId but returns the off sounds. It falls back to
	 * the same filteredSoundId field, so an unknown feature yields one identical id from both
	 * getters.
	 */
	public int getUnFilteredSoundId()
	{
		return featureString.equalsIgnoreCase("spatial_sense")?R.raw.spatial_sense_off
				:featureString.equalsIgnoreCase("dir_beamwidth")?R.raw.speech_focus_off
				:featureString.equalsIgnoreCase("noise_tracker_II")?R.raw.comfort_in_noise_off
				:featureString.equalsIgnoreCase("wind_gaurd")?R.raw.comfort_in_wind_off:filteredSoundId;
	}	
	
	
	public String featureString;
	public int id;
	public String title;
	public String subTitle;
	public String bodyText;
	public String imageUrl;
	public String videoUrl;

	public static FilterArticle parseFrom(NJSONObject jObject) {

		int id = jObject.optInt("id");
		String featureString = jObject.optString("feature");
		String title = jObject.optString("header");
		String subTitle = jObject.optString("sub_header");
		String bodyText = jObject.optString("body");
		String imageUrl = jObject.optString("image_url");
		String videoUrl = jObject.optString("embeded_video_link");

		NLog.d("FilterArticle", title);
		return new FilterArticle(id, featureString, title, subTitle, bodyText,
				imageUrl, videoUrl);

	}
}
