// Stands in for the screen-capture helper's recorder callback (d.d.a.a).
package d.d.a.a;

import java.io.File;

public class b {

    /**
     * Called with the finished recording.
     */
    public void b(File file) {
    }
}
