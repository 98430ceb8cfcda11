/*
 * Receives the confirm or cancel choice from the settings dialog.
 */
package com.torvavel.weather;

/**
 * The choice made in the settings dialog.
 */
public interface DialogActionListener {

    void onConfirm();

    void onCancel();
}
