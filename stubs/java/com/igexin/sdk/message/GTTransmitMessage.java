// Stand-in for the Getui push SDK's message.GTTransmitMessage (com.igexin.sdk, not served by any registry): a pushed
// message's bytes.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
