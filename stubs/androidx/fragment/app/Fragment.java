// Stand-in for androidx's Fragment, which no registry here serves; nothing here creates one.
package androidx.fragment.app;

import android.content.Intent;

public abstract class Fragment {

    /**
     * This is abstract here, unlike androidx's concrete method.
     */
    public abstract void startActivityForResult(Intent intent, int requestCode);
}
