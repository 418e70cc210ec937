// Stand-in for the channel SDK's User class (com.quicksdk is served by no registry): nobody is
// signed in; each call only logs what it was given under the tag "quick".
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class User {
    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) { Log.d("quick", "login"); }

    public void logout(Activity activity) { Log.d("quick", "logout"); }

    public void setGameRoleInfo(Activity activity, String serverId, String roleId, String roleName,
                                String roleLevel, boolean isCreateRole) {
        Log.d("quick", "setGameRoleInfo " + serverId + " " + roleId + " " + roleName + " " + roleLevel + " " + isCreateRole);
    }
}
