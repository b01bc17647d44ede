package dk.nodes.webservice.parser;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Replacement for the dk.nodes JSON array: org.json's JSONArray whose objects come back as
 * NJSONObject.
 */
public class NJSONArray extends JSONArray {

    public NJSONArray(String json) throws JSONException {
        super(json);
    }

    public NJSONObject getNJSONObject(int index) throws JSONException {
        return new NJSONObject(getJSONObject(index).toString());
    }

    public NJSONObject optNJSONObject(int index) {
        try {
            return getNJSONObject(index);
        } catch (JSONException e) {
            return null;
        }
    }
}
