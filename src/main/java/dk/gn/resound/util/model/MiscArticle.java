/*
 * Models one resource article, with a title, body, image link and an ordered set of named links,
 * built from a JSON object for Data's resources list.
 */
package dk.gn.resound.util.model;

import dk.nodes.utils.NLog;
import dk.nodes.webservice.parser.NJSONArray;
import dk.nodes.webservice.parser.NJSONObject;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class MiscArticle implements Serializable {

	public static final long serialVersionUID = 1L;

	public MiscArticle(int id, String title, String bodytext, String imageUrl,LinkedHashMap<String, String> links) {
		super();
		this.id = id;
		this.title = title;
		this.bodyText = bodytext;
		this.imageUrl = imageUrl;
		this.links = links;
	}

	public int id;
	public String title;
	public String bodyText;
	public String imageUrl;
	
	/**
	 * Maps each link name to its link, keeping the order in which the names first appeared in the
	 * JSON array.
	 */
	LinkedHashMap<String, String> links = new LinkedHashMap<String, String>();

	
	public LinkedHashMap<String, String> getLinks() {
		return links;
	}
	
	public static MiscArticle parseFrom(NJSONObject jObject) {

		int id = jObject.optInt("id");
		String title = jObject.optString("header");
		String bodyText = jObject.optString("body");
		String imageUrl = jObject.optString("image_url");
		
		NJSONArray linksArray = jObject.optJSONArray("links");
		
		LinkedHashMap<String, String> links = new LinkedHashMap<String, String>();
		
		if(linksArray!=null&&linksArray.length()>0)
		{			
			for(int i = 0;i<linksArray.length();i++)
			{
				// Links are keyed by name: if two entries are both named Support, the later link
				// overwrites the earlier one, but the name keeps its first position.
				NJSONObject linksObj = linksArray.optNJSONObject(i);
				String name = linksObj.optString("name");
				String link = linksObj.optString("link");
				links.put(name, link);							
			}
		}
		

		NLog.d("ConnectivityArticles", title);
		return new MiscArticle(id, title, bodyText, imageUrl,links);
	}
}
