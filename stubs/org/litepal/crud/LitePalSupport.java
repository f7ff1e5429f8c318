/*
 * Stand-in for LitePal's LitePalSupport (org.litepal, not served here): the base of a model class
 * whose rows are kept by org.litepal.LitePal. Only the members the app calls.
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    private long baseObjId;

    /** Inserts the row, or updates it when it was saved or found before. */
    public boolean save() {
        if (baseObjId > 0) {
            LitePal.database(getClass()).update(getClass().getSimpleName(), LitePal.values(this),
                    "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            baseObjId = LitePal.database(getClass()).insert(getClass().getSimpleName(), null, LitePal.values(this));
        }
        return baseObjId > 0;
    }

    /** Deletes the row if it was saved or found; answers the number of rows deleted. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = LitePal.database(getClass()).delete(getClass().getSimpleName(), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    public static void setId(Object row, long id) {
        ((LitePalSupport) row).baseObjId = id;
    }
}
