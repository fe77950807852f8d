// Stand-in for the quote server's answers to a stock's screens: the trades of a security (request 2056,
// bytes as tdxMpTickUtil packs them), from Data's ticks.
package standin.server;

import org.json.JSONArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

final class HqggServer {
    private HqggServer() {
    }

    static final int MPTICK_REQ = 2056;
    static final int CODE_SIZE = 23;

    static void register() {
        Servers.hqData(MPTICK_REQ, (session, request) -> ticks(request));
    }

    /**
     * Request: short setcode, char code[23], int date, int start (trades skipped back from the newest),
     * short wanted, char reverse. Answer: short setcode, char code[23], short count, then each trade, oldest
     * first: int time, float price, int volume, char 0 buy or 1 sell. An unknown security has none.
     */
    static byte[] ticks(byte[] request) throws Servers.Refused {
        if (request == null || request.length < 2 + CODE_SIZE + 10)
            throw new Servers.Refused(-1, "行情请求格式错误");
        ByteBuffer in = ByteBuffer.wrap(request).order(ByteOrder.LITTLE_ENDIAN);
        short setcode = in.getShort();
        byte[] raw = new byte[CODE_SIZE];
        in.get(raw);
        int len = 0;
        while (len < CODE_SIZE && raw[len] != 0)
            len++;
        String code = new String(raw, 0, len, Charset.forName("GBK"));
        in.getInt();
        int start = Math.max(0, in.getInt());
        int wanted = Math.max(0, in.getShort());
        JSONArray all = Data.ticks(setcode, code);
        int end = Math.max(0, all.length() - start), from = Math.max(0, end - wanted);
        ByteBuffer out = ByteBuffer.allocate(2 + CODE_SIZE + 2 + 13 * (end - from)).order(ByteOrder.LITTLE_ENDIAN);
        out.putShort(setcode);
        out.put(raw);
        out.putShort((short) (end - from));
        for (int i = from; i < end; i++) {
            JSONArray t = all.optJSONArray(i);
            out.putInt(t.optInt(0));
            out.putFloat((float) t.optDouble(1));
            out.putInt(t.optInt(2));
            out.put((byte) t.optInt(3));
        }
        return out.array();
    }
}
