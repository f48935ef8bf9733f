/* Part of the shop server stand-in (see ShopServer): categories, products, freight and comments. */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;

class ProductRoutes {

	static void register(ShopServer s) {
		s.route("/product/getNewProductCategories.do", r -> Req.ok().put("list", r.store.list("categories")));
		s.route("/product/getProducts.do", r -> {
			JSONArray found = new JSONArray();
			JSONArray all = r.store.list("products");
			for (int i = 0; i < all.length(); i++) {
				JSONObject p = all.getJSONObject(i);
				if ("1".equals(p.optString("status"))
						&& (r.p("productTypeId").isEmpty() || r.p("productTypeId").equals(p.optString("productTypeId")))
						&& p.optString("productName").contains(r.p("keyword"))) {
					found.put(new JSONObject().put("productId", p.optString("productId")).put("productName", p.optString("productName"))
							.put("productTypeId", p.optString("productTypeId")).put("alreadyOnline", p.optString("alreadyOnline"))
							.put("picUrl", p.optString("imgUrl")).put("imgUrl", p.optString("imgUrl")));
				}
			}
			int page = r.num("page", 1), size = r.num("pageSize", 10);
			return Req.ok().put("page", page).put("pageSize", size).put("products", Req.page(found, page, size));
		});
		s.route("/product/getProductDetail.do", r -> {
			JSONObject p = r.store.product(r.p("productId"));
			if (p == null || !"1".equals(p.optString("status"))) {
				return Req.fail("商品不存在或已下架");
			}
			JSONObject product = new JSONObject(p.toString());
			JSONArray types = product.getJSONArray("skuTypeList");
			for (int i = 0; i < types.length(); i++) {
				JSONArray values = types.getJSONObject(i).getJSONArray("skuValueList");
				for (int j = 0; j < values.length(); j++) {
					values.getJSONObject(j).put("skuTypeId", types.getJSONObject(i).optString("id"));
				}
			}
			JSONArray prices = product.getJSONArray("productPrices");
			for (int i = 0; i < prices.length(); i++) {
				prices.getJSONObject(i).put("productId", p.optString("productId"));
				if ("1".equals(prices.getJSONObject(i).optString("defaultCheck"))) {
					product.put("defaultSkuValue", prices.getJSONObject(i).optString("productSkuValue"));
				}
			}
			return Req.ok().put("product", product);
		});
		s.route("/product/getProductfreight.do", r -> {
			String[] ids = r.p("productIds").split(",");
			String[] nums = r.p("productNums").split(",");
			if (r.p("productIds").isEmpty() || ids.length != nums.length) {
				return Req.fail("商品信息有误");
			}
			if (!AddressRoutes.known(r.store, r.p("provinceId"), r.p("cityId"))) {
				return Req.fail("收货地区不在配送范围");
			}
			BigDecimal freight = BigDecimal.ZERO;
			for (int i = 0; i < ids.length; i++) {
				JSONObject p = r.store.product(ids[i].trim());
				if (p == null || ShopRoutes.count(nums[i]) < 1) {
					return Req.fail("商品信息有误");
				}
				freight = freight.max(ShopRoutes.dec(p.optString("freight")));
			}
			return Req.ok().put("freightPrice", ShopRoutes.money(freight));
		});
		s.route("/product/getProductComments.do", r -> {
			JSONArray all = r.store.filter("comments", "productId", r.p("productId"));
			JSONArray out = new JSONArray();
			for (int i = all.length() - 1; i >= 0; i--) {
				JSONObject c = new JSONObject(all.getJSONObject(i).toString());
				out.put(c.put("userAvatar", ShopRoutes.avatar(r.store.find("users", "id", c.optString("userId")))));
			}
			return Req.ok().put("comments", Req.page(out, r.num("page", 1), r.num("pageSize", 10)));
		});
		ShopRoutes.signedIn(s, "/product/saveComments.do", (r, u) -> {
			JSONArray comments = new JSONObject(r.p("data")).getJSONArray("comments");
			for (int i = 0; i < comments.length(); i++) {
				JSONObject c = comments.getJSONObject(i);
				JSONObject[] found = OrderRoutes.item(r.store, u, c.optString("itemId"));
				if (found == null || !"4".equals(found[0].optString("status"))) {
					return Req.fail("只能评价已收货的订单商品");
				}
				if ("Y".equals(found[1].optString("commented"))) {
					return Req.fail("该商品已评价");
				}
				int score = ShopRoutes.count(c.optString("score"));
				if (c.optString("comment").trim().isEmpty() || score < 1 || score > 5) {
					return Req.fail("请填写评价内容并打分");
				}
			}
			for (int i = 0; i < comments.length(); i++) {
				JSONObject c = comments.getJSONObject(i);
				JSONObject[] found = OrderRoutes.item(r.store, u, c.optString("itemId"));
				JSONObject item = found[1];
				item.put("commented", "Y");
				String nick = u.optString("nickName").isEmpty() ? u.optString("userName") : u.optString("nickName");
				r.store.list("comments").put(new JSONObject().put("id", r.store.newId("cm")).put("productId", item.optString("productId"))
						.put("userId", u.optString("id")).put("nickName", nick).put("comment", c.optString("comment").trim())
						.put("goodsScore", "" + ShopRoutes.count(c.optString("score")))
						.put("productSkuValue", item.optString("productSkuValue")).put("productSkuDescpt", item.optString("skuDesc"))
						.put("images", new JSONArray()).put("createDate", Store.today()));
				JSONArray items = found[0].getJSONArray("items");
				boolean all = true;
				for (int j = 0; j < items.length(); j++) {
					all &= "Y".equals(items.getJSONObject(j).optString("commented"));
				}
				if (all) {
					found[0].put("isAppraisesFlag", "Y");
				}
			}
			return ShopRoutes.ok("评价提交成功");
		});
	}
}
