package app.ads;

import SqFM7yU.DIQ;
import SqFM7yU.J4Q;
import SqFM7yU.aE4SFeEnKZ;
import SqFM7yU.ew;

import com.adgem.android.internal.data.CachedAd;
import com.adgem.android.internal.data.Offer;
import com.adgem.android.internal.data.Session;

import gfY0iZd7o.MMzK;

import java.util.List;

import kmW04.qTzE3PwbYNSH;

/**
 * Endpoint paths are relative to the base URL; AdClient adds common query parameters and the user
 * agent to requests under that URL.
 */
public interface AdApi {

    /**
     * Fetches an absolute URL; it gets common parameters only if it starts with the base URL.
     */
    @DIQ
    MMzK<qTzE3PwbYNSH> fetchUrl(
            @aE4SFeEnKZ final String url
    );

    /**
     * Same as fetchUrl but with an extra annotation on the method.
     */
    @DIQ
    @ew
    MMzK<qTzE3PwbYNSH> fetchUrlRaw(
            @aE4SFeEnKZ final String url
    );

    @DIQ("session")
    MMzK<ApiResponse<Session>> getSession();

    @DIQ("wallopen")
    MMzK<Void> reportWallOpen();

    @DIQ("checkforoffercompletion")
    MMzK<ApiResponse<Offer.Completion>> checkOfferCompletion(
            @J4Q("salt") String salt
    );

    @DIQ("click")
    MMzK<Void> reportClick(
            @J4Q("cid") long clickId
    );

    @DIQ("cache")
    MMzK<ApiResponse<List<CachedAd>>> getCache(
            @J4Q("standard") boolean enableStandard,
            @J4Q("rewarded") boolean enableRewarded
    );

    @DIQ("videoplay")
    MMzK<Void> reportVideoPlay(
            @J4Q("cid") long cid,
            @J4Q("videoCacheID") String videoCacheId
    );

    @DIQ("videocomplete")
    MMzK<Void> reportVideoComplete(
            @J4Q("cid") long cid,
            @J4Q("videoCacheID") String videoCacheId
    );

    @DIQ("statuscheck")
    MMzK<ApiResponse<Boolean>> checkStatus(
            @J4Q("ids") String ids
    );
}
