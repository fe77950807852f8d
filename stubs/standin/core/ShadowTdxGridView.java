// Stand-in for the native side of tdxGridView (libTdxAndroidCore, not in the project): the native grid
// that held and drew the rows of a quote list; it has no rows, so headers, rows and paging do nothing.
package standin.core;

import com.syvitix.javaControl.tdxGridView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(tdxGridView.class)
public class ShadowTdxGridView {
	@Implementation
	protected void nativeRelateNativeCtrl(long nativePtr, Object gridView) {
	}

	@Implementation
	protected void nativeOnClickHeader(int colNo, long nativePtr) {
	}

	@Implementation
	protected void nativeOnclickItem(int rowNo, long nativePtr) {
	}

	@Implementation
	protected void nativeOnClickFixItem(int rowNo, long nativePtr) {
	}

	@Implementation
	protected void nativeReqPreData(long nativePtr) {
	}

	@Implementation
	protected void nativeReqMoreData(long nativePtr) {
	}
}
