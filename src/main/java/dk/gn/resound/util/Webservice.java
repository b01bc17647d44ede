/*
 * Wraps the base webservice controller as a lazily created singleton that adds app-specific
 * request headers and runs two fetches, one for translations and one for the full data set.
 * Headers live in two lists, standard ones (cache control and language) and image-size ones.
 * Through the curlHttpGet override, setMyHeaders copies both lists into the controller's header
 * list before every GET, so changes from setLanguageHeader or setScreenSizeHeaders apply from the
 * next request on. Both fetches store parsed results on the App data object and return the HTTP
 * response code, or 997 when the connection fails and 998 when parsing fails.
 */
package dk.gn.resound.util;

import com.google.gson.Gson;

import dk.gn.resound.App;
import dk.gn.resound.util.model.Translation;
import dk.nodes.utils.NLog;
import dk.nodes.webservice.NWebserviceConstants;
import dk.nodes.webservice.NWebserviceController;
import dk.nodes.webservice.models.NResponse;
import dk.nodes.webservice.parser.NJSONObject;

import java.util.ArrayList;

import org.apache.http.message.BasicHeader;

public class Webservice extends NWebserviceController {
    private static final String TAG = Webservice.class.getSimpleName();
    private static Webservice instance;

    private ArrayList<BasicHeader> standardHeaders = new ArrayList<BasicHeader>();
    private ArrayList<BasicHeader> screenSizeHeaders = new ArrayList<BasicHeader>();

    public Webservice() {
        AUTO_LOG_ALL_CURLS = true;
        AUTO_LOG_AS_CURL = true;
        // TIME_OUT is a static setting on NWebserviceConstants, so building this instance sets the
        // timeout for every controller that reads it.
        NWebserviceConstants.TIME_OUT = 30 * 1000; //30 seconds to timeout

        standardHeaders.clear();
        standardHeaders.add(new BasicHeader("Cache-Control", "true"));
    }

    /**
     * The first call creates the instance; every later call shares its header lists.
     */
    public static Webservice getInstance() {
        if (instance == null)
            instance = new Webservice();

        return instance;
    }

    public void setScreenSizeHeaders(int screenSize) {
        // Every size header gets a square value, e.g. 512 gives "512x512"; clearing first makes a
        // repeat call replace the five headers instead of adding more.
        String sizeString = screenSize + "x" + screenSize;
        screenSizeHeaders.clear();
        screenSizeHeaders.add(new BasicHeader("AboutAppImageSize", sizeString));
        screenSizeHeaders.add(new BasicHeader("ConnectsImageSize", sizeString));
        screenSizeHeaders.add(new BasicHeader("DesignSlidesImageSize", sizeString));
        screenSizeHeaders.add(new BasicHeader("FilterArticlesImageSize", sizeString));
        screenSizeHeaders.add(new BasicHeader("ResourcesImageSize", sizeString));
    }

    public void setLanguageHeader(String locale) {
        // Rebuilds the list so Accept-Language is first and appears once, with the other headers
        // kept in order after it, e.g. [Cache-Control] with "da" becomes [Accept-Language: da,
        // Cache-Control].
        ArrayList<BasicHeader> existingHeaders = new ArrayList<BasicHeader>();
        for(BasicHeader h : standardHeaders) {
            if(!h.getName().equals("Accept-Language"))
                existingHeaders.add(h);
        }
        standardHeaders.clear();
        standardHeaders.add(new BasicHeader("Accept-Language", locale));
        standardHeaders.addAll(existingHeaders);
    }

    private void setMyHeaders() {
        // Standard headers are copied before the size headers, and clearing first keeps headers
        // from earlier requests from piling up.
        this.getMyHeaderArrayList().clear();
        for(BasicHeader h : standardHeaders)
            this.getMyHeaderArrayList().add(h);
        for(BasicHeader h : screenSizeHeaders)
            this.getMyHeaderArrayList().add(h);
        NLog.i(TAG, "setMyHeaders()");
        for(BasicHeader h : getMyHeaderArrayList())
            NLog.d(TAG, "Header: " + h.getName() + " - " + h.getValue());
    }

    @Override
    public NResponse curlHttpGet(String url) throws Exception {
        setMyHeaders();
        return super.curlHttpGet(url);
    }

    public int getTranslation() {
        NResponse response;
        int responseCode = 0;
        try {
            String url = App.getInstance().WEBSERVICE_TRANSLATION_URL;
            response = curlHttpGet(url);
        } catch (Exception e) {
            NLog.e(TAG + " getTranslation connection", e);
            return 997;
        }

        try {
            // On a non-success API response the stored translation is left unchanged, but the
            // server's response code is still returned.
            if (NWebserviceConstants.isApiSuccess(response)) {
                NJSONObject transJson = response.getResponseJson().getNJSONObject("data");
                Gson gson = new Gson();
                Translation translation = gson.fromJson(transJson.toString(), Translation.class);
                App.getInstance().getData().setTranslation(translation);
            }
            responseCode = response.getResponseCode();
        }
        catch (Exception e) {
            NLog.e(TAG + " getTranslation parse", e);
            return 998;
        }

        return responseCode;
    }

    public int getAPIData() {
        // 997 while connecting, 998 once the response is being parsed
        int errorCode = 997;
        NResponse response;
        try {
            response = curlHttpGet(App.getInstance().WEBSERVICE_URL + "all");
            // From here on the request has returned, so any exception reports a parse failure.
            errorCode = 998;

            if (NWebserviceConstants.isApiSuccess(response))
                App.getInstance().getData().parseFrom(response.getResponseJson().getNJSONObject("data"));

        } catch (Exception e) {
            return errorCode;
        }

        // This line is also reached when isApiSuccess is false; the caller then gets the server's
        // code and the stored data stay as they were.
        return response.getResponseCode();
    }
}
