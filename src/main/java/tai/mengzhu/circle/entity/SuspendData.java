/*
 * Describes the floating window's state: showType holds one of the three int constants, and data
 * is the TaibenModel shown with it. The no-argument constructor gives typeNone with null data,
 * which TiCiFrament posts to hide the window, and SuspendData(1, model) asks for the big mode.
 */
package tai.mengzhu.circle.entity;

public final class SuspendData {

    public static final Companion Companion = new Companion();
    public static final int typeBig = 1;
    public static final int typeMin = 2;
    public static final int typeNone = 0;
    private TaibenModel data;
    private int showType;

    public SuspendData() {
        this.showType = typeNone;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public SuspendData(int showType, TaibenModel data) {
        this.showType = typeNone;
        this.showType = showType;
        this.data = data;
    }

    public final TaibenModel getData() {
        return this.data;
    }

    public final int getShowType() {
        return this.showType;
    }

    public final void setData(TaibenModel data) {
        this.data = data;
    }

    public final void setShowType(int showType) {
        this.showType = showType;
    }
}
