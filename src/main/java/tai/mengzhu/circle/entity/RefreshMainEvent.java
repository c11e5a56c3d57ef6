/*
 * Carries a type string and an optional record id as a plain event object. The field initializer
 * gives type the value "Create", but both constructors overwrite it, and id stays 0 with the
 * one-argument constructor.
 */
package tai.mengzhu.circle.entity;

public final class RefreshMainEvent {

    private long id;
    private String type = "Create";

    public RefreshMainEvent(String type) {
        this.type = type;
    }

    public final long getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public RefreshMainEvent(String type, long id) {
        this.type = type;
        this.id = id;
    }
}
