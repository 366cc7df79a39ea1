/*
 * Keeps one shared list of open activities so exit can close them all at once. Screens register
 * themselves through addActivity in onCreate.
 */
package com.brilevia.xiaoliu.retail.frame.globals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的Activity列表（单例），exit()时全部关闭
 */
public class MyApplication {
    /**
     * Created lazily by getInstance.
     */
    private static MyApplication instance;
    private List<Activity> activityList = new ArrayList<Activity>();

    protected MyApplication() {
    }

    /**
     * Synchronized so two threads calling it first cannot create two instances.
     */
    public static synchronized MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * 记录Activity，已记录的不重复添加
     */
    public void addActivity(Activity activity) {
        // Walks backwards so removing finishing activities does not shift entries not yet checked.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            if (activityList.get(i).isFinishing()) {
                activityList.remove(i);
            }
        }
        // An activity that is already registered is not added a second time.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 关闭记录的所有Activity并清空列表（不结束进程）
     */
    public void exit() {
        // Activities already finishing are skipped; the others are told to finish.
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing drops the references, so the finished activities are no longer held by the
        // list.
        activityList.clear();
    }
}
