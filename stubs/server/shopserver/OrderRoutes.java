/* Part of the shop server stand-in (see ShopServer): orders, their states, addresses and express tracking. */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * Order status as the order pages read it: "1" to pay, "2" to ship, "3"/"6" to receive, "4" received
 * (to review, isAppraisesFlag "Y" once reviewed), "5" closed. The after-sales tab asks for "9": the
 * orders with an after-sales record. payStatus: "0" unpaid, "1" paid, "2" refunded.
 */
class OrderRoutes {

	static void register(ShopServer s) {
		ShopRoutes.signedIn(s, "/order/placeOrder.do", (r, u) -> {
			JSONObject a = ShopRoutes.owned(r.store, "addresses", "id", r.p("addressId"), u);
			if (a == null) {
				return Req.fail("请选择收货地址");
			}
			JSONArray cart = new JSONArray();
			for (String id : r.p("cartIds").split(",")) {
				JSONObject c = ShopRoutes.owned(r.store, "carts", "itemId", id.trim(), u);
				if (c == null) {
					return Req.fail("购物车商品已失效，请刷新后重试");
				}
				JSONObject p = r.store.product(c.optString("productId"));
				if (ShopRoutes.count(c.optString("quantity")) > r.store.price(p, c.optString("productSkuValue")).optInt("remainStock")) {
					return Req.fail(p.optString("productName") + " 库存不足");
				}
				cart.put(c);
			}
			JSONArray items = new JSONArray();
			BigDecimal sum = BigDecimal.ZERO, freight = BigDecimal.ZERO;
			JSONArray view = CartRoutes.view(r.store, u, cart);
			for (int i = 0; i < cart.length(); i++) {
				JSONObject c = view.getJSONObject(i);
				JSONObject p = r.store.product(c.optString("productId"));
				JSONObject price = r.store.price(p, c.optString("productSku"));
				price.put("remainStock", "" + (price.optInt("remainStock") - c.optInt("productQuantity")));
				StringBuilder desc = new StringBuilder();
				JSONArray skus = c.getJSONArray("skuList");
				for (int j = 0; j < skus.length(); j++) {
					desc.append(j == 0 ? "" : " ").append(skus.getJSONObject(j).optString("skuTypeDesc")).append(":")
							.append(skus.getJSONObject(j).optString("skuValueDesc"));
				}
				items.put(new JSONObject().put("itemId", r.store.newId("oi")).put("productId", c.optString("productId"))
						.put("productName", c.optString("productName")).put("productIcon", c.optString("productIcon"))
						.put("productSkuValue", c.optString("productSku")).put("skuDesc", desc.toString())
						.put("productQuantity", c.optString("productQuantity")).put("unitPrice", c.optString("price"))
						.put("price", c.optString("totalProce")).put("ishasAFRecord", "false").put("afterSaleStatus", ""));
				sum = sum.add(ShopRoutes.dec(c.optString("totalProce")));
				freight = freight.max(ShopRoutes.dec(p.optString("freight")));
				r.store.remove("carts", cart.getJSONObject(i));
			}
			String id = r.store.newId("o");
			String no = "MT" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id.substring(1);
			JSONObject order = new JSONObject().put("orderId", id).put("orderNo", no).put("orderCode", no).put("userId", u.optString("id"))
					.put("status", "1").put("payStatus", "0").put("payMode", "").put("createDate", Store.today())
					.put("freight", ShopRoutes.money(freight)).put("totalPrice", ShopRoutes.money(sum.add(freight)))
					.put("note", r.p("note")).put("isAppraisesFlag", "N").put("complainStatus", "1").put("isAfterOrder", "N")
					.put("items", items);
			for (String key : new String[] {"name", "mobile", "provinceCode", "cityCode", "areaCode", "provinceName", "cityName",
					"areaName", "detailAddress", "postCode"}) {
				order.put(key, a.optString(key));
			}
			r.store.list("orders").put(order);
			return ShopRoutes.ok("下单成功").put("orderNo", no);
		});
		ShopRoutes.signedIn(s, "/order/getOrders.do", (r, u) -> {
			JSONArray all = ShopRoutes.mine(r.store, "orders", u);
			JSONArray found = new JSONArray();
			String status = r.p("status"), keyword = r.p("keyword").equals("null") ? "" : r.p("keyword");
			for (int i = 0; i < all.length(); i++) {
				JSONObject o = all.getJSONObject(i);
				boolean match = status.isEmpty() || status.equals(o.optString("status"))
						|| "9".equals(status) && afterSales(o);
				if (match && (keyword.isEmpty() || o.optString("orderId").contains(keyword) || o.optString("orderNo").contains(keyword)
						|| o.getJSONArray("items").toString().contains(keyword))) {
					found.put(view(o));
				}
			}
			return Req.ok().put("orders", Req.page(found, r.num("page", 1), r.num("pageSize", 10)));
		});
		ShopRoutes.signedIn(s, "/order/getOrderById.do", (r, u) -> {
			JSONObject o = r.store.order(u.optString("id"), r.p("id"));
			if (o == null) {
				return Req.fail("订单不存在");
			}
			return Req.ok().put("orderList", new JSONArray().put(view(o))).put("balance", u.optString("balance"));
		});
		s.route("/user/getOrderDetail.do", r -> {
			JSONObject u = r.user();
			JSONObject o = u == null ? null : r.store.order(u.optString("id"), r.p("items").replaceAll("[\\[\\]'\"]", ""));
			if (o == null) {
				return ShopRoutes.envelope(1, "getOrderDetail", 1, u == null ? "登录已失效，请重新登录" : "订单不存在", new JSONObject());
			}
			JSONObject detail = view(o).put("createdTime", o.optString("createDate"))
					.put("provinceId", o.optString("provinceCode")).put("cityId", o.optString("cityCode"))
					.put("areaId", o.optString("areaCode")).put("countryId", "86").put("dispatchType", "1")
					.put("isAftreSalesFlag", o.optString("isAfterOrder"));
			JSONArray items = detail.getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				item.put("skulist", r.store.skuList(r.store.product(item.optString("productId")), item.optString("productSkuValue")));
			}
			return ShopRoutes.envelope(1, "getOrderDetail", 0, "", new JSONObject().put("orderDetail", detail));
		});
		ShopRoutes.signedIn(s, "/order/cancleOrder.do", (r, u) -> {
			JSONObject o = r.store.order(u.optString("id"), r.p("orderId"));
			if (o == null || !"1".equals(o.optString("status"))) {
				return Req.fail("只能取消待付款的订单");
			}
			restock(r.store, o);
			o.put("status", "5");
			return ShopRoutes.ok("订单已取消");
		});
		ShopRoutes.signedIn(s, "/order/quickRefund.do", (r, u) -> {
			JSONObject o = r.store.order(u.optString("id"), r.p("orderId"));
			if (o == null || !"2".equals(o.optString("status"))) {
				return Req.fail("只有待发货的订单可以极速退款");
			}
			restock(r.store, o);
			o.put("status", "5").put("payStatus", "2");
			u.put("balance", ShopRoutes.money(ShopRoutes.dec(u.optString("balance")).add(ShopRoutes.dec(o.optString("totalPrice")))));
			r.store.list("refunds").put(new JSONObject().put("id", r.store.newId("rf")).put("userId", u.optString("id"))
					.put("businessNo", o.optString("orderNo")).put("amount", o.optString("totalPrice")).put("paymentDesc", "极速退款")
					.put("payFlag", "1").put("createDate", Store.today()));
			return ShopRoutes.ok("退款成功，款项已退回余额");
		});
		ShopRoutes.signedIn(s, "/order/commitReceipt.do", (r, u) -> {
			JSONObject o = r.store.order(u.optString("id"), r.p("orderId"));
			if (o == null || !"3".equals(o.optString("status")) && !"6".equals(o.optString("status"))) {
				return Req.fail("只能确认待收货的订单");
			}
			o.put("status", "4");
			JSONArray express = r.store.filter("express", "orderId", o.optString("orderId"));
			for (int i = 0; i < express.length(); i++) {
				JSONArray track = express.getJSONObject(i).put("deliverystatus", "3").getJSONArray("list");
				JSONArray updated = new JSONArray().put(new JSONObject().put("status", "已签收，买家已确认收货").put("time", Store.today()));
				for (int j = 0; j < track.length(); j++) {
					updated.put(track.get(j));
				}
				express.getJSONObject(i).put("list", updated);
			}
			return ShopRoutes.ok("已确认收货");
		});
		ShopRoutes.signedIn(s, "/order/delClosedOrder.do", (r, u) -> {
			JSONObject o = r.store.order(u.optString("id"), r.p("orderId"));
			if (o == null || !"5".equals(o.optString("status"))) {
				return Req.fail("只能删除已关闭的订单");
			}
			r.store.remove("orders", o);
			return ShopRoutes.ok("订单已删除");
		});
		ShopRoutes.signedIn(s, "/order/getOrderAddress.do", (r, u) -> {
			JSONObject o = r.store.order(u.optString("id"), r.p("orderId"));
			if (o == null) {
				return Req.fail("订单不存在");
			}
			JSONObject reply = Req.ok();
			for (String key : new String[] {"name", "mobile", "provinceCode", "cityCode", "areaCode", "detailAddress", "postCode"}) {
				reply.put(key, o.optString(key));
			}
			return reply;
		});
		ShopRoutes.signedIn(s, "/order/updateOrderAddress.do", (r, u) -> {
			JSONObject o = r.store.order(u.optString("id"), r.p("orderCode"));
			if (o == null || !"1".equals(o.optString("status")) && !"2".equals(o.optString("status"))) {
				return Req.fail("订单已发货，不能修改地址");
			}
			JSONObject[] region = AddressRoutes.region(r.store, r.p("provinceCode"), r.p("cityCode"), r.p("areaCode"));
			if (region == null || r.p("name").isEmpty() || r.p("mobile").isEmpty() || r.p("detailAddress").isEmpty()) {
				return Req.fail("请填写完整的收货信息");
			}
			o.put("name", r.p("name")).put("mobile", r.p("mobile")).put("detailAddress", r.p("detailAddress")).put("postCode", r.p("postCode"))
					.put("provinceCode", r.p("provinceCode")).put("provinceName", region[0].optString("provinceName"))
					.put("cityCode", r.p("cityCode")).put("cityName", region[1].optString("cityName"))
					.put("areaCode", r.p("areaCode")).put("areaName", region[2].optString("areaName"));
			return ShopRoutes.ok("更改成功");
		});
		ShopRoutes.signedIn(s, "/order/getExpressByOrderId.do", (r, u) -> {
			JSONObject o = r.store.order(u.optString("id"), r.p("orderId"));
			if (o == null) {
				return Req.fail("订单不存在");
			}
			JSONArray express = r.store.filter("express", "orderId", o.optString("orderId"));
			JSONArray deliveries = new JSONArray();
			for (int i = 0; i < express.length(); i++) {
				JSONObject e = new JSONObject(express.getJSONObject(i).toString());
				e.remove("list");
				deliveries.put(e);
			}
			return Req.ok().put("deliveryList", deliveries);
		});
		ShopRoutes.signedIn(s, "/order/getExpress.do", (r, u) -> {
			JSONObject o = r.store.order(u.optString("id"), r.p("orderId"));
			if (o == null) {
				return Req.fail("订单不存在");
			}
			return Req.ok().put("orderNo", o.optString("orderNo")).put("expressList", r.store.filter("express", "orderId", o.optString("orderId")));
		});
	}

	/** An order as the order parsers read it. */
	static JSONObject view(JSONObject order) throws Exception {
		return new JSONObject(order.toString()).put("statusDesc", Store.statusDesc(order.optString("status")))
				.put("orderNotes", order.optString("note"));
	}

	/** The user's order and its item itemId as {order, item}, or null. */
	static JSONObject[] item(Store store, JSONObject u, String itemId) throws Exception {
		JSONArray orders = store.filter("orders", "userId", u.optString("id"));
		for (int i = 0; i < orders.length(); i++) {
			JSONArray items = orders.getJSONObject(i).getJSONArray("items");
			for (int j = 0; j < items.length(); j++) {
				if (items.getJSONObject(j).optString("itemId").equals(itemId)) {
					return new JSONObject[] {orders.getJSONObject(i), items.getJSONObject(j)};
				}
			}
		}
		return null;
	}

	/** True when an item of the order has an after-sales record. */
	static boolean afterSales(JSONObject order) {
		JSONArray items = order.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			if ("true".equals(items.optJSONObject(i).optString("ishasAFRecord"))) {
				return true;
			}
		}
		return false;
	}

	/** Puts the order's quantities back into stock. */
	private static void restock(Store store, JSONObject order) throws Exception {
		JSONArray items = order.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			JSONObject price = store.price(store.product(item.optString("productId")), item.optString("productSkuValue"));
			if (price != null) {
				price.put("remainStock", "" + (price.optInt("remainStock") + item.optInt("productQuantity")));
			}
		}
	}
}
