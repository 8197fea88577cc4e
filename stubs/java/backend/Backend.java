/*
 * Stand-in for the app's backend: the replies of every path the app calls, computed from the
 * request, the data in stubs/resources/backend/data.json and what earlier requests stored per
 * device (deviceid). StubServer carries the requests here.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Backend {

	private static final Gson GSON = new Gson();
	private static final SecureRandom RANDOM = new SecureRandom();

	final JsonObject data;
	/** The last code sent to each mobile (what the user reads from the SMS). */
	final Map<String, String> sentCodes = new ConcurrentHashMap<String, String>();
	private final Map<String, Device> devices = new HashMap<String, Device>();
	private final Map<String, MailImport> imports = new HashMap<String, MailImport>();
	private final Map<String, Integer> applyHits = new HashMap<String, Integer>();
	private final List<JsonObject> statEvents = new ArrayList<JsonObject>();
	private int nextApplyId = 1;

	static final class Device {
		final Map<String, String> codes = new HashMap<String, String>();
		final List<String> verifiedMobiles = new ArrayList<String>();
		final List<Application> applications = new ArrayList<Application>();
		final List<Map<String, String>> pushes = new ArrayList<Map<String, String>>();
		final Map<String, JsonObject> billChanges = new HashMap<String, JsonObject>();
		Map<String, String> user;
	}

	static final class Application {
		int id;
		String idKey, cardName, imgUrl, idMd5, bankId, seenStatus;
		long created = System.currentTimeMillis() / 1000;
		String comment = "", starLevel = "", satisfy = "", commentTime = "";
	}

	Backend() {
		try (InputStream in = Backend.class.getResourceAsStream("/backend/data.json")) {
			data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	synchronized String reply(String host, String path, Map<String, String> p) {
		if (path.equals("/g/t")) {
			return stat(p);
		}
		Device d = devices.computeIfAbsent(String.valueOf(p.get("deviceid")), k -> new Device());
		if (path.equals("/credit/appactive/activeExtra")) {
			return activeExtra();
		}
		if (!path.startsWith("/credit/api/")) {
			return null;
		}
		String city = p.get("city_id");
		switch (path.substring("/credit/api/".length())) {
		case "5/start.json":
			return ok(obj("start_data", data.get("start_data")));
		case "2/city_list.json":
			JsonArray cities = new JsonArray();
			for (JsonObject c : list("cities")) {
				cities.add(obj("id", s(c, "id"), "name", s(c, "name")));
			}
			return ok(cities);
		case "5/app_index.json":
			return ok(obj("banks", banksOf(cardsIn(city)), "use_data", data.get("uses"), "topic_data", data.get("topics")));
		case "5/rec_card_list.json":
			return ok(obj("recommand_card", views(recommended(city))));
		case "2/active_list.json":
			return ok(obj("count", list("banners").size(), "active", data.get("banners")));
		case "2/banker_city.json":
			JsonArray ids = new JsonArray();
			for (JsonObject c : list("cities")) {
				if (c.get("banker").getAsBoolean()) {
					ids.add(s(c, "id"));
				}
			}
			return ok(ids);
		case "2/card_list.json":
			return cardList(p);
		case "5/use_card_list.json":
			return useCardList(p);
		case "5/game_card_list.json":
			return gameCards(city);
		case "2/hand_licai.json":
			return ok(obj("count", list("licai").size(), "hand_licai", data.get("licai")));
		case "2/card_detail.json":
			return cardDetail(p.get("id_md5"));
		case "2/get_o2o_url.json":
			return card(p.get("id_md5")) == null ? fail("卡片不存在") : ok(obj(
					"targetUrl", "http://m.lender.example/credit/card/apply/" + p.get("id_md5") + "?apply_type=o2o&app_id=1",
					"ga_statistics", "http://www.lender.example/credit/api/2/o2o_stat.json?id_md5=" + p.get("id_md5")));
		case "2/o2o_stat.json":
			applyHits.merge(String.valueOf(p.get("id_md5")), 1, Integer::sum);
			return ok(true);
		case "2/create_jpush.json":
			d.pushes.add(p);
			return "{\"code\":\"0\"}";
		case "2/save_jpush_relation.json":
			return empty(p.get("registration_id")) ? fail("registration_id为空") : ok(obj("count", 0, "active", new JsonArray()));
		case "2/user_info.json":
			if (!validMobile(p.get("mobile")) || empty(p.get("username"))) {
				return fail("请填写正确的姓名和手机号");
			}
			d.user = p;
			return ok(obj("username", p.get("username"), "mobile", p.get("mobile"), "city", p.get("city")));
		case "2/mobile_quiz.json":
			JsonObject quiz = data.getAsJsonObject("quiz");
			return card(p.get("id_md5")) == null ? fail("卡片不存在")
					: ok(obj("basic", questions(quiz.getAsJsonArray("basic")), "advanced", questions(quiz.getAsJsonArray("advanced"))));
		case "2/mobile_quiz_submit.json":
			return quizSubmit(d, p);
		case "2/check_mobile_area.json":
			if (!validMobile(p.get("mobile"))) {
				return fail("手机号码格式不正确");
			}
			return ok(obj("status", servedCity(p.get("province"), p.get("city")) ? "1" : "0"));
		case "2/mobile_code.json":
			if (!validMobile(p.get("mobile"))) {
				return fail("手机号码格式不正确");
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			d.codes.put(p.get("mobile"), code);
			sentCodes.put(p.get("mobile"), code);
			System.out.println("backend: SMS code for " + p.get("mobile") + " is " + code);
			return ok("验证码已发送");
		case "2/user_quality_list.json":
			JsonObject quality = data.getAsJsonObject("quality");
			JsonArray bankNames = new JsonArray();
			for (JsonElement b : banksOf(cardsIn(city))) {
				bankNames.add(s(b.getAsJsonObject(), "name"));
			}
			return ok(obj("basic", quality.get("basic"), "advanced", quality.get("advanced"), "bank", bankNames));
		case "2/apply_banker_result.json":
			return bankerResult(p);
		case "2/save_apply_user.json":
			if (empty(p.get("user_name"))) {
				return fail("请填写姓名");
			}
			if (!checkCode(d, p.get("user_mobile"), p.get("code"))) {
				return fail("验证码错误");
			}
			d.verifiedMobiles.add(p.get("user_mobile"));
			d.user = p;
			return ok("保存成功");
		case "2/apply_banker_complete.json":
			if (!d.verifiedMobiles.contains(p.get("user_mobile"))) {
				return fail("请先验证手机号");
			}
			for (JsonObject b : list("banks")) {
				if (s(b, "name").equals(p.get("bank"))) {
					return ok(apply(d, s(b, "name") + "信用卡", s(b, "image"), "", s(b, "id")));
				}
			}
			return fail("暂无该银行的办卡专员");
		case "2/apply_record.json":
			JsonArray records = new JsonArray();
			List<Application> mine = owned(d, p);
			mine.sort((a, b) -> Long.compare(b.created, a.created));
			for (Application a : mine) {
				records.add(record(a));
			}
			return ok(records);
		case "2/is_new_apply.json":
			boolean changed = false;
			for (Application a : owned(d, p)) {
				changed |= !flow(a).get("status").getAsString().equals(a.seenStatus);
			}
			return ok(changed);
		case "2/update_new_apply.json":
			for (Application a : owned(d, p)) {
				a.seenStatus = s(flow(a), "status");
			}
			return ok(true);
		case "2/get_apply_progress.json":
			JsonArray progress = new JsonArray();
			for (String id : split(p.get("bank_ids"))) {
				JsonObject b = find("banks", "id", id);
				if (b != null) {
					progress.add(obj("bank_id", id, "apply_progress", s(b, "apply_progress")));
				}
			}
			return ok(progress);
		case "2/apply_record_detail.json":
			List<Application> one = owned(d, p);
			return one.isEmpty() ? fail("申请记录不存在") : ok(detail(one.get(0)));
		case "2/save_apply_comment.json":
			return saveComment(d, p);
		case "2/query_progress_info.json":
			JsonArray checks = new JsonArray();
			for (JsonObject b : list("banks")) {
				checks.add(obj("bank_name", s(b, "name"), "apply_progress", s(b, "apply_progress"), "image", s(b, "image")));
			}
			return ok(checks);
		case "2/check_update.json":
			return ok(obj("latest_version", data.get("latest_version"), "recommend_app", apps()));
		case "2/recommend_apps.json":
			JsonArray offered = new JsonArray();
			for (JsonObject app : list("apps")) {
				if (app.getAsJsonObject("android").has("url")) {
					offered.add(obj("package_name", s(app, "package"), "app_name", s(app, "name"), "version_code", app.get("version_code"),
							"version_name", s(app, "version_name"), "icon_url", s(app, "logo"),
							"app_url", s(app.getAsJsonObject("android"), "url"), "app_type", app.get("type")));
				}
			}
			return ok(offered);
		case "v1/mailtask":
			return mailTask(p);
		case "v1/searchtask":
			MailImport task = imports.get(token(p.get("etoken")));
			return task == null ? "{\"errno\":-10001}" : task.poll();
		case "v1/tokentask":
		case "v1/SendVcode":
			MailImport t = imports.get(token(p.get("etoken")));
			if (t == null) {
				return "{\"errno\":-10001}";
			}
			if (p.containsKey("verifycode")) {
				t.verify(p.get("verifycode"));
			} else {
				t.restart();
			}
			return "{\"errno\":0}";
		case "2/task_request.json":
			for (String tk : split(token(p.get("etoken")))) {
				if (imports.containsKey(tk)) {
					imports.get(tk).restart();
				}
			}
			return ok(true);
		case "2/card_bill_list.json":
			return billCards(d, p);
		case "2/update_bill.json":
			return updateBill(d, p);
		default:
			return null;
		}
	}

	// ---- cards

	private List<JsonObject> cardsIn(String city) {
		List<JsonObject> cards = new ArrayList<JsonObject>();
		for (JsonObject c : list("cards")) {
			JsonArray cities = c.getAsJsonArray("cities");
			if (cities.size() == 0 || cities.contains(new JsonPrimitive(String.valueOf(city)))) {
				cards.add(c);
			}
		}
		return cards;
	}

	private List<JsonObject> recommended(String city) {
		List<JsonObject> cards = new ArrayList<JsonObject>();
		for (JsonObject c : cardsIn(city)) {
			if ("1".equals(s(c, "recommend"))) {
				cards.add(c);
			}
		}
		return cards;
	}

	private JsonObject card(String idMd5) {
		return find("cards", "id_md5", idMd5);
	}

	private JsonObject view(JsonObject c) {
		JsonObject bank = find("banks", "id", s(c, "bank_id"));
		return obj("bank_id", s(c, "bank_id"), "bank_name", s(bank, "name"), "recommend", s(c, "recommend"),
				"apply_total", String.valueOf(c.get("apply_total").getAsInt() + applyHits.getOrDefault(s(c, "id_md5"), 0)),
				"apply_progress", s(bank, "apply_progress"), "card_name", s(c, "card_name"), "card_desc", s(c, "card_desc"),
				"card_image", "http://img.lender.example/card/" + s(c, "id_md5") + ".png", "card_level", s(c, "card_level"),
				"card_cate", s(c, "card_cate"), "card_id_md5", s(c, "id_md5"), "activity", s(c, "activity"));
	}

	private JsonArray views(List<JsonObject> cards) {
		JsonArray a = new JsonArray();
		for (JsonObject c : cards) {
			a.add(view(c));
		}
		return a;
	}

	private JsonArray banksOf(List<JsonObject> cards) {
		JsonArray a = new JsonArray();
		for (JsonObject b : list("banks")) {
			for (JsonObject c : cards) {
				if (s(c, "bank_id").equals(s(b, "id"))) {
					a.add(obj("id", s(b, "id"), "name", s(b, "name"), "image", s(b, "image"), "activity", b.get("activity")));
					break;
				}
			}
		}
		return a;
	}

	private static List<JsonObject> page(List<JsonObject> cards, Map<String, String> p) {
		int size = num(p.get("page_size"), 20);
		int from = (num(p.get("page_no"), 1) - 1) * size;
		return from < 0 || from >= cards.size() ? new ArrayList<JsonObject>() : cards.subList(from, Math.min(cards.size(), from + size));
	}

	private String cardList(Map<String, String> p) {
		List<JsonObject> cards = new ArrayList<JsonObject>();
		boolean activity = false;
		for (JsonObject c : cardsIn(p.get("city_id"))) {
			if (matches(p.get("bank_id"), s(c, "bank_id")) && matches(p.get("card_level"), s(c, "card_level"))
					&& matches(p.get("card_cate"), s(c, "card_cate"))) {
				cards.add(c);
				activity |= c.get("activity").getAsBoolean();
			}
		}
		return ok(obj("card", views(page(cards, p)), "total", cards.size(), "activity", activity));
	}

	private static boolean matches(String filter, String value) {
		return empty(filter) || "0".equals(filter) || filter.equals(value);
	}

	private String useCardList(Map<String, String> p) {
		List<JsonObject> ofUse = new ArrayList<JsonObject>();
		List<JsonObject> cards = new ArrayList<JsonObject>();
		for (JsonObject c : cardsIn(p.get("city_id"))) {
			if (c.getAsJsonArray("uses").contains(new JsonPrimitive(String.valueOf(p.get("use_id"))))) {
				ofUse.add(c);
				if (matches(p.get("bank_id"), s(c, "bank_id")) && (empty(p.get("thi_category"))
						|| c.getAsJsonArray("props").contains(new JsonPrimitive(p.get("thi_category"))))) {
					cards.add(c);
				}
			}
		}
		JsonObject reply = obj("total", cards.size(), "banks", banksOf(ofUse));
		List<JsonObject> page = page(cards, p);
		if (!page.isEmpty() || num(p.get("page_no"), 1) > 1) {
			reply.add("card", views(page));
		} else {
			reply.add("recomment_card", views(recommended(p.get("city_id"))));
		}
		return ok(reply);
	}

	private String gameCards(String city) {
		JsonArray groups = new JsonArray();
		List<JsonObject> inCity = cardsIn(city);
		for (JsonObject g : list("games")) {
			JsonArray cards = new JsonArray();
			for (JsonElement id : g.getAsJsonArray("cards")) {
				JsonObject c = card(id.getAsString());
				if (inCity.contains(c)) {
					cards.add(view(c));
				}
			}
			if (cards.size() > 0) {
				groups.add(obj("game_title", s(g, "game_title"), "game_desc", s(g, "game_desc"), "cards", cards));
			}
		}
		return ok(groups);
	}

	private String cardDetail(String idMd5) {
		JsonObject c = card(idMd5);
		if (c == null) {
			return fail("卡片不存在");
		}
		JsonObject detail = c.getAsJsonObject("fees").deepCopy();
		for (Map.Entry<String, JsonElement> e : view(c).entrySet()) {
			detail.add(e.getKey(), e.getValue());
		}
		JsonObject features = new JsonObject();
		for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("features").entrySet()) {
			features.add(e.getKey(), obj("icon", e.getKey(), "desc", e.getValue(), "data", ""));
		}
		JsonObject services = new JsonObject();
		for (Map.Entry<String, JsonElement> e : find("banks", "id", s(c, "bank_id")).getAsJsonObject("services").entrySet()) {
			services.add(e.getKey(), obj("icon", e.getKey(), "desc", e.getValue(), "data", obj("title", e.getValue()).toString()));
		}
		detail.addProperty("id", idMd5);
		detail.addProperty("apply_type", s(c, "apply_type"));
		// online applies with a rebate stay in the app's own web view
		detail.addProperty("is_same_o2oapply", c.get("activity").getAsBoolean() ? "0" : "1");
		detail.addProperty("desc1", s(c, "card_desc"));
		detail.addProperty("tequan_icons", features.toString());
		detail.addProperty("bank_service", services.toString());
		return ok(detail);
	}

	private String activeExtra() {
		boolean status = false;
		JsonObject suc = new JsonObject();
		for (JsonObject b : list("banks")) {
			status |= b.get("activity").getAsBoolean();
			suc.addProperty(s(b, "id"), s(b, "suc_url"));
		}
		return ok(obj("status", status, "suc_url", suc));
	}

	// ---- applying

	private static JsonArray questions(JsonArray qs) {
		JsonArray a = new JsonArray();
		for (JsonElement q : qs) {
			JsonObject o = q.getAsJsonObject().deepCopy();
			o.addProperty("a", o.get("a").toString());
			a.add(o);
		}
		return a;
	}

	/** True when no answer is one that the data's rule rejects. */
	private boolean judge(String answers) {
		JsonObject reject = data.getAsJsonObject("quiz").getAsJsonObject("reject");
		JsonObject given = parse(answers);
		if (given == null) {
			return false;
		}
		for (Map.Entry<String, JsonElement> e : given.entrySet()) {
			JsonArray bad = reject.getAsJsonArray(e.getKey());
			if (bad != null && bad.contains(new JsonPrimitive(e.getValue().getAsString()))) {
				return false;
			}
		}
		return true;
	}

	private String quizSubmit(Device d, Map<String, String> p) {
		JsonObject card = card(p.get("id_md5"));
		if (card == null) {
			return fail("卡片不存在");
		}
		String step = p.containsKey("profile") ? "status" : p.containsKey("advanced") ? "advanced" : "basic";
		boolean passed = ("advanced".equals(step) || judge(p.get("basic"))) && (!p.containsKey("advanced") || judge(p.get("advanced")));
		if (!passed) {
			JsonArray others = new JsonArray();
			for (JsonElement b : banksOf(cardsIn(p.get("city_id")))) {
				if (!s(b.getAsJsonObject(), "id").equals(s(card, "bank_id"))) {
					others.add(b);
				}
			}
			return ok(obj(step, "0", "msg", s(data.getAsJsonObject("quiz"), "reject_msg"), "recommend_app", apps(), "recommend_bank", others));
		}
		if (!"status".equals(step)) {
			return ok(obj(step, "1"));
		}
		JsonObject profile = parse(p.get("profile"));
		if (profile == null || empty(s(profile, "name"))) {
			return fail("请填写姓名");
		}
		if (!checkCode(d, s(profile, "mobile"), s(profile, "mobile_code"))) {
			return fail("验证码错误");
		}
		JsonObject bank = find("banks", "id", s(card, "bank_id"));
		return ok(obj("status", "1", "result", apply(d, s(card, "card_name"), view(card).get("card_image").getAsString(),
				s(card, "id_md5"), s(bank, "id")), "recommend_app", apps()));
	}

	private String bankerResult(Map<String, String> p) {
		JsonObject rule = data.getAsJsonObject("quality").getAsJsonObject("rule");
		JsonObject basic = parse(p.get("basic"));
		JsonObject advanced = parse(p.get("advanced"));
		boolean passed = basic != null && advanced != null;
		if (passed) {
			int age = num(s(basic, "年龄").replaceAll("\\D", ""), 0);
			passed = age >= rule.get("min_age").getAsInt() && age <= rule.get("max_age").getAsInt();
			for (Map.Entry<String, JsonElement> e : advanced.entrySet()) {
				basic.add(e.getKey(), e.getValue());
			}
			for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("reject").entrySet()) {
				passed &= !(basic.has(e.getKey()) && e.getValue().getAsJsonArray().contains(basic.get(e.getKey())));
			}
		}
		JsonArray owned = JsonParser.parseString(empty(p.get("bank")) ? "[]" : p.get("bank")).getAsJsonArray();
		JsonArray banks = new JsonArray();
		JsonArray recs = new JsonArray();
		List<JsonObject> inCity = cardsIn(p.get("city_id"));
		for (JsonElement e : banksOf(inCity)) {
			JsonObject b = e.getAsJsonObject();
			for (JsonObject c : inCity) {
				if (s(c, "bank_id").equals(s(b, "id")) && !owned.contains(b.get("name"))) {
					banks.add(obj("id", s(b, "id"), "id_md5", s(c, "id_md5"), "title", s(b, "name"), "img_url", s(b, "image")));
					break;
				}
			}
		}
		for (JsonObject c : inCity) {
			if ("o2o".equals(s(c, "apply_type"))) {
				recs.add(obj("id", s(c, "bank_id"), "id_md5", s(c, "id_md5"), "title", s(c, "card_name"), "img_url", view(c).get("card_image")));
			}
		}
		return ok(obj("is_suc", passed && banks.size() > 0, "banks", banks, "rec_banks", recs));
	}

	private boolean servedCity(String province, String city) {
		String name = String.valueOf(city).replaceAll("市$", "");
		for (JsonObject c : list("cities")) {
			if (s(c, "name").equals(name) && (empty(province) || province.replaceAll("省$|市$", "").equals(s(c, "province")))) {
				return true;
			}
		}
		return false;
	}

	private static boolean validMobile(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	private static boolean checkCode(Device d, String mobile, String code) {
		return code != null && code.equals(d.codes.get(mobile));
	}

	private JsonObject apply(Device d, String cardName, String img, String idMd5, String bankId) {
		Application a = new Application();
		a.id = nextApplyId++;
		a.idKey = Long.toHexString(RANDOM.nextLong());
		a.cardName = cardName;
		a.imgUrl = img;
		a.idMd5 = idMd5;
		a.bankId = bankId;
		a.seenStatus = s(flow(a), "status");
		d.applications.add(a);
		return obj("id", String.valueOf(a.id), "id_key", a.idKey);
	}

	// ---- application records

	/** The applications of the device whose id (and id_key, when given) the request lists. */
	private static List<Application> owned(Device d, Map<String, String> p) {
		List<String> ids = split(p.get("id"));
		List<String> keys = split(p.get("id_key"));
		List<Application> found = new ArrayList<Application>();
		for (Application a : d.applications) {
			int i = ids.indexOf(String.valueOf(a.id));
			if (i >= 0 && (!p.containsKey("id_key") || (i < keys.size() && keys.get(i).equals(a.idKey)))) {
				found.add(a);
			}
		}
		return found;
	}

	/** Lets the given seconds pass for one application: its status moves on by its status flow. */
	synchronized void age(String id, long seconds) {
		for (Device d : devices.values()) {
			for (Application a : d.applications) {
				if (String.valueOf(a.id).equals(id)) {
					a.created -= seconds;
				}
			}
		}
	}

	/** The status flow of the application's bank, or else the data's common one. */
	private List<JsonObject> steps(Application a) {
		JsonObject bank = find("banks", "id", a.bankId);
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonElement e : (bank != null && bank.has("status_flow") ? bank : data).getAsJsonArray("status_flow")) {
			l.add(e.getAsJsonObject());
		}
		return l;
	}

	/** The furthest step of the status flow that the application's age has reached. */
	private JsonObject flow(Application a) {
		JsonObject reached = null;
		long age = System.currentTimeMillis() / 1000 - a.created;
		for (JsonObject step : steps(a)) {
			if (step.get("after").getAsLong() <= age) {
				reached = step;
			}
		}
		return reached;
	}

	private JsonObject record(Application a) {
		JsonObject step = flow(a);
		JsonObject bank = find("banks", "id", a.bankId);
		return obj("id", String.valueOf(a.id), "id_key", a.idKey, "card_name", a.cardName, "img_url", a.imgUrl,
				"create_time", String.valueOf(a.created), "status", s(step, "status"), "status_title", s(step, "title"),
				"is_claimed", "1", "apply_progress", s(bank, "apply_progress"), "id_md5", a.idMd5);
	}

	private JsonObject detail(Application a) {
		JsonObject detail = record(a);
		JsonArray axis = new JsonArray();
		String callTime = "";
		long age = System.currentTimeMillis() / 1000 - a.created;
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		for (JsonObject step : steps(a)) {
			String at = f.format(new Date((a.created + step.get("after").getAsLong()) * 1000));
			if (step.get("after").getAsLong() <= age) {
				axis.add(obj("create_time", at, "order_id", String.valueOf(a.id), "status_desc", s(step, "desc")));
				if ("4".equals(s(step, "status"))) {
					callTime = at;
				}
			}
		}
		JsonObject bank = find("banks", "id", a.bankId);
		detail.add("state_time_axis", axis);
		detail.addProperty("call_time", callTime);
		detail.add("banker", obj("bank_name", s(bank, "name"), "mobile", s(bank, "hotline"), "user_name", s(bank, "banker")));
		detail.add("comment", obj("comment", a.comment, "order_id", String.valueOf(a.id), "satisfy", a.satisfy,
				"star_level", a.starLevel, "update_time", a.commentTime));
		return detail;
	}

	private String saveComment(Device d, Map<String, String> p) {
		String comment = p.get("comment");
		if (comment != null && comment.length() > 140) {
			return fail("评论不能超过140字");
		}
		if (!empty(p.get("star_level")) && !p.get("star_level").matches("[0-5]")
				|| !empty(p.get("satisfy")) && !p.get("satisfy").matches("[1-4]")) {
			return fail("参数错误");
		}
		List<Application> found = owned(d, p);
		for (Application a : found) {
			if (comment != null) {
				a.comment = comment;
				a.starLevel = String.valueOf(p.get("star_level"));
			}
			if (!empty(p.get("satisfy"))) {
				a.satisfy = p.get("satisfy");
			}
			a.commentTime = String.valueOf(System.currentTimeMillis() / 1000);
		}
		return ok(!found.isEmpty());
	}

	// ---- mailbox import and bills

	/** Mirrors CryptoUtils.encryptAesCbc of the app. */
	static String decrypt(String text) {
		try {
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(MAIL_KEY, "AES"),
					new javax.crypto.spec.IvParameterSpec(MAIL_IV));
			return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	private static final byte[] MAIL_KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
	private static final byte[] MAIL_IV = "fedcba9876543210".getBytes(StandardCharsets.US_ASCII);

	private String mailTask(Map<String, String> p) {
		String mail = p.get("username");
		if (empty(mail) || empty(p.get("password"))) {
			return "{\"errno\":9}";
		}
		MailImport task = new MailImport();
		task.mail = mail;
		JsonObject box = find("mailboxes", "mail", mail);
		String domain = mail.substring(mail.indexOf('@') + 1);
		if (!data.getAsJsonArray("mail_domains").contains(new JsonPrimitive(domain))) {
			task.error = 8;
		} else if (box == null || !s(box, "password").equals(decrypt(p.get("password")))) {
			task.error = 910002;
		} else {
			task.box = box;
			task.duliOk = !box.has("dulipasswd") || s(box, "dulipasswd").equals(decrypt(String.valueOf(p.get("dulipasswd"))));
			task.verified = !box.has("vcode");
		}
		String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
		imports.put(token, task);
		return GSON.toJson(obj("errno", 0, "info", obj("token", token)));
	}

	/** One mailbox import, walked on by each searchtask poll. */
	final class MailImport {
		String mail;
		JsonObject box;
		int error;
		boolean duliOk, verified, done;
		int step;

		void restart() {
			step = 0;
		}

		void verify(String code) {
			verified = box != null && s(box, "vcode").equalsIgnoreCase(String.valueOf(code));
		}

		String poll() {
			int[] walk = {10000, 40001, 10001, 20001, 930001};
			int at = Math.min(step, walk.length - 1);
			if (at == 2 && error != 0) {
				return "{\"errno\":" + error + "}";
			}
			if (at == 2 && !duliOk) {
				return "{\"errno\":0,\"info\":{\"message\":7}}";
			}
			if (at == 2 && !verified) {
				return "{\"errno\":0,\"info\":{\"message\":910003,\"verifycode\":\"http://www.lender.example/credit/api/v1/vcode/" + mail + ".png\"}}";
			}
			step++;
			JsonObject info = obj("message", walk[at]);
			if (walk[at] == 930001) {
				done = true;
				info.addProperty("bill_count", box.getAsJsonArray("cards").size());
			}
			return GSON.toJson(obj("errno", 0, "info", info));
		}
	}

	private String billCards(Device d, Map<String, String> p) {
		List<String> mails = split(p.get("mail"));
		List<String> tokens = split(token(p.get("etoken")));
		JsonArray cards = new JsonArray();
		for (int i = 0; i < mails.size() && i < tokens.size(); i++) {
			MailImport task = imports.get(tokens.get(i));
			if (task == null || !task.done || !task.mail.equals(mails.get(i))) {
				continue;
			}
			for (JsonElement e : task.box.getAsJsonArray("cards")) {
				cards.add(bill(d, e.getAsJsonObject(), task.mail));
			}
		}
		return ok(cards);
	}

	private JsonObject bill(Device d, JsonObject c, String mail) {
		JsonObject bill = c.deepCopy();
		JsonObject changes = d.billChanges.get(s(c, "id_md5"));
		JsonObject bank = find("banks", "id", s(c, "bank_id"));
		long day = 86400;
		long now = System.currentTimeMillis() / 1000;
		long end = now / day * day - c.get("billed_days_ago").getAsLong() * day;
		long due = end + c.get("due_days").getAsLong() * day;
		String reply = changes != null ? s(changes, "is_reply") : "0";
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		int status = "1".equals(reply) ? 1 : Double.parseDouble(s(c, "new_balance")) == 0 ? 2 : now > due ? 4 : 0;
		String[] titles = {"未还款", "已还款", "无需还款", "未出账", "已逾期"};
		bill.remove("billed_days_ago");
		bill.remove("due_days");
		bill.addProperty("mail", mail);
		bill.addProperty("bank_name", s(bank, "name"));
		bill.addProperty("img_url", s(bank, "image"));
		bill.addProperty("statement_start_date", end - 30 * day);
		bill.addProperty("statement_end_date", end);
		bill.addProperty("payment_cur_date", end);
		bill.addProperty("payment_due_date", due);
		bill.addProperty("cur_bill_date", f.format(new Date(end * 1000)));
		bill.addProperty("cur_pay_date", f.format(new Date(due * 1000)));
		bill.addProperty("is_reply", reply);
		bill.addProperty("is_lack", changes != null ? num(s(changes, "is_lack"), 0) : 0);
		bill.addProperty("status_code", status);
		bill.addProperty("status", titles[status]);
		return bill;
	}

	private String updateBill(Device d, Map<String, String> p) {
		for (JsonObject box : list("mailboxes")) {
			for (JsonElement e : box.getAsJsonArray("cards")) {
				if (s(e.getAsJsonObject(), "id_md5").equals(p.get("id_md5")) && p.get("is_reply") != null && p.get("is_reply").matches("[01]")) {
					d.billChanges.put(p.get("id_md5"), obj("is_reply", p.get("is_reply"), "is_lack", p.get("is_lack")));
					return ok(true);
				}
			}
		}
		return ok(false);
	}

	/** The etoken parameter, decoded as often as the callers encoded it. */
	private static String token(String etoken) {
		String t = String.valueOf(etoken);
		while (t.contains("%")) {
			t = URLDecoder.decode(t, StandardCharsets.UTF_8);
		}
		return t;
	}

	// ---- statistics and apps

	private String stat(Map<String, String> p) {
		JsonObject upload = parse(p.get("data"));
		if (upload == null || !upload.has("events")) {
			return "{\"errno\":1,\"error\":\"no data\"}";
		}
		for (JsonElement e : upload.getAsJsonArray("events")) {
			statEvents.add(e.getAsJsonObject());
		}
		return "{\"errno\":0}";
	}

	private JsonArray apps() {
		JsonArray a = new JsonArray();
		for (JsonObject app : list("apps")) {
			a.add(obj("name", s(app, "name"), "desc", s(app, "desc"), "logo", s(app, "logo"), "android", app.get("android").toString()));
		}
		return a;
	}

	/**
	 * The package file at an app's download URL (apps[].android.url): a zip naming the app's
	 * package and version; null for any other address.
	 */
	byte[] apk(String host, String path) {
		for (JsonObject app : list("apps")) {
			URI url = URI.create(s(app.getAsJsonObject("android"), "url"));
			if (host.equals(url.getHost()) && path.equals(url.getPath())) {
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				try (ZipOutputStream zip = new ZipOutputStream(b)) {
					zip.putNextEntry(new ZipEntry("package.properties"));
					zip.write(("package=" + s(app, "package") + "\nversion_code=" + s(app, "version_code") + "\nversion_name="
							+ s(app, "version_name") + "\n").getBytes(StandardCharsets.UTF_8));
				} catch (IOException e) {
					return null;
				}
				return b.toByteArray();
			}
		}
		return null;
	}

	/** A small PNG for every image URL the data names. */
	static byte[] image() {
		try (InputStream in = Backend.class.getResourceAsStream("/backend/image.png")) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			in.transferTo(b);
			return b.toByteArray();
		} catch (IOException e) {
			return new byte[0];
		}
	}

	// ---- helpers

	private List<JsonObject> list(String key) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray(key)) {
			l.add(e.getAsJsonObject());
		}
		return l;
	}

	private JsonObject find(String key, String field, String value) {
		for (JsonObject o : list(key)) {
			if (s(o, field).equals(value)) {
				return o;
			}
		}
		return null;
	}

	private static String s(JsonObject o, String key) {
		return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : o.get(key).toString();
	}

	private static JsonObject parse(String json) {
		try {
			return JsonParser.parseString(json).getAsJsonObject();
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static List<String> split(String list) {
		List<String> l = new ArrayList<String>();
		for (String v : String.valueOf(list).split(",")) {
			if (!v.trim().isEmpty() && !"null".equals(v)) {
				l.add(v.trim());
			}
		}
		return l;
	}

	private static int num(String v, int fallback) {
		try {
			return Integer.parseInt(v.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	private static boolean empty(String v) {
		return v == null || v.isEmpty();
	}

	private static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
		}
		return o;
	}

	private static String ok(Object data) {
		return GSON.toJson(obj("code", "0", "data", data));
	}

	private static String fail(String message) {
		return GSON.toJson(obj("code", "1", "data", message));
	}
}
