// Stand-in for the game SDK's listener of that name.
package com.huosdk.gamesdk.listener;

public interface OnInitSdkListener {
    void initSuccess(String code, String msg);

    void initError(String code, String msg);
}
