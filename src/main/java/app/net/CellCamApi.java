package app.net;

import com.fennodor.outdoorexp.model.BaseEntity;
import com.fennodor.outdoorexp.model.BindResultBean;
import com.fennodor.outdoorexp.model.DeviceResultBean;
import com.fennodor.outdoorexp.model.DeviceStatusInforBean;
import com.fennodor.outdoorexp.model.LoginBean;
import com.fennodor.outdoorexp.model.LoginPhoneByIdentifyCodeBean;
import com.fennodor.outdoorexp.model.ManualsListDataBean;
import com.fennodor.outdoorexp.model.MessageListDataBean;
import com.fennodor.outdoorexp.model.RegistPhoneAccountBean;
import com.fennodor.outdoorexp.model.RequestPhotoResultBean;
import com.fennodor.outdoorexp.model.UpdatePhonePasswordBean;
import com.fennodor.outdoorexp.model.UploadUserAlertSettingBean;
import com.fennodor.outdoorexp.model.VersionInforBean;
import com.fennodor.outdoorexp.model.cancelAccountBean;
import com.fennodor.outdoorexp.model.doLogOutResultBean;
import com.fennodor.outdoorexp.model.searchDevicePhotoSnapInfoBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Each method maps to a path under /cellCamM1/ and sends its arguments under the key strings given
 * in @Field(...). Those strings are what the server sees: Java parameter names can change freely, but
 * the strings cannot.
 */
public interface CellCamApi {
    /**
     * 注册邮箱账号
     */
    @POST("/cellCamM1/registEmailAccount")
    @FormUrlEncoded
    Observable<BaseEntity> registEmailAccount(@Field("email") String email,
                                           @Field("brand") String brand,
                                           @Field("passwd") String passwd,
                                           @Field("identifyCode") String identifyCode);



    /**
     * 通过手机号码+密码 获取登陆账号
     */
    @POST("/cellCamM1/loginByPasswd")
    @FormUrlEncoded
    Observable<LoginBean> loginByPasswd(@Field("userName") String userName,
                                     @Field("brand") String brand,
                                     @Field("password") String password,
                                     @Field("zone") String zone);

    /**
     * 通过手机号码+验证码 获取登陆账号
     */
    @POST("/cellCamM1/loginPhoneByIdentifyCode")
    @FormUrlEncoded
    Observable<LoginPhoneByIdentifyCodeBean> loginPhoneByIdentifyCode(@Field("phone") String phone,
                                                                   @Field("brand") String brand,
                                                                   @Field("code") String code,
                                                                   @Field("zone") String zone);


    /**
     * 注册手机账号
     */
    @POST("/cellCamM1/registPhoneAccount")
    @FormUrlEncoded
    Observable<RegistPhoneAccountBean> registPhoneAccount(@Field("phone") String phone,
                                                       @Field("brand") String brand,
                                                       @Field("passwd") String passwd,
                                                       @Field("zone") String zone);



    /**
     * 发送邮箱验证码
     */
    @POST("/cellCamM1/sendIdentifyEmail")
    @FormUrlEncoded
    Observable<BaseEntity> sendIdentifyEmail(@Field("email") String email,
                                          @Field("brand") String brand);



    /**
     * 检查账号是否可以登录
     */
    @POST("/cellCamM1/checkAccountLogin")
    @FormUrlEncoded
    Observable<BaseEntity> checkAccountLogin(@Field("userAccount") String userAccount,
                                          @Field("brand") String brand,
                                          @Field("loginId") String loginId);


    /**
     * app请求服务器更新设备
     */
    @POST("/cellCamM1/applyDeviceUpdateByApp")
    @FormUrlEncoded
    Observable<BaseEntity> applyDeviceUpdate(@Field("userAccount") String userAccount,
                                          @Field("brand") String brand,
                                          @Field("loginId") String loginId,
                                          @Field("deviceId") String deviceId);



    /**
     * 删除照片
     */
    @POST("/cellCamM1/deleteCellCamM1Photo")
    @FormUrlEncoded
    Observable<BaseEntity> deleteCellCamM1Photo(@Field("userAccount") String userAccount,
                                             @Field("brand") String brand,
                                             @Field("loginId") String loginId,
                                             @Field("deviceId") String deviceId,
                                             @Field("picId") String picId);


    /**
     * 获取账号消息
     */
    @POST("/cellCamM1/getAccountMessage")
    @Headers("cache:true")
    @FormUrlEncoded
    Observable<MessageListDataBean> getAccountMessage(@Field("userAccount") String userAccount,
                                                   @Field("brand") String brand,
                                                   @Field("loginId") String loginId,
                                                   @Field("messageTime") String messageTime,
                                                   @Field("count") int count,
                                                   @Field("fromTime") String fromTime,
                                                   @Field("toTime") String toTime,
                                                   @Field("deviceId") String deviceId);


    /**
     * 退出登录
     */
    @POST("/cellCamM1/doLogOut")
    @FormUrlEncoded
    Observable<doLogOutResultBean> doLogOut(@Field("userAccount") String userAccount,
                                         @Field("loginId") String loginId,
                                         @Field("brand") String brand);


    /**
     * 获取使用说明书列表
     */
    @POST("/cellCamM1/getProductManual")
    @FormUrlEncoded
    Observable<ManualsListDataBean> getProductManual(@Field("userAccount") String userAccount,
                                                  @Field("brand") String brand,
                                                  @Field("loginId") String loginId,
                                                  @Field("language") String language);



    /**
     * 获取用户下面的所有设备
     */
    @POST("/cellCamM1/getBindDevice")
    @Headers("cache:true")
    @FormUrlEncoded
    Observable<DeviceResultBean> getBindDevice(@Field("userAccount") String userAccount,
                                            @Field("brand") String brand,
                                            @Field("loginId") String loginId);






    /**
     * 获取所有设备状态
     */
    @POST("/cellCamM1/getAllDeviceStatusInfo")
    @Headers("cache:true")
    @FormUrlEncoded
    Observable<DeviceStatusInforBean> getAllDeviceStatusInfo(@Field("userAccount") String userAccount,
                                                          @Field("brand") String brand,
                                                          @Field("loginId") String loginId);



    /**
     * 获取图片列表
     */
    @POST("/cellCamM1/searchDevicePhotoSnapInfo")
    @Headers("cache:true")
    @FormUrlEncoded
    Observable<searchDevicePhotoSnapInfoBean> searchDevicePhotoSnapInfo(@Field("userAccount") String userAccount,
                                                                     @Field("brand") String brand,
                                                                     @Field("loginId") String loginId,
                                                                     @Field("deviceId") String deviceId,
                                                                     @Field("snapTime") String snapTime,
                                                                     @Field("count") int count,
                                                                     @Field("isHd") int isHd,
                                                                     @Field("aiType") int[] aiType,
                                                                     @Field("dateRange") int dateRange,
                                                                     @Field("phoneDate") String phoneDate,
                                                                     @Field("timeRange") String timeRange,
                                                                     @Field("tempRange") String tempRange,
                                                                     @Field("moonPhase") int[] moonPhase);


    /**
     * 删除图片
     */
    @POST("/cellCamM1/deletePhotoSnap")
    @FormUrlEncoded
    Observable<RequestPhotoResultBean> deletePhotoSnap(@Field("userAccount") String userAccount,
                                                    @Field("brand") String brand,
                                                    @Field("loginId") String loginId,
                                                    @Field("picIds") String[] picIds);




    /**
     * 删除图片请求的id
     */
    @POST("/cellCamM1/deleteUploadRequestByPidId")
    @FormUrlEncoded
    Observable<RequestPhotoResultBean> deleteUploadRequest(@Field("userAccount") String userAccount,
                                                        @Field("brand") String brand,
                                                        @Field("loginId") String loginId,
                                                        @Field("picIds") String[] picIds);



    /**
     * 获取图片下载请求
     */
    @POST("/cellCamM1/uploadPhotoRequest")
    @FormUrlEncoded
    Observable<RequestPhotoResultBean> uploadPhotoRequest(@Field("userAccount") String userAccount,
                                                       @Field("brand") String brand,
                                                       @Field("loginId") String loginId,
                                                       @Field("picIds") String[] picIds);


    /**
     * 上传推送消息token
     */
    @POST("/cellCamM1/uploadDeviceToken")
    @FormUrlEncoded
    Observable<BaseEntity> uploadDeviceToken(@Field("userAccount") String userAccount,
                                          @Field("brand") String brand,
                                          @Field("loginId") String loginId,
                                          @Field("deviceToken") String deviceToken,
                                          @Field("platForm") String platForm,
                                          @Field("language") String language);


    /**
     * 修改密码 通过验证码方式
     */
    @POST("/cellCamM1/updatePasswordByCode")
    @FormUrlEncoded
    Observable<BaseEntity> updatePasswordByCode(@Field("email") String email,
                                             @Field("brand") String brand,
                                             @Field("newPasswd") String newPasswd,
                                             @Field("identifyCode") String identifyCode);


    /**
     * 通过手机号和验证码来更新密码
     */
    @POST("/cellCamM1/updatePhonePassword")
    @FormUrlEncoded
    Observable<UpdatePhonePasswordBean> updatePhonePassword(@Field("phone") String phone,
                                                         @Field("brand") String brand,
                                                         @Field("newPasswd") String newPasswd,
                                                         @Field("zone") String zone,
                                                         @Field("code") String code);


    /**
     * 获取最新版本信息
     */
    @POST("/cellCamM1/getLatestVersionForAndroid")
    @FormUrlEncoded
    Observable<VersionInforBean> getLatestVersion(@Field("userAccount") String userAccount,
                                               @Field("brand") String brand);



    /**
     * 检查账号是否已被使用
     */
    @POST("/cellCamM1/checkAccountUsed")
    @FormUrlEncoded
    Observable<BaseEntity> checkAccountUsed(@Field("userName") String userName,
                                         @Field("brand") String brand,
                                         @Field("zone") String zone);


    /**
     * 绑定设备
     */
    @POST("/cellCamM1/bindDevice")
    @FormUrlEncoded
    Observable<BindResultBean> bindDevice(@Field("userAccount") String userAccount,
                                       @Field("brand") String brand,
                                       @Field("uniqueId") String uniqueId,
                                       @Field("loginId") String loginId);



    /**
     * 上传用户通知偏好(报警）
     */
    @POST("/cellCamM1/uploadUserAlertSetting")
    @FormUrlEncoded
    Observable<UploadUserAlertSettingBean> uploadUserAlertSetting(@Field("userAccount") String userAccount,
                                                               @Field("loginId") String loginId,
                                                               @Field("brand") String brand,
                                                               @Field("alerts") String alerts);


    /**
     * 获取用户通知偏好(报警）
     */
    @POST("/cellCamM1/getUserAlertSetting")
    @FormUrlEncoded
    Observable<UploadUserAlertSettingBean> getUserAlertSetting(@Field("userAccount") String userAccount,
                                                            @Field("loginId") String loginId,
                                                            @Field("brand") String brand);


    /**
     * 注销账号
     */
    @POST("/cellCamM1/cancelAccount")
    @FormUrlEncoded
    Observable<cancelAccountBean> cancelAccount(@Field("userAccount") String userAccount,
                                             @Field("brand") String brand,
                                             @Field("password") String password,
                                             @Field("reason") String reason);




}
