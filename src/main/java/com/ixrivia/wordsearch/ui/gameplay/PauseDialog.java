/*
 * Builds an alert dialog whose three buttons call back into the hosting activity, which must
 * implement PauseDialogListener. The activity is cast on each click, so a host without the
 * interface fails only when a button is pressed.
 */
package com.ixrivia.wordsearch.ui.gameplay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ixrivia.wordsearch.R;

/**
 * Pause dialog offering Resume, Restart and Quit to its activity; it can't be cancelled, since the
 * timer stays stopped until one is chosen.
 */
public class PauseDialog extends DialogFragment {

    /**
     * The hosting activity implements this; each button press calls exactly one of these methods.
     */
    public interface PauseDialogListener {
        void quitGame();

        void resumeGame();

        void restartGame();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Set on the fragment rather than on the built dialog, because DialogFragment copies its
        // own cancelable flag onto the dialog it shows, so back presses and outside touches don't
        // dismiss it.
        setCancelable(false);

        // One listener serves all three buttons, which are told apart by the button constant
        // passed as which.
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Looked up at click time, so the activity attached at that moment receives the
                // call, even after a recreation.
                PauseDialogListener listener = (PauseDialogListener) getActivity();
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        listener.resumeGame();
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        listener.restartGame();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        listener.quitGame();
                        break;
                }
            }
        };

        // AlertDialog reports these three buttons as BUTTON_POSITIVE, BUTTON_NEUTRAL and
        // BUTTON_NEGATIVE, which is what the switch above dispatches on.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.paused)
                .setPositiveButton(R.string.resume, onClick)
                .setNeutralButton(R.string.restart, onClick)
                .setNegativeButton(R.string.quit, onClick)
                .create();
    }
}
