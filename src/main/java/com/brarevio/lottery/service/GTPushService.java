package com.brarevio.lottery.service;

/**
 * The Getui push service that PushManager.initialize starts; declared in the manifest.
 */
public class GTPushService extends com.igexin.sdk.PushService {
}
