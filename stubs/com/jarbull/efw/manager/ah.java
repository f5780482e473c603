// Stand-in for an item of the engine's content (advert) service: a text or a picture with its link.
package com.jarbull.efw.manager;

public final class ah {

    private int kind;
    private Object content;
    private String link;

    ah(int kind, Object content, String link) {
        this.kind = kind;
        this.content = content;
        this.link = link;
    }

    // 0 text, 1 picture
    public final int a() { return kind; }

    public final String a_3() { return link; }

    // A String or an Image
    public final Object a_4() { return content; }
}
