/*
 * Declares the user-account operations: password, code and WeChat login, registration,
 * verification-code requests and checks, password change, and profile read and update. It also
 * covers user type, title info, commission, consumption, refund and agent queries, and QR codes.
 * Every method returns void. UsersHttpPostOp implements them by sending requests whose replies go
 * to a handle created per call.
 */
package com.prilatix.mamatuan.common.account.java;

import com.prilatix.mamatuan.common.bean.User;

/**
 * The paging parameters are not ordered the same way: queryYongJinDetail takes page then pagesize,
 * while queryAgentDetail takes pagesize then page.
 */
public interface UsersInterface {
    /**
     * 取得用户信息
     */
    void getUserInfo();

    /**
     * 微信登录验证
     */
    void wxLogin(String _code);

    /**
     * 用户信息修改
     */
    void updateUserInfo(User _user);

    /**
     * 查询用户保级金和分润
     */
    void getUserTitleInfo();

    /**
     * 返利消费明细查询
     */
    void queryXiaofeiDetail();

    /**
     * 历史佣金记录明细
     */
    void queryYongJinDetail(int page, int pagesize, String type, String userId,String token);

    /**
     *根据联盟码或手机号模糊查询用户信息
     */
    void queryAgentDetail(int pagesize, int page, String type, String userId, String token);

    /**
     * 查询返利二维码
     */
    void getUserQrCode();

    /**
     * APP登录
     */
    void appLogin(String phone, String password);

    /**
     * APP验证码登录
     */
    void appCodeLogin(String phone, String checkCode);

    /**
     * APP注册
     */
    void appRegister(String name, String phone, String checkCode, String password, int idNumberType, String idNo, String inviteCode);

    /**
     * 获取验证码(根据联盟码)
     */
    void getOptCodeByAgentNo(String phone, String agentNo);

    /**
     * 获取用户类型
     */
    void getUserType();

    /**
     * 获取验证码 (根据手机号)
     */
    void getRegOptCodeByMobileNo(String phone);

    /**
     * 修改用户密码 (根据联盟码)
     */
    void updatePasswordByAgentNo(String phone, String password, String offerCode);

    /**
     * 校验手机验证码
     */
    void checkOptCode(String phone, String optCode, String validateCode);

    /**
     * 我的退款明细
     */
    void queryRefundDetail();

    /**
     *   查询账户二维码
     */
    void getAgentQRCode();

    /**
     * 加载用户信息
     */
    void getUserInfoDetail();
}
