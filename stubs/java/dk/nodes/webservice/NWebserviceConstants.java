package dk.nodes.webservice;

import dk.nodes.webservice.models.NResponse;

/**
 * Replacement for the dk.nodes webservice constants: the shared timeout and the success rule.
 */
public class NWebserviceConstants {
    public static int TIME_OUT = 30 * 1000;

    public static boolean isApiSuccess(NResponse response) {
        return response.getResponseCode() / 100 == 2;
    }
}
