package in.nic.bhopal.mparikshamitra.helper;

import java.util.List;

public class ListUtil {

    /**
     * A null list counts as empty, so DAO and parser results can be checked in one call.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
