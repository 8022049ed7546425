// Stand-in for the game SDK's listener of that name.
package com.huosdk.gamesdk.listener;

public interface OnLogoutListener {
    void logoutSuccess(int type, String code, String msg);

    void logoutError(int type, String code, String msg);
}
