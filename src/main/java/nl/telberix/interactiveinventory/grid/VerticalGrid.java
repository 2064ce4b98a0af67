/*
 * Builds a single-column grid of the given height from the origin cell, with width fixed at 1.
 */
package nl.telberix.interactiveinventory.grid;

import nl.telberix.interactiveinventory.holders.menu.IMenuInventory;

public class VerticalGrid extends Grid {

    public VerticalGrid(IMenuInventory menu, int height, int xOriginCell, int yOriginCell) {
        super(menu, 1, height,xOriginCell, yOriginCell);
    }
}
