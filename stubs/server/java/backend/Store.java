/*
 * An in-memory backend that answers the app's calls from maps and lists, seeded from a JSON
 * catalogue whose "@/" prefixes are rewritten to the server root. call looks up the user from the
 * token, then dispatches by endpoint name. Endpoints in the first switch answer without login. The
 * rest return code 401 unless the token maps to a known phone. Login works only after smsCode has
 * stored a code for that phone, and it consumes that code. Users' drivers, documents and orders
 * all live in this object's memory, and deposit prices are derived from them through reduction.
 */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** State of the backend stand-in (see BackendServer): users, tokens, orders, documents and the seeded catalogue. */
public class Store {

    private static final String[] DOCS = {"id_card", "school_qualifications", "driving_licence", "houses", "cars"};
    private static final String[][] DOC_FIELDS = {
            {"name", "number", "expiry_date", "face_image", "national_emblem_image"},
            {"school", "study_status", "in_take_date", "level", "owner", "image", "area"},
            {"owner", "number", "level", "start_date", "expiry_date", "file_no", "main_image", "second_image"},
            {"owner", "address", "unit", "built_up_area", "expiry_date", "image"},
            {"plat_no", "owner", "brand_model", "vehicle_identification_number", "engine_number", "registration_date", "issue_date", "main_image", "second_image"}};
    private static final Map<String, String> STATUS_TEXT = new HashMap<>();

    static {
        STATUS_TEXT.put("UNPAID", "未付款");
        STATUS_TEXT.put("BOOKED", "已预订");
        STATUS_TEXT.put("USING", "用车中");
        STATUS_TEXT.put("FINISHED", "已完成");
        STATUS_TEXT.put("CLOSED", "已关闭");
    }

    final String root;
    private final JsonObject catalog;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** What the app submitted that no screen reads back: feedback, intents, pay orders, phone applications. */
    public final Map<String, List<JsonObject>> kept = new HashMap<>();
    private int nextId = 1000;

    Store(JsonObject catalog, String root) {
        this.root = root;
        //"@/" in the data file stands for this server's root
        this.catalog = new JsonParser().parse(catalog.toString().replace("\"@/", "\"" + root + "/")).getAsJsonObject();
        for (JsonElement order : this.catalog.getAsJsonArray("orders")) {
            orders.add(order.getAsJsonObject().deepCopy());
        }
        JsonObject version = this.catalog.getAsJsonObject("version");
        files.put("app-" + version.get("latest_version").getAsString() + ".apk",
                ("APK " + version.get("latest_version").getAsString()).getBytes(StandardCharsets.UTF_8));
    }

    byte[] file(String name) {
        return files.get(name);
    }

    synchronized String keepUpload(byte[] content) {
        String name = "u" + (nextId++) + ".jpg";
        files.put(name, content);
        return root + "/files/" + name;
    }

    String page(String name) {
        JsonElement page = catalog.getAsJsonObject("pages").get(name);
        return "<html><head><meta charset=\"utf-8\"></head><body>" + (page == null ? "" : page.getAsString()) + "</body></html>";
    }

    //text recognition can't be had here: the recogniser's reply shape, with empty fields
    JsonObject ocr(String kind) {
        JsonObject reply = new JsonObject();
        String[] keys = kind.contains("idcard") ? new String[]{"name", "num", "end_date"}
                : kind.contains("driver") ? new String[]{"name", "num", "vehicle_type", "start_date", "end_date", "archive_no"}
                : new String[]{"plate_num", "owner", "model", "vin", "engine_num", "register_date", "issue_date"};
        for (String key : keys) {
            reply.addProperty(key, "");
        }
        reply.addProperty("success", false);
        return reply;
    }

    public String smsCodeSentTo(String phone) {
        return smsCodes.get(phone);
    }

    JsonObject call(String name, Map<String, String> p, String token) {
        JsonObject user = token == null ? null : users.get(tokens.get(token));
        switch (name) {
            case "guidelines": return ok("ok", items(catalog.get("guidelines")));
            case "cities": {
                JsonObject data = items(catalog.get("cities"));
                data.add("renter_hots", catalog.get("renter_hots"));
                return ok("ok", data);
            }
            case "smsCode": {
                String phone = p.getOrDefault("phone", "");
                if (phone.isEmpty()) return fail("1", "请输入手机号");
                // The six-digit code is kept per phone, replacing any earlier one. It reaches the
                // caller only through the log line below and smsCodeSentTo; no message is sent
                // from here.
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                BackendServer.LOG.info("SMS to " + phone + ": " + code);
                return ok("验证码已发送", null);
            }
            case "login": {
                String phone = p.getOrDefault("phone", "");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(p.get("code"))) return fail("1", "验证码错误");
                smsCodes.remove(phone);
                users.computeIfAbsent(phone, this::newUser);
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, phone);
                JsonObject data = new JsonObject();
                data.addProperty("access_token", newToken);
                return ok("登录成功", data);
            }
            case "messages": return ok("ok", items(catalog.get("messages")));
            case "videos": return ok("ok", items(page(catalog.getAsJsonArray("videos"), p)));
            case "articles": return ok("ok", items(page(catalog.getAsJsonArray("articles"), p)));
            case "video": {
                JsonObject data = new JsonObject();
                JsonArray related = new JsonArray();
                for (JsonElement v : catalog.getAsJsonArray("videos")) {
                    JsonObject video = v.getAsJsonObject();
                    if (video.get("id").getAsString().equals(p.get("id"))) data.add("video", video);
                    else related.add(video);
                }
                if (!data.has("video")) return fail("1", "视频不存在");
                data.add("items", related);
                return ok("ok", data);
            }
            case "searchHots": return ok("ok", items(catalog.get("searchHots")));
            case "longRentalItems": return ok("ok", catalog.get("longRental"));
            case "charteredCarItems": return ok("ok", catalog.get("chartered"));
            case "customCarItems": return ok("ok", catalog.get("customItems"));
            case "longRentalSubmit":
            case "charteredCarSubmit":
                keep(name, p);
                return ok("提交成功", null);
            case "feedbackSubmit": {
                if (p.getOrDefault("content", "").isEmpty()) return fail("1", "请填写内容");
                JsonObject feedback = keep(name, p);
                if (user != null) feedback.addProperty("phone", user.get("phone").getAsString());
                return ok("提交成功", null);
            }
            case "latestVersions": {
                JsonObject data = catalog.getAsJsonObject("version").deepCopy();
                data.addProperty("path", root + "/files/app-" + data.get("latest_version").getAsString() + ".apk");
                return ok("ok", data);
            }
            case "homePage": return ok("ok", homePage());
            case "carsConfig": return ok("ok", catalog.get("carsConfig"));
            case "cars": return ok("ok", items(page(cars(p, null), p)));
            case "car": {
                JsonObject car = car(p.get("car_id"));
                if (car == null) return fail("1", "车辆不存在");
                JsonObject data = new JsonObject();
                data.add("car", car);
                data.add("share", car.get("share"));
                return ok("ok", data);
            }
            case "carParams": {
                JsonObject car = car(p.get("vehicle_id"));
                if (car == null) return fail("1", "车辆不存在");
                JsonObject data = new JsonObject();
                data.add("params", car.get("params"));
                return ok("ok", data);
            }
            case "calendar": return ok("ok", items(takenDays(p.get("car_id"))));
            case "cancelBecause": return ok("ok", items(catalog.get("cancelBecause")));
            case "apiUrls": {
                JsonObject data = new JsonObject();
                for (String page : new String[]{"member_agreement", "rental_rule", "owner_h5", "problem"}) {
                    data.addProperty(page, root + "/pages/" + page);
                }
                return ok("ok", data);
            }
            default:
                break;
        }
        if (user == null) return fail("401", "请先登录");
        String phone = user.get("phone").getAsString();
        switch (name) {
            case "upload": {
                // No file bytes arrive with this call. The path must already start with root, as
                // the URLs from keepUpload do, and it is echoed back unchanged.
                String path = p.get("file");
                if (path == null || !path.startsWith(root)) return fail("1", "请选择图片");
                keep(name, p);
                JsonObject data = new JsonObject();
                data.addProperty("path", path);
                return ok("上传成功", data);
            }
            case "infos": {
                JsonObject data = new JsonObject();
                data.add("infos", user.get("infos"));
                data.addProperty("orders", String.valueOf(userOrders(phone, null).size()));
                data.addProperty("drivers", String.valueOf(user.getAsJsonArray("drivers").size()));
                data.addProperty("deposit_reduction", String.valueOf(reduction(user)));
                return ok("ok", data);
            }
            case "infosEdit": {
                JsonObject infos = user.getAsJsonObject("infos");
                for (String key : new String[]{"cover", "nickname", "sex", "birthday"}) {
                    if (p.get(key) != null) infos.addProperty(key, p.get(key));
                }
                return ok("保存成功", null);
            }
            case "deleteSelf":
                users.remove(phone);
                tokens.values().removeIf(phone::equals);
                return ok("账号已注销", null);
            case "drivers": return ok("ok", items(page(user.getAsJsonArray("drivers"), p)));
            case "driver": {
                JsonObject driver = find(user.getAsJsonArray("drivers"), "id", p.get("id"));
                return driver == null ? fail("1", "驾驶员不存在") : ok("ok", driver);
            }
            case "driverAdd": {
                JsonObject driver = new JsonObject();
                driver.addProperty("id", String.valueOf(nextId++));
                fill(driver, p, "name", "phone", "id_card");
                user.getAsJsonArray("drivers").add(driver);
                return ok("添加成功", null);
            }
            case "driverEdit": {
                JsonObject driver = find(user.getAsJsonArray("drivers"), "id", p.get("id"));
                if (driver == null) return fail("1", "驾驶员不存在");
                fill(driver, p, "name", "phone", "id_card");
                return ok("修改成功", null);
            }
            case "driverDel": {
                JsonObject driver = find(user.getAsJsonArray("drivers"), "id", p.get("id"));
                if (driver == null) return fail("1", "驾驶员不存在");
                user.getAsJsonArray("drivers").remove(driver);
                return ok("删除成功", null);
            }
            case "depositReductionPage": return ok("ok", user.get("cash"));
            case "idCardSubmit": return submitDoc(user, 0, p);
            case "schoolQualificationSubmit": return submitDoc(user, 1, p);
            case "drivingLicenceSubmit": return submitDoc(user, 2, p);
            case "houseSubmit": return submitDoc(user, 3, p);
            case "carSubmit": return submitDoc(user, 4, p);
            case "customCarSubmit": {
                keep(name, p).addProperty("user", phone);
                return ok("提交成功", items(cars(p, p.get("budget"))));
            }
            case "customCarApplyTel":
                keep(name, p).addProperty("user", phone);
                return ok("提交成功", null);
            case "rentalBudget": {
                JsonObject car = car(p.get("car_id"));
                if (car == null) return fail("1", "车辆不存在");
                int days = days(p.get("start_time"), p.get("end_time"));
                if (days <= 0) return fail("1", "请选择时间");
                JsonObject data = new JsonObject();
                data.addProperty("rental_price", String.valueOf(days * car.get("price").getAsInt()));
                data.addProperty("front_price", String.valueOf(frontPrice(car, user)));
                return ok("ok", data);
            }
            case "rentalSubmit": {
                JsonObject car = car(p.get("car_id"));
                if (car == null) return fail("1", "车辆不存在");
                int days = days(p.get("start_time"), p.get("end_time"));
                if (days <= 0) return fail("1", "请选择时间");
                JsonObject driver = find(user.getAsJsonArray("drivers"), "id", p.get("driver_id"));
                if (driver == null) return fail("1", "请添加驾驶员");
                JsonObject order = new JsonObject();
                order.addProperty("order_id", new SimpleDateFormat("yyyyMMdd").format(new Date()) + (nextId++));
                order.addProperty("should_pay_id", "P" + (nextId++));
                order.addProperty("phone", phone);
                order.addProperty("status", "UNPAID");
                order.addProperty("car_id", car.get("id").getAsString());
                order.addProperty("driver_name", driver.get("name").getAsString());
                order.add("price", car.get("price"));
                order.addProperty("rental_price", String.valueOf(days * car.get("price").getAsInt()));
                order.addProperty("front_price", String.valueOf(frontPrice(car, user)));
                fill(order, p, "city", "address", "start_time", "end_time", "driver_id");
                orders.add(order);
                JsonObject data = new JsonObject();
                data.add("order_id", order.get("order_id"));
                data.add("should_pay_id", order.get("should_pay_id"));
                return ok("下单成功", data);
            }
            case "rentals": {
                JsonArray items = new JsonArray();
                for (JsonObject order : userOrders(phone, p.get("status"))) {
                    items.add(orderView(order));
                }
                return ok("ok", items(page(items, p)));
            }
            case "rental": {
                JsonObject order = userOrder(phone, p.get("order_id"));
                return order == null ? fail("1", "订单不存在") : ok("ok", orderView(order));
            }
            case "rentalCancel": {
                JsonObject order = userOrder(phone, p.get("order_id"));
                if (order == null) return fail("1", "订单不存在");
                String status = order.get("status").getAsString();
                if (!status.equals("UNPAID") && !status.equals("BOOKED")) return fail("1", "订单不能取消");
                order.addProperty("status", "CLOSED");
                order.addProperty("because", p.getOrDefault("because", ""));
                return ok("订单已取消", null);
            }
            case "rentalEvaluate": {
                JsonObject order = userOrder(phone, p.get("order_id"));
                if (order == null) return fail("1", "订单不存在");
                if (!order.get("status").getAsString().equals("FINISHED")) return fail("1", "订单完成后才能评价");
                if (p.getOrDefault("content", "").isEmpty()) return fail("1", "请填写内容");
                order.addProperty("evaluation", p.get("content"));
                JsonObject evaluation = new JsonObject();
                evaluation.add("nickname", user.getAsJsonObject("infos").get("nickname"));
                evaluation.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                evaluation.addProperty("content", p.get("content"));
                car(order.get("car_id").getAsString()).getAsJsonArray("evaluations").add(evaluation);
                return ok("评价成功", null);
            }
            case "orderLPayOrder": {
                JsonObject order = userOrder(phone, p.get("order_id"));
                if (order == null) return fail("1", "订单不存在");
                JsonObject pay = keep(name, p);
                // The pay token is a fresh random UUID and no payment is made here. The order
                // keeps its status, so it stays UNPAID until something else changes it.
                pay.addProperty("token", UUID.randomUUID().toString());
                JsonObject data = new JsonObject();
                data.add("token", pay.get("token"));
                return ok("ok", data);
            }
            default:
                return fail("404", "接口不存在");
        }
    }

    private JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        JsonObject infos = new JsonObject();
        infos.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        infos.addProperty("cover", "");
        infos.addProperty("sex", "");
        infos.addProperty("birthday", "");
        user.add("infos", infos);
        user.add("drivers", new JsonArray());
        JsonObject cash = new JsonObject();
        for (int i = 0; i < DOCS.length; i++) {
            JsonObject doc = new JsonObject();
            doc.addProperty("id", "");
            doc.addProperty("status", "");
            for (String field : DOC_FIELDS[i]) doc.addProperty(field, "");
            cash.add(DOCS[i], doc);
        }
        user.add("cash", cash);
        return user;
    }

    private JsonObject submitDoc(JsonObject user, int kind, Map<String, String> p) {
        JsonObject doc = user.getAsJsonObject("cash").getAsJsonObject(DOCS[kind]);
        String id = p.getOrDefault("id", "");
        if (!id.isEmpty() && !id.equals(doc.get("id").getAsString())) return fail("1", "资料不存在");
        fill(doc, p, DOC_FIELDS[kind]);
        if (id.isEmpty()) doc.addProperty("id", String.valueOf(nextId++));
        doc.addProperty("status", "审核中");
        return ok("提交成功", null);
    }

    //the rule CashActivity shows: documents 5/8/10 %, cars 5 % then 2 % each up to 10 %,
    //houses 10 % then 3 % each up to 15 %, finished rentals 10 % then 5 % each up to 20 %
    int reduction(JsonObject user) {
        JsonObject cash = user.getAsJsonObject("cash");
        int papers = 0;
        for (String doc : new String[]{"id_card", "school_qualifications", "driving_licence"}) {
            if (!cash.getAsJsonObject(doc).get("status").getAsString().isEmpty()) papers++;
        }
        // Worked example: id card and driving licence submitted gives 8. A car document adds 5,
        // making 13. Two finished rentals add min(20, 15) = 15, for 28 in total.
        int total = papers == 0 ? 0 : papers == 1 ? 5 : papers == 2 ? 8 : 10;
        if (!cash.getAsJsonObject("cars").get("status").getAsString().isEmpty()) total += 5;
        if (!cash.getAsJsonObject("houses").get("status").getAsString().isEmpty()) total += 10;
        int finished = userOrders(user.get("phone").getAsString(), "FINISHED").size();
        if (finished > 0) total += Math.min(20, 10 + 5 * (finished - 1));
        return total;
    }

    private int frontPrice(JsonObject car, JsonObject user) {
        // Integer division rounds down. For example, a deposit of 999 with a reduction of 28 gives
        // 999 * 72 / 100 = 719.
        return car.get("deposit").getAsInt() * (100 - reduction(user)) / 100;
    }

    private JsonObject keep(String name, Map<String, String> p) {
        JsonObject record = new JsonObject();
        p.forEach(record::addProperty);
        kept.computeIfAbsent(name, k -> new ArrayList<>()).add(record);
        return record;
    }

    private static void fill(JsonObject target, Map<String, String> p, String... keys) {
        for (String key : keys) {
            if (p.get(key) != null) target.addProperty(key, p.get(key));
        }
    }

    private static JsonObject items(JsonElement items) {
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray page(JsonArray all, Map<String, String> p) {
        int page = Math.max(1, parse(p.get("page"), 1));
        int num = Math.max(1, parse(p.get("num"), 10));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * num; i < Math.min(all.size(), page * num); i++) out.add(all.get(i));
        return out;
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private JsonObject car(String id) {
        return id == null ? null : find(catalog.getAsJsonArray("cars"), "id", id);
    }

    //the list shape of cars_net: flags as objects
    private JsonArray cars(Map<String, String> p, String budget) {
        String keyword = p.getOrDefault("keyword", "").trim();
        String brand = p.getOrDefault("brand", "").trim();
        List<String> wanted = new ArrayList<>();
        for (String flag : p.getOrDefault("flag_for_android", "").split(",")) {
            if (!flag.isEmpty()) wanted.add(flag);
        }
        String start = p.getOrDefault("start_time", ""), end = p.getOrDefault("end_time", "");
        int days = days(start, end);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            String name = car.get("brand").getAsString() + car.get("model").getAsString();
            List<String> flags = new ArrayList<>();
            for (JsonElement f : car.getAsJsonArray("flags")) flags.add(f.getAsString());
            if (!keyword.isEmpty() && !name.contains(keyword) && !flags.contains(keyword)) continue;
            if (!brand.isEmpty() && !car.get("brand").getAsString().equals(brand)) continue;
            if (!flags.containsAll(wanted)) continue;
            if (days > 0 && taken(car.get("id").getAsString(), start, end)) continue;
            if (budget != null && car.get("price").getAsInt() * Math.max(1, days) > parse(budget, Integer.MAX_VALUE)) continue;
            found.add(car);
        }
        String sort = p.getOrDefault("sort", "");
        if (sort.contains("低")) found.sort((a, b) -> a.get("price").getAsInt() - b.get("price").getAsInt());
        if (sort.contains("高")) found.sort((a, b) -> b.get("price").getAsInt() - a.get("price").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject car : found) out.add(carRow(car));
        return out;
    }

    private static JsonObject carRow(JsonObject car) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "image", "brand", "model", "year", "price", "plat_no"}) row.add(key, car.get(key));
        JsonArray flags = new JsonArray();
        for (JsonElement f : car.getAsJsonArray("flags")) {
            JsonObject flag = new JsonObject();
            flag.add("flag", f);
            flags.add(flag);
        }
        row.add("flags", flags);
        return row;
    }

    private JsonObject homePage() {
        JsonObject data = new JsonObject();
        JsonArray self = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("cars")) {
            if (e.getAsJsonObject().getAsJsonArray("flags").contains(new JsonPrimitive("皇途自营"))) self.add(carRow(e.getAsJsonObject()));
        }
        data.add("self_cars", self);
        JsonArray guidelines = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject(), g = new JsonObject();
            g.add("id", car.get("id"));
            g.addProperty("title", car.get("brand").getAsString() + car.get("model").getAsString());
            g.add("image", car.get("image"));
            if (guidelines.size() < 2) guidelines.add(g);
        }
        data.add("guidelines", guidelines);
        data.add("videos", catalog.get("videos"));
        data.add("articles", catalog.get("articles"));
        return data;
    }

    private List<JsonObject> userOrders(String phone, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : orders) {
            if (order.get("phone").getAsString().equals(phone) && (status == null || order.get("status").getAsString().equals(status))) out.add(order);
        }
        return out;
    }

    private JsonObject userOrder(String phone, String orderId) {
        for (JsonObject order : userOrders(phone, null)) {
            if (order.get("order_id").getAsString().equals(orderId)) return order;
        }
        return null;
    }

    private JsonObject orderView(JsonObject order) {
        JsonObject view = order.deepCopy();
        view.remove("phone");
        JsonObject car = car(order.get("car_id").getAsString());
        view.add("car_brand", car.get("brand"));
        view.add("car_model", car.get("model"));
        view.add("car_image", car.get("image"));
        view.addProperty("status_text", STATUS_TEXT.get(order.get("status").getAsString()));
        return view;
    }

    private static Date date(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    //whole days between start and end, a started day counting as one; 0 when either is missing
    static int days(String start, String end) {
        Date s = date(start), e = date(end);
        if (s == null || e == null || !e.after(s)) return 0;
        // Adding one millisecond short of a day makes the division round up. A span of 25 hours
        // therefore gives 2 days, and exactly 24 hours gives 1.
        return (int) ((e.getTime() - s.getTime() + 86_399_999L) / 86_400_000L);
    }

    private boolean taken(String carId, String start, String end) {
        Date s = date(start), e = date(end);
        for (JsonObject order : orders) {
            if (!order.get("car_id").getAsString().equals(carId) || order.get("status").getAsString().equals("CLOSED")) continue;
            Date os = date(order.get("start_time").getAsString()), oe = date(order.get("end_time").getAsString());
            // The intervals are half-open, so an order ending exactly when the request starts does
            // not overlap it.
            if (os != null && oe != null && os.before(e) && s.before(oe)) return true;
        }
        return false;
    }

    private JsonArray takenDays(String carId) {
        JsonArray items = new JsonArray();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        List<String> seen = new ArrayList<>();
        for (JsonObject order : orders) {
            if (!order.get("car_id").getAsString().equals(carId) || order.get("status").getAsString().equals("CLOSED")) continue;
            Date os = date(order.get("start_time").getAsString()), oe = date(order.get("end_time").getAsString());
            if (os == null || oe == null) continue;
            Calendar c = Calendar.getInstance();
            c.setTime(os);
            // Each calendar day touched from the start time up to, but not including, the end time
            // is listed once. A day shared by several orders appears only once.
            while (c.getTime().before(oe)) {
                String d = day.format(c.getTime());
                if (!seen.contains(d)) {
                    seen.add(d);
                    JsonObject item = new JsonObject();
                    item.addProperty("date", d);
                    item.addProperty("type", "1");
                    items.add(item);
                }
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return items;
    }
}
