/*
 * Builds the ad service's URLs and holds the Retrofit API that carries its requests. getApi
 * creates that API once, on first use, and wires two OkHttp interceptors into it. The first
 * interceptor adds the common device, app and session query parameters and a User-Agent header to
 * any request under the base URL. The second hands the request to the optional interceptor field.
 * buildWallUrl puts the same common parameters on a URL string without sending it. setExtraFields
 * supplies further parameters for later requests.
 */
package app.ads;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;

import com.adgem.android.internal.DeviceInfo;
import com.adgem.android.internal.SdkConfig;
import com.adgem.android.internal.data.Data;

import common.CachedValue;
import common.SessionIdProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import identity.AdvertisingIdInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public final class AdClient {

    // Optional interceptor; requests go straight through when it is null.
    private Interceptor interceptor;

    /**
     * The map is only ever replaced as a whole, never changed in place. Readers take one snapshot
     * of it, so a request never mixes the old map with the new one.
     */
    private volatile Map<String, String> extraFields;
    private final Context context;
    /**
     * Volatile so the double-checked creation in getApi publishes a fully built API to other
     * threads.
     */
    private volatile AdApi api;
    private final SessionIdProvider sessionIdProvider;
    private final AdvertisingIdInfo adIdInfo;
    private final String baseUrl;

    public AdClient(final Context context, final SessionIdProvider sessionIdProvider,
            final String baseUrl) {
        // Only the application context is kept, so the client does not hold on to the Context it
        // was given.
        this.context = context.getApplicationContext();
        this.sessionIdProvider = sessionIdProvider;
        this.baseUrl = baseUrl;
        this.adIdInfo = new AdvertisingIdInfo(context);
    }

    /**
     * Last interceptor in the chain: delegates to interceptor when set, otherwise proceeds with the
     * unchanged request.
     */
    private okhttp3.Response proceedRequest(final Interceptor.Chain chain) throws IOException {
        final okhttp3.Response response;

        if (interceptor != null) {
            response = interceptor.intercept(chain);
        } else {
            response = chain.proceed(chain.request());
        }

        return response;
    }

    /**
     * Fire-and-forget request whose response and failure are both ignored. The request still
     * passes through the interceptors, so a URL under the base URL gets the common parameters.
     */
    public void pingUrl(final String url) {
        getApi().fetchUrl(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(
                    final Call<ResponseBody> call,
                    final Response<ResponseBody> response
            ) {
            }

            @Override
            public void onFailure(
                    final Call<ResponseBody> call,
                    final Throwable t
            ) {
            }
        });
    }

    public synchronized void setExtraFields(final Map<String, String> extraFields) {
        // The map is copied, so later changes to the caller's map do not reach requests. A null
        // map throws NullPointerException from the HashMap constructor.
        this.extraFields = new HashMap<>(extraFields);
    }

    /**
     * For a salt "s1", this gives the base URL plus "/wall?salt=s1&location=sdk", followed by the
     * common parameters. HttpUrl.get throws IllegalArgumentException if baseUrl is not a valid
     * http or https URL.
     */
    public String buildWallUrl(final String salt) {
        return addCommonParams(HttpUrl.get(baseUrl)
                .newBuilder().addPathSegment("wall")
                .addQueryParameter("salt", salt)
                .addQueryParameter("location", "sdk")).toString();
    }

    /**
     * Static accessors that let the anonymous interceptor in getApi reach private state.
     */
    static HttpUrl.Builder applyCommonParams(AdClient adClient, HttpUrl.Builder builder) {
        return adClient.addCommonParams(builder);
    }

    static Context getContext(AdClient adClient) {
        return adClient.context;
    }

    private HttpUrl.Builder addCommonParams(final HttpUrl.Builder builder) {
        final SdkConfig sdkConfig = SdkConfig.getInstance(context);
        final DeviceInfo adDeviceInfo = DeviceInfo.getInstance(context);
        // The advertising id is sent only when tracking is enabled, but the ad_tracking_enabled
        // flag is always sent.
        final boolean gaidEnabled = adIdInfo.isTrackingEnabled();

        if (gaidEnabled) {
            builder.addQueryParameter("gaid", adIdInfo.getAdvertisingId());
        }

        builder.addQueryParameter("ad_tracking_enabled", Boolean.toString(gaidEnabled))
                .addQueryParameter("adgem_uid", adIdInfo.getUserId())
                .addQueryParameter("appid", Integer.toString(sdkConfig.appId))
                .addQueryParameter("platform", "Android")
                .addQueryParameter("sdk_type", "Android")
                .addQueryParameter("osversion", Build.VERSION.RELEASE)
                .addQueryParameter("device", Build.MODEL)
                .addQueryParameter("devicename", adDeviceInfo.getDeviceName())
                .addQueryParameter("sdk_version", "3.3.0")
                .addQueryParameter("pkg_id", adDeviceInfo.packageId)
                .addQueryParameter("pkg_rev", adDeviceInfo.packageRevision)
                .addQueryParameter("app_version", adDeviceInfo.appVersion)
                .addQueryParameter("display_w", Integer.toString(adDeviceInfo.displayWidth))
                .addQueryParameter("display_h", Integer.toString(adDeviceInfo.displayHeight))
                .addQueryParameter("display_d", Float.toString(adDeviceInfo.displayDensity))
                .addQueryParameter("language_code", Locale.getDefault().getISO3Language())
                .addQueryParameter("timezone", adDeviceInfo.getTimezone())
                .addQueryParameter("carrier_name", adDeviceInfo.getCarrierName())
                .addQueryParameter("app_session_id", sessionIdProvider.getSessionId());

        // Read the volatile field once. A concurrent setExtraFields then cannot swap maps between
        // the null check and the loop.
        final Map<String, String> theExtraFields = extraFields;

        if (theExtraFields != null) {
            if (sdkConfig.loggingEnabled) {
                Log.i("AdGem", "Sending extra fields: " + theExtraFields);
            }
            // Extra fields are appended after the common parameters. addQueryParameter adds rather
            // than replaces, so a key that is already present appears twice in the URL.
            for (final Map.Entry<String, String> entry : theExtraFields.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        return builder;
    }

    static String getBaseUrl(AdClient adClient) {
        return adClient.baseUrl;
    }

    public AdApi getApi() {
        // Double-checked locking: the outer check skips the lock once the API exists, and the
        // inner one stops two threads from both building it.
        if (api == null) {
            synchronized (this) {
                if (api == null) {
                    final OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(30L, TimeUnit.SECONDS)
                            .addInterceptor(new Interceptor() {
                                // One value holder per client, fed by
                                // WebSettings.getDefaultUserAgent with the application context.
                                final CachedValue<String, Context> userAgentProvider =
                                        new CachedValue<>(WebSettings::getDefaultUserAgent);

                                // Adds the common parameters and user agent to requests for the base URL.
                                @Override
                                public okhttp3.Response intercept(Chain chain) throws IOException {
                                    final Request request = chain.request();
                                    final HttpUrl url = request.url();
                                    final Request newRequest;
                                    // This is a plain string prefix match. Retrofit's relative
                                    // endpoints always match it, while a URL on another host, for
                                    // example one passed to pingUrl, goes out unchanged.
                                    if (url.toString().startsWith(baseUrl)) {
                                        newRequest = request.newBuilder()
                                                .url(applyCommonParams(AdClient.this,
                                                        url.newBuilder()).build())
                                                .header("User-Agent",
                                                        userAgentProvider.get(getContext(AdClient.this)))
                                                .build();
                                    } else {
                                        newRequest = request;
                                    }
                                    return chain.proceed(newRequest);
                                }
                            })
                            .addInterceptor(this::proceedRequest)
                            .build();
                    // Retrofit's baseUrl throws IllegalArgumentException if the URL's path does
                    // not end in "/", so baseUrl must keep that form.
                    api = new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .addConverterFactory(GsonConverterFactory.create(Data.getMoshi()))
                            .client(client)
                            .build()
                            .create(AdApi.class);
                }
            }
        }
        return api;
    }
}
