// Stand-in for appupdate's OnButtonClickListener (library not served): which update-dialog button was tapped.
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    int UPDATE = 0;
    int CANCEL = 1;
    int NEXT_TIME = 2;
    int SKIP_VERSION = 3;

    void onButtonClick(int id, String version);
}
