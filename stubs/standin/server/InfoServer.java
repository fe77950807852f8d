// Stand-in for the information servers (TQL: CMS, PUL, NOTICE, ...) and the account centre, and for
// the Taapi services: the handlers of the TQL requests by "MOD.func" (JSON, bytes or IX record),
// of the Taapi services by name and of the account-centre login, answering from Data's news,
// messages, notices and user. Each job issue adds the handlers for the requests its jobs send and read.
package standin.server;

final class InfoServer {
    private InfoServer() {
    }

    static void register() {
    }
}
