package com.example.tdxjyggmodule;

/** @const */
public final class R {
    /** @const */
    public static final class string {
        // const
        public static final int app_name = 0x7f0d0016;
    };
};
