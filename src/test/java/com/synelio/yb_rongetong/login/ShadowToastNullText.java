package com.synelio.yb_rongetong.login;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's Toast.makeText calls text.toString() and so throws on a null text, which the
 * framework accepts (ShanYanConfig.initToast builds its toast with null, then sets the text). This
 * shadow makes the toast as the framework does and keeps ShadowToast's recording.
 */
@Implements(Toast.class)
public class ShadowToastNullText extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        if (text != null) {
            toast.setText(text);
        }
        return toast;
    }
}
