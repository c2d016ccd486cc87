/*
 * Fetches a pay configuration over HTTP on a background thread and maps its game field to payment
 * options through PayHelper.setPayOptions, storing the game type with GameTypeStore. Callers get
 * the singleton with getInstance and then call loadConfig. That starts a PayConfigTask, which
 * builds the request URL and calls back into fetchConfig, which parses the JSON in parseConfig.
 * parseConfigString feeds the same parser from a string the caller already has.
 */
package com.pay.gamesdk;

import android.content.Context;

import com.xiaoao.pay.Payment;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class PayConfig {
	
	static Context context;
	private static PayConfig instance;
	/**
	 * The pay.config.url system property overrides this endpoint; the task appends the query
	 * parameters to it.
	 */
	protected static String url = System.getProperty("pay.config.url", "http://203.0.113.10:8080/pay/changeRecharge");
	/**
	 * Game type is 1 by default. It is replaced by the server value, by the stored value when
	 * offline, or by 3 when there is no SIM.
	 */
	private int game;
	Thread thread;
	
	private PayConfig(Context paramContext) {
		thread = new Thread(new PayConfigTask(this));
		game = 1;
		context = paramContext;
	}

	private void parseConfig(JSONObject paramJSONObject) {
		// 解析json数据
		try {
			// All five getInt calls run before this.game is set. A missing or non-integer key
			// therefore throws into the catch and leaves the game type and options unchanged.
			int chinaMobile = paramJSONObject.getInt("chinaMobile");
			int unicom = paramJSONObject.getInt("unicom");
			int telicom = paramJSONObject.getInt("telicom");
			int otherChargeType = paramJSONObject.getInt("otherChargeType");
			int game = paramJSONObject.getInt("game");
			StringBuilder str = new StringBuilder("exceJson ");
			str.append("chinaMobile=" + chinaMobile);
			str.append(" unicom=" + unicom);
			str.append(" telicom=" + telicom);
			str.append(" otherCharge=" + otherChargeType);
			str.append(" game=" + game);
			this.game = game;

			SdkManager.log(str.toString());
			
			// Only game selects the options. For example, game 2 enables all three flags and game
			// 3 turns off the first; 1 and any unknown value enable only the first.
			if(1 == this.game){
				PayHelper.setPayOptions(true, false, false);
			}else if(2 == this.game){
				PayHelper.setPayOptions(true, true, true);
			}else if(3 == this.game){
				PayHelper.setPayOptions(false, true, true);
			}else{
				PayHelper.setPayOptions(true, false, false);	
			}
				
			GameTypeStore.saveGameType(this.game);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	/**
	 * The context from the first call is kept; later calls return the same instance and ignore
	 * their argument.
	 */
	public static PayConfig getInstance(Context context) {
		if (instance == null)
			instance = new PayConfig(context);
		return instance;
	}

	/**
	 * Joins six Payment support flags with commas in a fixed order; the task sends the result as
	 * the support parameter.
	 */
	public static String getSupportString() {
		StringBuilder str = new StringBuilder();
			str.append(Payment.ydMGSupport);
			str.append(',').append(Payment.ydMMSupport);
			str.append(',').append(Payment.ltSupport);
			str.append(',').append(Payment.dxSupport);
			str.append(',').append(Payment.otherAlipaySupport);
			str.append(',').append(Payment.otherWXSupport);
		return str.toString();
	}

	public final void loadConfig() {
		// With SIM state 0 no request is made, and the options are set to the game 3 set.
		if (SdkManager.getSimState() == 0) {
			this.game = 3;
			PayHelper.setPayOptions(false, true, true);
			return;
		}
		// A Thread can be started only once, so a finished one is replaced. A thread that is still
		// alive is left running, which keeps fetches from overlapping.
		if (this.thread.getState() == Thread.State.TERMINATED)
			this.thread = new Thread(new PayConfigTask(this));
		if (!this.thread.isAlive())
			this.thread.start();
	}

	public final void fetchConfig(String url) {
		if (!PayHelper.isNetworkAvailable(SdkManager.getActivity())) {
			// When offline, the game type comes from GameTypeStore instead of the server.
			this.game = GameTypeStore.loadGameType();
			return;
	    } 
		
		DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient();
		// Connect and read timeouts are 10000 ms each.
		localDefaultHttpClient.getParams().setParameter(
				"http.connection.timeout", Integer.valueOf(10000));
		localDefaultHttpClient.getParams().setParameter(
				"http.socket.timeout", Integer.valueOf(10000));
		HttpGet request = new HttpGet(url);

		try {
			HttpEntity entity = localDefaultHttpClient.execute(request).getEntity();
			if (entity != null) {
				parseConfig(new JSONObject(EntityUtils.toString(entity)));
			} else {
				return;
			}
		} catch (Exception localException) {
			localException.printStackTrace();
			return;
		} finally {
			// The connection manager is shut down on every path, including the early returns.
			localDefaultHttpClient.getConnectionManager().shutdown();
		}
	}

	public final int getGameType(){
		return game;
	}

	public final void parseConfigString(String localString) {
		// Null or empty input is only logged.
		if (localString != null && !"".equals(localString))
			try {
				JSONObject localJSONObject = new JSONObject(localString);
				parseConfig(localJSONObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		else
			SdkManager.log("exceString 空值");
	}
}
