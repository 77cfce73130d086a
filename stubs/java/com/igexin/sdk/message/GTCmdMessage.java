// Stand-in for the Getui push SDK's message.GTCmdMessage (com.igexin.sdk, not served by any registry): the answer to a
// push command, by its action code.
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
