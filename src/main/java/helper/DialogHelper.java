/*
 * Shows simple AlertDialogs for a given activity and reports the user's answer through callbacks;
 * one shared instance serves all callers. Neither method keeps its dialog, so nothing outside can
 * dismiss it.
 */
package helper;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

public class DialogHelper {
    private static final DialogHelper INSTANCE = new DialogHelper();

    public interface ConfirmCallback {
        void onCancel();

        void onConfirm();
    }

    public interface ChoiceCallback {
        void onChosen(int index);
    }

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    public void showConfirmDialog(Activity activity, String title, String message, String confirmText,
                                  String cancelText, ConfirmCallback callback) {
        // Back or a tap outside closes the dialog without calling either callback.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> callback.onConfirm())
                .setNegativeButton(cancelText, (dialog, which) -> callback.onCancel())
                .show();
    }

    /**
     * selectedIndex is the option shown checked when the dialog opens, and -1 checks none; a tap
     * reports its index and then closes the dialog.
     */
    public void showChoiceDialog(Activity activity, List<String> options, int selectedIndex, ChoiceCallback callback) {
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(options.toArray(new String[0]), selectedIndex, (dialog, which) -> {
                    callback.onChosen(which);
                    dialog.dismiss();
                })
                .show();
    }
}
