// Stand-in for the game SDK's payment result: the billing stand-in never pays, so it holds nothing.
package com.huosdk.gamesdk.model;

public class PaymentCallbackInfo {
}
