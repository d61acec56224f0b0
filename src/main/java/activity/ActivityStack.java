/*
 * Keeps a static registry of activities keyed by class name, so they can be looked up, removed or
 * finished together; MainActivity is never added, so finishAll leaves it open.
 */
package activity;

import android.app.Activity;

import com.lorvenor.beautify.app.view.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class ActivityStack {

    /**
     * Holds one entry per class name, so adding a second instance of the same class replaces the
     * first.
     */
    private static Map<String, Activity> activities = new HashMap<>();

    /**
     * 删除
     */
    public static void removeActivity(String key) {
        activities.remove(key);
    }

    /**
     * 添加
     */
    public static void addActivity(Activity activity) {
        if (!activity.getClass().getName().equals(MainActivity.class.getName())) {
            activities.put(activity.getClass().getName(), activity);
        }
    }

    /**
     * 关闭
     */
    public static void finishAll() {
        for (String key : activities.keySet()) {
            activities.get(key).finish();
        }
        activities.clear();
    }

    /**
     * 获取
     */
    public static Activity getActivity(String key) {
        return activities.get(key);
    }
}
