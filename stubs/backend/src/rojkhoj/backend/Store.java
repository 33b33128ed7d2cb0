// Part of the stand-in for the app's PHP backend: its in-memory state, loaded from seed.txt.
package rojkhoj.backend;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/** The stub's in-memory state, loaded from seed.txt. Callers synchronize on the owning StubBackend. */
final class Store {

    static final int JOINING_BONUS = 50;
    static final int REFERRAL_BONUS = 25;
    static final int AD_PRICE = 100;

    /** The merchant record's keys, as merchant.php takes them and view_merchant.php answers them. */
    static final List<String> MERCHANT_KEYS = List.of("company", "logo", "address", "email", "contact",
            "alternate", "whatsapp", "google", "facebook", "instagram", "youtube", "website", "business_text",
            "image_choose", "ontime", "offtime", "ondays", "latitude", "longitude");

    static final class User {
        int id, joiningBonus = JOINING_BONUS, points, referredBy;
        String mobile, name, email, image, state, city, lat = "", log = "", shop = "2", token, joinDate;
        /** App id to seconds watched, in the order first watched. */
        final Map<Integer, Integer> watch = new LinkedHashMap<>();
        /** Saved ad ids, most recently saved first. */
        final List<Integer> saved = new ArrayList<>();

        String referralCode() {
            return "RK" + (1000 + id);
        }

        int totalSeconds() {
            return watch.values().stream().mapToInt(Integer::intValue).sum();
        }
    }

    static final class Category {
        int id;
        String name;
    }

    static final class App {
        int id, categoryId;
        String name, url, description;
    }

    static final class Ad {
        int id, owner, visits, amount = AD_PRICE;
        String title, banner, merchantPage, url, active = "0";
    }

    static final class Payment {
        int adId, userId, amount;
        String utr, screenshot;
    }

    static final class PointRequest {
        int id, sendTo, receiveTo, amount;
        String sendName, receiveName, status = "2";
    }

    static final class Withdrawal {
        int id, userId, amount;
        String upiId, bankName, holder, accountNumber, ifsc, upiSelected, status = "0", createdAt;
    }

    static final class Post {
        int id, userId;
        String path, title, description, type, active = "0", video;
    }

    final TreeMap<Integer, User> users = new TreeMap<>();
    final TreeMap<Integer, Category> categories = new TreeMap<>();
    final TreeMap<Integer, App> apps = new TreeMap<>();
    final TreeMap<Integer, Ad> ads = new TreeMap<>();
    final Map<Integer, Payment> payments = new HashMap<>();
    final Map<Integer, Map<String, String>> merchants = new HashMap<>();
    final TreeMap<Integer, PointRequest> pointRequests = new TreeMap<>();
    final TreeMap<Integer, Withdrawal> withdrawals = new TreeMap<>();
    final TreeMap<Integer, Post> posts = new TreeMap<>();
    /** Files served under /admin/, by relative path. */
    final Map<String, byte[]> files = new HashMap<>();

    int nextUser, nextAd, nextPointRequest, nextWithdrawal, nextPost;

    static Store load() {
        Store store = new Store();
        InputStream stream = StubBackend.class.getResourceAsStream("seed.txt");
        if (stream == null) {
            throw new IllegalStateException("seed.txt is not on the class path beside StubBackend");
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            int number = 0;
            while ((line = in.readLine()) != null) {
                number++;
                line = line.strip();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                try {
                    store.seed(line.split("\\|", -1));
                } catch (RuntimeException e) {
                    throw new IllegalStateException("seed.txt line " + number + ": " + e.getMessage(), e);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        store.nextUser = next(store.users);
        store.nextAd = next(store.ads);
        store.nextPointRequest = next(store.pointRequests);
        store.nextWithdrawal = next(store.withdrawals);
        store.nextPost = next(store.posts);
        return store;
    }

    private static int next(TreeMap<Integer, ?> map) {
        return map.isEmpty() ? 1 : map.lastKey() + 1;
    }

    /** One seed line; the field lists are at the top of seed.txt. */
    private void seed(String[] f) {
        switch (f[0]) {
            case "user": {
                User u = new User();
                u.id = num(f[1]);
                u.mobile = f[2];
                u.name = f[3];
                u.email = f[4];
                u.image = image(f[5]);
                u.state = f[6];
                u.city = f[7];
                u.lat = f[8];
                u.log = f[9];
                u.shop = f[10];
                u.joiningBonus = num(f[11]);
                u.points = num(f[12]);
                u.referredBy = num(f[13]);
                u.joinDate = f[14];
                u.token = f[15];
                users.put(u.id, u);
                break;
            }
            case "category": {
                Category c = new Category();
                c.id = num(f[1]);
                c.name = f[2];
                categories.put(c.id, c);
                break;
            }
            case "app": {
                App a = new App();
                a.id = num(f[1]);
                a.categoryId = num(f[2]);
                a.name = f[3];
                a.url = f[4];
                a.description = f[5];
                files.put(logoPath(a.id), png(f[6]));
                apps.put(a.id, a);
                break;
            }
            case "watch":
                users.get(num(f[1])).watch.put(num(f[2]), num(f[3]));
                break;
            case "ad": {
                Ad a = new Ad();
                a.id = num(f[1]);
                a.owner = num(f[2]);
                a.title = f[3];
                a.banner = image(f[4]);
                a.merchantPage = f[5];
                a.url = f[6];
                a.visits = num(f[7]);
                a.active = f[8];
                a.amount = num(f[9]);
                ads.put(a.id, a);
                break;
            }
            case "payment": {
                Payment p = new Payment();
                p.adId = num(f[1]);
                p.userId = num(f[2]);
                p.amount = num(f[3]);
                p.utr = f[4];
                p.screenshot = f[5];
                payments.put(p.adId, p);
                break;
            }
            case "saved":
                for (String id : f[2].split(",")) {
                    users.get(num(f[1])).saved.add(num(id));
                }
                break;
            case "merchant": {
                Map<String, String> m = new HashMap<>();
                for (int i = 0; i < MERCHANT_KEYS.size(); i++) {
                    m.put(MERCHANT_KEYS.get(i), image(f[i + 2]));
                }
                merchants.put(num(f[1]), m);
                break;
            }
            case "pointreq": {
                PointRequest r = new PointRequest();
                r.id = num(f[1]);
                r.sendTo = num(f[2]);
                r.sendName = f[3];
                r.receiveTo = num(f[4]);
                r.receiveName = f[5];
                r.amount = num(f[6]);
                r.status = f[7];
                pointRequests.put(r.id, r);
                break;
            }
            case "withdraw": {
                Withdrawal w = new Withdrawal();
                w.id = num(f[1]);
                w.userId = num(f[2]);
                w.amount = num(f[3]);
                w.upiId = f[4];
                w.bankName = f[5];
                w.holder = f[6];
                w.accountNumber = f[7];
                w.ifsc = f[8];
                w.upiSelected = f[9];
                w.status = f[10];
                w.createdAt = f[11];
                withdrawals.put(w.id, w);
                break;
            }
            case "post": {
                Post p = new Post();
                p.id = num(f[1]);
                p.userId = num(f[2]);
                p.path = f[3];
                p.title = f[4];
                p.description = f[5];
                p.type = f[6];
                p.active = f[7];
                p.video = f[8];
                posts.put(p.id, p);
                break;
            }
            case "file":
                files.put(f[1], png(f[2]));
                break;
            default:
                throw new IllegalArgumentException("unknown kind " + Arrays.toString(f));
        }
    }

    static String logoPath(int appId) {
        return "logos/app" + appId + ".png";
    }

    private static int num(String s) {
        return Integer.parseInt(s.trim());
    }

    /** A "png:RRGGBB:WxH" value becomes the Base64 of that picture; anything else stays as it is. */
    private static String image(String value) {
        return value.startsWith("png:") ? Base64.getEncoder().encodeToString(png(value)) : value;
    }

    private static final Map<String, byte[]> PNGS = new ConcurrentHashMap<>();

    /** A solid-colour PNG from "png:RRGGBB:WxH", made once per spec. */
    static byte[] png(String spec) {
        return PNGS.computeIfAbsent(spec, key -> {
            String[] parts = key.split(":");
            String[] size = parts[2].split("x");
            int width = Integer.parseInt(size[0]);
            int height = Integer.parseInt(size[1]);
            int[] pixels = new int[width * height];
            Arrays.fill(pixels, Integer.parseInt(parts[1], 16));
            BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            picture.setRGB(0, 0, width, height, pixels, 0, width);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(picture, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }
}
