package dk.nodes.webservice.models;

import org.json.JSONException;

import dk.nodes.webservice.parser.NJSONObject;

/**
 * Replacement for the dk.nodes response: an HTTP status code and the body, read as JSON on demand.
 */
public class NResponse {
    private final int responseCode;
    private final String body;

    public NResponse(int responseCode, String body) {
        this.responseCode = responseCode;
        this.body = body;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public NJSONObject getResponseJson() throws JSONException {
        return new NJSONObject(body);
    }
}
