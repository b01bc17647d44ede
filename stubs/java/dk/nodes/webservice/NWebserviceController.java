package dk.nodes.webservice;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.message.BasicHeader;

import dk.nodes.utils.NLog;
import dk.nodes.webservice.models.NResponse;

/**
 * Replacement for the dk.nodes webservice controller: a real HTTP GET with the headers in
 * getMyHeaderArrayList(), optionally logged as a curl command line.
 */
public class NWebserviceController {
    protected boolean AUTO_LOG_ALL_CURLS = false;
    protected boolean AUTO_LOG_AS_CURL = false;
    private final ArrayList<BasicHeader> myHeaders = new ArrayList<BasicHeader>();

    public ArrayList<BasicHeader> getMyHeaderArrayList() {
        return myHeaders;
    }

    public NResponse curlHttpGet(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(NWebserviceConstants.TIME_OUT);
        connection.setReadTimeout(NWebserviceConstants.TIME_OUT);
        StringBuilder curl = new StringBuilder("curl -X GET");
        for (BasicHeader h : myHeaders) {
            connection.addRequestProperty(h.getName(), h.getValue());
            curl.append(" -H \"").append(h.getName()).append(": ").append(h.getValue()).append("\"");
        }
        if (AUTO_LOG_ALL_CURLS && AUTO_LOG_AS_CURL)
            NLog.d("NWebserviceController", curl.append(" \"").append(url).append("\"").toString());
        try {
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; )
                    body.write(buffer, 0, n);
                in.close();
            }
            return new NResponse(code, body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
