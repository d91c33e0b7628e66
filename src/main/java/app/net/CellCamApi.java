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

import l.t.b;
import l.t.d_2;
import l.t.i_2;
import l.t.l_2;

/**
 * Each method maps to a path under /cellCamM1/ and sends its arguments under the key strings given
 * in b(...). Those strings are what the server sees: Java parameter names can change freely, but
 * the strings cannot.
 */
public interface CellCamApi {
    /**
     * 注册邮箱账号
     */
    @l_2("/cellCamM1/registEmailAccount")
    @d_2
    h.a.d_2<BaseEntity> registEmailAccount(@b("email") String email,
                                           @b("brand") String brand,
                                           @b("passwd") String passwd,
                                           @b("identifyCode") String identifyCode);



    /**
     * 通过手机号码+密码 获取登陆账号
     */
    @l_2("/cellCamM1/loginByPasswd")
    @d_2
    h.a.d_2<LoginBean> loginByPasswd(@b("userName") String userName,
                                     @b("brand") String brand,
                                     @b("password") String password,
                                     @b("zone") String zone);

    /**
     * 通过手机号码+验证码 获取登陆账号
     */
    @l_2("/cellCamM1/loginPhoneByIdentifyCode")
    @d_2
    h.a.d_2<LoginPhoneByIdentifyCodeBean> loginPhoneByIdentifyCode(@b("phone") String phone,
                                                                   @b("brand") String brand,
                                                                   @b("code") String code,
                                                                   @b("zone") String zone);


    /**
     * 注册手机账号
     */
    @l_2("/cellCamM1/registPhoneAccount")
    @d_2
    h.a.d_2<RegistPhoneAccountBean> registPhoneAccount(@b("phone") String phone,
                                                       @b("brand") String brand,
                                                       @b("passwd") String passwd,
                                                       @b("zone") String zone);



    /**
     * 发送邮箱验证码
     */
    @l_2("/cellCamM1/sendIdentifyEmail")
    @d_2
    h.a.d_2<BaseEntity> sendIdentifyEmail(@b("email") String email,
                                          @b("brand") String brand);



    /**
     * 检查账号是否可以登录
     */
    @l_2("/cellCamM1/checkAccountLogin")
    @d_2
    h.a.d_2<BaseEntity> checkAccountLogin(@b("userAccount") String userAccount,
                                          @b("brand") String brand,
                                          @b("loginId") String loginId);


    /**
     * app请求服务器更新设备
     */
    @l_2("/cellCamM1/applyDeviceUpdateByApp")
    @d_2
    h.a.d_2<BaseEntity> applyDeviceUpdate(@b("userAccount") String userAccount,
                                          @b("brand") String brand,
                                          @b("loginId") String loginId,
                                          @b("deviceId") String deviceId);



    /**
     * 删除照片
     */
    @l_2("/cellCamM1/deleteCellCamM1Photo")
    @d_2
    h.a.d_2<BaseEntity> deleteCellCamM1Photo(@b("userAccount") String userAccount,
                                             @b("brand") String brand,
                                             @b("loginId") String loginId,
                                             @b("deviceId") String deviceId,
                                             @b("picId") String picId);


    /**
     * 获取账号消息
     */
    @l_2("/cellCamM1/getAccountMessage")
    @i_2("cache:true")
    @d_2
    h.a.d_2<MessageListDataBean> getAccountMessage(@b("userAccount") String userAccount,
                                                   @b("brand") String brand,
                                                   @b("loginId") String loginId,
                                                   @b("messageTime") String messageTime,
                                                   @b("count") int count,
                                                   @b("fromTime") String fromTime,
                                                   @b("toTime") String toTime,
                                                   @b("deviceId") String deviceId);


    /**
     * 退出登录
     */
    @l_2("/cellCamM1/doLogOut")
    @d_2
    h.a.d_2<doLogOutResultBean> doLogOut(@b("userAccount") String userAccount,
                                         @b("loginId") String loginId,
                                         @b("brand") String brand);


    /**
     * 获取使用说明书列表
     */
    @l_2("/cellCamM1/getProductManual")
    @d_2
    h.a.d_2<ManualsListDataBean> getProductManual(@b("userAccount") String userAccount,
                                                  @b("brand") String brand,
                                                  @b("loginId") String loginId,
                                                  @b("language") String language);



    /**
     * 获取用户下面的所有设备
     */
    @l_2("/cellCamM1/getBindDevice")
    @i_2("cache:true")
    @d_2
    h.a.d_2<DeviceResultBean> getBindDevice(@b("userAccount") String userAccount,
                                            @b("brand") String brand,
                                            @b("loginId") String loginId);






    /**
     * 获取所有设备状态
     */
    @l_2("/cellCamM1/getAllDeviceStatusInfo")
    @i_2("cache:true")
    @d_2
    h.a.d_2<DeviceStatusInforBean> getAllDeviceStatusInfo(@b("userAccount") String userAccount,
                                                          @b("brand") String brand,
                                                          @b("loginId") String loginId);



    /**
     * 获取图片列表
     */
    @l_2("/cellCamM1/searchDevicePhotoSnapInfo")
    @i_2("cache:true")
    @d_2
    h.a.d_2<searchDevicePhotoSnapInfoBean> searchDevicePhotoSnapInfo(@b("userAccount") String userAccount,
                                                                     @b("brand") String brand,
                                                                     @b("loginId") String loginId,
                                                                     @b("deviceId") String deviceId,
                                                                     @b("snapTime") String snapTime,
                                                                     @b("count") int count,
                                                                     @b("isHd") int isHd,
                                                                     @b("aiType") int[] aiType,
                                                                     @b("dateRange") int dateRange,
                                                                     @b("phoneDate") String phoneDate,
                                                                     @b("timeRange") String timeRange,
                                                                     @b("tempRange") String tempRange,
                                                                     @b("moonPhase") int[] moonPhase);


    /**
     * 删除图片
     */
    @l_2("/cellCamM1/deletePhotoSnap")
    @d_2
    h.a.d_2<RequestPhotoResultBean> deletePhotoSnap(@b("userAccount") String userAccount,
                                                    @b("brand") String brand,
                                                    @b("loginId") String loginId,
                                                    @b("picIds") String[] picIds);




    /**
     * 删除图片请求的id
     */
    @l_2("/cellCamM1/deleteUploadRequestByPidId")
    @d_2
    h.a.d_2<RequestPhotoResultBean> deleteUploadRequest(@b("userAccount") String userAccount,
                                                        @b("brand") String brand,
                                                        @b("loginId") String loginId,
                                                        @b("picIds") String[] picIds);



    /**
     * 获取图片下载请求
     */
    @l_2("/cellCamM1/uploadPhotoRequest")
    @d_2
    h.a.d_2<RequestPhotoResultBean> uploadPhotoRequest(@b("userAccount") String userAccount,
                                                       @b("brand") String brand,
                                                       @b("loginId") String loginId,
                                                       @b("picIds") String[] picIds);


    /**
     * 上传推送消息token
     */
    @l_2("/cellCamM1/uploadDeviceToken")
    @d_2
    h.a.d_2<BaseEntity> uploadDeviceToken(@b("userAccount") String userAccount,
                                          @b("brand") String brand,
                                          @b("loginId") String loginId,
                                          @b("deviceToken") String deviceToken,
                                          @b("platForm") String platForm,
                                          @b("language") String language);


    /**
     * 修改密码 通过验证码方式
     */
    @l_2("/cellCamM1/updatePasswordByCode")
    @d_2
    h.a.d_2<BaseEntity> updatePasswordByCode(@b("email") String email,
                                             @b("brand") String brand,
                                             @b("newPasswd") String newPasswd,
                                             @b("identifyCode") String identifyCode);


    /**
     * 通过手机号和验证码来更新密码
     */
    @l_2("/cellCamM1/updatePhonePassword")
    @d_2
    h.a.d_2<UpdatePhonePasswordBean> updatePhonePassword(@b("phone") String phone,
                                                         @b("brand") String brand,
                                                         @b("newPasswd") String newPasswd,
                                                         @b("zone") String zone,
                                                         @b("code") String code);


    /**
     * 获取最新版本信息
     */
    @l_2("/cellCamM1/getLatestVersionForAndroid")
    @d_2
    h.a.d_2<VersionInforBean> getLatestVersion(@b("userAccount") String userAccount,
                                               @b("brand") String brand);



    /**
     * 检查账号是否已被使用
     */
    @l_2("/cellCamM1/checkAccountUsed")
    @d_2
    h.a.d_2<BaseEntity> checkAccountUsed(@b("userName") String userName,
                                         @b("brand") String brand,
                                         @b("zone") String zone);


    /**
     * 绑定设备
     */
    @l_2("/cellCamM1/bindDevice")
    @d_2
    h.a.d_2<BindResultBean> bindDevice(@b("userAccount") String userAccount,
                                       @b("brand") String brand,
                                       @b("uniqueId") String uniqueId,
                                       @b("loginId") String loginId);



    /**
     * 上传用户通知偏好(报警）
     */
    @l_2("/cellCamM1/uploadUserAlertSetting")
    @d_2
    h.a.d_2<UploadUserAlertSettingBean> uploadUserAlertSetting(@b("userAccount") String userAccount,
                                                               @b("loginId") String loginId,
                                                               @b("brand") String brand,
                                                               @b("alerts") String alerts);


    /**
     * 获取用户通知偏好(报警）
     */
    @l_2("/cellCamM1/getUserAlertSetting")
    @d_2
    h.a.d_2<UploadUserAlertSettingBean> getUserAlertSetting(@b("userAccount") String userAccount,
                                                            @b("loginId") String loginId,
                                                            @b("brand") String brand);


    /**
     * 注销账号
     */
    @l_2("/cellCamM1/cancelAccount")
    @d_2
    h.a.d_2<cancelAccountBean> cancelAccount(@b("userAccount") String userAccount,
                                             @b("brand") String brand,
                                             @b("password") String password,
                                             @b("reason") String reason);




}
