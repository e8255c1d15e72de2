// STAND-IN for the app's servers (stubs/server): accounts, verify codes and token sessions of the stand-in.
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.LongSupplier;

/**
 * Stand-in for the app's account server (part of the app-server stand-in, see StubServer):
 * accounts by phone or e-mail with a password, verify codes, sessions with access and refresh
 * tokens that expire, and the per-account data the app changes. Errors carry the codes the app
 * branches on: 104402 wrong name or password, 104403 signed out by a sign-in on too many devices,
 * 104404 unknown, replaced or expired token, 115401 wrong or expired verify code, 115402 login
 * name not registered, 115403 codes asked for too often or too many wrong tries.
 */
final class Accounts {
    static final class Account {
        final String id;
        String phone = "", countryCode = "", email = "", password = "", nickname = "", avatar = "", accType = "phone";
        String invitationCode = "", usedInvitation = "", vipProduct = "";
        int invitationTimes, curPoints, incPoints, decPoints;
        long vipUntil, created;
        boolean hasBeenVip;
        final Map<String, Map<String, Object>> favourites = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> history = new LinkedHashMap<>();
        final Map<String, Integer> positions = new LinkedHashMap<>(); // in the order last watched
        final List<Map<String, Object>> messages = new ArrayList<>();
        final Set<String> readSystem = new HashSet<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        /** Mission id -> {progress, day of that progress, done}. */
        final Map<String, long[]> missions = new HashMap<>();
        final Set<String> campaigns = new HashSet<>();
        final List<Map<String, Object>> redemptions = new ArrayList<>(), prizes = new ArrayList<>();

        Account(String id) {
            this.id = id;
        }
    }

    static final class Session {
        Account acc;
        String token, refresh, iof, deviceId, deviceType;
        long expires, refreshExpires, created;
        boolean kicked;
    }

    private static final class Code {
        String code;
        long issued;
        int failures;
    }

    final Map<String, Account> byName = new HashMap<>();
    private final Map<String, Session> byToken = new HashMap<>(), byRefresh = new HashMap<>(), byIof = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Catalogue cat;
    private final LongSupplier clock;
    private int nextId = 1000;

    Accounts(Catalogue cat, LongSupplier clock) {
        this.cat = cat;
        this.clock = clock;
    }

    /** Phone numbers keep their digits only; e-mail addresses are compared in lower case. */
    static String key(String loginName) {
        String s = loginName == null ? "" : loginName.trim();
        return s.contains("@") ? s.toLowerCase() : s.replaceAll("[^0-9]", "");
    }

    String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** By e-mail, or by phone number with or without its country calling code. */
    Account find(String loginName) {
        String k = key(loginName);
        if (k.isEmpty()) return null;
        if (byName.containsKey(k)) return byName.get(k);
        for (Account a : byName.values()) if (!a.phone.isEmpty() && k.equals(key(a.countryCode) + a.phone)) return a;
        return null;
    }

    Account register(String loginName, String countryCode, String password, String nickname) {
        String k = key(loginName);
        if (k.isEmpty() || password == null || password.length() < 6)
            throw StubServer.fail(400, 100400, "a phone number or e-mail address and a password of 6 or more characters are needed");
        if (find(k) != null) throw StubServer.fail(409, 100409, "already registered: " + k);
        Account a = new Account(String.valueOf(nextId++));
        if (k.contains("@")) {
            a.email = k;
            a.accType = "email";
        } else {
            a.phone = k;
            a.countryCode = countryCode == null ? "" : countryCode;
        }
        a.password = password;
        a.nickname = nickname == null || nickname.isBlank() ? "Viewer " + a.id : nickname;
        a.created = clock.getAsLong();
        do a.invitationCode = randomToken(3).toUpperCase(); while (byInvitation(a.invitationCode) != null);
        byName.put(k, a);
        return a;
    }

    Account byInvitation(String code) {
        for (Account a : byName.values()) if (a.invitationCode.equalsIgnoreCase(code)) return a;
        return null;
    }

    /** Sends a code to a registered login name: here, prints it to the console. */
    void issueCode(String loginName) {
        Account a = find(loginName);
        if (a == null) throw StubServer.fail(400, 115402, "not registered: " + loginName);
        String k = nameOf(a);
        long now = clock.getAsLong();
        Code old = codes.get(k);
        if (old != null && now - old.issued < cat.setting("code_interval"))
            throw StubServer.fail(429, 115403, "a code was sent less than " + cat.setting("code_interval") + " s ago");
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.issued = now;
        codes.put(k, c);
        lastCodes.put(k, c.code);
        System.out.println("[stub server] verify code for " + k + ": " + c.code);
    }

    String lastCode(String loginName) {
        Account a = find(loginName);
        return a == null ? null : lastCodes.get(nameOf(a));
    }

    private static String nameOf(Account a) {
        return a.email.isEmpty() ? a.phone : a.email;
    }

    void checkCode(String loginName, String code) {
        Account a = find(loginName);
        String k = a == null ? key(loginName) : nameOf(a);
        Code c = codes.get(k);
        if (c == null || clock.getAsLong() - c.issued > cat.setting("code_ttl"))
            throw StubServer.fail(400, 115401, "no valid verify code for " + k + "; ask for a new one");
        if (c.failures >= cat.setting("code_attempts")) throw StubServer.fail(400, 115403, "too many wrong codes; ask for a new one");
        if (!c.code.equals(code)) {
            c.failures++;
            throw StubServer.fail(400, c.failures >= cat.setting("code_attempts") ? 115403 : 115401, "wrong verify code");
        }
        codes.remove(k);
    }

    /** POST auth/v1/token: a sign-in by code, password or third party, or a refresh. */
    Session token(StubServer.Req r) {
        long now = clock.getAsLong();
        String name = r.p("login_name"), code = r.p("login_verification_code"), password = r.p("password");
        boolean refresh = r.p("grant_type").equals("refresh_token")
                || (!r.p("refresh_token").isEmpty() && name.isEmpty() && r.p("access_token").isEmpty());
        if (refresh) {
            Session s = byRefresh.get(r.p("refresh_token"));
            if (s == null || s.refreshExpires < now) throw StubServer.fail(401, 104404, "refresh token invalid or expired");
            if (s.kicked) throw StubServer.fail(401, 104403, "signed in on too many devices");
            byToken.remove(s.token);
            byRefresh.remove(s.refresh);
            issueTokens(s, now);
            return s;
        }
        Account a;
        if (!code.isEmpty()) {
            a = find(name);
            if (a == null) throw StubServer.fail(400, 115402, "not registered: " + name);
            checkCode(name, code);
        } else if (!password.isEmpty()) {
            a = find(name);
            if (a == null || !a.password.equals(password)) throw StubServer.fail(400, 104402, "wrong login name or password");
        } else if (!r.p("access_token").isEmpty() && !r.p("party_type").isEmpty()) {
            String party = r.p("party_type") + ":" + r.p("access_token");
            a = byName.get(party);
            if (a == null) {
                a = new Account(String.valueOf(nextId++));
                a.accType = r.p("party_type");
                a.nickname = "Viewer " + a.id;
                a.created = now;
                a.invitationCode = randomToken(3).toUpperCase();
                byName.put(party, a);
            }
        } else {
            throw StubServer.fail(400, 100400, "no code, password, third-party token or refresh token given");
        }
        return open(a, r.p("device_id"), r.p("device_type"), now);
    }

    private Session open(Account a, String deviceId, String deviceType, long now) {
        List<Session> live = new ArrayList<>();
        for (Session s : new ArrayList<>(byRefresh.values())) {
            if (s.acc != a || s.kicked || s.refreshExpires < now) continue;
            if (!deviceId.isEmpty() && deviceId.equals(s.deviceId)) revoke(s);
            else live.add(s);
        }
        live.sort((x, y) -> Long.compare(x.created, y.created));
        for (int i = 0; i <= live.size() - cat.setting("max_devices"); i++) live.get(i).kicked = true;
        Session s = new Session();
        s.acc = a;
        s.deviceId = deviceId;
        s.deviceType = deviceType;
        s.created = now;
        s.iof = randomToken(16);
        byIof.put(s.iof, s);
        issueTokens(s, now);
        return s;
    }

    private void issueTokens(Session s, long now) {
        s.token = randomToken(16);
        s.refresh = randomToken(16);
        s.expires = now + cat.setting("token_ttl");
        s.refreshExpires = now + cat.setting("refresh_ttl");
        byToken.put(s.token, s);
        byRefresh.put(s.refresh, s);
    }

    void revoke(Session s) {
        byToken.remove(s.token);
        byRefresh.remove(s.refresh);
        byIof.remove(s.iof);
    }

    void remove(Account a) {
        for (Session s : new ArrayList<>(byRefresh.values())) if (s.acc == a) revoke(s);
        byName.values().removeIf(x -> x == a);
    }

    /** Ends the session of a bearer token, expired or not. */
    void signOut(String header) {
        Session s = byToken.get(header == null ? "" : header.replaceFirst("(?i)^\\s*Bearer\\s*", "").trim());
        if (s != null) revoke(s);
    }

    /** The session of an "Authorization: Bearer ..." header; null when no token is sent. */
    Session resolve(String header) {
        String t = header == null ? "" : header.trim();
        if (t.regionMatches(true, 0, "Bearer", 0, 6)) t = t.substring(6).trim();
        if (t.isEmpty() || t.equals("null") || t.equals("undefined")) return null;
        Session s = byToken.get(t);
        if (s == null) throw StubServer.fail(401, 104404, "invalid token");
        if (s.kicked) throw StubServer.fail(401, 104403, "signed in on too many devices");
        if (s.expires < clock.getAsLong()) throw StubServer.fail(401, 104404, "token expired");
        return s;
    }

    Session resolveIof(String header) {
        String t = header == null ? "" : header.replaceFirst("(?i)^\\s*Bearer\\s*", "").trim();
        Session s = byIof.get(t);
        if (s == null || s.kicked || s.refreshExpires < clock.getAsLong()) throw StubServer.fail(401, 104404, "invalid iOF token");
        return s;
    }
}
