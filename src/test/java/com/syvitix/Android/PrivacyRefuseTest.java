package com.syvitix.Android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.syvitix.AndroidCore.tdxAppFuncs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/**
 * Refusing the privacy policy (the page's 不同意, tdxPrivacyExitApp) stores no consent and ends the
 * program's process before the main screen was ever shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyRefuseTest {
	@Test
	public void refusingEndsTheProgram() throws Exception {
		ProgramStart.start(PrivacyConsentTest.POLICY_ON);
		PrivacyConsentTest.tapOnPage(PrivacyConsentTest.policyPage(), "tdxPrivacyExitApp");
		// ShadowProcess records the kill instead of ending the JVM, so the checks after it still
		// run.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(tdxAppFuncs.getInstance().IsAgreePrivacyPolicy());
		// Still no bottom bar: the main screen was never built.
		assertNull(tdxAppFuncs.getInstance().GetViewManage().GetBottomBar());
	}
}
