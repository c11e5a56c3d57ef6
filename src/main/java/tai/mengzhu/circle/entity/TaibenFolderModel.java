/*
 * Stores a folder's id and title as a LitePal row, with the title starting as an empty string
 * rather than null; TaibenFolderListModel matches items to a folder by this id.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

public final class TaibenFolderModel extends LitePalSupport {

    private long id;
    private String title = "";

    public final long getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
