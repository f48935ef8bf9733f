/* Part of the shop server stand-in (see ShopServer): sign-in, registration and SMS codes. */
package shopserver;

import org.json.JSONObject;

/**
 * Registers the sign-in routes on ShopServer, each answering from the Store. Password and SMS-code
 * logins hand out a token through Store.login. A password reset takes three calls in order:
 * getOptCodeByMobile, then checkOptCode, which marks the number verified, then updatePwd, which
 * uses up that mark. Registration needs a code from memberRegGetOptCode and an inviteCode equal to
 * an existing user's agentNo. Each SMS code passes useCode only once.
 */
class UserRoutes {

	static void register(ShopServer s) {
		s.route("/public/login.do", r -> {
			JSONObject u = r.store.find("users", "mobile", r.p("mobile"));
			if (u == null) {
				return Req.fail("账号不存在").put("userToken", "").put("code", "0");
			}
			if (u.optString("password").isEmpty()) {
				// no password yet: the app sends the user through the SMS code check
				return Req.fail("请先通过短信验证码设置密码").put("userToken", "").put("code", "-1");
			}
			if (!u.optString("password").equals(r.p("password"))) {
				return Req.fail("密码错误").put("userToken", "").put("code", "0");
			}
			return Req.ok().put("userToken", r.store.login(u));
		});
		s.route("/public/checkCodeLogin.do", r -> {
			JSONObject u = r.store.find("users", "mobile", r.p("mobile"));
			if (u == null || !r.store.useCode(r.p("mobile"), r.p("checkCode"))) {
				return Req.fail("验证码错误").put("userToken", "").put("code", "0");
			}
			return Req.ok().put("userToken", r.store.login(u));
		});
		s.route("/public/getOptCodeByMobile.do", r -> {
			if (r.store.find("users", "mobile", r.p("mobile")) == null) {
				return Req.fail("该手机号未注册");
			}
			r.store.sendCode(r.p("mobile"));
			return Req.ok();
		});
		s.route("/public/checkOptCode.do", r -> {
			if (!r.store.useCode(r.p("mobile"), r.p("oldMobileCode"))) {
				return Req.fail("验证码错误");
			}
			r.store.verified.put(r.p("mobile"), true);
			return Req.ok();
		});
		s.route("/public/updatePwd.do", r -> {
			JSONObject u = r.store.find("users", "mobile", r.p("mobile"));
			if (u == null || r.store.verified.remove(r.p("mobile")) == null) {
				return Req.fail("请先校验验证码");
			}
			if (r.p("password").isEmpty()) {
				return Req.fail("密码不能为空");
			}
			u.put("password", r.p("password"));
			return Req.ok();
		});
		s.route("/wechat/public/user/register/memberRegGetOptCode.do", r -> {
			if (r.p("phone").isEmpty()) {
				return Req.fail("手机号不能为空");
			}
			if (r.store.find("users", "mobile", r.p("phone")) != null) {
				return Req.fail("该手机号已注册");
			}
			r.store.sendCode(r.p("phone"));
			return Req.ok();
		});
		s.route("/wechat/public/user/register/appMemberRegister.do", r -> {
			if (r.store.find("users", "mobile", r.p("phone")) != null) {
				return Req.fail("该手机号已注册").put("code", "1");
			}
			JSONObject inviter = r.store.find("users", "agentNo", r.p("inviteCode"));
			if (inviter == null) {
				return Req.fail("邀请码不存在").put("code", "2");
			}
			if (!r.store.useCode(r.p("phone"), r.p("checkCode"))) {
				return Req.fail("验证码错误").put("code", "3");
			}
			String id = r.store.newId("u");
			r.store.list("users").put(new JSONObject().put("id", id).put("mobile", r.p("phone"))
					.put("password", r.p("password")).put("userName", r.p("name")).put("idNo", r.p("idNo"))
					.put("idNumberType", r.p("idNumberType")).put("agentNo", "A" + id).put("inviterId", inviter.optString("id"))
					.put("userType", "1").put("balance", "0.00").put("createDate", Store.today()));
			return Req.ok();
		});
		s.route("/public/wechat/appAuthLogin", r -> {
			// The WeChat service is not rebuilt: the auth code stands for the WeChat account itself.
			if (r.p("code").isEmpty()) {
				return Req.fail("微信授权失败");
			}
			JSONObject u = r.store.find("users", "openId", r.p("code"));
			if (u == null) {
				String id = r.store.newId("u");
				u = new JSONObject().put("id", id).put("openId", r.p("code")).put("mobile", "").put("password", "")
						.put("userName", "微信用户").put("agentNo", "A" + id).put("userType", "1").put("balance", "0.00")
						.put("createDate", Store.today());
				r.store.list("users").put(u);
			}
			return Req.ok().put("cookies", r.store.login(u));
		});
		s.route("/type/getUserType.do", r -> {
			JSONObject u = r.user();
			return u == null ? Req.fail("请先登录") : Req.ok().put("userType", u.optString("userType"));
		});
	}
}
