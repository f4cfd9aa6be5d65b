package com.fsecure.ms.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

public final class UiHelper {

    private UiHelper() {
    }

    /**
     * Whether the app op named by an AppOpsManager constant, such as "OP_POST_NOTIFICATION", is
     * allowed for this app. Android below API 19 has no app ops, so everything is allowed there.
     */
    public static boolean isAppOpAllowed(Context context, String opName) throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        int op = AppOpsManager.class.getField(opName).getInt(null);
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(op, context.getApplicationInfo().uid, context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
