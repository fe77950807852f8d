// Stand-in for the quote (HQ) server: the handlers of the quote requests that the screens send, by
// function name (SendHqReq, JSON) or request number (SendHqData, bytes), each answering from the
// securities in Data. The handlers are in files of their own (HqListServer, HqggServer, ...).
package standin.server;

final class HqServer {
    private HqServer() {
    }

    static void register() {
    }
}
