// Stand-in for the maker's app framework: the callback that a server request answers.
package stark.common.base;

public interface ResultCallback {
    void onResult(boolean isSuccess, String message, Object data);
}
