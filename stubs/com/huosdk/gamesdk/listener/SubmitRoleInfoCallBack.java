// Stand-in for the game SDK's listener of that name.
package com.huosdk.gamesdk.listener;

public interface SubmitRoleInfoCallBack {
    void submitSuccess();

    void submitFail(String msg);
}
