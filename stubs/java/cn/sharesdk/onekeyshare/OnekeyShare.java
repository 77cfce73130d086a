// Stand-in for ShareSDK's onekeyshare.OnekeyShare (cn.sharesdk, not served by any registry): no ShareSDK server or
// platform app is reached; show() offers the title, text and link through the system's share sheet.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
    private String title;
    private String text;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    /** The link the share sheet carries is the one given to setUrl. */
    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The system share sheet carries text: images, the site and the per-platform callback are not passed on. */
    public void setImageUrl(String imageUrl) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    /** The system share sheet has no silent or dialog mode and no sign-in: these three change nothing. */
    public void setSilent(boolean silent) {
    }

    public void setDialogMode(boolean dialogMode) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
    }

    public void show(Context context) {
        StringBuilder body = new StringBuilder();
        if (text != null) {
            body.append(text);
        }
        if (url != null) {
            body.append(body.length() > 0 ? "\n" : "").append(url);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
