/*
 * Appends each path to the end of the list in argument order and keeps duplicates; passing no
 * paths leaves the list as it was.
 */
package util;

import java.util.ArrayList;
import java.util.Collections;

public final class StickerListHelper {

    private StickerListHelper() {
    }

    /**
     * Adds the asset paths to the list in the order given.
     */
    public static void addAll(ArrayList<String> list, String... paths) {
        Collections.addAll(list, paths);
    }
}
