package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Stand-in for the LitePal ORM's model base (not served): save() inserts the object's row or
 * updates the row it already has; delete() removes it.
 */
public class LitePalSupport {
    private transient long baseObjId;

    public boolean save() {
        baseObjId = LitePal.save(this);
        return baseObjId > 0;
    }

    public int delete() {
        int deleted = LitePal.delete(getClass(), baseObjId);
        baseObjId = 0;
        return deleted;
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    public void setBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }
}
