// Stand-in for the update service that the core reached over the quote session: the version check
// (MPCHECKVERSION) compares the client's version with the newest one in data/version.json, and the
// download (DOWNLOADSERVICE) saves the package that the check named into the core's download folder,
// telling its progress as it goes (DOWNLOADPROCESS), or that it failed (DOWNLOADSERVICEERR).
package standin.server;

import com.syvitix.AndroidCore.RootView;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class UpdateServer {
    /** The check's answers (UpdateFlag): a version that must update, one that may, and none to get. */
    static final int MUST_UPDATE = 1, MAY_UPDATE = 3, UP_TO_DATE = 5;

    private UpdateServer() {
    }

    static void register() {
        Servers.hq("MPCHECKVERSION", (session, json) -> {
            JSONObject data = Data.file("version");
            String client = tdxAppFuncs.getInstance().GetCurVersionString();
            int flag = UP_TO_DATE;
            if (compare(client, data.optString("oldest")) < 0)
                flag = MUST_UPDATE;
            else if (compare(client, data.optString("version")) < 0)
                flag = MAY_UPDATE;
            JSONObject answer = new JSONObject();
            Servers.put(answer, "UpdateFlag", flag);
            Servers.put(answer, "UpdateInfo", flag == UP_TO_DATE ? "" : data.optString("info"));
            Servers.put(answer, "UpdateUrl", flag == UP_TO_DATE ? "" : data.optString("package"));
            return answer.toString();
        });
        // UpdateFlag 1: the package; 0: the web modules, of which this server has no newer ones.
        Servers.hq("DOWNLOADSERVICE", (session, json) -> {
            JSONObject req = Servers.parse(json);
            JSONObject answer = new JSONObject();
            if (req.optInt("UpdateFlag") != 1) {
                Servers.put(answer, "UpdateUrl", "");
                return answer.toString();
            }
            JSONObject data = Data.file("version");
            String name = req.optString("UpdateUrl");
            if (name.isEmpty() || !name.equals(data.optString("package")))
                return failed("文件不存在(" + name + ")");
            String folder = tdxAppFuncs.getInstance().GetRootView().GetViewStringInfo(RootView.SYS_STR_GETDOWNDIR);
            File file = new File(folder, name);
            file.getParentFile().mkdirs();
            byte[] bytes = ("package of version " + data.optString("version")).getBytes(StandardCharsets.UTF_8);
            try (FileOutputStream out = new FileOutputStream(file)) {
                for (int done = 0; done < bytes.length; ) {
                    int block = Math.min(BLOCK, bytes.length - done);
                    out.write(bytes, done, block);
                    done += block;
                    progress(name, bytes.length, done);
                }
            } catch (IOException e) {
                return failed("下载失败");
            }
            Servers.put(answer, "UpdateUrl", folder);
            return answer.toString();
        });
    }

    /** The download's blocks: its progress (DOWNLOADPROCESS) is told after each. */
    private static final int BLOCK = 16;

    /** DOWNLOADPROCESS: of the package name, size bytes, done of them saved. */
    private static void progress(String name, int size, int done) {
        JSONObject content = new JSONObject();
        Servers.put(content, "FName", name);
        Servers.put(content, "FSize", size);
        Servers.put(content, "AlreadDownLen", done);
        JSONObject answer = new JSONObject();
        Servers.put(answer, "ErrorCode", 0);
        Servers.put(answer, "Content", content.toString());
        Servers.hqAnswer("DOWNLOADPROCESS", answer.toString());
    }

    /** The download failed: DOWNLOADSERVICEERR in place of its answer. */
    private static String failed(String why) {
        JSONObject answer = new JSONObject();
        Servers.put(answer, "ErrorCode", -1);
        Servers.put(answer, "ErrorInfo", why);
        Servers.hqAnswer("DOWNLOADSERVICEERR", answer.toString());
        return null;
    }

    /** Compares dotted versions ("1.22") part by part as numbers. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? IXRecord.toInt(x[i]) : 0, i < y.length ? IXRecord.toInt(y[i]) : 0);
            if (d != 0)
                return d;
        }
        return 0;
    }
}
