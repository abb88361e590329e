// Stands in for the app's server, which cannot be had: the in-memory state (loaded from the seed file) and the views built from it.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * State and helpers shared by the service handlers. Every collection of the seed is a JSON array of
 * objects whose keys are the app's bean field names.
 */
class Store {

	static final int PAGE_SIZE = 10;

	JsonObject db;
	/** token -> session {mobileno, type, did} */
	final Map<String, JsonObject> tokens = new HashMap<>();
	/** stored name -> bytes, served under /files/ */
	final Map<String, byte[]> files = new HashMap<>();
	/** session of the request being answered (null for public services) */
	JsonObject sess;
	String base;

	/** Reads the seed again: drops all changes, uploads and tokens. */
	void load(String base) throws IOException {
		this.base = base;
		String path = System.getProperty("stub.seed", "stubs/seed.json");
		db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
				.getAsJsonObject();
		tokens.clear();
		files.clear();
		db.add("captchas", new JsonObject());
		fixFiles(db);
		// a consultation asked of a doctor belongs to the doctor's department
		for (JsonObject c : all("consults")) {
			JsonObject d = c.has("did") ? doc(lng(c, "did")) : null;
			if (d != null && !c.has("hosId")) {
				c.add("hosId", d.get("hosId"));
				c.add("deptId", d.get("deptId"));
			}
		}
		// schedules are seeded by day of the current month ("dom", 0 = today) and time of day
		for (JsonObject s : all("schedules")) {
			Calendar c = Calendar.getInstance();
			int dom = s.remove("dom").getAsInt();
			if (dom > 0) {
				c.set(Calendar.DAY_OF_MONTH, dom);
			}
			s.addProperty("scheduleTime",
					new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " " + s.remove("time").getAsString() + ":00");
		}
	}

	/** Seed strings "/files/NAME" become full URLs, and NAME gets a generated picture or voice clip. */
	private void fixFiles(JsonElement e) {
		if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
				JsonElement v = en.getValue();
				if (v.isJsonPrimitive() && v.getAsString().startsWith("/files/")) {
					String name = v.getAsString().substring(7);
					files.put(name, name.endsWith(".amr") ? amr() : png(name));
					en.setValue(new com.google.gson.JsonPrimitive(base + v.getAsString()));
				} else {
					fixFiles(v);
				}
			}
		} else if (e.isJsonArray()) {
			for (JsonElement v : e.getAsJsonArray()) {
				fixFiles(v);
			}
		}
	}

	// ---- generic helpers ----

	static String str(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty() || s.equals("null");
	}

	static long lng(JsonObject o, String k) {
		String s = str(o, k);
		try {
			return empty(s) ? 0 : Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Compares as strings, so 5, 5L and "5" match. */
	static boolean eq(JsonObject o, String k, Object v) {
		return String.valueOf(v).equals(str(o, k));
	}

	static JsonObject pick(JsonObject o, String... keys) {
		JsonObject r = new JsonObject();
		for (String k : keys) {
			if (o.has(k)) {
				r.add(k, o.get(k).deepCopy());
			}
		}
		return r;
	}

	static JsonArray arr(List<JsonObject> list) {
		JsonArray a = new JsonArray();
		list.forEach(a::add);
		return a;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	JsonArray coll(String name) {
		if (!db.has(name)) {
			db.add(name, new JsonArray());
		}
		return db.getAsJsonArray(name);
	}

	List<JsonObject> all(String name) {
		List<JsonObject> l = new ArrayList<>();
		coll(name).forEach(e -> l.add(e.getAsJsonObject()));
		return l;
	}

	List<JsonObject> where(String name, Predicate<JsonObject> p) {
		List<JsonObject> l = all(name);
		l.removeIf(p.negate());
		return l;
	}

	JsonObject first(String name, String k, Object v) {
		List<JsonObject> l = where(name, o -> eq(o, k, v));
		return l.isEmpty() ? null : l.get(0);
	}

	void remove(String name, JsonObject o) {
		coll(name).remove(o);
	}

	long nextId(String name, String k) {
		long max = 0;
		for (JsonObject o : all(name)) {
			max = Math.max(max, lng(o, k));
		}
		return max + 1;
	}

	static JsonObject ok(String msg) {
		JsonObject r = new JsonObject();
		r.addProperty("code", "0");
		r.addProperty("msg", msg);
		r.addProperty("succ", true);
		return r;
	}

	static JsonObject fail(String msg) {
		JsonObject r = new JsonObject();
		r.addProperty("code", "1");
		r.addProperty("msg", msg);
		r.addProperty("succ", false);
		return r;
	}

	/** Puts page r.page (1-based) of items under key, with the paginator. */
	static JsonObject paged(JsonObject res, String key, List<JsonObject> items, JsonObject r, int size) {
		int page = (int) Math.max(1, lng(r, "page"));
		int from = Math.min(items.size(), (page - 1) * size);
		int to = Math.min(items.size(), from + size);
		res.add(key, arr(items.subList(from, to)));
		res.add("paginator", paginator(page == 1, to < items.size()));
		return res;
	}

	static JsonObject paginator(boolean firstPage, boolean hasNextPage) {
		JsonObject p = new JsonObject();
		p.addProperty("firstPage", firstPage);
		p.addProperty("hasNextPage", hasNextPage);
		return p;
	}

	static Comparator<JsonObject> by(String k) {
		return Comparator.comparing(o -> String.valueOf(str(o, k)));
	}

	// ---- doctors and sessions ----

	/** The request's did, else the did of the session's workplace. */
	long did(JsonObject r) {
		long d = lng(r, "did");
		return d != 0 ? d : lng(sess, "did");
	}

	JsonObject doc(long did) {
		return first("doctors", "did", did);
	}

	JsonObject account() {
		return first("accounts", "mobileno", str(sess, "mobileno"));
	}

	String newToken(JsonObject acc, Object did) {
		String t = Long.toHexString(new Random().nextLong()) + Long.toHexString(System.nanoTime());
		JsonObject s = new JsonObject();
		s.addProperty("mobileno", str(acc, "mobileno"));
		s.addProperty("type", str(acc, "type"));
		s.addProperty("did", did == null ? null : String.valueOf(did));
		tokens.put(t, s);
		return t;
	}

	JsonObject hos(JsonObject d) {
		return first("hospitals", "hosId", str(d, "hosId"));
	}

	String deptName(JsonObject d) {
		for (JsonElement e : hos(d).getAsJsonArray("depts")) {
			if (eq(e.getAsJsonObject(), "deptId", str(d, "deptId"))) {
				return str(e.getAsJsonObject(), "deptName");
			}
		}
		return null;
	}

	/** YyghYyysVo: one workplace with its counts. */
	JsonObject yyys(JsonObject d) {
		long did = lng(d, "did");
		JsonObject o = pick(d, "did", "docId", "hosId", "deptId", "dName", "yszc", "dQrcodeUrl");
		o.addProperty("hosName", str(hos(d), "hosName"));
		o.addProperty("deptName", deptName(d));
		o.addProperty("orderCount", where("addnums", x -> eq(x, "did", did) && eq(x, "pStatus", "W")).size());
		o.addProperty("articleCount", where("articles", x -> eq(x, "did", did)).size());
		o.addProperty("patientCount", patients(did, "1").size());
		return o;
	}

	/** LoingUserBean of a workplace. */
	JsonObject docInfo(JsonObject d) {
		JsonObject o = yyys(d);
		o.remove("deptName");
		o.addProperty("deptId", str(d, "deptId"));
		o.addProperty("dDept", deptName(d));
		o.add("dTitle", d.get("dTitle"));
		o.add("dFaceUrl", d.get("dFaceUrl"));
		return o;
	}

	// ---- patients ----

	List<JsonObject> patients(long did, String status) {
		return where("patients", p -> eq(p, "did", did) && (status == null ? !eq(p, "status", "2") : eq(p, "status", status)));
	}

	JsonObject patient(long did, Object patId) {
		List<JsonObject> l = where("patients", p -> eq(p, "did", did) && eq(p, "patId", patId));
		return l.isEmpty() ? null : l.get(0);
	}

	JsonObject group(long did, Object groupId) {
		List<JsonObject> l = where("groups", g -> eq(g, "did", did) && eq(g, "groupId", groupId));
		return l.isEmpty() ? null : l.get(0);
	}

	/** DocPatientVo */
	JsonObject patientVo(JsonObject p) {
		JsonObject o = pick(p, "patId", "hzxm", "yhxb", "patAge", "faceUrl", "mobile", "cityAreaId", "cityAreaName",
				"groupId", "star", "status", "regTime", "did");
		JsonObject d = doc(lng(p, "did"));
		o.add("docId", d.get("docId"));
		o.add("hosId", d.get("hosId"));
		JsonObject g = group(lng(p, "did"), str(p, "groupId"));
		o.addProperty("groupName", g == null ? null : str(g, "groupName"));
		return o;
	}

	/** GroupBean list of a doctor, the default group (id 0) first. */
	JsonObject groups(JsonObject res, long did) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject g : where("groups", g -> eq(g, "did", did))) {
			JsonObject o = pick(g, "groupId", "groupName");
			o.addProperty("patCount", "" + where("patients",
					p -> eq(p, "did", did) && eq(p, "status", "1") && eq(p, "groupId", str(g, "groupId"))).size());
			l.add(o);
		}
		l.sort(Comparator.comparingLong(o -> lng(o, "groupId")));
		res.add("docPatGroupList", arr(l));
		return res;
	}

	// ---- other views ----

	/** UserMessageVo: a chat message with the patient's details. */
	JsonObject msgVo(JsonObject m) {
		JsonObject p = patient(lng(m, "did"), str(m, "patId"));
		if (p == null) {
			p = first("patients", "patId", str(m, "patId"));
		}
		JsonObject o = pick(m, "msgId", "patId", "did", "sender", "msgType", "msgContent", "voiceTime", "sentTime");
		o.add("docId", doc(lng(m, "did")).get("docId"));
		if (p != null) {
			o.add("patName", p.get("hzxm"));
			o.add("patSex", p.get("yhxb"));
			o.add("patAge", p.get("patAge"));
			o.add("patFaceUrl", p.get("faceUrl"));
			o.add("cityAreaId", p.get("cityAreaId"));
		}
		return o;
	}

	/** DocSchedule */
	JsonObject scheduleVo(JsonObject s) {
		JsonObject o = pick(s, "scheduleId", "scheduleTime", "schContent", "patId", "did");
		JsonObject d = doc(lng(s, "did"));
		o.add("docId", d.get("docId"));
		o.add("hosId", d.get("hosId"));
		JsonObject p = patient(lng(s, "did"), str(s, "patId"));
		o.addProperty("patName", str(p, "hzxm"));
		return o;
	}

	/** UserConsultForm; replied ("1") once a doctor has answered. */
	JsonObject consultVo(JsonObject c) {
		JsonObject o = pick(c, "consultId", "patName", "patSex", "patFaceUrl", "consultContent", "consultImg",
				"consultTime");
		JsonArray replies = c.getAsJsonArray("replies");
		o.addProperty("replyCount", replies.size());
		o.addProperty("replyStatus", replyStatus(c));
		return o;
	}

	static String replyStatus(JsonObject c) {
		for (JsonElement e : c.getAsJsonArray("replies")) {
			if (e.getAsJsonObject().has("did")) {
				return "1";
			}
		}
		return "0";
	}

	/** UserConsultReplyForm: a doctor's reply ("1") or the patient's follow-up ("0"). */
	JsonObject replyVo(JsonObject c, JsonObject rp, int n) {
		JsonObject o = pick(rp, "replyContent", "imageUri", "replyTime");
		o.addProperty("count", "" + n);
		if (rp.has("did")) {
			JsonObject d = doc(lng(rp, "did"));
			o.addProperty("replyType", "1");
			o.add("replyName", d.get("dName"));
			o.add("sex", d.get("dSex"));
			o.add("replyFaceUrl", d.get("dFaceUrl"));
			o.add("docTitle", d.get("dTitle"));
			o.addProperty("docDeptName", deptName(d));
		} else {
			o.addProperty("replyType", "0");
			o.add("replyName", c.get("patName"));
			o.add("sex", c.get("patSex"));
			o.add("replyFaceUrl", c.get("patFaceUrl"));
		}
		return o;
	}

	/** DocPatPostVo of a post, or of a reply (posts keep their replies under "replies"). */
	JsonObject postVo(JsonObject p, JsonObject post) {
		JsonObject o = pick(p, "postId", "fid", "postTitle", "postContent", "postImg", "postTime", "userName",
				"userFaceUrl", "isTop", "isEss");
		if (p.has("did")) {
			JsonObject d = doc(lng(p, "did"));
			o.add("userName", d.get("dName"));
			o.add("userFaceUrl", d.get("dFaceUrl"));
		}
		if (post == null) {
			o.addProperty("replyCount", p.getAsJsonArray("replies").size());
		} else {
			o.add("postId", post.get("postId"));
			o.add("fid", post.get("fid"));
		}
		return o;
	}

	// ---- generated files ----

	/** A small grey-scale PNG whose 12x12 block pattern comes from the name. */
	static byte[] png(String name) {
		try {
			int n = 48;
			Random rnd = new Random(name.hashCode());
			boolean[] cell = new boolean[144];
			for (int i = 0; i < cell.length; i++) {
				cell[i] = rnd.nextBoolean();
			}
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
				for (int y = 0; y < n; y++) {
					z.write(0);
					for (int x = 0; x < n; x++) {
						z.write(cell[y / 4 * 12 + x / 4] ? 0 : 255);
					}
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			ByteArrayOutputStream hdr = new ByteArrayOutputStream();
			DataOutputStream h = new DataOutputStream(hdr);
			h.writeInt(n);
			h.writeInt(n);
			h.write(new byte[] { 8, 0, 0, 0, 0 });
			chunk(out, "IHDR", hdr.toByteArray());
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		DataOutputStream o = new DataOutputStream(out);
		o.writeInt(data.length);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		o.write(t);
		o.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		o.writeInt((int) crc.getValue());
	}

	/** One second of silent AMR-NB (12.2 kbit/s frames). */
	static byte[] amr() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
		for (int i = 0; i < 50; i++) {
			out.write(0x3C);
			out.writeBytes(new byte[31]);
		}
		return out.toByteArray();
	}
}
