// Stand-in for the maker's resource server: one resource of a tag.
package stark.common.api;

public class StkResource {
    private String tag;
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    String getTag() {
        return tag;
    }
}
