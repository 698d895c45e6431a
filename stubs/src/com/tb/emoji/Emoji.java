// Stand-in for the tb.emoji module (not served): an emoji is its Unicode text.
package com.tb.emoji;

public class Emoji {
    private final String content;

    public Emoji(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
