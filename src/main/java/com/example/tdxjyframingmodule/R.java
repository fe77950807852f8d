package com.example.tdxjyframingmodule;

/** @const */
public final class R {
    /** @const */
    public static final class anim {
        // const
        public static final int selezzsz_popupwindow_in = 0x7f01001f;
        // const
        public static final int selezzsz_popupwindow_out = 0x7f010020;
    };

    /** @const */
    public static final class style {
        // const
        public static final int selezzsz_popupwindow_style = 0x7f0e016d;
    };

    /** @const */
    public static final class string {
        // const
        public static final int app_name = 0x7f0d0016;
    };
};
