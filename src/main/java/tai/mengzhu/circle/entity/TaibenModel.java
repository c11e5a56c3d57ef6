/*
 * Holds one script, with its title, content and time string, as a LitePal row; all three strings
 * start empty instead of null.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

public final class TaibenModel extends LitePalSupport {

    private String content;
    private long id;
    private String time;
    private String title;

    public TaibenModel() {
        this.title = "";
        this.content = "";
        this.time = "";
    }

    /**
     * Equality rests on id alone: two models with the same id but different content are equal, and
     * so are two unsaved models that both have id 0.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof TaibenModel) && ((TaibenModel) obj).id == this.id;
    }

    public final String getContent() {
        return this.content;
    }

    public final long getId() {
        return this.id;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Hashes the same id that equals compares, which keeps the pair consistent for HashSet and
     * HashMap keys.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(this.id).hashCode();
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
