/* Part of the shop server stand-in (see ShopServer): after-sales requests, their messages and image upload. */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;

/* After-sales record status: "1" open, "3" finished (the seller's side finishes it). */
class AfterSalesRoutes {

	static void register(ShopServer s) {
		s.route("/order/AfterSales/getAfterBigType.do", r -> Req.ok().put("list", r.store.filter("afterTypes", "parentId", "0")));
		s.route("/order/AfterSales/getAfterSmallType.do", r -> {
			if (r.store.find("afterTypes", "id", r.p("parentId")) == null) {
				return Req.fail("售后类型不存在");
			}
			return Req.ok().put("list", r.store.filter("afterTypes", "parentId", r.p("parentId")));
		});
		ShopRoutes.signedIn(s, "/order/AfterSales/applyAfterSales.do", (r, u) -> {
			JSONObject[] found = OrderRoutes.item(r.store, u, r.p("itemId"));
			if (found == null || r.store.order(u.optString("id"), r.p("orderId")) != found[0]) {
				return Req.fail("订单商品不存在");
			}
			if (!"3".equals(found[0].optString("status")) && !"4".equals(found[0].optString("status")) && !"6".equals(found[0].optString("status"))) {
				return Req.fail("该订单暂不能申请售后");
			}
			if ("true".equals(found[1].optString("ishasAFRecord")) && !"3".equals(found[1].optString("afterSaleStatus"))) {
				return Req.fail("该商品售后处理中");
			}
			JSONObject big = null, small = null;
			JSONArray types = r.store.list("afterTypes");
			for (int i = 0; i < types.length(); i++) {
				JSONObject t = types.getJSONObject(i);
				big = "0".equals(t.optString("parentId")) && t.optString("code").equals(r.p("type")) ? t : big;
				small = t.optString("sort").equals(r.p("subType")) && !"0".equals(t.optString("parentId")) ? t : small;
			}
			if (big == null || small == null || !small.optString("parentId").equals(big.optString("id"))) {
				return Req.fail("请选择售后类型和原因");
			}
			String[] files = r.p("attachment").isEmpty() ? new String[0] : r.p("attachment").split(",");
			for (String file : files) {
				if (r.store.find("files", "fileId", file) == null) {
					return Req.fail("图片不存在，请重新上传");
				}
			}
			JSONObject record = new JSONObject().put("id", r.store.newId("af")).put("itemId", r.p("itemId"))
					.put("orderId", found[0].optString("orderId")).put("userId", u.optString("id")).put("type", r.p("type"))
					.put("subType", r.p("subType")).put("remark", r.p("remark")).put("expressNo", r.p("expressNo"))
					.put("attachment", r.p("attachment")).put("status", "1").put("isJudge", "N").put("judgeFlag", "")
					.put("createDate", Store.today());
			r.store.list("afterSales").put(record);
			found[1].put("ishasAFRecord", "true").put("afterSaleStatus", "1");
			found[0].put("complainStatus", "2").put("isAfterOrder", "Y");
			message(r.store, record, big.optString("name") + "：" + small.optString("name") + " " + r.p("remark"), "1");
			for (String file : files) {
				message(r.store, record, "/file/" + file, "2");
			}
			return ShopRoutes.ok("售后申请已提交");
		});
		ShopRoutes.signedIn(s, "/order/AfterSales/getAfterMessage.do", (r, u) -> {
			JSONObject record = latest(r.store, u, r.p("itemId"));
			if (record == null) {
				return Req.fail("该商品没有售后记录");
			}
			JSONArray all = r.store.filter("afterMessages", "afterSalesId", record.optString("id"));
			JSONArray list = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				JSONObject m = new JSONObject(all.getJSONObject(i).toString());
				String head = "1".equals(m.optString("sender")) ? ShopRoutes.avatar(u) : "/img/avatar/service.jpg";
				list.put(m.put("ext", new JSONObject().put("headImg", head)));
			}
			return Req.ok().put("isJudge", record.optString("isJudge")).put("judgeFlag", record.optString("judgeFlag"))
					.put("leaveList", Req.page(list, r.num("page", 1), 100));
		});
		ShopRoutes.signedIn(s, "/order/AfterSales/addLeaveMessage.do", (r, u) -> {
			JSONObject record = r.p("afterSalesId").isEmpty() ? latest(r.store, u, r.p("itemId"))
					: ShopRoutes.owned(r.store, "afterSales", "id", r.p("afterSalesId"), u);
			if (record == null || "3".equals(record.optString("status"))) {
				return Req.fail("售后已结束，不能留言");
			}
			if (!r.p("leaveAnnex").isEmpty()) {
				if (r.store.find("files", "fileId", r.p("leaveAnnex")) == null) {
					return Req.fail("图片不存在，请重新上传");
				}
				message(r.store, record, "/file/" + r.p("leaveAnnex"), "2");
			} else if (r.p("content").isEmpty()) {
				return Req.fail("留言内容不能为空");
			}
			if (!r.p("content").isEmpty()) {
				message(r.store, record, r.p("content"), "1");
			}
			return ShopRoutes.ok("发送成功");
		});
		ShopRoutes.signedIn(s, "/order/AfterSales/afterJudge.do", (r, u) -> {
			JSONObject record = latest(r.store, u, r.p("itemId"));
			if (record == null || !"3".equals(record.optString("status"))) {
				return Req.fail("售后完成后才能评价");
			}
			if ("Y".equals(record.optString("isJudge"))) {
				return Req.fail("您已评价过本次售后服务");
			}
			if (!r.p("score").matches("[123]")) {
				return Req.fail("评价有误");
			}
			record.put("isJudge", "Y").put("judgeFlag", r.p("score"));
			return ShopRoutes.ok("感谢您的评价");
		});
		s.route("/public/file/upload64Img.do", r -> {
			byte[] image;
			try {
				image = Base64.getMimeDecoder().decode(r.p("base64"));
			} catch (IllegalArgumentException e) {
				image = new byte[0];
			}
			boolean jpeg = image.length > 3 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8;
			boolean png = image.length > 8 && (image[0] & 0xff) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
			if (!jpeg && !png) {
				return Req.fail("图片上传失败：不是有效的图片");
			}
			String fileId = r.store.newId("f");
			r.store.list("files").put(new JSONObject().put("fileId", fileId).put("size", image.length).put("data", r.p("base64"))
					.put("createDate", Store.today()));
			return ShopRoutes.ok("上传成功").put("fileId", fileId);
		});
	}

	/** The user's newest after-sales record of the order item, or null. */
	private static JSONObject latest(Store store, JSONObject u, String itemId) {
		JSONArray records = store.filter("afterSales", "itemId", itemId);
		for (int i = records.length() - 1; i >= 0; i--) {
			if (records.optJSONObject(i).optString("userId").equals(u.optString("id"))) {
				return records.optJSONObject(i);
			}
		}
		return null;
	}

	/** Adds a message from the user (sender "1"); contentType "1" text, "2" image path. */
	private static void message(Store store, JSONObject record, String content, String contentType) throws Exception {
		store.list("afterMessages").put(new JSONObject().put("id", store.newId("lm")).put("afterSalesId", record.optString("id"))
				.put("itemId", record.optString("itemId")).put("sender", "1").put("content", content).put("contentType", contentType)
				.put("createDate", Store.today()));
	}
}
