// Stands in for XXPermissions' OnPermissionCallback (com.hjq.permissions.OnPermissionCallback).
package d.c.a;

import java.util.List;

public interface d_2 {

    /**
     * The granted permissions; all tells whether every asked one is granted.
     */
    void b(List<String> permissions, boolean all);

    /**
     * The denied permissions; never tells whether they are denied for good.
     */
    default void a(List<String> permissions, boolean never) {
    }
}
