// Stand-in for the core's session manager's host choice (libTdxAndroidCore, not in the project): the
// clusters and hosts of syscfg/taapi.xml under the user path, and the default host that the user chose for
// a cluster, kept where the core kept it, in syscfg/datacache.json (TaapiSet/HostSet/<cluster>: DefHost,
// Balance), which the program's tdxTaapiCfgProcess reads back. Session options:
//   SetDefConParam {ClusterId, HostId, UseBalance}: stores the choice ("1"; "0" for a cluster or host that
//     taapi.xml lacks); a connected session of that cluster that is pinned to another host reconnects to it
//     and reports the connection (OnConn) later, as the core did;
//   CurrentConnectInfoEx: the host that a connected session is on {IP, Port, HostId, HostName}; "" when
//     the session is not connected.
// The quote session (HQSession) is on cluster 100, a service login's session on 200. Nothing connects:
// the hosts are only named.
package standin.server;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxTx.tdxTx;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class HostServer {
    private HostServer() {
    }

    static final String TAAPI = "syscfg/taapi.xml", CACHE = "syscfg/datacache.json";
    /** Session.values key: the host that the session is connected to. */
    private static final String CONNECTED_HOST = "ConnectedHostId";

    static void register() {
        Servers.option(tdxSessionMgrProtocol.GETOPT_CURRENTCONNECTINFOEX, HostServer::current);
        Servers.option(tdxSessionMgrProtocol.TDXOPT_SETDEFCONPARAM, HostServer::setDefault);
    }

    /** The cluster a session connects to; null for one whose hosts the core does not choose here. */
    private static String clusterOf(Servers.Session session) {
        if (Servers.HQSESSION.equals(session.name))
            return "100";
        return session.loginType == tdxSessionMgrProtocol.TYPE_SERVER ? "200" : null;
    }

    /** A host of a cluster in taapi.xml {ID, Name, Addr, Port}, or the cluster's DefHost when hostId is null; null if none. */
    private static JSONObject host(String clusterId, String hostId) {
        try (InputStream in = new FileInputStream(new File(tdxAndroidCore.GetUserPath(), TAAPI))) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            boolean inCluster = false;
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG)
                    continue;
                if (parser.getName().equalsIgnoreCase("Cluster")) {
                    inCluster = clusterId.equals(parser.getAttributeValue(null, "ID"));
                    if (inCluster && hostId == null)
                        hostId = parser.getAttributeValue(null, "DefHost");
                } else if (inCluster && parser.getName().equalsIgnoreCase("Host") && parser.getAttributeValue(null, "ID").equals(hostId)) {
                    JSONObject host = new JSONObject();
                    for (String key : new String[] {"ID", "Name", "Addr", "Port"})
                        host.put(key, parser.getAttributeValue(null, key));
                    return host;
                }
            }
        } catch (Exception e) {
            // no taapi.xml, or not one that parses: no such host
        }
        return null;
    }

    private static JSONObject cache() {
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(tdxAndroidCore.GetUserPath(), CACHE).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The host that a cluster's sessions connect to: the chosen one while pinned (Balance 0), else its DefHost. */
    private static JSONObject defaultHost(String clusterId) {
        JSONObject set = cache().optJSONObject("TaapiSet");
        JSONObject chosen = set == null || set.optJSONObject("HostSet") == null ? null : set.optJSONObject("HostSet").optJSONObject(clusterId);
        JSONObject host = chosen != null && chosen.optInt("Balance") == 0 ? host(clusterId, chosen.optString("DefHost")) : null;
        return host != null ? host : host(clusterId, null);
    }

    /** The host that a connected session of this cluster is on: the one it reconnected to, else its cluster's default. */
    private static JSONObject connectedHost(Servers.Session session, String cluster) {
        String id = session.values.get(CONNECTED_HOST);
        return id == null ? defaultHost(cluster) : host(cluster, id);
    }

    static String current(Servers.Session session, String param) {
        String cluster = clusterOf(session);
        JSONObject host = session.connected && cluster != null ? connectedHost(session, cluster) : null;
        if (host == null)
            return "";
        try {
            return new JSONObject().put("IP", host.optString("Addr")).put("Port", host.optString("Port"))
                    .put("HostId", host.optString("ID")).put("HostName", host.optString("Name")).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    static String setDefault(final Servers.Session session, String value) {
        try {
            JSONObject req = new JSONObject(value);
            String cluster = req.optString("ClusterId"), hostId = req.optString("HostId");
            int balance = req.optInt("UseBalance", 1);
            if (host(cluster, null) == null || balance == 0 && host(cluster, hostId) == null)
                return "0";
            JSONObject before = session.connected && cluster.equals(clusterOf(session)) ? connectedHost(session, cluster) : null;
            JSONObject root = cache();
            JSONObject set = root.optJSONObject("TaapiSet");
            if (set == null)
                root.put("TaapiSet", set = new JSONObject());
            if (set.optJSONObject("HostSet") == null)
                set.put("HostSet", new JSONObject());
            set.getJSONObject("HostSet").put(cluster, new JSONObject().put("DefHost", hostId).put("Balance", balance));
            try (FileOutputStream out = new FileOutputStream(new File(tdxAndroidCore.GetUserPath(), CACHE))) {
                out.write(root.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (balance == 0 && before != null && !hostId.equals(before.optString("ID"))) {
                session.values.put(CONNECTED_HOST, hostId);
                new Handler(Looper.getMainLooper()).post(() -> tdxTx.mtdxTxEngine.GetSessionMgrProtocol().OnConn(session.name, 0));
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }
}
