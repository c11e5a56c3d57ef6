// Stands in for LitePal's LitePalSupport (org.litepal.crud.LitePalSupport): base of stored entities.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /**
     * Row id for entity classes that declare no id field of their own.
     */
    private long baseObjId;

    /**
     * Inserts this row, or updates it once it has an id.
     */
    public boolean save() {
        return LitePal.save(this);
    }
}
