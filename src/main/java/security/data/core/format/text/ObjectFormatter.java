package security.data.core.format.text;

import java.util.Arrays;

/** Text of a value; arrays show their items. */
public class ObjectFormatter {
    public static String format(Object object) {
        return object instanceof Object[] ? Arrays.deepToString((Object[]) object) : String.valueOf(object);
    }
}
