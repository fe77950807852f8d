// Stand-in for the native side of tdxSimpleGesture (libTdxAndroidCore, not in the project): the native
// views drew nothing, so none of them takes a gesture; the Java gesture handling goes on as it is.
package standin.core;

import com.syvitix.AndroidCore.tdxSimpleGesture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(tdxSimpleGesture.class)
public class ShadowTdxSimpleGesture {
	@Implementation
	protected boolean nativeOnScroll(float xLast, float yLast, float x, float y, float distanceX, float distanceY,
			long nNdkPtr) {
		return false;
	}

	@Implementation
	protected boolean nativeOnFling(float xLast, float yLast, float x, float y, float velocityX, float velocityY,
			long nNdkPtr) {
		return false;
	}

	@Implementation
	protected boolean nativeOnLongPress(float x, float y, long nNdkPtr) {
		return false;
	}

	@Implementation
	protected boolean nativeOnSingleTapConfirmed(float x, float y, long nNdkPtr) {
		return false;
	}

	@Implementation
	protected boolean nativeOnDoubleTouch(float x, float y, long nNdkPtr) {
		return false;
	}

	@Implementation
	protected boolean nativeOnDown(float x, float y, long nNdkPtr) {
		return false;
	}

	@Implementation
	protected boolean nativeOnTouchUp(float x, float y, long nNdkPtr) {
		return false;
	}
}
