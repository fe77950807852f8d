// Stand-in for the native side of tdxGridViewZxgEdit (libTdxAndroidCore, not in the project): the native
// grid of the watch-list editor, tied to its Java grid; it keeps nothing of its own.
package standin.core;

import com.syvitix.javaControl.tdxGridViewZxgEdit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(tdxGridViewZxgEdit.class)
public class ShadowTdxGridViewZxgEdit {
	@Implementation
	protected void nativeRelateNativeCtrl(long NativePtr, Object Obj) {
	}
}
