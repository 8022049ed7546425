// Stand-in for the game SDK's application class.
package com.huosdk.gamesdk;

import android.app.Application;

public class HuoApplication extends Application {
}
