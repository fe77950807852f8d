// Stand-in for the native side of baseContrlView (libTdxAndroidCore, not in the project): each control
// gets a handle of a native control that draws nothing; the quote controls' notifications are answered
// by HqViews and, on a stock's screen, GgViews; other notifications and queries have no answer.
package standin.core;

import android.graphics.Canvas;

import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

@Implements(baseContrlView.class)
public class ShadowBaseContrlView extends ShadowView {
	@Implementation
	protected long nativeInitCtrl(int nType, String szNativeCtrlClass, int nCtrlID, long nParentViewPtr,
			baseContrlView theCtrl) {
		return Core.newHandle(theCtrl);
	}

	@Implementation
	protected int nativeOnCtrlNotify(int nMsgId, tdxParam param, long nCtrlPtr) {
		Object ctrl = Core.objects.get(nCtrlPtr);
		if (!(ctrl instanceof baseContrlView))
			return 0;
		int done = GgViews.onCtrlNotify((baseContrlView) ctrl, nMsgId, param, nCtrlPtr);
		return done != 0 ? done : HqViews.onCtrlNotify((baseContrlView) ctrl, nMsgId, param, nCtrlPtr);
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
