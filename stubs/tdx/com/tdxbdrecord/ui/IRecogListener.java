// Stand-in for the voice module tdxbdrecord (Baidu speech recognition, not served): what a
// recognizer tells its listener. The stand-in recognizer only ever reports that it cannot run.
package tdx.com.tdxbdrecord.ui;

public interface IRecogListener {
    void onAsrFinishError(String errorMessage);
}
