package com.dornetec.kristabApp.supportfiles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText that reports keys pressed while the keyboard is up (such as back closing it) to a
 * listener.
 */
public class CustomEditText extends EditText {

    private KeyImeChange keyImeChangeListener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyImeChangeListener(KeyImeChange listener) {
        keyImeChangeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeChangeListener != null) {
            keyImeChangeListener.onKeyIme(this, keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface KeyImeChange {
        void onKeyIme(EditText v, int keyCode, KeyEvent event);
    }
}
