// Stand-in for the game SDK's payment error: the app reads none of its fields.
package com.huosdk.gamesdk.model;

public class PaymentErrorMsg {
}
