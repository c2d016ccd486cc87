/*
 * Drives the SDK end to end under Robolectric. startGame resets the PayConfig singleton, fakes the
 * SIM and network, creates the game activity and waits for the config thread. The tests then check
 * the game type and pay options that the config yields, the chooser's buttons, the Huawei sign and
 * result handling, and the sort order of the sign text.
 */
package com.pay.gamesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.gameservice.sdk.model.PayResult;
import com.sun.net.httpserver.HttpServer;
import com.xiaoao.free.rawsniper.huawei.GameActivity;
import com.xiaoao.free.rawsniper.huawei.R;
import com.xiaoao.pay.server.ConfigServer;

import java.net.URI;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

// Also the start: the game stand-in with its config server on 127.0.0.1, paying through the chooser.
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/**
	 * The config server binds to this URL's port, and the expected query in the logs starts with
	 * the URL.
	 */
	static final String URL = System.getProperty("pay.config.url");
	/**
	 * "2}" occurs only at the end, so replacing it swaps the game type alone; for example, 7 gives
	 * "game":7}.
	 */
	static final String CONFIG = "{\"chinaMobile\":1,\"unicom\":0,\"telicom\":0,\"otherChargeType\":0,\"game\":2}";
	// the public half of HuaweiPay's key
	static final String PUBLIC_KEY = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAML9NhUOoNxrYM6U3zTSube4OJkLVSjMXFcpMJPVswJDoqEMtnlI6vrIS8TzRnnodbe38M9lX59mg6zylLoHe2kCAwEAAQ==";
	/**
	 * Static, so one server started by the first test serves every later start in the JVM.
	 */
	private static HttpServer server;
	private GameActivity game;
	private Button pay;

	// starts the game stand-in as a new process would, and once its config server
	private void startGame(boolean simReady, boolean network) throws Exception {
		if (server == null)
			server = ConfigServer.start(URI.create(URL).getPort(), CONFIG);
		// Without this reset, getInstance would return the previous start's config and skip
		// loading.
		ReflectionHelpers.setStaticField(PayConfig.class, "instance", null);
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
		game = controller.get();
		ShadowTelephonyManager phone = shadowOf(game.getSystemService(TelephonyManager.class));
		// These two values come back as ope=46000 and imei=86000 in the logged query.
		phone.setSubscriberId("46000");
		phone.setImei("86000");
		phone.setSimState(simReady ? TelephonyManager.SIM_STATE_READY : TelephonyManager.SIM_STATE_ABSENT);
		if (!network)
			shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		// setup runs onCreate, which calls SdkManager.init.
		controller.setup();
		// init has already made the instance, so getInstance(null) returns it without a context.
		// join on a thread that was never started returns at once.
		PayConfig.getInstance(null).thread.join();
		pay = (Button) shadowOf(game).getContentView();
	}

	private static void assertOptions(Object... options) {
		// The order is sms, Alipay, WeChat.
		assertEquals(Arrays.asList(options), Arrays.asList(PayHelper.smsPay, PayHelper.alipayPay, PayHelper.wxPay));
	}

	@Test
	public void startLoadsConfigOrFallsBackWithoutNetworkOrSim() throws Exception {
		startGame(true, true);
		SdkManager.init(game); // a second start fetches again, with the same query
		PayConfig.getInstance(null).thread.join();
		// Each of the two fetches logs the same query, at log indexes 0 and 2.
		for (int i : new int[] { 0, 2 })
			assertEquals("PayConfig-> PayConfigUrl=" + URL + "?pname=com.xiaoao.free.rawsniper.huawei&version=1&gid=g1001"
					+ "&app=a2001&ope=46000&imei=86000&support=1,1,1,1,1,1&uid=", ShadowLog.getLogsForTag("gamesdk").get(i).msg);
		assertEquals(2, PayConfig.getInstance(null).getGameType());
		assertOptions(true, true, true);

		startGame(true, false);
		// Without network the type stays 2, the value the first start fetched.
		assertEquals(2, PayConfig.getInstance(null).getGameType());

		startGame(false, true);
		assertEquals(3, PayConfig.getInstance(null).getGameType());
		assertOptions(false, true, true);
		// Without a SIM the config thread is never started, so its state is still NEW.
		assertEquals(Thread.State.NEW, PayConfig.getInstance(null).thread.getState());
	}

	@Test
	public void parseConfigStringSetsTypeAndOptions() throws Exception {
		startGame(false, true);
		PayConfig config = PayConfig.getInstance(null);
		Object[][] cases = { { 1, true, false, false }, { 2, true, true, true }, { 3, false, true, true },
				{ 7, true, false, false } };
		for (Object[] c : cases) {
			config.parseConfigString(CONFIG.replace("2}", c[0] + "}"));
			assertEquals(c[0], config.getGameType());
			assertOptions(c[1], c[2], c[3]);
		}
		ShadowLog.clear();
		config.parseConfigString("");
		// An empty config leaves the previous type, 7, in place.
		assertEquals(7, config.getGameType());
		assertEquals("exceString 空值", ShadowLog.getLogsForTag("gamesdk").get(0).msg);
	}

	private void choose(int option, int otherVisibility) {
		// The game's button calls SdkManager.pay, so the newest dialog is the chooser.
		pay.performClick();
		Dialog chooser = ShadowDialog.getLatestDialog();
		assertEquals(otherVisibility, chooser.findViewById(R.id.pay_choose_list_other).getVisibility());
		assertEquals(View.VISIBLE, chooser.findViewById(R.id.pay_choose_list_message).getVisibility());
		chooser.findViewById(option).performClick();
		// Every option, close included, must dismiss the chooser.
		assertFalse(chooser.isShowing());
	}

	@Test
	public void huaweiPayIsSignedAndItsUnpaidAnswerReachesTheGame() throws Exception {
		startGame(true, true);
		// Closing first shows that a dismissed chooser does not block a second pay.
		choose(R.id.pay_choose_close, View.VISIBLE);
		choose(R.id.pay_choose_list_other, View.VISIBLE);
		// The GameServiceSDK stub logs the sign that the game's handler returned.
		String log = ShadowLog.getLogsForTag("GameServiceSDK").get(0).msg;
		String sign = log.substring(log.indexOf("sign=") + 5);
		// The handler signs APP_ID, CP_ID and the ware id "1" joined with no separator.
		String text = HuaweiPay.APP_ID + HuaweiPay.CP_ID + "1";
		assertTrue(RsaSignature.verify(text, sign, PUBLIC_KEY));
		// Changing the text by one character breaks verification, so the sign covers exactly this
		// text.
		assertFalse(RsaSignature.verify(text + "0", sign, PUBLIC_KEY));
		// The stub answers returnCode -1, which the game shows as unpaid.
		assertEquals("支付未成功！", ShadowToast.getTextOfLatestToast());
		// The latest dialog is now the loading dialog, which notifyPayResult has dismissed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("支付结果: 1", pay.getText().toString());
	}

	@Test
	public void smsPayAloneIsOfferedAndAnswersUnpaid() throws Exception {
		startGame(true, true);
		// Set after init, so the chooser built on the next click offers SMS alone and hides the
		// other option.
		PayHelper.setPayOptions(true, false, false);
		choose(R.id.pay_choose_list_message, View.INVISIBLE);
		assertEquals("支付结果: 1", pay.getText().toString());
	}

	@Test
	public void huaweiAnswersWithBadSignOrTimeoutAreNotPaid() throws Exception {
		startGame(false, true);
		// Return code 0 with a sign made by the game's own key, and timeout code 30002, are both
		// reported as not paid, with code 1.
		String[][] answers = { { "0", "支付成功，但验签失败！" }, { "30002", "支付结果查询超时！" } };
		for (String[] answer : answers) {
			pay.setText("");
			// The callback is set directly because no chooser or pay call runs here.
			HuaweiPay.payCallback = (code, msg) -> pay.setText("" + code);
			PayResult result = new PayResult();
			result.getResultMap().put("errMsg", "success");
			result.getResultMap().put("sign", HuaweiPay.sign("errMsg=success"));
			result.getResultMap().put("returnCode", answer[0]);
			// The handler is called directly, so no loading dialog is open and notifyPayResult
			// skips dismissing one.
			new HuaweiPayCallback(game).onResult(result);
			assertEquals(answer[1], ShadowToast.getTextOfLatestToast());
			assertEquals("1", pay.getText().toString());
		}
	}

	@Test
	public void signTextIsSortedByKeyAndLoadingDialogShowsItsText() throws Exception {
		startGame(false, true);
		// Map.of has no fixed iteration order, so sorting is what puts "a" first.
		assertEquals("a=1&b=2", HuaweiPay.toSignString(Map.of("b", "2", "a", "1")));
		LoadingDialog dialog = new LoadingDialog(game, "text");
		dialog.show();
		// The text given to LoadingDialog appears in its xa_wate_text view.
		assertEquals("text", ((TextView) dialog.findViewById(R.id.xa_wate_text)).getText().toString());
	}
}
