/* Part of the shop server stand-in (see ShopServer): one request's values and reply helpers. */
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class Req {
	public final Store store;
	public final Map<String, String> params;
	public final String token;

	Req(Store store, Map<String, String> params, String token) {
		this.store = store;
		this.params = params;
		this.token = token;
	}

	/** The value sent under name, or "" when absent. */
	public String p(String name) {
		String v = params.get(name);
		return v == null ? "" : v.trim();
	}

	public int num(String name, int dflt) {
		try {
			return Integer.parseInt(p(name));
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	/** The signed-in user of this request's token, or null. */
	public JSONObject user() {
		return store.userByToken(token);
	}

	public static JSONObject ok() throws Exception {
		return new JSONObject().put("flag", "Y").put("msg", "");
	}

	public static JSONObject fail(String msg) {
		try {
			return new JSONObject().put("flag", "N").put("msg", msg);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Page number page (from 1) of size records of all, newest order kept. */
	public static JSONArray page(JSONArray all, int page, int size) {
		JSONArray out = new JSONArray();
		int from = Math.max(0, (page - 1) * size);
		for (int i = from; i < all.length() && i < from + size; i++) {
			out.put(all.opt(i));
		}
		return out;
	}
}
