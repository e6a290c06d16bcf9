/*
 * Declares the Retrofit calls to the ad server named combineAdApiServer in @Server: ad-list
 * requests that share one path, event reports, and a feed-board callback. Each method returns a
 * Call that does nothing until the caller executes or enqueues it. Every response is wrapped in
 * ApiResponse, with VoidEntity where the body carries no data. Form-encoded methods build their
 * body from @Field and @FieldMap values, and JSON report methods serialize a KyAdReportRequest as
 * the body.
 */
package com.albevo.combine.repository.api;

import com.albevo.combine.repository.ApiResponse;
import com.albevo.combine.repository.VoidEntity;
import com.albevo.combine.business.model.kyad.KyFeedAdModel;
import com.albevo.combine.business.model.kyad.KyInterstitialAdModel;
import com.albevo.combine.business.model.kyad.KyRdFeedAdModel;
import com.albevo.combine.business.model.kyad.KySplashAdModel;
import com.albevo.combine.request.KyAdReportRequest;
import com.lanrenex.datasource.repository.http.configuration.Server;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 聚合广告接口
 */
@Server(name = "combineAdApiServer")
public interface KyAdApi {

    @GET
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Call<ApiResponse<Object>> reportUrl(@Url String url);

    /**
     * Each map entry becomes one form field. Retrofit rejects a null map, a null key or a null
     * value with IllegalArgumentException when the request is built.
     */
    @FormUrlEncoded
    @POST("/KyAd/ExposureReport")
    Call<ApiResponse<VoidEntity>> reportExposure(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/KyAd/ClickReport")
    Call<ApiResponse<VoidEntity>> reportClick(@FieldMap Map<String, String> params);

    /**
     * These five report endpoints take the same request type and differ only in path. A path that
     * starts with / resolves from the server's host root and drops any path segment in the base
     * URL.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/report/installStart")
    Call<ApiResponse<VoidEntity>> reportInstallStart(@Body KyAdReportRequest request);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/report/dp")
    Call<ApiResponse<VoidEntity>> reportDpSuccess(@Body KyAdReportRequest request);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/report/download")
    Call<ApiResponse<VoidEntity>> reportDownload(@Body KyAdReportRequest request);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/report/downComp")
    Call<ApiResponse<VoidEntity>> reportDownloadComplete(@Body KyAdReportRequest request);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("/report/installComp")
    Call<ApiResponse<VoidEntity>> reportInstallComplete(@Body KyAdReportRequest request);

    /**
     * The named fields are sent first, followed by the params entries as extra fields, and a null
     * String field is left out. Screen size goes as long and request size as int, and only this
     * method sends screen_width and screen_height.
     */
    @FormUrlEncoded
    @POST("/adv/find/array")
    Call<ApiResponse<List<KySplashAdModel>>> requestKySplash(@Field("app_id") String appId,
                                                            @Field("package_name") String packageName,
                                                            @Field("ad_id") String adId,
                                                            @Field("screen_width") long screenWidth,
                                                            @Field("screen_height") long screenHeight,
                                                            @Field("ouid") String ouid,
                                                            @Field("duid") String duid,
                                                            @Field("request_width") int requestWidth,
                                                            @Field("request_height") int requestHeight,
                                                            @FieldMap Map<String, String> params);

    /**
     * Uses the same path and field set as the other list requests; only the declared model type
     * differs, and that type decides how the returned list is parsed.
     */
    @FormUrlEncoded
    @POST("/adv/find/array")
    Call<ApiResponse<List<KyFeedAdModel>>> requestKyFeedAd(@Field("app_id") String appId,
                                                             @Field("ad_id") String adId,
                                                             @Field("package_name") String packageName,
                                                             @Field("ouid") String ouid,
                                                             @Field("duid") String duid,
                                                             @Field("request_width") int requestWidth,
                                                             @Field("request_height") int requestHeight,
                                                             @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/adv/find/array")
    Call<ApiResponse<List<KyRdFeedAdModel>>> requestKyRdFeedAd(@Field("app_id") String appId,
                                                                 @Field("ad_id") String adId,
                                                                 @Field("package_name") String packageName,
                                                                 @Field("ouid") String ouid,
                                                                 @Field("duid") String duid,
                                                                 @Field("request_width") int requestWidth,
                                                                 @Field("request_height") int requestHeight,
                                                                 @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/adv/find/array")
    Call<ApiResponse<List<KyInterstitialAdModel>>> requestKyInterstitialAd(@Field("app_id") String appId,
                                                                             @Field("ad_id") String adId,
                                                                             @Field("package_name") String packageName,
                                                                             @Field("ouid") String ouid,
                                                                             @Field("duid") String duid,
                                                                             @Field("request_width") int requestWidth,
                                                                             @Field("request_height") int requestHeight,
                                                                             @FieldMap Map<String, String> params);

    /**
     * Sends only the identity fields, with no request size and no extra map.
     */
    @FormUrlEncoded
    @POST("/adv/find/array")
    Call<ApiResponse<List<KyInterstitialAdModel>>> requestKyNewInterstitialAd(@Field("app_id") String appId,
                                                                            @Field("ad_id") String adId,
                                                                            @Field("package_name") String packageName,
                                                                            @Field("ouid") String ouid,
                                                                            @Field("duid") String duid);

    /**
     * ext_params is sent as a single form field that holds whatever string the caller passes.
     */
    @FormUrlEncoded
    @POST("/FeedAdBoard/Callback")
    Call<ApiResponse<VoidEntity>> requestInfoBoardCallback(@Field("app_id") String appId,
                                                           @Field("ad_id") String adId,
                                                           @Field("ext_params") String ext);
}
