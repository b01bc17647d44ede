/*
 * Models one design slide, holding an id, a title and an image link read from a JSON object;
 * unlike the article types, its title comes from the key title rather than header.
 */
package dk.gn.resound.util.model;

import dk.nodes.utils.NLog;
import dk.nodes.webservice.parser.NJSONObject;

import java.io.Serializable;

public class DesignSlide implements Serializable {

	public static final long serialVersionUID = 1L;

	public DesignSlide(int id, String title, String imageUrl) {
		super();
		this.id = id;
		this.title = title;
		this.imageUrl = imageUrl;
	}

	public int id;
	public String title;
	public String imageUrl;

	public static DesignSlide parseFrom(NJSONObject jObject) {

		int id = jObject.optInt("id");
		String title = jObject.optString("title");
		String imageUrl = jObject.optString("image_url");

		NLog.d("DesignSlide", title);
		return new DesignSlide(id, title, imageUrl);
	}
}
