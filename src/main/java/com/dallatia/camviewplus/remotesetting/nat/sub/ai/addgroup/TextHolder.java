/*
 * Wraps one string in an ObservableField so that data-bound views follow changes to it.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.addgroup;

import androidx.databinding.ObservableField;

public class TextHolder {
    private ObservableField<String> text;

    public TextHolder(String text) {
        this.text = new ObservableField<>();
        this.text.set(text);
    }

    public ObservableField<String> getText() {
        return text;
    }

    /**
     * Replaces the field object, so views bound to the old one keep observing it.
     */
    public void setText(ObservableField<String> text) {
        this.text = text;
    }
}
