// Stand-in for the servers of the settings, alert and subscription jobs (44-46): the feedback box
// (NOTICE.1201 over the quote session's TQL proxy), computed from the request and kept in Data's
// "alerts" file (data/alerts.json).
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AlertServer {
    private AlertServer() {
    }

    static void register() {
        Servers.tql("NOTICE.1201", AlertServer::feedback);
    }

    /** Data's alerts file: the feedback received, ... */
    private static JSONObject alerts() {
        return Data.file("alerts");
    }

    /**
     * A user's feedback [{TITLE, CONTENT, COMMWAY:"{Phone,QQ,Wexin}", TYPE, GRADE}]: kept with a
     * number when it has content and a phone number to answer; the answer is {ErrorCode, ErrorInfo}.
     */
    static String feedback(Servers.Session session, String json) throws Servers.Refused {
        JSONObject request = first(json);
        JSONObject way = object(request.optString("COMMWAY"));
        JSONObject answer = new JSONObject();
        try {
            if (request.optString("CONTENT").trim().isEmpty())
                return answer.put("ErrorCode", "-1").put("ErrorInfo", "反馈内容为空").toString();
            if (!way.optString("Phone").matches("1\\d{10}"))
                return answer.put("ErrorCode", "-1").put("ErrorInfo", "手机号有误").toString();
            JSONArray received = alerts().optJSONArray("feedback");
            if (received == null) {
                received = new JSONArray();
                alerts().put("feedback", received);
            }
            received.put(new JSONObject().put("id", received.length() + 1).put("phone", way.optString("Phone"))
                    .put("content", request.optString("CONTENT")).put("grade", request.optString("GRADE")));
            return answer.put("ErrorCode", "0").put("ErrorInfo", "").put("id", received.length()).toString();
        } catch (JSONException e) {
            throw new Servers.Refused(Servers.ERR_UNHANDLED, e.getMessage());
        }
    }

    /** The first object of a request [{...}] (or the object itself); empty when it does not read. */
    static JSONObject first(String json) {
        try {
            String text = json == null ? "" : json.trim();
            return text.startsWith("[") ? new JSONArray(text).getJSONObject(0) : new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static JSONObject object(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
