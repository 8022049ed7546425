// Stand-in for the Cocos engine's activity: no engine or renderer runs here.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
