// Stand-in for the quote (HQ) server: the handlers of the quote requests that the jobs send, by
// function name (SendHqReq, JSON) or request number (SendHqData, bytes), each answering from the
// securities in Data. Each job issue adds the handlers for the requests its jobs send and read.
package standin.server;

final class HqServer {
    private HqServer() {
    }

    static void register() {
    }
}
