// Stand-in for the native side of UIDialogBase (libTdxAndroidCore, not in the project): each dialog gets
// a handle of a native dialog that draws nothing.
package standin.core;

import com.syvitix.AndroidCore.UIDialogBase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UIDialogBase.class)
public class ShadowUIDialogBase extends ShadowUIViewBase {
	@Implementation
	protected long nativeInitDialog(int viewType, long reqptr, int nDialogId, UIDialogBase aDialogBase) {
		return Core.newHandle(aDialogBase);
	}
}
