// Stand-in for the native side of tdxGridCell (libTdxAndroidCore, not in the project): the native grid
// drew each cell; the cells stay undrawn.
package standin.core;

import android.graphics.Canvas;

import com.syvitix.javaControl.tdxGridCell;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

@Implements(tdxGridCell.class)
public class ShadowTdxGridCell extends ShadowView {
	@Implementation
	protected void nativeGridCellDraw(Canvas canvas, int nRow, int nCol, int nWidth, int nHeight, long mNativeGridPtr) {
	}

	@Implementation
	protected void nativeGridCellTouch(int nRow, int nCol, long mNativeGridPtr) {
	}
}
