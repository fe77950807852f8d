/*
 * Packs an MPTICK request into a 36-byte little-endian buffer and unpacks the answer into tick
 * items, which toString renders as JSON. A caller builds a tdxMptickReq with getTdxMpTickReq,
 * turns it into bytes with GetMpTickReqByte, and reads the returned bytes with
 * getMpTickAnsFromByte. The class keeps no state between these calls.
 */
package com.syvitix.tdxhqprotocolutil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Builds the binary tick-by-tick (MPTICK) quote request that SendHqData sends and reads its answer.
 * Both are little-endian packed structs:
 * request: short setcode, char code[CODE_SIZE] (zero padded), int date (0 = today), int startxh,
 * short wantnum, char reverse;
 * answer: short setcode, char code[CODE_SIZE], short num, then num ticks of
 * int time (HHMMSS), float price, int volume, char inoutflag.
 */
public class tdxMpTickUtil {
    public static final int MPTICK_REQ = 2056;//逐笔成交请求号
    /**
     * Width of the code field in both request and answer; the request keeps at most 22 bytes of
     * it, so at least one zero byte remains.
     */
    public static final int CODE_SIZE = 23;

    public static class tdxMptickReq {
        public short setcode;
        public String code = "";
        public int date;
        public int startxh;
        public short wantnum;
        public char reverse;

        public int getReq() {
            return MPTICK_REQ;
        }

        public int getSetcode() {
            return setcode;
        }
    }

    public static class tdxMpTickItem {
        public int time;
        public float price;
        public int volume;
        /**
         * Filled from a signed byte, so a flag byte above 127 reads as a negative number.
         */
        public int inoutflag;
    }

    public static class tdxMpTickAns {
        public short setcode;
        public String code = "";
        public ArrayList<tdxMpTickItem> list = new ArrayList<tdxMpTickItem>();

        @Override
        public String toString() {
            JSONObject theJson = new JSONObject();
            try {
                theJson.put("setcode", setcode);
                theJson.put("code", code);
                JSONArray theArray = new JSONArray();
                for (tdxMpTickItem item : list) {
                    JSONObject theItem = new JSONObject();
                    theItem.put("time", item.time);
                    // Widened to double for JSONObject.put, so a float such as 10.1f prints with
                    // float rounding, as 10.100000381469727.
                    theItem.put("price", (double) item.price);
                    theItem.put("volume", item.volume);
                    theItem.put("inoutflag", item.inoutflag);
                    theArray.put(theItem);
                }
                theJson.put("list", theArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return theJson.toString();
        }
    }

    public tdxMptickReq getTdxMpTickReq(short setcode, String code, int date, int startxh, short wantnum, char reverse) {
        tdxMptickReq theReq = new tdxMptickReq();
        theReq.setcode = setcode;
        // A null code becomes empty so that GetMpTickReqByte can call getBytes on it.
        theReq.code = code == null ? "" : code;
        theReq.date = date;
        theReq.startxh = startxh;
        theReq.wantnum = wantnum;
        theReq.reverse = reverse;
        return theReq;
    }

    public byte[] GetMpTickReqByte(tdxMptickReq theReq) {
        // 36 bytes: 2 setcode, 23 code, 4 date, 4 startxh, 2 wantnum and 1 reverse; allocate
        // zero-fills the buffer, which gives the code its padding.
        ByteBuffer buf = ByteBuffer.allocate(2 + CODE_SIZE + 4 + 4 + 2 + 1).order(ByteOrder.LITTLE_ENDIAN);
        buf.putShort(theReq.setcode);
        byte[] code = theReq.code.getBytes(Charset.forName("GBK"));
        // GBK bytes are cut to 22: a 30-byte code keeps its first 22 bytes, and the 23rd byte
        // stays zero.
        buf.put(code, 0, Math.min(code.length, CODE_SIZE - 1));
        // Skips to the end of the code field whatever the code's length, so date always starts at
        // offset 25.
        buf.position(2 + CODE_SIZE);
        buf.putInt(theReq.date);
        buf.putInt(theReq.startxh);
        buf.putShort(theReq.wantnum);
        // Only the low 8 bits of the char are sent.
        buf.put((byte) theReq.reverse);
        return buf.array();
    }

    /**
     * A missing or short answer gives the ticks read so far (none when even the head is missing).
     */
    public tdxMpTickAns getMpTickAnsFromByte(byte[] theData) {
        tdxMpTickAns theAns = new tdxMpTickAns();
        // 27 bytes make up the head: 2 setcode, 23 code and a 2-byte count.
        if (theData == null || theData.length < 2 + CODE_SIZE + 2) {
            return theAns;
        }
        ByteBuffer buf = ByteBuffer.wrap(theData).order(ByteOrder.LITTLE_ENDIAN);
        theAns.setcode = buf.getShort();
        byte[] code = new byte[CODE_SIZE];
        buf.get(code);
        int nLen = 0;
        while (nLen < CODE_SIZE && code[nLen] != 0) nLen++;
        theAns.code = new String(code, 0, nLen, Charset.forName("GBK"));
        // The count is read signed, so a value of 0x8000 or above becomes negative and yields no
        // ticks.
        int nNum = buf.getShort();
        // Each tick takes 13 bytes (4 time, 4 price, 4 volume, 1 flag); reading stops when the
        // count is reached or fewer than 13 bytes remain, so a trailing partial tick is ignored.
        for (int i = 0; i < nNum && buf.remaining() >= 13; i++) {
            tdxMpTickItem item = new tdxMpTickItem();
            item.time = buf.getInt();
            item.price = buf.getFloat();
            item.volume = buf.getInt();
            item.inoutflag = buf.get();
            theAns.list.add(item);
        }
        return theAns;
    }
}
