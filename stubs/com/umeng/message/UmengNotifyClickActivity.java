// Stand-in for UMeng push (its served AAR lacks stack map frames, so the JVM refuses it): the activity a push notification opens.
package com.umeng.message;

import android.app.Activity;

public class UmengNotifyClickActivity extends Activity {
}
