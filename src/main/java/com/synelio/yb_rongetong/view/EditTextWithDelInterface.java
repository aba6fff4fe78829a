package com.synelio.yb_rongetong.view;

/**
 * Hears text changes of an {@link EditTextBlueWithDel}.
 */
public interface EditTextWithDelInterface {

    /** The text is changing (TextWatcher.onTextChanged). */
    void onTextChanged();

    /** The text has changed to s (TextWatcher.afterTextChanged). */
    void onAfterChanged(String s);
}
