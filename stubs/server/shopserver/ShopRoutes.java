/* Part of the shop server stand-in (see ShopServer): the shop's paths after sign-in, and what they share. */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

class ShopRoutes {

	/** A path that answers a signed-in user only. */
	interface UserRoute {
		JSONObject handle(Req req, JSONObject user) throws Exception;
	}

	static void register(ShopServer s) {
		ProductRoutes.register(s);
		CartRoutes.register(s);
		AddressRoutes.register(s);
		OrderRoutes.register(s);
		AfterSalesRoutes.register(s);
		MyRoutes.register(s);
		PayRoutes.register(s);
	}

	/** Routes path to route for the user of the request's token; an unknown token gets flag "N". */
	static void signedIn(ShopServer s, String path, UserRoute route) {
		s.route(path, r -> {
			JSONObject u = r.user();
			return u == null ? Req.fail("登录已失效，请重新登录") : route.handle(r, u);
		});
	}

	static JSONObject ok(String msg) throws Exception {
		return Req.ok().put("msg", msg);
	}

	/** The reply of the envelope parsers: {"msg":{"type","method","param":{"errorCode","message",…}}}. */
	static JSONObject envelope(int type, String method, int errorCode, String message, JSONObject param) throws Exception {
		param.put("errorCode", errorCode).put("message", message);
		return new JSONObject().put("msg", new JSONObject().put("type", type).put("method", method).put("param", param));
	}

	static BigDecimal dec(String value) {
		try {
			return new BigDecimal(value.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	static String money(BigDecimal value) {
		return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** A whole number of at least 1 from value, or 0. */
	static int count(String value) {
		try {
			return Math.max(0, Integer.parseInt(value.trim()));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** The record of list whose key holds value when it belongs to user, or null. */
	static JSONObject owned(Store store, String list, String key, String value, JSONObject user) {
		JSONObject o = store.find(list, key, value);
		return o != null && o.optString("userId").equals(user.optString("id")) ? o : null;
	}

	/** The records of list that belong to user, newest first. */
	static JSONArray mine(Store store, String list, JSONObject user) {
		JSONArray all = store.filter(list, "userId", user.optString("id"));
		JSONArray out = new JSONArray();
		for (int i = all.length() - 1; i >= 0; i--) {
			out.put(all.opt(i));
		}
		return out;
	}

	static BigDecimal sum(JSONArray records, String key) {
		BigDecimal total = BigDecimal.ZERO;
		for (int i = 0; i < records.length(); i++) {
			BigDecimal v = dec(records.optJSONObject(i).optString(key));
			total = v == null ? total : total.add(v);
		}
		return total;
	}

	/** The price user pays for a price row: agents (type "1") the proxy price, customers the retail price. */
	static BigDecimal unitPrice(JSONObject user, JSONObject price) {
		return dec(price.optString("2".equals(user.optString("userType")) ? "retailPrice" : "proxyPrice"));
	}

	/** The user's picture, or the shop's default one. */
	static String avatar(JSONObject user) {
		String img = user == null ? "" : user.optString("imgUrl");
		return img.isEmpty() ? "/img/avatar/default.jpg" : img;
	}
}
