// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnOptionsSelectListener
// (the library is not available to this build). Written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the picked position of each of the three option columns. This stand-in has one
 * column, so options2 and options3 are always 0.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
