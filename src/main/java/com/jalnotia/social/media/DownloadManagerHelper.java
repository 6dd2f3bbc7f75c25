/*
 * Checks whether the system download provider package is enabled and, if it is not, asks the user
 * to turn it back on. A disabled result shows a non-cancelable dialog whose OK button opens that
 * package's settings screen, falling back to the general app list.
 */
package com.jalnotia.social.media;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.widget.Button;

import com.messenger.messenger.allinone.R;

public final class DownloadManagerHelper {

    /**
     * Returns right after show() because the dialog does not block, so the caller gets false while
     * the dialog is still on screen.
     */
    public static boolean checkDownloadManagerEnabled(Context context) {
        boolean isEnabled = isDownloadManagerEnabled(context);
        if (!isEnabled) {
            AlertDialog dialog = buildDisabledDialog(context);
            dialog.show();
            // getButton returns the button only once the dialog has been shown, so the accent
            // colour is set after show().
            Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positive.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        }
        return isEnabled;
    }

    private static boolean isDownloadManagerEnabled(Context context) {
        int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        // Default and enabled states count as enabled. On releases after JELLY_BEAN_MR2,
        // disabled-until-used also counts as disabled.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) && !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) && !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED);
        } else {
            return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) && !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
        }
    }

    private static AlertDialog buildDisabledDialog(Context context) {
        AppCompatTextView tv = new AppCompatTextView(context);
        tv.setTextSize(16);
        tv.setText(context.getString(R.string.download_manager_disabled));
        // Padding is in pixels: 50 on the left, top and right, and none at the bottom.
        tv.setPadding(50, 50, 50, 0);
        tv.setTextColor(ContextCompat.getColor(context, R.color.black));
        // Because the dialog is not cancelable, back presses and taps outside it cannot dismiss
        // it, so only OK closes it, and OK always leads to settings.
        return new AlertDialog.Builder(context).setView(tv).setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings(context);
            }
        }).setCancelable(false).create();
    }

    private static void openAppSettings(Context context) {
        try {
            // Tries the download provider's detail page first. If no activity handles it, the app
            // list opens instead, and if that fails too nothing happens.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:com.android.providers.downloads"));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
            } catch (ActivityNotFoundException ee) {
                // no settings screen available
            }
        }
    }

}
