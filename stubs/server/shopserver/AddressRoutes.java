/* Part of the shop server stand-in (see ShopServer): delivery addresses and the region list. */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

class AddressRoutes {

	static void register(ShopServer s) {
		ShopRoutes.signedIn(s, "/user/getAddress.do", (r, u) -> {
			JSONArray all = r.store.filter("addresses", "userId", u.optString("id"));
			JSONArray found = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				JSONObject a = all.getJSONObject(i);
				String text = a.optString("name") + a.optString("mobile") + a.optString("provinceName") + a.optString("cityName")
						+ a.optString("areaName") + a.optString("detailAddress");
				if (text.contains(r.p("searchName"))) {
					found.put(a);
				}
			}
			return Req.ok().put("addresses", Req.page(found, r.num("page", 1), r.num("pageSize", 10)));
		});
		ShopRoutes.signedIn(s, "/user/addAddress.do", (r, u) -> {
			JSONObject a = new JSONObject().put("id", r.store.newId("a")).put("userId", u.optString("id")).put("email", "")
					.put("countryCode", "86");
			String wrong = fill(r, a);
			if (wrong != null) {
				return Req.fail(wrong);
			}
			if (r.store.filter("addresses", "userId", u.optString("id")).length() == 0) {
				a.put("selected", "1");
			}
			select(r.store, u, a);
			r.store.list("addresses").put(a);
			return ShopRoutes.ok("添加成功");
		});
		ShopRoutes.signedIn(s, "/user/updateAddress.do", (r, u) -> {
			JSONObject a = ShopRoutes.owned(r.store, "addresses", "id", r.p("addressId"), u);
			if (a == null) {
				return Req.fail("地址不存在");
			}
			JSONObject changed = new JSONObject(a.toString());
			String wrong = fill(r, changed);
			if (wrong != null) {
				return Req.fail(wrong);
			}
			for (String key : new String[] {"name", "mobile", "provinceCode", "cityCode", "areaCode", "provinceName", "cityName",
					"areaName", "detailAddress", "postCode", "selected", "isCustomer"}) {
				a.put(key, changed.opt(key));
			}
			select(r.store, u, a);
			return ShopRoutes.ok("更改成功");
		});
		ShopRoutes.signedIn(s, "/user/deleteAdress.do", (r, u) -> {
			JSONObject a = ShopRoutes.owned(r.store, "addresses", "id", r.p("id"), u);
			if (a == null) {
				return Req.fail("地址不存在");
			}
			r.store.remove("addresses", a);
			return ShopRoutes.ok("地址已移除");
		});
		ShopRoutes.signedIn(s, "/user/getAddressCode.do", (r, u) -> {
			String text = r.p("detailAddress");
			JSONArray provinces = r.store.list("regions");
			for (int i = 0; i < provinces.length(); i++) {
				JSONArray cities = provinces.getJSONObject(i).getJSONArray("cityList");
				for (int j = 0; j < cities.length(); j++) {
					String city = cities.getJSONObject(j).optString("cityName");
					if (text.contains(city) || text.contains(city.replaceAll("市$", ""))) {
						return Req.ok().put("provinceCode", provinces.getJSONObject(i).optString("provinceCode"))
								.put("cityCode", cities.getJSONObject(j).optString("cityCode"));
					}
				}
			}
			return Req.fail("未能识别该地址所在城市");
		});
		s.route("/public/sys/area/listProvince.do", r -> {
			JSONArray provinces = new JSONArray(r.store.list("regions").toString());
			for (int i = 0; i < provinces.length(); i++) {
				JSONObject province = provinces.getJSONObject(i);
				JSONArray cities = province.getJSONArray("cityList");
				for (int j = 0; j < cities.length(); j++) {
					JSONObject city = cities.getJSONObject(j).put("provinceCode", province.optString("provinceCode"));
					JSONArray areas = city.getJSONArray("areaList");
					for (int k = 0; k < areas.length(); k++) {
						areas.getJSONObject(k).put("provinceCode", province.optString("provinceCode")).put("cityCode", city.optString("cityCode"));
					}
				}
			}
			return ShopRoutes.envelope(1, "getAreaCode", 0, "", new JSONObject().put("provinceList", provinces));
		});
	}

	/** Copies the request's address into a with the region names; the reason it is refused, or null. */
	private static String fill(Req r, JSONObject a) throws Exception {
		if (r.p("name").isEmpty() || !r.p("mobile").matches("1\\d{10}") || r.p("detailAddress").isEmpty()) {
			return "请填写收货人、11位手机号和详细地址";
		}
		JSONObject[] region = region(r.store, r.p("provinceId"), r.p("cityId"), r.p("areaId"));
		if (region == null) {
			return "请选择正确的省市区";
		}
		a.put("name", r.p("name")).put("mobile", r.p("mobile")).put("detailAddress", r.p("detailAddress"))
				.put("postCode", r.p("postCode")).put("isCustomer", r.p("isCustomer"))
				.put("selected", "1".equals(r.p("selected")) ? "1" : "0")
				.put("provinceCode", r.p("provinceId")).put("provinceName", region[0].optString("provinceName"))
				.put("cityCode", r.p("cityId")).put("cityName", region[1].optString("cityName"))
				.put("areaCode", r.p("areaId")).put("areaName", region[2].optString("areaName"));
		return null;
	}

	/** When a is the default address, the user's others stop being it. */
	private static void select(Store store, JSONObject u, JSONObject a) throws Exception {
		JSONArray all = store.filter("addresses", "userId", u.optString("id"));
		for (int i = 0; "1".equals(a.optString("selected")) && i < all.length(); i++) {
			if (all.getJSONObject(i) != a) {
				all.getJSONObject(i).put("selected", "0");
			}
		}
	}

	/** Province, city and area of the codes when each lies in the one before, or null. */
	static JSONObject[] region(Store store, String province, String city, String area) {
		JSONObject p = store.find("regions", "provinceCode", province);
		JSONObject c = p == null ? null : find(p.optJSONArray("cityList"), "cityCode", city);
		JSONObject a = c == null ? null : find(c.optJSONArray("areaList"), "areaCode", area);
		return a == null ? null : new JSONObject[] {p, c, a};
	}

	static boolean known(Store store, String province, String city) {
		JSONObject p = store.find("regions", "provinceCode", province);
		return p != null && find(p.optJSONArray("cityList"), "cityCode", city) != null;
	}

	private static JSONObject find(JSONArray list, String key, String value) {
		for (int i = 0; list != null && i < list.length(); i++) {
			if (list.optJSONObject(i).optString(key).equals(value)) {
				return list.optJSONObject(i);
			}
		}
		return null;
	}
}
