/*
 * Declares one callback, onRemove, taking an int that selects which entry.
 */
package com.garvivik;

public interface RemoveListener {
    public void onRemove(int which);
}
