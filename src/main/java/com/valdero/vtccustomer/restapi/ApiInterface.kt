/*
 * Declares the server endpoints the app calls through Retrofit, which builds each request from the
 * annotations on a method; every method returns a Call that sends nothing until execute() or
 * enqueue() runs it, and a Call runs only once unless cloned. Most signed-in calls carry the same
 * header set (Vauthtoken, Lat, Lng, Wslang, version, device_type, app_type), while the sign-up,
 * login, OTP, password and verification calls leave out the token and location headers. Bodies
 * take three shapes: form fields for plain values, multipart where files travel, and no body for
 * the header-only POST and GET calls. Several server paths are reached by more than one method
 * with different field sets, so the method chosen fixes which keys the server receives. Many
 * unrelated calls parse into the shared RegistrationResponse, so a change to that model reaches
 * all of them.
 */
package com.valdero.vtccustomer.restapi

import com.valdero.vtccustomer.model.BankAccountModel.BankListResponse
import com.valdero.vtccustomer.model.BidAcceptResponse
import com.valdero.vtccustomer.model.BidChatModel.BidChatResponse
import com.valdero.vtccustomer.model.BidChatModel.NotificationBidChatResponse
import com.valdero.vtccustomer.model.ChatHistoryModel.ChatHistoryResponse
import com.valdero.vtccustomer.model.ChatModel.BidChatThreadResponse
import com.valdero.vtccustomer.model.ChatModel.ChatResponse
import com.valdero.vtccustomer.model.CommanSucessResponse
import com.valdero.vtccustomer.model.ContryPicker.CountryListDCM.CountryDCM
import com.valdero.vtccustomer.model.ContryPicker.StateListDCM.StateDCM
import com.valdero.vtccustomer.model.CreateCardMangopay.CreateCardMangopayDCM
import com.valdero.vtccustomer.model.CreateNewOrder.CreateNewOrderResponseModel
import com.valdero.vtccustomer.model.EditModel.EditResponse
import com.valdero.vtccustomer.model.ForgotPassword.ForgotResponse
import com.valdero.vtccustomer.model.GetCarInfoModel.ResponsegetCarMakeByDeliveryMethodIdDCM
import com.valdero.vtccustomer.model.GetCurrentLocationByIdResponse
import com.valdero.vtccustomer.model.GetFormByCountry.GetFormByCountryResponse
import com.valdero.vtccustomer.model.GetHotLine.GetHotLineDCM
import com.valdero.vtccustomer.model.GetPlan.GetPlanResponse
import com.valdero.vtccustomer.model.GetRechargePlan.RechargeGetPlanResponse
import com.valdero.vtccustomer.model.GetRegion.GetRegionResponse
import com.valdero.vtccustomer.model.GetRequestMarkerList.GetResponseMarker
import com.valdero.vtccustomer.model.GetRideByIdResponse
import com.valdero.vtccustomer.model.GetSubcategoryWithCountry.GetSubcategoryWithCountryResponse
import com.valdero.vtccustomer.model.GetTripHistoryListDCM
import com.valdero.vtccustomer.model.HomeListDCM
import com.valdero.vtccustomer.model.MyRideListDCM
import com.valdero.vtccustomer.model.NotificationListDCM
import com.valdero.vtccustomer.model.NotificationType.BidAcceptRejectResponse
import com.valdero.vtccustomer.model.NotificationType.NotificationTypeResponse
import com.valdero.vtccustomer.model.PaymentHistory.PaymentDCM
import com.valdero.vtccustomer.model.PlaceBid.PlaceBidResponse
import com.valdero.vtccustomer.model.PointHistoryModel.PointHistoryResponse
import com.valdero.vtccustomer.model.PostTicketModel.PostTicketResponse
import com.valdero.vtccustomer.model.Registration.RegistrationResponse
import com.valdero.vtccustomer.model.SaveTransporterForm.SaveTransporterFormResponse
import com.valdero.vtccustomer.model.SeeLessBid.SeeLessBidResponse
import com.valdero.vtccustomer.model.ShowDuration.ShowDurationResponse
import com.valdero.vtccustomer.model.SocialLogin.SocialLoginResponse
import com.valdero.vtccustomer.model.StatisticModel.GetSuccess.GetSuccessDCM
import com.valdero.vtccustomer.model.StatisticModel.GetYear.GetStatisticYearDCM
import com.valdero.vtccustomer.model.SupportTicketListDCM
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse
import com.valdero.vtccustomer.model.TicketListModel.TicketListResponse
import com.valdero.vtccustomer.model.TrackingModel.TrackingResponseModel
import com.valdero.vtccustomer.model.TradeDcmList
import com.valdero.vtccustomer.model.UploadTransporterImages.UploadTransporterImages
import com.valdero.vtccustomer.model.VerifyEmailMobile.VerifyEmailMobileResponse
import com.valdero.vtccustomer.model.sendOtp.SendOtpResponse
import com.valdero.vtccustomer.model.userDCM.LoginResponse

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * Rest service API.
 */
interface ApiInterface {
    /**
     * Sends sign-up data as multipart so an optional picture can travel with the text. The unnamed
     * file part is skipped when null, and so is any named part whose RequestBody is null; lang is
     * the only non-null part and so is always present. Because the file part has no name here, the
     * caller must build it with its own form-data name and filename. Only the Wslang, version,
     * device_type and app_type headers are declared, each dropped from the request when null.
     */
    @Multipart
    @POST("customer/Registration")
    fun registrationMultipart(@Header("Wslang") headerWsLang: String?,
                              @Header("version") virsion: String?,
                              @Header("device_type") device_type: String?,
                              @Header("app_type") app_type: String?,
                              @Part file: MultipartBody.Part?,
                              @Part("name") name: RequestBody?,
                              @Part("email") email: RequestBody?,
                              @Part("mobile") mobile: RequestBody?,
                              @Part("country_code") country_code: RequestBody?,
                              @Part("country") country: RequestBody?,
                              @Part("password") password: RequestBody?,
                              @Part("latitude") latitude: RequestBody?,
                              @Part("longitude") longitude: RequestBody?,
                              @Part("eDeviceType") eDeviceType: RequestBody?,
                              @Part("gender") gender: RequestBody?,
                              @Part("date_of_birth") date_of_birth: RequestBody?,
                              @Part("vPushToken") vPushToken: RequestBody?,
                              @Part("user_referral_code") user_referral_code: RequestBody?,
                              @Part("app_model") appModel: RequestBody?,
                              @Part("app_version") appVersion: RequestBody?,
                              @Part("app_imei_no") appImeiNo: RequestBody?,
                              @Part("image_url") imageUrl: RequestBody?,
                              @Part("user_type") user_type: RequestBody?,
                              @Part("lang") lang: RequestBody
    ) : Call<RegistrationResponse>
    /**
     * Form login on customer/login. The fields typed String? are left out of the body when null,
     * while app_version, app_imei_no, user_type and lang are non-null and always sent. The
     * user_type field is separate from the app_type header, and each comes from its own argument.
     * The reply is parsed as RegistrationResponse, the same model sign-up and the profile calls
     * use.
     */
    @FormUrlEncoded
    @POST("customer/login")
    fun login(@Header("Wslang") headerWsLang: String?,
              @Header("version") virsion: String?,
              @Header("device_type") device_type: String?,
              @Header("app_type") app_type: String?,
              @Field("email_phone") email_phone: String?,
              @Field("password") password: String?,
              @Field("eDeviceType") eDeviceType: String?,
              @Field("vPushToken") vPushToken: String?,
              @Field("app_model") appModel: String?,
              @Field("app_version") appVersion: String,
              @Field("app_imei_no") appImeiNo: String,
              @Field("user_type") user_type: String,
              @Field("lang") lang: String
    ) : Call<RegistrationResponse>

    /**
     * Multipart form of the social sign-in; it shares customer/social_login with
     * socialLoginMultipartWithOutFile, which sends the same keys as a plain form. Every parameter
     * here is nullable, so each null part is simply left out. If the file and every RequestBody
     * were null, the multipart body would have no parts, OkHttp refuses to build such a body, and
     * the call fails before anything is sent.
     */
    @Multipart
    @POST("customer/social_login")
    fun socialLoginMultipart(@Header("Wslang") headerWsLang: String?,
                             @Header("version") virsion: String?,
                             @Header("device_type") device_type: String?,
                             @Header("app_type") app_type: String?,
                             @Part file: MultipartBody.Part?,
                             @Part("social_type") social_type: RequestBody?,
                             @Part("facebook_id") facebook_id: RequestBody?,
                             @Part("email") email: RequestBody?,
                             @Part("name") name: RequestBody?,
                             @Part("username") username: RequestBody?,
                             @Part("mobile") mobile: RequestBody?,
                             @Part("country_code") country_code: RequestBody?,
                             @Part("country") country: RequestBody?,
                             @Part("latitude") latitude: RequestBody?,
                             @Part("longitude") longitude: RequestBody?,
                             @Part("eDeviceType") eDeviceType: RequestBody?,
                             @Part("gender") gender: RequestBody?,
                             @Part("date_of_birth") date_of_birth: RequestBody?,
                             @Part("vPushToken") vPushToken: RequestBody?,
                             @Part("google_id") google_id: RequestBody?,
                             @Part("user_referral_code") user_referral_code: RequestBody?,
                             @Part("app_model") appModel: RequestBody?,
                             @Part("app_version") appVersion: RequestBody?,
                             @Part("app_imei_no") appImeiNo: RequestBody?,
                             @Part("image_url") image_url: RequestBody?,
                             @Part("user_type") user_type: RequestBody?,
                             @Part("lang") lang: RequestBody?
    ) : Call<SocialLoginResponse>

    /**
     * Form-encoded twin of socialLoginMultipart for requests without a picture; the key names
     * match, so the server sees the same fields either way. A null value drops its key entirely
     * instead of sending it blank. With every value null the form body is still built, just empty,
     * so unlike the multipart version this call cannot fail for lack of fields.
     */
    @FormUrlEncoded
    @POST("customer/social_login")
    fun socialLoginMultipartWithOutFile(@Header("Wslang") headerWsLang: String?,
                                        @Header("version") virsion: String?,
                                        @Header("device_type") device_type: String?,
                                        @Header("app_type") app_type: String?,
                                        @Field("social_type") social_type: String?,
                                        @Field("facebook_id") facebook_id: String?,
                                        @Field("email") email: String?,
                                        @Field("name") name: String?,
                                        @Field("username") username: String?,
                                        @Field("mobile") mobile: String?,
                                        @Field("country_code") country_code: String?,
                                        @Field("country") country: String?,
                                        @Field("latitude") latitude: String?,
                                        @Field("longitude") longitude: String?,
                                        @Field("eDeviceType") eDeviceType: String?,
                                        @Field("gender") gender: String?,
                                        @Field("date_of_birth") date_of_birth: String?,
                                        @Field("vPushToken") vPushToken: String?,
                                        @Field("google_id") google_id: String?,
                                        @Field("user_referral_code") user_referral_code: String?,
                                        @Field("app_model") appModel: String?,
                                        @Field("app_version") appVersion: String?,
                                        @Field("app_imei_no") appImeiNo: String?,
                                        @Field("image_url") image_url: String?,
                                        @Field("user_type") user_type: String?,
                                        @Field("lang") lang: String?
    ) : Call<SocialLoginResponse>

    /**
     * Posts only vEmail to user/ForgotPassword; vEmail is non-null, so the one key is always in
     * the body. No Vauthtoken, Lat or Lng header is declared, so the request needs no session
     * token. Each of the four nullable headers is left off when null.
     */
    @FormUrlEncoded
    @POST("user/ForgotPassword")
    fun forgotPassword(@Header("Wslang") headerWsLang: String?,
                       @Header("version") virsion: String?,
                       @Header("device_type") device_type: String?,
                       @Header("app_type") app_type: String?,
                       @Field("vEmail") vEmail: String
    ) : Call<ForgotResponse>

    /**
     * Fetches a profile by id with the full signed-in header set. Every header here is nullable,
     * and Retrofit omits a header whose value is null instead of sending it empty, so a missing
     * token reaches the server as an absent Vauthtoken header. A null id likewise drops the only
     * field, leaving an empty form body.
     */
    @FormUrlEncoded
    @POST("user/get_profile")
    fun GetProfile(@Header("Vauthtoken") authToken: String?,
                   @Header("Lat") headerLat: String?,
                   @Header("Lng") headerLng: String?,
                   @Header("Wslang") headerWsLang: String?,
                   @Header("version") virsion: String?,
                   @Header("device_type") device_type: String?,
                   @Header("app_type") app_type: String?,
                   @Field("id") id: String?
    ) : Call<RegistrationResponse>

    /**
     * Sends currency_name, currency_symbol and currency_code together; all three are non-null, so
     * all three keys always appear. The parameter called user_type fills the app_type header, here
     * and in many methods below, because the header name comes from the annotation and not from
     * the parameter name.
     */
    @FormUrlEncoded
    @POST("user/set_currency")
    fun SetCurrency(@Header("Vauthtoken") authToken: String,
                    @Header("Lat") headerLat: String,
                    @Header("Lng") headerLng: String,
                    @Header("Wslang") headerWsLang: String,
                    @Header("version") virsion: String,
                    @Header("device_type") device_type: String,
                    @Header("app_type") user_type: String,
                    @Field("currency_name") currency_name: String,
                    @Field("currency_symbol") currency_symbol: String,
                    @Field("currency_code") currency_code: String
    ) : Call<RegistrationResponse>

    /**
     * Whatever is passed as method_id is written under the form key id, so the server never
     * receives a method_id key from this call. Compare SetDefaultDeliveryMethod, which also posts
     * a single id key, on user/set_default_delivery_method.
     */
    @FormUrlEncoded
    @POST("user/set_default_payment_method")
    fun SetDefaultPaymentMethod(@Header("Vauthtoken") authToken: String,
                                @Header("Lat") headerLat: String,
                                @Header("Lng") headerLng: String,
                                @Header("Wslang") headerWsLang: String,
                                @Header("version") virsion: String,
                                @Header("device_type") device_type: String,
                                @Header("app_type") user_type: String,
                                @Field("id") method_id: String
    ) : Call<RegistrationResponse>

    /**
     * Posts plan_type, plan_id and nonce as form fields, all non-null and therefore always sent.
     * GetPremiumRechargeGooglePay reaches a different path and sends purchaseToken and
     * developerPayload where this one sends nonce, so the two are not interchangeable. Both parse
     * into RegistrationResponse.
     */
    @FormUrlEncoded
    @POST("user/get_premium_recharge")
    fun GetPremiumRecharge(@Header("Vauthtoken") authToken: String,
                           @Header("Lat") headerLat: String,
                           @Header("Lng") headerLng: String,
                           @Header("Wslang") headerWsLang: String,
                           @Header("version") virsion: String,
                           @Header("device_type") device_type: String,
                           @Header("app_type") user_type: String,
                           @Field("plan_type") plan_type: String,
                           @Field("plan_id") plan_id: String,
                           @Field("nonce") nonce: String
    ) : Call<RegistrationResponse>

    @Multipart
    @POST("user/get_trusted")
    fun GetTrustedSubmit(@Header("Vauthtoken") authToken: String,
                         @Header("Lat") headerLat: String,
                         @Header("Lng") headerLng: String,
                         @Header("Wslang") headerWsLang: String,
                         @Header("version") virsion: String,
                         @Header("device_type") device_type: String,
                         @Header("app_type") user_type: String,
                         @Part() files: MultipartBody.Part,
                         @Part() files1: MultipartBody.Part,
                         @Part("purchase_type") purchase_type: RequestBody?,
                         @Part("first_name") first_name: RequestBody?,
                         @Part("last_name") last_name: RequestBody?,
                         @Part("address") address: RequestBody?,
                         @Part("address1") address1: RequestBody?,
                         @Part("city") city: RequestBody?,
                         @Part("state") state: RequestBody?,
                         @Part("postal_code") postal_code: RequestBody?,
                         @Part("country") country: RequestBody,
                         @Part("plan_id") plan_id: RequestBody,
                         @Part("nonce") nonce: RequestBody,
                         @Part("agreement_check") agreement_check: RequestBody,
                         @Part("country_code") country_code: RequestBody,
                         @Part("is_user_trusted") is_user_trusted: RequestBody
    ) : Call<RegistrationResponse>

    /**
     * Same path and text parts as GetTrustedSubmit, but with three non-null file parts, so the
     * choice between the two methods decides how many files the server receives. The file parts
     * enter the body in parameter order, files then files1 then files2, ahead of all the text
     * parts.
     */
    @Multipart
    @POST("user/get_trusted")
    fun GetTrustedSubmitAgreement(@Header("Vauthtoken") authToken: String,
                         @Header("Lat") headerLat: String,
                         @Header("Lng") headerLng: String,
                         @Header("Wslang") headerWsLang: String,
                         @Header("version") virsion: String,
                         @Header("device_type") device_type: String,
                         @Header("app_type") user_type: String,
                         @Part files: MultipartBody.Part,
                         @Part files1: MultipartBody.Part,
                         @Part files2: MultipartBody.Part,
                         @Part("purchase_type") purchase_type: RequestBody?,
                         @Part("first_name") first_name: RequestBody?,
                         @Part("last_name") last_name: RequestBody?,
                         @Part("address") address: RequestBody?,
                         @Part("address1") address1: RequestBody?,
                         @Part("city") city: RequestBody?,
                         @Part("state") state: RequestBody?,
                         @Part("postal_code") postal_code: RequestBody?,
                         @Part("country") country: RequestBody,
                         @Part("plan_id") plan_id: RequestBody,
                         @Part("nonce") nonce: RequestBody,
                         @Part("agreement_check") agreement_check: RequestBody,
                         @Part("country_code") country_code: RequestBody,
                         @Part("is_user_trusted") is_user_trusted: RequestBody
    ) : Call<RegistrationResponse>

    @POST("customer/home")
    fun HomeList(@Header("Vauthtoken") authToken: String,
                 @Header("Lat") headerLat: String,
                 @Header("Lng") headerLng: String,
                 @Header("Wslang") headerWsLang: String,
                 @Header("version") virsion: String,
                 @Header("device_type") device_type: String,
                 @Header("app_type") app_type: String
    ) : Call<HomeListDCM>

    /**
     * Posts the mobile number, which is non-null and always present. All four headers are nullable
     * and each null one is left off the request. The argument named user_type is sent as the
     * app_type header, not as a body field.
     */
    @FormUrlEncoded
    @POST("user/sendOtp")
    fun sendOtp(@Header("Wslang") headerWsLang: String?,
                @Header("version") virsion: String?,
                @Header("device_type") device_type: String?,
                @Header("app_type") user_type: String?,
                @Field("mobile") mobile: String
    ) : Call<SendOtpResponse>

    /**
     * Sends card details as plain form fields to customer/add_edit_payment_method, a different
     * path from the user/add_edit_payment_method calls further down. Every field is a non-null
     * String and always appears. ws_lang is a body field separate from the Wslang header; both are
     * sent and neither replaces the other.
     */
    @FormUrlEncoded
    @POST("customer/add_edit_payment_method")
    fun AddCardPaymentMethod(@Header("Vauthtoken") authToken: String,
                             @Header("Lat") headerLat: String,
                             @Header("Lng") headerLng: String,
                             @Header("Wslang") headerWsLang: String,
                             @Header("version") virsion: String,
                             @Header("device_type") device_type: String,
                             @Header("app_type") app_type: String,
                             @Field("id") id: String,
                             @Field("method_id") method_id: String,
                             @Field("card_type") card_type: String,
                             @Field("card_name") card_name: String,
                             @Field("card_number") card_number: String,
                             @Field("cvv") cvv: String,
                             @Field("exp_month") exp_month: String,
                             @Field("exp_year") exp_year: String,
                             @Field("ws_lang") ws_lang: String
    ) : Call<RegistrationResponse>

    /**
     * Posts one country and region pair; both are required. The reply is the general
     * CommanSucessResponse rather than a dedicated model, so the caller reads the outcome from
     * whatever that shared model carries.
     */
    @FormUrlEncoded
    @POST("user/is_region_available")
    fun IsregionAvailable(@Header("Vauthtoken") authToken: String,
                          @Header("Lat") headerLat: String,
                          @Header("Lng") headerLng: String,
                          @Header("Wslang") headerWsLang: String,
                          @Header("version") virsion: String,
                          @Header("device_type") device_type: String,
                          @Header("app_type") user_type: String,
                          @Field("country") country: String,
                          @Field("region") region: String
    ) : Call<CommanSucessResponse>

    /**
     * Date-range statistics with a type field; start_date, end_date and type are sent exactly as
     * given, with no date format checked on this side. GetSuccessDCM is shared with
     * GetSuccessStatistic, which sends the same dates without type to a different path, so both
     * screens parse through one model.
     */
    @FormUrlEncoded
    @POST("user/get_statistic")
    fun GetStatistic(@Header("Vauthtoken") authToken: String,
                     @Header("Lat") headerLat: String,
                     @Header("Lng") headerLng: String,
                     @Header("Wslang") headerWsLang: String,
                     @Header("version") virsion: String,
                     @Header("device_type") device_type: String,
                     @Header("app_type") user_type: String,
                     @Field("start_date") start_date: String,
                     @Field("end_date") end_date: String,
                     @Field("type") type: String
    ) : Call<GetSuccessDCM>

    /**
     * Same start_date and end_date as GetStatistic but without the type field, posted to
     * user/get_success_statistic and parsed into the same GetSuccessDCM.
     */
    @FormUrlEncoded
    @POST("user/get_success_statistic")
    fun GetSuccessStatistic(@Header("Vauthtoken") authToken: String,
                            @Header("Lat") headerLat: String,
                            @Header("Lng") headerLng: String,
                            @Header("Wslang") headerWsLang: String,
                            @Header("version") virsion: String,
                            @Header("device_type") device_type: String,
                            @Header("app_type") user_type: String,
                            @Field("start_date") start_date: String,
                            @Field("end_date") end_date: String
    ) :Call<GetSuccessDCM>

    /**
     * Sends the position twice: once in the Lat and Lng headers and once as the lat and lng form
     * fields. Those pairs come from separate arguments and nothing here ties them together, so a
     * caller can send two different positions in one request. The reply parses into
     * TrackingResponseModel, shared with TrackTransporter.
     */
    @FormUrlEncoded
    @POST("user/set_location")
    fun SetLocationTransporter(@Header("Vauthtoken") authToken: String,
                               @Header("Lat") headerLat: String,
                               @Header("Lng") headerLng: String,
                               @Header("Wslang") headerWsLang: String,
                               @Header("version") virsion: String,
                               @Header("device_type") device_type: String,
                               @Header("app_type") user_type: String,
                               @Field("lat") latitude: String,
                               @Field("lng") longitude: String
    ) :Call<TrackingResponseModel>

    /**
     * Posts one order_id to user/track_transporter and reads the reply into the same
     * TrackingResponseModel that SetLocationTransporter returns, so both calls feed one parser.
     */
    @FormUrlEncoded
    @POST("user/track_transporter")
    fun TrackTransporter(@Header("Vauthtoken") authToken: String,
                         @Header("Lat") headerLat: String,
                         @Header("Lng") headerLng: String,
                         @Header("Wslang") headerWsLang: String,
                         @Header("version") virsion: String,
                         @Header("device_type") device_type: String,
                         @Header("app_type") user_type: String,
                         @Field("order_id") order_id: String
    ) :Call<TrackingResponseModel>

    /**
     * year is the only field; no type field is sent.
     */
    @FormUrlEncoded
    @POST("user/get_success_statistic_by_year")
    fun GetSuccessStatisticYear(@Header("Vauthtoken") authToken: String,
                                @Header("Lat") headerLat: String,
                                @Header("Lng") headerLng: String,
                                @Header("Wslang") headerWsLang: String,
                                @Header("version") virsion: String,
                                @Header("device_type") device_type: String,
                                @Header("app_type") user_type: String,
                                @Field("year") year: String
    ) : Call<GetStatisticYearDCM>

    /**
     * year is sent along with a type field.
     * The reply type is shared with GetSuccessStatisticYear.
     */
    @FormUrlEncoded
    @POST("user/get_statistic_by_year")
    fun GetStatisticYear(@Header("Vauthtoken") authToken: String,
                         @Header("Lat") headerLat: String,
                         @Header("Lng") headerLng: String,
                         @Header("Wslang") headerWsLang: String,
                         @Header("version") virsion: String,
                         @Header("device_type") device_type: String,
                         @Header("app_type") user_type: String,
                         @Field("year") year: String,
                         @Field("type") type: String
    ) : Call<GetStatisticYearDCM>

    /**
     * type and notification are Int?; Retrofit writes each as its decimal text and drops a null
     * one from the form, so passing null for both sends an empty body. For example, type 2 with
     * notification 0 goes out as type=2&notification=0, while type 2 with a null notification goes
     * out as type=2 only.
     */
    @FormUrlEncoded
    @POST("user/notification_on_off")
    fun NotificationOnOff(@Header("Vauthtoken") authToken: String,
                          @Header("Lat") headerLat: String,
                          @Header("Lng") headerLng: String,
                          @Header("Wslang") headerWsLang: String,
                          @Header("version") virsion: String,
                          @Header("device_type") device_type: String,
                          @Header("app_type") user_type: String,
                          @Field("type") type: Int?,
                          @Field("notification") notification: Int?
    ) :Call<RegistrationResponse>

    /**
     * Header-only POST on customer/my_profile, sent with an empty body. GetProfile posts an id to
     * a different path instead; both parse into RegistrationResponse.
     */
    @POST("customer/my_profile")
    fun MyProfile(@Header("Vauthtoken") authToken: String,
                          @Header("Lat") headerLat: String,
                          @Header("Lng") headerLng: String,
                          @Header("Wslang") headerWsLang: String,
                          @Header("version") virsion: String,
                          @Header("device_type") device_type: String,
                          @Header("app_type") user_type: String
    ) :Call<RegistrationResponse>

    /**
     * Besides four fixed fields, the body is built from seven maps added in parameter order, so
     * every key of form_type is written before any key of form_lable, and so on to mongopay_value.
     * Within one map the order follows HashMap iteration, not insertion. A key present in two
     * maps, or equal to country, sub_category_id, id or category, is sent twice under that name
     * rather than merged. save_id is written under the key id.
     */
    @FormUrlEncoded
    @POST("user/save_transporterform")
    fun SaveTransporterform(@Header("Vauthtoken") authToken: String,
                            @Header("Lat") headerLat: String,
                            @Header("Lng") headerLng: String,
                            @Header("Wslang") headerWsLang: String,
                            @Header("version") virsion: String,
                            @Header("device_type") device_type: String,
                            @Header("app_type") user_type: String,
                            @Field("country") country: String,
                            @Field("sub_category_id") sub_category_id: String,
                            @Field("id") save_id: String,
                            @Field("category") category: String,
                            @FieldMap form_type: HashMap<String,String>,
                            @FieldMap form_lable: HashMap<String,String>,
                            @FieldMap is_required: HashMap<String,String>,
                            @FieldMap form_value: HashMap<String,String>,
                            @FieldMap element_value: HashMap<String,String>,
                            @FieldMap for_mangopay: HashMap<String,String>,
                            @FieldMap mongopay_value: HashMap<String,String>
    ) :Call<SaveTransporterFormResponse>

    /**
     * Posts a parent id with a country to Home/get_subcategory_with_country; both are required.
     * GetFormByCountry takes the same two fields on a different path and answers with a different
     * model.
     */
    @FormUrlEncoded
    @POST("Home/get_subcategory_with_country")
    fun GetSubcategoryWithCountry(@Header("Vauthtoken") authToken: String,
                                  @Header("Lat") headerLat: String,
                                  @Header("Lng") headerLng: String,
                                  @Header("Wslang") headerWsLang: String,
                                  @Header("version") virsion: String,
                                  @Header("device_type") device_type: String,
                                  @Header("app_type") user_type: String,
                                  @Field("id") id: String,
                                  @Field("country") country: String
    ) : Call<GetSubcategoryWithCountryResponse>

    /**
     * The country is the only field; the reply is a GetHotLineDCM. The path starts with lower-case
     * home, unlike the Home paths around it, and is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("home/get_hotline_by_country")
    fun GetHotline_by_country(@Header("Vauthtoken") authToken: String,
                                 @Header("Lat") headerLat: String,
                                 @Header("Lng") headerLng: String,
                                 @Header("Wslang") headerWsLang: String,
                                 @Header("version") virsion: String,
                                 @Header("device_type") device_type: String,
                                 @Header("app_type") user_type: String,
                                 @Field("country") country: String
    ) : Call<GetHotLineDCM>

    /**
     * Same id and country fields as GetSubcategoryWithCountry, posted to Home/get_form_by_country
     * and read into GetFormByCountryResponse.
     */
    @FormUrlEncoded
    @POST("Home/get_form_by_country")
    fun GetFormByCountry(@Header("Vauthtoken") authToken: String,
                                 @Header("Lat") headerLat: String,
                                 @Header("Lng") headerLng: String,
                                 @Header("Wslang") headerWsLang: String,
                                 @Header("version") virsion: String,
                                 @Header("device_type") device_type: String,
                                 @Header("app_type") user_type: String,
                                 @Field("id") id: String,
                                 @Field("country") country: String
    ) : Call<GetFormByCountryResponse>

    /**
     * Paged with limit and offset, which are Strings, so the caller formats the numbers and
     * nothing here checks that they are numeric. GetCarModelByMakeId sends the same three fields
     * and parses into the same response model.
     */
    @FormUrlEncoded
    @POST("Home/get_car_make_by_delivery_method_id")
    fun GetCarMakeByDeliveryMethodId(@Header("Vauthtoken") authToken: String,
                                     @Header("Lat") headerLat: String,
                                     @Header("Lng") headerLng: String,
                                     @Header("Wslang") headerWsLang: String,
                                     @Header("version") virsion: String,
                                     @Header("device_type") device_type: String,
                                     @Header("app_type") user_type: String,
                                     @Field("id") id: String,
                                     @Field("limit") limit: String,
                                     @Field("offset") offset: String
    ) : Call<ResponsegetCarMakeByDeliveryMethodIdDCM>

    /**
     * Header-only POST on user/get_recharge_plan with an empty body; the reply is
     * RechargeGetPlanResponse, a different model from the GetPlanResponse of GetPlan.
     */
    @POST("user/get_recharge_plan")
    fun RechargeGetPlan(@Header("Vauthtoken") authToken: String,
                        @Header("Lat") headerLat: String,
                        @Header("Lng") headerLng: String,
                        @Header("Wslang") headerWsLang: String,
                        @Header("version") virsion: String,
                        @Header("device_type") device_type: String,
                        @Header("app_type") user_type: String
    ) : Call<RechargeGetPlanResponse>

    /**
     * Same shape as GetCarMakeByDeliveryMethodId, with id, limit and offset, and read into the
     * same ResponsegetCarMakeByDeliveryMethodIdDCM, so one parser serves both lists.
     */
    @FormUrlEncoded
    @POST("Home/get_car_model_by_make_id")
    fun GetCarModelByMakeId(@Header("Vauthtoken") authToken: String,
                            @Header("Lat") headerLat: String,
                            @Header("Lng") headerLng: String,
                            @Header("Wslang") headerWsLang: String,
                            @Header("version") virsion: String,
                            @Header("device_type") device_type: String,
                            @Header("app_type") user_type: String,
                            @Field("id") id: String,
                            @Field("limit") limit: String,
                            @Field("offset") offset: String
    ) : Call<ResponsegetCarMakeByDeliveryMethodIdDCM>

    /**
     * Header-only POST on Home/SyncAPi. Wslang is the one non-null header; every other header is
     * dropped when null, so this call can go out with no token at all. SyncAPiWithType posts the
     * same path with a type field, and SyncAPiReg reaches it with GET.
     */
    @POST("Home/SyncAPi")
    fun SyncAPi(@Header("Vauthtoken") authToken: String?,
                @Header("Lat") headerLat: String?,
                @Header("Lng") headerLng: String?,
                @Header("Wslang") headerWsLang: String,
                @Header("version") virsion: String?,
                @Header("device_type") device_type: String?,
                @Header("app_type") user_type: String?
    ) : Call<SyncAPiResponse>

    /**
     * Same headers as SyncAPi plus a required type field, which is why this variant is
     * form-encoded; the reply is the same SyncAPiResponse.
     */
    @FormUrlEncoded
    @POST("Home/SyncAPi")
    fun SyncAPiWithType(@Header("Vauthtoken") authToken: String?,
                        @Header("Lat") headerLat: String?,
                        @Header("Lng") headerLng: String?,
                        @Header("Wslang") headerWsLang: String,
                        @Header("version") virsion: String?,
                        @Header("device_type") device_type: String?,
                        @Header("app_type") user_type: String?,
                        @Field("type") type: String
    ) : Call<SyncAPiResponse>

    /**
     * GET with no headers or parameters on a relative path under the base URL. The JSON root is
     * read as an array, so the return type is a List of StateDCM rather than a wrapper model.
     */
    @GET("master/states.json")
    fun StateList() : Call<List<StateDCM>>

    /**
     * Same as StateList but for countries: a relative path under the base URL and a bare JSON
     * array as the body, read into a List of CountryDCM.
     */
    @GET("master/countries.json")
    fun CountryList() : Call<List<CountryDCM>>

    /**
     * The id is Int?: a non-null value goes out as its decimal text under the key id, and null
     * drops the only field, leaving the form body empty.
     */
    @FormUrlEncoded
    @POST("user/delete_payment_method")
    fun DeletePaymentMethod(@Header("Vauthtoken") authToken: String,
                    @Header("Lat") headerLat: String,
                    @Header("Lng") headerLng: String,
                    @Header("Wslang") headerWsLang: String,
                    @Header("version") virsion: String,
                    @Header("device_type") device_type: String,
                    @Header("app_type") user_type: String,
                    @Field("id") method_id: Int?
    ) : Call<RegistrationResponse>

    /**
     * Form variant of user/add_edit_delivery_method with no Lat or Lng headers;
     * AddEditDeliveryMethodWithMultipart posts the same path with files and many more parts. A
     * null method_id leaves referance_name as the only key in the body.
     */
    @FormUrlEncoded
    @POST("user/add_edit_delivery_method")
    fun AddEditDeliveryMethod(@Header("Vauthtoken") authToken: String,
                            @Header("Wslang") headerWsLang: String,
                            @Header("version") virsion: String,
                            @Header("device_type") device_type: String,
                            @Header("app_type") user_type: String,
                              @Field("method_id") method_id: Int?,
                            @Field("referance_name") referance_name: String
    ) : Call<RegistrationResponse>

    /**
     * Posts a rating with its order_id, to_user_id and notification_id; the parameter
     * place_ratings is written under the key review. rating is a String, so no numeric range is
     * checked before sending.
     */
    @FormUrlEncoded
    @POST("user/place_ratings")
    fun PlaceRating(@Header("Vauthtoken") authToken: String,
                              @Header("Lat") headerLat: String,
                              @Header("Lng") headerLng: String,
                              @Header("Wslang") headerWsLang: String,
                              @Header("version") virsion: String,
                              @Header("device_type") device_type: String,
                              @Header("app_type") user_type: String,
                              @Field("order_id") order_id: String,
                              @Field("to_user_id") to_user_id: String,
                              @Field("rating") rating: String,
                              @Field("notification_id") notification_id: String,
                              @Field("review") place_ratings: String
    ) : Call<RegistrationResponse>

    /**
     * Posts one id to user/read_notification; the reply is the general CommanSucessResponse.
     */
    @FormUrlEncoded
    @POST("user/read_notification")
    fun ReadNotification(@Header("Vauthtoken") authToken: String,
                              @Header("Lat") headerLat: String,
                              @Header("Lng") headerLng: String,
                              @Header("Wslang") headerWsLang: String,
                              @Header("version") virsion: String,
                              @Header("device_type") device_type: String,
                              @Header("app_type") user_type: String,
                              @Field("id") id: String
    ) : Call<CommanSucessResponse>

    /**
     * Posts point_type alone to user/get_point; the reply is parsed as RegistrationResponse.
     */
    @FormUrlEncoded
    @POST("user/get_point")
    fun GetPoint(@Header("Vauthtoken") authToken: String,
                         @Header("Lat") headerLat: String,
                         @Header("Lng") headerLng: String,
                         @Header("Wslang") headerWsLang: String,
                         @Header("version") virsion: String,
                         @Header("device_type") device_type: String,
                         @Header("app_type") user_type: String,
                         @Field("point_type") point_type: String
    ) : Call<RegistrationResponse>

    /**
     * Posts the chosen id under the key id to user/set_default_delivery_method and reads the reply
     * as RegistrationResponse.
     */
    @FormUrlEncoded
    @POST("user/set_default_delivery_method")
    fun SetDefaultDeliveryMethod(@Header("Vauthtoken") authToken: String,
                             @Header("Lat") headerLat: String,
                             @Header("Lng") headerLng: String,
                             @Header("Wslang") headerWsLang: String,
                             @Header("version") virsion: String,
                             @Header("device_type") device_type: String,
                             @Header("app_type") user_type: String,
                             @Field("id") id: String
    ) : Call<RegistrationResponse>

    /**
     * The lang field travels in the body while the Wslang header is sent too; the two come from
     * separate arguments, so one request can carry different values in each.
     */
    @FormUrlEncoded
    @POST("user/set_lang")
    fun SetLanguage(@Header("Vauthtoken") authToken: String,
                                 @Header("Lat") headerLat: String,
                                 @Header("Lng") headerLng: String,
                                 @Header("Wslang") headerWsLang: String,
                                 @Header("version") virsion: String,
                                 @Header("device_type") device_type: String,
                                 @Header("app_type") user_type: String,
                                 @Field("lang") lang: String
    ) :Call<CommanSucessResponse>

    /**
     * Header-only POST on user/logout with an empty body, so the headers are the only data the
     * server receives from this call.
     */
    @POST("user/logout")
    fun LogOut(@Header("Vauthtoken") authToken: String,
                        @Header("Lat") headerLat: String,
                        @Header("Lng") headerLng: String,
                        @Header("Wslang") headerWsLang: String,
                        @Header("version") virsion: String,
                        @Header("device_type") device_type: String,
                        @Header("app_type") user_type: String
    ) :Call<CommanSucessResponse>

    /**
     * Each element of files becomes its own part, in list order, and an empty list adds none.
     * Every named part is nullable and dropped when null, so an empty list with all nulls yields a
     * multipart body with no parts, which fails when the request is built. The path is shared with
     * the form-encoded AddEditDeliveryMethod.
     */
    @POST("user/add_edit_delivery_method")
    @Multipart
    fun AddEditDeliveryMethodWithMultipart(@Header("Vauthtoken") authToken: String,
                            @Header("Lat") headerLat: String,
                            @Header("Lng") headerLng: String,
                            @Header("Wslang") headerWsLang: String,
                            @Header("version") virsion: String,
                            @Header("device_type") device_type: String,
                            @Header("app_type") user_type: String,
                            @Part() files: List<MultipartBody.Part>,
                            @Part("id") id: RequestBody?,
                            @Part("method_id") method_id: RequestBody?,
                            @Part("referance_name") referance_name: RequestBody?,
                            @Part("reg_number") reg_number: RequestBody?,
                            @Part("keyword") keyword: RequestBody?,
                            @Part("car_make_id") car_make_id: RequestBody?,
                            @Part("car_model_id") car_model_id: RequestBody?,
                            @Part("year") year: RequestBody?,
                            @Part("is_defualt") is_defualt: RequestBody?,
                            @Part("transporter_form_id") transporter_form_id: RequestBody?
    ) : Call<RegistrationResponse>

    /**
     * Posts plan_type, plan_id, purchaseToken and developerPayload, all required; the parameter
     * planId is written under the key plan_id. It reaches a different path from GetPremiumRecharge
     * and sends no nonce.
     */
    @FormUrlEncoded
    @POST("user/get_premium_recharge_ios")
    fun GetPremiumRechargeGooglePay(@Header("Vauthtoken") authToken: String,
                           @Header("Lat") headerLat: String,
                           @Header("Lng") headerLng: String,
                           @Header("Wslang") headerWsLang: String,
                           @Header("version") virsion: String,
                           @Header("device_type") device_type: String,
                           @Header("app_type") user_type: String,
                           @Field("plan_type") plan_type: String,
                           @Field("plan_id") planId: String,
                           @Field("purchaseToken") purchaseToken: String,
                           @Field("developerPayload") developerPayload: String
    ) : Call<RegistrationResponse>

    /**
     * Declares no headers and no parameters, so the POST goes out with an empty body; the reply
     * parses into CreateCardMangopayDCM, shared with updateCardMangopay.
     */
    @POST("payment_mongo/createCard")
    fun createCardMangopay(): Call<CreateCardMangopayDCM>

    /**
     * Posts card_id and RegistrationData, both required; the parameter registrationData is written
     * with a capital R, which is the key the server receives. Like createCardMangopay it declares
     * no headers.
     */
    @FormUrlEncoded
    @POST("payment_mongo/updateCard")
    fun updateCardMangopay(@Field("card_id") card_id: String, @Field("RegistrationData") registrationData: String): Call<CreateCardMangopayDCM>

    /**
     * Posts six form fields to webpayment/getToken and declares no headers. The reply is taken as
     * raw text, so the Retrofit instance serving this interface needs a converter able to produce
     * String; no model parsing happens here.
     */
    @FormUrlEncoded
    @POST("webpayment/getToken")
    fun CardRegPaylinePostUrl(@Field("data") data: String,
                           @Field("accessKeyRef") accessKeyRef: String,
                           @Field("returnURL") returnURL: String,
                           @Field("cardNumber") cardNumber: String,
                           @Field("cardExpirationDate") cardExpirationDate: String,
                           @Field("cardCvx") cardCvx: String
    ) : Call<String>

    /**
     * One of four methods on user/edit_profile. This one can carry name, email, country_code,
     * mobile and an image together; each null part is skipped, so the server receives only the
     * non-null ones. The image part is unnamed in the annotation and must carry its own form-data
     * name.
     */
    @POST("user/edit_profile")
    @Multipart
    fun editProfile(@Header("Vauthtoken") authToken: String,
                    @Header("Lat") headerLat: String,
                    @Header("Lng") headerLng: String,
                    @Header("Wslang") headerWsLang: String,
                    @Header("version") virsion: String,
                    @Header("device_type") device_type: String,
                    @Header("app_type") user_type: String,
                    @Part("name") name: RequestBody?,
                    @Part("email") email: RequestBody?,
                    @Part("country_code") country_code: RequestBody?,
                    @Part("mobile") mobile: RequestBody?,
                    @Part profile_image: MultipartBody.Part?
    ) : Call<RegistrationResponse>

    /**
     * Form variant on user/edit_profile that sends the name key only; the other profile keys are
     * absent from the body, not blank.
     */
    @FormUrlEncoded
    @POST("user/edit_profile")
    fun editProfileName(@Header("Vauthtoken") authToken: String,
                    @Header("Lat") headerLat: String,
                    @Header("Lng") headerLng: String,
                    @Header("Wslang") headerWsLang: String,
                    @Header("version") virsion: String,
                    @Header("device_type") device_type: String,
                    @Header("app_type") user_type: String,
                    @Field("name") name: String
    ) : Call<RegistrationResponse>

    /**
     * Sends the email key alone on user/edit_profile; no name, mobile or image is included.
     */
    @FormUrlEncoded
    @POST("user/edit_profile")
    fun editProfileEmail(@Header("Vauthtoken") authToken: String,
                        @Header("Lat") headerLat: String,
                        @Header("Lng") headerLng: String,
                        @Header("Wslang") headerWsLang: String,
                        @Header("version") virsion: String,
                        @Header("device_type") device_type: String,
                        @Header("app_type") user_type: String,
                        @Field("email") email: String
    ) : Call<RegistrationResponse>

    /**
     * country_code and mobile are both required, so through this method a number is never sent
     * without its code.
     */
    @FormUrlEncoded
    @POST("user/edit_profile")
    fun editProfileMobileNumber(@Header("Vauthtoken") authToken: String,
                         @Header("Lat") headerLat: String,
                         @Header("Lng") headerLng: String,
                         @Header("Wslang") headerWsLang: String,
                         @Header("version") virsion: String,
                         @Header("device_type") device_type: String,
                         @Header("app_type") user_type: String,
                         @Field("country_code") country_code: String,
                         @Field("mobile") mobile: String
    ) : Call<RegistrationResponse>

    /**
     * Sends a single unnamed file part and nothing else. If file is null, the multipart body has
     * no parts and the call fails when the request is built.
     */
    @POST("user/edit_profile")
    @Multipart
    fun editProfileWithFile(@Header("Vauthtoken") authToken: String,
                    @Header("Lat") headerLat: String,
                    @Header("Lng") headerLng: String,
                    @Header("Wslang") headerWsLang: String,
                    @Header("version") virsion: String,
                    @Header("device_type") device_type: String,
                    @Header("app_type") user_type: String,
                    @Part() file: MultipartBody.Part?
    ) : Call<RegistrationResponse>

    /**
     * Posts to api/v1/register with no headers. Each PartMap entry becomes a part named by its
     * key, added before the optional image. Unlike the other edit calls, it parses into
     * LoginResponse.
     */
    @Multipart
    @POST("api/v1/register")
    fun editProfileTest(@PartMap partMap: Map<String, RequestBody>,
                        @Part profile_image: MultipartBody.Part?
    ) : Call<LoginResponse>

    /**
     * One of three methods on Home/CreateNewOrder. TransportType and PaymentMethod are Int? and
     * dropped when null; every other field is a non-null String and always sent. No Lat or Lng
     * headers are declared, so coordinates travel only in the from_ and to_ latitude and longitude
     * fields.
     */
    @FormUrlEncoded
    @POST("Home/CreateNewOrder")
    fun createNewOrder(@Header("Vauthtoken") authToken: String,
                    @Header("Wslang") headerWsLang: String,
                    @Header("version") virsion: String,
                    @Header("device_type") device_type: String,
                    @Header("app_type") user_type: String,
                    @Field("TransportType") transportType: Int?,
                    @Field("from") from: String,
                    @Field("to") to: String,
                       @Field("TransportMethod") transportMethod: String,
                       @Field("mail_type") mail_type: String,
                    @Field("height") height: String,
                    @Field("width") width: String,
                    @Field("weight") weight: String,
                    @Field("depart_datetime_min") depart_datetime_min: String,
                    @Field("depart_datetime_max") depart_datetime_max: String,
                    @Field("arrival_datetime_min") arrival_datetime_min: String,
                    @Field("arrival_datetime_max") arrival_datetime_max: String,
                    @Field("keyword") keyword: String,
                    @Field("note") note: String,
                    @Field("PaymentMethod") paymentMethod: Int?,
                    @Field("from_latitude") from_latitude: String,
                    @Field("from_longitude") from_longitude: String,
                    @Field("to_latitude") to_latitude: String,
                    @Field("to_longitude") to_longitude: String
    ) : Call<CreateNewOrderResponseModel>

    /**
     * Leaves out height, width and weight, types TransportType and PaymentMethod as String, and
     * adds distance_in_km and estimate_time_minutes. The map entries are appended after all fixed
     * fields in the map's iteration order; an entry whose key matches a fixed field sends a second
     * value under that name.
     */
    @FormUrlEncoded
    @POST("Home/CreateNewOrder")
    fun createNewOrderWithDynamic(@Header("Vauthtoken") authToken: String,
                       @Header("Wslang") headerWsLang: String,
                       @Header("version") virsion: String,
                       @Header("device_type") device_type: String,
                       @Header("app_type") user_type: String,
                       @Field("TransportType") transportType: String,
                       @Field("from") from: String,
                       @Field("to") to: String,
                       @Field("TransportMethod") transportMethod: String,
                       @Field("mail_type") mail_type: String,
                       @Field("depart_datetime_min") depart_datetime_min: String,
                       @Field("depart_datetime_max") depart_datetime_max: String,
                       @Field("arrival_datetime_min") arrival_datetime_min: String,
                       @Field("arrival_datetime_max") arrival_datetime_max: String,
                       @Field("keyword") keyword: String,
                       @Field("note") note: String,
                       @Field("PaymentMethod") paymentMethod: String,
                       @Field("from_latitude") from_latitude: String,
                       @Field("from_longitude") from_longitude: String,
                       @Field("to_latitude") to_latitude: String,
                       @Field("to_longitude") to_longitude: String,
                       @Field("distance_in_km") distance_in_km: String,
                       @Field("estimate_time_minutes") estimate_time_minutes: String,
                       @FieldMap dynamicAddControllerName: Map<String,String>
    ) : Call<CreateNewOrderResponseModel>

    /**
     * Same path as createNewOrder without mail_type, adding id plus from_city, from_country,
     * to_city and to_country. The dynamic map again follows every fixed field, and all fixed
     * fields are required Strings.
     */
    @FormUrlEncoded
    @POST("Home/CreateNewOrder")
    fun OrderCreatedDepart(@Header("Vauthtoken") authToken: String,
                       @Header("Wslang") headerWsLang: String,
                       @Header("version") virsion: String,
                       @Header("device_type") device_type: String,
                       @Header("app_type") user_type: String,
                       @Field("TransportType") transportType: String,
                       @Field("from") from: String,
                       @Field("to") to: String,
                       @Field("TransportMethod") transportMethod: String,
                       @Field("depart_datetime_min") depart_datetime_min: String,
                       @Field("depart_datetime_max") depart_datetime_max: String,
                       @Field("arrival_datetime_min") arrival_datetime_min: String,
                       @Field("arrival_datetime_max") arrival_datetime_max: String,
                       @Field("keyword") keyword: String,
                       @Field("note") note: String,
                       @Field("PaymentMethod") paymentMethod: String,
                       @Field("from_latitude") from_latitude: String,
                       @Field("from_longitude") from_longitude: String,
                       @Field("to_latitude") to_latitude: String,
                       @Field("to_longitude") to_longitude: String,
                       @Field("id") id: String,
                       @Field("from_city") from_city: String,
                       @Field("from_country") from_country: String,
                       @Field("to_city") to_city: String,
                       @Field("to_country") to_country: String,
                       @Field("distance_in_km") distance_in_km: String,
                       @Field("estimate_time_minutes") estimate_time_minutes: String,
                       @FieldMap dynamicAddControllerName: Map<String,String>
    ) : Call<CreateNewOrderResponseModel>

    /**
     * Posts to Home/CreateNewOrder_dev, not Home/CreateNewOrder, and adds Lat and Lng headers plus
     * transport_type_data, map_route_data and is_schedule to the OrderCreatedDepart fields.
     * transport_type_data and map_route_data are single strings, so any structure inside them
     * comes from the caller's own encoding.
     */
    @FormUrlEncoded
    @POST("Home/CreateNewOrder_dev")
    fun OrderCreatedDepartNew(@Header("Vauthtoken") authToken: String,
                       @Header("Lat") headerLat: String,
                       @Header("Lng") headerLng: String,
                       @Header("Wslang") headerWsLang: String,
                       @Header("version") virsion: String,
                       @Header("device_type") device_type: String,
                       @Header("app_type") user_type: String,
                       @Field("TransportType") transportType: String,
                       @Field("from") from: String,
                       @Field("to") to: String,
                       @Field("TransportMethod") transportMethod: String,
                       @Field("depart_datetime_min") depart_datetime_min: String,
                       @Field("depart_datetime_max") depart_datetime_max: String,
                       @Field("arrival_datetime_min") arrival_datetime_min: String,
                       @Field("arrival_datetime_max") arrival_datetime_max: String,
                       @Field("keyword") keyword: String,
                       @Field("note") note: String,
                       @Field("PaymentMethod") paymentMethod: String,
                       @Field("from_latitude") from_latitude: String,
                       @Field("from_longitude") from_longitude: String,
                       @Field("to_latitude") to_latitude: String,
                       @Field("to_longitude") to_longitude: String,
                       @Field("id") id: String,
                       @Field("from_city") from_city: String,
                       @Field("from_country") from_country: String,
                       @Field("to_city") to_city: String,
                       @Field("to_country") to_country: String,
                       @Field("distance_in_km") distance_in_km: String,
                       @Field("estimate_time_minutes") estimate_time_minutes: String,
                       @Field("transport_type_data") transport_type_data: String,
                       @Field("map_route_data") map_route_data: String,
                       @Field("is_schedule") is_schedule: String,
                       @FieldMap dynamicAddControllerName: Map<String,String>
    ) : Call<CreateNewOrderResponseModel>

    /**
     * Paged notifications filtered by notification_type and ordered by sorting, read into
     * NotificationTypeResponse. GetNotificationsListNew posts to customer/GetNotifications with
     * only limit and offset and returns a different model.
     */
    @FormUrlEncoded
    @POST("user/get_notifications")
    fun GetNotificationsList(@Header("Vauthtoken") authToken: String,
                             @Header("Lat") headerLat: String,
                             @Header("Lng") headerLng: String,
                             @Header("Wslang") headerWsLang: String,
                             @Header("version") virsion: String,
                             @Header("device_type") device_type: String,
                             @Header("app_type") user_type: String,
                             @Field("notification_type") notification_type: String,
                             @Field("limit") limit: String,
                             @Field("offset") offset: String,
                             @Field("sorting") sorting: String,
                             @Field("session_delivery_method") session_delivery_method: String
    ) : Call<NotificationTypeResponse>

    /**
     * Header-only POST on user/set_user_wallet with an empty body; the reply is
     * RegistrationResponse.
     */
    @POST("user/set_user_wallet")
    fun setUserWallet(@Header("Vauthtoken") authToken: String,
                             @Header("Lat") headerLat: String,
                             @Header("Lng") headerLng: String,
                             @Header("Wslang") headerWsLang: String,
                             @Header("version") virsion: String,
                             @Header("device_type") device_type: String,
                             @Header("app_type") user_type: String
    ) : Call<RegistrationResponse>

    /**
     * Sends one text message to to_user_id within thread_id, all as required form fields.
     * RequestChat is the multipart counterpart that can attach a file.
     */
    @FormUrlEncoded
    @POST("user/chat")
    fun ChatRequest(@Header("Vauthtoken") authToken: String,
                             @Header("Lat") headerLat: String,
                             @Header("Lng") headerLng: String,
                             @Header("Wslang") headerWsLang: String,
                             @Header("version") virsion: String,
                             @Header("device_type") device_type: String,
                             @Header("app_type") user_type: String,
                             @Field("to_user_id") to_user_id: String,
                             @Field("message") message: String,
                             @Field("thread_id") thread_id: String
    ) : Call<ChatResponse>

    /**
     * Pages one thread with limit and offset as Strings. RequestChatHistory sends the same three
     * fields to a different path and parses into a different model.
     */
    @FormUrlEncoded
    @POST("user/chat_history")
    fun ChatHistory(@Header("Vauthtoken") authToken: String,
                             @Header("Lat") headerLat: String,
                             @Header("Lng") headerLng: String,
                             @Header("Wslang") headerWsLang: String,
                             @Header("version") virsion: String,
                             @Header("device_type") device_type: String,
                             @Header("app_type") user_type: String,
                             @Field("thread_id") thread_id: String,
                             @Field("limit") limit: String,
                             @Field("offset") offset: String
    ) : Call<ChatHistoryResponse>

    /**
     * Posts transporter_form_id alone to user/skip_bid_pricing; the reply is RegistrationResponse.
     */
    @FormUrlEncoded
    @POST("user/skip_bid_pricing")
    fun skipBidPricing(@Header("Vauthtoken") authToken: String,
                             @Header("Lat") headerLat: String,
                             @Header("Lng") headerLng: String,
                             @Header("Wslang") headerWsLang: String,
                             @Header("version") virsion: String,
                             @Header("device_type") device_type: String,
                             @Header("app_type") user_type: String,
                             @Field("transporter_form_id") transporter_form_id: String
    ) : Call<RegistrationResponse>

    /**
     * Same path and price fields as SetMinPricing plus pricing_on. A form key is either present or
     * absent, so choosing this method is what puts pricing_on in the body.
     */
    @FormUrlEncoded
    @POST("user/set_min_pricing")
    fun SetMinPricingFirst(@Header("Vauthtoken") authToken: String,
                             @Header("Lat") headerLat: String,
                             @Header("Lng") headerLng: String,
                             @Header("Wslang") headerWsLang: String,
                             @Header("version") virsion: String,
                             @Header("device_type") device_type: String,
                             @Header("app_type") user_type: String,
                             @Field("min_price") min_price: String,
                             @Field("km_price") km_price: String,
                             @Field("price_of_minute") price_of_minute: String,
                             @Field("pricing_on") pricing_on: String
    ) : Call<RegistrationResponse>

    /**
     * Leaves pricing_on out entirely, so the server sees no value for it rather than an empty one;
     * the three price fields are required Strings.
     */
    @FormUrlEncoded
    @POST("user/set_min_pricing")
    fun SetMinPricing(@Header("Vauthtoken") authToken: String,
                             @Header("Lat") headerLat: String,
                             @Header("Lng") headerLng: String,
                             @Header("Wslang") headerWsLang: String,
                             @Header("version") virsion: String,
                             @Header("device_type") device_type: String,
                             @Header("app_type") user_type: String,
                             @Field("min_price") min_price: String,
                             @Field("km_price") km_price: String,
                             @Field("price_of_minute") price_of_minute: String
    ) : Call<RegistrationResponse>

    /**
     * Sends pricing_on alone. AddEditBidPricing and SetMinPricingFirst send the same key next to
     * prices, on other paths.
     */
    @FormUrlEncoded
    @POST("user/pricing_on_off")
    fun PricingOnOff(@Header("Vauthtoken") authToken: String,
                             @Header("Lat") headerLat: String,
                             @Header("Lng") headerLng: String,
                             @Header("Wslang") headerWsLang: String,
                             @Header("version") virsion: String,
                             @Header("device_type") device_type: String,
                             @Header("app_type") user_type: String,
                             @Field("pricing_on") pricing_on: String
    ) : Call<CommanSucessResponse>

    /**
     * id is Int? and dropped when null, while every other field is a required String.
     * transporter_to_arrive_km and transporter_to_arrive_min are Strings, so their format is up to
     * the caller and is not checked here.
     */
    @FormUrlEncoded
    @POST("home/place_bid")
    fun PlaceBid(@Header("Vauthtoken") authToken: String,
                             @Header("Lat") headerLat: String,
                             @Header("Lng") headerLng: String,
                             @Header("Wslang") headerWsLang: String,
                             @Header("version") virsion: String,
                             @Header("device_type") device_type: String,
                             @Header("app_type") user_type: String,
                             @Field("id") id: Int?,
                             @Field("bid_price") bid_price: String,
                             @Field("departure_date_time") departure_date_time: String,
                             @Field("arrival_date_time") arrival_date_time: String,
                             @Field("keyword") keyword: String,
                             @Field("transporter_comment") transporter_comment: String,
                             @Field("transporter_form_id") transporter_form_id: String,
                             @Field("transporter_to_arrive_km") transporter_to_arrive_km: String,
                             @Field("transporter_to_arrive_min") transporter_to_arrive_min: String,
                             @Field("transporter_to_current_location_address") transporter_to_current_location_address: String
    ) : Call<PlaceBidResponse>


    /**
     * The parameter id is written under the key request_id, unlike PlaceBid, which uses the key
     * id. This call carries no transporter_form_id and none of the arrival distance or location
     * fields.
     */
    @FormUrlEncoded
    @POST("user/edit_bid")
    fun EditBid(@Header("Vauthtoken") authToken: String,
        @Header("Lat") headerLat: String,
        @Header("Lng") headerLng: String,
        @Header("Wslang") headerWsLang: String,
        @Header("version") virsion: String,
        @Header("device_type") device_type: String,
        @Header("app_type") user_type: String,
        @Field("request_id") id: Int?,
        @Field("bid_price") bid_price: String,
        @Field("departure_date_time") departure_date_time: String,
        @Field("arrival_date_time") arrival_date_time: String,
        @Field("keyword") keyword: String,
        @Field("transporter_comment") transporter_comment: String
    ) : Call<EditResponse>

    /**
     * Same path and fields as AcceptRejectBidByUser; only the reply model differs,
     * BidAcceptResponse here, so the method chosen decides how the same server answer is parsed.
     */
    @FormUrlEncoded
    @POST("user/accept_reject_bid_by_user")
    fun AcceptRejectBidByUserNew(@Header("Vauthtoken") authToken: String,
        @Header("Lat") headerLat: String,
        @Header("Lng") headerLng: String,
        @Header("Wslang") headerWsLang: String,
        @Header("version") virsion: String,
        @Header("device_type") device_type: String,
        @Header("app_type") user_type: String,
        @Field("request_id") request_id: String,
        @Field("accept") accept: String
    ) : Call<BidAcceptResponse>

    /**
     * Reads the same endpoint into BidAcceptRejectResponse, the model AcceptRejectBidByTransporter
     * also uses on its own path.
     */
    @FormUrlEncoded
    @POST("user/accept_reject_bid_by_user")
    fun AcceptRejectBidByUser(@Header("Vauthtoken") authToken: String,
                              @Header("Lat") headerLat: String,
                              @Header("Lng") headerLng: String,
                              @Header("Wslang") headerWsLang: String,
                              @Header("version") virsion: String,
                              @Header("device_type") device_type: String,
                              @Header("app_type") user_type: String,
                              @Field("request_id") request_id: String,
                              @Field("accept") accept: String
    ) : Call<BidAcceptRejectResponse>

    /**
     * Posts request_id and accept to user/accept_reject_order_by_transporter; the keys match the
     * user-side call, but the path differs.
     */
    @FormUrlEncoded
    @POST("user/accept_reject_order_by_transporter")
    fun AcceptRejectBidByTransporter(@Header("Vauthtoken") authToken: String,
                              @Header("Lat") headerLat: String,
                              @Header("Lng") headerLng: String,
                              @Header("Wslang") headerWsLang: String,
                              @Header("version") virsion: String,
                              @Header("device_type") device_type: String,
                              @Header("app_type") user_type: String,
                              @Field("request_id") request_id: String,
                              @Field("accept") accept: String
    ) : Call<BidAcceptRejectResponse>

    /**
     * Posts a single id to user/get_notification_by_req_id and reads the reply into
     * NotificationBidChatResponse.
     */
    @FormUrlEncoded
    @POST("user/get_notification_by_req_id")
    fun GetNotificationByReqId(@Header("Vauthtoken") authToken: String,
                                     @Header("Lat") headerLat: String,
                                     @Header("Lng") headerLng: String,
                                     @Header("Wslang") headerWsLang: String,
                                     @Header("version") virsion: String,
                                     @Header("device_type") device_type: String,
                                     @Header("app_type") user_type: String,
                                     @Field("id") id: String
    ) : Call<NotificationBidChatResponse>

    /**
     * Pages a thread with thread_id, limit and offset and parses into BidChatResponse, unlike
     * ChatHistory, which takes the same fields on user/chat_history.
     */
    @FormUrlEncoded
    @POST("user/request_chat_history")
    fun RequestChatHistory(@Header("Vauthtoken") authToken: String,
                               @Header("Lat") headerLat: String,
                               @Header("Lng") headerLng: String,
                               @Header("Wslang") headerWsLang: String,
                               @Header("version") virsion: String,
                               @Header("device_type") device_type: String,
                               @Header("app_type") user_type: String,
                               @Field("thread_id") thread_id: String,
                               @Field("limit") limit: String,
                               @Field("offset") offset: String
    ) : Call<BidChatResponse>

    /**
     * Multipart so a file can be attached; to_user_id and type are non-null and always sent, while
     * file, message and request_id are skipped when null. A text-only message therefore still goes
     * as multipart, with at least two parts, so the body is never empty.
     */
    @POST("user/request_chat")
    @Multipart
    fun RequestChat(@Header("Vauthtoken") authToken: String,
                           @Header("Lat") headerLat: String,
                           @Header("Lng") headerLng: String,
                           @Header("Wslang") headerWsLang: String,
                           @Header("version") virsion: String,
                           @Header("device_type") device_type: String,
                           @Header("app_type") user_type: String,
                           @Part file: MultipartBody.Part?,
                           @Part("to_user_id") to_user_id: RequestBody,
                           @Part("message") message: RequestBody?,
                           @Part("request_id") request_id: RequestBody?,
                           @Part("type") type: RequestBody
    ) : Call<BidChatThreadResponse>

    /**
     * Posts to user/start_ride with order_id, request_status and arrival_distance_km;
     * request_status is a free String passed on as given, with no set of allowed values here.
     */
    @FormUrlEncoded
    @POST("user/start_ride")
    fun RideStatusChange(@Header("Vauthtoken") authToken: String,
                         @Header("Lat") headerLat: String,
                         @Header("Lng") headerLng: String,
                         @Header("Wslang") headerWsLang: String,
                         @Header("version") virsion: String,
                         @Header("device_type") device_type: String,
                         @Header("app_type") user_type: String,
                         @Field("order_id") order_id: String,
                         @Field("request_status") request_status: String,
                         @Field("arrival_distance_km") arrival_distance_km: String
    ) : Call<CommanSucessResponse>

    /**
     * Posts order_id alone to user/finish_ride and reads the reply as RegistrationResponse.
     */
    @FormUrlEncoded
    @POST("user/finish_ride")
    fun FinishRide(@Header("Vauthtoken") authToken: String,
                         @Header("Lat") headerLat: String,
                         @Header("Lng") headerLng: String,
                         @Header("Wslang") headerWsLang: String,
                         @Header("version") virsion: String,
                         @Header("device_type") device_type: String,
                         @Header("app_type") user_type: String,
                         @Field("order_id") order_id: String
    ) : Call<RegistrationResponse>

    /**
     * All nine fields are required Strings and always present. The reply is BankListResponse, the
     * same model userBankList returns.
     */
    @FormUrlEncoded
    @POST("user/add_bank_account")
    fun AddBankAccount(@Header("Vauthtoken") authToken: String,
                   @Header("Lat") headerLat: String,
                   @Header("Lng") headerLng: String,
                   @Header("Wslang") headerWsLang: String,
                   @Header("version") virsion: String,
                   @Header("device_type") device_type: String,
                   @Header("app_type") user_type: String,
                   @Field("account_name") account_name: String,
                   @Field("address_line") address_line: String,
                   @Field("postal_code") postal_code: String,
                   @Field("short_code") short_code: String,
                   @Field("account_number") account_number: String,
                   @Field("address_line2") address_line2: String,
                   @Field("region") region: String,
                   @Field("country") country: String,
                   @Field("city") city: String
    ) : Call<BankListResponse>

    /**
     * Carries the SetMinPricingFirst fields plus transporter_form_id, id, delivery_method_id and
     * is_taxi_meter_on; every one is a required String, so all eight keys always appear.
     */
    @FormUrlEncoded
    @POST("user/add_edit_bid_pricing")
    fun AddEditBidPricing(@Header("Vauthtoken") authToken: String,
                    @Header("Lat") headerLat: String,
                    @Header("Lng") headerLng: String,
                    @Header("Wslang") headerWsLang: String,
                    @Header("version") virsion: String,
                    @Header("device_type") device_type: String,
                    @Header("app_type") user_type: String,
                    @Field("min_price") min_price: String,
                    @Field("km_price") km_price: String,
                    @Field("price_of_minute") price_of_minute: String,
                    @Field("pricing_on") pricing_on: String,
                    @Field("transporter_form_id") transporter_form_id: String,
                    @Field("id") id: String,
                    @Field("delivery_method_id") delivery_method_id: String,
                    @Field("is_taxi_meter_on") is_taxi_meter_on: String
    ) : Call<RegistrationResponse>

    /**
     * The parameter method_id is written under the key id, next to transporter_form_id; both are
     * required.
     */
    @FormUrlEncoded
    @POST("user/delete_delivery_method")
    fun DeleteDeliveryMethod(@Header("Vauthtoken") authToken: String,
                               @Header("Lat") headerLat: String,
                               @Header("Lng") headerLng: String,
                               @Header("Wslang") headerWsLang: String,
                               @Header("version") virsion: String,
                               @Header("device_type") device_type: String,
                               @Header("app_type") user_type: String,
                               @Field("id") method_id: String,
                               @Field("transporter_form_id") transporter_form_id: String
    ) : Call<RegistrationResponse>

    /**
     * plan_type is Int?. When it is null the form body is empty.
     */
    @FormUrlEncoded
    @POST("user/get_plan")
    fun GetPlan(@Header("Vauthtoken") authToken: String,
                 @Header("Lat") headerLat: String,
                 @Header("Lng") headerLng: String,
                 @Header("Wslang") headerWsLang: String,
                 @Header("version") virsion: String,
                 @Header("device_type") device_type: String,
                 @Header("app_type") user_type: String,
                 @Field("plan_type") plan_type: Int?
    ) : Call<GetPlanResponse>

    /**
     * Posts order_id with is_own_order, both Strings passed on as given, and reads the answer into
     * CommanSucessResponse.
     */
    @FormUrlEncoded
    @POST("user/delete_order")
    fun DeleteOrder(@Header("Vauthtoken") authToken: String,
                @Header("Lat") headerLat: String,
                @Header("Lng") headerLng: String,
                @Header("Wslang") headerWsLang: String,
                @Header("version") virsion: String,
                @Header("device_type") device_type: String,
                @Header("app_type") user_type: String,
                @Field("order_id") order_id: String,
                @Field("is_own_order") is_own_order: String
    ) : Call<CommanSucessResponse>

    /**
     * Posts one id to home/see_duration and parses into ShowDurationResponse.
     */
    @FormUrlEncoded
    @POST("home/see_duration")
    fun SeeDuration(@Header("Vauthtoken") authToken: String,
                             @Header("Lat") headerLat: String,
                             @Header("Lng") headerLng: String,
                             @Header("Wslang") headerWsLang: String,
                             @Header("version") virsion: String,
                             @Header("device_type") device_type: String,
                             @Header("app_type") user_type: String,
                             @Field("id") id: String
    ) : Call<ShowDurationResponse>

    /**
     * id is Int? and omitted when null, while transporter_form_id is always sent, so the body is
     * never empty.
     */
    @FormUrlEncoded
    @POST("home/see_less_bid")
    fun SeeLessBid(@Header("Vauthtoken") authToken: String,
                @Header("Lat") headerLat: String,
                @Header("Lng") headerLng: String,
                @Header("Wslang") headerWsLang: String,
                @Header("version") virsion: String,
                @Header("device_type") device_type: String,
                @Header("app_type") user_type: String,
                @Field("id") id: Int?,
                @Field("transporter_form_id") transporter_form_id: String
    ) : Call<SeeLessBidResponse>

    /**
     * Posts one id to user/deleteDeliveryMethodImage; the reply is CommanSucessResponse.
     */
    @FormUrlEncoded
    @POST("user/deleteDeliveryMethodImage")
    fun DeleteDeliveryMethodImage(@Header("Vauthtoken") authToken: String,
                                  @Header("Lat") headerLat: String,
                                  @Header("Lng") headerLng: String,
                                  @Header("Wslang") headerWsLang: String,
                                  @Header("version") virsion: String,
                                  @Header("device_type") device_type: String,
                                  @Header("app_type") user_type: String,
                                  @Field("id") id: String
    ) :Call<CommanSucessResponse>

    /**
     * Header-only POST on user/get_wallet_history with an empty body; the reply parses into
     * PaymentDCM.
     */
    @POST("user/get_wallet_history")
    fun getWalletHistory(@Header("Vauthtoken") authToken: String,
                         @Header("Lat") headerLat: String,
                         @Header("Lng") headerLng: String,
                         @Header("Wslang") headerWsLang: String,
                         @Header("version") virsion: String,
                         @Header("device_type") device_type: String,
                         @Header("app_type") user_type: String
    ) : Call<PaymentDCM>

    /**
     * Header-only POST on user/user_banks with an empty body, read into the same BankListResponse
     * that AddBankAccount returns.
     */
    @POST("user/user_banks")
    fun userBankList(@Header("Vauthtoken") authToken: String,
                              @Header("Lat") headerLat: String,
                              @Header("Lng") headerLng: String,
                              @Header("Wslang") headerWsLang: String,
                              @Header("version") virsion: String,
                              @Header("device_type") device_type: String,
                              @Header("app_type") user_type: String
    ) : Call<BankListResponse>

    /**
     * One of three methods on user/add_edit_payment_method. It declares no Lat or Lng headers and
     * sends bank fields, card fields and paypal_email together, with a user_type field apart from
     * the app_type header. id and method_id are Int? and dropped when null; every String field is
     * always sent, so unused ones still appear as keys.
     */
    @FormUrlEncoded
    @POST("user/add_edit_payment_method")
    fun WalletBankMethod(@Header("Vauthtoken") authToken: String,
                               @Header("Wslang") headerWsLang: String,
                               @Header("version") virsion: String,
                               @Header("device_type") device_type: String,
                               @Header("app_type") app_type: String,
                               @Field("id") id: Int?,
                               @Field("method_id") method_id: Int?,
                               @Field("user_type") user_type: String,
                               @Field("bank_name") bank_name: String,
                               @Field("account_name") account_name: String,
                               @Field("account_number") account_number: String,
                               @Field("IFSC_code") ifscCode: String,
                               @Field("PAN_number") panNumber: String,
                               @Field("account_type") account_type: String,
                               @Field("card_type") card_type: String,
                               @Field("card_name") card_name: String,
                               @Field("card_number") card_number: String,
                               @Field("cvv") cvv: String,
                               @Field("exp_month") exp_month: String,
                               @Field("exp_year") exp_year: String,
                               @Field("paypal_email") paypal_email: String
    ) : Call<RegistrationResponse>

    /**
     * Sends the bank fields from bank_name to account_type and none of the card or paypal fields.
     * id and method_id are Int? and dropped when null.
     */
    @FormUrlEncoded
    @POST("user/add_edit_payment_method")
    fun WalletCardMethod(@Header("Vauthtoken") authToken: String,
                     @Header("Wslang") headerWsLang: String,
                     @Header("version") virsion: String,
                     @Header("device_type") device_type: String,
                     @Header("app_type") app_type: String,
                     @Field("id") id: Int?,
                     @Field("method_id") method_id: Int?,
                     @Field("user_type") user_type: String,
                     @Field("bank_name") bank_name: String,
                     @Field("account_name") account_name: String,
                     @Field("account_number") account_number: String,
                     @Field("IFSC_code") ifscCode: String,
                     @Field("PAN_number") panNumber: String,
                     @Field("account_type") account_type: String
    ) : Call<RegistrationResponse>

    /**
     * Posts the bank id under the key mangopay_bank_id to user/withdraw_wallet_amt; the reply is
     * RegistrationResponse.
     */
    @FormUrlEncoded
    @POST("user/withdraw_wallet_amt")
    fun withdrawWalletAmt(@Header("Vauthtoken") authToken: String,
                               @Header("Lat") headerLat: String,
                               @Header("Lng") headerLng: String,
                               @Header("Wslang") headerWsLang: String,
                               @Header("version") virsion: String,
                               @Header("device_type") device_type: String,
                               @Header("app_type") user_type: String,
                               @Field("mangopay_bank_id") mangopay_bank_id: String
    ) : Call<RegistrationResponse>

    /**
     * The widest variant: id is a required String here, unlike the Int? id of the other two wallet
     * methods, so it is always sent. It adds card_token, first_name, last_name, address fields,
     * the dyear, dmonth and dday fields, holder_name, short_code, transporter_form_id, region,
     * country and ws_lang, all required.
     */
    @FormUrlEncoded
    @POST("user/add_edit_payment_method")
    fun WalletPaymentMethod(@Header("Vauthtoken") authToken: String,
                 @Header("Lat") headerLat: String,
                 @Header("Lng") headerLng: String,
                 @Header("Wslang") headerWsLang: String,
                 @Header("version") virsion: String,
                 @Header("device_type") device_type: String,
                 @Header("app_type") app_type: String,
                 @Field("id") id: String,
                 @Field("method_id") method_id: Int?,
                 @Field("user_type") user_type: String,
                 @Field("bank_name") bank_name: String,
                 @Field("account_name") account_name: String,
                 @Field("account_number") account_number: String,
                 @Field("IFSC_code") ifscCode: String,
                 @Field("PAN_number") panNumber: String,
                 @Field("account_type") account_type: String,
                 @Field("card_type") card_type: String,
                 @Field("card_name") card_name: String,
                 @Field("card_number") card_number: String,
                 @Field("cvv") cvv: String,
                 @Field("exp_month") exp_month: String,
                 @Field("exp_year") exp_year: String,
                 @Field("paypal_email") paypal_email: String,
                 @Field("card_token") card_token: String,
                 @Field("first_name") first_name: String,
                 @Field("last_name") last_name: String,
                 @Field("city") city: String,
                 @Field("address_line") address_line: String,
                 @Field("postal_code") postal_code: String,
                 @Field("dyear") dyear: String,
                 @Field("dmonth") dmonth: String,
                 @Field("dday") dday: String,
                 @Field("holder_name") holder_name: String,
                 @Field("short_code") short_code: String,
                 @Field("transporter_form_id") transporter_form_id: String,
                 @Field("address_line2") address_line2: String,
                 @Field("region") region: String,
                 @Field("country") country: String,
                 @Field("ws_lang") ws_lang: String
    ) : Call<RegistrationResponse>

    /**
     * Pre-login check with no token or location headers; vEmail, vMobile and user_referral_code
     * are all required, so all three keys are always sent.
     */
    @FormUrlEncoded
    @POST("user/VerifyEmailMobile")
    fun VerifyEmailMobile(@Header("Wslang") headerWsLang: String,
                              @Header("version") virsion: String,
                              @Header("device_type") device_type: String,
                              @Header("app_type") user_type: String,
                              @Field("vEmail") vEmail: String,
                              @Field("vMobile") vMobile: String,
                              @Field("user_referral_code") user_referral_code: String
    ) : Call<VerifyEmailMobileResponse>

    /**
     * Sends only file parts, one per list element in order. An empty list leaves the multipart
     * body with no parts, which fails when the request is built.
     */
    @POST("user/upload_transporter_images")
    @Multipart
    fun UploadTransporterImages(@Header("Vauthtoken") authToken: String,
                          @Header("Lat") headerLat: String,
                          @Header("Lng") headerLng: String,
                          @Header("Wslang") headerWsLang: String,
                          @Header("version") virsion: String,
                          @Header("device_type") device_type: String,
                          @Header("app_type") user_type: String,
                          @Part() files: List<MultipartBody.Part>
    ) : Call<UploadTransporterImages>

    /**
     * lat and lng are sent both as headers and as form fields from separate arguments, together
     * with id and order_id, so the two position pairs can differ.
     */
    @FormUrlEncoded
    @POST("customer/getCurrentLocationById")
    fun GetCurrentLocationById(@Header("Vauthtoken") authToken: String,
                                @Header("Lat") headerLat: String,
                                @Header("Lng") headerLng: String,
                                @Header("Wslang") headerWsLang: String,
                                @Header("version") virsion: String,
                                @Header("device_type") device_type: String,
                                @Header("app_type") user_type: String,
                                @Field("lat") lat: String,
                                @Field("lng") lng: String,
                                @Field("id") id: String,
                                @Field("order_id") order_id: String
    ) : Call<GetCurrentLocationByIdResponse>

    /**
     * Posts to Home/GetRequestListView. The parameter longitude is written under the key long and
     * filter1DateTime under filter1_date_time. The ten filters and is_filter_apply are required
     * Strings, so every key is always present and the caller decides what an unused filter
     * carries. user_type is a body field here, apart from the app_type header.
     */
    @FormUrlEncoded
    @POST("Home/GetRequestListView")
    fun SyncPinMarker(@Header("Vauthtoken") authToken: String,
                              @Header("Lat") headerLat: String,
                              @Header("Lng") headerLng: String,
                              @Header("Wslang") headerWsLang: String,
                              @Header("version") virsion: String,
                              @Header("device_type") device_type: String,
                              @Header("app_type") app_type: String,
                              @Field("type") type: String,
                              @Field("lat") lat: String,
                              @Field("long") longitude: String,
                              @Field("filter1") filter1: String,
                              @Field("filter1_date_time") filter1DateTime: String,
                              @Field("filter2") filter2: String,
                              @Field("filter3") filter3: String,
                              @Field("filter4") filter4: String,
                              @Field("filter5") filter5: String,
                              @Field("filter6") filter6: String,
                              @Field("filter7") filter7: String,
                              @Field("filter8") filter8: String,
                              @Field("filter9") filter9: String,
                              @Field("filter10") filter10: String,
                              @Field("is_filter_apply") is_filter_apply: String,
                              @Field("session_delivery_method") session_delivery_method: String,
                              @Field("user_type") user_type: String
    ) : Call<GetResponseMarker>

    /**
     * Paging keys here are iLimit and iOffset, not the limit and offset used elsewhere; the reply
     * is TradeDcmList.
     */
    @FormUrlEncoded
    @POST("customer/getThreadList")
    fun GetThreadList(@Header("Vauthtoken") authToken: String,
                      @Header("Lat") headerLat: String,
                      @Header("Lng") headerLng: String,
                      @Header("Wslang") headerWsLang: String,
                      @Header("version") virsion: String,
                      @Header("device_type") device_type: String,
                      @Header("app_type") app_type: String,
                      @Field("iLimit") iLimit: String,
                      @Field("iOffset") iOffset: String
    ) : Call<TradeDcmList>

    /**
     * lat, lng and order_id go in the body, while the Lat and Lng headers come from separate
     * arguments.
     */
    @FormUrlEncoded
    @POST("customer/GetRideById")
    fun GetRideById(@Header("Vauthtoken") authToken: String,
                    @Header("Lat") headerLat: String,
                    @Header("Lng") headerLng: String,
                    @Header("Wslang") headerWsLang: String,
                    @Header("version") virsion: String,
                    @Header("device_type") device_type: String,
                    @Header("app_type") app_type: String,
                    @Field("lat") lat: String,
                    @Field("lng") lng: String,
                    @Field("order_id") order_id: String
    ) : Call<GetRideByIdResponse>

    /**
     * Posts only limit and offset, as Strings, to customer/GetNotifications and reads the reply
     * into NotificationListDCM.
     */
    @FormUrlEncoded
    @POST("customer/GetNotifications")
    fun GetNotificationsListNew(@Header("Vauthtoken") authToken: String,
                             @Header("Lat") headerLat: String,
                             @Header("Lng") headerLng: String,
                             @Header("Wslang") headerWsLang: String,
                             @Header("version") virsion: String,
                             @Header("device_type") device_type: String,
                             @Header("app_type") app_type: String,
                             @Field("limit") limit: String,
                             @Field("offset") offset: String
    ) : Call<NotificationListDCM>

    /**
     * The path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL has. No headers and no parameters are sent.
     */
    @GET("/json")
    fun GetRegionAPI(
    ) : Call<GetRegionResponse>

    /**
     * limit and offset paging plus lat and lng body fields, with the header pair sent as well; the
     * reply parses into MyRideListDCM.
     */
    @FormUrlEncoded
    @POST("customer/GetMyRides")
    fun GetMyRides(@Header("Vauthtoken") authToken: String,
                                       @Header("Lat") headerLat: String,
                                       @Header("Lng") headerLng: String,
                                       @Header("Wslang") headerWsLang: String,
                                       @Header("version") virsion: String,
                                       @Header("device_type") device_type: String,
                                       @Header("app_type") app_type: String,
                                       @Field("limit") limit: String,
                                       @Field("offset") offset: String,
                    @Field("lat") lat: String,
                    @Field("lng") lng: String
    ) : Call<MyRideListDCM>

    /**
     * Paged with limit and offset as Strings and read into GetTripHistoryListDCM.
     */
    @FormUrlEncoded
    @POST("customer/GetTripHistory")
    fun GetTripHistory(@Header("Vauthtoken") authToken: String,
                       @Header("Lat") headerLat: String,
                       @Header("Lng") headerLng: String,
                       @Header("Wslang") headerWsLang: String,
                       @Header("version") virsion: String,
                       @Header("device_type") device_type: String,
                       @Header("app_type") app_type: String,
                       @Field("limit") limit: String,
                       @Field("offset") offset: String
    ) : Call<GetTripHistoryListDCM>

    /**
     * GET on the same Home/SyncAPi path as SyncAPi, with only the version, device_type and
     * app_type headers, each dropped when null. No Wslang, token or location headers are declared.
     */
    @GET("Home/SyncAPi")
    fun SyncAPiReg(@Header("version") virsion: String?,
                @Header("device_type") device_type: String?,
                @Header("app_type") user_type: String?
    ) : Call<SyncAPiResponse>

    /**
     * Header-only POST on user/reset_filter with an empty body; the reply is RegistrationResponse.
     */
    @POST("user/reset_filter")
    fun ResetFilter(@Header("Vauthtoken") authToken: String,
                    @Header("Lat") headerLat: String,
                    @Header("Lng") headerLng: String,
                    @Header("Wslang") headerWsLang: String,
                    @Header("version") virsion: String,
                    @Header("device_type") device_type: String,
                    @Header("app_type") user_type: String
    ) : Call<RegistrationResponse>

    /**
     * limit and offset are Int?; each is written as decimal text and left out when null, so
     * passing null for both sends an empty form.
     */
    @FormUrlEncoded
    @POST("user/ticket_list")
    fun TicketList(@Header("Vauthtoken") authToken: String,
                               @Header("Lat") headerLat: String,
                               @Header("Lng") headerLng: String,
                               @Header("Wslang") headerWsLang: String,
                               @Header("version") virsion: String,
                               @Header("device_type") device_type: String,
                               @Header("app_type") user_type: String,
                               @Field("limit") limit: Int?,
                               @Field("offset") offset: Int?
    ) : Call<TicketListResponse>

    /**
     * String paging plus a required country, on customer/support_ticket. TicketList takes Int?
     * paging on user/ticket_list.
     */
    @FormUrlEncoded
    @POST("customer/support_ticket")
    fun SupportTicket(@Header("Vauthtoken") authToken: String,
                                @Header("Lat") headerLat: String,
                                @Header("Lng") headerLng: String,
                                @Header("Wslang") headerWsLang: String,
                                @Header("version") virsion: String,
                                @Header("device_type") device_type: String,
                                @Header("app_type") app_type: String,
                                @Field("limit") limit: String,
                                @Field("offset") offset: String,
                                @Field("country") country: String
    ) : Call<SupportTicketListDCM>

    /**
     * All five fields are required, so order_id is always in the body; the reply parses into
     * PostTicketResponse.
     */
    @FormUrlEncoded
    @POST("user/post_ticket")
    fun PostTicket(@Header("Vauthtoken") authToken: String,
                                       @Header("Lat") headerLat: String,
                                       @Header("Lng") headerLng: String,
                                       @Header("Wslang") headerWsLang: String,
                                       @Header("version") virsion: String,
                                       @Header("device_type") device_type: String,
                                       @Header("app_type") user_type: String,
                                       @Field("issue_type") issue_type: String,
                                       @Field("email") email: String,
                                       @Field("subject") subject: String,
                                       @Field("description") description: String,
                                       @Field("order_id") order_id: String
    ) : Call<PostTicketResponse>

    /**
     * Sends type, to_user_id, description and ws_lang; ws_lang is a body field separate from the
     * Wslang header.
     */
    @FormUrlEncoded
    @POST("user/report_block_user")
    fun ReportBlockUser(@Header("Vauthtoken") authToken: String,
                       @Header("Lat") headerLat: String,
                       @Header("Lng") headerLng: String,
                       @Header("Wslang") headerWsLang: String,
                       @Header("version") virsion: String,
                       @Header("device_type") device_type: String,
                       @Header("app_type") user_type: String,
                       @Field("type") type: String,
                       @Field("to_user_id") to_user_id: String,
                       @Field("description") description: String,
                       @Field("ws_lang") ws_lang: String
    ) : Call<CommanSucessResponse>

    /**
     * Int? paging as in TicketList: a null limit or offset is left out, and the reply parses into
     * PointHistoryResponse.
     */
    @FormUrlEncoded
    @POST("user/point_history")
    fun PointHistory(@Header("Vauthtoken") authToken: String,
                    @Header("Lat") headerLat: String,
                    @Header("Lng") headerLng: String,
                    @Header("Wslang") headerWsLang: String,
                    @Header("version") virsion: String,
                    @Header("device_type") device_type: String,
                    @Header("app_type") user_type: String,
                    @Field("limit") limit: Int?,
                    @Field("offset") offset: Int?
    ) : Call<PointHistoryResponse>

}
