// Stand-in for the engine's content (advert) service, which is not part of this program.
// It hands out, one after another, the items listed in /content.txt: "text|words|link" or
// "picture|/resource.png|link" a line.
package com.jarbull.efw.manager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import unnamed.StringSplitter;

public final class af {

    private static final af instance = new af();
    private Vector items = new Vector();
    private int next = 0;
    private ah current;

    public static af a() { return instance; }

    private af() {
        try {
            InputStream in = af.class.getResourceAsStream("/content.txt");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) bytes.write(b);
            String[] lines = StringSplitter.split(new String(bytes.toByteArray(), "UTF-8"), "\n");
            for (int i=0; i<lines.length; i++) {
                String[] parts = StringSplitter.split(lines[i], "|");
                if (parts.length < 3) continue;
                if (parts[0].equals("picture")) items.addElement(new ah(1, Image.createImage(parts[1]), parts[2]));
                else items.addElement(new ah(0, parts[1], parts[2]));
            }
        } catch (Exception e) {
            // No items to hand out
        }
    }

    // State of the service: 0, ready
    public final int a_4() { return 0; }

    // Whether a fetch is pending: never, items are at hand
    public final boolean a_3() { return false; }

    // The next item, which becomes the current one; null when there are none
    public final ah a_5() {
        if (items.isEmpty()) return null;
        current = (ah)items.elementAt(next);
        next = (next + 1) % items.size();
        return current;
    }

    // Whether the item is still the current one
    public final boolean a_6(ah item) { return item == current; }
}
