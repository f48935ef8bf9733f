/* Part of the shop server stand-in (see ShopServer): the shopping cart and the wish list ("store"). */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;

class CartRoutes {

	static void register(ShopServer s) {
		ShopRoutes.signedIn(s, "/user/addShoppingCart.do", (r, u) -> {
			JSONObject p = r.store.product(r.p("productId"));
			if (p == null || r.store.price(p, r.p("productSkuValue")) == null) {
				return Req.fail("请选择商品规格").put("errorCode", "-1");
			}
			int quantity = ShopRoutes.count(r.p("quantity"));
			if (quantity < 1) {
				return Req.fail("购买数量有误").put("errorCode", "-1");
			}
			JSONObject item = add(r.store, u, r.p("productId"), r.p("productSkuValue"), quantity);
			if (item == null) {
				return Req.fail("库存不足").put("errorCode", "-1");
			}
			return ShopRoutes.ok("商品添加成功").put("userCartId", item.optString("itemId")).put("errorCode", "0");
		});
		ShopRoutes.signedIn(s, "/user/getShoppingCart.do", (r, u) ->
				Req.ok().put("items", Req.page(view(r.store, u, ShopRoutes.mine(r.store, "carts", u)), r.num("page", 1), r.num("pageSize", 10))));
		ShopRoutes.signedIn(s, "/user/updateCartNum.do", (r, u) -> {
			JSONArray items = new JSONArray(r.p("items"));
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = mine(r.store, "carts", u, items.getJSONObject(i).optString("itemId"));
				int quantity = ShopRoutes.count(items.getJSONObject(i).optString("quantity"));
				if (item == null || quantity < 1) {
					return Req.fail("购物车商品有误");
				}
				JSONObject p = r.store.product(item.optString("productId"));
				if (quantity > r.store.price(p, item.optString("productSkuValue")).optInt("remainStock")) {
					return Req.fail(p.optString("productName") + " 库存不足");
				}
			}
			for (int i = 0; i < items.length(); i++) {
				mine(r.store, "carts", u, items.getJSONObject(i).optString("itemId"))
						.put("quantity", "" + ShopRoutes.count(items.getJSONObject(i).optString("quantity")));
			}
			return ShopRoutes.ok("更新成功");
		});
		ShopRoutes.signedIn(s, "/user/deleteShoppingCart.do", (r, u) -> {
			int removed = 0;
			for (String id : r.p("items").split(",")) {
				JSONObject item = mine(r.store, "carts", u, id.trim());
				if (item != null) {
					r.store.remove("carts", item);
					removed++;
				}
			}
			return removed == 0 ? Req.fail("购物车中没有该商品") : ShopRoutes.ok("删除成功");
		});
		ShopRoutes.signedIn(s, "/user/addStore.do", (r, u) -> {
			JSONObject p = r.store.product(r.p("productId"));
			if (p == null || r.store.price(p, r.p("productSkuValue")) == null) {
				return Req.fail("请选择商品规格");
			}
			JSONArray stores = r.store.filter("stores", "userId", u.optString("id"));
			for (int i = 0; i < stores.length(); i++) {
				if (same(stores.getJSONObject(i), r.p("productId"), r.p("productSkuValue"))) {
					return Req.fail("该商品已在心愿单中");
				}
			}
			r.store.list("stores").put(new JSONObject().put("itemId", r.store.newId("s")).put("userId", u.optString("id"))
					.put("productId", r.p("productId")).put("productSkuValue", r.p("productSkuValue")).put("quantity", "1")
					.put("createDate", Store.today()));
			return ShopRoutes.ok("添加成功");
		});
		ShopRoutes.signedIn(s, "/user/getStoreList.do", (r, u) ->
				Req.ok().put("items", Req.page(view(r.store, u, ShopRoutes.mine(r.store, "stores", u)), r.num("page", 1), r.num("pageSize", 10))));
		ShopRoutes.signedIn(s, "/user/deleteStoreById.do", (r, u) -> {
			JSONObject item = mine(r.store, "stores", u, r.p("storeId"));
			if (item == null) {
				return Req.fail("心愿单中没有该商品");
			}
			r.store.remove("stores", item);
			return ShopRoutes.ok("删除成功");
		});
		ShopRoutes.signedIn(s, "/user/updateStoreToUserCart.do", (r, u) -> {
			JSONObject item = mine(r.store, "stores", u, r.p("storeId"));
			if (item == null) {
				return Req.fail("心愿单中没有该商品");
			}
			if (add(r.store, u, item.optString("productId"), item.optString("productSkuValue"), ShopRoutes.count(item.optString("quantity"))) == null) {
				return Req.fail("库存不足");
			}
			r.store.remove("stores", item);
			return ShopRoutes.ok("已加入购物车");
		});
	}

	/** Puts quantity of the product's spec into user's cart, or null when the stock is short. */
	static JSONObject add(Store store, JSONObject u, String productId, String skuValue, int quantity) throws Exception {
		JSONObject item = null;
		JSONArray cart = store.filter("carts", "userId", u.optString("id"));
		for (int i = 0; i < cart.length(); i++) {
			if (same(cart.getJSONObject(i), productId, skuValue)) {
				item = cart.getJSONObject(i);
			}
		}
		int total = quantity + (item == null ? 0 : ShopRoutes.count(item.optString("quantity")));
		if (total > store.price(store.product(productId), skuValue).optInt("remainStock")) {
			return null;
		}
		if (item == null) {
			item = new JSONObject().put("itemId", store.newId("c")).put("userId", u.optString("id")).put("productId", productId)
					.put("productSkuValue", skuValue).put("createDate", Store.today());
			store.list("carts").put(item);
		}
		return item.put("quantity", "" + total);
	}

	private static JSONObject mine(Store store, String list, JSONObject u, String itemId) {
		return ShopRoutes.owned(store, list, "itemId", itemId, u);
	}

	private static boolean same(JSONObject item, String productId, String skuValue) {
		return item.optString("productId").equals(productId) && item.optString("productSkuValue").equals(skuValue);
	}

	/** Cart or wish-list records as the app reads them, with the user's price. */
	static JSONArray view(Store store, JSONObject u, JSONArray records) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = 0; i < records.length(); i++) {
			JSONObject item = records.getJSONObject(i);
			JSONObject p = store.product(item.optString("productId"));
			BigDecimal price = ShopRoutes.unitPrice(u, store.price(p, item.optString("productSkuValue")));
			out.put(new JSONObject().put("itemId", item.optString("itemId")).put("productId", p.optString("productId"))
					.put("productName", p.optString("productName")).put("productIcon", p.optString("imgUrl"))
					.put("productSku", item.optString("productSkuValue")).put("productQuantity", item.optString("quantity"))
					.put("price", ShopRoutes.money(price))
					.put("totalProce", ShopRoutes.money(price.multiply(new BigDecimal(item.optString("quantity")))))
					.put("skuList", store.skuList(p, item.optString("productSkuValue"))));
		}
		return out;
	}
}
