/*
 * Downloads a file from any URL through a Retrofit client built on the fly for that URL's host.
 */
package com.priravex.tbs;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class LoadFileModel {
    /**
     * GETs the file at url (any host); the callback runs on the main thread.
     */
    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        // The base URL is the url with its path reset to "/", keeping scheme, host and port, and
        // the full url goes to the call itself. url must be a valid http or https URL, because
        // otherwise HttpUrl.parse returns null and this line throws.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpUrl.parse(url).resolve("/"))
                .build();
        retrofit.create(LoadFileApi.class).loadPdfFile(url).enqueue(callback);
    }
}
