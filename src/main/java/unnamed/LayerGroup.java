package unnamed;

import javax.microedition.lcdui.game.LayerManager;

// Layers drawn together through one view window

public final class LayerGroup extends LayerManager {
}
