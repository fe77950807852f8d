// Stand-in for the voice module tdxbdrecord (Baidu speech recognition, not served): hands the
// dialog its input, since an Intent cannot carry it.
package tdx.com.tdxbdrecord.ui;

public class DialogInputUtils {
    static DigitalDialogInput sInput;

    public static void setDigitalDialogInput(DigitalDialogInput input) {
        sInput = input;
    }
}
