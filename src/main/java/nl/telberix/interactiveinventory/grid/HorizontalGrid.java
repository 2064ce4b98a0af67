/*
 * Builds a single-row grid of the given width from the origin cell, with height fixed at 1.
 */
package nl.telberix.interactiveinventory.grid;

import nl.telberix.interactiveinventory.holders.menu.IMenuInventory;

public class HorizontalGrid extends Grid{

    public HorizontalGrid(IMenuInventory menuInventory, int width, int xOriginCell, int yOriginCell) {
        super(menuInventory, width, 1,xOriginCell, yOriginCell);
    }
}
