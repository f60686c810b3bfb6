// Stand-in for the maker's resource server: answers from the resources in stk_tag_resources.json.
package stark.common.api;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stark.common.base.ResultCallback;

public class StkResApi {
    private static List<StkResource> resources;

    /** Answers on the main thread with the tag's resources on the page that the params ask for. */
    public static void getTagResourceList(LifecycleOwner owner, String tagUrl, Map<String, Object> params, ResultCallback callback) {
        int page = (Integer) params.get(StkApi.KEY_PAGE);
        int pageSize = (Integer) params.get(StkApi.KEY_PAGE_SIZE);
        List<StkResource> tagResources = new ArrayList<>();
        for (StkResource resource : loadResources()) {
            if (resource.getTag().equals(tagUrl)) {
                tagResources.add(resource);
            }
        }
        int from = Math.min((page - 1) * pageSize, tagResources.size());
        int to = Math.min(from + pageSize, tagResources.size());
        List<StkResource> answer = new ArrayList<>(tagResources.subList(from, to));
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(true, "success", answer));
    }

    private static synchronized List<StkResource> loadResources() {
        if (resources == null) {
            try (Reader reader = new InputStreamReader(
                    StkResApi.class.getResourceAsStream("/stk_tag_resources.json"), StandardCharsets.UTF_8)) {
                resources = new Gson().fromJson(reader, new TypeToken<List<StkResource>>() {
                }.getType());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return resources;
    }
}
