/*
 * Models one connectivity entry: a title, a subtitle, three body texts paired with three image
 * links, and one video link, all built from a JSON object. Data builds one per element of its
 * connects list, in list order.
 */
package dk.gn.resound.util.model;

import dk.nodes.utils.NLog;
import dk.nodes.webservice.parser.NJSONArray;
import dk.nodes.webservice.parser.NJSONObject;

import java.io.Serializable;

public class ConnectivityArticle implements Serializable{

	public static final long serialVersionUID = 2L;
	
	/**
	 * Besides storing the values, the constructor logs the title and then each image link with its
	 * body text, so every instance, parsed or built directly, writes four log lines.
	 */
	public ConnectivityArticle(int id, String title, String subTitle, String bodytext1, String bodytext2, String bodytext3, 
			String imageUrl1, String imageUrl2, String imageUrl3,
			String videoUrl)
	{
		super();
		this.id = id;		
		this.title = title;
		this.subTitle = subTitle;
		this.bodyText1 = bodytext1;
		this.bodyText2 = bodytext2;
		this.bodyText3 = bodytext3;
		this.imageUrl1 = imageUrl1;
		this.imageUrl2 = imageUrl2;
		this.imageUrl3 = imageUrl3;		
		this.videoUrl = videoUrl;
		
		NLog.i("ConnectivityArticles", title);
		NLog.d("ConnectivityArticles", this.imageUrl1+" "+this.bodyText1);
		NLog.d("ConnectivityArticles", this.imageUrl2+" "+this.bodyText2);
		NLog.d("ConnectivityArticles", this.imageUrl3+" "+this.bodyText3);
	}
	
	public int id;
	public String title;
	public String subTitle;
	/**
	 * Numbered 1 to 3 to match the JSON keys body1 to body3, which parseFrom pairs with image1_url
	 * to image3_url.
	 */
	public String bodyText1, bodyText2, bodyText3;
	public String imageUrl1,imageUrl2,imageUrl3;
	public String videoUrl;

	public static ConnectivityArticle parseFrom(NJSONObject jObject)
	{
		
		int  id = jObject.optInt("id");
		String title = jObject.optString("header");
		String subTitle = jObject.optString("sub_header");
		String bodyText1 = jObject.optString("body1");
		String bodyText2 = jObject.optString("body2");
		String bodyText3 = jObject.optString("body3");		
		
		String imageUrl1 = jObject.optString("image1_url");
		String imageUrl2 = jObject.optString("image2_url");
		String imageUrl3 = jObject.optString("image3_url");
	    	    
	    String videoUrl = null;
	    NJSONArray videos = jObject.optJSONArray("videos");
	    // videoUrl stays null when there is no videos array or the array is empty; with several
	    // videos, only the first one's link is kept.
	    if(videos!=null&&videos.length()>0)
	    {
	    	videoUrl = videos.optNJSONObject(0).optString("link");
	    }
	    	    
	    return new ConnectivityArticle(id,
	    		title,
	    		subTitle,
	    		bodyText1,
	    		bodyText2, 
	    		bodyText3,
	    		imageUrl1,
	    		imageUrl2, 
	    		imageUrl3,	    		
	    		videoUrl);
	}	

	
}
