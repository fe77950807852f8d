/*
 * Holds the selectable order-price types for each trading category in process-wide static lists of
 * tdxBjfs entries, each pairing a display label with a numeric code. The constructor reads the
 * GGVERISAO setting and then fills every list that is still null, so the first instance builds the
 * lists and later instances reuse them unchanged. Getters return the shared lists themselves. The
 * Hong Kong, US and configured A-share setters clear and refill those lists in place from strings,
 * so every holder of a returned list sees the new content. Default entries are created fresh on
 * each call, based on the current trading user's host type.
 */
package com.syvitix.jyViewV2.CfgDefine;

import android.content.Context;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import java.util.ArrayList;

public class tdxBjfsMan {
    private static ArrayList<tdxBjfs> mListABSzBjfs = null;//普通模式下AB股委托方式深圳
    private static ArrayList<tdxBjfs> mListABShBjfs = null;//普通模式下AB股委托方式上海
    private static ArrayList<tdxBjfs> mListABShKcbBjfs = null;//科创板委托方式
    private static ArrayList<tdxBjfs> mListGGBjfs = null;//港股通委托方式委托价格
    private static ArrayList<tdxBjfs> mListHGTBjfs = null;
    private static ArrayList<tdxBjfs> mListXGBGBjfs = null;
    private static ArrayList<tdxBjfs> mListJJFhbz = null;//基金分红标志委托方式
    private static ArrayList<tdxBjfs> mListQhWtfs = null;
    private static ArrayList<tdxBjfs> mListGgtWtfs = null;//港股通委托方式
    private static ArrayList<tdxBjfs> mListMgBjfs = null;//美股委托价格
    private static ArrayList<tdxBjfs> mListAllBjfs = null;
    /**
     * Instance copy of the GGVERISAO setting. It only shapes the two lists that initBjfs builds
     * while they are still null, so a later instance with another value does not change lists that
     * already exist.
     */
    private int mIsGgVerIsAo = 0; //为0时加入竞价盘(AO)
    /**
     * Static, so calling SetGgDefaulBjfs on any instance changes the default that GetDefGgTdxBjfs
     * returns for all instances.
     */
    public static int mGgVerInitBjfs = 3;//默认值增强限价
    private static ArrayList<tdxBjfs> mListGGQQShBjfs = null;
    private static ArrayList<tdxBjfs> mListGGQQSzBjfs = null;

    public tdxBjfsMan(Context con) {
        mIsGgVerIsAo = tdxAppFuncs.getInstance().GetQsCfgIntFrame("GGVERISAO", 0);
        initBjfs();
    }

    /**
     * Each block has its own null check, so running this again never resets a list that the
     * setters below have refilled.
     */
    private void initBjfs() {
        if (mListABSzBjfs == null) {
            mListABSzBjfs = new ArrayList<>();
            mListABSzBjfs.add(new tdxBjfs("限价委托", 0));
            mListABSzBjfs.add(new tdxBjfs("对方最优价格", 1));
            mListABSzBjfs.add(new tdxBjfs("本方最优价格", 2));
            mListABSzBjfs.add(new tdxBjfs("即时成交剩余撤销", 3));
            mListABSzBjfs.add(new tdxBjfs("五档即成剩撤", 4));
            mListABSzBjfs.add(new tdxBjfs("全额成交或撤销", 5));
        }

        if (mListABShBjfs == null) {
            mListABShBjfs = new ArrayList<>();
            mListABShBjfs.add(new tdxBjfs("限价委托", 0));
            mListABShBjfs.add(new tdxBjfs("五档即成剩撤", 4));
            mListABShBjfs.add(new tdxBjfs("五档即成转限价", 6));
        }

        if (mListABShKcbBjfs == null) {
            mListABShKcbBjfs = new ArrayList<>();
            mListABShKcbBjfs.add(new tdxBjfs("限价委托", 0));
            mListABShKcbBjfs.add(new tdxBjfs("对手方最优价格", 1));
            mListABShKcbBjfs.add(new tdxBjfs("本方最优价格", 2));
            mListABShKcbBjfs.add(new tdxBjfs("五档即成剩撤", 4));
            mListABShKcbBjfs.add(new tdxBjfs("五档即成转限价", 6));
            mListABShKcbBjfs.add(new tdxBjfs("盘后固定价格", 10));
        }

        // List order is display order, not code order: code 2 comes first, and code 1 is added
        // only when the setting is 0, so the list has either four or five entries.
        if (mListGGBjfs == null) {
            mListGGBjfs = new ArrayList<>();
            mListGGBjfs.add(new tdxBjfs("竞价限价盘(ALO)", 2));
            mListGGBjfs.add(new tdxBjfs("限价盘(LIMIT)", 0));
            if (mIsGgVerIsAo == 0) {
                mListGGBjfs.add(new tdxBjfs("竞价盘(AO)", 1));
            }
            mListGGBjfs.add(new tdxBjfs("增强限价盘(ELO)", 3));
            mListGGBjfs.add(new tdxBjfs("特别限价盘(SLO)", 4));
        }

        if (mListHGTBjfs == null) {
            mListHGTBjfs = new ArrayList<>();
            mListHGTBjfs.add(new tdxBjfs("限价盘", 0));
            if (mIsGgVerIsAo == 0) {
                mListHGTBjfs.add(new tdxBjfs("竞价盘", 1));
            }
        }

        if (mListXGBGBjfs == null) {
            mListXGBGBjfs = new ArrayList<>();
            mListXGBGBjfs.add(new tdxBjfs("限价盘", 8));
        }

        if (mListJJFhbz == null) {
            mListJJFhbz = new ArrayList<>();
            mListJJFhbz.add(new tdxBjfs("现金分红", 1));
            mListJJFhbz.add(new tdxBjfs("红利转股", 0));
            mListJJFhbz.add(new tdxBjfs("利得现金增值再投资", 2));
            mListJJFhbz.add(new tdxBjfs("增值现金利得再投资", 3));
        }
        if (mListQhWtfs == null) {
            mListQhWtfs = new ArrayList<>();
            mListQhWtfs.add(new tdxBjfs("限价", 0));
            mListQhWtfs.add(new tdxBjfs("市价", 1));
        }

        if (mListGgtWtfs == null) {
            mListGgtWtfs = new ArrayList<>();
            mListGgtWtfs.add(new tdxBjfs("增强限价盘", 3));
            mListGgtWtfs.add(new tdxBjfs("竞价限价盘", 2));
        }
        // In both option lists the first five entries share code 0 and differ only by label, so
        // callers must tell them apart by label or position. The three Shanghai market entries
        // share code 1 and differ by the order_prop values 2, 0 and 1.
        if (mListGGQQShBjfs == null) {
            mListGGQQShBjfs = new ArrayList<>();
            mListGGQQShBjfs.add(new tdxBjfs("对手价", 0));
            mListGGQQShBjfs.add(new tdxBjfs("指定价", 0));
            mListGGQQShBjfs.add(new tdxBjfs("排队价", 0));
            mListGGQQShBjfs.add(new tdxBjfs("最新价", 0));
            mListGGQQShBjfs.add(new tdxBjfs("涨跌停价", 0));
            mListGGQQShBjfs.add(new tdxBjfs("市价IOC剩余即撤", 1, 2));
            mListGGQQShBjfs.add(new tdxBjfs("市价剩余转限GFD", 1, 0));
            mListGGQQShBjfs.add(new tdxBjfs("市价FOK全成或撤", 1, 1));
        }

        if (mListGGQQSzBjfs == null) {
            mListGGQQSzBjfs = new ArrayList<>();
            mListGGQQSzBjfs.add(new tdxBjfs("对手价", 0));
            mListGGQQSzBjfs.add(new tdxBjfs("指定价", 0));
            mListGGQQSzBjfs.add(new tdxBjfs("排队价", 0));
            mListGGQQSzBjfs.add(new tdxBjfs("最新价", 0));
            mListGGQQSzBjfs.add(new tdxBjfs("涨跌停价", 0));
            mListGGQQSzBjfs.add(new tdxBjfs("对方最优价格", 1));
            mListGGQQSzBjfs.add(new tdxBjfs("本方最优价格", 2));
            mListGGQQSzBjfs.add(new tdxBjfs("即时成交剩余撤销", 3));
            mListGGQQSzBjfs.add(new tdxBjfs("五档即成剩撤", 4));
            mListGGQQSzBjfs.add(new tdxBjfs("全额成交或撤销", 5));

        }


        if (mListMgBjfs == null) {
            mListMgBjfs = new ArrayList<>();
            mListMgBjfs.add(new tdxBjfs("限价盘(LIMIT)", 0));
        }


        if (mListAllBjfs == null) {
            mListAllBjfs = new ArrayList<>();
            mListAllBjfs.add(new tdxBjfs("限价委托", 0));
        }

    }

    /**
     * Domain 0 selects the Shenzhen list and every other value selects the Shanghai list; for
     * example, 1 and -1 both give the three-entry Shanghai list.
     */
    public ArrayList<tdxBjfs> GetABBjfsByDomain(int nDomain) {
        return (nDomain == 0) ? mListABSzBjfs : mListABShBjfs;
    }

    public ArrayList<tdxBjfs> getGgqqBjfsByDomain(int nDomain) {
        return (nDomain == 0) ? mListGGQQSzBjfs : mListGGQQShBjfs;
    }

    /**
     * Returns the shared static list, not a copy, as every getter here does, so changing it
     * changes what all callers see.
     */
    public ArrayList<tdxBjfs> GetSZBjfs() {
        return mListABSzBjfs;
    }
    //得到上海AB股方式

    public ArrayList<tdxBjfs> GetSHBjfs() {
        return mListABShBjfs;
    }


    //得到港股通委托方式

    public ArrayList<tdxBjfs> GetGGBjfs() {
        return mListGGBjfs;
    }
    //得到港股通委托方式

    public ArrayList<tdxBjfs> GetHGTBjfs() {
        return mListHGTBjfs;
    }

    public ArrayList<tdxBjfs> GetXGBGBjfs() {
        return mListXGBGBjfs;
    }

    //得到基金分红方式

    public ArrayList<tdxBjfs> GetJJFhbs() {
        return mListJJFhbz;
    }

    public ArrayList<tdxBjfs> GetQhWtfs() {
        return mListQhWtfs;
    }
    //得到港股通委托方式

    public ArrayList<tdxBjfs> GetGgtWtfs() {
        return mListGgtWtfs;
    }

    //得到科创板委托方式

    public ArrayList<tdxBjfs> GetShKcbBjfs() {
        return mListABShKcbBjfs;
    }

    //得到默认委托方式

    public tdxBjfs GetDefTdxBjfs() {
        // The current user may be null, in which case the A-share label is returned. Both branches
        // use code 0 and build a new object on each call.
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null && (theV2JyUserInfo.mHostType == tdxV2QsTradeInfo.HOSTYPE_GG || theV2JyUserInfo.IsGGCurVerMode())) {
            return new tdxBjfs("限价盘", 0);
        }
        return new tdxBjfs("限价委托", 0);
    }

    //得到默认委托方式

    public tdxBjfs GetDefGgTdxBjfs() {
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if (theV2JyUserInfo != null && (theV2JyUserInfo.mHostType == tdxV2QsTradeInfo.HOSTYPE_GG || theV2JyUserInfo.IsGGCurVerMode())) {
            tdxBjfs tdxBjf;
            // Case 3 shares its body with default, so 3 and any unknown value such as 7 give the
            // code-3 entry. Value 4 still reaches its own case because cases match by value, not
            // by their order in the switch.
            switch (mGgVerInitBjfs) {
                case 0:
                    tdxBjf = new tdxBjfs("限价盘(LIMIT)", 0);
                    break;
                case 1:
                    tdxBjf = new tdxBjfs("竞价盘(AO)", 1);
                    break;
                case 2:
                    tdxBjf = new tdxBjfs("竞价限价盘(ALO)", 2);
                    break;
                case 3:
                default:
                    tdxBjf = new tdxBjfs("增强限价盘(ELO)", 3);
                    break;
                case 4:
                    tdxBjf = new tdxBjfs("特别限价盘(SLO)", 4);
                    break;
            }
            return tdxBjf;
        }
        return new tdxBjfs("限价盘", 0);
    }

    /**
     * No range check is done here; an out-of-range value is absorbed by the default branch of
     * GetDefGgTdxBjfs.
     */
    public void SetGgDefaulBjfs(int defaulBjfs) {
        mGgVerInitBjfs = defaulBjfs;
    }

    public void SetGgBjfs(String bjfs) {
        // A null or empty string leaves the current list untouched instead of clearing it.
        if (bjfs == null || bjfs.isEmpty() || null == bjfs || null == mListGGBjfs) {
            return;
        }
        mListGGBjfs.clear();
        bjfs = bjfs.replaceAll(" ", "");
        for (int i = 0; i < bjfs.length(); i++) {
            // Each character is read as one decimal digit, so no code above 9 can be given. For
            // example, "2 3 0" becomes "230" and yields the ALO, ELO and LIMIT entries in that
            // order. A character outside 0 to 4 makes GetAppointBjfs return null, and that null is
            // stored in the list.
            int bjfsNo = bjfs.charAt(i) - '0';
            mListGGBjfs.add(GetAppointBjfs(bjfsNo));
        }
    }


    public void setJyAbBjfs(String bjfs, String bjfssm) {
        if (TextUtils.isEmpty(bjfs) || TextUtils.isEmpty(bjfssm)) {
            return;
        }
        // Both strings are parallel comma-separated lists, with code i paired with description i.
        // The list is rebuilt only when both strings contain a comma. A single code such as "0"
        // with "X" therefore falls to the else branch and yields the single default entry.
        if (null != mListAllBjfs && bjfs.contains(",") && bjfssm.contains(",")) {
            mListAllBjfs.clear();
            String[] bjfslist = bjfs.split(",");
            String[] bjfssmlist = bjfssm.split(",");
            for (int i = 0; i < bjfslist.length; i++) {
                int bjfsID = tdxTransfersDataTypeUtil.GetParseInt(bjfslist[i]);
                // 说明可能比编号少（例如末尾为空时被split丢弃），缺少的按空处理
                String sm = i < bjfssmlist.length ? bjfssmlist[i] : "";
                // Entries without a description are dropped; for example, codes "0,1,4" with
                // descriptions "A,,C" give (A,0) and (C,4).
                if (!TextUtils.isEmpty(sm)) {
                    mListAllBjfs.add(new tdxBjfs(sm, bjfsID));
                }
            }
        } else {
            if (null == mListAllBjfs) {
                mListAllBjfs = new ArrayList<>();
            }
            mListAllBjfs.clear();
            // The fallback is the same single code-0 entry that initBjfs starts with.
            mListAllBjfs.add(new tdxBjfs("限价委托", 0));
        }
    }

    public ArrayList<tdxBjfs> GetJyAbBjfs() {
        return mListAllBjfs;
    }

    public void SetMgBjfs(String bjfs) {
        if (bjfs == null || bjfs.isEmpty() || null == mListMgBjfs) {
            return;
        }
        mListMgBjfs.clear();
        // As in SetGgBjfs, spaces are removed before parsing.
        bjfs = bjfs.replaceAll(" ", "");
        for (int i = 0; i < bjfs.length(); i++) {
            // Uses the same one-digit-per-character parsing as SetGgBjfs, with the same null
            // result for unknown digits, so the US list can hold any of the five Hong Kong style
            // entries.
            int bjfsNo = bjfs.charAt(i) - '0';
            mListMgBjfs.add(GetAppointBjfs(bjfsNo));
        }
    }

    public ArrayList<tdxBjfs> GetMgBjfs() {
        return mListMgBjfs;
    }

    /**
     * Maps codes 0 to 4 to a new entry with the matching Hong Kong style label; every other value
     * returns null.
     */
    private tdxBjfs GetAppointBjfs(int bjfs) {
        tdxBjfs ntdxBjfs = null;
        switch (bjfs) {
            case 0:
                ntdxBjfs = new tdxBjfs("限价盘(LIMIT)", 0);
                break;
            case 1:
                ntdxBjfs = new tdxBjfs("竞价盘(AO)", 1);
                break;
            case 2:
                ntdxBjfs = new tdxBjfs("竞价限价盘(ALO)", 2);
                break;
            case 3:
                ntdxBjfs = new tdxBjfs("增强限价盘(ELO)", 3);
                break;
            case 4:
                ntdxBjfs = new tdxBjfs("特别限价盘(SLO)", 4);
                break;
        }
        return ntdxBjfs;
    }

    /**
     * Maps the A-share codes 0 to 6 and 10 to new entries with the same labels the A-share lists
     * use; any other value, including 7 to 9, returns null.
     */
    private tdxBjfs GetAbBjfs(int bjfs) {
        tdxBjfs ntdxBjfs = null;
        switch (bjfs)
        {
        case 0:
            ntdxBjfs = new tdxBjfs("限价委托", 0);
            break;
        case 1:
            ntdxBjfs = new tdxBjfs("对方最优价格", 1);
            break;
        case 2:
            ntdxBjfs = new tdxBjfs("本方最优价格", 2);
            break;
        case 3:
            ntdxBjfs = new tdxBjfs("即时成交剩余撤销", 3);
            break;
        case 4:
            ntdxBjfs = new tdxBjfs("五档即成剩撤", 4);
            break;
        case 5:
            ntdxBjfs = new tdxBjfs("全额成交或撤销", 5);
            break;
        case 6:
            ntdxBjfs = new tdxBjfs("五档即成转限价", 6);
            break;
        case 10:
            ntdxBjfs = new tdxBjfs("盘后固定价格", 10);
            break;
    }
    return ntdxBjfs;
    }
    //得到默认委托方式

    public tdxBjfs GetDefGgqqTdxBjfs(int nDomain) {
        // Both branches build the same code-0 entry, so the domain has no effect on the result.
        return (nDomain == 0) ? new tdxBjfs("对手价", 0) : new tdxBjfs("对手价", 0);
    }

    /**
     * An inner, non-static class, so each entry holds a reference to the tdxBjfsMan that created
     * it and can only be created through an instance.
     */
    public class tdxBjfs {

        public String mstrBjfsDes = "";

        public int mBjfsNo = 0;

        /**
         * Set only by the three-argument constructor; entries built with two arguments keep 0,
         * which is also one of the values the option market entries use.
         */
        public int mOrder_prop;


        public tdxBjfs(String strBjfsDes, int BjfsNo) {
            mstrBjfsDes = strBjfsDes;
            mBjfsNo = BjfsNo;
        }

        public tdxBjfs(String strBjfsDes, int BjfsNo, int order_prop) {
            mstrBjfsDes = strBjfsDes;
            mBjfsNo = BjfsNo;
            mOrder_prop = order_prop;

        }
    }


}
