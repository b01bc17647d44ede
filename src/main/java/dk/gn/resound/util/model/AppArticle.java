/*
 * Models a single about-the-app entry, made of a title, body text, one image link and two store
 * links, and builds it from a JSON object. Data calls parseFrom on its about_app section and keeps
 * the result as its only AppArticle.
 */
package dk.gn.resound.util.model;

import dk.nodes.utils.NLog;
import dk.nodes.webservice.parser.NJSONArray;
import dk.nodes.webservice.parser.NJSONObject;

import java.io.Serializable;

public class AppArticle implements Serializable{

	public static final long serialVersionUID = 1L;
	public AppArticle(int id, String title, String bodyText, String imageUrl, String iosUrl, String playUrl)
	{
		super();
		this.id = id;
		this.title = title;
		this.bodyText = bodyText;
		this.imageUrl = imageUrl;
		this.iosUrl = iosUrl;
		this.playUrl = playUrl;
	}
	public int id;
	public String title;
	public String bodyText;
	public String imageUrl;
	public String iosUrl;
	public String playUrl;
	
	/**
	 * Reads each field with the opt getters. imageUrl stays null unless the images array exists
	 * and has at least one element, and only the first element's image_url is used.
	 */
	public static AppArticle parseFrom(NJSONObject jObject)
	{
		
		int  id = jObject.optInt("id");
		String title = jObject.optString("header");
		String bodyText = jObject.optString("body");		
	    String imageUrl = null;
	    NJSONArray images = jObject.optJSONArray("images");
	    if(images!=null&&images.length()>0)
	    {
	    	imageUrl = images.optNJSONObject(0).optString("image_url");
	    }
	    
	    String iosUrl = jObject.optString("ios_app_store_link");
	    String playUrl = jObject.optString("android_app_store_link");
	    
	    NLog.d("AppArticle", title);
	    return new AppArticle(id,
	    		title,
	    		bodyText,
	    		imageUrl,
	    		iosUrl, 
	    		playUrl);
	}	
}
