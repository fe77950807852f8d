// Stand-in for the account-centre server (PUL, ACL, SMS: the account-centre login, SMS codes,
// registration, passwords, profile, avatar, the trade accounts linked to the user; Level2: the products
// of the user's phone Level-2 account) and its cloud favourites (ZXG).
// It keeps the users (the one of user.json to start with, and those registered since), the codes it
// sent by phone and each session's logged-in user. A code "sent" is written to the log under the
// tag SMS_LOG as the phone would show the SMS ("<phone>: 验证码<code>"); a wrong code is refused.
package standin.server;

import android.util.Log;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class YhtServer {
    /** The log tag of the SMS that the stand-in sends. */
    public static final String SMS_LOG = "standin.sms";

    private static final SecureRandom sRandom = new SecureRandom();
    private static final List<JSONObject> sUsers = new ArrayList<>();
    /** The last code sent to each phone. */
    private static final Map<String, String> sCodes = new HashMap<>();
    /** The phones whose code PUL:check_yzm found right, until a registration uses it. */
    private static final Set<String> sChecked = new HashSet<>();
    /** The user logged in on each session (by session id). */
    private static final Map<Long, JSONObject> sLoggedIn = new HashMap<>();

    private YhtServer() {
    }

    static void register() {
        Servers.tql("PUL.new_yzm", YhtServer::newCode);
        Servers.tql("SMS.SendYZM", YhtServer::newCode);
        Servers.tql("PUL.check_yzm", (session, json) -> {
            JSONObject req = Servers.request(json);
            if (!checkCode(req.optString("AID"), req.optString("YZM"), false))
                return answer(-1, "验证码错误");
            synchronized (YhtServer.class) {
                sChecked.add(req.optString("AID"));
            }
            return answer(0, "验证成功");
        });
        Servers.tql("PUL.ConfirmBindJSON", (session, json) ->
                sChecked.contains(Servers.request(json).optString("PhoneID")) ? answer(0, "绑定成功") : answer(-1, "手机号未验证"));
        Servers.tql("PUL.register_account", YhtServer::registerAccount);
        Servers.tql("PUL.reset_password", (session, json) -> {
            JSONObject req = Servers.request(json);
            JSONObject user = user(req.optString("AID"));
            if (user == null)
                return answer(-1, "该手机号未注册");
            if (!checkCode(req.optString("AID"), req.optString("YZM"), true))
                return answer(-1, "验证码错误");
            Servers.put(user, "password", req.optString("APASD"));
            return answer(0, "重置密码成功");
        });
        Servers.tql("PUL.change_password", YhtServer::changePassword);
        Servers.tql("PUL.check_password", (session, json) -> {
            JSONObject req = Servers.request(json);
            JSONObject user = user(req.optString("AID"));
            boolean ok = user != null && !user.optString("password").isEmpty()
                    && user.optString("password").equals(req.optString("APASD"));
            return ok ? answer(0, "") : answer(-1, "账号或密码错误");
        });
        Servers.tql("Level2.GetUserProductBat", (session, json) -> level2Products(Servers.request(json).optString("in_u_no")));
        Servers.tql("PUL.get_user_image", (session, json) -> {
            JSONObject user = loggedIn(session);
            boolean custom = user.has("image");
            return Servers.table(0, "", new String[]{"image_info", "custom"},
                    rows(new Object[]{custom ? user.optString("image") : user.optString("avatar"), custom ? 1 : 0}));
        });
        Servers.tql("PUL.upload_user_image", (session, json) -> {
            JSONObject req = Servers.request(json);
            JSONObject user = loggedIn(session);
            if (req.optString("custom").equals("1")) {
                if (req.optString("image_info").isEmpty())
                    return answer(-1, "头像数据为空");
                Servers.put(user, "image", req.optString("image_info"));
            } else {
                if (req.optString("image_id").isEmpty())
                    return answer(-1, "请选择头像");
                Servers.put(user, "avatar", req.optString("image_id"));
                user.remove("image");
            }
            return answer(0, "头像设置成功");
        });
        Servers.tql("PUL.update_individual", (session, json) -> {
            String nick = Servers.request(json).optString("NICK");
            if (nick.isEmpty())
                return answer(-1, "昵称不能为空");
            Servers.put(loggedIn(session), "nickname", nick);
            return answer(0, "昵称修改成功");
        });
        Servers.tql("ACL.logout", (session, json) -> {
            JSONObject user = loggedIn(session);
            user.remove("token");
            synchronized (YhtServer.class) {
                sLoggedIn.remove(session.id);
            }
            return answer(0, "已退出");
        });
        Servers.tql("ZXG.CLOUD_COLLECT_QUERY", (session, json) -> {
            JSONObject req = Servers.request(json);
            JSONObject user = loggedIn(session);
            JSONArray all = user.optJSONArray("favourites");
            List<Object[]> rows = new ArrayList<>();
            for (int i = req.optInt("Pos"); all != null && i < all.length() && rows.size() < req.optInt("Count", 20); i++) {
                JSONObject one = all.optJSONObject(i);
                rows.add(new Object[]{one.optString("id"), user.optString("oid"), one.optString("type"), one.optString("collect"),
                        one.optString("time"), one.optString("title"), one.optString("abstract"), one.optString("release")});
            }
            return Servers.table(0, "", new String[]{"CollectID", "TDXID", "collecttype", "collect", "collecttime",
                    "collecttitle", "abstract", "releasetime"}, rows);
        });
        Servers.tql("ZXG.CLOUD_COLLECT_DELETE", (session, json) -> {
            List<String> ids = Arrays.asList(Servers.request(json).optString("CollectID").split(","));
            JSONArray all = loggedIn(session).optJSONArray("favourites");
            int deleted = 0;
            for (int i = all == null ? -1 : all.length() - 1; i >= 0; i--)
                if (ids.contains(all.optJSONObject(i).optString("id"))) {
                    all.remove(i);
                    deleted++;
                }
            return deleted == 0 ? answer(-1, "收藏不存在") : answer(0, "删除成功");
        });
        Servers.tql("ZXG.CLOUD_COLLECT_ISEXIST", (session, json) -> {
            JSONObject req = Servers.request(json);
            JSONObject one = favourite(owner(session, req), req.optString("CollectType"), req.optString("Collect"));
            return Servers.table(0, "", new String[]{"IsCollect", "CollectID"},
                    rows(new Object[]{one == null ? 0 : 1, one == null ? "" : one.optString("id")}));
        });
        Servers.tql("ZXG.CLOUD_COLLECT_ADD", (session, json) -> {
            JSONObject req = Servers.request(json);
            JSONObject user = owner(session, req);
            if (req.optString("Collect").isEmpty())
                return answer(-1, "收藏内容为空");
            if (favourite(user, req.optString("CollectType"), req.optString("Collect")) != null)
                return answer(-1, "已经收藏过了");
            if (!user.has("favourites"))
                Servers.put(user, "favourites", new JSONArray());
            JSONArray all = user.optJSONArray("favourites");
            int id = 500;
            for (int i = 0; i < all.length(); i++)
                id = Math.max(id, IXRecord.toInt(all.optJSONObject(i).optString("id")));
            JSONObject one = new JSONObject();
            Servers.put(one, "id", String.valueOf(id + 1));
            Servers.put(one, "type", req.optString("CollectType"));
            Servers.put(one, "collect", req.optString("Collect"));
            Servers.put(one, "time", req.optString("CollectTime"));
            Servers.put(one, "title", req.optString("Title"));
            Servers.put(one, "abstract", req.optString("Abstract"));
            Servers.put(one, "release", req.optString("ReleaseTime"));
            all.put(one);
            return Servers.table(0, "收藏成功", new String[]{"CollectID"}, rows(new Object[]{id + 1}));
        });
        Servers.tql("PUL.jyzh_ztcx", (session, json) -> {
            JSONObject req = Servers.request(json);
            boolean bound = linked(loggedIn(session), req.optString("TYPE"), req.optString("TRADEACC"), req.optString("QSID")) >= 0;
            return Servers.table(0, "", new String[]{"STAT"}, rows(new Object[]{bound ? 0 : 1}));
        });
        Servers.tql("PUL.jyzh_bd", (session, json) -> {
            JSONObject req = Servers.request(json);
            JSONObject user = loggedIn(session);
            int at = linked(user, req.optString("TYPE"), req.optString("ACCOUNT"), req.optString("QSID"));
            if (!user.has("tradeAccounts"))
                Servers.put(user, "tradeAccounts", new JSONArray());
            JSONArray all = user.optJSONArray("tradeAccounts");
            if (req.optString("OPT").equals("0")) {
                if (at < 0)
                    return answer(-1, "该账号未关联");
                all.remove(at);
                return answer(0, "已取消关联");
            }
            JSONObject account = new JSONObject();
            Servers.put(account, "ATYPE", req.optString("TYPE"));
            Servers.put(account, "AID", req.optString("ACCOUNT"));
            Servers.put(account, "QSID", req.optString("QSID"));
            Servers.put(account, "LOGININFO", req.optString("LOGININFO"));
            if (at >= 0)
                all.remove(at);
            all.put(account);
            return answer(0, "关联成功");
        });
        Servers.tql("PUL.cget_zh_connect", (session, json) -> {
            JSONArray all = loggedIn(session).optJSONArray("tradeAccounts");
            List<Object[]> rows = new ArrayList<>();
            for (int i = 0; all != null && i < all.length(); i++) {
                JSONObject one = all.optJSONObject(i);
                rows.add(new Object[]{one.optString("ATYPE"), one.optString("AID"), one.optString("QSID"), one.optString("LOGININFO")});
            }
            return Servers.table(0, "", new String[]{"ATYPE", "AID", "QSID", "LOGININFO"}, rows);
        });
    }

    /** The index of the trade account (type, account, broker) that user linked, or -1. */
    private static int linked(JSONObject user, String type, String account, String qsid) {
        JSONArray all = user.optJSONArray("tradeAccounts");
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject one = all.optJSONObject(i);
            if (one.optString("ATYPE").equals(type) && one.optString("AID").equals(account) && one.optString("QSID").equals(qsid))
                return i;
        }
        return -1;
    }

    /**
     * PUL.register_account: [{AID, YZM, APASD}] a new user with a password; with AUTOLOGIN the
     * phone verified by its code, registered if new, and a code to log in with (head element 3).
     * Without YZM the phone must have passed PUL:check_yzm.
     */
    private static String registerAccount(Servers.Session session, String json) {
        JSONObject req = Servers.request(json);
        String phone = req.optString("AID");
        boolean autoLogin = req.optInt("AUTOLOGIN") == 1;
        if (!phone.matches("1\\d{10}"))
            return answer(-1, "手机号码格式错误");
        if (user(phone) != null && !autoLogin)
            return answer(-1, "该手机号已注册");
        boolean verified = req.has("YZM") ? checkCode(phone, req.optString("YZM"), true) : sChecked.remove(phone);
        if (!verified)
            return answer(-1, "验证码错误");
        synchronized (YhtServer.class) {
            if (user(phone) == null) {
                JSONObject user = new JSONObject();
                Servers.put(user, "phone", phone);
                Servers.put(user, "password", req.optString("APASD"));
                Servers.put(user, "oid", String.valueOf(Data.user().optLong("oid") + users().size()));
                Servers.put(user, "nickname", "");
                Servers.put(user, "avatar", Data.user().optString("avatar"));
                sUsers.add(user);
            }
        }
        if (!autoLogin)
            return answer(0, "注册成功");
        String code = String.format("%06d", sRandom.nextInt(1000000));
        synchronized (YhtServer.class) {
            sCodes.put(phone, code);
        }
        try {
            JSONArray table = new JSONArray(answer(0, "验证成功"));
            table.getJSONArray(0).put(3, code);
            return table.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** PUL.change_password: [{AID, OPWD, NPWD, XGFS, YZM, YZZH}]: XGFS 0 by the old password (none for a first one), 1 by a code sent to YZZH. */
    private static String changePassword(Servers.Session session, String json) {
        JSONObject req = Servers.request(json);
        JSONObject user = user(req.optString("AID"));
        if (user == null)
            return answer(-1, "该手机号未注册");
        if (req.optString("NPWD").isEmpty())
            return answer(-1, "新密码不能为空");
        if (req.optString("XGFS").equals("1")) {
            if (!checkCode(req.optString("YZZH"), req.optString("YZM"), true))
                return answer(-1, "验证码错误");
        } else if (!user.optString("password").equals(req.optString("OPWD"))) {
            return answer(-1, "原密码错误");
        }
        Servers.put(user, "password", req.optString("NPWD"));
        return answer(0, "密码修改成功");
    }

    // ---- users and codes

    private static synchronized List<JSONObject> users() {
        if (sUsers.isEmpty())
            sUsers.add(Data.user());
        return sUsers;
    }

    static synchronized JSONObject user(String phone) {
        for (JSONObject user : users())
            if (user.optString("phone").equals(phone))
                return user;
        return null;
    }

    private static synchronized JSONObject userByToken(String token) {
        for (JSONObject user : users())
            if (!token.isEmpty() && user.optString("token").equals(token))
                return user;
        return null;
    }

    /** The user logged in on this session; refused when there is none. */
    static synchronized JSONObject loggedIn(Servers.Session session) throws Servers.Refused {
        JSONObject user = sLoggedIn.get(session.id);
        if (user == null)
            throw new Servers.Refused(-1, "一户通未登录");
        return user;
    }

    /** The logged-in user, who must be the one the request names (TDXID). */
    private static JSONObject owner(Servers.Session session, JSONObject req) throws Servers.Refused {
        JSONObject user = loggedIn(session);
        if (!user.optString("oid").equals(req.optString("TDXID")))
            throw new Servers.Refused(-1, "账号不符");
        return user;
    }

    /** The user's favourite of this kind and content, or null. */
    private static JSONObject favourite(JSONObject user, String type, String collect) {
        JSONArray all = user.optJSONArray("favourites");
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject one = all.optJSONObject(i);
            if (one.optString("type").equals(type) && one.optString("collect").equals(collect))
                return one;
        }
        return null;
    }

    /** Whether code is the one last sent to phone; a code that matched is used up when use is set. */
    static synchronized boolean checkCode(String phone, String code, boolean use) {
        boolean ok = !code.isEmpty() && code.equals(sCodes.get(phone));
        if (ok && use)
            sCodes.remove(phone);
        return ok;
    }

    /** PUL.new_yzm, SMS:SendYZM: [{PHONE (SMS: phoneid), FUNCID[, TYPE]}]; a code for a login or a password reset goes to a registered phone only. */
    private static String newCode(Servers.Session session, String json) {
        JSONObject req = Servers.request(json);
        String phone = req.optString("PHONE", req.optString("phoneid"));
        String func = req.optString("FUNCID");
        if (!phone.matches("1\\d{10}"))
            return answer(-1, "手机号码格式错误");
        boolean registered = user(phone) != null;
        if (!registered && (func.equals("PUL.login_by_yzm") || func.equals("PUL.reset_password")))
            return answer(-1, "该手机号未注册");
        if (registered && func.equals("PUL.register_account.0"))
            return answer(-1, "该手机号已注册");
        String code = String.format("%06d", sRandom.nextInt(1000000));
        synchronized (YhtServer.class) {
            sCodes.put(phone, code);
        }
        Log.i(SMS_LOG, phone + ": 验证码" + code);
        return answer(0, req.optString("TYPE").equals("1") ? "语音验证码已发送" : "短信已发送");
    }

    // ---- the login

    /**
     * The account-centre login of a user: LoginType 1 (or a PWD given) the phone (InputZH) and its
     * password (PWD, or Token as the password login sends it), 3 the phone and the code sent to it
     * (Token), 2 the token of an earlier login. The answer names the user and gives a new token.
     */
    static IXRecord login(Servers.Session session, String type, String phone, JSONObject param) throws Servers.Refused {
        String token = param.optString(tdxSessionMgrProtocol.TDXKEY_TOKEN);
        String secret = param.optString(tdxSessionMgrProtocol.TDXKEY_PWD, token);
        JSONObject user;
        IXRecord answer = IXRecord.create();
        switch (param.has(tdxSessionMgrProtocol.TDXKEY_PWD) ? "1" : type) {
            case "1":
                user = user(phone);
                if (user == null || user.optString("password").isEmpty() || !user.optString("password").equals(secret))
                    return answer.setReturn(-1, "账号或密码错误");
                break;
            case "3":
                user = user(phone);
                if (user == null)
                    return answer.setReturn(-1, "该手机号未注册");
                if (!checkCode(phone, secret, true))
                    return answer.setReturn(-1, "验证码错误");
                break;
            case "2":
                user = userByToken(token);
                if (user == null)
                    return answer.setReturn(-1, "登录已失效,请重新登录");
                break;
            default:
                throw Servers.unhandled("account-centre login type " + type);
        }
        synchronized (YhtServer.class) {
            sLoggedIn.put(session.id, user);
        }
        String newToken = UUID.randomUUID().toString();
        Servers.put(user, "token", newToken);
        JSONObject remark = new JSONObject();
        Servers.put(remark, "accountlist", new JSONArray().put(new JSONArray().put("340").put(user.optString("phone"))));
        if (user.has("level2"))
            Servers.put(remark, "PhoneL2ZH", user.optJSONObject("level2").optString("account"));
        return answer.set("OID", user.optString("oid")).set("TDXID", user.optString("oid"))
                .set("ZH", user.optString("phone")).set("ZHMC", user.optString("nickname"))
                .set("Token", newToken).set("HavePWD", user.optString("password").isEmpty() ? 0 : 1)
                .set("RightEx", user.optString("rights")).set("Remark", remark.toString()).endRow();
    }

    /**
     * Level2.GetUserProductBat: [{in_u_no}] the products of that phone Level-2 account, each with its last
     * day (edate, yyyyMMdd) and whether that has passed (is_expire).
     */
    private static String level2Products(String account) {
        String[] keys = {"u_id", "u_no", "pname", "edate", "u_limits", "is_mix_edate", "is_expire"};
        String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(new java.util.Date());
        for (JSONObject user : users()) {
            JSONObject level2 = user.optJSONObject("level2");
            if (level2 == null || account.isEmpty() || !level2.optString("account").equals(account))
                continue;
            List<Object[]> rows = new ArrayList<>();
            JSONArray products = level2.optJSONArray("products");
            for (int i = 0; products != null && i < products.length(); i++) {
                JSONObject p = products.optJSONObject(i);
                rows.add(new Object[]{p.optString("id"), account, p.optString("name"), p.optString("end"), p.optString("limits"),
                        0, p.optString("end").compareTo(today) < 0 ? 1 : 0});
            }
            return Servers.table(0, "", keys, rows);
        }
        return Servers.table(-1, "Level2账号不存在", keys, new ArrayList<>());
    }

    // ---- answers

    private static List<Object[]> rows(Object[]... rows) {
        List<Object[]> list = new ArrayList<>();
        for (Object[] row : rows)
            list.add(row);
        return list;
    }

    /** An answer with no rows: its code (0 done) and message. */
    static String answer(int code, String message) {
        return Servers.table(code, message, new String[0], new ArrayList<>());
    }
}
