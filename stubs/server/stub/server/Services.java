// Stands in for the app's server, which cannot be had: one handler per "service" of the request beans.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Every answer is computed from the state and the request: lists are filtered and paged, changes are
 * stored, and the session of the request's token decides whose data a call without ids means.
 */
class Services extends Store {

	interface Handler {
		JsonObject on(JsonObject r);
	}

	static final String EXPIRED = "00000009";
	/** Services answered without a token. */
	static final Set<String> PUBLIC = Set.of("applogin", "appcaptcha", "appregister", "appfindpwd", "apppermit");

	final Map<String, Handler> table = new HashMap<>();

	synchronized JsonObject call(JsonObject r) {
		String service = str(r, "service");
		Handler h = table.get(service);
		JsonObject res;
		sess = tokens.get(String.valueOf(str(r, "token")));
		if (h == null) {
			res = fail("未知的服务: " + service);
		} else if (sess == null && !PUBLIC.contains(service)) {
			res = new JsonObject();
			res.addProperty("code", EXPIRED);
			res.addProperty("msg", "登录已过期，请重新登录");
			res.addProperty("succ", false);
		} else {
			res = h.on(r);
		}
		if (r.has("clientStr") && !r.get("clientStr").isJsonNull()) {
			res.add("clientStr", r.get("clientStr"));
		}
		return res;
	}

	Services() {
		initAccounts();
		initPatients();
		initChat();
		initConsults();
		initSchedules();
		initMisc();
	}

	// ---- login, workplaces, register, passwords, profile ----

	private void initAccounts() {
		table.put("applogin", r -> {
			JsonObject acc = first("accounts", "mobileno", str(r, "mobileno"));
			if (acc == null || !str(acc, "pwd").equalsIgnoreCase(String.valueOf(str(r, "pwd")))) {
				return fail("手机号或密码错误");
			}
			long did = acc.getAsJsonArray("dids").get(0).getAsLong();
			String type = str(acc, "type");
			JsonObject res = ok("登录成功");
			res.addProperty("type", type);
			if ("3".equals(type)) {
				String t = newToken(acc, null);
				res.addProperty("token", t);
				JsonObject su = pick(acc, "name", "mobileno");
				su.addProperty("token", t);
				su.addProperty("type", type);
				res.add("sysUser", su);
			} else {
				res.addProperty("token", newToken(acc, did));
				res.addProperty("did", "" + did);
				res.add("docInfo", docInfo(doc(did)));
			}
			res.add("yyysList", workplaces(acc));
			return res;
		});
		table.put("appchangedoc", r -> {
			JsonObject acc = account();
			long did = lng(r, "did");
			boolean mine = false;
			for (JsonElement e : acc.getAsJsonArray("dids")) {
				mine |= e.getAsLong() == did;
			}
			if (!mine) {
				return fail("无权切换到该工作站");
			}
			JsonObject res = ok("切换成功");
			res.addProperty("type", str(acc, "type"));
			res.addProperty("token", newToken(acc, did));
			res.addProperty("did", "" + did);
			res.add("docInfo", docInfo(doc(did)));
			res.add("yyysList", workplaces(acc));
			return res;
		});
		table.put("appcaptcha", r -> {
			// The code goes to the phone (here: kept in the state), never into the answer.
			String code = String.format("%06d", new Random().nextInt(1000000));
			db.getAsJsonObject("captchas").addProperty(str(r, "mobileno"), code);
			return ok("验证码已发送");
		});
		table.put("appregister", r -> {
			String phone = str(r, "dMobile");
			if (!captchaOk(phone, str(r, "captcha"))) {
				return fail("验证码错误");
			}
			if (first("accounts", "mobileno", phone) != null) {
				return fail("该手机号已注册");
			}
			JsonObject h = first("hospitals", "hosName", str(r, "dHos"));
			if (h == null) {
				h = new JsonObject();
				h.addProperty("hosId", "" + nextId("hospitals", "hosId"));
				h.add("hosName", r.get("dHos"));
				h.add("depts", new JsonArray());
				coll("hospitals").add(h);
			}
			JsonObject dept = null;
			long deptId = 0;
			for (JsonObject hh : all("hospitals")) {
				for (JsonElement e : hh.getAsJsonArray("depts")) {
					deptId = Math.max(deptId, lng(e.getAsJsonObject(), "deptId"));
					if (hh == h && eq(e.getAsJsonObject(), "deptName", str(r, "dDept"))) {
						dept = e.getAsJsonObject();
					}
				}
			}
			if (dept == null) {
				dept = new JsonObject();
				dept.addProperty("deptId", deptId + 1);
				dept.add("deptName", r.get("dDept"));
				h.getAsJsonArray("depts").add(dept);
			}
			long did = nextId("doctors", "did");
			JsonObject d = new JsonObject();
			d.addProperty("did", did);
			d.addProperty("docId", nextId("doctors", "docId"));
			d.add("hosId", h.get("hosId"));
			d.add("deptId", dept.get("deptId"));
			d.add("dName", r.get("dName"));
			d.add("dSex", r.get("dSex"));
			d.add("dTitle", r.get("dTitle"));
			coll("doctors").add(d);
			JsonObject acc = new JsonObject();
			acc.addProperty("mobileno", phone);
			acc.add("pwd", r.get("dPassword"));
			acc.addProperty("type", "1");
			JsonArray dids = new JsonArray();
			dids.add(did);
			acc.add("dids", dids);
			coll("accounts").add(acc);
			JsonObject g = new JsonObject();
			g.addProperty("groupId", 0);
			g.addProperty("did", did);
			g.addProperty("groupName", "未分组");
			coll("groups").add(g);
			JsonObject res = ok("注册成功");
			res.add("docInfo", docInfo(d));
			return res;
		});
		table.put("apppermit", r -> {
			JsonObject d = doc(lng(r, "did"));
			if (d == null) {
				return fail("医生不存在");
			}
			d.add("dLicenseUrl", r.get("dLicenseUrl"));
			return ok("资格证已提交，请等待审核");
		});
		table.put("appfindpwd", r -> {
			JsonObject acc = first("accounts", "mobileno", str(r, "mobileno"));
			if (acc == null) {
				return fail("该手机号未注册");
			}
			if (!captchaOk(str(r, "mobileno"), str(r, "captcha"))) {
				return fail("验证码错误");
			}
			acc.add("pwd", r.get("newpwd"));
			JsonObject res = ok("密码已重置");
			res.add("docInfo", acc.get("mobileno"));
			return res;
		});
		table.put("appresetpwd", r -> {
			JsonObject acc = account();
			if (!str(acc, "pwd").equalsIgnoreCase(String.valueOf(str(r, "pwd")))) {
				return fail("原密码错误");
			}
			acc.add("pwd", r.get("newpwd"));
			JsonObject res = ok("密码修改成功");
			res.add("docInfo", acc.get("mobileno"));
			return res;
		});
		table.put("appdocinfo", r -> {
			JsonObject res = ok("成功");
			res.add("docInfo", docInfo(doc(did(r))));
			return res;
		});
		table.put("appmodperinfo", r -> {
			JsonObject d = doc(did(r));
			if (!empty(str(r, "faceUrl"))) {
				d.add("dFaceUrl", r.get("faceUrl"));
			}
			JsonObject res = ok("修改成功");
			res.add("docInfo", docInfo(d));
			res.addProperty("token", tokenOf(sess));
			res.add("type", sess.get("type"));
			return res;
		});
		table.put("appupdatepushid", r -> {
			account().add("pushId", r.get("pushId"));
			return ok("成功");
		});
	}

	private JsonArray workplaces(JsonObject acc) {
		JsonArray a = new JsonArray();
		for (JsonElement e : acc.getAsJsonArray("dids")) {
			a.add(yyys(doc(e.getAsLong())));
		}
		return a;
	}

	/** A captcha is good once, for the phone it was sent to. */
	private boolean captchaOk(String phone, String code) {
		JsonObject c = db.getAsJsonObject("captchas");
		if (phone == null || code == null || !code.equals(str(c, phone))) {
			return false;
		}
		c.remove(phone);
		return true;
	}

	private String tokenOf(JsonObject s) {
		for (Map.Entry<String, JsonObject> e : tokens.entrySet()) {
			if (e.getValue() == s) {
				return e.getKey();
			}
		}
		return null;
	}

	// ---- patients, groups, cases, index, ratings ----

	private void initPatients() {
		table.put("apppatientlist", r -> {
			List<JsonObject> l = new ArrayList<>();
			patients(did(r), null).forEach(p -> l.add(patientVo(p)));
			JsonObject res = ok("成功");
			res.add("docPatientVoList", arr(l));
			return res;
		});
		table.put("apppatientrequest", r -> {
			JsonObject p = patient(did(r), str(r, "patId"));
			if (p == null || !eq(p, "status", "0")) {
				return fail("该申请已处理");
			}
			if ("1".equals(str(r, "status"))) {
				String g = str(r, "groupId");
				p.addProperty("groupId", empty(g) || group(did(r), g) == null ? "0" : g);
				p.addProperty("status", "1");
				return ok("已同意");
			}
			p.addProperty("status", "2");
			p.add("reason", r.get("reason"));
			return ok("已拒绝");
		});
		table.put("apppatientdelete", r -> {
			JsonObject p = patient(did(r), str(r, "patId"));
			if (p == null) {
				return fail("患者不存在");
			}
			remove("patients", p);
			return ok("已移除");
		});
		table.put("appstar", r -> {
			JsonObject p = patient(did(r), str(r, "patId"));
			if (p == null) {
				return fail("患者不存在");
			}
			p.add("star", r.get("star"));
			return ok("1".equals(str(r, "star")) ? "已加星标" : "已取消星标");
		});
		table.put("appgrouplist", r -> groups(ok("成功"), did(r)));
		table.put("appgroupadd", r -> {
			if (empty(str(r, "groupName"))) {
				return fail("分组名称不能为空");
			}
			JsonObject g = new JsonObject();
			g.addProperty("groupId", nextId("groups", "groupId"));
			g.addProperty("did", did(r));
			g.add("groupName", r.get("groupName"));
			coll("groups").add(g);
			return groups(ok("添加成功"), did(r));
		});
		table.put("appgroupupdate", r -> {
			JsonObject g = group(did(r), str(r, "groupId"));
			if (g == null) {
				return fail("分组不存在");
			}
			g.add("groupName", r.get("groupName"));
			return groups(ok("修改成功"), did(r));
		});
		table.put("appgroupdelete", r -> {
			String id = str(r, "delGroupId");
			JsonObject g = group(did(r), id);
			if (g == null || "0".equals(id)) {
				return fail("该分组不能删除");
			}
			remove("groups", g);
			for (JsonObject p : patients(did(r), null)) {
				if (eq(p, "groupId", id)) {
					p.addProperty("groupId", "0");
				}
			}
			return groups(ok("删除成功"), did(r));
		});
		table.put("appaddpatgroup", r -> {
			if (group(did(r), str(r, "groupId")) == null) {
				return fail("分组不存在");
			}
			for (String id : String.valueOf(str(r, "patIds")).split(",")) {
				JsonObject p = patient(did(r), id.trim());
				if (p != null) {
					p.add("groupId", r.get("groupId"));
				}
			}
			return groups(ok("移动成功"), did(r));
		});
		table.put("appcaselist", r -> {
			List<JsonObject> l = where("cases", c -> eq(c, "patId", str(r, "patId")));
			l.sort(by("regTime").reversed());
			List<JsonObject> v = new ArrayList<>();
			l.forEach(c -> v.add(pick(c, "mInfoId", "mType", "mInfo", "mDate", "mImg", "docName", "regTime")));
			return paged(ok("成功"), "uMedList", v, r, "N".equals(str(r, "isPage")) ? Integer.MAX_VALUE : PAGE_SIZE);
		});
		table.put("appaddcase", r -> {
			JsonObject c = pick(r, "patId", "mType", "mInfo", "mDate", "mImg");
			c.addProperty("mInfoId", nextId("cases", "mInfoId"));
			c.addProperty("did", did(r));
			c.add("docName", doc(did(r)).get("dName"));
			c.addProperty("regTime", now());
			coll("cases").add(c);
			JsonObject res = ok("添加成功");
			res.add("uMed", pick(c, "mInfoId", "mType", "mInfo", "mDate", "mImg", "docName", "regTime"));
			return res;
		});
		table.put("appdelcase", r -> {
			JsonObject c = first("cases", "mInfoId", str(r, "mInfoId"));
			if (c == null) {
				return fail("病历不存在");
			}
			remove("cases", c);
			return ok("删除成功");
		});
		table.put("appindex", r -> {
			long did = did(r);
			JsonObject res = ok("成功");
			res.add("yyys", yyys(doc(did)));
			List<JsonObject> ds = new ArrayList<>();
			where("schedules", s -> eq(s, "did", did)).forEach(s -> ds.add(scheduleVo(s)));
			ds.sort(by("scheduleTime"));
			res.add("dsList", arr(ds));
			// the latest message of each conversation, with the patient's unread count
			Map<String, JsonObject> last = new LinkedHashMap<>();
			Map<String, Integer> unread = new HashMap<>();
			List<JsonObject> msgs = where("messages", m -> eq(m, "did", did));
			msgs.sort(by("sentTime"));
			for (JsonObject m : msgs) {
				last.put(str(m, "patId"), m);
				if (eq(m, "sender", "P") && !eq(m, "read", true)) {
					unread.merge(str(m, "patId"), 1, Integer::sum);
				}
			}
			List<JsonObject> um = new ArrayList<>();
			for (JsonObject m : last.values()) {
				JsonObject o = msgVo(m);
				o.addProperty("unreadCount", unread.getOrDefault(str(m, "patId"), 0));
				um.add(o);
			}
			um.sort(by("sentTime").reversed());
			res.add("umList", arr(um));
			return res;
		});
		table.put("appuserrate", r -> {
			List<JsonObject> l = where("rates", x -> eq(x, "did", did(r)));
			l.sort(by("rateTime").reversed());
			double sum = 0;
			for (JsonObject x : l) {
				sum += Double.parseDouble(str(x, "rateScore"));
			}
			JsonObject sumVo = new JsonObject();
			sumVo.add("userName", doc(did(r)).get("dName"));
			sumVo.addProperty("rateScore", l.isEmpty() ? "0" : String.format("%.1f", sum / l.size()));
			sumVo.addProperty("rateCount", l.size());
			List<JsonObject> v = new ArrayList<>();
			l.forEach(x -> v.add(pick(x, "userName", "rateScore", "rateContent", "rateTime")));
			JsonObject res = paged(ok("成功"), "list", v, r, PAGE_SIZE);
			res.add("userRate", sumVo);
			return res;
		});
	}

	// ---- chat ----

	private void initChat() {
		table.put("appdialoguelist", r -> {
			long did = did(r);
			List<JsonObject> l = where("messages", m -> eq(m, "did", did) && eq(m, "patId", str(r, "patId")));
			l.sort(by("sentTime").thenComparingLong(m -> lng(m, "msgId")));
			l.forEach(m -> {
				if (eq(m, "sender", "P")) {
					m.addProperty("read", true);
				}
			});
			// page 1 holds the newest messages; each page is in time order, newest last
			int page = (int) Math.max(1, lng(r, "page"));
			int to = Math.max(0, l.size() - (page - 1) * PAGE_SIZE);
			int from = Math.max(0, to - PAGE_SIZE);
			List<JsonObject> v = new ArrayList<>();
			l.subList(from, to).forEach(m -> v.add(msgVo(m)));
			JsonObject res = ok("成功");
			res.add("list", arr(v));
			res.add("paginator", paginator(page == 1, from > 0));
			return res;
		});
		table.put("appsenddialogue", r -> {
			long did = did(r);
			List<JsonObject> v = new ArrayList<>();
			for (String id : String.valueOf(str(r, "patId")).split(",")) {
				if (patient(did, id.trim()) == null) {
					return fail("患者不存在: " + id);
				}
			}
			for (String id : String.valueOf(str(r, "patId")).split(",")) {
				JsonObject m = pick(r, "msgType", "msgContent", "voiceTime");
				m.addProperty("msgId", nextId("messages", "msgId"));
				m.addProperty("did", did);
				m.addProperty("patId", Long.parseLong(id.trim()));
				m.addProperty("sender", "D");
				m.addProperty("sentTime", now());
				coll("messages").add(m);
				v.add(msgVo(m));
			}
			JsonObject res = ok("发送成功");
			res.add("list", arr(v));
			return res;
		});
	}

	// ---- consultations, community posts, articles ----

	private void initConsults() {
		table.put("appconsultlist", r -> {
			JsonObject d = doc(did(r));
			String status = str(r, "replyStatus"), dept = str(r, "deptId");
			List<JsonObject> l = where("consults", c -> {
				boolean mine = eq(c, "did", did(r));
				boolean inDept = eq(c, "hosId", str(d, "hosId")) && eq(c, "deptId", str(d, "deptId"));
				if (!empty(status)) {
					return (mine || inDept && !c.has("did")) && status.equals(replyStatus(c));
				}
				return empty(dept) ? mine : eq(c, "hosId", str(r, "hosId")) && eq(c, "deptId", dept);
			});
			l.sort(by("consultTime").reversed());
			List<JsonObject> v = new ArrayList<>();
			l.forEach(c -> v.add(consultVo(c)));
			return paged(ok("成功"), "list", v, r, PAGE_SIZE);
		});
		table.put("appconsultinfo", r -> {
			JsonObject c = first("consults", "consultId", str(r, "consultId"));
			if (c == null) {
				return fail("咨询不存在");
			}
			List<JsonObject> v = new ArrayList<>();
			for (JsonElement e : c.getAsJsonArray("replies")) {
				v.add(replyVo(c, e.getAsJsonObject(), v.size() + 1));
			}
			JsonObject res = paged(ok("成功"), "list", v, r, PAGE_SIZE);
			res.add("userConsultForm", consultVo(c));
			return res;
		});
		table.put("appconsultreply", r -> {
			JsonObject c = first("consults", "consultId", str(r, "consultId"));
			if (c == null) {
				return fail("咨询不存在");
			}
			JsonObject rp = pick(r, "replyContent");
			rp.addProperty("did", did(r));
			rp.addProperty("replyTime", now());
			c.getAsJsonArray("replies").add(rp);
			return ok("回复成功");
		});
		table.put("apppostlist", r -> postList(r, ok("成功")));
		table.put("apppostinfo", r -> {
			JsonObject p = first("posts", "postId", str(r, "postId"));
			if (p == null) {
				return fail("帖子不存在");
			}
			List<JsonObject> v = new ArrayList<>();
			p.getAsJsonArray("replies").forEach(e -> v.add(postVo(e.getAsJsonObject(), p)));
			JsonObject res = ok("成功");
			res.add("info", postVo(p, null));
			res.add("list", arr(v));
			return res;
		});
		table.put("appaddpost", r -> {
			if (empty(str(r, "postTitle")) || empty(str(r, "postContent"))) {
				return fail("标题和内容不能为空");
			}
			JsonObject p = pick(r, "postTitle", "postContent", "postImg");
			p.addProperty("postId", nextId("posts", "postId"));
			p.add("fid", circle(did(r)).get("fid"));
			p.addProperty("did", did(r));
			p.addProperty("postTime", now());
			p.addProperty("isTop", "N");
			p.addProperty("isEss", "N");
			p.add("replies", new JsonArray());
			coll("posts").add(p);
			r.addProperty("page", 1);
			return postList(r, ok("发表成功"));
		});
		table.put("apppostreply", r -> {
			JsonObject p = first("posts", "postId", str(r, "postId"));
			if (p == null) {
				return fail("帖子不存在");
			}
			JsonObject rp = new JsonObject();
			rp.add("postContent", r.get("replyContent"));
			rp.addProperty("did", did(r));
			rp.addProperty("postTime", now());
			p.getAsJsonArray("replies").add(rp);
			return ok("回复成功");
		});
		table.put("appdocarticlelist", r -> {
			long did = lng(r, "ghDocinfoId") != 0 ? lng(r, "ghDocinfoId") : did(r);
			List<JsonObject> l = where("articles", a -> eq(a, "did", did));
			l.sort(Comparator.comparingLong((JsonObject a) -> lng(a, "ghArticleId")).reversed());
			List<JsonObject> v = new ArrayList<>();
			l.forEach(a -> v.add(articleVo(a)));
			return paged(ok("成功"), "list", v, r, PAGE_SIZE);
		});
		table.put("appadddocarticle", r -> {
			if (empty(str(r, "ghArticleTitle")) || empty(str(r, "ghArticleContent"))) {
				return fail("标题和内容不能为空");
			}
			JsonObject a = pick(r, "ghArticleTitle", "ghArticleContent");
			a.addProperty("ghArticleId", nextId("articles", "ghArticleId"));
			a.addProperty("did", did(r));
			a.addProperty("ghArticleTime", new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
			a.addProperty("ghArticleCount", 0);
			coll("articles").add(a);
			JsonObject res = ok("发表成功");
			res.add("obj", articleVo(a));
			return res;
		});
		table.put("appdocarticleinfo", r -> {
			JsonObject a = first("articles", "ghArticleId", str(r, "ghArticleId"));
			if (a == null) {
				return fail("文章不存在");
			}
			a.addProperty("ghArticleCount", lng(a, "ghArticleCount") + 1);
			JsonObject res = ok("成功");
			res.add("info", articleVo(a));
			return res;
		});
	}

	private JsonObject circle(long did) {
		return first("circles", "did", did);
	}

	/** The doctor's community: the circle, its patients and a page of posts (top ones first, then newest). */
	private JsonObject postList(JsonObject r, JsonObject res) {
		JsonObject f = circle(did(r));
		if (f == null) {
			return fail("病友圈不存在");
		}
		res.add("docPatFriend", pick(f, "fid", "friendName"));
		List<JsonObject> pats = new ArrayList<>();
		patients(did(r), "1").forEach(p -> pats.add(patientVo(p)));
		res.add("docPatient", arr(pats));
		List<JsonObject> l = where("posts", p -> eq(p, "fid", str(f, "fid")));
		l.sort(by("isTop").reversed().thenComparing(by("postTime").reversed()));
		List<JsonObject> v = new ArrayList<>();
		l.forEach(p -> v.add(postVo(p, null)));
		return paged(res, "list", v, r, PAGE_SIZE);
	}

	private static JsonObject articleVo(JsonObject a) {
		return pick(a, "ghArticleId", "ghArticleTitle", "ghArticleContent", "ghArticleTime", "ghArticleCount");
	}

	// ---- schedules, follow-up plans, templates ----

	private void initSchedules() {
		table.put("appdocschedulelist", r -> {
			List<JsonObject> l = where("schedules", s -> eq(s, "did", did(r)) && eq(s, "patId", str(r, "patId")));
			l.sort(by("scheduleTime"));
			List<JsonObject> v = new ArrayList<>();
			l.forEach(s -> v.add(scheduleVo(s)));
			long limit = lng(r, "limit");
			return paged(ok("成功"), "list", v, r, limit > 0 ? (int) limit : PAGE_SIZE);
		});
		table.put("appadddocschedule", r -> {
			String time = String.valueOf(str(r, "dsTime"));
			if (empty(str(r, "dsContent")) || time.length() < 16) {
				return fail("请填写日程时间和内容");
			}
			JsonObject s = new JsonObject();
			s.add("patId", r.get("patId"));
			s.add("schContent", r.get("dsContent"));
			s.addProperty("scheduleTime", time.length() == 16 ? time + ":00" : time);
			JsonObject res = ok("添加成功");
			res.add("dsList", arr(Arrays.asList(addSchedule(s, did(r)))));
			return res;
		});
		table.put("appdeldocschedule", r -> {
			JsonObject s = first("schedules", "scheduleId", str(r, "scheduleId"));
			if (s == null) {
				return fail("日程不存在");
			}
			remove("schedules", s);
			JsonObject res = ok("删除成功");
			res.add("ds", scheduleVo(s));
			return res;
		});
		table.put("appaddsfschedule", r -> {
			List<JsonObject> v = new ArrayList<>();
			JsonElement list = r.get("dsList");
			if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
				return fail("请选择随访内容");
			}
			for (JsonElement e : list.getAsJsonArray()) {
				JsonObject s = pick(e.getAsJsonObject(), "patId", "schContent", "scheduleTime");
				long d = lng(e.getAsJsonObject(), "did");
				v.add(addSchedule(s, d != 0 ? d : did(r)));
			}
			JsonObject res = ok("随访计划已发送");
			res.add("dsList", arr(v));
			return res;
		});
		table.put("appschedulemodellist", r -> {
			List<JsonObject> v = new ArrayList<>();
			where("templates", t -> eq(t, "did", did(r)) && (empty(str(r, "modleType")) || eq(t, "modleType", str(r, "modleType"))))
					.forEach(t -> v.add(pick(t, "modleId", "modleName", "modleType")));
			JsonObject res = ok("成功");
			res.add("dsmList", arr(v));
			return res;
		});
		table.put("appschedulemodelinfo", r -> {
			JsonObject t = first("templates", "modleId", str(r, "modleId"));
			return t == null ? fail("模板不存在") : templateVo(ok("成功"), t);
		});
		table.put("appaddschedulemodel", r -> {
			if (empty(str(r, "modleName"))) {
				return fail("请填写模板名称");
			}
			JsonObject t = new JsonObject();
			t.addProperty("modleId", nextId("templates", "modleId"));
			t.addProperty("did", did(r));
			t.addProperty("modleType", "U");
			t.add("modleName", r.get("modleName"));
			t.add("rows", rows(r));
			coll("templates").add(t);
			return templateVo(ok("添加成功"), t);
		});
		table.put("appupdateschedulemodel", r -> {
			JsonObject t = first("templates", "modleId", str(r, "modleId"));
			if (t == null) {
				return fail("模板不存在");
			}
			t.add("modleName", r.get("modleName"));
			t.add("rows", rows(r));
			return templateVo(ok("修改成功"), t);
		});
		table.put("appdelschedulemodel", r -> {
			JsonObject t = first("templates", "modleId", str(r, "modleId"));
			if (t == null) {
				return fail("模板不存在");
			}
			remove("templates", t);
			return templateVo(ok("删除成功"), t);
		});
	}

	private JsonObject addSchedule(JsonObject s, long did) {
		s.addProperty("scheduleId", nextId("schedules", "scheduleId"));
		s.addProperty("did", did);
		coll("schedules").add(s);
		return scheduleVo(s);
	}

	private static JsonArray rows(JsonObject r) {
		JsonArray a = new JsonArray();
		JsonElement l = r.get("dsmcList");
		if (l != null && l.isJsonArray()) {
			for (JsonElement e : l.getAsJsonArray()) {
				a.add(pick(e.getAsJsonObject(), "contentNo", "modleContent", "modleRange", "modleRangeType"));
			}
		}
		return a;
	}

	private static JsonObject templateVo(JsonObject res, JsonObject t) {
		res.add("dsm", pick(t, "modleId", "modleName", "modleType"));
		res.add("dsmcList", t.get("rows").deepCopy());
		return res;
	}

	// ---- advice, extra numbers, clinic hours ----

	private void initMisc() {
		table.put("appdocadvicetypelist", r -> {
			List<JsonObject> v = new ArrayList<>();
			where("adviceTypes", t -> eq(t, "hosId", str(r, "hosId")) && (!t.has("deptId") || eq(t, "deptId", str(r, "deptId"))))
					.forEach(t -> v.add(pick(t, "typeId", "typeName")));
			JsonObject res = ok("成功");
			res.add("list", arr(v));
			return res;
		});
		table.put("appdocadvicelist", r -> {
			String type = str(r, "typeId");
			List<JsonObject> v = new ArrayList<>();
			where("advice", a -> empty(type) ? eq(a, "did", did(r)) : eq(a, "typeId", type))
					.forEach(a -> v.add(adviceVo(a)));
			JsonObject res = ok("成功");
			res.add("list", arr(v));
			return res;
		});
		table.put("appaddadvice", r -> {
			if (empty(str(r, "adviceContent"))) {
				return fail("医嘱内容不能为空");
			}
			JsonObject a = pick(r, "adviceContent", "typeId");
			a.addProperty("adviceId", "" + nextId("advice", "adviceId"));
			a.addProperty("did", did(r));
			a.addProperty("adviceType", empty(str(r, "adviceType")) ? "U" : str(r, "adviceType"));
			coll("advice").add(a);
			JsonObject res = ok("添加成功");
			res.add("obj", adviceVo(a));
			return res;
		});
		table.put("appupdateadvice", r -> {
			JsonObject a = first("advice", "adviceId", str(r, "adviceId"));
			if (a == null || !eq(a, "did", did(r))) {
				return fail("医嘱不存在");
			}
			if (empty(str(r, "adviceContent"))) {
				return fail("医嘱内容不能为空");
			}
			a.add("adviceContent", r.get("adviceContent"));
			JsonObject res = ok("修改成功");
			res.add("obj", adviceVo(a));
			return res;
		});
		table.put("appdeladvice", r -> {
			JsonObject a = first("advice", "adviceId", str(r, "adviceId"));
			if (a == null || !eq(a, "did", did(r))) {
				return fail("医嘱不存在");
			}
			remove("advice", a);
			JsonObject res = ok("删除成功");
			res.add("obj", adviceVo(a));
			return res;
		});
		table.put("appaddnumlist", r -> {
			String st = str(r, "pStatus");
			List<JsonObject> l = where("addnums", a -> eq(a, "did", did(r)) && (empty(st) || eq(a, "pStatus", st)));
			l.sort(by("plusTime").reversed().thenComparing(by("ampm").reversed()));
			List<JsonObject> v = new ArrayList<>();
			l.forEach(a -> v.add(addnumVo(a)));
			return paged(ok("成功"), "list", v, r, PAGE_SIZE);
		});
		table.put("appupdateaddnum", r -> {
			JsonObject a = first("addnums", "plusId", str(r, "plusId"));
			if (a == null || !eq(a, "pStatus", "W")) {
				return fail("该加号申请已处理");
			}
			String st = str(r, "pStatus");
			if ("N".equals(st) && empty(str(r, "reason"))) {
				return fail("请填写拒绝原因");
			}
			a.add("pStatus", r.get("pStatus"));
			a.add("reason", r.get("reason"));
			JsonObject res = ok("Y".equals(st) ? "已同意加号" : "已拒绝加号");
			res.add("list", arr(Arrays.asList(addnumVo(a))));
			return res;
		});
		table.put("appwsschemelist", r -> {
			List<JsonObject> l = where("wsSchemes", w -> eq(w, "docId", str(r, "docid")) && eq(w, "hosId", str(r, "orgid")));
			l.sort(Comparator.comparingLong((JsonObject w) -> lng(w, "week")).thenComparing(by("ampm")));
			JsonObject res = ok("成功");
			res.add("list", arr(l));
			return res;
		});
	}

	private static JsonObject adviceVo(JsonObject a) {
		return pick(a, "adviceId", "adviceContent", "typeId", "adviceType");
	}

	private static JsonObject addnumVo(JsonObject a) {
		return pick(a, "plusId", "patName", "patSex", "patAge", "patFaceUrl", "plusTime", "ampm", "pStatus", "reason");
	}
}
