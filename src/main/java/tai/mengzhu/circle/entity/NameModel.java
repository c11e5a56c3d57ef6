/*
 * Stores one name as a LitePal row that is also Serializable; setName returns this so it can be
 * chained before save().
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class NameModel extends LitePalSupport implements Serializable {

    public String name;

    public String getName() {
        return this.name;
    }

    public NameModel setName(String name) {
        this.name = name;
        return this;
    }
}
