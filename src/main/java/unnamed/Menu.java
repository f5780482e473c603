package unnamed;

import javax.microedition.lcdui.Graphics;

// A menu drawn on the game canvas: its localized title, then the total and best time of state 0

public final class Menu {

    TextItem[] items;

    public Menu(String name) {
        // Looks up state 0's record, built with its best score loaded on first use.
        ScoreRecord record = StateManager.getInstance().getState(0);
        items = new TextItem[] {
            item(Localizer.localize(name), 20),
            item(Localizer.localize("total") + " " + record.getScore(), 60),
            item(Localizer.localize("best") + " " + record.loadBestScore(), 80)
        };
    }

    private static TextItem item(String text, int y) {
        TextItem item = new TextItem(text);
        // The TextItem constructor leaves the text empty, so it is set here.
        item.setText(text);
        item.x = 10;
        item.y = y;
        return item;
    }

    public final void paint(Graphics g) {
        // Fills the screen white under the items, which draw black by default.
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, Screen.getInstance().getWidth(), Screen.getInstance().getHeight());
        for (int i=0; i<items.length; i++) items[i].paint(g);
    }
}
