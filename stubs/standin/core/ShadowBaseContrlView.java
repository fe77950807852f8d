// Stand-in for the native side of baseContrlView (libTdxAndroidCore, not in the project): each control
// gets a handle of a native control that draws nothing; its notifications and queries have no answer, but
// for the quote header (CMobilePzxx), which hands its page the security's quote.
package standin.core;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileHqGg;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

@Implements(baseContrlView.class)
public class ShadowBaseContrlView extends ShadowView {
	@Implementation
	protected long nativeInitCtrl(int nType, String szNativeCtrlClass, int nCtrlID, long nParentViewPtr,
			baseContrlView theCtrl) {
		return Core.newHandle(theCtrl);
	}

	/** UIHqGgView's notification of the quote header's data. */
	static final int PZXX_HQDATA = 268488773;

	/** The quote header refreshed with [setcode, code]: its page gets the quote later, as from the server. */
	@Implementation
	protected int nativeOnCtrlNotify(int nMsgId, tdxParam param, long nCtrlPtr) {
		Object ctrl = Core.objects.get(nCtrlPtr);
		if (ctrl instanceof mobileHqGg && nMsgId == mobileHqGg.JAMSG_REFRESH && param.getParamNum() >= 2) {
			String quote = Quotes.header(param.getIntParamByNo(0, -1), param.getParamByNo(1));
			UIViewBase page = ReflectionHelpers.getField(ctrl, "mOwnerView");
			if (quote != null && page != null)
				new Handler(Looper.getMainLooper()).post(() -> page.SendNotify(PZXX_HQDATA, 0, quote, 0));
		}
		return 0;
	}

	@Implementation
	protected String nativeGetCtrlJsonInfo(String szJsonParam, long nCtrlPtr) {
		return "";
	}

	@Implementation
	protected void nativeSetRect(int nLeft, int nTop, int nRight, int nBottom, long nCtrlPtr) {
	}

	@Implementation
	protected void nativeOnDraw(Canvas canvas, long nCtrlPtr) {
	}
}
