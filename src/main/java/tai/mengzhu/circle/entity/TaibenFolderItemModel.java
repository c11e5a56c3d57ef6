package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * Puts the script taibenId in the folder folderId.
 */
public final class TaibenFolderItemModel extends LitePalSupport {

    private long id;
    private long folderId;
    private long taibenId;

    public final long getTaibenId() {
        return this.taibenId;
    }
}
