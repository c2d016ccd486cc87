package com.pay.gamesdk;

import android.content.Context;
import android.content.SharedPreferences;

// keeps the game type for a start with no network
final class GameTypeStore {
	static void saveGameType(int game) {
		prefs().edit().putInt("game", game).apply();
	}

	static int loadGameType() {
		return prefs().getInt("game", 1);
	}

	private static SharedPreferences prefs() {
		return PayConfig.context.getSharedPreferences("pay_config", Context.MODE_PRIVATE);
	}
}
