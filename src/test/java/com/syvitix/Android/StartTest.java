package com.syvitix.Android;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The start command (README): starts the program, prints its first screen as text and saves it as a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void startShowsTheMainScreen() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		View screen = activity.getWindow().getDecorView();
		System.out.println(ProgramStart.describe(screen));
		ProgramStart.savePng(screen, new File("target/start.png"));
		assertNotNull(screen);
	}
}
