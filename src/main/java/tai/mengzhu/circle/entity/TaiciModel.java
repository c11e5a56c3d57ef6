/*
 * Stores an id, the text field taici and the int zishu as a Serializable LitePal row, with public
 * fields and no accessors.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class TaiciModel extends LitePalSupport implements Serializable {

    public long id;
    public String taici;
    public int zishu;
}
