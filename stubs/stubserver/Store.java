/*
 * Stand-in replacement for the app's API server and object storage, for tests and local runs.
 * Store: the data loaded from server-data.json plus everything the API changes while the server
 * runs (tokens, orders, study records, wrong questions, feedback, SMS codes, stored objects), and
 * the logic behind every ICareApi endpoint. All public methods are synchronized on this object.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {

    /** A non-success answer; code and message go into the {code, msg} wrapper. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Returned by {@link #call} for a path that is not an API endpoint. */
    static final JsonElement UNKNOWN = new JsonPrimitive("unknown endpoint");

    static final int FAIL = 500, NOT_LOGIN = 401;
    private static final DateTimeFormatter LONG = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long MINUTE = 60_000L, DAY = 24 * 60 * MINUTE;

    private static final class Order {
        String orderId, orderNo, userId, courseId, prepayId, applyReason, commentText;
        boolean member;
        String status = "1";                  // 1 unpaid, 2 paid, 4 cancelled (pay deadline passed)
        int afterSale, comment;               // afterSaleStatus 0/1/2, commentStatus 0/1
        Integer payMethod, star;
        long created, deadline;
        Long payTime, returnApplyTime;
        double price, discount;
        Double paid;                          // amount fixed at payment
        List<String> applyPics = new ArrayList<>(), commentPics = new ArrayList<>();
        final JsonArray flows = new JsonArray();
    }

    private static final class Study {
        String courseId, sectionId;
        long progress, seconds, last;
    }

    private static final class Wrong {
        String setId;
        Integer choose;
        long time;
    }

    private static final class Attempt {
        int answered, correct, grade;
        long time;
    }

    private static final class Sms {
        String code, userId;
        long expires;
    }

    private final JsonObject data;
    private final String bucket;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();                 // token -> userId
    private final Map<String, JsonObject> courses = new LinkedHashMap<>();
    private final Map<String, String> sectionCourse = new HashMap<>();         // sectionId -> courseId
    private final Map<String, JsonObject> exams = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();           // orderId -> order
    private final Map<String, Map<String, Study>> study = new HashMap<>();     // userId -> sectionId -> record
    private final Map<String, Long> studySeconds = new HashMap<>();
    private final Map<String, Map<String, Wrong>> wrong = new HashMap<>();     // userId -> questionId -> entry
    private final Map<String, Map<String, Attempt>> attempts = new HashMap<>(); // userId -> examSetId -> last
    private final Map<String, List<JsonObject>> feedback = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();                      // phone -> code
    private final List<String> hurryUps = new ArrayList<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final Map<String, String> objectTypes = new HashMap<>();
    private final Random random = new SecureRandom();
    private long seq = 1000;

    Store(JsonObject data) {
        this.data = data;
        this.bucket = data.getAsJsonObject("oss").get("bucket").getAsString();
        for (JsonElement e : data.getAsJsonArray("users")) users.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("courses")) {
            courses.put(id(e), e.getAsJsonObject());
            for (JsonObject node : nodes(e.getAsJsonObject())) sectionCourse.put(id(node), id(e));
        }
        for (JsonElement e : data.getAsJsonArray("exams")) exams.put(id(e), e.getAsJsonObject());
        JsonObject seed = data.getAsJsonObject("seed");
        if (seed != null) {
            for (JsonElement e : seed.getAsJsonArray("studyRecords")) {
                JsonObject r = e.getAsJsonObject();
                record(str(r, "userId"), str(r, "courseId"), str(r, "sectionId"), num(r, "duration", 0),
                        num(r, "videoProgress", 0), parseTime(str(r, "lastWatchTime")));
            }
            for (JsonElement e : seed.getAsJsonArray("orders")) {
                JsonObject s = e.getAsJsonObject();
                Order o = newOrder(str(s, "userId"), courses.get(str(s, "courseId")), parseTime(str(s, "createdTime")));
                o.status = "2";
                o.payMethod = (int) num(s, "payMethod", 2);
                o.payTime = parseTime(str(s, "payTime"));
                o.paid = price(users.get(o.userId), o);
                o.comment = (int) num(s, "commentStatus", 0);
            }
        }
    }

    // ------------------------------------------------------------------ accessors for tests

    /** The last SMS code sent to this phone that is still waiting to be used, or null. */
    public synchronized String smsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** The welfare ids that arrived at hurryUp, in order (null when the body had none). */
    public synchronized List<String> hurryUpIds() {
        return new ArrayList<>(hurryUps);
    }

    /** Moves the pay deadline of the order with this number, as a clock running on would bring it near. */
    public synchronized void setPayDeadline(String orderNo, long deadline) {
        orders.values().stream().filter(o -> o.orderNo.equals(orderNo)).forEach(o -> o.deadline = deadline);
    }

    /** The id of the user a token names, or null when the token is unknown. */
    public synchronized String userIdOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The stored object under this key, or null. */
    public synchronized byte[] object(String key) {
        return objects.get(key);
    }

    public synchronized Set<String> objectKeys() {
        return new LinkedHashSet<>(objects.keySet());
    }

    public String bucket() {
        return bucket;
    }

    synchronized void putObject(String key, byte[] bytes, String contentType) {
        objects.put(key, bytes);
        objectTypes.put(key, contentType == null ? "application/octet-stream" : contentType);
    }

    synchronized String objectType(String key) {
        return objectTypes.get(key);
    }

    // ------------------------------------------------------------------ dispatch

    /** Runs one endpoint; returns its data (null allowed), UNKNOWN for an unknown path, or throws ApiError. */
    synchronized JsonElement call(String path, JsonObject b, String token) {
        switch (path) {
            // user
            case "/wxLogin/wxLogin.json": return wxLogin(str(b, "code"));
            case "/wxLogin/loginByAccount.json": return accountLogin(str(b, "loginName"), str(b, "password"));
            case "/member/tMember/logOff.json": return logOff(user(token));
            case "/member/tMember/queryUserInfo.json": return userJson(user(token), token);
            case "/member/tMember/edit.json": edit(user(token), b); return null;
            case "/member/tMember/sentVerificationCode.json": return sendSms(user(token), str(b, "phone"));
            case "/member/tMember/modifyMemberPhoneWithCode.json": return modifyPhone(user(token), str(b, "code"), str(b, "phone"));
            case "/member/tMember/queryMembershipNumber.json": return data.getAsJsonObject("memberActivity").deepCopy();
            case "/member/tMemberStatistics/queryStatisticsInfoById.json": return statistic(user(token));
            // study
            case "/course/tCourse/queryStudyRecord.json": return studyHistory(user(token), b);
            case "/course/tCourse/deleteStudyRecord.json": return deleteStudy(user(token), b);
            case "/course/tCourse/updateStudyRate.json": return updateStudy(user(token), b);
            case "/knowledge/tMotto/list.json": return page(copies(data.getAsJsonArray("mottos")), b);
            // home
            case "/home/pageBanner.json": return page(filter(data.getAsJsonArray("recommends"),
                    r -> !b.has("type") || str(r, "type").equals(str(b, "type"))), b);
            case "/home/pageTeacher.json": return page(copies(data.getAsJsonArray("teachers")), b);
            case "/home/pageNews.json": return page(copies(data.getAsJsonArray("news")), b);
            case "/home/tHomeBanner/getAllCoverUrl.json": return data.getAsJsonArray("covers").deepCopy();
            // exams
            case "/exam/app/list.json": return page(exams.values().stream().map(e -> examJson(e, optUser(token))).collect(Collectors.toList()), b);
            case "/exam/app/listErrorExamSet.json": return errorSets(user(token), b);
            case "/exam/app/listExamBySetId.json": return questions(exam(str(b, "id")));
            case "/exam/app/listEroorExam.json": return wrongQuestions(user(token), str(b, "examSetId"));
            case "/exam/app/deleteErrorExamRecord.json": return deleteWrong(user(token), str(b, "examId"));
            case "/exam/app/submitExamRecord.json": return submitExam(user(token), b);
            // operations
            case "/operations/tOpinionFeedback/add.json": return addFeedback(user(token), b);
            case "/operations/tOpinionFeedback/list.json": return page(feedback.getOrDefault(id(user(token)), List.of()), b);
            case "/operations/tAnnouncement/list.json": return page(filter(data.getAsJsonArray("announcements"),
                    a -> blank(str(b, "locationSmallClass")) || str(b, "locationSmallClass").equals(str(a, "locationSmallClass"))), b);
            // courses
            case "/course/tCourse/list.json": return page(courses.values().stream().map(this::courseItem).collect(Collectors.toList()), b);
            case "/course/tCourse/queryCourseInfo.json": return courseDetail(course(str(b, "id")), optUser(token));
            // course orders
            case "/app/order/generateOrder.json": return generateOrder(user(token), course(str(b, "courseId")));
            case "/app/order/pageMyOrder.json": return orderList(user(token), b);
            case "/app/order/orderDetail.json": {
                JsonObject u = user(token);
                return orderJson(order(u, str(b, "orderId"), null), u);
            }
            case "/app/order/payOrder.json": return pay(user(token), b, false);
            case "/app/order/updateOrderStatus.json": return markPaid(user(token), b, false);
            case "/app/order/evaluateOrder.json": return evaluate(user(token), b);
            case "/app/order/returnOrder.json": return applyAfterSale(user(token), b);
            case "/app/order/revokeReturnOrder.json": return revokeAfterSale(user(token), str(b, "orderId"));
            case "/app/order/returnOrderProgress.json": return afterSaleProgress(user(token), str(b, "orderId"));
            // membership orders
            case "/app/memberOrder/generateOrder.json": return generateMemberOrder(user(token));
            case "/app/memberOrder/payOrder.json": return pay(user(token), b, true);
            case "/app/memberOrder/updateOrderStatus.json": return markPaid(user(token), b, true);
            // common
            case "/oss/buildStsCredential.json": return stsCredential();
            case "/vod/playCredential.json": return playCredential();
            case "/tWelfare/tWelfare/list.json": return page(copies(data.getAsJsonArray("welfare")), b);
            case "/tWelfare/tWelfare/hurryUp.json": return hurryUp(token, str(b, "id"));
            default: return UNKNOWN;
        }
    }

    // ------------------------------------------------------------------ users

    private JsonObject user(String token) {
        JsonObject u = optUser(token);
        if (u == null) throw new ApiError(NOT_LOGIN, "登录已失效，请重新登录");
        return u;
    }

    private JsonObject optUser(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    private String issueToken(JsonObject u) {
        String token = "tk-" + hex(16);
        tokens.put(token, id(u));
        return token;
    }

    /** 1 yearly (until expirationTime), 2 lifelong, 0 none. */
    private int memberType(JsonObject u) {
        int type = (int) num(u, "type", 0);
        if (type == 1) {
            Long until = parseTime(str(u, "expirationTime"));
            if (until == null || until < now()) return 0;
        }
        return type == 1 || type == 2 ? type : 0;
    }

    private JsonObject userJson(JsonObject u, String token) {
        JsonObject out = u.deepCopy();
        out.remove("account");
        out.remove("password");
        out.remove("wxOpenId");
        out.addProperty("type", memberType(u));
        out.addProperty("token", token);
        return out;
    }

    private JsonElement wxLogin(String code) {
        if (blank(code)) throw new ApiError(FAIL, "微信授权失败，请重试");
        JsonObject codes = data.getAsJsonObject("wxCodes");
        String openId = codes != null && codes.has(code) ? codes.get(code).getAsString() : "oWx-" + sha256(code).substring(0, 16);
        JsonObject u = users.values().stream().filter(x -> openId.equals(str(x, "wxOpenId"))).findFirst().orElse(null);
        if (u == null) {
            u = new JsonObject();
            String uid = "wx" + (++seq);
            u.addProperty("id", uid);
            u.addProperty("wxOpenId", openId);
            u.addProperty("name", "微信用户" + openId.substring(openId.length() - 4));
            u.addProperty("studentId", users.values().stream().mapToLong(x -> num(x, "studentId", 10000)).max().orElse(10000) + 1);
            u.addProperty("avatarUrl", "/img/avatar-" + uid + ".png");
            u.addProperty("sex", 0);
            u.addProperty("type", 0);
            u.addProperty("registerChannel", 2);
            u.addProperty("createdTime", fmt(now()));
            u.addProperty("updatedTime", fmt(now()));
            users.put(uid, u);
        }
        return userJson(u, issueToken(u));
    }

    private JsonElement accountLogin(String loginName, String password) {
        if (blank(loginName) || blank(password)) throw new ApiError(FAIL, "账号或密码不能为空");
        JsonObject u = users.values().stream()
                .filter(x -> loginName.equals(str(x, "account")) || loginName.equals(str(x, "phone")))
                .findFirst().orElse(null);
        if (u == null || !password.equals(str(u, "password"))) throw new ApiError(FAIL, "账号或密码错误");
        return userJson(u, issueToken(u));
    }

    private JsonElement logOff(JsonObject u) {
        String uid = id(u);
        users.remove(uid);
        tokens.values().removeIf(uid::equals);
        orders.values().removeIf(o -> o.userId.equals(uid));
        study.remove(uid);
        studySeconds.remove(uid);
        wrong.remove(uid);
        attempts.remove(uid);
        feedback.remove(uid);
        sms.values().removeIf(s -> s.userId.equals(uid));
        return new JsonPrimitive("账号已注销");
    }

    /** Takes the editable profile fields from the User the app sends; type, phone and dates stay the server's. */
    private void edit(JsonObject u, JsonObject b) {
        if (b.has("id") && !id(u).equals(str(b, "id"))) throw new ApiError(FAIL, "只能修改自己的资料");
        String name = str(b, "name");
        if (name != null) {
            if (name.trim().isEmpty()) throw new ApiError(FAIL, "昵称不能为空");
            u.addProperty("name", name.trim());
        }
        String avatar = str(b, "avatarUrl") != null ? str(b, "avatarUrl") : str(b, "avatar");
        if (avatar != null) u.addProperty("avatarUrl", avatar);
        if (b.has("sex") && !b.get("sex").isJsonNull()) u.addProperty("sex", num(b, "sex", 0));
        if (str(b, "birth") != null) u.addProperty("birth", str(b, "birth"));
        u.addProperty("updatedTime", fmt(now()));
    }

    private JsonElement sendSms(JsonObject u, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(FAIL, "请输入正确的手机号！");
        if (users.values().stream().anyMatch(x -> x != u && phone.equals(str(x, "phone"))))
            throw new ApiError(FAIL, "该手机号已绑定其他账号");
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1_000_000));
        s.userId = id(u);
        s.expires = now() + 5 * MINUTE;
        sms.put(phone, s);
        System.out.println("[stubserver] SMS code for " + phone + ": " + s.code);
        return new JsonPrimitive("验证码已发送");
    }

    private JsonElement modifyPhone(JsonObject u, String code, String phone) {
        Sms s = phone == null ? null : sms.get(phone);
        if (s == null || !s.userId.equals(id(u)) || s.expires < now() || !s.code.equals(code))
            throw new ApiError(FAIL, "验证码错误或已过期");
        sms.remove(phone);
        u.addProperty("phone", phone);
        u.addProperty("updatedTime", fmt(now()));
        return new JsonPrimitive("手机号修改成功");
    }

    private JsonElement statistic(JsonObject u) {
        String uid = id(u);
        long seconds = studySeconds.getOrDefault(uid, 0L);
        long better = users.keySet().stream().filter(x -> studySeconds.getOrDefault(x, 0L) > seconds).count();
        Map<String, Attempt> tries = attempts.getOrDefault(uid, Map.of());
        JsonObject s = new JsonObject();
        s.addProperty("id", "stat-" + uid);
        s.addProperty("memberId", uid);
        s.addProperty("answerSum", tries.values().stream().mapToInt(a -> a.answered).sum());
        s.addProperty("applySum", tries.size());
        s.addProperty("createdTime", str(u, "createdTime"));
        s.addProperty("downLoadSum", 0);
        s.addProperty("errorExamSum", wrong.getOrDefault(uid, Map.of()).size());
        s.addProperty("orderSum", orders.values().stream().filter(o -> o.userId.equals(uid) && "2".equals(o.status)).count());
        s.addProperty("rank", better + 1);
        s.addProperty("revision", 1);
        s.addProperty("studyDuration", seconds);
        s.addProperty("studyNote", 0);
        s.addProperty("studyRecord", study.getOrDefault(uid, Map.of()).values().stream().map(r -> r.courseId).distinct().count());
        s.addProperty("updatedTime", fmt(now()));
        if (u.has("studentId")) s.add("studentId", u.get("studentId"));
        JsonArray mottos = data.getAsJsonArray("mottos");
        JsonObject m = mottos.get((int) (LocalDate.now().toEpochDay() % mottos.size())).getAsJsonObject();
        s.add("motto", m.get("motto"));
        s.add("author", m.get("author"));
        return s;
    }

    // ------------------------------------------------------------------ study records

    private void record(String uid, String courseId, String sectionId, long duration, long progress, Long when) {
        Study r = study.computeIfAbsent(uid, k -> new LinkedHashMap<>()).computeIfAbsent(sectionId, k -> new Study());
        r.courseId = courseId;
        r.sectionId = sectionId;
        r.progress = progress;
        r.seconds += duration;
        r.last = when == null ? now() : when;
        studySeconds.merge(uid, duration, Long::sum);
    }

    private JsonElement updateStudy(JsonObject u, JsonObject b) {
        String courseId = str(b, "courseId"), sectionId = str(b, "sectionId");
        if (courseId == null || sectionId == null || !courseId.equals(sectionCourse.get(sectionId)))
            throw new ApiError(FAIL, "课程小节不存在");
        long duration = Math.max(0, num(b, "duration", 0));
        long progress = Math.max(0, num(b, "videoProgress", 0));
        record(id(u), courseId, sectionId, duration, progress, null);
        return new JsonPrimitive("学习进度已更新");
    }

    /** One entry per course: the section watched last, and how many of the course's sections were studied. */
    private JsonElement studyHistory(JsonObject u, JsonObject b) {
        Map<String, List<Study>> byCourse = study.getOrDefault(id(u), Map.of()).values().stream()
                .collect(Collectors.groupingBy(r -> r.courseId, LinkedHashMap::new, Collectors.toList()));
        List<JsonObject> list = new ArrayList<>();
        byCourse.forEach((courseId, records) -> {
            Study last = records.stream().max(Comparator.comparingLong(r -> r.last)).get();
            JsonObject c = courses.get(courseId);
            JsonObject h = new JsonObject();
            h.addProperty("sectionId", last.sectionId);
            h.addProperty("courseId", courseId);
            h.addProperty("lastWatchTime", fmt(last.last));
            h.addProperty("videoProgress", last.progress);
            h.add("title", c.get("title"));
            h.add("coverUrl", c.get("coverUrl"));
            h.addProperty("hadStudySum", records.size());
            h.addProperty("sum", nodes(c).size());
            list.add(h);
        });
        list.sort(Comparator.comparing((JsonObject h) -> str(h, "lastWatchTime")).reversed());
        JsonArray out = new JsonArray();
        int[] p = paging(b);
        list.stream().skip((long) (p[0] - 1) * p[1]).limit(p[1]).forEach(out::add);
        return out;
    }

    /** ids are the sectionIds (or courseIds) of history entries; each removes its course's records. */
    private JsonElement deleteStudy(JsonObject u, JsonObject b) {
        JsonArray ids = b.has("ids") && b.get("ids").isJsonArray() ? b.getAsJsonArray("ids") : new JsonArray();
        if (ids.size() == 0) throw new ApiError(FAIL, "请选择要删除的记录");
        Map<String, Study> mine = study.getOrDefault(id(u), new LinkedHashMap<>());
        for (JsonElement e : ids) {
            String key = e.getAsString();
            String courseId = courses.containsKey(key) ? key : sectionCourse.get(key);
            mine.values().removeIf(r -> r.courseId.equals(courseId));
        }
        return new JsonPrimitive("删除成功");
    }

    // ------------------------------------------------------------------ courses

    private JsonObject course(String id) {
        JsonObject c = id == null ? null : courses.get(id);
        if (c == null) throw new ApiError(FAIL, "课程不存在");
        return c;
    }

    private static List<JsonObject> nodes(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement ch : course.getAsJsonArray("category"))
            for (JsonElement n : ch.getAsJsonObject().getAsJsonArray("children")) out.add(n.getAsJsonObject());
        return out;
    }

    private long paidCount(String courseId) {
        return orders.values().stream().filter(o -> courseId.equals(o.courseId) && "2".equals(o.status)).count();
    }

    private long learnerCount(String courseId) {
        return study.values().stream().filter(m -> m.values().stream().anyMatch(r -> r.courseId.equals(courseId))).count();
    }

    private JsonObject courseItem(JsonObject c) {
        JsonObject item = new JsonObject();
        for (String k : new String[]{"id", "title", "description", "coverUrl", "tagName", "avatarUrlList", "tagList"})
            if (c.has(k)) item.add(k, c.get(k).deepCopy());
        item.addProperty("visitSum", num(c, "visitSum", 0) + learnerCount(id(c)));
        item.addProperty("paidSum", num(c, "paidSum", 0) + paidCount(id(c)));
        return item;
    }

    private boolean bought(JsonObject u, String courseId) {
        return u != null && orders.values().stream().anyMatch(o -> o.userId.equals(id(u))
                && courseId.equals(o.courseId) && "2".equals(o.status) && o.afterSale != 2);
    }

    private JsonElement courseDetail(JsonObject c, JsonObject u) {
        JsonObject d = c.deepCopy();
        String courseId = id(c);
        Map<String, Study> mine = u == null ? Map.of() : study.getOrDefault(id(u), Map.of());
        double seconds = 0;
        for (JsonElement chEl : d.getAsJsonArray("category")) {
            JsonObject ch = chEl.getAsJsonObject();
            ch.addProperty("chapterId", id(ch));
            ch.addProperty("courseId", courseId);
            for (JsonElement nEl : ch.getAsJsonArray("children")) {
                JsonObject n = nEl.getAsJsonObject();
                n.addProperty("courseId", courseId);
                n.addProperty("chapterId", id(ch));
                Study r = mine.get(id(n));
                n.addProperty("videoProgress", r == null ? 0 : r.progress);
                seconds += n.get("duration").getAsDouble();
                for (JsonElement v : n.getAsJsonArray("videoList")) {
                    String url = str(v.getAsJsonObject(), "videoUrl");
                    if (url != null && url.startsWith("/media/"))
                        v.getAsJsonObject().addProperty("videoSize", StubServer.mediaLength(url.substring(7)));
                }
            }
        }
        d.remove("tagName");
        d.remove("avatarUrlList");
        d.addProperty("sumDuration", Math.round(seconds / 6.0) / 10.0);   // minutes
        d.addProperty("visitSum", num(c, "visitSum", 0) + learnerCount(courseId));
        d.addProperty("paidSum", num(c, "paidSum", 0) + paidCount(courseId));
        d.addProperty("isHaveBought", bought(u, courseId) ? "1" : "0");
        mine.values().stream().filter(r -> r.courseId.equals(courseId)).max(Comparator.comparingLong(r -> r.last))
                .ifPresent(r -> d.addProperty("lastWatchedSectionId", r.sectionId));
        return d;
    }

    // ------------------------------------------------------------------ exams

    private JsonObject exam(String id) {
        JsonObject e = id == null ? null : exams.get(id);
        if (e == null) throw new ApiError(FAIL, "试卷不存在");
        return e;
    }

    private JsonObject examJson(JsonObject e, JsonObject u) {
        String setId = id(e);
        int total = e.getAsJsonArray("questions").size();
        JsonObject out = e.deepCopy();
        out.remove("questions");
        out.addProperty("visitors", num(e, "visitors", 0) + attempts.values().stream().filter(m -> m.containsKey(setId)).count());
        out.addProperty("answers", total);
        Attempt a = u == null ? null : attempts.getOrDefault(id(u), Map.of()).get(setId);
        out.addProperty("answerProgress", (a == null ? 0 : a.answered) + "/" + total);
        List<Wrong> w = u == null ? List.of() : wrong.getOrDefault(id(u), Map.of()).values().stream()
                .filter(x -> x.setId.equals(setId)).collect(Collectors.toList());
        out.addProperty("errorSum", w.size());
        Long recent = a != null ? Long.valueOf(a.time) : w.stream().map(x -> x.time).max(Long::compare).orElse(null);
        if (recent != null) out.addProperty("recentlyAnswer", fmt(recent));
        return out;
    }

    private JsonElement questions(JsonObject e) {
        return e.getAsJsonArray("questions").deepCopy();
    }

    private JsonElement errorSets(JsonObject u, JsonObject b) {
        Set<String> sets = wrong.getOrDefault(id(u), Map.of()).values().stream().map(w -> w.setId).collect(Collectors.toSet());
        return page(exams.values().stream().filter(e -> sets.contains(id(e))).map(e -> examJson(e, u)).collect(Collectors.toList()), b);
    }

    private JsonElement wrongQuestions(JsonObject u, String setId) {
        JsonObject e = exam(setId);
        Map<String, Wrong> mine = wrong.getOrDefault(id(u), Map.of());
        JsonArray out = new JsonArray();
        for (JsonElement q : e.getAsJsonArray("questions")) {
            Wrong w = mine.get(id(q));
            if (w == null) continue;
            JsonObject copy = q.getAsJsonObject().deepCopy();
            if (w.choose != null) copy.addProperty("chooseAnswer", w.choose);
            out.add(copy);
        }
        return out;
    }

    private JsonElement deleteWrong(JsonObject u, String questionId) {
        Map<String, Wrong> mine = wrong.get(id(u));
        if (questionId == null || mine == null || mine.remove(questionId) == null) throw new ApiError(FAIL, "错题不存在");
        return new JsonPrimitive(true);
    }

    /** Scores the answers against the right ones; wrongly answered questions go to the user's wrong-question list. */
    private JsonElement submitExam(JsonObject u, JsonObject b) {
        JsonObject e = exam(str(b, "examSetId"));
        Map<String, Integer> chosen = new HashMap<>();
        if (b.has("exams") && b.get("exams").isJsonArray())
            for (JsonElement a : b.getAsJsonArray("exams")) {
                JsonObject o = a.getAsJsonObject();
                if (str(o, "examId") != null && o.has("chooseAnswer") && !o.get("chooseAnswer").isJsonNull())
                    chosen.put(str(o, "examId"), (int) num(o, "chooseAnswer", 0));
            }
        JsonArray qs = e.getAsJsonArray("questions");
        int correct = 0, wrongCount = 0, answered = 0;
        Map<String, Wrong> mine = wrong.computeIfAbsent(id(u), k -> new LinkedHashMap<>());
        for (JsonElement qe : qs) {
            JsonObject q = qe.getAsJsonObject();
            Integer pick = chosen.get(id(q));
            if (pick == null) continue;
            answered++;
            if (pick == num(q, "correctAnswer", -1)) {
                correct++;
            } else {
                wrongCount++;
                Wrong w = mine.computeIfAbsent(id(q), k -> new Wrong());
                w.setId = id(e);
                w.choose = pick;
                w.time = now();
            }
        }
        Attempt a = new Attempt();
        a.answered = answered;
        a.correct = correct;
        a.grade = (int) Math.round(num(e, "gradeSum", 100) * (double) correct / Math.max(1, qs.size()));
        a.time = now();
        attempts.computeIfAbsent(id(u), k -> new HashMap<>()).put(id(e), a);
        JsonArray avatars = new JsonArray();
        attempts.entrySet().stream().filter(x -> x.getValue().containsKey(id(e)) && users.containsKey(x.getKey()))
                .map(x -> str(users.get(x.getKey()), "avatarUrl")).filter(s -> s != null).limit(5).forEach(avatars::add);
        JsonObject r = new JsonObject();
        r.addProperty("allAnswer", qs.size());
        r.add("avatarList", avatars);
        r.addProperty("correctExam", correct);
        r.addProperty("grade", a.grade);
        r.addProperty("wrongExam", wrongCount);
        return r;
    }

    // ------------------------------------------------------------------ feedback, welfare, credentials

    private JsonElement addFeedback(JsonObject u, JsonObject b) {
        String content = str(b, "content");
        JsonArray images = b.has("imageList") && b.get("imageList").isJsonArray() ? b.getAsJsonArray("imageList") : new JsonArray();
        if (blank(str(b, "type"))) throw new ApiError(FAIL, "请选择反馈类型");
        if (blank(content) && images.size() == 0) throw new ApiError(FAIL, "请填写反馈内容");
        long t = now();
        JsonObject reply = new JsonObject();
        reply.addProperty("content", "感谢您的反馈，我们已收到并会尽快处理。");
        reply.addProperty("createdTime", fmt(t));
        reply.add("fileUrls", new JsonArray());
        reply.addProperty("roleName", "客服");
        reply.addProperty("timeDiff", 0);
        reply.addProperty("userName", "护理学堂客服");
        JsonObject f = new JsonObject();
        f.addProperty("id", "fb" + (++seq));
        f.addProperty("content", content == null ? "" : content);
        f.add("fileUrls", images.deepCopy());
        String contact = str(b, "contact");
        f.addProperty("contact", contact != null ? contact : str(u, "phone") != null ? str(u, "phone") : "");
        f.addProperty("createdTime", fmt(t));
        f.add("replyVO", reply);
        f.addProperty("type", str(b, "type"));
        feedback.computeIfAbsent(id(u), k -> new ArrayList<>()).add(0, f);
        return new JsonPrimitive("反馈已提交");
    }

    private JsonElement hurryUp(String token, String welfareId) {
        hurryUps.add(welfareId);
        user(token);
        boolean known = welfareId != null && filter(data.getAsJsonArray("welfare"), w -> welfareId.equals(id(w))).size() == 1;
        if (!known) throw new ApiError(FAIL, "福利不存在");
        return new JsonPrimitive(true);
    }

    private JsonElement stsCredential() {
        long expires = now() + 60 * MINUTE;
        JsonObject role = new JsonObject();
        String session = "app-upload-" + hex(4);
        role.addProperty("arn", "acs:ram::1000000000000000:role/stub-oss-upload/" + session);
        role.addProperty("assumedRoleId", "3" + hex(8) + ":" + session);
        JsonObject cred = new JsonObject();
        cred.addProperty("accessKeyId", "STS.stub" + hex(8));
        cred.addProperty("accessKeySecret", hex(20));
        cred.addProperty("expiration", Instant.ofEpochMilli(expires).atOffset(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")));
        cred.addProperty("securityToken", Base64.getEncoder().encodeToString(sha256(hex(16)).getBytes(StandardCharsets.US_ASCII)));
        JsonObject out = new JsonObject();
        out.addProperty("requestId", java.util.UUID.randomUUID().toString().toUpperCase());
        out.add("assumedRoleUser", role);
        out.add("credentials", cred);
        return out;
    }

    /** The player's credentials: STS keys, with the play-auth token and the MPS form of the same keys. */
    private JsonElement playCredential() {
        JsonObject out = stsCredential().getAsJsonObject().getAsJsonObject("credentials");
        JsonObject akInfo = out.deepCopy();
        akInfo.remove("expiration");
        out.addProperty("playAuth", Base64.getEncoder().encodeToString(out.toString().getBytes(StandardCharsets.UTF_8)));
        out.addProperty("regionId", "cn-beijing");
        out.addProperty("authInfo", hex(16));
        out.addProperty("hlsUriToken", hex(8));
        out.add("akInfo", akInfo);
        return out;
    }

    // ------------------------------------------------------------------ orders

    private Order newOrder(String uid, JsonObject course, Long created) {
        Order o = new Order();
        o.orderId = "o" + (++seq);
        o.created = created == null ? now() : created;
        o.orderNo = "IC" + LocalDateTime.ofInstant(Instant.ofEpochMilli(o.created), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + seq;
        o.userId = uid;
        o.deadline = o.created + num(data.getAsJsonObject("pay"), "payDeadlineMinutes", 30) * MINUTE;
        if (course != null) {
            o.courseId = id(course);
            o.price = course.get("price").getAsDouble();
            o.discount = num(course, "discount", 1.0);
        } else {
            JsonObject act = data.getAsJsonObject("memberActivity");
            o.member = true;
            o.price = act.get("price").getAsDouble();
            o.discount = num(act, "discount", 1.0);
        }
        orders.put(o.orderId, o);
        return o;
    }

    /** Unpaid orders whose pay deadline passed become cancelled. */
    private String status(Order o) {
        if ("1".equals(o.status) && o.deadline < now()) o.status = "4";
        return o.status;
    }

    /** The amount to pay: course orders get the member discount for members, membership orders always get theirs. */
    private double price(JsonObject u, Order o) {
        if (o.paid != null) return o.paid;
        return o.member || (u != null && memberType(u) != 0) ? money(o.price * o.discount) : money(o.price);
    }

    private Order order(JsonObject u, String orderId, String orderNo) {
        Order o = orderId != null ? orders.get(orderId) : null;
        if (o == null && (orderId != null || orderNo != null)) {
            String no = orderNo != null ? orderNo : orderId;
            o = orders.values().stream().filter(x -> x.orderNo.equals(no)).findFirst().orElse(null);
        }
        if (o == null || !o.userId.equals(id(u))) throw new ApiError(FAIL, "订单不存在");
        return o;
    }

    private JsonObject orderJson(Order o, JsonObject u) {
        JsonObject j = new JsonObject();
        j.addProperty("orderNo", o.orderNo);
        j.addProperty("orderId", o.orderId);
        if (o.member) {
            JsonObject act = data.getAsJsonObject("memberActivity");
            j.add("courseTitle", act.get("title"));
            j.add("coursePic", act.get("cover"));
            j.addProperty("courseDesc", "Pro 会员：专享课程畅学，精品课程会员价");
        } else {
            JsonObject c = courses.get(o.courseId);
            j.addProperty("courseId", o.courseId);
            j.add("coursePic", c.get("coverUrl"));
            j.add("courseTitle", c.get("title"));
            j.add("courseDesc", c.get("description"));
        }
        j.addProperty("orderCreatedTime", fmt(o.created));
        j.addProperty("orderStatus", status(o));
        j.addProperty("afterSaleStatus", o.afterSale);
        j.addProperty("commentStatus", o.comment);
        if (o.payMethod != null) j.addProperty("payMethod", o.payMethod);
        if (o.payTime != null) j.addProperty("payTime", fmt(o.payTime));
        double pay = price(u, o);
        j.addProperty("discount", o.discount);
        j.addProperty("coursePrice", money(o.price));
        j.addProperty("productPrice", money(o.price));
        j.addProperty("actualPaid", pay);
        j.addProperty("discountAmount", money(o.price - money(o.price * o.discount)));
        if (o.returnApplyTime != null) j.addProperty("returnOrderApplyTime", fmt(o.returnApplyTime));
        j.addProperty("remainPayEndTime", fmt(o.deadline));
        return j;
    }

    private JsonElement generateOrder(JsonObject u, JsonObject course) {
        if (course.get("price").getAsDouble() <= 0) throw new ApiError(FAIL, "该课程免费，无需购买");
        if (bought(u, id(course))) throw new ApiError(FAIL, "您已购买该课程");
        Order o = orders.values().stream().filter(x -> x.userId.equals(id(u)) && id(course).equals(x.courseId)
                && "1".equals(status(x))).findFirst().orElseGet(() -> newOrder(id(u), course, null));
        return orderJson(o, u);
    }

    private JsonElement generateMemberOrder(JsonObject u) {
        if (memberType(u) == 2) throw new ApiError(FAIL, "您已是终身会员");
        Order o = orders.values().stream().filter(x -> x.userId.equals(id(u)) && x.member && "1".equals(status(x)))
                .findFirst().orElseGet(() -> newOrder(id(u), null, null));
        return orderJson(o, u);
    }

    private JsonElement orderList(JsonObject u, JsonObject b) {
        String want = str(b, "orderStatus") == null ? "" : str(b, "orderStatus");
        Predicate<Order> match;
        switch (want) {
            case "1": case "2": case "4": match = o -> want.equals(status(o)); break;
            case "3": match = o -> "2".equals(status(o)) && o.comment == 0 && o.afterSale == 0; break;
            case "5": match = o -> o.afterSale != 0; break;
            default: match = o -> true;
        }
        List<JsonObject> list = new ArrayList<>();
        List<Order> mine = orders.values().stream().filter(o -> o.userId.equals(id(u)) && !o.member).collect(Collectors.toList());
        for (int i = mine.size() - 1; i >= 0; i--) if (match.test(mine.get(i))) list.add(orderJson(mine.get(i), u));
        return page(list, b);
    }

    private Order unpaidOrder(JsonObject u, JsonObject b, boolean member) {
        Order o = order(u, null, str(b, "orderNo"));
        if (o.member != member) throw new ApiError(FAIL, "订单不存在");
        return o;
    }

    /** Pay parameters as a payment provider would hand them out; the order stays unpaid. */
    private JsonElement pay(JsonObject u, JsonObject b, boolean member) {
        Order o = unpaidOrder(u, b, member);
        if ("2".equals(status(o))) throw new ApiError(FAIL, "订单已支付");
        if ("4".equals(status(o))) throw new ApiError(FAIL, "订单已失效，请重新下单");
        int method = (int) num(b, "payMethod", 0);
        if (method != 1 && method != 2) throw new ApiError(FAIL, "不支持的支付方式");
        JsonObject cfg = data.getAsJsonObject("pay");
        String timestamp = String.valueOf(now() / 1000), nonce = hex(16);
        o.prepayId = "wx" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + hex(8);
        String wxSign = md5("appid=" + str(cfg, "wxAppId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + str(cfg, "partnerId") + "&prepayid=" + o.prepayId + "&timestamp=" + timestamp + "&key=stubserver").toUpperCase();
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", o.orderNo);
        biz.addProperty("total_amount", String.format("%.2f", price(u, o)));
        biz.addProperty("subject", str(orderJson(o, u), "courseTitle"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String ali = "app_id=" + str(cfg, "aliAppId") + "&biz_content=" + enc(biz.toString()) + "&charset=utf-8"
                + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(fmt(now())) + "&version=1.0";
        ali += "&sign=" + enc(Base64.getEncoder().encodeToString(sha256(ali).getBytes(StandardCharsets.US_ASCII)));
        JsonObject r = new JsonObject();
        r.add("appid", cfg.get("wxAppId"));
        r.add("partnerId", cfg.get("partnerId"));
        r.addProperty("prepayId", o.prepayId);
        r.addProperty("nonceStr", nonce);
        r.addProperty("sign", wxSign);
        r.addProperty("timestamp", timestamp);
        r.addProperty("aliContent", ali);
        return r;
    }

    private JsonElement markPaid(JsonObject u, JsonObject b, boolean member) {
        Order o = unpaidOrder(u, b, member);
        if ("2".equals(status(o))) return new JsonPrimitive("订单已支付");
        if ("4".equals(status(o))) throw new ApiError(FAIL, "订单已失效，请重新下单");
        o.paid = price(u, o);
        o.status = "2";
        o.payMethod = (int) num(b, "payMethod", 0);
        o.payTime = now();
        if (member) {
            JsonObject act = data.getAsJsonObject("memberActivity");
            int type = (int) num(act, "type", 1);
            if (type == 2) {
                u.addProperty("type", 2);
                u.remove("expirationTime");
            } else {
                Long until = memberType(u) == 1 ? parseTime(str(u, "expirationTime")) : null;
                LocalDateTime from = LocalDateTime.ofInstant(Instant.ofEpochMilli(until == null ? now() : until), ZoneId.systemDefault());
                u.addProperty("type", 1);
                u.addProperty("expirationTime", from.plusYears(1).format(LONG));
            }
            u.addProperty("updatedTime", fmt(now()));
            act.addProperty("buyNumber", num(act, "buyNumber", 0) + 1);
        }
        return new JsonPrimitive("支付成功");
    }

    private Order paidOrder(JsonObject u, String orderId) {
        if (orderId == null) throw new ApiError(FAIL, "订单不存在");
        Order o = order(u, orderId, null);
        if (!"2".equals(status(o))) throw new ApiError(FAIL, "订单未支付");
        return o;
    }

    private static List<String> strings(JsonObject b, String key) {
        List<String> out = new ArrayList<>();
        if (b.has(key) && b.get(key).isJsonArray()) for (JsonElement e : b.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    private JsonElement evaluate(JsonObject u, JsonObject b) {
        Order o = paidOrder(u, str(b, "orderId"));
        if (o.comment == 1) throw new ApiError(FAIL, "订单已评价");
        o.comment = 1;
        o.star = (int) Math.max(1, Math.min(5, num(b, "star", 5)));
        o.commentText = str(b, "content");
        o.commentPics = strings(b, "picList");
        return new JsonPrimitive("评价成功");
    }

    private void flow(Order o, String name) {
        JsonObject f = new JsonObject();
        f.addProperty("flowName", name);
        f.addProperty("handleTime", fmt(now()));
        o.flows.add(f);
    }

    private JsonElement applyAfterSale(JsonObject u, JsonObject b) {
        Order o = paidOrder(u, str(b, "orderId"));
        if (o.afterSale == 1) throw new ApiError(FAIL, "售后正在处理中");
        if (o.afterSale == 2) throw new ApiError(FAIL, "该订单已完成售后");
        o.afterSale = 1;
        o.returnApplyTime = now();
        o.applyReason = str(b, "applyReason");
        o.applyPics = strings(b, "applyReasonPicList");
        flow(o, "提交售后申请");
        flow(o, "等待客服审核");
        return new JsonPrimitive("售后申请已提交");
    }

    private JsonElement revokeAfterSale(JsonObject u, String orderId) {
        Order o = paidOrder(u, orderId);
        if (o.afterSale != 1) throw new ApiError(FAIL, "当前没有进行中的售后");
        o.afterSale = 0;
        o.returnApplyTime = null;
        flow(o, "用户撤销售后申请");
        return new JsonPrimitive("已撤销售后申请");
    }

    private JsonElement afterSaleProgress(JsonObject u, String orderId) {
        Order o = order(u, orderId, null);
        if (o.flows.size() == 0) throw new ApiError(FAIL, "该订单没有售后记录");
        JsonObject p = new JsonObject();
        p.addProperty("orderId", o.orderId);
        p.addProperty("refundAmount", String.format("%.2f", price(u, o)));
        p.addProperty("applyReason", o.applyReason);
        JsonArray pics = new JsonArray();
        o.applyPics.forEach(pics::add);
        p.add("applyReasonPicList", pics);
        p.add("handleFlows", o.flows.deepCopy());
        return p;
    }

    // ------------------------------------------------------------------ helpers

    /** ListResult over the whole list, following page (from 1) and limit (default 10). */
    private static JsonObject page(List<JsonObject> all, JsonObject b) {
        int[] p = paging(b);
        int totalPage = (all.size() + p[1] - 1) / p[1];
        JsonArray list = new JsonArray();
        all.stream().skip((long) (p[0] - 1) * p[1]).limit(p[1]).forEach(x -> list.add(x.deepCopy()));
        JsonObject r = new JsonObject();
        r.addProperty("firstPage", p[0] == 1);
        r.addProperty("lastPage", p[0] >= totalPage);
        r.add("list", list);
        r.addProperty("pageNumber", p[0]);
        r.addProperty("pageSize", p[1]);
        r.addProperty("totalPage", totalPage);
        r.addProperty("totalRow", all.size());
        return r;
    }

    private static int[] paging(JsonObject b) {
        return new int[]{(int) Math.max(1, num(b, "page", 1)), (int) Math.max(1, Math.min(100, num(b, "limit", 10)))};
    }

    private static List<JsonObject> copies(JsonArray a) {
        return filter(a, x -> true);
    }

    private static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    private static String id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsString();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String key, long def) {
        try {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? def : (long) e.getAsDouble();
        } catch (RuntimeException ex) {
            throw new ApiError(FAIL, "参数 " + key + " 格式错误");
        }
    }

    private static double num(JsonObject o, String key, double def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsDouble();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    /** Date-times go out as yyyy-MM-dd HH:mm:ss in the JVM's default zone (the app's long format). */
    static String fmt(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(LONG);
    }

    private static Long parseTime(String s) {
        if (blank(s)) return null;
        LocalDateTime t = s.length() == 10 ? LocalDate.parse(s).atStartOfDay() : LocalDateTime.parse(s, LONG);
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String digest(String alg, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(String s) {
        return digest("SHA-256", s);
    }

    private static String md5(String s) {
        return digest("MD5", s);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static JsonObject parse(String json) {
        JsonElement e = json == null || json.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(json);
        if (e instanceof JsonNull) return new JsonObject();
        if (!e.isJsonObject()) throw new ApiError(FAIL, "请求参数错误");
        return e.getAsJsonObject();
    }
}
