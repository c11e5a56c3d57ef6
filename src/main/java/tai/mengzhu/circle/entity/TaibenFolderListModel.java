/*
 * Wraps a TaibenFolderModel with summary data for a list row: how many TaibenFolderItemModel rows
 * carry its id, and the titles of up to two of their scripts. load() fills these from LitePal;
 * until it runs, the getters return 0 and empty strings.
 */
package tai.mengzhu.circle.entity;

import java.util.List;

import org.litepal.LitePal;

public final class TaibenFolderListModel {

    private final TaibenFolderModel folderModel;
    private int taibenCount;
    private String taibenTitle1 = "";
    private String taibenTitle2 = "";

    public TaibenFolderListModel(TaibenFolderModel folderModel) {
        this.folderModel = folderModel;
    }

    public final TaibenFolderModel getFolderModel() {
        return this.folderModel;
    }

    public final int getTaibenCount() {
        return this.taibenCount;
    }

    public final String getTaibenTitle1() {
        return this.taibenTitle1;
    }

    public final String getTaibenTitle2() {
        return this.taibenTitle2;
    }

    public final void load() {
        // The count also serves as a loaded flag: a folder with items returns here on later calls,
        // while a folder with none stays at 0 and is queried again each time.
        if (this.taibenCount > 0) {
            return;
        }
        List<TaibenFolderItemModel> itemList = LitePal.where("folderId=?", String.valueOf(this.folderModel.getId())).find(TaibenFolderItemModel.class);
        this.taibenCount = itemList.size();
        for (TaibenFolderItemModel taibenFolderItemModel : itemList) {
            // Only the first two titles are needed
            if (this.taibenTitle1.length() > 0 && this.taibenTitle2.length() > 0) {
                continue;
            }
            // There is one lookup per item until both titles are set; items after that are counted
            // but not queried.
            TaibenModel taibenModel = LitePal.where("id=?", String.valueOf(taibenFolderItemModel.getTaibenId())).findFirst(TaibenModel.class);
            if (taibenModel != null) {
                // Titles fill in item order, the first to title1 and the next to title2. An item
                // with no matching TaibenModel fills neither, and an empty title leaves title1
                // open for the next item.
                boolean firstEmpty = this.taibenTitle1.length() == 0;
                String title = taibenModel.getTitle();
                if (firstEmpty) {
                    this.taibenTitle1 = title;
                } else {
                    this.taibenTitle2 = title;
                }
            }
        }
    }

    public final void setTaibenCount(int taibenCount) {
        this.taibenCount = taibenCount;
    }

    public final void setTaibenTitle1(String taibenTitle1) {
        this.taibenTitle1 = taibenTitle1;
    }

    public final void setTaibenTitle2(String taibenTitle2) {
        this.taibenTitle2 = taibenTitle2;
    }
}
