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

import gfY0iZd7o.MMzK;
import gfY0iZd7o.bnOm88T;
import gfY0iZd7o.hnffY;
import gfY0iZd7o.mm1uSPr2;

import identity.AdvertisingIdInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kmW04.U_2;
import kmW04.Z2a;
import kmW04.dUIZJZX;
import kmW04.qTzE3PwbYNSH;
import kmW04.uw;
import kmW04.wt;

public final class AdClient {

    // Optional interceptor; requests go straight through when it is null.
    private wt httpClient;

    /**
     * Swapped whole under setExtraFields and read once per request, so each request sees one
     * complete map.
     */
    private volatile Map<String, String> extraFields;
    private final Context context;
    /**
     * Volatile so the double-checked creation in getApi publishes a fully built instance.
     */
    private volatile AdApi api;
    private final SessionIdProvider sessionIdProvider;
    private final AdvertisingIdInfo adIdInfo;
    private final String baseUrl;

    public AdClient(final Context context, final SessionIdProvider sessionIdProvider,
            final String baseUrl) {
        this.context = context.getApplicationContext();
        this.sessionIdProvider = sessionIdProvider;
        this.baseUrl = baseUrl;
        // Built from the context as passed, not the application context.
        this.adIdInfo = new AdvertisingIdInfo(context);
    }

    /**
     * Last interceptor in the chain: delegates to httpClient when set, otherwise proceeds with the
     * unchanged request.
     */
    private uw proceedRequest(final wt.A98MbSS chain) throws IOException {
        final uw response;

        if (httpClient != null) {
            response = httpClient.YY(chain);
        } else {
            response = chain.AgQ(chain._m764UTBR());
        }

        return response;
    }

    public void pingUrl(final String url) {
        // Fire-and-forget ping: both the response and any failure are ignored.
        this.api.fetchUrl(url).Ka1aLedXxQO(new bnOm88T<qTzE3PwbYNSH>() {
            @Override
            public void onResponse(
                    final MMzK<qTzE3PwbYNSH> call,
                    final mm1uSPr2<qTzE3PwbYNSH> response
            ) {
            }

            @Override
            public void onFailure(
                    final MMzK<qTzE3PwbYNSH> call,
                    final Throwable t
            ) {
            }
        });
    }

    public synchronized void setExtraFields(final Map<String, String> extraFields) {
        // Copied so later changes to the caller's map do not affect requests; a null map throws.
        this.extraFields = new HashMap<>(extraFields);
    }

    public String buildWallUrl(final String salt) {
        return addCommonParams(Z2a.RvNT(baseUrl)
                .SO().CSBww1w78("wall")
                .Z8CQ("salt", salt)
                .Z8CQ("location", "sdk")).toString();
    }

    static Z2a.A98MbSS applyCommonParams(AdClient adClient, Z2a.A98MbSS builder) {
        return adClient.addCommonParams(builder);
    }

    static Context getContext(AdClient adClient) {
        return adClient.context;
    }

    private Z2a.A98MbSS addCommonParams(final Z2a.A98MbSS builder) {
        final SdkConfig sdkConfig = SdkConfig.getInstance(context);
        final DeviceInfo adDeviceInfo = DeviceInfo.getInstance(context);
        // The advertising id is added only when tracking is enabled, while the enabled flag itself
        // is always sent.
        final boolean gaidEnabled = adIdInfo.isTrackingEnabled();

        if (gaidEnabled) {
            builder.Z8CQ("gaid", adIdInfo.getAdvertisingId());
        }

        builder.Z8CQ("ad_tracking_enabled", Boolean.toString(gaidEnabled))
                .Z8CQ("adgem_uid", adIdInfo.getUserId())
                .Z8CQ("appid", Integer.toString(sdkConfig.appId))
                .Z8CQ("platform", "Android")
                .Z8CQ("sdk_type", "Android")
                .Z8CQ("osversion", Build.VERSION.RELEASE)
                .Z8CQ("device", Build.MODEL)
                .Z8CQ("devicename", adDeviceInfo.getDeviceName())
                .Z8CQ("sdk_version", "3.3.0")
                .Z8CQ("pkg_id", adDeviceInfo.packageId)
                .Z8CQ("pkg_rev", adDeviceInfo.packageRevision)
                .Z8CQ("app_version", adDeviceInfo.appVersion)
                .Z8CQ("display_w", Integer.toString(adDeviceInfo.displayWidth))
                .Z8CQ("display_h", Integer.toString(adDeviceInfo.displayHeight))
                .Z8CQ("display_d", Float.toString(adDeviceInfo.displayDensity))
                .Z8CQ("language_code", Locale.getDefault().getISO3Language())
                .Z8CQ("timezone", adDeviceInfo.getTimezone())
                .Z8CQ("carrier_name", adDeviceInfo.getCarrierName())
                .Z8CQ("app_session_id", sessionIdProvider.getSessionId());

        // Read once into a local so a concurrent setExtraFields cannot change the map mid-loop.
        final Map<String, String> theExtraFields = extraFields;

        if (theExtraFields != null) {
            if (sdkConfig.loggingEnabled) {
                Log.i("AdGem", "Sending extra fields: " + theExtraFields);
            }
            // Extra fields are added after the common ones; whether a matching key replaces or
            // repeats one depends on the builder.
            for (final Map.Entry<String, String> entry : theExtraFields.entrySet()) {
                builder.Z8CQ(entry.getKey(), entry.getValue());
            }
        }

        return builder;
    }

    static String getBaseUrl(AdClient adClient) {
        return adClient.baseUrl;
    }

    public AdApi getApi() {
        // Double-checked lazy creation; the volatile field makes the unsynchronised first check
        // valid.
        if (api == null) {
            synchronized (this) {
                if (api == null) {
                    // 30-second timeout; interceptors run in order, common parameters before
                    // proceedRequest.
                    final dUIZJZX client = new dUIZJZX.MMzK()
                            .sh_Hsi(30L, TimeUnit.SECONDS)
                            .YY(new wt() {
                                // The default user agent is looked up once and reused for this
                                // client.
                                final CachedValue<String, Context> userAgentProvider =
                                        new CachedValue<>(WebSettings::getDefaultUserAgent);

                                // Adds the common parameters and user agent to requests for the base URL.
                                @Override
                                public uw YY(A98MbSS chain) throws IOException {
                                    final U_2 request = chain._m764UTBR();
                                    final Z2a url = request.iDe7ULCsaI8();
                                    final U_2 newRequest;
                                    // Prefix match, so only requests under the base URL get device
                                    // data and the user agent.
                                    if (url.toString().startsWith(baseUrl)) {
                                        newRequest = request.Dq_()
                                                .EVvlkqQtO5(applyCommonParams(AdClient.this,
                                                        url.SO()).AgQ())
                                                ._m764UTBR("User-Agent",
                                                        userAgentProvider.get(getContext(AdClient.this)))
                                                .YY();
                                    } else {
                                        newRequest = request;
                                    }
                                    return chain.AgQ(newRequest);
                                }
                            })
                            .YY(this::proceedRequest)
                            .CSBww1w78();
                    // Moshi from Data handles response bodies, so ApiResponse fields are filled by
                    // reflection.
                    api = new hnffY.MMzK()
                            .CSBww1w78(baseUrl)
                            .YY(rAz1_.A98MbSS.ZN_mnwnuFzor(Data.getMoshi()))
                            .ZN_mnwnuFzor(client)
                            .AgQ()
                            .CSBww1w78(AdApi.class);
                }
            }
        }
        return api;
    }
}
