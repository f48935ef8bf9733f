/*
 * Part of the shop server stand-in (see ShopServer): the shop's records, loaded from
 * shop-data.json and changed by the requests. Tests read and set records through it.
 */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;

public class Store {
	public final JSONObject db;
	/** The last SMS code sent to each phone number. */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	/** Phone numbers whose SMS code was checked, so their password may be reset. */
	public final Map<String, Boolean> verified = new HashMap<String, Boolean>();
	private final Map<String, String> tokens = new HashMap<String, String>();
	private final Random random = new Random();
	private int nextId = 1000;

	public Store(JSONObject db) {
		this.db = db;
	}

	public static Store load() throws Exception {
		InputStream in = Store.class.getResourceAsStream("/shop-data.json");
		Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A");
		return new Store(new JSONObject(s.next()));
	}

	/** The named list of records, made empty when the data file has none. */
	public JSONArray list(String name) {
		JSONArray a = db.optJSONArray(name);
		if (a == null) {
			a = new JSONArray();
			try {
				db.put(name, a);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return a;
	}

	/** The first record of list whose key holds value, or null. */
	public JSONObject find(String list, String key, String value) {
		JSONArray a = list(list);
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			if (o != null && value != null && value.equals(o.optString(key))) {
				return o;
			}
		}
		return null;
	}

	/** Every record of list whose key holds value. */
	public JSONArray filter(String list, String key, String value) {
		JSONArray out = new JSONArray();
		JSONArray a = list(list);
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			if (o != null && value != null && value.equals(o.optString(key))) {
				out.put(o);
			}
		}
		return out;
	}

	public void remove(String list, JSONObject record) {
		JSONArray a = list(list);
		for (int i = 0; i < a.length(); i++) {
			if (a.opt(i) == record) {
				a.remove(i);
				return;
			}
		}
	}

	public String newId(String prefix) {
		return prefix + (nextId++);
	}

	/** Makes, logs and keeps a new six-digit SMS code for mobile. */
	public String sendCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile, code);
		System.out.println("[shop] SMS code for " + mobile + ": " + code);
		return code;
	}

	/** True once, when code is the last one sent to mobile. */
	public boolean useCode(String mobile, String code) {
		if (code == null || code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
			return false;
		}
		smsCodes.remove(mobile);
		return true;
	}

	/** Hands out a new token for user. */
	public String login(JSONObject user) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, user.optString("id"));
		return token;
	}

	public static String today() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}

	public JSONObject userByToken(String token) {
		return token == null ? null : find("users", "id", tokens.get(token));
	}

	public JSONObject product(String productId) {
		return find("products", "productId", productId);
	}

	/** The price row of product for productSkuValue as the app builds it ("typeIdvalueId|typeIdvalueId"), or null. */
	public JSONObject price(JSONObject product, String productSkuValue) {
		JSONArray prices = product.optJSONArray("productPrices");
		for (int i = 0; prices != null && i < prices.length(); i++) {
			if (prices.optJSONObject(i).optString("productSkuValue").equals(productSkuValue)) {
				return prices.optJSONObject(i);
			}
		}
		return null;
	}

	/** The chosen spec values of productSkuValue: skuTypeId, skuTypeDesc, skuValueId, skuValueDesc each. */
	public JSONArray skuList(JSONObject product, String productSkuValue) throws Exception {
		JSONArray out = new JSONArray();
		JSONArray types = product.optJSONArray("skuTypeList");
		for (String segment : productSkuValue.split("\\|")) {
			for (int i = 0; types != null && i < types.length(); i++) {
				JSONObject type = types.getJSONObject(i);
				JSONArray values = type.getJSONArray("skuValueList");
				for (int j = 0; j < values.length(); j++) {
					if ((type.optString("id") + values.getJSONObject(j).optString("id")).equals(segment)) {
						out.put(new JSONObject().put("skuTypeId", type.optString("id")).put("skuTypeDesc", type.optString("descpt"))
								.put("skuValueId", values.getJSONObject(j).optString("id"))
								.put("skuValueDesc", values.getJSONObject(j).optString("descpt")));
					}
				}
			}
		}
		return out;
	}

	/** The order of userId whose orderId or orderNo is idOrNo (the app passes either), or null. */
	public JSONObject order(String userId, String idOrNo) {
		JSONArray orders = list("orders");
		for (int i = 0; i < orders.length(); i++) {
			JSONObject o = orders.optJSONObject(i);
			if (o.optString("userId").equals(userId)
					&& (o.optString("orderId").equals(idOrNo) || o.optString("orderNo").equals(idOrNo))) {
				return o;
			}
		}
		return null;
	}

	public static String statusDesc(String status) {
		switch (status) {
			case "1": return "待付款";
			case "2": return "待发货";
			case "3": case "6": return "待收货";
			case "4": return "已完成";
			case "5": return "已关闭";
			default: return "";
		}
	}

	/**
	 * The seller ships a paid order ("2", to ship): it moves to "3" (to receive) with an express
	 * record of its own. Returns that record, or null when the order is not waiting to be shipped.
	 */
	public JSONObject shipOrder(String orderId) throws Exception {
		JSONObject o = find("orders", "orderId", orderId);
		if (o == null || !"2".equals(o.optString("status"))) {
			return null;
		}
		o.put("status", "3");
		String no = "SF" + (1400000000000L + random.nextInt(1000000000));
		JSONObject express = new JSONObject().put("id", newId("e")).put("orderId", orderId).put("expressNo", no)
				.put("expressCompany", "顺丰速运").put("deliverystatus", "1").put("managerAccount", "seller01").put("createDate", today())
				.put("list", new JSONArray().put(new JSONObject().put("status", "卖家已发货，顺丰速运已揽件").put("time", today())));
		list("express").put(express);
		return express;
	}
}
