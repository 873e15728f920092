// Stand-in for Google Play services' com.google.android.gms.tasks.OnCompleteListener.
// The real one comes with the Play services tasks library, whose location tasks are answered by
// the Play services app that no machine here has.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
