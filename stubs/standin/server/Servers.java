// Stand-in for the quote (HQ), information (TQL: CMS, PUL, NOTICE ...) and trading (JIX) servers
// that the native core spoke to, and for the core's sessions with them. No port, no network: the
// shadows of tdxSessionMgrProtocol hand each request here; one dispatcher finds its handler by
// request name or function number, and the answer goes back later, on the main looper, through the
// Java callback that the core called. A request that no handler takes gets the failure answer.
//
// Handlers live in one file per server (HqServer, InfoServer, TradeServer; TradeQueryServer for the
// trading server's queries, transfers and passwords) and are registered there:
//   Servers.hq("HQREQ_MPHQINFONREQ", (session, json) -> ...);     HQ by function name, JSON
//   Servers.hqData(2056, (session, bytes) -> ...);                 HQ by request number, bytes
//   Servers.tql("CMS.GetColumns2", (session, json) -> ...);        TQL by "MOD.func" ("MOD:func" too), JSON;
//                                                                   also reached through HQREQ_WEBTQLPROXY
//   Servers.tqlBytes("MOD.func", (session, bytes) -> ...);         TQL in bytes (protobuf)
//   Servers.tqlIX("FastHQ.Subscribe", (session, request) -> ...);  TQL in an IX record, by name
//   Servers.trade(202, (session, request) -> ...);                 trade by JIX function number, IX record
//   Servers.taapi("tdxGetServFile", (session, json) -> ...);       Taapi service by name, JSON
//   Servers.login(tdxSessionMgrProtocol.TYPE_JY, (session, param) -> ...);   a login type
//   Servers.option("CurrentConnectInfoEx", (session, value) -> ...);       Get/SetSessionOpt by key
// A handler computes its answer from the request and Data (the servers' data files) when the request
// is sent; it throws Refused for an answer with a non-zero error flag. A TQL JSON answer is in the
// table form (table(...)) and reaches the caller also as an IX record; an IX answer also as that table.
// State (orders, read flags) is kept in Data's objects or in the Session; like the program's own, it
// lasts as long as the process (the build runs each test class in a JVM of its own).
package standin.server;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Servers {
    /** Error flag of the failure answer: no handler takes the request. */
    public static final int ERR_UNHANDLED = -1;
    public static final String HQSESSION = "HQSession";

    public interface JsonHandler {
        String answer(Session session, String json) throws Refused;
    }

    public interface BytesHandler {
        byte[] answer(Session session, byte[] request) throws Refused;
    }

    /** Reads the request record (only during the call) and builds a new answer record (IXRecord.create()). */
    public interface IXHandler {
        IXRecord answer(Session session, IXRecord request) throws Refused;
    }

    /** Checks a login; the answer record's return number says whether it took (0) or why not. */
    public interface LoginHandler {
        IXRecord login(Session session, JSONObject param) throws Refused;
    }

    /** GetSessionOpt answers the string; SetSessionOpt answers its result as a number ("1"). */
    public interface OptionHandler {
        String answer(Session session, String value);
    }

    /** An answer with a non-zero error flag: the server or the link failed, the message says why. */
    public static final class Refused extends Exception {
        public final int code;

        public Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A session of the core with a server, by name, shared by all protocol instances. */
    public static final class Session {
        public final String name;
        public final long id;
        public boolean connected;
        /** The login type that took (tdxSessionMgrProtocol.TYPE_*), 0 before. */
        public int loginType;
        public String route = "";
        /** The parameters of the last login. */
        public JSONObject login = new JSONObject();
        /** What GetStrValueByKey / GetIntValueByKey read. */
        public final Map<String, String> values = new HashMap<>();
        /** The protocol instance that logged this session in: it hears the session's pushes. */
        tdxSessionMgrProtocol client;

        Session(String name, long id) {
            this.name = name;
            this.id = id;
        }
    }

    private static final Map<String, JsonHandler> sHq = new HashMap<>();
    private static final Map<Integer, BytesHandler> sHqData = new HashMap<>();
    private static final Map<String, JsonHandler> sTql = new HashMap<>();
    private static final Map<String, BytesHandler> sTqlBytes = new HashMap<>();
    private static final Map<String, IXHandler> sTqlIX = new HashMap<>();
    private static final Map<Integer, IXHandler> sTrade = new HashMap<>();
    private static final Map<String, JsonHandler> sTaapi = new HashMap<>();
    private static final Map<Integer, LoginHandler> sLogin = new HashMap<>();
    private static final Map<String, OptionHandler> sOption = new HashMap<>();

    private static final Map<String, Session> sSessions = new HashMap<>();
    private static long sLastSession = 0;
    private static final List<tdxSessionMgrProtocol> sClients = new ArrayList<>();

    static {
        HqServer.register();
        InfoServer.register();
        TradeServer.register();
        AlertServer.register();
        TradeQueryServer.register();
        HqListServer.register();
        HqggServer.register();
        ZxgServer.register();
        YhtServer.register();
        UpdateServer.register();
        MsgServer.register();
        HostServer.register();
        WebServer.register();
    }

    private Servers() {
    }

    public static void hq(String funcName, JsonHandler h) {
        sHq.put(funcName, h);
    }

    /** The handler of an HQ function so far, for a handler that takes some requests and hands on the rest. */
    static JsonHandler hqHandler(String funcName) {
        return sHq.get(funcName);
    }

    public static void hqData(int reqNo, BytesHandler h) {
        sHqData.put(reqNo, h);
    }

    public static void tql(String tqlName, JsonHandler h) {
        sTql.put(key(tqlName), h);
    }

    public static void tqlBytes(String tqlName, BytesHandler h) {
        sTqlBytes.put(key(tqlName), h);
    }

    public static void tqlIX(String tqlName, IXHandler h) {
        sTqlIX.put(key(tqlName), h);
    }

    public static void trade(int funcId, IXHandler h) {
        sTrade.put(funcId, h);
    }

    public static void taapi(String service, JsonHandler h) {
        sTaapi.put(service, h);
    }

    public static void login(int type, LoginHandler h) {
        sLogin.put(type, h);
    }

    public static void option(String key, OptionHandler h) {
        sOption.put(key, h);
    }

    /** The session of this name, made when first named. */
    public static synchronized Session session(String name) {
        Session session = sSessions.get(name);
        if (session == null) {
            session = new Session(name, ++sLastSession);
            sSessions.put(name, session);
        }
        return session;
    }

    /** "MOD:func" and "MOD.func" name one function. */
    private static String key(String tqlName) {
        return tqlName == null ? "" : tqlName.replace(':', '.');
    }

    public static Refused unhandled(String what) {
        Log.w("standin.server", "no handler: " + what);
        return new Refused(ERR_UNHANDLED, "服务器不支持该请求(" + what + ")");
    }

    /** An answer's round trip: it comes after the screen that asked has been laid out, as over a network. */
    static final long ROUND_TRIP_MS = 50;

    private static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, ROUND_TRIP_MS);
    }

    /** A TQL answer in its JSON table form: [[code,info,rows,"",0],[keys],[],row...]. */
    public static String table(int code, String info, String[] keys, List<Object[]> rows) {
        JSONArray table = new JSONArray();
        table.put(new JSONArray().put(code).put(info == null ? "" : info).put(rows.size()).put("").put(0));
        JSONArray keyRow = new JSONArray();
        for (String k : keys)
            keyRow.put(k);
        table.put(keyRow);
        table.put(new JSONArray());
        for (Object[] row : rows) {
            JSONArray values = new JSONArray();
            for (Object v : row)
                values.put(v == null ? "" : String.valueOf(v));
            table.put(values);
        }
        return table.toString();
    }

    /** The record of a TQL JSON table answer, for the callers that read it as IX; 0 when it is not a table. */
    static long recordOf(String table) {
        IXRecord record = IXRecord.create();
        try {
            JSONArray rows = new JSONArray(table);
            JSONArray head = rows.getJSONArray(0);
            record.setReturn(head.optInt(0), head.optString(1));
            JSONArray keys = rows.optJSONArray(1);
            for (int i = 0; keys != null && i < keys.length(); i++)
                record.addField(0, keys.getString(i), null);
            for (int r = 3; r < rows.length(); r++) {
                JSONArray row = rows.getJSONArray(r);
                Object[] values = new Object[row.length()];
                for (int i = 0; i < values.length; i++)
                    values[i] = row.get(i);
                record.addRow(values);
            }
        } catch (JSONException e) {
            // an answer that is no table (a plain JSON object) leaves the record empty
        }
        record.endRecord();
        return record.handle();
    }

    /** An IX answer in the TQL JSON table form, for the callers that read it as JSON. */
    static String tableOf(IXRecord record) {
        String[] keys = new String[record.fieldCount()];
        for (int i = 0; i < keys.length; i++)
            keys[i] = record.fieldKey(i);
        List<Object[]> rows = new ArrayList<>();
        for (int r = 0; r < record.rowCount(); r++) {
            Object[] row = new Object[keys.length];
            for (int i = 0; i < keys.length; i++)
                row[i] = record.valueAt(r, i);
            rows.add(row);
        }
        return table(record.returnNo(), record.errmsg(), keys, rows);
    }

    // ---- the connection

    /** A protocol instance made by the Java side (nativeCreate): the engine's is connected to the quote server. */
    static synchronized long created(final tdxSessionMgrProtocol client, boolean inService) {
        sClients.add(client);
        if (!inService)
            connectHq(client);
        return sClients.size();
    }

    /**
     * Tells the engine that the quote session is up ("hqconn"), as the core did once its configuration
     * (with the hosts) was copied and its root view was there to hear it.
     */
    private static void connectHq(final tdxSessionMgrProtocol client) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                tdxAndroidCore core = tdxAppFuncs.getInstance().GetTdxAndroidCore();
                if (core == null || !core.IsCopyFinished() || tdxAppFuncs.getInstance().GetRootView() == null) {
                    connectHq(client);
                    return;
                }
                session(HQSESSION).connected = true;
                client.onHqConnected(0);
            }
        }, 100);
    }

    static int connect(final tdxSessionMgrProtocol client, final String name) {
        final Session session = session(name);
        later(() -> {
            session.connected = true;
            client.OnConn(name, 0);
        });
        return tdxSessionMgrProtocol.SUC;
    }

    static int login(final tdxSessionMgrProtocol client, final int type, final String name, String route, String json) {
        final Session session = session(name);
        session.client = client;
        session.route = route == null ? "" : route;
        int code = 0;
        String message = "";
        long answer = 0;
        try {
            session.login = new JSONObject(json);
            LoginHandler h = sLogin.get(type);
            if (h == null)
                throw unhandled("login type " + type);
            IXRecord record = h.login(session, session.login);
            session.loginType = record.returnNo() == 0 ? type : 0;
            answer = record.handle();
        } catch (Refused e) {
            code = e.code;
            message = e.getMessage();
        } catch (JSONException e) {
            code = ERR_UNHANDLED;
            message = "登录参数错误";
        }
        final int flag = code;
        final String info = message;
        final long record = answer;
        later(() -> {
            session.connected = true;
            client.OnConn(name, 0);
            client.OnLoginResult(flag, info, type, name, record);
            if (flag == 0 && session.loginType == tdxSessionMgrProtocol.TYPE_SERVER)
                for (tdxSessionMgrProtocol each : new ArrayList<>(sClients))
                    each.OnServiceLoginSuc(name);
        });
        return tdxSessionMgrProtocol.SUC;
    }

    static int quit(String name) {
        synchronized (Servers.class) {
            sSessions.remove(name);
        }
        return tdxSessionMgrProtocol.SUC;
    }

    static String getOption(String name, String key, String param) {
        OptionHandler h = sOption.get(key);
        return h == null ? "" : h.answer(session(name), param);
    }

    static int setOption(String name, String key, String value) {
        OptionHandler h = sOption.get(key);
        if (h == null) {
            unhandled("option " + key);
            return 0;
        }
        return IXRecord.toInt(h.answer(session(name), value));
    }

    /** A push of the server (OnRecPushData, later) on each session that a login of this type took; its record is empty. */
    static void push(int loginType, final int pushType, final String func, final String content) {
        for (final Session session : new ArrayList<>(sSessions.values()))
            if (session.loginType == loginType && session.client != null)
                later(() -> {
                    IXRecord record = IXRecord.create();
                    record.endRecord();
                    session.client.OnRecPushData(session.name, pushType, func, content, record.handle());
                });
    }

    // ---- requests

    /** The object that json holds, or an empty one when it holds none. */
    static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** object.put, for keys and values that are known to be valid. */
    static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The request object: the first of an array ("[{...}]", as tdxJsonIXComm sends), an object, or none. */
    static JSONObject request(String json) {
        try {
            String s = json == null ? "" : json.trim();
            if (s.startsWith("[")) {
                JSONObject first = new JSONArray(s).optJSONObject(0);
                return first != null ? first : new JSONObject();
            }
            if (s.startsWith("{"))
                return new JSONObject(s);
        } catch (JSONException e) {
            // not JSON: no fields
        }
        return new JSONObject();
    }

    /** The HQ request that a handler is answering: its client, mark and record. */
    private static Object[] sHqCall;

    static int sendHq(final tdxSessionMgrProtocol client, final String func, String json, final String mark, final Object rec) {
        if (tdxSessionMgrProtocol.HQREQ_WEBTQLPROXY.equals(func))
            return sendTqlProxy(client, json, mark, rec);
        final int[] code = {0};
        sHqCall = new Object[]{client, mark, rec};
        final String result = answer(sHq.get(func), func, HQSESSION, json, code);
        sHqCall = null;
        if (result != null)
            later(() -> client.onHqRec(code[0], func, result, mark, rec));
        return tdxSessionMgrProtocol.SUC;
    }

    /**
     * An answer of another name to the HQ request that the handler is answering, before its own (a
     * download's progress); a handler that answers only so (an error of its own name) returns null.
     */
    static void hqAnswer(final String func, final String result) {
        final Object[] call = sHqCall;
        later(() -> ((tdxSessionMgrProtocol) call[0]).onHqRec(0, func, result, (String) call[1], call[2]));
    }

    /** The handler's answer in the named session, or a refusal's message with its code in code[0]. */
    private static String answer(JsonHandler h, String what, String name, String json, int[] code) {
        try {
            if (h == null)
                throw unhandled(what);
            return h.answer(session(name), json);
        } catch (Refused e) {
            code[0] = e.code;
            return e.getMessage();
        }
    }

    /** A TQL request carried over the quote session: {tqlname, tqldata, JSCALLBACK, WEBID}; the answer is the same object with tqldata replaced. */
    private static int sendTqlProxy(final tdxSessionMgrProtocol client, String json, final String mark, final Object rec) {
        final int[] code = {0};
        JSONObject wrap;
        try {
            wrap = new JSONObject(json);
        } catch (JSONException e) {
            wrap = new JSONObject();
        }
        String name = wrap.optString(tdxSessionMgrProtocol.KEY_TQLNAME);
        String answer = answer(sTql.get(key(name)), name, HQSESSION, wrap.optString(tdxSessionMgrProtocol.KEY_TQLDATA), code);
        try {
            wrap.put(tdxSessionMgrProtocol.KEY_TQLDATA, answer);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final String result = wrap.toString();
        later(() -> client.onHqRec(code[0], tdxSessionMgrProtocol.HQREQ_WEBTQLPROXY, result, mark, rec));
        return tdxSessionMgrProtocol.SUC;
    }

    static int sendHqData(final tdxSessionMgrProtocol client, final int reqNo, byte[] buf, final String mark, final Object rec) {
        BytesHandler h = sHqData.get(reqNo);
        return sendBytes(client, HQSESSION, String.valueOf(reqNo), h, buf, mark, rec);
    }

    static int sendTqlBytes(final tdxSessionMgrProtocol client, String name, String tqlName, byte[] data, String mark, Object rec) {
        return sendBytes(client, name, tqlName, sTqlBytes.get(key(tqlName)), data, mark, rec);
    }

    private static int sendBytes(final tdxSessionMgrProtocol client, final String name, final String what, BytesHandler h,
                                 byte[] data, final String mark, final Object rec) {
        int code = 0;
        String info = "";
        byte[] answer = null;
        try {
            if (h == null)
                throw unhandled(what);
            answer = h.answer(session(name), data);
        } catch (Refused e) {
            code = e.code;
            info = e.getMessage();
        }
        final int flag = code;
        final String message = info;
        final byte[] result = answer;
        later(() -> client.OnRecTqlDataByArrayByte(name, what, flag, message, result, mark, rec));
        return tdxSessionMgrProtocol.SUC;
    }

    static int sendTql(final tdxSessionMgrProtocol client, final String name, final String tqlName, String json, final String mark, final Object rec) {
        int code = 0;
        String answer;
        long record = 0;
        try {
            JsonHandler h = sTql.get(key(tqlName));
            if (h == null)
                throw unhandled(tqlName);
            answer = h.answer(session(name), json);
            record = recordOf(answer);
        } catch (Refused e) {
            code = e.code;
            answer = e.getMessage();
        }
        final int flag = code;
        final String result = answer;
        final long ptr = record;
        later(() -> client.OnRecTqlData(name, tqlName, flag, result, mark, rec, ptr));
        return tdxSessionMgrProtocol.SUC;
    }

    /** An IX request (SendX5BridgeData): a TQL by name, else a trade function by the number that ends the name ("ts_newonex.202"). */
    static int sendIX(final tdxSessionMgrProtocol client, final String name, final String tqlName, long request, final String mark, final Object rec) {
        int code = 0;
        String answer = "";
        long record = 0;
        try {
            IXHandler h = sTqlIX.get(key(tqlName));
            if (h == null)
                h = sTrade.get(funcId(tqlName));
            if (h == null)
                throw unhandled(tqlName);
            IXRecord req = IXRecord.get(request);
            IXRecord ans = h.answer(session(name), req != null ? req : IXRecord.create());
            ans.endRecord();
            answer = tableOf(ans);
            record = ans.handle();
        } catch (Refused e) {
            code = e.code;
            answer = e.getMessage();
        }
        final int flag = code;
        final String result = answer;
        final long ptr = record;
        later(() -> client.OnRecTqlData(name, tqlName, flag, result, mark, rec, ptr));
        return tdxSessionMgrProtocol.SUC;
    }

    private static int funcId(String tqlName) {
        int i = tqlName.length();
        while (i > 0 && Character.isDigit(tqlName.charAt(i - 1)))
            i--;
        String digits = tqlName.substring(i);
        return digits.isEmpty() || digits.length() > 9 ? -1 : Integer.parseInt(digits);
    }

    static int sendTaapi(final tdxSessionMgrProtocol client, String name, final String service, final String json, final Object rec, final Object info) {
        final int[] code = {0};
        final String result = answer(sTaapi.get(service), service, name, json, code);
        later(() -> client.OnTaapiServiceAns(code[0], service, json, result, rec, info));
        return tdxSessionMgrProtocol.SUC;
    }
}
