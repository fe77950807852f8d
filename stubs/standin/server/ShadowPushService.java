// Stand-in for the native half of com.syvitix.pushclient.PushService (libpushclient): its sessions
// and requests go through tdxSessionMgrProtocol (ShadowTdxSessionMgrProtocol); these natives only
// set it up and take its handler's messages, and the Java side waits for nothing from them.
package standin.server;

import com.syvitix.pushclient.PushService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PushService.class)
public class ShadowPushService {
    @Implementation
    protected void Initialize(String versionInfo, String rootPath, String cachePath, int inService, Object pushService, Object handler) {
    }

    @Implementation
    protected void Release() {
    }

    @Implementation
    protected void nativeHandleOnMessage(int what, int arg1, int arg2, Object obj) {
    }
}
