/*
 * Holds the app's cached content (a translation plus design slides, filter articles, connectivity
 * articles, miscellaneous articles and one app article) and can be serialized. parseFrom fills
 * these collections from a single JSON object, one section at a time. Each section has its own try
 * block, so a JSONException in one section is logged and the remaining sections are still parsed.
 * setTranslation records the load time that isTranslationOutdated checks against the cache period.
 */
package dk.gn.resound.util.model;

import dk.gn.resound.App;
import dk.nodes.utils.NLog;
import dk.nodes.utils.NUtils;
import dk.nodes.webservice.parser.NJSONArray;
import dk.nodes.webservice.parser.NJSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;

public class Data implements Serializable {

	private static String TAG = Data.class.getSimpleName();

	private Translation translation = new Translation();

	/**
	 * Holds System.currentTimeMillis() from the last setTranslation call and stays 0 until that
	 * call.
	 */
	private long translationLastLoadedUnix;

	private ArrayList<DesignSlide> designSlides = new ArrayList<DesignSlide>();

	/**
	 * Keyed by each article's featureString. If two articles share a key, the later value replaces
	 * the earlier one but keeps the earlier one's position in iteration order.
	 */
	private LinkedHashMap<String, FilterArticle> filterArticles = new LinkedHashMap<String, FilterArticle>();

	private AppArticle appArticle;
	
	private ArrayList<MiscArticle> miscArticles = new ArrayList<MiscArticle>();
	
	private ArrayList<ConnectivityArticle> connectivityArticles = new ArrayList<ConnectivityArticle>();
	
	public Translation getTranslation() {
		return translation;
	}

	public void setTranslation(Translation translation) {
		this.translation = translation;
		translationLastLoadedUnix = System.currentTimeMillis();
	}

	/**
	 * In DEBUG mode this always returns true. Otherwise it passes the CACHE_BIG period and the
	 * stored load time to NUtils.isOutdated.
	 */
	public boolean isTranslationOutdated() {

		if (App.getInstance().DEBUG) {
			return true;
		}

		return NUtils.isOutdated(App.getInstance().CACHE_BIG,
				translationLastLoadedUnix);
	}

	public AppArticle getAppArticle() {
		return appArticle;
	}
	
	public ArrayList<DesignSlide> getDesignSlides() {
		return designSlides;
	}

	public LinkedHashMap<String, FilterArticle> getFilterArticles() {
		return filterArticles;
	}

	public ArrayList<ConnectivityArticle> getConnectivityArticles() {
		return connectivityArticles;
	}
	
	public ArrayList<MiscArticle> getMiscArticles() {
		return miscArticles;
	}

	public void parseFrom(NJSONObject jObj) throws JSONException {

		

		try {
			NJSONArray designSlideJson = jObj.getNJSONObject("design_slides")
					.getNJSONArray("list");
			if (designSlideJson != null) {
				NLog.i(TAG, "Design items: " + designSlideJson.length());
				// The list is cleared only after the array was obtained, so an exception before
				// this point leaves the previous slides in place. An exception during the loop
				// leaves only the items parsed so far.
				getDesignSlides().clear();
				for (int i = 0; i < designSlideJson.length(); i++) {
					getDesignSlides().add(
							DesignSlide.parseFrom(designSlideJson
									.getNJSONObject(i)));
				}
			}
		} catch (JSONException jsonEx) {
			NLog.e(TAG, "Failed to parse DesignSlide: " + jsonEx);
		}

		try {
			NJSONArray filterArticleJson = jObj
					.getNJSONObject("filter_articles").getNJSONArray("list");
			if (filterArticleJson != null) {
				NLog.i(TAG, "Filter items: " + filterArticleJson.length());
				getFilterArticles().clear();
				for (int i = 0; i < filterArticleJson.length(); i++) {

					FilterArticle fArticle = FilterArticle
							.parseFrom(filterArticleJson.getNJSONObject(i));
					// featureString is the map key, so with duplicate keys only the last parsed
					// article is kept.
					getFilterArticles().put(fArticle.featureString, fArticle);
				}
			}
		} catch (JSONException jsonEx) {
			NLog.e(TAG, "Failed to parse FilterArticle: " + jsonEx);
		}

		
		try {
			NJSONArray connectivityArticleJson = jObj.getNJSONObject("connects")
			.getNJSONArray("list");
			if (connectivityArticleJson != null) {
				NLog.i(TAG, "Connect items: " + connectivityArticleJson.length());
				// The clearing rules for design slides apply here too.
				getConnectivityArticles().clear();
				for (int i = 0; i < connectivityArticleJson.length(); i++) {
					ConnectivityArticle cArticle = ConnectivityArticle.parseFrom(connectivityArticleJson.getNJSONObject(i));
					getConnectivityArticles().add(cArticle);
				}
			}
		} catch (JSONException jsonEx) {
			NLog.e(TAG, "Failed to parse ConnectivityArticle: " + jsonEx);
		}
		
		
		try {
			NJSONObject appArticleJson = jObj.getNJSONObject("about_app");
			if (appArticleJson != null) {
				NLog.i(TAG, "About items: " + 1);
				// appArticle is replaced only if parsing succeeds. On failure it keeps its
				// previous value, which is null before the first successful parse.
				appArticle = AppArticle.parseFrom(appArticleJson);
			}
		} catch (JSONException jsonEx) {
			NLog.e(TAG, "Failed to parse AppArticle: " + jsonEx);
		}		
		

		try {
			NJSONArray miscArticleJson = jObj
					.getNJSONObject("resources").getNJSONArray("list");
			if (miscArticleJson != null) {
				NLog.i(TAG, "Resources items: " + miscArticleJson.length());
				// The clearing rules for design slides apply here too.
				getMiscArticles().clear();
				for (int i = 0; i < miscArticleJson.length(); i++) {

					MiscArticle mArticle = MiscArticle
							.parseFrom(miscArticleJson.getNJSONObject(i));
					getMiscArticles().add(mArticle);
				}
			}
		} catch (JSONException jsonEx) {
			NLog.e(TAG, "Failed to parse MiscArticle: " + jsonEx);
		}
		
	}
	
}
