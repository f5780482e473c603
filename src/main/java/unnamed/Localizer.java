package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

// Texts by key from the resource /texts.txt, one "key=text" a line

public final class Localizer {

    private static Hashtable texts;

    /**
     * The text of the key, or the key itself when the table has none.
     */
    public static String localize(String key) {
        // Loaded once. A failed load leaves an empty table that is kept, so it is never retried.
        if (texts == null) texts = load("/texts.txt");
        String text = (String)texts.get(key);
        return text == null ? key : text;
    }

    private static Hashtable load(String name) {
        Hashtable table = new Hashtable();
        try {
            // A missing resource gives a null stream; reading it throws and the table stays empty.
            InputStream in = Localizer.class.getResourceAsStream(name);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) bytes.write(b);
            in.close();

            String[] lines = StringSplitter.split(new String(bytes.toByteArray(), "UTF-8"), "\n");
            for (int i=0; i<lines.length; i++) {
                int eq = lines[i].indexOf('=');
                // Lines without '=' or with an empty key are skipped. The key is not trimmed, text
                // may hold '=', and a later duplicate key wins.
                if (eq > 0) table.put(lines[i].substring(0, eq), lines[i].substring(eq + 1).trim());
            }
        } catch (Exception e) {
            // Without the table every key stands for itself
        }
        return table;
    }

    private Localizer() { }
}
