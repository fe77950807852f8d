// Stand-in for the trading server: the handlers of the JIX functions by number (an IX record in,
// an IX record out) and of the trading login, answering from Data's account: an order checks the
// account and is recorded with a number, a query lists what is recorded. Each job issue adds the
// handlers for the functions its jobs send and read.
package standin.server;

final class TradeServer {
    private TradeServer() {
    }

    static void register() {
    }
}
