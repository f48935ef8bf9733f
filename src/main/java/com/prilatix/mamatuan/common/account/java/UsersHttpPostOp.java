/*
 * Sends the user-account requests of UsersInterface: password, code and WeChat login,
 * registration, verification codes, password change, profile, user type, title info, QR codes and
 * detail queries. Each method creates a handle bound to the stored Context, sometimes also giving
 * it values such as agentNo, userId or token. It then calls the inherited httpPostSendMsg with a
 * body, a URL and the flag true. Bodies are JSON from a Reqinfo class's getJson or an empty
 * string. Login, registration and code requests put their arguments into a query string built with
 * encode, and most of them also copy the same values into the JSON body. Every method returns
 * void, so replies are handled only by the handle, and no state is kept between calls.
 */
package com.prilatix.mamatuan.common.account.java;

import android.content.Context;

import com.prilatix.mamatuan.common.account.handler.AppCodeLoginHandle;
import com.prilatix.mamatuan.common.account.handler.AppLoginHandle;
import com.prilatix.mamatuan.common.account.handler.AppRegisterHandle;
import com.prilatix.mamatuan.common.account.handler.CheckOptCodeHandle;
import com.prilatix.mamatuan.common.account.handler.GetAgentQRCodeHandle;
import com.prilatix.mamatuan.common.account.handler.GetOptCodeByAgentNoHandle;
import com.prilatix.mamatuan.common.account.handler.GetUserInfoDetailHandle;
import com.prilatix.mamatuan.common.account.handler.GetUserInfoHandle;
import com.prilatix.mamatuan.common.account.handler.GetUserQrCodeHandle;
import com.prilatix.mamatuan.common.account.handler.GetUserTitleInfoHandle;
import com.prilatix.mamatuan.common.account.handler.GetUserTypeHandle;
import com.prilatix.mamatuan.common.account.handler.QueryAgentDetailHandle;
import com.prilatix.mamatuan.common.account.handler.QueryRefundDetailHandle;
import com.prilatix.mamatuan.common.account.handler.QueryXiaofeiDetailHandle;
import com.prilatix.mamatuan.common.account.handler.QueryYongJinDetailHandle;
import com.prilatix.mamatuan.common.account.handler.RegOptCodeByMobileNoHandle;
import com.prilatix.mamatuan.common.account.handler.UpdatePasswordByAgentNoHandle;
import com.prilatix.mamatuan.common.account.handler.UpdateUserInfoHandle;
import com.prilatix.mamatuan.common.account.handler.WxLoginHandle;
import com.prilatix.mamatuan.common.account.json.AppCodeLoginReqinfo;
import com.prilatix.mamatuan.common.account.json.AppLoginReqinfo;
import com.prilatix.mamatuan.common.account.json.AppRegisterReqinfo;
import com.prilatix.mamatuan.common.account.json.GetOptCodeByAgentNoReqinfo;
import com.prilatix.mamatuan.common.account.json.GetUserInfoReqinfo;
import com.prilatix.mamatuan.common.account.json.GetUserQrCodeReqinfo;
import com.prilatix.mamatuan.common.account.json.GetUserTitleInfoReqinfo;
import com.prilatix.mamatuan.common.account.json.GetUserTypeReqinfo;
import com.prilatix.mamatuan.common.account.json.QueryAgentDetailReqinfo;
import com.prilatix.mamatuan.common.account.json.QueryXiaofeiDetailReqinfo;
import com.prilatix.mamatuan.common.account.json.QueryYongJinDetailReqinfo;
import com.prilatix.mamatuan.common.account.json.RegOptCodeByMobileNoReqinfo;
import com.prilatix.mamatuan.common.account.json.UpdatePasswordByAgentNoReqinfo;
import com.prilatix.mamatuan.common.account.json.UpdateUserInfoReqinfo;
import com.prilatix.mamatuan.common.account.json.WxLoginReqinfo;
import com.prilatix.mamatuan.common.bean.User;
import com.prilatix.mamatuan.common.event.ActionEventListener;
import com.prilatix.mamatuan.common.http.HttpPostOp;

/**
 * Holds just the Context and listener given at construction; each method can be called on its own
 * in any order.
 */
public class UsersHttpPostOp extends HttpPostOp implements UsersInterface {
    private Context context;
    ActionEventListener ael;

    public UsersHttpPostOp(Context context,ActionEventListener ael) {
        this.context = context;
        this.ael = ael;
    }

    @Override
    public void getUserInfo() {
        GetUserInfoHandle handle = new GetUserInfoHandle(context);
        // Sends an argument-free GetUserInfoReqinfo body to /user/getUserInfo.do.
        // getUserTitleInfo, queryXiaofeiDetail, getUserQrCode and getUserType follow the same
        // shape, each with its own Reqinfo class and path.
        this.httpPostSendMsg(GetUserInfoReqinfo.getJson(context,new GetUserInfoReqinfo()
                ), handle, PROXY_IP_HEAD + "/user/getUserInfo.do", true,context);

    }

    @Override
    public void wxLogin(String _code) {
        // The code is passed through encode into the query. The unencoded value also goes into
        // WxLoginReqinfo.
        String _url = PROXY_IP_HEAD + "/public/wechat/appAuthLogin?code="
                +encode(_code);
        WxLoginHandle handle = new WxLoginHandle(context);
        this.httpPostSendMsg(WxLoginReqinfo.getJson(context,new WxLoginReqinfo(_code)
                ), handle, _url, true,context);

    }

    @Override
    public void updateUserInfo(User _user) {
        UpdateUserInfoHandle handle = new UpdateUserInfoHandle(context);
        // The only request in this class aimed at PROXY_IP_HEAD with no path. The User object
        // reaches the server only through the JSON body.
        this.httpPostSendMsg(UpdateUserInfoReqinfo.getJson(context,new UpdateUserInfoReqinfo(_user)
                ), handle, PROXY_IP_HEAD, true,context);

    }

    @Override
    public void getUserTitleInfo() {
        GetUserTitleInfoHandle handle = new GetUserTitleInfoHandle(context);
        this.httpPostSendMsg(GetUserTitleInfoReqinfo.getJson(context,new GetUserTitleInfoReqinfo()
                ), handle, PROXY_IP_HEAD + "/user/getUserTitleInfo.do", true,context);

    }

    @Override
    public void queryXiaofeiDetail() {
        QueryXiaofeiDetailHandle handle = new QueryXiaofeiDetailHandle(context);
        this.httpPostSendMsg(QueryXiaofeiDetailReqinfo.getJson(context,new QueryXiaofeiDetailReqinfo()
                ), handle, PROXY_IP_HEAD + "/user/queryXiaofeiDetail.do", true,context);

    }

    @Override
    public void queryYongJinDetail(int page, int pagesize, String type, String userId, String token) {
        // Paging and type go into the URL as size, page and type, while the body is an
        // argument-free QueryYongJinDetailReqinfo. For example, page 1, pagesize 20 and type A
        // give "/user/queryYongJinDetail.do?size=20&page=1&type=A". userId and token are given
        // only to the handle.
        String _url=PROXY_IP_HEAD + "/user/queryYongJinDetail.do?size="+pagesize+"&page="+page+"&type="+type;
        QueryYongJinDetailHandle handle = new QueryYongJinDetailHandle(context,userId,token);
        this.httpPostSendMsg(QueryYongJinDetailReqinfo.getJson(context,new QueryYongJinDetailReqinfo()
                ), handle,  _url, true,context);

    }

    @Override
    public void queryAgentDetail(int pagesize, int page, String type, String userId, String token) {
        // Unlike queryYongJinDetail, paging and type travel in the QueryAgentDetailReqinfo body
        // and the path has no query. userId and token again go only to the handle.
        QueryAgentDetailHandle handle = new QueryAgentDetailHandle(context,userId,token);
        this.httpPostSendMsg(QueryAgentDetailReqinfo.getJson(context,new QueryAgentDetailReqinfo(pagesize,page,type)
                ), handle, PROXY_IP_HEAD + "/user/queryAgentDetail.do", true,context);

    }

    @Override
    public void getUserQrCode() {
        GetUserQrCodeHandle handle = new GetUserQrCodeHandle(context);
        this.httpPostSendMsg(GetUserQrCodeReqinfo.getJson(context,new GetUserQrCodeReqinfo()
                ), handle, PROXY_IP_HEAD + "/user/getUserQrCode.do", true,context);

    }

    @Override
    public void appLogin(String phone, String password) {
        // phone and password are both passed through encode into the query and also packed into
        // AppLoginReqinfo.
        String _url = PROXY_IP_HEAD + "/public/login.do?mobile="
                +encode(phone)+"&password="+encode(password);
        AppLoginHandle handle = new AppLoginHandle(context);
        this.httpPostSendMsg(AppLoginReqinfo.getJson(context,new AppLoginReqinfo(phone, password)
                ), handle, _url, true,context);

    }

    @Override
    public void appCodeLogin(String phone, String checkCode) {
        // Same shape as appLogin, with checkCode taking the place of the password in both the
        // query and the body.
        String _url = PROXY_IP_HEAD + "/public/checkCodeLogin.do?mobile="
                +encode(phone)+"&checkCode="+encode(checkCode);
        AppCodeLoginHandle handle = new AppCodeLoginHandle(context);
        this.httpPostSendMsg(AppCodeLoginReqinfo.getJson(context,new AppCodeLoginReqinfo(phone, checkCode)
                ), handle, _url, true,context);

    }

    @Override
    public void appRegister(String name, String phone, String checkCode, String password, int idNumberType, String idNo, String inviteCode) {
        // name, phone, checkCode, password, idNo and inviteCode pass through encode. idNumberType
        // is an int and is appended directly. All seven values are also sent in the
        // AppRegisterReqinfo body.
        String _url=PROXY_IP_HEAD + "/wechat/public/user/register/appMemberRegister.do?phone="
                +encode(phone)+"&password="+encode(password)+"&name="+encode(name)+"&checkCode="+encode(checkCode)+"&idNumberType="
                +idNumberType+"&idNo="+encode(idNo)+"&inviteCode="+encode(inviteCode);
        AppRegisterHandle handle = new AppRegisterHandle(context);
        this.httpPostSendMsg(AppRegisterReqinfo.getJson(context,new AppRegisterReqinfo(name, phone, checkCode
                , password, idNumberType, idNo, inviteCode)
                ), handle, _url, true,context);

    }

    @Override
    public void getOptCodeByAgentNo(String phone, String agentNo) {
        // Only the phone goes into the URL and the body. agentNo is handed to
        // GetOptCodeByAgentNoHandle and is not part of this request.
        String _url = PROXY_IP_HEAD + "/public/getOptCodeByMobile.do?mobile="
                +encode(phone);
        GetOptCodeByAgentNoHandle handle = new GetOptCodeByAgentNoHandle(context,agentNo);
        this.httpPostSendMsg(GetOptCodeByAgentNoReqinfo.getJson(context,new GetOptCodeByAgentNoReqinfo(phone)
                ), handle, _url, true,context);

    }

    @Override
    public void getUserType() {
        GetUserTypeHandle handle = new GetUserTypeHandle(context);
        this.httpPostSendMsg(GetUserTypeReqinfo.getJson(context,new GetUserTypeReqinfo()
                ), handle, PROXY_IP_HEAD + "/type/getUserType.do", true,context);

    }

    @Override
    public void getRegOptCodeByMobileNo(String phone) {
        // The phone goes through encode into the query under the same /wechat/public/user/register
        // prefix that appRegister uses. It is also placed in the RegOptCodeByMobileNoReqinfo body.
        String _url = PROXY_IP_HEAD + "/wechat/public/user/register/memberRegGetOptCode.do?phone="
                +encode(phone);
        RegOptCodeByMobileNoHandle handle = new RegOptCodeByMobileNoHandle(context);
        this.httpPostSendMsg(RegOptCodeByMobileNoReqinfo.getJson(context,new RegOptCodeByMobileNoReqinfo(phone)
                ), handle, _url, true,context);

    }

    @Override
    public void updatePasswordByAgentNo(String phone, String password, String offerCode) {
        // phone and password appear in both the query and the body. offerCode is carried only in
        // the UpdatePasswordByAgentNoReqinfo body.
        String _url = PROXY_IP_HEAD + "/public/updatePwd.do?mobile="
                +encode(phone)+"&password="+encode(password);
        UpdatePasswordByAgentNoHandle handle = new UpdatePasswordByAgentNoHandle(context);
        this.httpPostSendMsg(UpdatePasswordByAgentNoReqinfo.getJson(context,new UpdatePasswordByAgentNoReqinfo(phone, password, offerCode)
                ), handle, _url, true,context);

    }

    @Override
    public void checkOptCode(String phone, String optCode, String validateCode) {
        // optCode is sent under the query name oldMobileCode. The body is an empty string, so the
        // query holds everything this request sends.
        String _url = PROXY_IP_HEAD + "/public/checkOptCode.do?mobile="
                +encode(phone)
                +"&oldMobileCode="+encode(optCode);
        CheckOptCodeHandle handle = new CheckOptCodeHandle(context);
        this.httpPostSendMsg("", handle, _url, true,context);

    }

    @Override
    public void queryRefundDetail() {
        // Sends an empty body to a fixed path with no arguments, as do getAgentQRCode and
        // getUserInfoDetail.
        QueryRefundDetailHandle handle = new QueryRefundDetailHandle(context);
        this.httpPostSendMsg("", handle, PROXY_IP_HEAD + "/user/queryRefundDetail.do", true,context);

    }

    @Override
    public void getAgentQRCode() {
        GetAgentQRCodeHandle handle = new GetAgentQRCodeHandle(context);
        this.httpPostSendMsg("", handle, PROXY_IP_HEAD + "/user/getAgentQRCode.do", true,context);

    }

    @Override
    public void getUserInfoDetail() {
        GetUserInfoDetailHandle handle = new GetUserInfoDetailHandle(context);
        this.httpPostSendMsg("", handle, PROXY_IP_HEAD + "/user/getUserInfoDetail.do", true,context);
    }

}
