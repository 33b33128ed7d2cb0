// Part of the stand-in for the app's PHP backend: answers each /application/<name>.php request from the store.
package rojkhoj.backend;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import rojkhoj.backend.Store.Ad;
import rojkhoj.backend.Store.App;
import rojkhoj.backend.Store.Payment;
import rojkhoj.backend.Store.PointRequest;
import rojkhoj.backend.Store.Post;
import rojkhoj.backend.Store.User;
import rojkhoj.backend.Store.Withdrawal;

/** One request to /application/<name>.php, answered from the store. */
final class Api {

    /** An uploaded file part. */
    static final class Upload {
        final String fileName;
        final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** A rejected request: answered as an error object, or as [] by the array endpoints. */
    private static final class Bad extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Bad(String msg) {
            super(msg, null, false, false);
        }
    }

    private static final Set<String> ARRAY_ENDPOINTS = Set.of("view_ads", "transaction_referrals",
            "advertisement_money", "self_upload_product", "my_posted_advertisement", "categories",
            "applications", "receive_point_request", "my_withdraw_point_request", "saved_ads");
    private static final DateTimeFormatter CREATED_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store s;
    private final String root;
    private final Map<String, String> f;
    private final Upload upload;

    Api(Store store, String root, Map<String, String> fields, Upload upload) {
        this.s = store;
        this.root = root;
        this.f = fields;
        this.upload = upload;
    }

    /** The answer (a map or a list), or null when no such endpoint exists. */
    Object answer(String name) {
        try {
            return dispatch(name);
        } catch (Bad e) {
            return ARRAY_ENDPOINTS.contains(name) ? List.of() : error(e.getMessage());
        }
    }

    private Object dispatch(String name) {
        switch (name) {
            case "ad_image_video": return adImageVideo();
            case "login": return login();
            case "newuser": return newUser();
            case "view_ads": return rows(s.ads.values().stream().filter(a -> a.active.equals("1")));
            case "transaction_referrals": return referrals();
            case "leaderboard": return leaderboard();
            case "profile": return profile();
            case "watchtime": return watchtime();
            case "update_watchtime": return updateWatchtime();
            case "update_lat_log": return updateLatLog();
            case "advertisement_money": return advertisementMoney();
            case "self_upload_product": return selfUploads();
            case "ad_post": return adPost();
            case "my_posted_advertisement": return myAds();
            case "advertisement_delete": return deleteAd();
            case "update_advertisement": return updateAd();
            case "merchant": return merchant();
            case "view_merchant": return viewMerchant();
            case "categories": return categories();
            case "applications": return applications();
            case "ad_transaction": return adTransaction();
            case "send_point_request": return sendPointRequest();
            case "receive_point_request": return pointRequests();
            case "accept_point_request": return acceptPointRequest();
            case "add_withdraw_request": return addWithdrawal();
            case "my_withdraw_point_request": return withdrawals();
            case "save_ad_id": return saveAd();
            case "saved_ads": return savedAds();
            case "update_shop_on_off_status": return shopStatus();
            case "update_visit_count": return visitCount();
            default: return null;
        }
    }

    // ---- accounts

    private Object login() {
        User u = byMobile(text("mobile"));
        return u == null ? error("Mobile number not registered") : account(u, "Login successful");
    }

    private Object newUser() {
        String mobile = text("mobile");
        String name = text("name");
        String code = text("referral_code");
        if (!mobile.matches("\\d{10}")) {
            return error("Enter a valid 10-digit mobile number");
        }
        if (name.isEmpty()) {
            return error("Name is required");
        }
        if (byMobile(mobile) != null) {
            return error("Mobile number already registered");
        }
        User referrer = s.users.values().stream()
                .filter(o -> o.referralCode().equalsIgnoreCase(code)).findFirst().orElse(null);
        if (!code.isEmpty() && referrer == null) {
            return error("Invalid referral code");
        }
        User u = new User();
        u.id = s.nextUser++;
        u.mobile = mobile;
        u.name = name;
        u.email = "email";
        u.image = "0";
        u.state = "";
        u.city = "";
        u.joinDate = LocalDate.now().toString();
        byte[] token = new byte[16];
        RANDOM.nextBytes(token);
        StringBuilder hex = new StringBuilder();
        for (byte b : token) {
            hex.append(String.format("%02x", b));
        }
        u.token = hex.toString();
        if (referrer != null) {
            u.referredBy = referrer.id;
            referrer.points += Store.REFERRAL_BONUS;
        }
        s.users.put(u.id, u);
        return account(u, "Registration successful");
    }

    private Map<String, Object> account(User u, String msg) {
        return Json.obj("error", false, "msg", msg, "joining_bonus", u.joiningBonus, "user_id", u.id,
                "mobile", u.mobile, "name", u.name, "email", u.email, "token", u.token, "image", u.image,
                "state", u.state, "city", u.city, "referral_code", u.referralCode(), "shop_on_off_status", u.shop);
    }

    private Object profile() {
        User u = user("userid");
        String name = text("name");
        String email = text("email");
        String image = raw("image");
        if (image.isBlank() || image.trim().equals("0")) {
            image = "0";
        } else {
            checkBase64(image, "image");
        }
        u.name = name.isEmpty() ? "name" : name;
        u.email = email.isEmpty() ? "email" : email;
        u.image = image;
        return ok("Profile updated");
    }

    private Object referrals() {
        User u = user("userid");
        return s.users.values().stream().filter(j -> j.referredBy == u.id)
                .map(j -> Json.obj("joiner_id", j.id, "joiner_name", j.name,
                        "referral_bonus", Store.REFERRAL_BONUS, "join_date", j.joinDate))
                .collect(Collectors.toList());
    }

    private Object updateLatLog() {
        User u = user("userid");
        String lat = decimal("lat");
        String log = decimal("log");
        u.lat = lat;
        u.log = log;
        return ok("Location updated");
    }

    private Object shopStatus() {
        User u = user("userid");
        String status = text("shop_on_off_status");
        if (!status.equals("1") && !status.equals("2")) {
            return error("Invalid shop status");
        }
        u.shop = status;
        return ok(status.equals("1") ? "Shop is open" : "Shop is closed");
    }

    // ---- watch time, points and leaderboard

    private Object watchtime() {
        User u = user("userid");
        List<Object> data = u.watch.entrySet().stream()
                .filter(e -> e.getValue() > 0 && s.apps.containsKey(e.getKey()))
                .sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed()
                        .thenComparing(Map.Entry.comparingByKey()))
                .map(e -> Json.obj("app_name", s.apps.get(e.getKey()).name, "app_logo", logoUrl(e.getKey()),
                        "watch_time", hms(e.getValue())))
                .collect(Collectors.toList());
        int amount = u.points / 10;
        String message = "10 points = ₹1. Withdrawable: ₹" + amount + ". Joining bonus " + u.joiningBonus
                + " pt is not withdrawable.";
        return Json.obj("error", false, "msg", "Watch time and points", "total_watchtime", hms(u.totalSeconds()),
                "points", u.points, "amount", amount, "message", message, "data", data);
    }

    private Object updateWatchtime() {
        User u = user("userid");
        App app = s.apps.get(number("appid"));
        if (app == null) {
            throw new Bad("App not found");
        }
        int seconds = number("watchtime");
        int before = u.totalSeconds();
        u.watch.merge(app.id, seconds, Integer::sum);
        u.points += (before + seconds) / 60 - before / 60;
        return ok("Watch time updated");
    }

    private List<User> ranked() {
        return s.users.values().stream()
                .sorted(Comparator.<User>comparingInt(u -> -u.points)
                        .thenComparingInt(u -> -u.totalSeconds())
                        .thenComparingInt(u -> u.id))
                .collect(Collectors.toList());
    }

    private Object leaderboard() {
        List<User> ranked = ranked();
        if (!f.containsKey("userid")) {
            return Json.obj("error", true, "msg", "Missing field: userid", "my_rank", "NA",
                    "total_users", ranked.size(), "data", List.of());
        }
        String userId = f.get("userid").trim();
        String myRank = "NA";
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            User u = ranked.get(i);
            if (String.valueOf(u.id).equals(userId)) {
                myRank = String.valueOf(i + 1);
            }
            data.add(Json.obj("total_time", hms(u.totalSeconds()), "user_id", u.id, "name", u.name,
                    "picture", u.image, "rank", i + 1, "state", u.state, "city", u.city, "pointsss", u.points));
        }
        boolean none = ranked.isEmpty();
        return Json.obj("error", none, "msg", none ? "No users yet" : "Leaderboard", "my_rank", myRank,
                "total_users", ranked.size(), "data", data);
    }

    // ---- point requests and withdrawals

    private Object sendPointRequest() {
        User requester = user("send_user_id");
        User asked = user("receive_user_id");
        String sendName = text("send_user_name");
        String receiveName = text("receive_user_name");
        String points = text("receive_points");
        if (requester == asked) {
            return error("You cannot ask yourself for points");
        }
        if (!points.matches("\\d{1,9}") || Integer.parseInt(points) == 0) {
            return error("Enter a valid number of points");
        }
        int amount = Integer.parseInt(points);
        if (amount > asked.points) {
            return error(asked.name + " has only " + asked.points + " points");
        }
        PointRequest r = new PointRequest();
        r.id = s.nextPointRequest++;
        r.sendTo = requester.id;
        r.sendName = sendName;
        r.receiveTo = asked.id;
        r.receiveName = receiveName;
        r.amount = amount;
        s.pointRequests.put(r.id, r);
        return ok("Point request sent");
    }

    private Object pointRequests() {
        User u = user("userid");
        return s.pointRequests.descendingMap().values().stream()
                .filter(r -> r.sendTo == u.id || r.receiveTo == u.id).map(r -> {
            User asked = s.users.get(r.receiveTo);
            return Json.obj("id", r.id, "send_to_user_id", r.sendTo, "send_user_name", r.sendName,
                    "receive_to_user_id", r.receiveTo, "receive_user_name", r.receiveName,
                    "receive_point_amount", r.amount, "point_status", r.status,
                    "receive_user_image", asked == null ? "0" : asked.image);
        }).collect(Collectors.toList());
    }

    private Object acceptPointRequest() {
        PointRequest r = s.pointRequests.get(number("request_id"));
        if (r == null) {
            throw new Bad("Request not found");
        }
        String accept = text("accept");
        if (!accept.equals("1") && !accept.equals("3")) {
            return error("Invalid answer");
        }
        if (!r.status.equals("2")) {
            return error("This request is already answered");
        }
        if (accept.equals("3")) {
            r.status = "3";
            return ok("Request rejected");
        }
        User asked = s.users.get(r.receiveTo);
        User requester = s.users.get(r.sendTo);
        if (asked.points < r.amount) {
            return error("Not enough points");
        }
        asked.points -= r.amount;
        requester.points += r.amount;
        r.status = "1";
        return ok("Request accepted");
    }

    private Object addWithdrawal() {
        User u = user("user_id");
        String amountText = text("amount");
        Withdrawal w = new Withdrawal();
        w.upiId = text("upi_id");
        w.bankName = text("bank_name");
        w.holder = text("account_holder_name");
        w.accountNumber = text("account_number");
        w.ifsc = text("ifsc");
        w.upiSelected = text("upi_selected");
        if (!amountText.matches("\\d{1,9}") || Integer.parseInt(amountText) == 0) {
            return error("Enter a valid amount");
        }
        if (!w.upiSelected.equals("0") && !w.upiSelected.equals("1")) {
            return error("Choose bank or UPI");
        }
        w.amount = Integer.parseInt(amountText);
        int most = u.points / 10;
        if (w.amount > most) {
            return error("You can withdraw at most ₹" + most);
        }
        u.points -= w.amount * 10;
        w.id = s.nextWithdrawal++;
        w.userId = u.id;
        w.createdAt = LocalDateTime.now().format(CREATED_AT);
        s.withdrawals.put(w.id, w);
        return ok("Withdraw request sent");
    }

    private Object withdrawals() {
        User u = user("userid");
        return s.withdrawals.descendingMap().values().stream().filter(w -> w.userId == u.id)
                .map(w -> Json.obj("id", w.id, "user_id", w.userId, "amount", w.amount, "upi_id", w.upiId,
                        "bank_name", w.bankName, "acc_holder_name", w.holder, "acc_number", w.accountNumber,
                        "ifsc", w.ifsc, "upi_selected", w.upiSelected, "amount_settel_status", w.status,
                        "created_at", w.createdAt))
                .collect(Collectors.toList());
    }

    // ---- advertisements

    private Map<String, Object> adRow(Ad a) {
        User owner = s.users.get(a.owner);
        Map<String, String> m = s.merchants.get(a.owner);
        String lat = "0";
        String lng = "0";
        if (m != null) {
            lat = m.get("latitude");
            lng = m.get("longitude");
        } else if (owner != null && !owner.lat.isEmpty()) {
            lat = owner.lat;
            lng = owner.log;
        }
        return Json.obj("ad_id", a.id, "title", a.title, "banner", a.banner,
                "url", a.merchantPage.equals("0") ? a.url : "", "merchant_page", a.merchantPage,
                "latitude", lat, "longitude", lng, "visting_count", a.visits, "distance", "0",
                "shop_on_off_status", owner == null ? "2" : owner.shop,
                "google_location", m == null ? "" : m.get("google"));
    }

    private List<Object> rows(Stream<Ad> ads) {
        return ads.map(this::adRow).collect(Collectors.toList());
    }

    private Object advertisementMoney() {
        return s.ads.values().stream().map(a -> {
            Map<String, Object> row = adRow(a);
            row.put("active_status", a.active);
            row.put("amount", a.amount);
            return row;
        }).collect(Collectors.toList());
    }

    private Object myAds() {
        User u = user("userid");
        return rows(s.ads.descendingMap().values().stream().filter(a -> a.owner == u.id));
    }

    private Object savedAds() {
        User u = user("userid");
        return rows(u.saved.stream().filter(s.ads::containsKey).map(s.ads::get));
    }

    /** Reads the title, banner and the one link of ad_post.php and update_advertisement.php into a. */
    private void adForm(Ad a) {
        String title = required("ad_title", "Title");
        String banner = raw("ad_banner");
        if (banner.isBlank()) {
            throw new Bad("Banner is required");
        }
        checkBase64(banner, "banner");
        boolean page = f.containsKey("ad_merchant_page");
        if (page == f.containsKey("ad_website_url")) {
            throw new Bad("Send either a merchant page or a website link");
        }
        String merchantPage = page ? String.valueOf(user("ad_merchant_page").id) : "0";
        String url = page ? "" : required("ad_website_url", "Website link");
        a.title = title;
        a.banner = banner;
        a.merchantPage = merchantPage;
        a.url = url;
    }

    private Object adPost() {
        User u = user("user_id");
        Ad a = new Ad();
        adForm(a);
        a.id = s.nextAd++;
        a.owner = u.id;
        s.ads.put(a.id, a);
        return Json.obj("error", false, "msg", "Ad saved. Pay to publish.", "ad_id", a.id, "amount", a.amount);
    }

    private Object updateAd() {
        Ad a = ad("ad_id");
        Ad changed = new Ad();
        adForm(changed);
        a.title = changed.title;
        a.banner = changed.banner;
        a.merchantPage = changed.merchantPage;
        a.url = changed.url;
        return ok("Advertisement updated");
    }

    private Object deleteAd() {
        Ad a = ad("ad_id");
        s.ads.remove(a.id);
        s.payments.remove(a.id);
        for (User u : s.users.values()) {
            u.saved.remove(Integer.valueOf(a.id));
        }
        return ok("Advertisement deleted");
    }

    private Object adTransaction() {
        User u = user("userid");
        Ad a = ad("ad_id");
        int amount = number("amount");
        String utr = f.getOrDefault("utr", "").trim();
        String screenshot = raw("screenshot");
        if (a.owner != u.id) {
            return error("This advertisement is not yours");
        }
        if (a.active.equals("1")) {
            return error("This advertisement is already paid");
        }
        if (amount != a.amount) {
            return error("The amount must be ₹" + a.amount);
        }
        if (utr.isEmpty() && screenshot.isBlank()) {
            return error("Enter the UTR number or attach a screenshot");
        }
        if (!screenshot.isBlank()) {
            checkBase64(screenshot, "screenshot");
        }
        Payment p = new Payment();
        p.adId = a.id;
        p.userId = u.id;
        p.amount = amount;
        p.utr = utr;
        p.screenshot = screenshot;
        s.payments.put(a.id, p);
        a.active = "1";
        return ok("Payment received. Your ad is live.");
    }

    private Object saveAd() {
        User u = user("user_id");
        Ad a = ad("ad_id");
        a.visits = Math.max(a.visits, number("visting_count"));
        u.saved.remove(Integer.valueOf(a.id));
        u.saved.add(0, a.id);
        return ok("Ad saved");
    }

    private Object visitCount() {
        user("user_id");
        Ad a = ad("ad_id");
        a.visits = Math.max(a.visits, number("visting_count"));
        return ok("Visit counted");
    }

    // ---- merchants

    private Object merchant() {
        User u = user("userid");
        Map<String, String> in = new HashMap<>();
        for (String key : Store.MERCHANT_KEYS) {
            in.put(key, text(key));
        }
        for (String key : List.of("company", "contact", "latitude", "longitude")) {
            if (in.get(key).isEmpty()) {
                return error(Character.toUpperCase(key.charAt(0)) + key.substring(1) + " is required");
            }
        }
        decimal("latitude");
        decimal("longitude");
        Map<String, String> old = s.merchants.get(u.id);
        for (String key : List.of("ontime", "offtime", "ondays")) {
            if (in.get(key).equals("0")) {
                in.put(key, old != null ? old.get(key) : key.equals("ondays") ? "0" : "");
            }
        }
        if (in.get("logo").isEmpty()) {
            in.put("logo", old != null ? old.get("logo") : "");
        } else {
            checkBase64(in.get("logo"), "logo");
        }
        s.merchants.put(u.id, in);
        return ok(old == null ? "Merchant details saved" : "Merchant details updated");
    }

    private Object viewMerchant() {
        String id = text("userid");
        User u = id.matches("\\d{1,9}") ? s.users.get(Integer.parseInt(id)) : null;
        Map<String, String> m = u == null ? null : s.merchants.get(u.id);
        if (m == null) {
            return error("No merchant details");
        }
        Map<String, Object> answer = ok("Merchant details");
        for (String key : Store.MERCHANT_KEYS) {
            answer.put(key, m.get(key));
        }
        answer.put("shop_on_off_status", u.shop);
        return answer;
    }

    // ---- categories and apps

    private Object categories() {
        return s.categories.values().stream().map(c -> Json.obj("id", c.id, "category", c.name))
                .collect(Collectors.toList());
    }

    private Object applications() {
        int category = number("catid");
        return s.apps.values().stream().filter(a -> a.categoryId == category)
                .map(a -> Json.obj("id", a.id, "name", a.name, "logo", logoUrl(a.id), "url", a.url,
                        "description", a.description))
                .collect(Collectors.toList());
    }

    private String logoUrl(int appId) {
        return root + "admin/" + Store.logoPath(appId);
    }

    // ---- posts

    private Object adImageVideo() {
        User u = user("user_id");
        String title = required("post_title", "Title");
        String description = required("post_description", "Description");
        String type = text("post_type");
        if (!type.equals("Image") && !type.equals("Video")) {
            return error("Choose Image or Video");
        }
        byte[] data;
        String name;
        if (upload != null) {
            data = upload.data;
            name = upload.fileName;
        } else {
            // The Volley form sends the picture as Base64 JPEG.
            String base64 = raw("post_image_video");
            checkBase64(base64, "file");
            data = Base64.getMimeDecoder().decode(base64);
            name = null;
        }
        if (data.length == 0) {
            return error("The file is empty");
        }
        Post p = new Post();
        p.id = s.nextPost++;
        p.userId = u.id;
        p.path = name == null ? "uploads/" + p.id + ".jpg"
                : "uploads/" + p.id + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        p.title = title;
        p.description = description;
        p.type = type;
        p.video = type.equals("Video") && name != null ? name : "";
        s.posts.put(p.id, p);
        s.files.put(p.path, data);
        return ok("Post uploaded");
    }

    private Object selfUploads() {
        User u = user("user_id");
        return s.posts.descendingMap().values().stream().filter(p -> p.userId == u.id)
                .map(p -> Json.obj("id", p.id, "user_id", p.userId, "post_image_video", p.path,
                        "post_title", p.title, "post_description", p.description, "post_type", p.type,
                        "active", p.active, "video", p.video))
                .collect(Collectors.toList());
    }

    // ---- helpers

    private static Map<String, Object> ok(String msg) {
        return Json.obj("error", false, "msg", msg);
    }

    private static Map<String, Object> error(String msg) {
        return Json.obj("error", true, "msg", msg);
    }

    private static String hms(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private User byMobile(String mobile) {
        return s.users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    /** The field as sent. */
    private String raw(String key) {
        String value = f.get(key);
        if (value == null) {
            throw new Bad("Missing field: " + key);
        }
        return value;
    }

    /** The field, trimmed. */
    private String text(String key) {
        return raw(key).trim();
    }

    private String required(String key, String label) {
        String value = text(key);
        if (value.isEmpty()) {
            throw new Bad(label + " is required");
        }
        return value;
    }

    /** A whole number >= 0. */
    private int number(String key) {
        String value = text(key);
        if (!value.matches("\\d{1,9}")) {
            throw new Bad("Invalid " + key);
        }
        return Integer.parseInt(value);
    }

    private String decimal(String key) {
        String value = text(key);
        if (!value.matches("-?\\d+(\\.\\d+)?([eE]-?\\d+)?")) {
            throw new Bad("Invalid " + key);
        }
        return value;
    }

    private User user(String key) {
        User u = s.users.get(number(key));
        if (u == null) {
            throw new Bad("User not found");
        }
        return u;
    }

    private Ad ad(String key) {
        Ad a = s.ads.get(number(key));
        if (a == null) {
            throw new Bad("Advertisement not found");
        }
        return a;
    }

    /** Base64 as Android's Base64.DEFAULT reads it: standard alphabet, line breaks allowed. */
    private static void checkBase64(String value, String label) {
        try {
            Base64.getDecoder().decode(value.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new Bad("Invalid " + label);
        }
    }
}
