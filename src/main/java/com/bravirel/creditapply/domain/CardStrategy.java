/*
 * Parses a JSON reply into one card strategy: a list URL from the data object, plus the title,
 * description, image and url of the first element of its gonglue array. parseJson is the only code
 * that fills an instance, and toString prints the four item fields.
 */
package com.bravirel.creditapply.domain;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardStrategy {
	
	private static final String JSON_DATA = "data";
	private static final String JSON_GONGLUE_LIST_URL = "gonglue_list_url";
	private static final String JSON_GONGLUE = "gonglue";
	private static final String JSON_TITLE = "title";
	private static final String JSON_DESC = "description";
	private static final String JSON_URL = "url";
	private static final String JSON_IMAGE = "image";
	
	public String gonglue_list_url;
	public String title;
	public String description;
	public String url;
	public String image;
	
	/**
	 * Returns null when the text is not valid JSON or has no data object. A data object that has
	 * neither key still yields an empty CardStrategy.
	 */
	public static CardStrategy parseJson(String result) {
		CardStrategy res = null;
		try {
			JSONObject json = new JSONObject(result);

			if (!json.isNull(JSON_DATA)) {

				JSONObject data = json.getJSONObject(JSON_DATA);
				res = new CardStrategy();

				// isNull is true both for an absent key and for JSON null, so either case leaves
				// the field null rather than turning it into text.
				if (!data.isNull(JSON_GONGLUE_LIST_URL))
					res.gonglue_list_url = data.getString(JSON_GONGLUE_LIST_URL);

				if (!data.isNull(JSON_GONGLUE)) {
					
					JSONArray gonglueJson = data.getJSONArray(JSON_GONGLUE);
					// Only index 0 is read. An empty gonglue array throws here, the exception is
					// caught below, and the result comes back with at most gonglue_list_url set.
					JSONObject gonglue = gonglueJson.getJSONObject(0);

					if (gonglue != null){
						
						if (!gonglue.isNull(JSON_TITLE))
							res.title = gonglue.optString(JSON_TITLE);
						
						if(!gonglue.isNull(JSON_DESC))
							res.description = gonglue.optString(JSON_DESC);
						
						if (!gonglue.isNull(JSON_IMAGE))
							res.image = gonglue.optString(JSON_IMAGE);

						if (!gonglue.isNull(JSON_URL))
							res.url = gonglue.optString(JSON_URL);
					}
				
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	@Override
	public String toString(){
		return "title is " + title + ", description is " + description + ", url is " + url + ", image is " + image;
	}

}
