// Stand-in for the native side of tdxGridView (libTdxAndroidCore, not in the project): the native grid
// that held and drew the rows of a quote list: the quote lists' rows (HqViews) are counted, not drawn; a
// header tap sorts, a row tap opens the row's stock; paging does nothing.
package standin.core;

import com.syvitix.javaControl.tdxGridView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(tdxGridView.class)
public class ShadowTdxGridView {
	@Implementation
	protected void nativeRelateNativeCtrl(long nativePtr, Object gridView) {
		HqViews.relate(nativePtr, (tdxGridView) gridView);
	}

	@Implementation
	protected void nativeOnClickHeader(int colNo, long nativePtr) {
		HqViews.clickHeader(nativePtr, colNo);
	}

	@Implementation
	protected void nativeOnclickItem(int rowNo, long nativePtr) {
		HqViews.clickRow(nativePtr, rowNo);
	}

	@Implementation
	protected void nativeOnClickFixItem(int rowNo, long nativePtr) {
		HqViews.clickRow(nativePtr, rowNo);
	}

	@Implementation
	protected void nativeReqPreData(long nativePtr) {
	}

	@Implementation
	protected void nativeReqMoreData(long nativePtr) {
	}
}
