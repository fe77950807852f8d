/*
 * Drives a price alert through its whole life: opening 订阅和提醒 before the account-centre login,
 * logging in, opening the stock's alert form from the home page's bridge call, saving it, finding
 * it under 我的提醒, reopening it and deleting it. Each step reads ProgramStart.current() to learn
 * which screen the previous tap led to. The form's edit fields are reached by index, so the order
 * of ProgramStart.editTexts matters to every step.
 */
package com.syvitix.yht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A stock's alert form (a page's GGMORE_TJTX call, behind the account-centre login) shows the
 * stock's quote, refuses a target below the price, and saves the alert with the user; 订阅和提醒 > 我的提醒
 * lists it, its row opens the form with the saved values, and a form with no condition left deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAlertTest {
	@Test
	public void alertIsSavedListedAndDeleted() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "订阅和提醒");
		// Not yet logged in to the account centre, 订阅和提醒 shows UIYhtZcView; back returns to 我的
		// before the login helper runs.
		assertTrue(ProgramStart.current() instanceof UIYhtZcView);
		ProgramStart.back(activity);
		ProgramStart.loginAccountCentre(activity);

		ProgramStart.tapText(activity, "首页");
		// OpenParam is a JSON string nested and escaped inside the outer JSON, naming code 600000
		// with set code 1.
		ProgramStart.pageCall(ProgramStart.current().GetShowView(), "TdxWebCall", "tdxOpenNativeModule",
				"{\"OpenID\":\"GGMORE_TJTX\",\"OpenParam\":\"{\\\"ZQCODE\\\":\\\"600000\\\",\\\"ZQSETCODE\\\":\\\"1\\\"}\"}", "cb", "sy");
		assertTrue(ProgramStart.current() instanceof UISetGgTxView);
		for (String shown : new String[] {"浦发银行", "10.150", "1.30%"})
			assertEquals(shown, 1, ProgramStart.findText(screen, shown).size());
		List<EditText> limits = ProgramStart.editTexts(screen);
		// 9 is below the shown price 10.150, so the field takes an error at once and the save that
		// follows is refused with a toast.
		limits.get(0).setText("9");
		assertEquals("低于当前价", String.valueOf(limits.get(0).getError()));
		ProgramStart.tapText(activity, "保存");
		assertEquals("保存失败,请重新设置.", ProgramStart.lastToast());
		// 10.50 is above 10.150 and so accepted; field index 3 gets 3, which the reopened form
		// shows as 3.00.
		limits.get(0).setText("10.50");
		limits.get(3).setText("3");
		ProgramStart.tapText(activity, "保存");
		assertEquals("保存提交成功,个股设置达到预警值将推送消息,请注意查收.", ProgramStart.lastToast());
		assertTrue(!(ProgramStart.current() instanceof UISetGgTxView));

		ProgramStart.tapText(activity, "我的");
		ProgramStart.tapText(activity, "订阅和提醒");
		ProgramStart.tapText(activity, "我的提醒");
		assertTrue(ProgramStart.current() instanceof UICxGgTxView);
		assertEquals(1, ProgramStart.findText(screen, "已设置提醒").size());
		ProgramStart.tapText(activity, "浦发银行");
		limits = ProgramStart.editTexts(screen);
		assertEquals("10.50", limits.get(0).getText().toString());
		assertEquals("3.00", limits.get(3).getText().toString());

		// Each condition's check box shares its field's parent; unticking the two that were set
		// leaves the form with no condition, so saving asks to delete the alert instead.
		for (EditText limit : new EditText[] {limits.get(0), limits.get(3)})
			ProgramStart.tap(ProgramStart.find((ViewGroup) limit.getParent(), CheckBox.class));
		ProgramStart.tapText(activity, "保存");
		View box = ProgramStart.lastDialog();
		assertEquals(1, ProgramStart.findText(box, "是否删除当前股票提醒").size());
		ProgramStart.confirmMessageBox();
		assertEquals("删除浦发银行订阅成功", ProgramStart.lastToast());
		assertTrue(ProgramStart.current() instanceof UICxGgTxView);
		// With its only alert gone, the list falls back to its empty-state text.
		assertEquals(1, ProgramStart.findText(screen, "还未设置个股提醒").size());
	}
}
