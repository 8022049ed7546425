// Stand-in for the game SDK's listener of that name.
package com.huosdk.gamesdk.listener;

import com.huosdk.gamesdk.model.PaymentCallbackInfo;
import com.huosdk.gamesdk.model.PaymentErrorMsg;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

    void paymentError(PaymentErrorMsg paymentErrorMsg);
}
