package softKeyboard;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Window that holds the soft keyboard's layout. It takes no focus, so the edit being typed into
 * keeps its caret while the keyboard is shown.
 */
public class tdxBoardWindow extends PopupWindow
{
	/**
	 * width and height are in pixels, as PopupWindow takes them.
	 */
	public tdxBoardWindow(View contentView, int width, int height, boolean focusable)
	{
		super(contentView, width, height, focusable);
	}
}
