// Stand-in for the game SDK's login error.
package com.huosdk.gamesdk.model;

public class LoginErrorMsg {
    public int code;
    public String msg;
}
