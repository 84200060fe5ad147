/*
 * Declares the calls to the data host, which ApiClient pairs with the shared signing client. Many
 * paths serve several methods: rank, brand, foryou, pre_recommend, women, ad, k9, cache and
 * pay_red_packet each answer to different query sets, and the declared data type decides whether
 * the same path is parsed as a list of products, features, brands or categories. Paths under aitao
 * lose that segment in SignInterceptor while a system proxy is set.
 */
package com.calvomex.coupon.net;

import com.calvomex.coupon.bean.Brand;
import com.calvomex.coupon.bean.Category;
import com.calvomex.coupon.bean.Config;
import com.calvomex.coupon.bean.CoverProduct;
import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.bean.MainOther;
import com.calvomex.coupon.bean.NineAd;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.bean.SearchResult;
import com.calvomex.coupon.bean.ShareData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DataApiService {

    @GET("/tao/api/tao/v1/feature")
    Observable<Response<List<Product>>> getFeatureProducts(@Query("fid") int fid,
                                                  @Query("cid") int cid,
                                                  @Query("page") int page);

    @GET("/tao/api/tao/v1/recommend")
    Observable<Response<List<Product>>> getRecommend(@Query("page") int page);

    @GET("/tao/api/tao/v1/banner")
    Observable<Response<List<Product>>> getBanners(@Query("type") int type,
                                          @Query("page") int page);

    /**
     * Same rank path as getRankProducts; this form sends only type and action and parses the data
     * as features, the other adds fid and page and parses products.
     */
    @GET("/tao/api/tao/v1/rank")
    Observable<Response<List<Feature>>> getRankFeatures(@Query("type") int type,
                                               @Query("action") String action);

    @GET("/tao/api/tao/v1/topic")
    Observable<Response<List<Product>>> getTopicProducts(@Query("topicId") int topicId,
                                                @Query("from") String from,
                                                @Query("page") int page);

    @GET("/tao/api/tao/v1/rank")
    Observable<Response<List<Product>>> getRankProducts(@Query("type") int type,
                                               @Query("action") String action,
                                               @Query("fid") int fid,
                                               @Query("page") int page);

    /**
     * The channel query here comes on top of the channel parameter SignInterceptor appends to
     * every URL, so this request carries channel twice.
     */
    @GET("/tao/api/tao/v2/init")
    Observable<Response<Config>> getConfig(@Query("channel") String channel);

    /**
     * Five methods share the v2 brand path: this one and getBrandsByCategory parse brands,
     * getBrandProducts and the action form of getHotProducts parse products, and getCategories
     * parses categories.
     */
    @GET("/tao/api/tao/v2/brand")
    Observable<Response<List<Brand>>> getBrands(@Query("action") String action,
                                       @Query("page") int page);

    @GET("/tao/api/tao/v2/brand")
    Observable<Response<List<Product>>> getBrandProducts(@Query("action") String action,
                                                @Query("type") int type,
                                                @Query("bid") String bid,
                                                @Query("page") int page);

    @GET("/tao/api/tao/v2/brand")
    Observable<Response<List<Brand>>> getBrandsByCategory(@Query("action") String action,
                                                 @Query("cid") String cid);

    /**
     * Overloaded with the three-argument getHotProducts; Java tells them apart by parameter types,
     * and this one targets v1 hot with a text cid rather than the brand path.
     */
    @GET("/tao/api/tao/v1/hot")
    Observable<Response<List<Product>>> getHotProducts(@Query("cid") String cid,
                                              @Query("page") int page);

    /**
     * Four methods share the v2 foryou path, separated by which of fid, cid, tid or no query is
     * sent and by the data type: a search result, products, features or a cover product.
     */
    @GET("/tao/api/tao/v2/foryou")
    Observable<Response<SearchResult>> getForyouSearchResult(@Query("fid") int fid,
                                                    @Query("page") int page);

    @GET("/tao/api/tao/v2/foryou")
    Observable<Response<List<Product>>> getForyouProducts(@Query("cid") int cid,
                                                 @Query("page") int page);

    @GET("/tao/api/tao/v2/foryou")
    Observable<Response<List<Feature>>> getForyouFeatures();

    @GET("/tao/api/tao/v1/preference")
    Observable<Response<List<Product>>> getPreferenceProducts(@Query("page") int page);

    @GET("/tao/api/tao/v1/nine")
    Observable<Response<NineAd>> getNineAd();

    /**
     * GET sends uid, a numeric pid and oid as queries, while submitPayRedPacket posts a body to
     * the same path.
     */
    @GET("/tao/api/tao/v1/pay_red_packet")
    Observable<Response<String>> payRedPacket(@Query("uid") String uid,
                                     @Query("pid") long pid,
                                     @Query("oid") String oid);

    @POST("/tao/api/tao/v1/pay_red_packet")
    Observable<Response<String>> submitPayRedPacket(@Body String body);

    /**
     * Three methods use pre_recommend: categories with only action, products with action and page,
     * and products filtered by cid as well.
     */
    @GET("/tao/api/tao/v1/pre_recommend")
    Observable<Response<List<Category>>> getPreRecommendCategories(@Query("action") String action);

    @GET("/tao/api/tao/v1/pre_recommend")
    Observable<Response<List<Product>>> getPreRecommendProductList(@Query("action") String action,
                                                          @Query("page") int page);

    @GET("/tao/api/tao/v1/searchRecommend")
    Observable<Response<List<Product>>> getSearchRecommend(@Query("page") int page );

    @GET("/tao/api/tao/v1/women")
    Observable<Response<List<Feature>>> getWomenFeatures(@Query("action") String action,
                                                @Query("page") int page);

    @GET("/tao/api/tao/v1/women")
    Observable<Response<List<Product>>> getWomenProducts(@Query("fid") int fid,
                                                @Query("page") int page);

    @GET("/tao/api/tao/v2/foryou")
    Observable<Response<CoverProduct>> getCoverProducts(@Query("tid") long tid,
                                                @Query("page") int page);

    /**
     * POST returns a map from string keys to string lists, while getCache reads the same path by
     * GET into ShareData.
     */
    @POST("/tao/api/tao/v1/cache")
    Observable<Response<Map<String, List<String>>>> postCache(@Body String body);

    /**
     * Sits under aitao, which SignInterceptor removes from the URL when a system proxy is
     * configured, so behind a proxy the request goes to /api/tao/v2/k9.
     */
    @GET("/aitao/api/tao/v2/k9")
    Observable<Response<List<Feature>>> getK9Features(@Query("action") String action);

    @GET("/tao/api/tao/v1/pre_recommend")
    Observable<Response<List<Product>>> getPreRecommendProducts(@Query("action") String action,
                                                       @Query("cid") int cid,
                                                       @Query("page") int page);

    @GET("/aitao/api/tao/v2/k9")
    Observable<Response<List<Product>>> getK9Products(@Query("action") String action,
                                                       @Query("fid") int fid,
                                                       @Query("page") int page);

    /**
     * Retrofit percent-encodes the url value, but SignInterceptor turns %2F and %3F back into
     * slash and question mark, so those characters reach the server unencoded.
     */
    @GET("/tao/api/tao/v1/coupon")
    Observable<Response<Product>> getCoupon(@Query("url") String url);

    @GET("/tao/api/tao/v1/cache")
    Observable<Response<ShareData>> getCache(@Query("type") String type);

    @GET("/tao/api/tao/v1/main_other")
    Observable<Response<MainOther>> getMainOther();

    @GET("/aitao/api/tao/v1/feedback")
    Observable<Response<String>> getFeedback();

    @GET("/tao/api/tao/v1/dapai")
    Observable<Response<List<Product>>> getDapaiProducts(@Query("action") String action,
                                                @Query("page") int page);

    /**
     * getCustomAdProducts hits the same ad path with cid as text instead of a number.
     */
    @GET("/tao/api/tao/v1/ad")
    Observable<Response<List<Product>>> getAdProducts(@Query("cid") int cid,
                                             @Query("page") int page);

    @GET("/tao/api/tao/v2/brand")
    Observable<Response<List<Category>>> getCategories(@Query("action") String action);

    @GET("/tao/api/tao/v2/brand")
    Observable<Response<List<Product>>> getHotProducts(@Query("action") String action,
                                              @Query("cid") int cid,
                                              @Query("page") int page);

    @GET("/tao/api/tao/v1/ad")
    Observable<Response<List<Product>>> getCustomAdProducts(@Query("cid") String cid,
                                                   @Query("page") int page);

}
