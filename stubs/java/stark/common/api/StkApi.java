// Stand-in for the maker's resource server: the paging parameters of a request.
package stark.common.api;

import java.util.HashMap;
import java.util.Map;

public class StkApi {
    public static final String KEY_PAGE = "page";
    public static final String KEY_PAGE_SIZE = "pageSize";

    /** page counts from 1. */
    public static Map<String, Object> createParamMap(int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_PAGE, page);
        params.put(KEY_PAGE_SIZE, pageSize);
        return params;
    }
}
