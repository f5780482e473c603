/*
 * Paints engine widgets into 150 by 150 images and checks where things land by colour bounds; it
 * also drives their activation and selection logic. The a-prefixed ContentPanel tests must run in
 * name order, since each new panel takes the next content item: a short text, a long text, then a
 * picture. The shared calls counters collect listener callbacks across tests, so the expected
 * counts depend on which earlier tests attached the listener.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import com.jarbull.efw.manager.Host;

// The engine's widgets painted into a picture; the content stand-in hands out its items in order
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WidgetTest {

    static int[] calls = new int[3];    // onSelect, onDeselect, changed
    static WidgetListener listener = new WidgetListener() {
        public void onSelect() { calls[0]++; }
        public void onDeselect() { calls[1]++; }
        public void changed() { calls[2]++; }
    };

    @BeforeClass
    public static void start() throws Exception {
        Host.canvas();
    }

    // Bounds of the pixels of the colour, or of all others: left, top, right, bottom
    static int[] bounds(Image image, int color, boolean match) {
        int w = image.getWidth(), h = image.getHeight();
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        // Starts with an empty box, left and top at the far edge and right and bottom at -1, so an
        // image with no matching pixel returns {w, h, -1, -1}.
        int[] b = {w, h, -1, -1};
        for (int i=0; i<rgb.length; i++) {
            // Skips pixels whose colour test disagrees with match; with match false, everything
            // except the colour is collected, such as text on a white background.
            if (((rgb[i] & 0xFFFFFF) == color) != match) continue;
            // i % w is the column and i / w the row; in a width of 150, i = 301 gives x 1 and y 2.
            b[0] = Math.min(b[0], i % w); b[1] = Math.min(b[1], i / w);
            b[2] = Math.max(b[2], i % w); b[3] = Math.max(b[3], i / w);
        }
        return b;
    }

    static Image paint(Widget widget) {
        // A new mutable image starts white, which the text checks treat as background.
        Image image = Image.createImage(150, 150);
        widget.paint(image.getGraphics());
        return image;
    }

    @Test
    public void a1_contentPanelCentresTextOpensLinkAndTellsSelection() throws Exception {
        ContentPanel panel = new ContentPanel("ad");
        paint(panel);                               // fetches the first item, a short text
        int[] text = bounds(paint(panel), 0xFFFFFF, false);
        // The centre of the non-white box must lie within 2 of 75 across and within 3 of 75 down,
        // the middle of the 150 image.
        assertEquals(75, (text[0] + text[2]) / 2, 2);
        assertEquals(75, (text[1] + text[3]) / 2, 3);

        final String[] shown = new String[1];
        // The opened link is reported as a message; the loop below polls up to 50 times, 20 ms
        // apart, until one arrives.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String message, Throwable t) { shown[0] = message; }
        });
        panel.linkEnabled = true;
        panel.activate(true);
        for (int i=0; i<50 && shown[0] == null; i++) Thread.sleep(20);
        assertTrue(shown[0].endsWith("http://localhost/canoe"));

        panel.listener = listener;
        // A repeated setSelected(true) must not call onSelect again, so each callback counts
        // exactly once.
        panel.setSelected(true);
        panel.setSelected(true);
        panel.setSelected(false);
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }

    @Test
    public void a2_contentPanelWrapsTextWiderThanItself() {
        ContentPanel panel = new ContentPanel("ad");
        paint(panel);                               // the second item, a long text
        int[] text = bounds(paint(panel), 0xFFFFFF, false);
        // A right edge below 148 and a height of more than two lines show the long text wrapped
        // inside the panel rather than running off it.
        assertTrue(text[2] < 148);
        assertTrue(text[3] - text[1] > 2 * TextRenderer.getInstance().getHeight(" "));
    }

    @Test
    public void a3_contentPanelCentresPicture() {
        ContentPanel panel = new ContentPanel("ad");
        paint(panel);                               // the third item, the stone picture
        // The grey picture must sit at exactly these bounds, centred in the image.
        assertArrayEquals(new int[] {45, 67, 104, 82}, bounds(paint(panel), 0x808080, true));
    }

    @Test
    public void cycleOptionCyclesLocalizedLabels() {
        CycleOption option = new CycleOption("mode");
        option.listener = listener;
        // The label shows time as Time while nokey appears unchanged; each activate steps to the
        // next value and wraps after the last, and changed fires once per step.
        option.setRawValues(new String[] {"time", "nokey"}, false);
        option.setText("Mode");
        assertEquals("Mode Time", option.text);
        option.activate(true);
        assertEquals("Mode nokey", option.text);
        option.activate(true);
        assertEquals("Mode Time", option.text);
        assertEquals(2, calls[2]);
    }

    @Test
    public void cycleOptionItemsWrapWithoutChangingText() {
        CycleOption option = new CycleOption("mode");
        option.setRawValues(new String[] {"time", "best"}, false);
        option.setText("Mode");
        Option[] items = {new Option(), new Option()};
        option.setItems(items);
        // Each activate moves selectedOption to the next item and wraps, while the text keeps the
        // first value's label.
        option.activate(true);
        assertSame(items[1], option.selectedOption);
        assertEquals("Mode Time", option.text);
        option.activate(true);
        assertSame(items[0], option.selectedOption);
    }

    @Test
    public void shadedBoxFillsSegmentSolidOrAsGradientInsideRoundedBorder() {
        ShadedBox box = new ShadedBox("box");
        box.width = 40;
        box.height = 40;
        // Four segments in a 40-high box are 10 rows each, so segment 1 fills rows 10 to 19, and a
        // 1-wide border leaves the fill columns 1 to 38.
        box.setSegments(4);
        box.setSegment(1);
        box.backColor = 0x0000FF;
        box.foreColor = 0xFF0000;
        box.borderWidth = 1;
        box.borderColor = 0x00FF00;
        Image image = paint(box);
        assertArrayEquals(new int[] {1, 10, 38, 19}, bounds(image, 0xFF0000, true));
        // The border colour covers the whole 40 by 40 outline.
        assertArrayEquals(new int[] {0, 0, 39, 39}, bounds(image, 0x00FF00, true));
        assertEquals(0x0000FF, RaceTest.pixel(image, 0, 0));       // rounded corner

        // With a gradient set, the segment is shaded from one side to the other, checked by the
        // green channel at both ends of row 12.
        box.setGradientColor(0);
        image = paint(box);
        assertTrue((RaceTest.pixel(image, 1, 12) >> 8 & 0xFF) > 0x80);     // mostly the grey
        assertTrue((RaceTest.pixel(image, 38, 12) >> 8 & 0xFF) < 0x10);    // mostly the red
    }
}
