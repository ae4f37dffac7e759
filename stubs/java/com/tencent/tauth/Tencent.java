// Stand-in for the QQ Connect SDK's Tencent object (QQ sign-in). No service is reached: it takes
// the sign-in activity's result and, having started no sign-in, handles none.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
