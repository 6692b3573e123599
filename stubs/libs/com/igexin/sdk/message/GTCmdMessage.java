// Stand-in for Getui's command result (com.igexin.sdk.message.GTCmdMessage), which no registry here
// serves. The stand-in push service delivers none.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
