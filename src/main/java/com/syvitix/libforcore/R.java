package com.syvitix.libforcore;

public final class R {
    public static final class string {
        public static final int app_name = 2131558422;

        public string() {
        }
    }

}
