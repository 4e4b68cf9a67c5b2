/*
 * Turns a URL's query string into a map from decoded parameter names to their values, using
 * Android's Uri parsing; a name repeated in the query keeps only its first value. passthrough
 * returns its input unchanged.
 */
package app.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class UrlParams {

    public static Map<String, String> parseQuery(String url) {
        Uri uri = Uri.parse(url);
        Set<String> queryParameterNames = uri.getQueryParameterNames();

        Map<String, String> keyValuePairs = new HashMap<>();

        for (String key : queryParameterNames) {
            keyValuePairs.put(key, uri.getQueryParameter(key));
        }
        return keyValuePairs;
    }

    public static String passthrough(String url) {
        return url;
    }
}
