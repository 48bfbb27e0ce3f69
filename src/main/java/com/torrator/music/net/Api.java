/*
 * Declares the HTTP endpoints as a Retrofit interface that ConfigNet, DataNet, LoginNet and Net
 * each implement through BaseNet with their own base URL, so any method can be sent to any of
 * those hosts and the caller picks one. The first five methods use paths starting with a slash,
 * which Retrofit resolves from the host root, dropping the base URL's path; later paths are
 * relative and land under it. Those five return LiveData of ResultWrapper around Response, which
 * needs a matching call adapter in the Retrofit setup. The rest return a raw Call<ResponseBody>
 * that the caller executes and parses.
 */
package com.torrator.music.net;

import androidx.lifecycle.LiveData;

import com.torrator.music.bean.LoginBean;
import com.torrator.music.bean.OrderAliBean;
import com.torrator.music.bean.OrderInofBean;
import com.torrator.music.bean.PackageBean;
import com.torrator.music.bean.PayRulsetBean;

import app.result.ResultWrapper;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Callers build the form fields and request bodies; this interface only names the paths and how
 * each argument is sent. getRecommendMusicList and getResourceList share play/getHomeResources,
 * and the latter adds resourcesType to the query.
 */
public interface Api {
    /**
     * 获取套餐
     */
    @FormUrlEncoded
    @POST("/dynamicwlpr/initV2")
    LiveData<ResultWrapper<Response<PackageBean>>> getPackage(
            @Field("verName") String verName,
            @Field("verCode") int verCode,
            @Field("b") String b,
            @Field("m") String m,
            @Field("sv") String sv,
            @Field("imei") String imei,
            @Field("memberId") String memberId,
            @Field("od") String od,
            @Field("u_t") int u_t
    );

    /**
     * wx登陆
     */
    @FormUrlEncoded
    @POST("/dynamicwlpr/wx_login")
    LiveData<ResultWrapper<Response<LoginBean>>> wx_login(
            @Field("verName") String verName,
            @Field("verCode") int verCode,
            @Field("b") String b,
            @Field("m") String m,
            @Field("sv") String sv,
            @Field("imei") String imei,
            @Field("code") String code
    );

    /**
     * 生成微信订单号
     */
    @POST("/dynamicwlpr/wechat_pay")
    LiveData<ResultWrapper<Response<OrderInofBean>>> Wechat_pay(@Body FormBody formBody);

    /**
     * 生成阿里订单号
     */
    @POST("/dynamicwlpr/ali_pay")
    LiveData<ResultWrapper<Response<OrderAliBean>>> Ali_Pay(@Body FormBody formBody);

    /**
     * 查询订单状态
     */
    @POST("/dynamicwlpr/queryOrder")
    LiveData<ResultWrapper<Response<PayRulsetBean>>> QueryOrder(@Body FormBody formBody);

    /**
     * Both unregister and deleteUser post to user/deleteMyself with no body, so either one sends
     * the same request.
     */
    @POST("user/deleteMyself")
    Call<ResponseBody> unregister();

    /**
     * applicationId travels as an HTTP header rather than in the body.
     */
    @POST("system/basicinfo")
    Call<ResponseBody> getBasicInfo(@Header("applicationId") String applicationId);

    /**
     * userId goes in the query string, for example user/getInfo?userId=42 under the base URL.
     */
    @GET("user/getInfo")
    Call<ResponseBody> getUserInfo(@Query("userId") String userId);

    /**
     * Despite its name, the argument is the whole request body, which the caller must build.
     */
    @POST("system/getInitMode")
    Call<ResponseBody> getInitMode(@Body RequestBody topCategoryId);

    //获取推荐的相关数据
    @POST("play/getHomeResources")
    Call<ResponseBody> getRecommendMusicList();


    //更具id来获取对应的资源
    @POST("play/getVideo")
    Call<ResponseBody> getResourceByCategoryId(@Body RequestBody params);

    //微信登录
    @POST("wx/login")
    Call<ResponseBody> login(@Body RequestBody weChatCode);

    /**
     * Each login method takes the provider credential as a prebuilt body. wx/login is declared
     * twice, as login and loginByWx, so both send the same request.
     */
    @POST("oneClick/login")
    Call<ResponseBody> loginByPhone(@Body RequestBody token);

    //qq登录
    @POST("qq/login")
    Call<ResponseBody> loginByQQ(@Body RequestBody qqCode);

    //微信登录
    @POST("wx/login")
    Call<ResponseBody> loginByWx(@Body RequestBody weChatCode);


    //购买会员
    @POST("member/buy")
    Call<ResponseBody> memberBuy(@Body RequestBody params);

    //根据主分类id获取资源列表
    @POST("play/getHomeResources")
    Call<ResponseBody> getResourceList(@Query("resourcesType") int topTabId);

    //根据主分类id获取 第一次加载首页
    @POST("play/getFirstHomeResources")
    Call<ResponseBody> getFirstHomeResources(@Query("resourcesType") int topTabId);


    //获取操作列表
    @POST("play/getOperationList")
    Call<ResponseBody> getOperationList(@Body RequestBody params);

    //获取音乐资源
    @POST("play/getMusic")
    Call<ResponseBody> getMusic(@Body RequestBody params);

    //获取系统开关
    @GET("system/getSwitch")
    Call<ResponseBody> getSystemSwitch(@Query("type") int type, @Query("userId") String userId);

    //搜索相关的数据
    @POST("play/searchResources")
    Call<ResponseBody> searchResources(@Body RequestBody param);

    //提交操作记录
    @POST("play/addOperation")
    Call<ResponseBody> addOperation(@Body RequestBody param);

    /**
     * This method and postGoGame are GET requests despite their names, and each carries only
     * userId in the query string.
     */
    @GET("user/addLifeRes")
    Call<ResponseBody> postLife(@Query("userId") String userId);

    @GET("user/addmakeMmoney")
    Call<ResponseBody> postGoGame(@Query("userId") String userId);

    /**
     * A POST with no body; type goes in the query string.
     */
    @POST("user/addGoPayType")
    Call<ResponseBody> postGoPayType(@Query("type") int type);

    //提交观看记录
    @POST("user/addWatchHis")
    Call<ResponseBody> postServerWatch(@Body RequestBody param);

    //获取铃声列表
    @POST("play/selRingTicket")
    Call<ResponseBody> getRingList();

    //创建铃声列表
    @POST("play/createRingTicket")
    Call<ResponseBody> createRingList(@Body RequestBody param);

    //删除列表
    @POST("play/delRingTicket")
    Call<ResponseBody> deleteRingListDetails(@Body RequestBody param);

    //将铃声添加到铃声列表功能
    @POST("play/addRingtone")
    Call<ResponseBody> addMusicToRingList(@Body RequestBody param);

    //获取铃声详情的列表
    @POST("play/selRingTicketDetail")
    Call<ResponseBody> getRingListDetails(@Body RequestBody param);

    //修改铃声列表的相关数据
    @POST("play/updRingTicket")
    Call<ResponseBody> updateRingListDetails(@Body RequestBody param);

    //积分相关的接口
    //签到
    @POST("member/userSign")
    Call<ResponseBody> userSign(@Body RequestBody param);
    //查询今日签到情况
    @POST("member/getSignMember")
    Call<ResponseBody> getSignMember();
    //查询会员详情
    @POST("member/getMemberDetail")
    Call<ResponseBody> getMemberDetail();

    //弹幕相关接口
    @POST("member/getBulletScreens")
    Call<ResponseBody> getBulletScreens();

    //上传文件
    @POST("play/fillLoad")
    Call<ResponseBody> uploadFile(@Body RequestBody params);

    //获取上传作品 列表
    @POST("user/getUploadResources")
    Call<ResponseBody> getUploadResources(@Body RequestBody params);

    //注销账号
    @POST("user/deleteMyself")
    Call<ResponseBody> deleteUser();
}
