/*
 * Checks the rules the content load depends on, without starting the activity. One test covers the
 * codes Webservice returns with no server, with empty folders and with bodies that don't parse.
 * Another covers how repeated language headers are kept, and others cover how Data.parseFrom
 * treats a malformed or missing section and when Data counts its translation as outdated.
 */
package dk.gn.resound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.apache.http.message.BasicHeader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.gn.resound.util.Webservice;
import dk.gn.resound.util.model.Data;
import dk.nodes.webservice.parser.NJSONObject;
import stubs.server.ContentServer;

/** The rules the content load rests on: Webservice's codes and headers, and Data's parsing. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void webserviceCodes() throws Exception {
        Webservice ws = Webservice.getInstance();
        // No server is listening yet, and both calls return 997 instead of an HTTP code.
        assertEquals(997, ws.getTranslation());
        assertEquals(997, ws.getAPIData());

        File api = folder.newFolder("api");
        // The server is rooted at the temporary folder, whose empty api folder makes both requests
        // end in 404.
        ContentServer server = new ContentServer(ContentServer.DEFAULT_PORT, folder.getRoot());
        try {
            // Nothing there: the HTTP code, and the built-in texts stay.
            assertEquals(404, ws.getTranslation());
            assertEquals(404, ws.getAPIData());
            // A failed load leaves the built-in translation and empty content in place.
            assertEquals("Audiology", App.getInstance().getTranslation().Main_Menu_Audiology);
            assertTrue(App.getInstance().getData().getDesignSlides().isEmpty());

            // A body that isn't JSON and a JSON object without the expected sections both give
            // 998.
            Files.write(new File(api, "translation.json").toPath(), "not json".getBytes());
            Files.write(new File(api, "all.json").toPath(), "{\"nodata\": 1}".getBytes());
            assertEquals(998, ws.getTranslation());
            assertEquals(998, ws.getAPIData());
        } finally {
            server.stop();
        }
    }

    @Test
    public void languageHeaderStaysSingleAndFirst() {
        Webservice ws = Webservice.getInstance();
        // The header is set twice, and a request is sent in between reading it, so the check sees
        // the list as sent.
        ws.setLanguageHeader("da");
        ws.setLanguageHeader("en");
        ws.getTranslation();

        ArrayList<BasicHeader> headers = ws.getMyHeaderArrayList();
        // The latest value replaces the earlier one at index 0, and the count shows no second
        // Accept-Language header was added.
        assertEquals("Accept-Language", headers.get(0).getName());
        assertEquals("en", headers.get(0).getValue());
        int count = 0;
        for (BasicHeader h : headers)
            if (h.getName().equals("Accept-Language"))
                count++;
        assertEquals(1, count);
    }

    @Test
    public void parseKeepsOtherSectionsWhenOneIsMalformed() throws Exception {
        Data data = new Data();
        // Only filter_articles is malformed, because its list is a string.
        data.parseFrom(new NJSONObject("{"
                + "\"design_slides\": {\"list\": [{\"id\": 1, \"title\": \"One\", \"image_url\": \"\"}]},"
                + "\"filter_articles\": {\"list\": \"broken\"},"
                + "\"connects\": {\"list\": [{\"id\": 2, \"header\": \"Conn\", \"videos\": [{\"link\": \"v\"}]}]},"
                + "\"resources\": {\"list\": [{\"id\": 3, \"header\": \"Res\", \"links\": [{\"name\": \"a\", \"link\": \"b\"}]}]}"
                + "}"));

        // Tracing the parse: the one slide gives "One", the broken section gives an empty map, the
        // video's "link" becomes videoUrl, the missing about-app section gives null, and the
        // resource links become a name-to-link map, a to b.
        assertEquals("One", data.getDesignSlides().get(0).title);
        assertTrue(data.getFilterArticles().isEmpty());
        assertEquals("v", data.getConnectivityArticles().get(0).videoUrl);
        assertNull(data.getAppArticle());
        assertEquals("b", data.getMiscArticles().get(0).getLinks().get("a"));

        // A section that is missing later leaves what was loaded before.
        data.parseFrom(new NJSONObject("{\"connects\": {\"list\": []}}"));
        // The slide from the first parse stays, while connects is replaced by the new empty list.
        assertEquals(1, data.getDesignSlides().size());
        assertTrue(data.getConnectivityArticles().isEmpty());
    }

    @Test
    public void translationOutdated() {
        Data data = new Data();
        // A new Data counts as outdated; after setTranslation it is fresh for CACHE_BIG,
        // 86,400,000 ms, unless DEBUG forces a reload.
        assertTrue(data.isTranslationOutdated());
        data.setTranslation(data.getTranslation());
        assertFalse(data.isTranslationOutdated());
        App.getInstance().DEBUG = true;
        assertTrue(data.isTranslationOutdated());
    }
}
