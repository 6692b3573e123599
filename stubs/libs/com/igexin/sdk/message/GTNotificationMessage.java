// Stand-in for Getui's notification message (com.igexin.sdk.message.GTNotificationMessage), which no
// registry here serves. The stand-in push service delivers none.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String title;
    private final String content;

    public GTNotificationMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
