/*
 * Builds in code a horizontal row: a single-line EditText that takes the spare width, and a "×"
 * TextView that empties it. A TextWatcher shows the button only while there is text and forwards
 * each change to the optional listener. Input passes charFilter first and, once setEditLength gets
 * a positive value, a LengthFilter.
 */
package com.synelio.yb_rongetong.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An input box with a clear button: the button shows while there is text and empties the box.
 * By default the box only takes letters, digits and Chinese characters; setStringFilter(false)
 * lets every character through (passwords).
 */
public class EditTextBlueWithDel extends LinearLayout {
    private final EditText editText;
    private final TextView deleteButton;
    private EditTextWithDelInterface onTextChangedListener;
    private boolean stringFilter = true;
    private int editLength;

    /**
     * Returns null to accept the change as typed; otherwise the kept characters replace the
     * inserted range, e.g. pasting "a1-中" keeps "a1中". Only ASCII letters and digits and the
     * ideographs 0x4E00 to 0x9FA5 pass, so letters and digits of other scripts are dropped even
     * though isLetterOrDigit accepts them.
     */
    private final InputFilter charFilter = (source, start, end, dest, dstart, dend) -> {
        // The flag is read on each edit, so setStringFilter works without rebuilding the filter
        // array.
        if (!stringFilter) {
            return null;
        }
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) && (c < 0x80 || (c >= 0x4E00 && c <= 0x9FA5))) {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    };

    public EditTextBlueWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setTextColor(Color.parseColor("#FF333333"));
        editText.setHintTextColor(Color.parseColor("#FF999999"));
        // Width 0 with weight 1 gives the box all the width the button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        deleteButton = new TextView(context);
        deleteButton.setText("×");
        deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        deleteButton.setTextColor(Color.parseColor("#FF999999"));
        deleteButton.setContentDescription("清除");
        // 8 dp in pixels, e.g. 16 px on each side at density 2.0.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        deleteButton.setPadding(padding, 0, padding, 0);
        deleteButton.setVisibility(GONE);
        // Setting empty text runs the watcher, which hides the button and passes an empty string
        // to onAfterChanged.
        deleteButton.setOnClickListener(v -> editText.setText(""));
        addView(deleteButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // editLength is still 0 here, so only charFilter is installed.
        applyFilters();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                deleteButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (onTextChangedListener != null) {
                    onTextChangedListener.onAfterChanged(s.toString());
                }
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public String getEditTextString() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /** Text size in sp. */
    public void setTextSize(int size) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** The most characters the box takes. */
    public void setEditLength(int length) {
        editLength = length;
        // setFilters replaces the whole array, which is why applyFilters adds charFilter again; a
        // length of 0 or less removes the limit, and text already longer is not cut.
        applyFilters();
    }

    public void setEditTextInputType(int type) {
        editText.setInputType(type);
    }

    public void setOnTextChangedListener(EditTextWithDelInterface listener) {
        onTextChangedListener = listener;
    }

    /** true (the default) keeps only letters, digits and Chinese characters; false takes any. */
    public void setStringFilter(boolean enable) {
        // Only later input is checked; text already in the box stays as it is.
        stringFilter = enable;
    }

    private void applyFilters() {
        editText.setFilters(editLength > 0
                ? new InputFilter[]{charFilter, new InputFilter.LengthFilter(editLength)}
                : new InputFilter[]{charFilter});
    }
}
