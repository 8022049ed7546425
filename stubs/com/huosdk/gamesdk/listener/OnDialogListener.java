// Stand-in for the game SDK's listener of that name.
package com.huosdk.gamesdk.listener;

public interface OnDialogListener {
    void onCancel();

    void onConfirm();
}
