// Stand-in for the native half of com.syvitix.AndroidCore.tdxSessionMgrProtocol (the core's session
// manager, libTdxAndroidCore): each native method that the Java side reaches hands its request to
// the servers' stand-in (Servers), which answers later through the class's own On* callbacks. The
// plain and the "Service" natives behave alike; there is one set of sessions for all instances.
package standin.server;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.nio.charset.StandardCharsets;

@Implements(tdxSessionMgrProtocol.class)
public class ShadowTdxSessionMgrProtocol {
    @RealObject
    private tdxSessionMgrProtocol realObject;

    @Implementation
    protected long nativeCreate() {
        return Servers.created(realObject, false);
    }

    @Implementation
    protected long nativeCreateService() {
        return Servers.created(realObject, true);
    }

    @Implementation
    protected int nativeExit(long taapi) {
        return tdxSessionMgrProtocol.SUC;
    }

    @Implementation
    protected int nativeExitService(long taapi) {
        return tdxSessionMgrProtocol.SUC;
    }

    @Implementation
    protected int nativeLogin(long taapi, int type, int siteId, String session, String route, String json) {
        return Servers.login(realObject, type, session, route, json);
    }

    @Implementation
    protected int nativeLoginService(long taapi, int type, int siteId, String session, String route, String json) {
        return Servers.login(realObject, type, session, route, json);
    }

    @Implementation
    protected int nativeConnSite(long taapi, int siteId, String session, int n5XFlag) {
        return Servers.connect(realObject, session);
    }

    @Implementation
    protected int nativeConnSiteService(long taapi, int siteId, String session, int n5XFlag) {
        return Servers.connect(realObject, session);
    }

    @Implementation
    protected int nativeQuiteSession(long taapi, String session) {
        return Servers.quit(session);
    }

    @Implementation
    protected int nativeQuiteSessionService(long taapi, String session) {
        return Servers.quit(session);
    }

    @Implementation
    protected String nativeGetSessionOpt(long taapi, String session, String key, String param) {
        return Servers.getOption(session, key, param);
    }

    @Implementation
    protected int nativeSetSessionOpt(long taapi, String session, String key, String value, Object revObj) {
        return Servers.setOption(session, key, value);
    }

    @Implementation
    protected long nativeGetIXCacheInst(long taapi, String session) {
        return Servers.session(session).id;
    }

    @Implementation
    protected long nativeGetIXCacheInstService(long taapi, String session) {
        return Servers.session(session).id;
    }

    @Implementation
    protected int nativeInitIXCommPtr(long taapi, String session, long ixComm) {
        return tdxSessionMgrProtocol.SUC;
    }

    @Implementation
    protected int nativeInitIXCommPtrService(long taapi, String session, long ixComm) {
        return tdxSessionMgrProtocol.SUC;
    }

    @Implementation
    protected String nativeGetStrValueByKey(long taapi, String session, String key) {
        String value = Servers.session(session).values.get(key);
        return value == null ? "" : value;
    }

    @Implementation
    protected String nativeGetStrValueByKeyService(long taapi, String session, String key) {
        return nativeGetStrValueByKey(taapi, session, key);
    }

    @Implementation
    protected int nativeGetIntValueByKey(long taapi, String session, String key) {
        return IXRecord.toInt(Servers.session(session).values.get(key));
    }

    @Implementation
    protected int nativeGetIntValueByKeyService(long taapi, String session, String key) {
        return nativeGetIntValueByKey(taapi, session, key);
    }

    @Implementation
    protected int nativeSendHqReq(long taapi, String func, String json, String mark, Object rec) {
        return Servers.sendHq(realObject, func, json, mark, rec);
    }

    @Implementation
    protected int nativeSendHQData(long taapi, int reqNo, int setcode, byte[] buf, String jobData, String mark, Object rec) {
        return Servers.sendHqData(realObject, reqNo, buf, mark, rec);
    }

    @Implementation
    protected int nativeSendTqlData(long taapi, String session, String tqlName, String json, String mark, Object rec) {
        return Servers.sendTql(realObject, session, tqlName, json, mark, rec);
    }

    @Implementation
    protected int nativeSendTqlDataService(long taapi, String session, String tqlName, String json, String mark, Object rec) {
        return Servers.sendTql(realObject, session, tqlName, json, mark, rec);
    }

    @Implementation
    protected int nativeSendTqlDataByByte(long taapi, String session, String tqlName, byte[] data, String mark, Object rec) {
        return Servers.sendTqlBytes(realObject, session, tqlName, data, mark, rec);
    }

    @Implementation
    protected int nativeSendX5BridgeData(long taapi, String session, String tqlName, long ixComm, String mark, Object rec) {
        return Servers.sendIX(realObject, session, tqlName, ixComm, mark, rec);
    }

    @Implementation
    protected int nativeSendX5BridgeDataService(long taapi, String session, String tqlName, long ixComm, String mark, Object rec) {
        return Servers.sendIX(realObject, session, tqlName, ixComm, mark, rec);
    }

    @Implementation
    protected int nativeSendX5BridgeDataEx(long taapi, String session, String tqlName, long ixComm, String mark, Object rec, int useMobIX) {
        return Servers.sendIX(realObject, session, tqlName, ixComm, mark, rec);
    }

    @Implementation
    protected int nativeSendX5BridgeDataExService(long taapi, String session, String tqlName, long ixComm, String mark, Object rec, int useMobIX) {
        return Servers.sendIX(realObject, session, tqlName, ixComm, mark, rec);
    }

    @Implementation
    protected int nativeSendTaapiServiceReq(long taapi, String session, String service, String json, Object rec, Object info) {
        return Servers.sendTaapi(realObject, session, service, json, rec, info);
    }

    @Implementation
    protected int nativeSendTaapiServiceReqService(long taapi, String session, String service, String json, Object rec, Object info) {
        return Servers.sendTaapi(realObject, session, service, json, rec, info);
    }

    /** The record's bytes (type 0), or its JSON table (type 1). */
    @Implementation
    protected byte[] nativeGetCIXCommData(long ixComm, int type) {
        IXRecord record = IXRecord.get(ixComm);
        if (record == null)
            return new byte[0];
        return type == 1 ? Servers.tableOf(record).getBytes(StandardCharsets.UTF_8) : record.toBytes();
    }

    @Implementation
    protected int nativeCreateStructToNodeRead(String structId, byte[] data) {
        IXRecord record = IXRecord.fromBytes(structId, data);
        return record == null ? 0 : (int) record.handle();
    }

    @Implementation
    protected int nativeCreateStructToNodeReadService(String structId, byte[] data) {
        return nativeCreateStructToNodeRead(structId, data);
    }
}
