// Stand-in for ShareSDK's framework.Platform (cn.sharesdk, not served by any registry): a place content is shared to,
// by name, with the parameters of one share.
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
    }
}
