/*
 * Persists login and admin flags in a private preferences file named MySharedPreferences. Both
 * flags read as false until set, and remove clears them back to that state. Every setter commits
 * through the one Editor created in the constructor.
 */
package com.jalrenix.lalitbaldaniya.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {

    private static String MySharedPreferences = "MySharedPreferences";
    private static String ISLOGIN = "isLogin";
    private static String IsAdmin = "IsAdmin";

    SharedPreferences sp;
    SharedPreferences.Editor edt;

    public MySharedPreferences(Context context) {
        sp = context.getSharedPreferences(MySharedPreferences, Context.MODE_PRIVATE);
        edt = sp.edit();
    }

    public boolean isLogin() {
        return sp.getBoolean(ISLOGIN, false);
    }

    public void setLogin(boolean b) {
        edt.putBoolean(ISLOGIN, b);
        // commit writes synchronously on the calling thread and returns only once the write
        // finishes.
        edt.commit();
    }
    public boolean isAdmin() {
        return sp.getBoolean(IsAdmin, false);
    }

    public void setAdmin(boolean b) {
        edt.putBoolean(IsAdmin, b);
        edt.commit();
    }

    public void remove(){
        edt.remove(ISLOGIN);
        edt.remove(IsAdmin);
        edt.commit();
    }

}
