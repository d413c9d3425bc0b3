// Stand-in for the charging operator's backend, which commands the charging piles and can't be had
// here: answers the app's form field d={"s":service,"b":{"opt":...,params}} on 127.0.0.1 as {"b":{code,msg,data}},
// from in-memory state seeded by stubs/server/data.json.
package com.zenvafen.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Function;

public class BackendStub {

    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter NO = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final String[] PERIOD_NAMES = {"", "平", "峰", "谷", "尖"};
    private static final int MIN_BALANCE = 500;          // fen needed to start charging
    private static final long START_DELAY = 2000, STOP_DELAY = 2000;
    private static final double BATTERY_KWH = 60;

    private final HttpServer server;
    private final JsonObject db;
    private final Map<String, Function<JsonObject, JsonObject>> ops = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, Charge> charges = new LinkedHashMap<>();
    private final List<JsonObject> trades = new ArrayList<>(), invoices = new ArrayList<>(), refunds = new ArrayList<>(),
            prepays = new ArrayList<>(), couponOrders = new ArrayList<>();
    private final Random random = new Random();
    private int seq;

    /** One charging session; energy grows linearly with the gun's power from START_DELAY after the start. */
    private final class Charge {
        final String no;
        final JsonObject user, st, pole, gun;
        final long t0 = System.currentTimeMillis();
        /**
         * No charging pile is commanded here: each session is worked out from the clock alone,
         * with the battery taken to start at 30% of a 60 kWh pack.
         */
        final int id = ++seq, soc0 = 30;
        final double kw, maxKwh;
        long stopAt;
        JsonObject pay;

        Charge(String no, JsonObject user, JsonObject[] f) {
            this.no = no;
            this.user = user;
            st = f[0];
            pole = f[1];
            gun = f[2];
            kw = d(pole, "KW");
            double room = (100 - soc0) / 100.0 * BATTERY_KWH;
            // The simulated energy is capped at the lesser of the room left in the battery and
            // what the balance buys at the start-hour unit price. For example, 70% of 60 kWh gives
            // 42 kWh of room, and a 5000-fen balance at 1.25 yuan/kWh buys 40 kWh, so maxKwh is
            // 40.
            maxKwh = Math.min(room, balance(user) / 100.0 / unit(st, period(st, hour(t0)), user));
        }

        long started() { return t0 + START_DELAY; }
        /**
         * With maxKwh 40 on a 60 kW pole, the session ends 40 / 60 × 3.6e6 = 2,400,000 ms (40
         * minutes) after started().
         */
        long naturalEnd() { return started() + (long) (maxKwh / kw * 3.6e6); }
        long energyEnd() { return stopAt > 0 ? Math.min(stopAt, naturalEnd()) : naturalEnd(); }
        long doneAt() { return stopAt > 0 ? Math.min(stopAt + STOP_DELAY, naturalEnd()) : naturalEnd(); }
        /**
         * These states come from time rather than from pile reports: 0 waits out START_DELAY, 1 is
         * charging, 2 is a stop that has been asked for but is not yet done, and 3 is finished. A
         * stop moves the end to stopAt + STOP_DELAY unless the energy cap is reached first.
         */
        int phase(long now) { return now >= doneAt() ? 3 : stopAt > 0 ? 2 : now < started() ? 0 : 1; }
        double kwh(long now) { return kw * Math.max(0, Math.min(now, energyEnd()) - started()) / 3.6e6; }
        int soc(long now) { return (int) Math.min(100, soc0 + kwh(now) / BATTERY_KWH * 100); }
    }

    private BackendStub(int port) throws IOException {
        Path p = Paths.get("stubs/server/data.json");
        try (Reader r = Files.exists(p) ? Files.newBufferedReader(p, StandardCharsets.UTF_8)
                : new InputStreamReader(BackendStub.class.getResourceAsStream("/data.json"), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        }
        for (JsonObject t : objs(db.get("trades"))) {
            JsonObject u = userById(i(t, "USER_ID"));
            LocalDateTime at = LocalDateTime.parse(s(t, "TIME"), TIME);
            if (i(t, "TYPE") == 2) {
                recharge(u, i(t, "AMOUNT"), i(t, "PAY_TYPE"), at);
            } else {
                trades.add(settle(u, station(i(t, "NODE_ID")), i(t, "NODE_INDEX"), at, i(t, "MIN") * 60000L, d(t, "KWH"),
                        no(at), "电池已充满"));
            }
        }
        for (JsonObject o : objs(db.get("couponOrders"))) {
            LocalDateTime at = LocalDateTime.parse(s(o, "TIME"), TIME);
            couponOrders.add(obj("USER_ID", i(o, "USER_ID"), "TRADE_NO", no(at), "COUPON_ID", i(o, "COUPON_ID"),
                    "CPAY_TYPE", s(o, "CPAY_TYPE"), "TRADE_TYPE", 1, "CREATE_TIME", s(o, "TIME"), "CPAY_TIME", s(o, "TIME")));
        }
        loginService();
        nodeService();
        chargeService();
        payService();
        userService();
        otherServices();
        statService();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.createContext("/files/", ex -> { // the update package and the pictures that the answers name
            byte[] f = Files.readAllBytes(Paths.get("stubs/server", Paths.get(ex.getRequestURI().getPath()).getFileName().toString()));
            ex.sendResponseHeaders(200, f.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(f);
            }
        });
        server.start();
        for (JsonObject c : objs(db.get("coupons"))) served(c, "COUPON_IMG");
        served(db.getAsJsonObject("popup"), "DATA");
        served(db.getAsJsonObject("version"), "VER_URL");
    }

    /** Puts the stand-in's own address before a file name under files/ that the seed data gives. */
    private void served(JsonObject o, String key) { o.addProperty(key, baseUrl() + s(o, key)); }

    public static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { server.stop(0); }

    public synchronized String lastCode(String phone) { return codes.get(phone); }

    public static void main(String[] args) throws InterruptedException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + stub.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        JsonObject res;
        try {
            Map<String, String> form = new HashMap<>();
            for (String pair : read(ex.getRequestBody()).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            JsonElement d = new JsonParser().parse(form.containsKey("d") ? form.get("d") : "{}");
            JsonObject req = d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
            JsonObject b = req.get("b") != null && req.get("b").isJsonObject() ? req.getAsJsonObject("b") : new JsonObject();
            Function<JsonObject, JsonObject> op = ops.get(s(req, "s") + "/" + s(b, "opt"));
            synchronized (this) {
                // A simulated session is settled and billed only when a request arrives after it
                // has ended, because sweep runs here before every operation.
                sweep();
                res = op == null ? msg("404", "未知接口") : op.apply(b);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = msg("500", "服务器错误");
        }
        byte[] out = obj("b", res).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private void on(String service, String opt, Function<JsonObject, JsonObject> f) { ops.put(service + "/" + opt, f); }

    // ---------------------------------------------------------------- loginService

    private void loginService() {
        String s = "loginService";
        on(s, "isReg", b -> userByPhone(s(b, "phone")) != null ? msg("101", "该手机号已注册") : msg("200", "该手机号未注册"));
        on(s, "getRegCode", b -> {
            String phone = s(b, "phone");
            if (!phone.matches("\\d{11}")) return msg("101", "手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            // The code is printed to standard output and kept for lastCode instead of being sent
            // to the phone.
            System.out.println("[SMS to " + phone + "] 您的验证码是 " + code);
            return msg("200", "验证码已发送");
        });
        on(s, "verifyCode", b -> {
            String phone = s(b, "phone");
            if (!codes.containsKey(phone) || !codes.get(phone).equals(s(b, "regCode"))) return msg("101", "验证码错误");
            verified.add(phone);
            return msg("200", "验证成功");
        });
        on(s, "regAppUser_153", b -> {
            String phone = s(b, "phone");
            if (userByPhone(phone) != null) return msg("101", "该手机号已注册");
            if (s(b, "password").isEmpty()) return msg("101", "密码不能为空");
            if (!verified.remove(phone)) return msg("101", "请先验证手机号");
            int id = 0;
            for (JsonObject u : objs(db.get("users"))) id = Math.max(id, i(u, "USER_ID"));
            JsonObject u = obj("USER_ID", id + 1, "PHONE", phone, "PASSWORD", s(b, "password"), "NAME", "用户" + phone.substring(7),
                    "TYPE", 0, "LEVEL", 0, "PROVE", 0, "NUMBER", "", "SEX", 1, "BIRTH", "", "YEARS", LocalDate.now().getYear(),
                    "USER_IMG", "", "ROLE_ID", "1", "wallet", obj("MONEY", 0, "GIVE_MONEY", 0, "FROZEN_MONEY", 0),
                    "favs", new JsonArray(), "nodes", new JsonArray(), "tip", "", "packets", new JsonArray());
            db.getAsJsonArray("users").add(u);
            return ok("注册成功", userInfo(u));
        });
        on(s, "modifyPassword_153", b -> {
            JsonObject u = userByPhone(s(b, "phone"));
            if (u == null) return msg("101", "该手机号未注册");
            if (s(b, "password").isEmpty()) return msg("101", "密码不能为空");
            if (!verified.remove(s(b, "phone"))) return msg("101", "请先验证手机号");
            u.addProperty("PASSWORD", s(b, "password"));
            return msg("200", "修改密码成功");
        });
        on(s, "login_161", b -> {
            JsonObject u = userByPhone(s(b, "username"));
            if (u == null) return msg("101", "该手机号未注册");
            if (!s(u, "PASSWORD").equalsIgnoreCase(s(b, "password"))) return msg("101", "密码错误");
            u.addProperty("TOKEN", UUID.randomUUID().toString().replace("-", ""));
            u.addProperty("LAST_LOGIN", LocalDateTime.now().format(TIME));
            return ok("登录成功", userInfo(u));
        });
    }

    // ---------------------------------------------------------------- nodeAndPoleService

    private void nodeService() {
        String s = "nodeAndPoleService";
        on(s, "listAll_152", b -> {
            JsonArray out = new JsonArray();
            for (JsonObject st : objs(db.get("stations"))) {
                out.add(obj("NODE_ID", i(st, "NODE_ID"), "NODE_NAME", s(st, "NODE_NAME"), "NODE_TYPE", i(st, "NODE_TYPE"),
                        "LAT", s(st, "LAT"), "LNG", s(st, "LNG"), "ADDRESS", s(st, "ADDR"), "VISIBLE", i(st, "VISIBLE")));
            }
            return ok(out);
        });
        on(s, "offlineNode", b -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject st : objs(db.get("stations"))) if (i(st, "VISIBLE") == 0) ids.add(s(st, "NODE_ID"));
            return ok(String.join(",", ids));
        });
        on(s, "detail_175", b -> {
            JsonObject st = station(i(b, "nodeId"));
            return st == null ? msg("101", "电站不存在") : ok(nodeInfo(st, userById(i(b, "userId")), null, null));
        });
        on(s, "listallpole", b -> {
            JsonObject st = station(i(b, "nodeId"));
            if (st == null) return msg("101", "电站不存在");
            JsonArray ac = new JsonArray(), dc = new JsonArray();
            long now = System.currentTimeMillis();
            for (JsonObject pole : objs(st.get("poles"))) {
                for (JsonObject gun : objs(pole.get("guns"))) {
                    Charge c = activeOn(pole, gun);
                    (i(pole, "DC") == 1 ? dc : ac).add(obj("POLE_COMM", s(pole, "POLE_COMM"), "NODE_INDEX", i(gun, "NODE_INDEX"),
                            "POLE_TYPE", i(pole, "DC") == 1 ? 1 : 2, "GUN_INDEX", s(gun, "GUN_INDEX"),
                            "GUN_STATUS", c != null ? 1 : i(gun, "GUN_STATUS"), "CHARGING", busy(gun) ? 1 : 0,
                            "STATUS", i(pole, "STATUS"), "SOC", c != null ? c.soc(now) : i(gun, "SOC")));
                }
            }
            JsonObject data = new JsonObject();
            if (ac.size() > 0) data.add("acPoleList", ac);
            if (dc.size() > 0) data.add("dcPoleList", dc);
            return ok(data);
        });
        on(s, "getNodeList_179", b -> {
            JsonObject u = userById(i(b, "userId"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject st : objs(db.get("stations"))) {
                boolean fav = u != null && u.getAsJsonArray("favs").contains(st.get("NODE_ID"));
                if ("1".equals(s(b, "type")) ? fav : i(st, "VISIBLE") == 1) all.add(nodeInfo(st, u, s(b, "lat"), s(b, "lng")));
            }
            if ("1".equals(s(b, "type")) && u == null) return msg("101", "请先登录");
            all.sort(Comparator.comparingDouble(n -> d(n, "DISTANCE")));
            JsonArray page = page(all, b, 10);
            return page.size() == 0 ? msg("101", "暂无电站") : ok(page);
        });
        on(s, "priceList_175", b -> {
            JsonObject st = station(i(b, "nodeId"));
            if (st == null) return msg("101", "电站不存在");
            JsonObject u = userById(i(b, "userId"));
            double vip = vip(u);
            JsonArray out = new JsonArray();
            int hour = LocalDateTime.now().getHour(), n = 0;
            for (JsonObject p : tariff(st)) {
                double e = d(p, "ELEC_PRICE"), sv = d(p, "SERVICE_PRICE");
                out.add(obj("CHARGEPERIOD_ID", ++n, "PERIOD_TYPE", i(p, "PERIOD_TYPE"), "PERIODTYPE_NAME", PERIOD_NAMES[i(p, "PERIOD_TYPE")],
                        "BEGIN_HOUR", i(p, "BEGIN_HOUR"), "END_HOUR", i(p, "END_HOUR"), "ELEC_PRICE", f2(e), "SERVICE_PRICE", f2(sv),
                        "SERVICE_VIP_PRICE", f2(sv * vip), "PRICE", f2(e + sv * vip), "VIP", vip < 1 ? 1 : 0,
                        "DISCOUNT_NAME", vip < 1 ? s(level(u), "DISCOUNT_NAME") : "",
                        "CURRENT", hour >= i(p, "BEGIN_HOUR") && hour < i(p, "END_HOUR") ? 1 : 0));
            }
            return ok(out);
        });
        on(s, "poleInfo_179", b -> {
            JsonObject[] f = find(s(b, "poleComm"), s(b, "gunIndex"));
            if (f == null) return msg("101", "未找到该充电枪");
            if (i(f[1], "STATUS") != 1) return msg("101", i(f[1], "STATUS") == 0 ? "充电桩离线" : "充电桩故障");
            boolean dc = i(f[1], "DC") == 1;
            double unit = unit(f[0], period(f[0], LocalDateTime.now().getHour()), userById(i(b, "userId")));
            return ok(obj("POLE_TYPE_STR", dc ? "直流快充" : "交流慢充", "RATED_VOLT", s(f[1], "VOLT"), "RATED_ELEC", s(f[1], "ELEC"),
                    "RATED_POWER", s(f[1], "KW"), "CAR_TYPE", s(f[1], "CAR_TYPE"), "NODE_NAME", s(f[0], "NODE_NAME"),
                    "NODE_INDEX", s(f[2], "NODE_INDEX"), "PRICE", f2(unit) + "元/度"));
        });
        on(s, "getActNode", b -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject st : objs(db.get("stations"))) if (d(st, "DISCOUNT") < 1) ids.add(s(st, "NODE_ID"));
            return ok(String.join(",", ids));
        });
    }

    private JsonObject nodeInfo(JsonObject st, JsonObject u, String lat, String lng) {
        JsonObject p = period(st, LocalDateTime.now().getHour());
        double list = d(p, "ELEC_PRICE") + d(p, "SERVICE_PRICE"), unit = unit(st, p, u), distance = 0;
        try {
            distance = distance(Double.parseDouble(lat), Double.parseDouble(lng), d(st, "LAT"), d(st, "LNG"));
        } catch (RuntimeException ignored) {
            // no device location ("null"): distance stays 0
        }
        int fast = 0, slow = 0;
        for (JsonObject pole : objs(st.get("poles"))) {
            for (JsonObject gun : objs(pole.get("guns"))) {
                if (i(pole, "STATUS") == 1 && !busy(gun)) {
                    if (i(pole, "DC") == 1) fast++;
                    else slow++;
                }
            }
        }
        return obj("NODE_ID", i(st, "NODE_ID"), "NODE_NAME", s(st, "NODE_NAME"), "ADDR", s(st, "ADDR"), "LAT", s(st, "LAT"),
                "LNG", s(st, "LNG"), "NODE_TYPE", i(st, "NODE_TYPE"), "DISTANCE", Math.round(distance), "PRICE", r2(list),
                "DISCOUNT_PRICE", Math.abs(unit - list) < 0.005 ? "" : f2(unit), "DISCOUNT", s(st, "DISCOUNT"),
                "VIP", vip(u) < 1 ? 1 : 0, "FAST_FREE", fast, "SLOW_FREE", slow,
                "NOW_TIME", String.format("%02d:00-%02d:00", i(p, "BEGIN_HOUR"), i(p, "END_HOUR")), "TITLE", s(st, "TITLE"),
                "ELEC_PRICE", f2(d(p, "ELEC_PRICE")), "SERVICE_PRICE", f2(d(p, "SERVICE_PRICE") * vip(u)),
                "PARKING_INFO", s(st, "PARKING_INFO"), "TAG_ARR", st.get("TAG_ARR"),
                "isFav", u != null && u.getAsJsonArray("favs").contains(st.get("NODE_ID")) ? 1 : 0);
    }

    // ---------------------------------------------------------------- chargeService

    private void chargeService() {
        String s = "chargeService";
        on(s, "charge_157", b -> "2".equals(s(b, "action")) ? stopCharge(b) : startCharge(b));
        on(s, "isStart", b -> {
            Charge c = charges.get(s(b, "chargeNo"));
            return c == null ? msg("101", "订单不存在") : ok(c.phase(System.currentTimeMillis()) == 0 ? "0" : "1");
        });
        on(s, "isStop", b -> {
            Charge c = charges.get(s(b, "chargeNo"));
            return c == null ? msg("101", "订单不存在") : ok(c.phase(System.currentTimeMillis()) == 3 ? "1" : "0");
        });
        on(s, "status", b -> {
            Charge c = charges.get(s(b, "chargeNo"));
            return c == null ? msg("101", "订单不存在") : ok(status(c));
        });
        on(s, "pay_157", b -> {
            Charge c = charges.get(s(b, "chargeNo"));
            if (c == null) return msg("101", "订单不存在");
            return c.pay == null ? msg("102", "订单未结束") : ok("结算成功", c.pay);
        });
        on(s, "myPole", b -> {
            JsonObject u = userById(i(b, "userId"));
            for (Charge c : charges.values()) {
                if (c.pay == null && (c.no.equals(s(b, "chargeNo")) || c.user == u)) return ok(status(c));
            }
            return msg("101", "当前没有充电订单");
        });
    }

    private JsonObject startCharge(JsonObject b) {
        JsonObject u = userById(i(b, "userId"));
        if (u == null) return msg("102", "请先登录");
        JsonObject[] f = find(s(b, "poleComm"), s(b, "gunIndex"));
        if (f == null) return msg("103", "未找到该充电枪");
        if (i(f[1], "STATUS") != 1) return msg("103", "充电桩不在线");
        if (busy(f[2])) return msg("103", "此充电枪正在充电");
        if (i(f[2], "GUN_STATUS") != 1) return msg("101", "请插入充电枪");
        for (Charge c : charges.values()) if (c.user == u && c.pay == null) return msg("103", "您有正在进行的充电订单");
        if (balance(u) < MIN_BALANCE) return msg("104", "账户余额不足，请先充值");
        Charge c = new Charge(no(LocalDateTime.now()), u, f);
        charges.put(c.no, c);
        return ok("启动指令已发送", c.no);
    }

    private JsonObject stopCharge(JsonObject b) {
        Charge c = charges.get(s(b, "chargeNo"));
        if (c == null || c.user != userById(i(b, "userId"))) return msg("103", "订单不存在");
        if (c.phase(System.currentTimeMillis()) == 3) return msg("201", "充电已结束");
        // Only the time of the first stop request is kept. Energy stops counting at stopAt, and
        // isStop reports the session done STOP_DELAY (2 s) later.
        if (c.stopAt == 0) c.stopAt = System.currentTimeMillis();
        return msg("200", "停止指令已发送");
    }

    private JsonObject status(Charge c) {
        long now = System.currentTimeMillis();
        int phase = c.phase(now), soc = c.soc(now);
        boolean dc = i(c.pole, "DC") == 1, on = phase == 1;
        double volt = dc ? 360 + soc * 0.6 : 220, amps = on ? c.kw * 1000 / volt : 0;
        long from = Math.min(now, c.energyEnd());
        return obj("ORDER_NO", c.no, "MQDATA_ID", c.id, "NODE_NAME", s(c.st, "NODE_NAME"), "ADDRESS", s(c.st, "ADDR"),
                "NODE_INDEX", i(c.gun, "NODE_INDEX"), "GUN_INDEX", i(c.gun, "GUN_INDEX"), "POLE_COMM", s(c.pole, "POLE_COMM"),
                "POLE_CODE", s(c.pole, "POLE_COMM"), "POLE_TYPE", dc ? 1 : 2, "TYPE", Math.min(phase, 2), "STATUS", phase == 3 ? 2 : 1,
                "ELEC", f2(amps), "VOLT", f2(volt), "BMS_ELEC", f2(amps), "BMS_VOLT", f2(volt),
                "POWER", on ? String.valueOf((int) (c.kw * 1000)) : "0", "POWER_WASTE", f2(c.kwh(now)), "SOC", soc,
                "DURATION", Math.max(0, from - c.started()) / 60000, "LEFT_TIME", Math.max(0, c.naturalEnd() - now) / 60000,
                "CREATE_TIME", time(c.t0).format(TIME));
    }

    /** Settles every finished session: cost from energy and prices, taken from the wallet, written as trade. */
    private void sweep() {
        long now = System.currentTimeMillis();
        for (Charge c : charges.values()) {
            if (c.pay != null || c.phase(now) != 3) continue;
            long end = c.energyEnd(), from = Math.min(c.started(), end);
            // The end reason is inferred from the simulation. A stop before the natural end counts
            // as a user stop. Otherwise a full battery, or a cap equal to the whole 42 kWh of
            // room, counts as full. Any lower cap means the balance ran out.
            String reason = c.stopAt > 0 && c.stopAt <= c.naturalEnd() ? "用户主动停止"
                    : c.soc(end) >= 100 || c.maxKwh >= (100 - c.soc0) / 100.0 * BATTERY_KWH ? "电池已充满" : "余额不足";
            JsonObject t = settle(c.user, c.st, i(c.gun, "NODE_INDEX"), time(from), end - from, c.kwh(end), c.no, reason);
            trades.add(t);
            JsonObject w = c.user.getAsJsonObject("wallet");
            int pay = i(t, "PAY_COST"), fromMoney = Math.min(pay, Math.max(0, i(w, "MONEY")));
            w.addProperty("MONEY", i(w, "MONEY") - fromMoney);
            w.addProperty("GIVE_MONEY", Math.max(0, i(w, "GIVE_MONEY") - (pay - fromMoney)));
            c.pay = obj("ORDER_NO", c.no, "CREATE_TIME", s(t, "CREATE_TIME"), "FINISH_TIME", s(t, "FINISH_TIME"),
                    "POWER_WASTE", s(t, "POWER_WASTE"), "COST", s(t, "COST"), "PAY_COST", pay, "AMOUNT", 0, "RED_MONEY", 0);
        }
    }

    /** Builds the charge trade (TradeDetail shape), splitting the energy over the price periods it crossed. */
    private JsonObject settle(JsonObject u, JsonObject st, int nodeIndex, LocalDateTime begin, long ms, double kwh, String no, String reason) {
        JsonArray rows = new JsonArray();
        double list = 0, paid = 0;
        LocalDateTime t = begin, end = begin.plusNanos(ms * 1000000L);
        do {
            JsonObject p = period(st, t.getHour());
            LocalDateTime next = t.toLocalDate().atStartOfDay().plusHours(i(p, "END_HOUR"));
            if (next.isAfter(end)) next = end;
            double e = ms == 0 ? kwh : kwh * Duration.between(t, next).toMillis() / ms, unit = unit(st, p, u);
            list += e * (d(p, "ELEC_PRICE") + d(p, "SERVICE_PRICE"));
            paid += e * unit;
            rows.add(obj("BEGIN_TIME", t.format(TIME), "END_TIME", next.format(TIME), "PRICE", f2(unit), "POWER_WASTE", r2(e),
                    "COST", f2(e * unit), "PERIODTYPE", i(p, "PERIOD_TYPE")));
            t = next;
        } while (t.isBefore(end));
        long cost = Math.round(list * 100), payCost = Math.round(paid * 100);
        return obj("USER_ID", i(u, "USER_ID"), "TYPE", 1, "ORDER_ID", ++seq, "NODE_ID", i(st, "NODE_ID"), "ORDER_NO", no,
                "TRADE_NO", no, "NODE_NAME", s(st, "NODE_NAME"), "NODE_INDEX", nodeIndex, "POWER_WASTE", f2(kwh),
                "CREATE_TIME", begin.format(TIME), "FINISH_TIME", end.format(TIME), "DURATION", ms / 60000,
                "COST", cost, "PAY_COST", payCost, "AMOUNT", payCost, "COUP_AMOUNT", cost - payCost, "RED_MONEY", 0,
                "REASON", reason, "DESC", s(st, "NODE_NAME") + " " + nodeIndex + "号枪充电", "TRADE_DETAIL", rows);
    }

    private void recharge(JsonObject u, int amount, int payType, LocalDateTime at) {
        trades.add(obj("USER_ID", i(u, "USER_ID"), "TYPE", 2, "ORDER_NO", no(at), "TRADE_NO", no(at), "AMOUNT", amount,
                "PAY_TYPE", payType, "CREATE_TIME", at.format(TIME), "DESC", payName(payType) + "充值"));
    }

    // ---------------------------------------------------------------- payService

    private void payService() {
        String s = "payService";
        on(s, "option", b -> ok(db.get("recharge")));
        on(s, "getPayList", b -> ok(db.get("payList")));
        on(s, "getRechargeActivity", b -> ok(activity() != null ? 1 : 0));
        on(s, "activityReCharge", b -> activity() != null ? ok(activity()) : msg("100", "活动已结束"));
        on(s, "prepay_179", b -> {
            JsonObject u = userById(i(b, "userId"));
            if (u == null) return msg("101", "请先登录");
            int amount = 0;
            for (JsonObject r : objs(db.get("recharge"))) if (s(r, "RECHARGE_ID").equals(s(b, "rechargeId"))) amount = i(r, "PRICE");
            JsonObject act = activity();
            if (act != null && s(act.getAsJsonObject("RECHARGE_INFO"), "RECHARGE_ID").equals(s(b, "rechargeId"))) {
                amount = (int) d(act.getAsJsonObject("RECHARGE_INFO"), "PRICE");
            }
            if (amount <= 0) return msg("101", "充值金额无效");
            if (payName(i(b, "payType")).isEmpty()) return msg("101", "不支持的支付方式");
            String no = no(LocalDateTime.now());
            prepays.add(obj("USER_ID", i(u, "USER_ID"), "ORDER_NO", no, "AMOUNT", amount, "PAY_TYPE", i(b, "payType"),
                    "PAY_REASON", s(b, "payReason"), "PAID", 0, "CREATE_TIME", LocalDateTime.now().format(TIME)));
            return ok(payInfo(i(b, "payType"), no, amount, "账户充值"));
        });
        on(s, "couponpay", b -> {
            JsonObject u = userById(i(b, "userId")), coupon = coupon(i(b, "couponId"));
            if (u == null) return msg("101", "请先登录");
            if (coupon == null) return msg("101", "优惠券不存在");
            if (payName(i(b, "payType")).isEmpty()) return msg("101", "不支持的支付方式");
            String no = no(LocalDateTime.now());
            couponOrders.add(obj("USER_ID", i(u, "USER_ID"), "TRADE_NO", no, "COUPON_ID", i(coupon, "ID"), "CPAY_TYPE", s(b, "payType"),
                    "TRADE_TYPE", 0, "CREATE_TIME", LocalDateTime.now().format(TIME), "CPAY_TIME", ""));
            return ok(obj("payInfo", payInfo(i(b, "payType"), no, i(coupon, "PAY_MONEY") * 100, s(coupon, "COUPON_TITLE")), "tradeNo", no));
        });
    }

    /** Order data for the payment SDK chosen: Alipay order string, WeChat request fields, or UnionPay tn. */
    private JsonElement payInfo(int payType, String no, int fen, String subject) {
        if (payType == 2) {
            // These WeChat fields are fixed values, and sign is the hex of a Java string hash, not
            // a signature that the WeChat Pay SDK would verify.
            return obj("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + no, "package", "Sign=WXPay",
                    "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Integer.toHexString((no + fen).hashCode()));
        }
        return GSON.toJsonTree(payType == 5 ? no : "out_trade_no=" + no + "&total_amount=" + f2(fen / 100.0) + "&subject=" + subject);
    }

    private JsonObject activity() {
        JsonElement a = db.get("rechargeActivity");
        return a != null && a.isJsonObject() && i(a.getAsJsonObject().getAsJsonObject("RECHARGE_INFO"), "ENABLED") == 1 ? a.getAsJsonObject() : null;
    }

    // ---------------------------------------------------------------- appUserService

    private void userService() {
        String s = "appUserService";
        user(s, "myBaseData", (u, b) -> ok(userInfo(u)));
        user(s, "getUserTip", (u, b) -> ok(obj("CONTENT", s(u, "tip"))));
        user(s, "favorite", (u, b) -> {
            JsonObject st = station(i(b, "nodeId"));
            if (st == null) return msg("101", "电站不存在");
            JsonArray favs = u.getAsJsonArray("favs");
            favs.remove(st.get("NODE_ID"));
            if ("1".equals(s(b, "action"))) favs.add(st.get("NODE_ID"));
            return msg("200", "1".equals(s(b, "action")) ? "收藏成功" : "已取消收藏");
        });
        user(s, "myAccount_175", (u, b) -> {
            JsonObject w = u.getAsJsonObject("wallet");
            return ok(obj("TOTAL_MONEY", i(w, "MONEY") + i(w, "GIVE_MONEY") + i(w, "FROZEN_MONEY"), "MONEY", i(w, "MONEY"),
                    "GIVE_MONEY", i(w, "GIVE_MONEY"), "FROZEN_MONEY", i(w, "FROZEN_MONEY")));
        });
        user(s, "myCoupList_179", (u, b) -> {
            JsonArray out = new JsonArray();
            String today = LocalDateTime.now().format(TIME);
            for (JsonObject p : objs(u.get("packets"))) {
                JsonObject c = p.deepCopy();
                if (i(c, "STATUS") == 0 && s(c, "END_TIME").compareTo(today) < 0) c.addProperty("STATUS", 2);
                if ((i(c, "STATUS") == 0) == "0".equals(s(b, "status"))) out.add(c);
            }
            return ok(out);
        });
        user(s, "myCouponParking", (u, b) -> u.has("parking") ? ok(u.get("parking")) : msg("200", "暂无停车券"));
        user(s, "myTrade_153", (u, b) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : tradesOf(u, 0)) {
                rows.add(obj("TYPE", i(t, "TYPE"), "ORDER_NO", s(t, "ORDER_NO"), "CREATE_TIME", s(t, "CREATE_TIME").replace(':', '-'),
                        "AMOUNT", i(t, "AMOUNT"), "NODE_INDEX", i(t, "NODE_INDEX"), "POWER_WASTE", s(t, "POWER_WASTE"), "DESC", s(t, "DESC")));
            }
            return ok(page(rows, b, 10));
        });
        user(s, "myTradeSum_153", (u, b) -> {
            Map<String, double[]> months = new LinkedHashMap<>();
            for (JsonObject t : tradesOf(u, 0)) {
                double[] m = months.computeIfAbsent(s(t, "CREATE_TIME").substring(0, 7), k -> new double[2]);
                m[i(t, "TYPE") == 2 ? 0 : 1] += i(t, "AMOUNT") / 100.0;
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, double[]> m : months.entrySet()) {
                out.add(obj("years", m.getKey().substring(0, 4), "Month", Integer.parseInt(m.getKey().substring(5)),
                        "COST", r2(m.getValue()[0]), "AMOUNT", r2(m.getValue()[1])));
            }
            return ok(out);
        });
        user(s, "tradeDetail", (u, b) -> {
            for (JsonObject t : tradesOf(u, i(b, "type"))) if (s(t, "ORDER_NO").equals(s(b, "orderNo"))) return ok(t);
            return msg("101", "订单不存在");
        });
        user(s, "userCenter", (u, b) -> {
            double grade = 0;
            String month = LocalDate.now().toString().substring(0, 7);
            for (JsonObject t : tradesOf(u, 1)) if (s(t, "CREATE_TIME").startsWith(month)) grade += d(t, "POWER_WASTE");
            LocalDate today = LocalDate.now();
            return ok(obj("USER_ID", i(u, "USER_ID"), "LEVEL", i(u, "LEVEL"),
                    "LEVEL_NAME", level(u) != null ? s(level(u), "LEVEL_NAME") : "普通用户", "MY_GRADE", f2(grade),
                    "VAILD_DATE", today.withDayOfMonth(today.lengthOfMonth()).toString(), "CREATE_TIME", i(u, "YEARS") + "-01-01 00:00:00",
                    "RULE", s(db, "vipRule"), "LEVEL_LIST", db.get("levels")));
        });
        user(s, "updateMyBaseInfo", (u, b) -> {
            if (b.has("userName")) u.addProperty("NAME", s(b, "userName"));
            if (b.has("number")) u.addProperty("NUMBER", s(b, "number"));
            if (s(b, "userImg").isEmpty()) return msg("200", "修改成功");
            u.addProperty("USER_IMG", "head/" + i(u, "USER_ID") + "_" + (++seq) + ".jpg");
            return ok("上传成功", obj("PATH", s(u, "USER_IMG")));
        });
        user(s, "sendMyCard", (u, b) -> {
            if (s(b, "driverImg").isEmpty()) return msg("101", "请上传行驶证照片");
            u.addProperty("PROVE", 1);
            return msg("200", "提交成功，等待审核");
        });
        user(s, "getInvoiceOrderList", (u, b) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : tradesOf(u, 1)) {
                if (b.has("invoiceId") ? s(t, "INVOICE_ID").equals(s(b, "invoiceId")) : !t.has("INVOICE_ID") && i(t, "PAY_COST") > 0) {
                    rows.add(obj("ORDER_ID", i(t, "ORDER_ID"), "ORDER_NO", s(t, "ORDER_NO"), "NODE_NAME", s(t, "NODE_NAME"),
                            "CREATE_TIME", s(t, "CREATE_TIME"), "AMOUNT", i(t, "PAY_COST") / 100.0));
                }
            }
            return ok(page(rows, b, 10));
        });
    }

    private void user(String service, String opt, BiFunction<JsonObject, JsonObject, JsonObject> f) {
        on(service, opt, b -> {
            JsonObject u = userById(i(b, "userId"));
            return u == null ? msg("101", "请先登录") : f.apply(u, b);
        });
    }

    // ---------------------------------------------------------------- coupon, info, invoice, refund, basic

    private void otherServices() {
        on("basicService", "getPic", b -> ok(db.get("splash")));
        on("basicService", "update", b -> ok(db.get("version")));
        on("basicService", "putLoginInfo", b -> msg("200", "成功"));

        on("couponService", "queryCoupon", b -> ok(db.get("coupons")));
        on("couponService", "couponDetail", b -> {
            JsonObject c = coupon(i(b, "ID"));
            if (c == null) return msg("101", "优惠券不存在");
            JsonObject out = c.deepCopy();
            out.addProperty("COUPON_ID", i(c, "ID"));
            return ok(out);
        });
        user("couponService", "queryCouponOrder", (u, b) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : couponOrders) if (i(o, "USER_ID") == i(u, "USER_ID") && i(o, "TRADE_TYPE") == 1) rows.add(couponOrder(o));
            rows.sort(Comparator.comparing((JsonObject o) -> s(o, "CREATE_TIME")).reversed());
            return ok(GSON.toJsonTree(rows));
        });
        on("couponService", "couponOrderDetail", b -> {
            for (JsonObject o : couponOrders) if (s(o, "TRADE_NO").equals(s(b, "tradeNo"))) return ok(couponOrder(o));
            return msg("101", "订单不存在");
        });

        on("infoService", "popupNotice", b -> ok(db.get("popup")));
        on("infoService", "getNewsList", b -> ok(db.get("news")));
        on("infoService", "getLastActivityID", b -> {
            int last = 0;
            for (JsonObject a : objs(db.get("activities"))) last = Math.max(last, i(a, "NEWS_ID"));
            return ok(last);
        });
        on("infoService", "getActivityList", b -> ok(db.get("activities")));
        on("infoService", "help", b -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : objs(db.get("articles"))) if (i(a, "help") == 1) out.add(a);
            return ok(out);
        });
        on("infoService", "detail", b -> {
            for (JsonObject a : objs(db.get("articles"))) if (i(a, "NEWS_ID") == i(b, "newsId")) return ok(a);
            for (String list : new String[]{"activities", "news"}) {
                for (JsonObject a : objs(db.get(list))) {
                    if (i(a, "NEWS_ID") == i(b, "newsId")) {
                        String text = a.has("DESCRIPTION") ? s(a, "DESCRIPTION") : s(a, "TITLE");
                        return ok(obj("NEWS_ID", i(a, "NEWS_ID"), "TITLE", s(a, "TITLE"), "DESCRIPTION", text,
                                "CREATE_TIME", s(a, "CREATE_TIME"), "URL", "", "CONTENT", "<p>" + text + "</p>"));
                    }
                }
            }
            return msg("101", "文章不存在");
        });

        String inv = "invoiceAppService";
        user(inv, "applyInvoice", (u, b) -> {
            List<JsonObject> orders = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (String id : s(b, "orderId").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            for (JsonObject t : tradesOf(u, 1)) if (ids.contains(s(t, "ORDER_ID")) && !t.has("INVOICE_ID")) orders.add(t);
            if (orders.isEmpty() || orders.size() != ids.size()) return msg("101", "请选择可开票的订单");
            if (s(b, "titleName").isEmpty()) return msg("101", "请填写发票抬头");
            if ("1".equals(s(b, "titleType")) && s(b, "taxNo").isEmpty()) return msg("101", "请填写税号");
            String id = no(LocalDateTime.now());
            int amount = 0;
            for (JsonObject t : orders) {
                t.addProperty("INVOICE_ID", id);
                amount += i(t, "PAY_COST");
            }
            JsonObject invoice = obj("INVOICE_ID", id, "USER_ID", i(u, "USER_ID"), "STATUS", 0, "CREATE_TIME", LocalDateTime.now().format(TIME),
                    "orderId", String.join(",", ids), "invoiceType", i(b, "invoiceType"), "titleType", i(b, "titleType"),
                    "amount", amount, "orderNum", orders.size());
            for (String k : new String[]{"titleName", "taxNo", "username", "phone", "address", "email", "companyAddress",
                    "companyTel", "bankName", "bankAccount"}) invoice.addProperty(k, s(b, k));
            invoices.add(invoice);
            return msg("200", "发票申请已提交");
        });
        user(inv, "getInvoiceHistory", (u, b) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : invoices) {
                if (i(v, "USER_ID") != i(u, "USER_ID")) continue;
                rows.add(0, obj("INVOICE_ID", s(v, "INVOICE_ID"), "CREATE_TIME", s(v, "CREATE_TIME"), "AMOUNT", d(v, "amount"),
                        "INVOICE_TYPE", i(v, "invoiceType"), "TITLE_NAME", s(v, "titleName"), "EMAIL", s(v, "email"),
                        "PHONE", s(v, "phone"), "STATUS", i(v, "STATUS")));
            }
            return ok(page(rows, b, 10));
        });
        user(inv, "invoiceDetail", (u, b) -> {
            for (JsonObject v : invoices) if (i(v, "USER_ID") == i(u, "USER_ID") && s(v, "INVOICE_ID").equals(s(b, "invoiceId"))) return ok(v);
            return msg("101", "发票不存在");
        });
        on(inv, "getInvoiceRule", b -> ok(s(db, "invoiceRule")));

        String ref = "refundService";
        user(ref, "applyRefund", (u, b) -> {
            JsonObject w = u.getAsJsonObject("wallet");
            int amount = i(w, "MONEY"), payType = 1;
            if (amount <= 0) return msg("101", "暂无可退款余额");
            List<JsonObject> paid = tradesOf(u, 2);
            if (!paid.isEmpty()) payType = i(paid.get(0), "PAY_TYPE");
            refunds.add(obj("USER_ID", i(u, "USER_ID"), "AMOUNT", amount, "PAY_TYPE", payType,
                    "CREATE_TIME", LocalDateTime.now().format(TIME), "IS_BACK", 0));
            w.addProperty("MONEY", 0);
            w.addProperty("FROZEN_MONEY", i(w, "FROZEN_MONEY") + amount);
            return msg("200", "退款申请已提交，预计3个工作日内原路退回");
        });
        user(ref, "getMyRefundHistory", (u, b) -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : refunds) if (i(r, "USER_ID") == i(u, "USER_ID")) out.add(r);
            return ok(out);
        });
        user(ref, "getMyRechargeOrderList", (u, b) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : tradesOf(u, 2)) {
                rows.add(obj("ORDER_NO", s(t, "ORDER_NO"), "PAY_TIME", s(t, "CREATE_TIME"), "AMOUNT", i(t, "AMOUNT"),
                        "PAY_TYPE", i(t, "PAY_TYPE"), "PAY_TYPE_NAME", payName(i(t, "PAY_TYPE"))));
            }
            return ok(page(rows, b, 10));
        });
    }

    private JsonObject couponOrder(JsonObject o) {
        JsonObject c = coupon(i(o, "COUPON_ID")), out = c.deepCopy();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) out.add(e.getKey(), e.getValue());
        out.addProperty("COST", i(c, "PAY_MONEY"));
        return out;
    }

    // ---------------------------------------------------------------- nodeStatService

    private void statService() {
        String s = "nodeStatService";
        user(s, "myNode", (u, b) -> {
            JsonArray out = new JsonArray();
            LocalDate today = LocalDate.now();
            for (JsonElement id : u.getAsJsonArray("nodes")) {
                JsonObject st = station(id.getAsInt());
                out.add(obj("NODE_ID", i(st, "NODE_ID"), "NODE_NAME", s(st, "NODE_NAME"), "TODAY", f2(sum(st, today, today)[2]),
                        "MONTH", f2(sum(st, today.withDayOfMonth(1), today)[2]), "YEAR", f2(sum(st, today.withDayOfYear(1), today)[2])));
            }
            return ok(out);
        });
        on(s, "nodeStat", b -> {
            JsonObject st = station(i(b, "nodeId"));
            if (st == null) return msg("101", "电站不存在");
            LocalDate today = LocalDate.now();
            double[] month = sum(st, today.withDayOfMonth(1), today), day = sum(st, today, today);
            JsonArray guns = new JsonArray();
            int n = 0;
            for (JsonObject pole : objs(st.get("poles"))) n += pole.getAsJsonArray("guns").size();
            for (JsonObject pole : objs(st.get("poles"))) {
                for (JsonObject gun : objs(pole.get("guns"))) {
                    guns.add(obj("NODE_ID", i(st, "NODE_ID"), "NODE_NAME", s(st, "NODE_NAME"), "NODE_INDEX", i(gun, "NODE_INDEX"),
                            "GUN_INDEX", i(gun, "GUN_INDEX"), "POLE_COMM", s(pole, "POLE_COMM"), "POLE_TYPE", i(pole, "DC") == 1 ? 1 : 2,
                            "POLE_PROTOCOL", "GB/T 27930", "STATUS", busy(gun) ? 1 : 0,
                            "TIMES", Math.round(month[0] / n), "POWER_WASTE", r2(month[1] / n), "COST", r2(month[2] / n),
                            "DAY_TIMES", Math.round(day[0] / n), "DAY_POWER_WASTE", Math.round(day[1] / n), "DAY_COST", r2(day[2] / n)));
                }
            }
            return ok(obj("monthReport", report(st, month), "todayReport", report(st, day), "gunList", guns));
        });
        on(s, "historyByMonth", b -> history(b, 0));
        on(s, "historyByDay", b -> history(b, i(b, "month")));
        user(s, "htNode", (u, b) -> {
            LocalDate today = LocalDate.now();
            double[] day = new double[3], month = new double[3], year = new double[3];
            int poles = 0, guns = 0;
            for (JsonElement id : u.getAsJsonArray("nodes")) {
                JsonObject st = station(id.getAsInt());
                add(day, sum(st, today, today));
                add(month, sum(st, today.withDayOfMonth(1), today));
                add(year, sum(st, today.withDayOfYear(1), today));
                for (JsonObject pole : objs(st.get("poles"))) {
                    poles++;
                    guns += pole.getAsJsonArray("guns").size();
                }
            }
            String[][] rows = {{"电站数量", String.valueOf(u.getAsJsonArray("nodes").size())}, {"充电桩数量", String.valueOf(poles)},
                    {"充电枪数量", String.valueOf(guns)}, {"今日充电次数", String.valueOf(Math.round(day[0]))},
                    {"今日充电量(度)", f2(day[1])}, {"今日收入(元)", f2(day[2])}, {"本月收入(元)", f2(month[2])}, {"本年收入(元)", f2(year[2])}};
            JsonArray total = new JsonArray();
            for (String[] r : rows) total.add(obj("TITLE", r[0], "VALUE", r[1]));
            return ok(obj("totalData", total));
        });
        on(s, "queryHtNodeMonthData", b -> {
            JsonArray out = new JsonArray();
            LocalDate today = LocalDate.now();
            for (int k = 11; k >= 0; k--) {
                LocalDate first = today.withDayOfMonth(1).minusMonths(k);
                double cost = 0;
                for (JsonObject st : objs(db.get("stations"))) cost += sum(st, first, first.withDayOfMonth(first.lengthOfMonth()))[2];
                out.add(obj("REPORT_YEAR", String.valueOf(first.getYear()), "REPORT_MONTH", first.getMonthValue(), "COST", r2(cost)));
            }
            return ok(out);
        });
        on(s, "queryPoleEfficiency", b -> {
            List<JsonObject> rows = new ArrayList<>();
            LocalDate today = LocalDate.now();
            for (JsonObject st : objs(db.get("stations"))) {
                int guns = 0;
                for (JsonObject pole : objs(st.get("poles"))) guns += pole.getAsJsonArray("guns").size();
                rows.add(obj("NODE_ID", i(st, "NODE_ID"), "NODE_NAME", s(st, "NODE_NAME"), "POLE_SLOW", guns,
                        "POWER_WASTE", r2(sum(st, today.withDayOfYear(1), today)[1]), "REPORT_YEAR", String.valueOf(today.getYear())));
            }
            rows.sort(Comparator.comparingDouble((JsonObject o) -> d(o, "POWER_WASTE")).reversed());
            return ok(GSON.toJsonTree(rows));
        });
    }

    private JsonObject history(JsonObject b, int month) {
        JsonObject st = station(i(b, "nodeId"));
        if (st == null) return msg("101", "电站不存在");
        JsonArray out = new JsonArray();
        LocalDate today = LocalDate.now();
        int year = i(b, "year");
        if (year < 2000 || year > today.getYear()) return ok(out);
        for (int k = 1; k <= (month == 0 ? 12 : LocalDate.of(year, month, 1).lengthOfMonth()); k++) {
            LocalDate from = month == 0 ? LocalDate.of(year, k, 1) : LocalDate.of(year, month, k);
            if (from.isAfter(today)) break;
            double[] v = sum(st, from, month == 0 ? from.withDayOfMonth(from.lengthOfMonth()) : from);
            out.add(obj("REPORT_YEAR", String.valueOf(year), "REPORT_MONTH", String.valueOf(month == 0 ? k : month),
                    "REPORT_DAY", month == 0 ? "" : String.valueOf(k), "TIMES", Math.round(v[0]), "POWER_WASTE", r2(v[1]), "COST", r2(v[2])));
        }
        return ok(out);
    }

    private static JsonObject report(JsonObject st, double[] v) {
        return obj("NODE_ID", i(st, "NODE_ID"), "NODE_NAME", s(st, "NODE_NAME"), "TIMES", Math.round(v[0]), "POWER_WASTE", r2(v[1]), "COST", r2(v[2]));
    }

    /** Times, kWh and income (yuan) of a station over [from, to] up to now, from its seeded daily average. */
    private double[] sum(JsonObject st, LocalDate from, LocalDate to) {
        double[] v = new double[3];
        JsonArray daily = st.getAsJsonArray("daily");
        LocalDateTime now = LocalDateTime.now();
        double price = 0;
        for (JsonObject p : tariff(st)) price += (d(p, "ELEC_PRICE") + d(p, "SERVICE_PRICE")) * (i(p, "END_HOUR") - i(p, "BEGIN_HOUR")) / 24;
        for (LocalDate day = from; !day.isAfter(to) && !day.isAfter(now.toLocalDate()); day = day.plusDays(1)) {
            // The figures are synthesized, not taken from trades. Each day gets the factor 0.7 +
            // ((dayOfYear × 31 + year + NODE_ID) mod 13) / 20, which lies between 0.7 and 1.3.
            // Today's factor is also scaled by the share of the day gone, for example 0.5 at noon.
            double f = (0.7 + (day.getDayOfYear() * 31 + day.getYear() + i(st, "NODE_ID")) % 13 / 20.0)
                    * (day.equals(now.toLocalDate()) ? (now.getHour() * 60 + now.getMinute()) / 1440.0 : 1);
            v[0] += daily.get(0).getAsDouble() * f;
            v[1] += daily.get(1).getAsDouble() * f;
            v[2] += daily.get(1).getAsDouble() * f * price * d(st, "DISCOUNT");
        }
        return v;
    }

    private static void add(double[] a, double[] b) {
        for (int k = 0; k < a.length; k++) a[k] += b[k];
    }

    // ---------------------------------------------------------------- lookups

    private JsonObject userById(int id) {
        for (JsonObject u : objs(db.get("users"))) if (i(u, "USER_ID") == id) return u;
        return null;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : objs(db.get("users"))) if (s(u, "PHONE").equals(phone)) return u;
        return null;
    }

    private static JsonObject userInfo(JsonObject u) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"USER_ID", "PHONE", "NAME", "TYPE", "LEVEL", "PROVE", "NUMBER", "SEX", "BIRTH", "YEARS",
                "USER_IMG", "ROLE_ID", "TOKEN", "LAST_LOGIN"}) out.add(k, u.has(k) ? u.get(k) : GSON.toJsonTree(""));
        out.addProperty("MONEY", String.valueOf(balance(u)));
        return out;
    }

    private static int balance(JsonObject u) {
        JsonObject w = u.getAsJsonObject("wallet");
        return i(w, "MONEY") + i(w, "GIVE_MONEY");
    }

    /** User's trades (type 0 = all), newest first. */
    private List<JsonObject> tradesOf(JsonObject u, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : trades) if (i(t, "USER_ID") == i(u, "USER_ID") && (type == 0 || i(t, "TYPE") == type)) out.add(t);
        out.sort(Comparator.comparing((JsonObject t) -> s(t, "CREATE_TIME")).reversed());
        return out;
    }

    private JsonObject station(int id) {
        for (JsonObject st : objs(db.get("stations"))) if (i(st, "NODE_ID") == id) return st;
        return null;
    }

    private JsonObject coupon(int id) {
        for (JsonObject c : objs(db.get("coupons"))) if (i(c, "ID") == id) return c;
        return null;
    }

    /** {station, pole, gun} for a pole's communication number and gun index, or null. */
    private JsonObject[] find(String poleComm, String gunIndex) {
        for (JsonObject st : objs(db.get("stations"))) {
            for (JsonObject pole : objs(st.get("poles"))) {
                if (!s(pole, "POLE_COMM").equals(poleComm)) continue;
                for (JsonObject gun : objs(pole.get("guns"))) {
                    if (s(gun, "GUN_INDEX").equals(gunIndex.trim().replaceFirst("^0+(?=.)", ""))) return new JsonObject[]{st, pole, gun};
                }
            }
        }
        return null;
    }

    private Charge activeOn(JsonObject pole, JsonObject gun) {
        for (Charge c : charges.values()) if (c.gun == gun && c.pay == null && c.pole == pole) return c;
        return null;
    }

    private boolean busy(JsonObject gun) {
        for (Charge c : charges.values()) if (c.gun == gun && c.pay == null) return true;
        return i(gun, "CHARGING") == 1;
    }

    private List<JsonObject> tariff(JsonObject st) { return objs(db.getAsJsonObject("tariffs").get(s(st, "tariff"))); }

    private JsonObject period(JsonObject st, int hour) {
        for (JsonObject p : tariff(st)) if (hour >= i(p, "BEGIN_HOUR") && hour < i(p, "END_HOUR")) return p;
        throw new IllegalStateException("tariff has no period for hour " + hour);
    }

    private JsonObject level(JsonObject u) {
        for (JsonObject l : objs(db.get("levels"))) if (u != null && i(l, "LEVEL") == i(u, "LEVEL")) return l;
        return null;
    }

    /** Service-fee factor of the user's VIP level (1 = none). */
    private double vip(JsonObject u) {
        JsonObject l = level(u);
        return l == null ? 1 : d(l, "DISCOUNT_BASE");
    }

    /** Unit price (yuan/kWh) the user pays in a period: electricity + service fee at VIP rate, times the station discount. */
    private double unit(JsonObject st, JsonObject p, JsonObject u) {
        return (d(p, "ELEC_PRICE") + d(p, "SERVICE_PRICE") * vip(u)) * d(st, "DISCOUNT");
    }

    // ---------------------------------------------------------------- small helpers

    private String no(LocalDateTime t) { return t.format(NO) + String.format("%03d", ++seq % 1000); }

    private static String payName(int payType) { return payType == 1 ? "支付宝" : payType == 2 ? "微信" : payType == 5 ? "银联" : ""; }

    private static int hour(long millis) { return time(millis).getHour(); }

    private static LocalDateTime time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static JsonArray page(List<JsonObject> rows, JsonObject b, int defaultSize) {
        int no = i(b, "pageNo"), size = b.has("pageSize") ? i(b, "pageSize") : defaultSize;
        List<JsonObject> part = no <= 0 || size <= 0 ? rows
                : rows.subList(Math.min(rows.size(), (no - 1) * size), Math.min(rows.size(), no * size));
        return GSON.toJsonTree(part).getAsJsonArray();
    }

    private static List<JsonObject> objs(JsonElement a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
        }
        return o;
    }

    private static JsonObject ok(Object data) { return ok("成功", data); }

    private static JsonObject ok(String text, Object data) { return obj("code", "200", "msg", text, "data", data); }

    private static JsonObject msg(String code, String text) { return obj("code", code, "msg", text); }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(JsonObject o, String k) { return (int) d(o, k); }

    private static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double r2(double v) { return Math.round(v * 100) / 100.0; }

    private static String f2(double v) { return String.format(Locale.US, "%.2f", v); }
}
