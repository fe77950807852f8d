package com.syvitix.jyViewV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.syvitix.Android.ProgramStart;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.JyViewV3.ChooseQSView;
import com.syvitix.View.UIResetQsIDView;
import com.syvitix.tdxJyInfo.tdxUserRecored;
import com.syvitix.tdxQsTrade.tdxQsTradeManager;
import com.syvitix.tdxcfg.tdxTaapiCfgProcess;
import com.syvitix.tdxcfg.tdxTaapiCluster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The hosts (主站设置, 主站切换: the quote host reconnects, the trading host is kept for the next login,
 * automatic search refuses a manual choice and, switched back on, releases it), the login's branch, and the
 * broker (选择券商: a page's choice kept; one that this program serves switches the program to it, and the
 * trading login is then that broker's, with its login mode and branches).
 */
@RunWith(RobolectricTestRunner.class)
public class BrokerHostTest {
	@Test
	public void hostsBranchAndBrokerAreChosenAndKept() throws Exception {
		TdxAndroidActivity activity = ProgramStart.start();
		ProgramStart.closeMessageBox();
		View screen = activity.getWindow().getDecorView();
		// ZZSZ_ZDLJVAULE holds 1 while automatic search is off; ZZSZ_PTZZ holds the trading host
		// for the next login.
		SharedPreferences hosts = activity.getSharedPreferences("ZZSZ_ISZDLJ", 0);

		ProgramStart.tapText(activity, "交易");
		ProgramStart.tapText(activity, "主站设置");
		assertEquals(1, ProgramStart.findText(screen, "行情主站一").size());
		ProgramStart.tapText(activity, "行情主站");
		// Automatic search starts on, so a manual host is refused until the box is tapped.
		assertEquals("此状态下无法操作(关闭自动查找主站操作)", ProgramStart.lastToast());
		ProgramStart.tap(ProgramStart.find(screen, CheckBox.class));
		assertEquals(1, hosts.getInt("ZZSZ_ZDLJVAULE", 0));
		pickHost(activity, "行情主站", "行情主站二(127.0.0.1)");
		assertEquals("成功连接到行情主站二", ProgramStart.lastToast());
		assertEquals(1, ProgramStart.findText(screen, "行情主站二").size());
		// A successful connect leaves no dialog open.
		assertTrue(ProgramStart.dialogs().isEmpty());
		pickHost(activity, "行情主站", "行情主站二(127.0.0.1)");
		// Picking the connected host again is refused, and its list stays open, so 取消 closes it.
		assertEquals("操作失败:重复连接当前主站", ProgramStart.lastToast());
		ProgramStart.tapText(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView(), "取消");
		pickHost(activity, "普通交易主站", "交易主站二(127.0.0.1)");
		// The trading host is not switched now; it is stored for the next login.
		assertEquals("下次登录会连接到交易主站二", ProgramStart.lastToast());
		assertEquals("交易主站二", hosts.getString("ZZSZ_PTZZ", ""));
		// Clusters 100 and 11 now both default to host 2 and do not balance.
		assertEquals("2 false", cluster("100"));
		assertEquals("2 false", cluster("11"));

		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "主站切换");
		assertEquals(1, ProgramStart.findText(screen, "行情主站二").size());
		assertEquals(1, ProgramStart.findText(screen, "交易主站二").size());
		// Here the box turns search back on: 0 is stored, the trading choice is cleared, and the
		// clusters return to host 1 with balancing.
		ProgramStart.tap(ProgramStart.find(screen, CheckBox.class));
		assertEquals(0, hosts.getInt("ZZSZ_ZDLJVAULE", 1));
		assertEquals("", hosts.getString("ZZSZ_PTZZ", ""));
		assertEquals("1 true", cluster("100"));
		assertEquals("1 true", cluster("11"));

		// the login's branch: the core records the one chosen, and the next login starts from it
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "买入");
		ProgramStart.tapText(activity, "示例证券营业部");
		ProgramStart.tapText(ProgramStart.dialogs().get(0).getWindow().getDecorView(), "示例证券第二营业部");
		assertEquals(1, ProgramStart.findText(screen, "示例证券第二营业部").size());
		// (?s) lets the match span lines, because the [Yyb] header and its 1=2 entry are on
		// separate lines.
		assertTrue(read("syscfg/tdxcore.ini").matches("(?s).*\\[Yyb\\]\\s*1=2.*"));
		// The login is cancelled and opened again to show that the branch is kept.
		ProgramStart.tapText(activity, "取消");
		ProgramStart.tapText(activity, "买入");
		assertEquals(1, ProgramStart.findText(screen, "示例证券第二营业部").size());
		ProgramStart.tapText(activity, "取消");

		// a page asks for a broker: the choice is kept and the page's screen comes back
		tdxAppFuncs.getInstance().tdxFuncCall(activity, "", "tdxQsSwicth", "", null);
		ProgramStart.idle();
		ProgramStart.tapText(activity, "示例证券");
		// After a choice, the chooser gives way to the screen it was opened from.
		assertFalse(tdxAppFuncs.getInstance().GetViewManage().GetCurView() instanceof ChooseQSView);
		assertEquals("示例证券", new tdxQsTradeManager(activity).GetCurQsTradeInfo().mStrQsName);

		ProgramStart.tapText(activity, "切换券商");
		EditText search = ProgramStart.find(screen, EditText.class);
		// idle lets the filter apply; zz matches no broker and df matches one.
		search.setText("zz");
		ProgramStart.idle();
		assertEquals(1, ProgramStart.findText(screen, "没有相应券商").size());
		search.setText("df");
		ProgramStart.idle();
		assertEquals(1, ProgramStart.find(screen, ListView.class).getCount());
		// The search is cleared so that both brokers are listed again.
		search.setText("");
		ProgramStart.idle();
		ProgramStart.tapText(activity, "南方样例证券");
		// 南方样例证券 leaves the chooser open; 东方示范证券 goes on to the reset screen.
		assertTrue(tdxAppFuncs.getInstance().GetViewManage().GetCurView() instanceof ChooseQSView);
		ProgramStart.tapText(activity, "东方示范证券");
		assertTrue(tdxAppFuncs.getInstance().GetViewManage().GetCurView() instanceof UIResetQsIDView);
		// Three seconds on the main looper let the reset screen's delayed switch run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		ProgramStart.idle();
		assertEquals(2, tdxAppFuncs.getInstance().GetCurQsID());
		// Broker 2 is kept in memory and in tdxSharedData, so later starts use it.
		assertEquals(2, activity.getSharedPreferences("tdxSharedData", 0).getInt("curqsid", 0));
		assertEquals("SY", tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetBaseItemInfo().mstrID);
		assertEquals(1, ProgramStart.findText(screen, "交易").size());

		// broker 2's login: its login mode and branch, and the stand-in's account logs in there
		ProgramStart.tapText(activity, "交易");
		ProgramStart.tapText(activity, "买入");
		// Broker 2 logs in by 资金账号 from its head branch.
		assertEquals(1, ProgramStart.findText(screen, "资金账号").size());
		assertEquals(1, ProgramStart.findText(screen, "东方示范证券总部").size());
		ProgramStart.tradeLogin(activity, "10086001", "123456");
		assertTrue(tdxAppFuncs.IsJyLogin(-1));
		tdxUserRecored saved = new tdxUserRecored();
		saved.LoadTdxUserRecored();
		// The account is saved under broker 2's records.
		assertEquals("10086001", saved.GetUserRecoredListByHostType(2, 0).get(0).szDlzh);
		// This runs last because it uses the host settings again after the broker switch.
		switchOffThenOnInOneTap(activity, hosts);
	}

	/** A host row tapped and a host picked from its list. */
	private static void pickHost(TdxAndroidActivity activity, String row, String host) {
		ProgramStart.tapText(activity, row);
		ProgramStart.tapText(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView(), host);
	}

	/** A cluster as the program reads it from taapi.xml and the core's cache: its default host, whether it balances. */
	private static String cluster(String id) {
		tdxTaapiCfgProcess taapi = new tdxTaapiCfgProcess(null);
		// LoadTaapiCfg returns 0 when it has loaded.
		assertEquals(0, taapi.LoadTaapiCfg());
		for (tdxTaapiCluster one : taapi.GetTaapiCluster())
			if (one.mstrID.equals(id))
				return one.mstrDefHost + " " + one.mbBalance;
		// An unknown id gives null, so the comparison fails.
		return null;
	}

	private static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(tdxAndroidCore.GetUserPath(), name).toPath()), StandardCharsets.UTF_8);
	}

	/** 主站设置 reopened with automatic search off shows it off: one tap turns it on again. */
	private static void switchOffThenOnInOneTap(TdxAndroidActivity activity, SharedPreferences hosts) {
		View screen = activity.getWindow().getDecorView();
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "主站设置");
		// The first tap turns search off (1); the reopened screen must show that state, so its tap
		// turns search on (0).
		ProgramStart.tap(ProgramStart.find(screen, CheckBox.class));
		assertEquals(1, hosts.getInt("ZZSZ_ZDLJVAULE", 0));
		ProgramStart.back(activity);
		ProgramStart.tapText(activity, "主站设置");
		ProgramStart.tap(ProgramStart.find(screen, CheckBox.class));
		assertEquals(0, hosts.getInt("ZZSZ_ZDLJVAULE", 1));
	}
}
