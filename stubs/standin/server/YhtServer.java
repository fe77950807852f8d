// Stand-in for the account-centre server (PUL, ACL, SMS: the account-centre login, SMS codes,
// registration, passwords, profile, avatar, linked trade accounts) and its cloud favourites (ZXG).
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class YhtServer {
    /** The log tag of the SMS that the stand-in sends. */
    public static final String SMS_LOG = "standin.sms";

    private static final SecureRandom sRandom = new SecureRandom();
    private static final List<JSONObject> sUsers = new ArrayList<>();
    /** The last code sent to each phone. */
    private static final Map<String, String> sCodes = new HashMap<>();
    /** The user logged in on each session (by session id). */
    private static final Map<Long, JSONObject> sLoggedIn = new HashMap<>();

    private YhtServer() {
    }

    static void register() {
        Servers.tql("PUL.new_yzm", YhtServer::newCode);
        Servers.tql("SMS.SendYZM", YhtServer::newCode);
        Servers.tql("PUL.get_user_image", (session, json) -> {
            JSONObject user = loggedIn(session);
            boolean custom = user.has("image");
            return Servers.table(0, "", new String[]{"image_info", "custom"},
                    rows(new Object[]{custom ? user.optString("image") : user.optString("avatar"), custom ? 1 : 0}));
        });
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

    /** Whether code is the one last sent to phone; a code that matched is used up when use is set. */
    static synchronized boolean checkCode(String phone, String code, boolean use) {
        boolean ok = !code.isEmpty() && code.equals(sCodes.get(phone));
        if (ok && use)
            sCodes.remove(phone);
        return ok;
    }

    /** PUL.new_yzm, SMS:SendYZM: [{PHONE, FUNCID[, TYPE]}]; a code for a login or a password reset goes to a registered phone only. */
    private static String newCode(Servers.Session session, String json) {
        JSONObject req = request(json);
        String phone = req.optString("PHONE", req.optString("AID"));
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
        try {
            user.put("token", newToken);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String remark = "{\"accountlist\":[[\"340\",\"" + user.optString("phone") + "\"]]}";
        return answer.set("OID", user.optString("oid")).set("TDXID", user.optString("oid"))
                .set("ZH", user.optString("phone")).set("ZHMC", user.optString("nickname"))
                .set("Token", newToken).set("HavePWD", user.optString("password").isEmpty() ? 0 : 1)
                .set("RightEx", user.optString("rights")).set("Remark", remark).endRow();
    }

    // ---- answers

    /** The first object of a TQL request ([{...}] or {...}). */
    static JSONObject request(String json) {
        try {
            String text = json == null ? "" : json.trim();
            return text.startsWith("[") ? new JSONArray(text).optJSONObject(0) : new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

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
