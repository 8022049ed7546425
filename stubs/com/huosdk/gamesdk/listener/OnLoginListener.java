// Stand-in for the game SDK's listener of that name.
package com.huosdk.gamesdk.listener;

import com.huosdk.gamesdk.model.LoginErrorMsg;
import com.huosdk.gamesdk.model.LogincallBack;

public interface OnLoginListener {
    void loginSuccess(LogincallBack logincallBack);

    void loginError(LoginErrorMsg loginErrorMsg);
}
