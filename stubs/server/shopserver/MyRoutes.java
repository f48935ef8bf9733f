/* Part of the shop server stand-in (see ShopServer): the "my" pages: user info, agents, records and withdrawals. */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;

class MyRoutes {

	static void register(ShopServer s) {
		ShopRoutes.signedIn(s, "/user/getUserInfo.do", (r, u) -> {
			JSONArray orders = r.store.filter("orders", "userId", u.optString("id"));
			int[] byStatus = new int[10];
			int toReview = 0, complains = 0;
			for (int i = 0; i < orders.length(); i++) {
				JSONObject o = orders.getJSONObject(i);
				byStatus[Math.max(0, Math.min(9, o.optInt("status")))]++;
				toReview += "4".equals(o.optString("status")) && !"Y".equals(o.optString("isAppraisesFlag")) ? 1 : 0;
				complains += OrderRoutes.afterSales(o) ? 1 : 0;
			}
			JSONArray[] agents = agents(r.store, u);
			return Req.ok().put("tixian", u.optString("bonus", "0.00")).put("oneNum", "" + agents[0].length())
					.put("twoNum", "" + agents[1].length()).put("allCount", "" + orders.length())
					.put("noPayCount", "" + byStatus[1]).put("noSendCount", "" + byStatus[2])
					.put("noReceiveCount", "" + (byStatus[3] + byStatus[6])).put("appraisesCount", "" + toReview)
					.put("complainCount", "" + complains)
					.put("xiaofei", total(r.store, "xiaofei", "amount", u)).put("jifen", ShopRoutes.sum(r.store.filter("points", "userId",
							u.optString("id")), "point").toPlainString())
					.put("lirun", total(r.store, "profits", "profitPrice", u)).put("yongjin", total(r.store, "yongjin", "money", u))
					.put("refund", total(r.store, "refunds", "amount", u));
		});
		ShopRoutes.signedIn(s, "/user/getUserTitleInfo.do", (r, u) -> {
			JSONArray[] agents = agents(r.store, u);
			return Req.ok().put("imgUrl", ShopRoutes.avatar(u)).put("nickName", u.optString("nickName", u.optString("userName")))
					.put("agentNo", u.optString("agentNo")).put("yue", u.optString("balance")).put("agentLevel", u.optString("agentLevel"))
					.put("agentNumbers", "" + (agents[0].length() + agents[1].length())).put("alipayAccount", u.optString("alipayAccount"))
					.put("bonus", u.optString("bonus", "0.00"));
		});
		ShopRoutes.signedIn(s, "/user/getUserInfoDetail.do", (r, u) -> Req.ok().put("agentNo", u.optString("agentNo"))
				.put("alipayAccount", u.optString("alipayAccount")).put("idNo", u.optString("idNo")).put("imgUrl", ShopRoutes.avatar(u))
				.put("mobile", u.optString("mobile")).put("userName", u.optString("userName")).put("wxAccount", u.optString("wxAccount")));
		ShopRoutes.signedIn(s, "/user/queryAgentDetail.do", (r, u) -> {
			JSONArray[] agents = agents(r.store, u);
			JSONArray[] lists = {new JSONArray(), new JSONArray()};
			for (int level = 0; level < 2; level++) {
				for (int i = 0; i < agents[level].length(); i++) {
					JSONObject a = agents[level].getJSONObject(i);
					lists[level].put(new JSONObject().put("level", level == 0 ? "一级" : "二级").put("no", a.optString("agentNo"))
							.put("name", a.optString("userName")).put("date", a.optString("createDate")));
				}
			}
			return Req.ok().put("oneLevelList", lists[0]).put("twoLevelList", lists[1])
					.put("upPayList", r.store.filter("upPays", "upUserId", u.optString("id")));
		});
		ShopRoutes.signedIn(s, "/user/getUserQrCode.do", (r, u) -> Req.ok().put("url", "/qr/user/" + u.optString("agentNo") + ".png")
				.put("value", registerLink(u)));
		ShopRoutes.signedIn(s, "/user/getAgentQRCode.do", (r, u) -> {
			if (!"1".equals(u.optString("userType"))) {
				return Req.fail("您还不是代理，暂无推广二维码");
			}
			return Req.ok().put("agentQRCodeUrl", "/qr/agent/" + u.optString("agentNo") + ".png")
					.put("remark", "扫码注册嫲嫲团，邀请码：" + u.optString("agentNo"));
		});
		ShopRoutes.signedIn(s, "/user/queryYongJinDetail.do", (r, u) -> {
			JSONArray all = ShopRoutes.mine(r.store, "yongjin", u);
			JSONArray found = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				if (r.p("type").isEmpty() || r.p("type").equals(all.getJSONObject(i).optString("kind"))) {
					found.put(all.get(i));
				}
			}
			return Req.ok().put("list", Req.page(found, r.num("page", 1), r.num("size", 10)));
		});
		ShopRoutes.signedIn(s, "/user/queryXiaofeiDetail.do", (r, u) -> Req.ok().put("xiaofeiList", ShopRoutes.mine(r.store, "xiaofei", u)));
		ShopRoutes.signedIn(s, "/user/queryRefundDetail.do", (r, u) -> Req.ok().put("xiaofeiList", ShopRoutes.mine(r.store, "refunds", u)));
		ShopRoutes.signedIn(s, "/user/queryUserOrderProfitDetail.do", (r, u) -> Req.ok().put("lirunList", ShopRoutes.mine(r.store, "profits", u)));
		ShopRoutes.signedIn(s, "/user/queryPointDetail.do", (r, u) ->
				Req.ok().put("pointList", Req.page(ShopRoutes.mine(r.store, "points", u), r.num("page", 1), r.num("size", 10))));
		ShopRoutes.signedIn(s, "/user/cash/getUserCashInfo.do", (r, u) ->
				Req.ok().put("bonus", u.optString("bonus", "0.00")).put("zfbAccount", u.optString("alipayAccount")));
		ShopRoutes.signedIn(s, "/user/cash/submitUserCashApply.do", (r, u) -> {
			BigDecimal money = ShopRoutes.dec(r.p("money"));
			BigDecimal bonus = ShopRoutes.dec(u.optString("bonus", "0"));
			if (!"1".equals(r.p("cashMode")) && !"2".equals(r.p("cashMode"))) {
				return Req.fail("请选择提现方式");
			}
			if (money == null || money.compareTo(new BigDecimal(100)) < 0) {
				return Req.fail("单笔提现不能小于100");
			}
			if (money.compareTo(bonus) > 0) {
				return Req.fail("可提现金额不足");
			}
			u.put("bonus", ShopRoutes.money(bonus.subtract(money)));
			r.store.list("cashApplies").put(new JSONObject().put("id", r.store.newId("ca")).put("userId", u.optString("id"))
					.put("cashMode", r.p("cashMode")).put("cashQuantity", ShopRoutes.money(money)).put("auditStatus", "0")
					.put("transferStatus", "0").put("failMsg", "").put("ext", new JSONObject().put("statusName", "审核中"))
					.put("createDate", Store.today()));
			return ShopRoutes.ok("提现申请已提交");
		});
		ShopRoutes.signedIn(s, "/user/cash/getApplyList.do", (r, u) ->
				Req.ok().put("list", Req.page(ShopRoutes.mine(r.store, "cashApplies", u), r.num("page", 1), r.num("pageSize", 10))));
	}

	/** The users invited by u (first level) and those invited by them (second level). */
	static JSONArray[] agents(Store store, JSONObject u) {
		JSONArray first = store.filter("users", "inviterId", u.optString("id"));
		JSONArray second = new JSONArray();
		for (int i = 0; i < first.length(); i++) {
			JSONArray theirs = store.filter("users", "inviterId", first.optJSONObject(i).optString("id"));
			for (int j = 0; j < theirs.length(); j++) {
				second.put(theirs.opt(j));
			}
		}
		return new JSONArray[] {first, second};
	}

	/** The registration link with u's code, which u's QR codes hold. */
	static String registerLink(JSONObject u) {
		return "mamatuan://register?inviteCode=" + u.optString("agentNo");
	}

	private static String total(Store store, String list, String key, JSONObject u) {
		return ShopRoutes.money(ShopRoutes.sum(store.filter(list, "userId", u.optString("id")), key));
	}
}
