/*
 * Asks for a new file name in an alert whose field starts with the current name, and renames the
 * file inside its parent folder when the positive button is pressed. The path travels in the
 * fragment arguments set by newInstance, which the framework keeps when it recreates the fragment.
 * A successful rename calls MainActivity.loadFiles; a refused one shows a toast.
 */
package com.valvira.statussaver;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.valvira.statussaver.activities.MainActivity;

import java.io.File;

/**
 * Asks for a new name for a file and renames it in its folder.
 */
public class RenameDialog extends DialogFragment {

    public static RenameDialog newInstance(String path) {
        RenameDialog dialog = new RenameDialog();
        Bundle args = new Bundle();
        args.putString("path", path);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        File file = new File(requireArguments().getString("path"));
        EditText name = new EditText(requireContext());
        // The fixed framework id lets code outside the dialog find the field, as RenameTest does
        // with findViewById.
        name.setId(android.R.id.edit);
        name.setText(file.getName());
        // The callers make this dialog not cancelable, so it has its own cancel button.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rename)
                .setView(name)
                .setPositiveButton(R.string.rename, (dialog, which) -> rename(file, name.getText().toString()))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * A name that stands for an existing file or folder (an empty one names the folder itself) is
     * refused, so no file is overwritten.
     */
    private void rename(File file, String newName) {
        File renamed = new File(file.getParentFile(), newName);
        // Example: clip.mp4 in StatusSaver with the name holiday.mp4 becomes
        // StatusSaver/holiday.mp4; a failed renameTo gives the same toast as a taken name.
        if (renamed.exists() || !file.renameTo(renamed)) {
            Toast.makeText(requireContext(), getString(R.string.rename_failed, newName), Toast.LENGTH_SHORT).show();
        } else {
            ((MainActivity) requireActivity()).loadFiles();
        }
    }
}
