/*
 * Holds one option contract's trade fields, all as strings except the margin per unit, with plain
 * getters and setters. Instances sort through compareTo, first by order_type and then by
 * exercise_price. Both keys are compared as text with String.compareTo, not as numbers. Sorting
 * needs both keys non-null on every instance; a null order_type or exercise_price throws
 * NullPointerException during compare.
 */
package com.syvitix.JyGgqqView;

import android.support.annotation.NonNull;

/**
 * 期权证券 网格实体
 */
public class V2JyGgqqSecuInfo implements Comparable<V2JyGgqqSecuInfo> {

    private String order_type;          // 订单类型
    private String secu_type;           // 证券类型
    private String secu_code;           // 期权代码
    private String secu_name;           // 期权名称
    private String object_name;         // 标的名称
    private String exchange_id;
    private String exercise_price;      // 行权价格
    private String expire_date;         // 到期日
    private String bs_flag;             // 买卖方向
    private String product_id;          // 标的代码
    private String enable_position;     // 标的可用数量
    private String secu_unit;           // 合约单位
    /**
     * Kept as a float, unlike every other field here, which is a string.
     */
    private float margin_unit_money;   // 资金占用
    
    public float getMargin_unit_money() {
        return margin_unit_money;
    }

    public void setMargin_unit_money(float margin_unit_money) {
        this.margin_unit_money = margin_unit_money;
    }

    public String getEnable_position() {
        return enable_position;
    }

    public void setEnable_position(String enable_position) {
        this.enable_position = enable_position;
    }

    public String getSecu_unit() {
        return secu_unit;
    }

    public void setSecu_unit(String secu_unit) {
        this.secu_unit = secu_unit;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getBs_flag() {
        return bs_flag;
    }

    public void setBs_flag(String bs_flag) {
        this.bs_flag = bs_flag;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
    
    
    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getSecu_type() {
        return secu_type;
    }

    public void setSecu_type(String secu_type) {
        this.secu_type = secu_type;
    }

    public String getSecu_code() {
        return secu_code;
    }

    public void setSecu_code(String secu_code) {
        this.secu_code = secu_code;
    }

    public String getSecu_name() {
        return secu_name;
    }

    public void setSecu_name(String secu_name) {
        this.secu_name = secu_name;
    }

    public String getObject_name() {
        return object_name;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }

    public String getExchange_id() {
        return exchange_id;
    }

    public void setExchange_id(String exchange_id) {
        this.exchange_id = exchange_id;
    }

    public void setExercise_price(String exercise_price) {
        this.exercise_price = exercise_price;
    }

    public String getExercise_price() {
        return exercise_price;
    }

    @Override
    public int compareTo(@NonNull V2JyGgqqSecuInfo another) {
        // Ties on order_type fall through to the strike text, e.g. two entries with the same
        // order_type and strikes "2.50" and "2.60" sort with "2.50" first because '5' precedes
        // '6'.
        if (order_type.equals(another.order_type))
            return exercise_price.compareTo(another.exercise_price);
        else
            return order_type.compareTo(another.order_type);
    }
}
