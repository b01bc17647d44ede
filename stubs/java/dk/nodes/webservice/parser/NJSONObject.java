package dk.nodes.webservice.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement for the dk.nodes JSON object: org.json's JSONObject whose nested values come back as
 * NJSONObject and NJSONArray.
 */
public class NJSONObject extends JSONObject {

    public NJSONObject(String json) throws JSONException {
        super(json);
    }

    public NJSONObject getNJSONObject(String name) throws JSONException {
        return new NJSONObject(getJSONObject(name).toString());
    }

    public NJSONArray getNJSONArray(String name) throws JSONException {
        return new NJSONArray(getJSONArray(name).toString());
    }

    @Override
    public NJSONArray optJSONArray(String name) {
        try {
            return has(name) ? getNJSONArray(name) : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
