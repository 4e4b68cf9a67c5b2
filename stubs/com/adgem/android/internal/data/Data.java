// Stand-in for the AdGem SDK's Data: the JSON mapper used to read API response bodies. The app hands getMoshi()'s result to an obfuscated converter factory (rAz1_.A98MbSS); Moshi is not on this build's classpath, so this mapper is a Gson instance.
package com.adgem.android.internal.data;

import com.google.gson.Gson;

public final class Data {
    private static final Gson MAPPER = new Gson();

    private Data() {}

    public static Gson getMoshi() {
        return MAPPER;
    }
}
