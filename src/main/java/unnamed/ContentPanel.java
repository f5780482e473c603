/*
 * Shows one content item obtained from com.jarbull.efw.manager.af.a(), as a centred image or as
 * italic text. paint drives the whole cycle: with no item held it fetches one through a_5(), and
 * when a_6 rejects the held item it drops it and fetches a replacement unless a_3() returns true.
 * When a() is 1 the item is drawn as an Image; when a() is 0 it is drawn as text through
 * TextRenderer. paint records the drawn area in the content bounds fields, and the red selection
 * frame reads them. activate sends an OPENURL command built from content.a_3() when links are
 * enabled.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Displays image or text content supplied by the content manager

public final class ContentPanel extends Widget implements Focusable {

    private com.jarbull.efw.manager.ah content;                                            // Current content
    /**
     * Bounds of the last drawn content in panel-local coordinates; paint recomputes them and the
     * selection frame reads them, and they are zero while no content is held.
     */
    private int contentLeft;
    private int contentTop;
    private int contentRight;
    private int contentBottom;

    private boolean selected = false;

    public ContentPanel(String name) {
        super(name);

        // Default size
        width = 150;
        height = 150;
        x = 0;
        y = 0;
    }

    public final void handleKey(int keyCode) {

    }

    // Trigger hyperlink navigation
    public final void activate(boolean changeLabel) {
        if (changeLabel) {
            if (linkEnabled && content != null) {
                new com.jarbull.efw.manager.Command(this, "OPENURL", content.a_3()).execute();
            }
        }
    }

    private void setContent(com.jarbull.efw.manager.ah content) {
        // A null argument keeps the previous value, so after the reset in paint the panel stays
        // empty until a later fetch succeeds.
        if (content == null) return;
        this.content = content;
    }

    public final void paint(Graphics g) {

        if (!visible) return;
        // Nothing is drawn, not even the border, unless a_4() returns 2 or 0; this return must
        // stay before the translate, which is only undone at the end.
        if (!(com.jarbull.efw.manager.af.a().a_4() == 2) && !(com.jarbull.efw.manager.af.a().a_4() == 0)) return;

        g.translate(x, y);
        paintBackground(g);

        if (clipEnabled)
            g.setClip(clipX, clipY, clipWidth, clipHeight);
        else
            g.setClip(0, 0, width, height);          // Content bounds

        // 0xFFFFFFFF means no fill colour.
        if (backColor != 0xFFFFFFFF) {
            g.setColor(backColor);
            g.fillRect(0, 0, width, height);
        }

        if (background != null) {
            background.paint(g);
        }

        if (content == null) {

            contentLeft = 0;
            contentTop = 0;
            contentRight = 0;
            contentBottom = 0;

            // The fetched item is not drawn in this pass; it first appears on the next paint.
            setContent(com.jarbull.efw.manager.af.a().a_5());

        } else if (!com.jarbull.efw.manager.af.a().a_6(content)) {

            // Clean
            content = null;
            if (!com.jarbull.efw.manager.af.a().a_3()) setContent(com.jarbull.efw.manager.af.a().a_5());

        } else {

            if (content.a() == 1) {
                // Render image area
                Image pic = (Image)content.a_4();

                // Clip to content limits
                if (pic.getWidth() > width) {
                    contentLeft = 0;
                    contentRight = width;
                } else {
                    // Centring example: a width of 150 and an image 100 wide give left 25 and
                    // right 125; a wider image is pinned at 0 and the bounds are clamped to the
                    // panel.
                    contentLeft  = (width - pic.getWidth())/2;
                    contentRight = (width + pic.getWidth())/2;
                }
                if (pic.getHeight() > height) {
                    contentTop = 0;
                    contentBottom = height;
                } else {
                    contentTop = (height - pic.getHeight())/2;
                    contentBottom = (height + pic.getHeight())/2;
                }

                g.drawImage(pic, contentLeft, contentTop, 0);

            } else if (content.a() == 0) {
                // Render text area

                TextRenderer.getInstance().reset();
                TextRenderer.getInstance().setStyle(Font.STYLE_ITALIC);

                g.setColor(foreColor);

                String text = (String)content.a_4();
                int txtWidth = TextRenderer.getInstance().getWidth(text);
                int txtHeight = TextRenderer.getInstance().getHeight(text);

                if (txtWidth <= width) {
                    // Element fits into the area: center it
                    contentLeft = (width - txtWidth)/2;
                    contentTop  = (height - txtHeight)/2;
                    contentRight = (width + txtWidth)/2;
                    contentBottom = (height + txtHeight)/2;

                    TextRenderer.getInstance().drawText(g, text, contentLeft, contentTop);

                } else {
                    // Element overflows: do word split
                    String[] words = StringSplitter.split(text, " ");
                    int vertLines = 1;

                    // Line count is the ceiling of the total text width over the panel width:
                    // 320/150 gives 3 lines, 300/150 gives 2. It is an estimate, not the count the
                    // word wrap below produces.
                    if (txtWidth % width == 0) vertLines = txtWidth/width;
                    else vertLines = (txtWidth/width) + 1;

                    int spaceLeft = 0;
                    contentLeft = 0;
                    contentRight = width;
                    // Vertical centring of the estimated block: a height of 150, a line height of
                    // 20 and 3 lines give top 45 and bottom 105.
                    contentTop = (height - vertLines*txtHeight)/2;
                    contentBottom = (height + vertLines*txtHeight)/2;

                    // Output words on several lines
                    int spaceTop  = contentTop;
                    for (int n=0; n<words.length; n++) {
                        TextRenderer.getInstance().drawText(g, words[n], spaceLeft, spaceTop);
                        spaceLeft += TextRenderer.getInstance().getWidth(words[n] + " ");

                        // Before the last word, check whether the next word plus a space would
                        // pass the right edge; if it would, move down one line height, measured as
                        // the height of " ".
                        if (n+2 <= words.length) {
                            if (spaceLeft + TextRenderer.getInstance().getWidth(words[n+1] + " ") > width) {
                               spaceTop += TextRenderer.getInstance().getHeight(" ");
                               spaceLeft = 0;
                            }
                        }
                    }

                }
                // Pairs with the reset() call above.
                TextRenderer.getInstance().end();
            }
        }

        if (foreground != null) foreground.paint(g);

        // Border
        g.setColor(borderColor);
        for (int i=0; i<borderWidth; i++)
            g.drawRect(i, i, width - i*2 - 1, height - i*2 - 1);

        // Selection frame around the content
        if (selected) {
            g.setColor(255, 0, 0);
            // Uses the bounds computed earlier in this same paint.
            g.drawRect(contentLeft, contentTop, contentRight - contentLeft, contentBottom-contentTop);
        }

        paintForeground(g);
        g.translate(-x, -y);
    }

    public final boolean canFocus() { return false; }

    public final void setSelected(boolean flag) {
        // Outside a_4() values 2 and 0, the panel is forced unselected without notifying the
        // listener.
        if (!(com.jarbull.efw.manager.af.a().a_4() == 2) && !(com.jarbull.efw.manager.af.a().a_4() == 0)) {
            selected = false;
            return;
        }

        // Callbacks fire only on an actual change, so repeated calls with the same flag stay
        // silent.
        if (listener != null && selected != flag) {
            if (flag) listener.onSelect();
            else listener.onDeselect();
        }
        selected = flag;
    }
    public final boolean isSelected() { return selected; }

}
