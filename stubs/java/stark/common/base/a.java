// Stand-in for the maker's app framework: the callback that a server request answers.
package stark.common.base;

public interface a {
    void onResult(boolean success, String message, Object data);
}
