package drarira.tdx.com.tdxconstdefine;

public final class R {
    /**
     * String.
     */
    public static final class string {
        /**
         * app name.
         */
        public static final int app_name = 2131558422;
    }
}
