package com.syvitix.jyViewV2;

/**
 * 银行信息: one bank account row of the bank transfer screens, filled from the bank query
 * replies (1101 银行代码, 1102 银行名称, 1103 银行账号, 132 币种, 121 资金账号, 246 主副账号标志,
 * 1120/1121 转入/转出密码情况, 301/302 可转资金). Unset values stay "".
 */
public class V2JyYhxx {
    /**
     * Every field starts as "", so a getter returns non-null unless a setter stored null. The
     * fields are package-private, so classes in this package can also set them directly, bypassing
     * the setters.
     */
    String yhxxxx = "";     //银行信息(名称)
    String yhzh = "";       //银行账号
    String bz = "";         //币种
    String yhdm = "";       //银行代码
    String zjzh = "";       //资金账号
    /**
     * Held as the reply's text, not as a number.
     */
    String kzzj = "";       //可转资金
    String zzhbz = "";      //主副账号标志
    String yzzrmmqk = "";   //银行转证券密码情况
    String yzzcmmqk = "";   //证券转银行密码情况

    public String getYhxxxx() { return yhxxxx; }
    public void setYhxxxx(String yhxxxx) { this.yhxxxx = yhxxxx; }
    public String getYhzh() { return yhzh; }
    public void setYhzh(String yhzh) { this.yhzh = yhzh; }
    public String getBz() { return bz; }
    public void setBz(String bz) { this.bz = bz; }
    public String getYhdm() { return yhdm; }
    public void setYhdm(String yhdm) { this.yhdm = yhdm; }
    public String getZjzh() { return zjzh; }
    public void setZjzh(String zjzh) { this.zjzh = zjzh; }
    public String getKzzj() { return kzzj; }
    public void setKzzj(String kzzj) { this.kzzj = kzzj; }
    public String getZzhbz() { return zzhbz; }
    public void setZzhbz(String zzhbz) { this.zzhbz = zzhbz; }
    public String getYzzrmmqk() { return yzzrmmqk; }
    public void setYzzrmmqk(String yzzrmmqk) { this.yzzrmmqk = yzzrmmqk; }
    public String getYzzcmmqk() { return yzzcmmqk; }
    public void setYzzcmmqk(String yzzcmmqk) { this.yzzcmmqk = yzzcmmqk; }
}
