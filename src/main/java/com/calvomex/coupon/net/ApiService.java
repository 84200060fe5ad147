/*
 * Declares the calls to the API host as Retrofit methods, each returning an Observable of a
 * Response envelope whose data type tells the converter how to parse the reply. Paths start with a
 * slash, so Retrofit resolves them against the host alone and drops any path in the base URL.
 * Several endpoints are reached by more than one method, told apart only by their query
 * parameters, body and expected data type.
 */
package com.calvomex.coupon.net;

import com.calvomex.coupon.bean.AssistRecord;
import com.calvomex.coupon.bean.Check;
import com.calvomex.coupon.bean.Order;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.bean.ProductDetail;
import com.calvomex.coupon.bean.Record;
import com.calvomex.coupon.bean.RedPacket;
import com.calvomex.coupon.bean.SearchResult;
import com.calvomex.coupon.bean.Tip;
import com.calvomex.coupon.bean.User;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @GET("/fen/api/tao/v1/tip")
    Observable<Response<List<Tip>>> getTips();

    @GET("/fen/api/tao/v1/team")
    Observable<Response<List<User>>> getTeam(@Query("page") int page);

    @GET("/fen/api/tao/v1/order")
    Observable<Response<List<Order>>> getOrders(@Query("type") int type,
                                       @Query("page") int page);

    @GET("/fen/api/tao/v1/rebate")
    Observable<Response<Product>> getRebate(@Query("pid") long pid);

    /**
     * Shares the guess path with getGuessProductsByKeyword; this form sends pid as a number with
     * an action, the other sends pid as text with kw and page.
     */
    @GET("/fen/api/tao/v1/guess")
    Observable<Response<List<Product>>> getGuessProducts(@Query("pid") long pid,
                                                @Query("action") String action);

    @GET("/fen/api/tao/v1/detail")
    Observable<Response<ProductDetail>> getProductDetail(@Query("pid") String pid);

    @GET("/fen/api/tao/v2/search")
    Observable<Response<SearchResult>> searchProducts(@Query("kw") String kw,
                                             @Query("type") int type,
                                             @Query("sort") int sort,
                                             @Query("page") int page);

    /**
     * String bodies pass through the fastjson request converter, so the text is sent as a quoted
     * JSON string, not as raw JSON.
     */
    @POST("/fen/api/tao/v1/open_red_packet")
    Observable<Response<String>> openRedPacket(@Body String body, @Query("action") String action);

    @GET("/fen/api/tao/v1/guess")
    Observable<Response<List<Product>>> getGuessProductsByKeyword(@Query("pid") String pid,
                                                         @Query("kw") String kw,
                                                         @Query("page") int page);

    @GET("/fen/api/tao/v1/order_detail")
    Observable<Response<Order>> getOrderDetail(@Query("id") String id);


    /**
     * Same POST path as saveUserInfo; this one adds an action query and expects a plain string
     * back, while saveUserInfo expects a User.
     */
    @POST("/fen/api/tao/v1/userinfo")
    Observable<Response<String>> updateUserInfo(@Body String info, @Query("action") String action);

    @POST("/fen/api/tao/v1/sign")
    Observable<Response<User>> sign(@Body String body);

    @GET("/fen/api/tao/v1/userinfo")
    Observable<Response<User>> getUserInfo(@Query("uid") String uid);

    @POST("/fen/api/tao/v1/userinfo")
    Observable<Response<User>> saveUserInfo(@Body String info);

    @GET("/fen/api/tao/v1/check")
    Observable<Response<Check>> getCheck(@Query("uid") String uid);

    /**
     * POST sends the kouling in the body, while getProductByKouling reads the same path by GET
     * with it in the query.
     */
    @POST("/fen/api/tao/v1/kouling")
    Observable<Response<Product>> createKouling(@Body String kouling);

    @GET("/fen/api/tao/v1/mater")
    Observable<Response<User>> getMaterial(@Query("code") String code);

    /**
     * The parameter named type is sent as the action query.
     */
    @GET("/fen/api/tao/v1/share")
    Observable<Response<List<String>>> getShareList(@Query("action") String type);

    @GET("/fen/api/tao/v1/kouling")
    Observable<Response<Product>> getProductByKouling(@Query("kouling") String kouling);

    /**
     * No body is declared, so Retrofit posts an empty body and the code travels only in the query.
     */
    @POST("/fen/api/tao/v1/invite")
    Observable<Response<User>> bindInviteCode(@Query("code") String code);

    @POST("/fen/api/tao/v1/withdraw")
    Observable<Response<String>> withdraw(@Body String body, @Query("action") String action);

    @GET("/fen/api/tao/v1/record")
    Observable<Response<List<Record>>> getSettleRecords(@Query("page") int page);

    @GET("/fen/api/tao/v1/red_packet")
    Observable<Response<RedPacket>> getRedPacket(@Query("type") int type);

    @GET("/fen/api/tao/v1/assist")
    Observable<Response<List<AssistRecord>>> getAssistRecords(@Query("rid") String rid);

}
