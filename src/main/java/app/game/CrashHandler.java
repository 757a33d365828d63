/*
 * Handles any uncaught exception by printing its stack trace, relaunching the Login screen in a
 * fresh task and killing the current process.
 */
package app.game;

import android.app.Activity;
import android.content.Intent;

import com.selnozo.court.Login;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Activity activity;

    public CrashHandler(Activity activity){
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        
        throwable.printStackTrace();
         
        Intent intent = new Intent(activity, Login.class);
        // These flags start Login as the root of a new task, clearing the old activity stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);

    }

}
