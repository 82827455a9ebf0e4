/*
 * Declares the Retrofit endpoints for the doctor app's backend: sign-in, consult orders,
 * prescriptions, dictionaries, patient labels, QR codes, online status, notices, banners and
 * version checks. Retrofit turns each suspend function into a request against the address given by
 * baseUrl, and the lazy apiService value in NetworkApi.kt builds the implementation from this
 * interface. The two login calls return a raw Response, so callers get the HTTP status and body as
 * they are, while the other calls return ApiResponse wrappers. Both login paths carry grant_type
 * in their query, which MyHeadInterceptor tests to send the Basic header and TokenAuthenticator
 * tests to skip the forced logout on a 401.
 */
package com.soltatia.doctor.app.http

import com.soltatia.doctor.data.entity.ApiPagerResponse
import com.soltatia.doctor.data.entity.ApiResponse
import com.soltatia.doctor.data.entity.LabelEntity
import com.soltatia.doctor.data.entity.PatientInfo
import com.soltatia.doctor.data.entity.req.DictResp
import com.soltatia.doctor.data.entity.req.LabelReq
import com.soltatia.doctor.data.entity.req.PatientLabelAdd
import com.soltatia.doctor.data.entity.req.PatientLabelDel
import com.soltatia.doctor.data.entity.req.QrCode
import com.soltatia.doctor.data.entity.req.RefreshUrlReq
import com.soltatia.doctor.data.entity.req.ReqCount
import com.soltatia.doctor.data.entity.req.ReqOrders
import com.soltatia.doctor.data.entity.req.ReqSummary
import com.soltatia.doctor.data.entity.resp.AcceptInfoResp
import com.soltatia.doctor.data.entity.resp.Dict2Resp
import com.soltatia.doctor.data.entity.resp.DoctorInfoResp
import com.soltatia.doctor.data.entity.resp.OrderDetailResp
import com.soltatia.doctor.data.entity.resp.OrderResp
import com.soltatia.doctor.data.entity.resp.UpdateEntity
import com.soltatia.doctor.data.entity.resp.VideoOrderResp

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {
    /**
     * baseUrl is a getter, so it reads the api.url system property on every access. apiService
     * reads it only once, on first use, so setting the property after that does not change the
     * client that was already built.
     */
    companion object {
        /**
         * Default base URL. It ends with a slash, which Retrofit requires of a base URL that
         * relative endpoint paths are appended to.
         */
        const val SERVER_URL = "https://api.clinic-service.example/"

        //后台地址: 设置 api.url, 默认 SERVER_URL
        @JvmStatic val baseUrl: String get() = System.getProperty("api.url", SERVER_URL)

    }

    //登录 密码登录 http方式
    @FormUrlEncoded
    @POST("auth/oauth/token?grant_type=password")
    suspend fun loginWithAccount(
        @Field("username") account: String, //账号/手机号
        @Field("password") pass: String          //密码
    ): Response<Any>

    //登录、验证码
    @Headers("Content-Type:application/json")
    @POST("auth/mobile/token/sms?grant_type=mobile")
    suspend fun loginWithPhone(
        @Query("mobile") phone: String, //账号/手机号
        @Query("code") code: String          //验证码
    ): Response<Any>

    //退出登录
    @DELETE("auth/token/logout")
    suspend fun logout(): ApiResponse<Any?>

    //登录 通过手机号获取验证码
    @GET("auth/mobile/{phone}/doctor")
    suspend fun getCheckCode(@Path("phone") phone: String): ApiResponse<Boolean?>

    //当前未接诊或接诊中数量
    @POST("serves/app/txt/counts")
    suspend fun getDoctorConsultCounts(@Body reqCount: ReqCount): ApiResponse<Int>

    //当前订单
    @POST("serves/app/txt/orders")
    suspend fun currentOrders(@Body reqOrders: ReqOrders): ApiResponse<ApiPagerResponse<VideoOrderResp>>


    //全部订单
    @POST("serves/app/txt/iOrders")
    suspend fun getOrders(@Body reqOrders: ReqOrders): ApiResponse<ApiPagerResponse<OrderResp>>


    //订单详情
    @GET("serves/app/txt/detail/{orderNo}")
    suspend fun getOrderDetail(@Path("orderNo") orderNo: String): ApiResponse<OrderDetailResp>


    //患者列表
    @GET("staff/app/attention/page")
    suspend fun getPatientList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<PatientInfo>>

    //医生信息
    @GET("staff/app/staffInfo/{id}")
    suspend fun getDoctorInfoById(@Path("id") id: String): ApiResponse<DoctorInfoResp>


    //图文 接诊
    @POST("serves/app/txt/accept/{orderNo}")
    suspend fun acceptOrder(@Path("orderNo") orderNo: String): ApiResponse<AcceptInfoResp>


    //开处方
    @GET("serves/app/txt/recipe/{orderNo}")
    suspend fun prescription(@Path("orderNo") orderNo: String): ApiResponse<String>

    //退出问诊
    @POST("serves/app/txt/close/{orderNo}")
    suspend fun exitConsult(@Path("orderNo") orderNo: String): ApiResponse<Any?>

    //关闭订单
    @POST("serves/app/txt/close/{orderNo}")
    suspend fun closeOrder(@Path("orderNo") orderNo: String): ApiResponse<Any?>

    //字典数据获取
    @GET("admin/dict/type/{type}")
    suspend fun dict(@Path("type") type: String): ApiResponse<List<DictResp>>

    //多级字典数据获取
    @GET("admin/treedict/item/list/{code}")
    suspend fun dict2(@Path("code") type: String): ApiResponse<List<Dict2Resp>>

    //reprot 病例上报
    @POST("serves/app/txt/reprot")
    suspend fun reportSummary(@Body reqSummary: ReqSummary): ApiResponse<Any?>


    //刷新处方地址
    @PUT("serves/app/txt/recipe/user/refresh")
    suspend fun refreshUrl(@Body refreshUrlReq: RefreshUrlReq): ApiResponse<String?>

    //处方列表
    @GET("serves/app/txt/recipe/doctorlist/{staffId}")
    suspend fun getDoctorPrescriptionList(@Path("staffId") staffId: String): ApiResponse<String?>

    //获取医生二维码
    @GET("staff/app/staffInfo/qrcode")
    suspend fun getDoctorQrCode(): ApiResponse<String>

    //扫码获取信息
    @POST("staff/app/staffInfo/djk/qrcode")
    suspend fun getQrInfo(@Body qrCode: QrCode): ApiResponse<String>

    //获取病患标签列表
    @GET("staff/app/patient/tag/page")
    suspend fun getPatientLabel(
        @Query("current") current: Int,@Query("size") size: Int
    ): ApiResponse<ApiPagerResponse<LabelEntity>>

    //添加标签
    @POST("staff/app/patient/tag")
    suspend fun addLabel(@Body labelReq: LabelReq): ApiResponse<LabelEntity?>

    //修改标签
    @PUT("staff/app/patient/tag")
    suspend fun updateLabel(@Body labelReq: LabelReq): ApiResponse<Any>

    //删除标签
    @DELETE("staff/app/patient/tag/{id}")
    suspend fun deleteLabelById(@Path("id") id: String): ApiResponse<Any>


    //为病人添加标签
    @POST("staff/app/patient/tag/relations")
    suspend fun addLabelForPatient(@Body patientLabelAdd: PatientLabelAdd): ApiResponse<Any>

    //为病人删除标签
    @HTTP(method = "DELETE", path = "staff/app/patient/tag/relations", hasBody = true)
    suspend fun deleteLabelForPatient(@Body patientLabelDel: PatientLabelDel): ApiResponse<Any>


    //切换上下线
    @POST("staff/app/staffInfo/changeOnline")
    suspend fun changeOnline(): ApiResponse<Any?>


    //获取待办消息数量
    @GET("message/app/pending/task/unDone/count")
    suspend fun getNoticeCount(): ApiResponse<Int?>


    //获取banner
    @GET("base/app/banner/items/{code}")
    suspend fun getBanner(@Path("code") code: String): ApiResponse<Any?>



    //检查版本
    @GET("base/app/version/checkVersion/{appName}/{appOs}/{version}")
    suspend fun checkVersion(
        @Path("appName") appName: String,
        @Path("appOs") appOs: String,
        @Path("version") version: String
    ): ApiResponse<UpdateEntity?>

}
