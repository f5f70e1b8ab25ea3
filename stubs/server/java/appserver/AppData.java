package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data of the stand-in server (see AppServer): the seed and what the requests changed. Every
 * answer is computed from them: {"code":200,"msg":..,"data":..,"count":..}; 302 on a detail for an
 * unknown logonuid, and when a "home/"
 * route gets a yhid/code of no user; another code with a msg otherwise. All values are strings.
 * A shop is open while canyurenshu < zongrenshu; a full one is revealed to its winner "q" at
 * "t" seconds after the seed was loaded, counting down before that.
 */
class AppData {
	private static final String HOST = "http://www.app-server.example";
	private static final String[] HOME_SHOP = { "id", "title", "thumb", "zongrenshu", "canyurenshu",
			"yunjiage", "xiangou", "minNumber" };

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final long loaded = System.currentTimeMillis();
	private final Map<String, List<Map<String, String>>> kept = new HashMap<String, List<Map<String, String>>>();
	private List<Map<String, String>> users, slides, column, shops, wins, donations;
	private List<List<String>> buys;

	/** seed.json: lists of objects (numbers read as strings); a buy is [shopid, uid, gonumber, time]. */
	private static class Seed {
		List<Map<String, String>> users, slides, column, shops, wins, donations;
		List<List<String>> buys;
	}

	AppData() {
		Seed seed = gson.fromJson(new InputStreamReader(
				AppServer.class.getResourceAsStream("/appserver/seed.json"), StandardCharsets.UTF_8), Seed.class);
		users = seed.users;
		slides = seed.slides;
		column = seed.column;
		shops = seed.shops;
		wins = seed.wins;
		donations = seed.donations;
		buys = seed.buys;
		for (Map<String, String> s : shops) {
			s.putIfAbsent("sid", s.get("id"));
			s.putIfAbsent("qishu", "1");
			s.putIfAbsent("yunjiage", "1");
			s.putIfAbsent("xiangou", "0");
			s.putIfAbsent("xg_number", "0");
			s.putIfAbsent("minNumber", s.get("yunjiage"));
			s.putIfAbsent("sale", "1");
		}
		kept.put("home/addWish", new ArrayList<Map<String, String>>());
		kept.put("home/feedback", new ArrayList<Map<String, String>>());
	}

	synchronized List<Map<String, String>> kept(String route) {
		List<Map<String, String>> copy = new ArrayList<Map<String, String>>();
		for (Map<String, String> form : kept.getOrDefault(route, Collections.<Map<String, String>>emptyList())) {
			copy.add(new HashMap<String, String>(form));
		}
		return copy;
	}

	synchronized String answer(String route, Map<String, String> p) {
		Map<String, String> me = null;
		if (route.equals("mobile/detail") && p.get("logonuid") != null && find(users, "uid", p.get("logonuid")) == null) {
			return out(302, "登录已过期，请重新登录", "", 0);
		}
		if (route.startsWith("home/")) {
			// home/share is sent with yhid only
			me = find(users, "uid", p.get("yhid"));
			if (me == null || !route.equals("home/share") && !me.get("code").equals(p.get("code"))) {
				return out(302, p.get("yhid") == null ? "请先登录" : "登录已过期，请重新登录", "", 0);
			}
		}
		try {
			switch (route) {
			case "mobile/slides":
				return page(slides, 0, "暂无广告");
			case "mobile/column":
				return page(column, 0, "暂无分类");
			case "mobile/notice": {
				List<Map<String, String>> l = new ArrayList<Map<String, String>>();
				for (Map<String, String> s : byReveal(false)) {
					l.add(map("id", s.get("id"), "username", winner(s).get("username"), "qishu", s.get("qishu"),
							"title", s.get("title")));
				}
				return page(l, 0, "暂无公告");
			}
			case "mobile/newproduct":
			case "mobile/userlike":
			case "mobile/glist": {
				List<Map<String, String>> l = new ArrayList<Map<String, String>>();
				for (Map<String, String> s : shops) {
					if (open(s) && !"2".equals(s.get("sale")) && matches(s, p)) {
						l.add(s);
					}
				}
				final String order = route.equals("mobile/newproduct") ? "20"
						: route.equals("mobile/userlike") ? "30" : p.containsKey("order") ? p.get("order") : "10";
				final int sign = order.equals("40") ? 1 : -1;
				Collections.sort(l, new Comparator<Map<String, String>>() {
					@Override
					public int compare(Map<String, String> a, Map<String, String> b) {
						int c = Double.compare(sign * key(order, a), sign * key(order, b));
						return c != 0 ? c : Double.compare(num(b, "id"), num(a, "id"));
					}
				});
				if (!route.equals("mobile/glist")) {
					// 新品推荐: the 4 newest; 猜你喜欢: the 4 nearest to full
					l = l.subList(0, Math.min(4, l.size()));
					return page(pick(l, route.equals("mobile/newproduct")
							? new String[] { "id", "title", "thumb", "xiangou" } : HOME_SHOP), 0, "暂无商品");
				}
				return page(pick(l, HOME_SHOP), pg(p), "没有找到相关商品");
			}
			case "mobile/lottery": {
				List<Map<String, String>> l = new ArrayList<Map<String, String>>();
				for (Map<String, String> s : byReveal(true)) {
					if (matches(s, p)) {
						long left = left(s);
						Map<String, String> n = pick(s, "id", "title", "thumb", "xiangou");
						n.put("type", left > 0 ? "0" : "1");
						n.put("waittime", String.valueOf(Math.max(0, left)));
						n.put("username", left > 0 ? "" : winner(s).get("username"));
						n.put("tishi", left > 0 ? "即将揭晓" : "已揭晓");
						l.add(n);
					}
				}
				return page(l, pg(p), "暂无揭晓");
			}
			case "mobile/detail": {
				Map<String, String> s = "1".equals(p.get("biaoshi")) ? newest(p.get("sid")) : find(shops, "id", p.get("id"));
				if (s == null && p.get("sid") != null) {
					for (Map<String, String> t : shops) {
						if (t.get("sid").equals(p.get("sid")) && t.get("qishu").equals(p.get("qishu"))) {
							s = t;
						}
					}
				}
				if (s == null) {
					return out(404, "商品不存在", "", 0);
				}
				long left = open(s) ? 0 : left(s);
				Map<String, String> w = open(s) || left > 0 ? map("uid", "", "username", "") : winner(s);
				Map<String, Object> d = new LinkedHashMap<String, Object>(pick(s, "id", "sid", "qishu", "title"));
				d.put("picarr", Arrays.asList(s.get("thumb")));
				d.putAll(pick(s, "zongrenshu", "canyurenshu", "yunjiage", "xiangou", "xg_number", "minNumber", "sale"));
				d.put("type", open(s) ? "进行中" : left > 0 ? "倒计时" : "已揭晓");
				d.put("waittime", String.valueOf(Math.max(0, left)));
				d.put("goucode", codes(s.get("id"), p.get("logonuid")));
				d.put("nextqishu", newest(s.get("sid")).get("qishu"));
				d.put("uid", w.get("uid"));
				d.put("q_user", w.get("username"));
				return out(200, "成功", d, 1);
			}
			case "mobile/buyrecords": {
				List<Map<String, String>> l = new ArrayList<Map<String, String>>();
				for (List<String> b : buys) {
					if (b.get(0).equals(p.get("shopid"))) {
						Map<String, String> u = find(users, "uid", b.get(1));
						l.add(0, map("uid", b.get(1), "username", u.get("username"), "img", u.get("img"), "gonumber",
								b.get(2), "time", b.get(3)));
					}
				}
				return page(l, pg(p), "暂无参与记录");
			}
			case "mobile/content":
				return find(shops, "id", p.get("shopid")) == null ? out(404, "商品不存在", "", 0)
						: out(200, "成功", HOST + "/page/content?id=" + p.get("shopid"), 1);
			case "home/myhome":
				return out(200, "成功", pick(me, "uid", "code", "username", "money", "score", "sign_in_time_all", "img"), 1);
			case "home/tongzhi":
				return out(200, "成功", HOST + "/page/tongzhi?uid=" + me.get("uid"), 1);
			case "home/share":
				return out(200, "成功", map("title", "熊猫夺宝", "content", "一元就能夺好礼，快来和我一起夺宝吧！", "url",
						HOST + "/page/share?tid=" + me.get("uid"), "imgurl", HOST + "/img/b1.png"), 1);
			case "home/addWish":
			case "home/feedback":
				if (p.get(route.equals("home/addWish") ? "title" : "content") == null
						|| p.get(route.equals("home/addWish") ? "title" : "content").trim().length() == 0) {
					return out(400, route.equals("home/addWish") ? "请填写心愿商品" : "请填写反馈内容", "", 0);
				}
				kept.get(route).add(new HashMap<String, String>(p));
				return out(200, route.equals("home/addWish") ? "提交成功" : "提交成功，感谢您的反馈", "", 0);
			case "home/donation": {
				Map<String, String> win = find(wins, "id", p.get("id"));
				Map<String, String> to = find(users, "uid", p.get("userid"));
				if (win == null || !win.get("uid").equals(me.get("uid"))) {
					return out(400, "中奖记录不存在", "", 0);
				} else if (!win.get("shopid").equals(p.get("shopid"))) {
					return out(400, "商品信息有误", "", 0);
				} else if (to == null || !to.get("mobile").equals(p.get("mobile"))) {
					return out(400, "用户ID与手机号不匹配", "", 0);
				} else if (to == me) {
					return out(400, "不能转赠给自己", "", 0);
				}
				win.put("uid", to.get("uid"));
				donations.add(map("ps_id", win.get("id"), "ps_shopid", win.get("shopid"), "ps_userid", me.get("uid"),
						"ps_acceptid", to.get("uid"), "ps_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
						"status", "0"));
				return out(200, "转赠成功", "", 0);
			}
			case "home/donationFrom":
			case "home/donationTo": {
				boolean from = route.equals("home/donationFrom");
				List<Map<String, String>> l = new ArrayList<Map<String, String>>();
				for (Map<String, String> g : donations) {
					if (g.get(from ? "ps_acceptid" : "ps_userid").equals(me.get("uid"))) {
						// the other side's name (and for 转赠 the phone), the image of the item given
						Map<String, String> other = find(users, "uid", g.get(from ? "ps_userid" : "ps_acceptid"));
						String img = find(shops, "id", g.get("ps_shopid")).get("thumb");
						l.add(0, from ? map("ps_id", g.get("ps_id"), "ps_shopid", g.get("ps_shopid"), "ps_userid", g.get("ps_userid"),
								"username", other.get("username"), "ps_time", g.get("ps_time"), "status", g.get("status"), "img", img)
								: map("username", other.get("username"), "ps_phone", other.get("mobile"), "ps_time", g.get("ps_time"),
										"img", img, "ps_userid", g.get("ps_userid"), "ps_acceptid", g.get("ps_acceptid")));
					}
				}
				return page(l, pg(p), from ? "还没有获赠记录" : "还没有转赠记录");
			}
			default:
				return out(404, "接口不存在", "", 0);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			return out(400, "参数错误", "", 0);
		}
	}

	/** One answer as JSON: {"code":..,"msg":..,"data":..,"count":..}. */
	private String out(int code, String msg, Object data, int count) {
		Map<String, Object> o = new LinkedHashMap<String, Object>();
		o.put("code", code);
		o.put("msg", msg);
		o.put("data", data);
		o.put("count", count);
		return gson.toJson(o);
	}

	/** Page p (10 a page) of the list, or all of it for p 0; "count" is the whole list's size. */
	private String page(List<Map<String, String>> l, int p, String emptyMsg) {
		int from = p == 0 ? 0 : (p - 1) * 10;
		if (from >= l.size()) {
			return out(400, p > 1 ? "没有更多了" : emptyMsg, "", 0);
		}
		return out(200, "成功", p == 0 ? l : l.subList(from, Math.min(l.size(), from + 10)), l.size());
	}

	private int pg(Map<String, String> p) {
		return p.containsKey("p") ? Integer.parseInt(p.get("p")) : 1;
	}

	private boolean matches(Map<String, String> s, Map<String, String> p) {
		String cate = p.get("cateid"), search = p.get("search");
		return (cate == null || cate.equals("0") || cate.equals(s.get("cateid")))
				&& (search == null || s.get("title").contains(search));
	}

	private double key(String order, Map<String, String> s) {
		switch (order) {
		case "20":
			return num(s, "id");
		case "30":
			return num(s, "canyurenshu") / num(s, "zongrenshu");
		case "40":
		case "50":
			return num(s, "zongrenshu");
		default:
			return num(s, "canyurenshu");
		}
	}

	private boolean open(Map<String, String> s) {
		return num(s, "canyurenshu") < num(s, "zongrenshu");
	}

	/** Seconds until a full shop is revealed; 0 or less once revealed. */
	private long left(Map<String, String> s) {
		return (loaded + Long.parseLong(s.get("t")) * 1000 - System.currentTimeMillis() + 999) / 1000;
	}

	/** Full shops, counting down first (soonest first), then revealed ones, latest first. */
	private List<Map<String, String>> byReveal(boolean counting) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> s : shops) {
			if (!open(s) && (counting || left(s) <= 0)) {
				l.add(s);
			}
		}
		Collections.sort(l, new Comparator<Map<String, String>>() {
			@Override
			public int compare(Map<String, String> a, Map<String, String> b) {
				return Long.compare(left(a) > 0 ? left(a) : (1L << 40) - left(a), left(b) > 0 ? left(b) : (1L << 40) - left(b));
			}
		});
		return l;
	}

	private Map<String, String> winner(Map<String, String> s) {
		return find(users, "uid", s.get("q"));
	}

	/** The newest issue of the series sid. */
	private Map<String, String> newest(String sid) {
		Map<String, String> n = null;
		for (Map<String, String> s : shops) {
			if (s.get("sid").equals(sid) && (n == null || num(s, "qishu") > num(n, "qishu"))) {
				n = s;
			}
		}
		return n;
	}

	/** The codes of user uid in the shop: codes run from 10000001 in the order of the buys. */
	private String codes(String shopId, String uid) {
		StringBuilder b = new StringBuilder();
		long code = 10000001;
		for (List<String> buy : buys) {
			if (buy.get(0).equals(shopId)) {
				long n = Long.parseLong(buy.get(2));
				for (long i = 0; buy.get(1).equals(uid) && i < n; i++) {
					b.append(b.length() > 0 ? "," : "").append(code + i);
				}
				code += n;
			}
		}
		return b.toString();
	}

	private static double num(Map<String, String> s, String key) {
		return Double.parseDouble(s.get(key));
	}

	private static Map<String, String> find(List<Map<String, String>> l, String key, String value) {
		for (Map<String, String> m : l) {
			if (m.get(key).equals(value)) {
				return m;
			}
		}
		return null;
	}

	private static Map<String, String> map(String... kv) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	private static Map<String, String> pick(Map<String, String> s, String... keys) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (String k : keys) {
			m.put(k, s.get(k));
		}
		return m;
	}

	private static List<Map<String, String>> pick(List<Map<String, String>> l, String[] keys) {
		List<Map<String, String>> r = new ArrayList<Map<String, String>>();
		for (Map<String, String> s : l) {
			r.add(pick(s, keys));
		}
		return r;
	}
}
