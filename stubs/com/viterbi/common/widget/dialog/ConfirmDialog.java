// Stand-in for the maker's common library (not served): holds the listener of DialogUtil's confirm dialog.
package com.viterbi.common.widget.dialog;

public class ConfirmDialog {

    public interface OnDialogClickListener {
        void confirm();

        void cancel();
    }
}
