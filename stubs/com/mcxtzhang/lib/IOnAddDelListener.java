// Stand-in for AnimShopButton (com.mcxtzhang.lib.IOnAddDelListener): what the add/remove count
// button reports after a tap on "+" or "-".
package com.mcxtzhang.lib;

public interface IOnAddDelListener {
    enum FailType {
        /** "+" at the maximum count. */
        COUNT_MAX,
        /** "-" at zero. */
        COUNT_MIN
    }

    void onAddSuccess(int count);

    void onAddFailed(int count, FailType failType);

    void onDelSuccess(int count);

    void onDelFaild(int count, FailType failType);
}
