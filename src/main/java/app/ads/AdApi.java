/*
 * Declares the Retrofit GET endpoints of the ad service. Relative paths resolve against the base
 * URL given to Retrofit in AdClient. The fetch methods take a full URL through @Url instead.
 * Report calls return Call<Void>, so any response body is ignored. The other calls wrap their
 * payload in ApiResponse. Each @Query argument becomes a query parameter of the same name.
 */
package app.ads;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import com.adgem.android.internal.data.CachedAd;
import com.adgem.android.internal.data.Offer;
import com.adgem.android.internal.data.Session;

import retrofit2.Call;

import java.util.List;

import okhttp3.ResponseBody;

public interface AdApi {

    @GET
    Call<ResponseBody> fetchUrl(
            @Url final String url
    );

    @GET
    @Streaming
    Call<ResponseBody> fetchUrlRaw(
            @Url final String url
    );

    @GET("session")
    Call<ApiResponse<Session>> getSession();

    @GET("wallopen")
    Call<Void> reportWallOpen();

    @GET("checkforoffercompletion")
    Call<ApiResponse<Offer.Completion>> checkOfferCompletion(
            @Query("salt") String salt
    );

    @GET("click")
    Call<Void> reportClick(
            @Query("cid") long clickId
    );

    @GET("cache")
    Call<ApiResponse<List<CachedAd>>> getCache(
            @Query("standard") boolean enableStandard,
            @Query("rewarded") boolean enableRewarded
    );

    @GET("videoplay")
    Call<Void> reportVideoPlay(
            @Query("cid") long cid,
            @Query("videoCacheID") String videoCacheId
    );

    @GET("videocomplete")
    Call<Void> reportVideoComplete(
            @Query("cid") long cid,
            @Query("videoCacheID") String videoCacheId
    );

    @GET("statuscheck")
    Call<ApiResponse<Boolean>> checkStatus(
            @Query("ids") String ids
    );
}
