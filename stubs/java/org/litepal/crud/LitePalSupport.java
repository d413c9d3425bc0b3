// Stand-in for LitePal 3.x LitePalSupport: base of a model whose fields are the columns of its table.
package org.litepal.crud;

import org.litepal.LitePal;

import java.util.Collections;

public class LitePalSupport {
    // Row id once saved; set by LitePal, 0 before the first save.
    private transient long baseObjId;

    public boolean save() {
        return LitePal.saveAll(Collections.singletonList(this));
    }
}
