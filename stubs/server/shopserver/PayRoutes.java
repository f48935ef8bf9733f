/*
 * Part of the shop server stand-in (see ShopServer): payment. Balance pay is real; WeChat and Alipay
 * are stand-ins that never pay: the WeChat pay URL leads to a page that answers unpaid, Alipay gets
 * signing data for an order nobody can pay here, and queryPayStatus tells the order's real state.
 */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;

class PayRoutes {
	private static KeyPair merchantKey;

	static void register(ShopServer s) {
		ShopRoutes.signedIn(s, "/order/balancePay.do", (r, u) -> {
			JSONObject o = unpaid(r, u);
			if (o == null) {
				return Req.fail("订单不存在或已支付");
			}
			BigDecimal balance = ShopRoutes.dec(u.optString("balance", "0"));
			BigDecimal total = ShopRoutes.dec(o.optString("totalPrice"));
			if (balance.compareTo(total) < 0) {
				return Req.fail("余额不足，当前余额 " + ShopRoutes.money(balance) + " 元");
			}
			u.put("balance", ShopRoutes.money(balance.subtract(total)));
			o.put("status", "2").put("payStatus", "1").put("payMode", "2").put("payDate", Store.today());
			JSONArray items = o.getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				JSONObject p = r.store.product(items.getJSONObject(i).optString("productId"));
				p.put("salesVolume", "" + (p.optInt("salesVolume") + items.getJSONObject(i).optInt("productQuantity")));
			}
			r.store.list("xiaofei").put(new JSONObject().put("id", r.store.newId("xf")).put("userId", u.optString("id"))
					.put("businessNo", o.optString("orderNo")).put("amount", o.optString("totalPrice")).put("paymentDesc", "余额支付")
					.put("payFlag", "1").put("createDate", Store.today()));
			r.store.list("points").put(new JSONObject().put("id", r.store.newId("pt")).put("userId", u.optString("id"))
					.put("businessNo", o.optString("orderNo")).put("point", "" + total.intValue()).put("pointType", "购物积分")
					.put("payFlag", "1").put("createDate", Store.today()));
			return ShopRoutes.ok("支付成功");
		});
		ShopRoutes.signedIn(s, "/order/wxPrePay.do", (r, u) -> {
			JSONObject o = unpaid(r, u);
			if (o == null) {
				return Req.fail("订单不存在或已支付");
			}
			String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
			String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
			String timeStamp = "" + System.currentTimeMillis() / 1000;
			o.put("prepayId", prepayId);
			byte[] sign = MessageDigest.getInstance("SHA-256")
					.digest(("appid=wxmamatuan&noncestr=" + nonce + "&prepayid=" + prepayId + "&timestamp=" + timeStamp).getBytes("UTF-8"));
			return Req.ok().put("timeStamp", timeStamp).put("nonceStr", nonce).put("prepayId", prepayId).put("partnerId", "1900000109")
					.put("paySign", String.format("%064x", new java.math.BigInteger(1, sign)).toUpperCase())
					.put("tradeId", o.optString("orderNo"))
					.put("payUrl", s.url() + "/pay/wx.do?orderId=" + URLEncoder.encode(o.optString("orderId"), "UTF-8"));
		});
		// Where the WeChat pay URL leads: no payment can be made here, so the order stays unpaid.
		s.route("/pay/wx.do", r -> Req.fail("微信支付不可用：订单 " + r.p("orderId") + " 未支付").put("payStatus", "0"));
		ShopRoutes.signedIn(s, "/user/pay/alipay/getSign.do", (r, u) -> {
			JSONObject o = unpaid(r, u);
			if (o == null) {
				return Req.fail("订单不存在或已支付");
			}
			KeyPair key = merchantKey();
			String biz = new JSONObject().put("out_trade_no", o.optString("orderNo")).put("total_amount", o.optString("totalPrice"))
					.put("subject", r.p("subject")).put("product_code", "QUICK_MSECURITY_PAY").toString();
			return Req.ok().put("result", new JSONArray().put(new JSONObject().put("appId", "2026000000000001")
					.put("appPrivateKey", Base64.getEncoder().encodeToString(key.getPrivate().getEncoded()))
					.put("appPublicKey", Base64.getEncoder().encodeToString(key.getPublic().getEncoded()))
					.put("bizContent", "biz_content=" + URLEncoder.encode(biz, "UTF-8"))
					.put("notifyUrl", s.url() + "/user/pay/alipay/notify.do")));
		});
		ShopRoutes.signedIn(s, "/user/queryPayStatus.do", (r, u) -> {
			JSONObject o = r.store.order(u.optString("id"), r.p("orderId"));
			return o == null ? Req.fail("订单不存在") : Req.ok().put("payStatus", o.optString("payStatus"));
		});
	}

	/** The user's order of the request's orderId while it waits to be paid, or null. */
	private static JSONObject unpaid(Req r, JSONObject u) {
		JSONObject o = r.store.order(u.optString("id"), r.p("orderId"));
		return o != null && "1".equals(o.optString("status")) && "0".equals(o.optString("payStatus")) ? o : null;
	}

	/** The stand-in merchant's RSA key, made once, so the app can sign its Alipay request. */
	private static synchronized KeyPair merchantKey() throws Exception {
		if (merchantKey == null) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(2048);
			merchantKey = generator.generateKeyPair();
		}
		return merchantKey;
	}
}
